/*
 * Plain holder for a date and time split into six int fields, year through second, filled by
 * setters and read directly by package code; no range is checked, so any values, including zero,
 * are kept as given.
 */
package com.vallara.main;

public class TimeModel {
    int year;
    int month;
    int day;
    int hour;
    int minute;
    int second;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
