package com.vallara.callback;

/**
 * GolfTrackerManager codes: 1001 Bluetooth off, 1002 location off, 1004 null context, 1006
 * scanning, 1020 MAC.
 */
public interface OnFailureListener {
	/**
	 * error message with code
	 * @param code
	 * @param message
	 */
	void onFailure(int code,String message);

}
