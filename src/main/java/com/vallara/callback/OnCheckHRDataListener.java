package com.vallara.callback;

/**
 * Callback for the heart rate data check; the single int is the result value.
 */
public interface OnCheckHRDataListener {
	/**
	 *  check HR data success callback
	 * @param hrData
	 */
	void onSuccess(int hrData);
}
