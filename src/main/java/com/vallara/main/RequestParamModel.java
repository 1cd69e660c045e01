/*
 * Getter/setter holder for frame inputs: two bytes plus seven optional objects, each object null
 * until set. Nothing is validated or copied, so the Calendar and model objects are shared by
 * reference, and later changes by the caller show through.
 */
package com.vallara.main;

import com.vallara.enums.DeviceMode;
import com.vallara.enums.Vibration;

import java.util.Calendar;

// parameters of a request frame for RequestClass.getRequestByteArray
class RequestParamModel {
    /**
     * cmd and action read as 0 when their setters were never called.
     */
    private byte cmd;
    private byte action;
    private DeviceMode deviceMode;
    private GolfDataModel golfDataModel;
    private ReportModel reportModel;
    private Vibration vibration;
    /**
     * Held by reference; mutating the Calendar after setCalendar changes what getCalendar returns.
     */
    private Calendar calendar;
    private PersonalInfoModel personalInfoModel;
    /**
     * Any length, empty or null, is accepted; no trimming or limit is applied here.
     */
    private String username;

    byte getCmd() {
        return cmd;
    }

    void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    byte getAction() {
        return action;
    }

    void setAction(byte action) {
        this.action = action;
    }

    DeviceMode getDeviceMode() {
        return deviceMode;
    }

    void setDeviceMode(DeviceMode deviceMode) {
        this.deviceMode = deviceMode;
    }

    GolfDataModel getGolfDataModel() {
        return golfDataModel;
    }

    void setGolfDataModel(GolfDataModel golfDataModel) {
        this.golfDataModel = golfDataModel;
    }

    ReportModel getReportModel() {
        return reportModel;
    }

    void setReportModel(ReportModel reportModel) {
        this.reportModel = reportModel;
    }

    Vibration getVibration() {
        return vibration;
    }

    void setVibration(Vibration vibration) {
        this.vibration = vibration;
    }

    Calendar getCalendar() {
        return calendar;
    }

    void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    PersonalInfoModel getPersonalInfoModel() {
        return personalInfoModel;
    }

    void setPersonalInfoModel(PersonalInfoModel personalInfoModel) {
        this.personalInfoModel = personalInfoModel;
    }

    String getUsername() {
        return username;
    }

    void setUsername(String username) {
        this.username = username;
    }
}
