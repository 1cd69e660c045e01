package com.vallara.callback;

/**
 * Success-side callback that delivers the battery reading as a single int.
 */
public interface OnReadBatterySuccessListener {
	/**
	 * read battery success callback
	 * @param battryStatus
	 */
	void onSuccess(int battryStatus);
}
