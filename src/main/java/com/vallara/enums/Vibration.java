/*
 * Enum with VibrateOn as code 0 and VibrateOff as 1, the reverse of DeviceStatus.
 */
package com.vallara.enums;

public enum Vibration {
	VibrateOn(0),
	VibrateOff(1);
	int vibration;

	Vibration(int vibration) {
		this.vibration = vibration;
	}
}
