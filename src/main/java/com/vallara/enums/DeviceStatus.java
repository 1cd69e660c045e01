/*
 * Enum with DEVICE_OFF as int code 0 and DEVICE_ON as 1.
 */
package com.vallara.enums;

public enum DeviceStatus {
	DEVICE_OFF(0),
	DEVICE_ON(1);
	int deviceStatus;


	DeviceStatus(int deviceStatus) {
		this.deviceStatus = deviceStatus;
	}
}
