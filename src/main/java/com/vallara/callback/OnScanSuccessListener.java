package com.vallara.callback;

import com.vallara.main.GolfTrackerDevice;

/**
 * Paired with an OnFailureListener in startScan; if either is null, startScan does nothing.
 */
public interface OnScanSuccessListener {
	/**
	 * start scan success callback
	 * @param scanbtDevice
	 */
	void onSuccess(GolfTrackerDevice scanbtDevice);
}
