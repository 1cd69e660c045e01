/*
 * Mutable record of golf values: hole number, par, three green distances, a counter, last-distance
 * values with a letter and a string, and a Vibration, each behind a plain getter and setter.
 */
package com.vallara.main;

import com.vallara.enums.Vibration;

public class GolfDataModel {
	/**
	 * Fields are package-private, so code in com.vallara.main can assign them directly without the
	 * setters; no setter checks ranges, so any int is stored as given.
	 */
	int holeNumber;
	int par;
	int greenFrontDistance;
	int greenCenterDistance;
	int greenBackDistance;
	int shortCounterValue;
	int lastShortDistance;
	/**
	 * An unset char holds the zero char and an unset String holds null, so readers see those until
	 * a value is assigned.
	 */
	char lastShortStrokeLetter;
	String lastShortStrokeNumber;


	/**
	 * Null until set; otherwise VibrateOn (code 0) or VibrateOff (code 1).
	 */
	Vibration vibration;

	public int getHoleNumber() {
		return holeNumber;
	}

	public void setHoleNumber(int holeNumber) {
		this.holeNumber = holeNumber;
	}

	public int getPar() {
		return par;
	}

	public void setPar(int par) {
		this.par = par;
	}

	public int getGreenFrontDistance() {
		return greenFrontDistance;
	}

	public void setGreenFrontDistance(int greenFrontDistance) {
		this.greenFrontDistance = greenFrontDistance;
	}

	public int getGreenCenterDistance() {
		return greenCenterDistance;
	}

	public void setGreenCenterDistance(int greenCenterDistance) {
		this.greenCenterDistance = greenCenterDistance;
	}

	public int getGreenBackDistance() {
		return greenBackDistance;
	}

	public void setGreenBackDistance(int greenBackDistance) {
		this.greenBackDistance = greenBackDistance;
	}

	public int getShortCounterValue() {
		return shortCounterValue;
	}

	public void setShortCounterValue(int shortCounterValue) {
		this.shortCounterValue = shortCounterValue;
	}

	public int getLastShortDistance() {
		return lastShortDistance;
	}

	public void setLastShortDistance(int lastShortDistance) {
		this.lastShortDistance = lastShortDistance;
	}

	public char getLastShortStrokeLetter() {
		return lastShortStrokeLetter;
	}

	public void setLastShortStrokeLetter(char lastShortStrokeLetter) {
		this.lastShortStrokeLetter = lastShortStrokeLetter;
	}

	public String getLastShortStrokeNumber() {
		return lastShortStrokeNumber;
	}

	public void setLastShortStrokeNumber(String lastShortStrokeNumber) {
		this.lastShortStrokeNumber = lastShortStrokeNumber;
	}

	public Vibration getVibration() {
		return vibration;
	}

	public void setVibration(Vibration vibration) {
		this.vibration = vibration;
	}


}
