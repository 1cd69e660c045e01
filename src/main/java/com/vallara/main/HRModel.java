/*
 * Value holder for one heart-rate sample: epoch-style timestamp, formatted date-time text and the
 * rate, filled through setters and read directly by package code.
 */
package com.vallara.main;

public class HRModel {
    long timestamp;
    String datetime;
    int heartRate;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
