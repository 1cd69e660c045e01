/*
 * Value holder for one pedometer record: step count, calories, two distance figures, a timestamp
 * and date-time text. Each field has only a plain setter and no getter, so other code in
 * com.vallara.main reads the package-private fields directly.
 */
package com.vallara.main;

public class PedoMeterModel {
    int step;
    float calories;
    float distanc;
    float distanceInKm;
    long timestamp;
    String datetime;

    public void setStep(int step) {
        this.step = step;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setDistanc(float distanc) {
        this.distanc = distanc;
    }

    public void setDistanceInKm(float distanceInKm) {
        this.distanceInKm = distanceInKm;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
