package com.vallara.callback;

import com.vallara.main.GolfTrackerDevice;

/**
 * Passed to GolfTrackerManager.connect; a null listener makes connect return without any callback.
 */
public interface OnConnectSuccessListener {
	/**
	 * on success
	 * @param device
	 */
	void onSuccess(GolfTrackerDevice device);
}
