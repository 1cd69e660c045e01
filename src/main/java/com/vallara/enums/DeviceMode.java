/*
 * Enum with SportMode as int code 0 and GolfMode as 1.
 */
package com.vallara.enums;

public enum DeviceMode {
	SportMode(0),
	GolfMode(1);
	int deviceMode;


	DeviceMode(int deviceMode) {
		this.deviceMode = deviceMode;
	}
}
