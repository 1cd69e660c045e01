package com.vallara.callback;

/**
 * Callback for the pedometer data check; the single int is the result value.
 */
public interface OnCheckPedoMeterDataListener {
	/**
	 *  check pedometer success callback
	 * @param pedoData
	 */
	void onSuccess(int pedoData);
}
