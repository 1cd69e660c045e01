package com.vallara.callback;

/**
 * Success-side callback that delivers the signal strength as a single int.
 */
public interface OnRSSISuccessListener {
	/**
	 * on success
	 * @param rssi
	 */
	void onSuccess(int rssi);
}
