/*
 * Bean grouping a command byte, a device id and a DeviceStatus with an error code, an error
 * message and a validity flag.
 */
package com.vallara.main;

import com.vallara.enums.DeviceStatus;

public class DeviceOperatingModel {



	private byte commandId;
	private String deviceId;
	private DeviceStatus deviceStatus;
	private int errorCode;
	private boolean isValidResponse;
	private String errorMessage;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public byte getCommandId() {
		return commandId;
	}

	/**
	 * Outside the package, callers can read only commandId, deviceId, deviceStatus and errorCode,
	 * and can write only errorCode; every other accessor is protected.
	 */
	protected void setCommandId(byte commandId) {
		this.commandId = commandId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	protected void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public DeviceStatus getDeviceStatus() {
		return deviceStatus;
	}

	protected void setDeviceStatus(DeviceStatus deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	/**
	 * Reads false until it is set, just as errorCode reads 0 and errorMessage reads null.
	 */
	protected boolean isValidResponse() {
		return isValidResponse;
	}

	protected void setValidResponse(boolean validResponse) {
		isValidResponse = validResponse;
	}

	protected String getErrorMessage() {
		return errorMessage;
	}

	protected void setErrorMessage(String customErrorMessage) {
		this.errorMessage = customErrorMessage;
	}


}
