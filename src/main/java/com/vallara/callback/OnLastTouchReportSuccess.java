package com.vallara.callback;

import com.vallara.main.ReportModel;

/**
 * Success-side callback that delivers one ReportModel for the last touch report.
 */
public interface OnLastTouchReportSuccess {
	/**
	 * touchReport success callback
	 * @param reportModel
	 */
	void successLastTouchReport(ReportModel reportModel);
}
