/*
 * Mutable bean pairing a Report with an Action, an int field value, a char and a Vibration, each
 * behind a getter and setter.
 */
package com.vallara.main;

import com.vallara.enums.Action;
import com.vallara.enums.Report;
import com.vallara.enums.Vibration;

public class ReportModel {
	/**
	 * Fields are package-private, so package code can set them without the setters; they start as
	 * null, 0 or the zero char.
	 */
	Report report;
	Action action;
	int fieldValue;
	char latter;
	Vibration vibration;

	public Vibration getVibration() {
		return vibration;
	}

	public void setVibration(Vibration vibration) {
		this.vibration = vibration;
	}

	public char getLatter() {
		return latter;
	}

	public void setLatter(char latter) {
		this.latter = latter;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public Report getReport() {
		return report;
	}

	public void setReport(Report report) {
		this.report = report;
	}

	public int getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(int fieldValue) {
		this.fieldValue = fieldValue;
	}
}
