package com.vallara.callback;

import com.vallara.enums.DeviceMode;

/**
 * Delivers the mode as the DeviceMode enum: SportMode is 0 and GolfMode is 1.
 */
public interface OnReadDeviceModeSuccessListener {
	/**
	 * read deviceModel success callback
	 * @param deviceMode
	 */
	void onSuccess(DeviceMode deviceMode);
}
