package com.vallara.callback;

import com.vallara.main.TimeModel;

/**
 * Success-side callback that delivers the device time as one TimeModel.
 */
public interface OnReadTimeSuccessListener {
	/**
	 * read time success callback
	 * @param timeModle
	 */
	void onSuccess(TimeModel timeModle);
}
