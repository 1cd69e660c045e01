/*
 * Mutable record for one Bluetooth request: the service and characteristic UUIDs to address, a
 * command byte, whether it reads or writes, the payload bytes, a device name, and the callbacks to
 * fire when the request completes or fails. Every member is package-private, so only code in
 * com.vallara.main builds and consumes these records. Nothing is validated or defaulted beyond
 * Java's zero and null, so whoever fills a record must set each value that is later read from it,
 * and whoever reads a listener must allow for null.
 */
package com.vallara.main;

import com.vallara.callback.OnCheckHRDataListener;
import com.vallara.callback.OnCheckPedoMeterDataListener;
import com.vallara.callback.OnFailureListener;
import com.vallara.callback.OnLastTouchReportSuccess;
import com.vallara.callback.OnReadBatterySuccessListener;
import com.vallara.callback.OnReadDeviceModeSuccessListener;
import com.vallara.callback.OnReadGolfDataSuccessListener;
import com.vallara.callback.OnReadHRDataSuccessListener;
import com.vallara.callback.OnReadPedoMeterSuccessListener;
import com.vallara.callback.OnReadPersonalInfoSuccessListener;
import com.vallara.callback.OnReadTimeSuccessListener;
import com.vallara.callback.OnReadUserNameSuccessListener;
import com.vallara.callback.OnSuccessListener;

import java.util.UUID;

// a queued request: target characteristic, frame and callbacks
class RequestModel {
    /**
     * Null until set; the service UUID selects the Bluetooth service, and the characteristic UUID
     * selects the characteristic inside it that the request targets.
     */
    private UUID serviceUUID;
    private UUID characteristicUUID;
    private byte commandId;
    private int requestType; // 1 read, 2 write
    /**
     * Kept by reference: the array passed to setData is the one getData returns, so editing it
     * afterwards changes the request.
     */
    private byte[] data;
    private String deviceName;
    /**
     * Generic success and failure callbacks; a request may also carry any of the typed listeners
     * that follow.
     */
    private OnSuccessListener onSuccessListener;
    private OnFailureListener onFailureListener;
    /**
     * Each typed listener stays null unless its setter is called, and several may be set on one
     * record since no setter clears the others.
     */
    private OnReadDeviceModeSuccessListener onReadDeviceModeSuccessListener;
    private OnReadGolfDataSuccessListener onReadGolfDataSuccessListener;
    private OnLastTouchReportSuccess onLastTouchReportSuccess;
    private OnReadPersonalInfoSuccessListener onReadPersonalInfoSuccessListener;
    private OnReadBatterySuccessListener onReadBatterySuccessListener;
    private OnReadUserNameSuccessListener onReadUserNameSuccessListener;
    private OnReadTimeSuccessListener onReadTimeSuccessListener;
    private OnCheckPedoMeterDataListener onCheckPedoMeterDataListener;
    private OnReadPedoMeterSuccessListener onReadPedoMeterSuccessListener;
    private OnCheckHRDataListener onCheckHRDataListener;
    private OnReadHRDataSuccessListener onReadHRDataSuccessListener;

    /**
     * Returns null if setServiceUUID was never called.
     */
    UUID getServiceUUID() {
        return serviceUUID;
    }

    void setServiceUUID(UUID serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    void setCharacteristicUUID(UUID characteristicUUID) {
        this.characteristicUUID = characteristicUUID;
    }

    void setCommandId(byte commandId) {
        this.commandId = commandId;
    }

    int getRequestType() {
        return requestType;
    }

    /**
     * Accepts any int; the field comment defines only 1 and 2, and a record never given a type
     * keeps 0.
     */
    void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * Hands out the stored array, not a copy; null when setData was never called.
     */
    byte[] getData() {
        return data;
    }

    /**
     * Stores the caller's reference as is; null and empty arrays are accepted.
     */
    void setData(byte[] data) {
        this.data = data;
    }

    void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Null when no generic success callback was attached, so callers must check before invoking.
     */
    OnSuccessListener getOnSuccessListener() {
        return onSuccessListener;
    }

    void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    /**
     * Same null rule as the success getter: the failure callback is optional on the record.
     */
    OnFailureListener getOnFailureListener() {
        return onFailureListener;
    }

    void setOnFailureListener(OnFailureListener onFailureListener) {
        this.onFailureListener = onFailureListener;
    }

    /**
     * From here on each getter returns its own listener or null; this class never falls back to
     * the generic success callback.
     */
    OnReadDeviceModeSuccessListener getOnReadDeviceModeSuccessListener() {
        return onReadDeviceModeSuccessListener;
    }

    void setOnReadDeviceModeSuccessListener(OnReadDeviceModeSuccessListener onReadDeviceModeSuccessListener) {
        this.onReadDeviceModeSuccessListener = onReadDeviceModeSuccessListener;
    }

    OnReadGolfDataSuccessListener getOnReadGolfDataSuccessListener() {
        return onReadGolfDataSuccessListener;
    }

    void setOnReadGolfDataSuccessListener(OnReadGolfDataSuccessListener onReadGolfDataSuccessListener) {
        this.onReadGolfDataSuccessListener = onReadGolfDataSuccessListener;
    }

    OnLastTouchReportSuccess getOnLastTouchReportSuccess() {
        return onLastTouchReportSuccess;
    }

    void setOnLastTouchReportSuccess(OnLastTouchReportSuccess onLastTouchReportSuccess) {
        this.onLastTouchReportSuccess = onLastTouchReportSuccess;
    }

    OnReadPersonalInfoSuccessListener getOnReadPersonalInfoSuccessListener() {
        return onReadPersonalInfoSuccessListener;
    }

    void setOnReadPersonalInfoSuccessListener(OnReadPersonalInfoSuccessListener onReadPersonalInfoSuccessListener) {
        this.onReadPersonalInfoSuccessListener = onReadPersonalInfoSuccessListener;
    }

    OnReadBatterySuccessListener getOnReadBatterySuccessListener() {
        return onReadBatterySuccessListener;
    }

    void setOnReadBatterySuccessListener(OnReadBatterySuccessListener onReadBatterySuccessListener) {
        this.onReadBatterySuccessListener = onReadBatterySuccessListener;
    }

    OnReadUserNameSuccessListener getOnReadUserNameSuccessListener() {
        return onReadUserNameSuccessListener;
    }

    void setOnReadUserNameSuccessListener(OnReadUserNameSuccessListener onReadUserNameSuccessListener) {
        this.onReadUserNameSuccessListener = onReadUserNameSuccessListener;
    }

    OnReadTimeSuccessListener getOnReadTimeSuccessListener() {
        return onReadTimeSuccessListener;
    }

    void setOnReadTimeSuccessListener(OnReadTimeSuccessListener onReadTimeSuccessListener) {
        this.onReadTimeSuccessListener = onReadTimeSuccessListener;
    }

    OnCheckPedoMeterDataListener getOnCheckPedoMeterDataListener() {
        return onCheckPedoMeterDataListener;
    }

    void setOnCheckPedoMeterDataListener(OnCheckPedoMeterDataListener onCheckPedoMeterDataListener) {
        this.onCheckPedoMeterDataListener = onCheckPedoMeterDataListener;
    }

    OnReadPedoMeterSuccessListener getOnReadPedoMeterSuccessListener() {
        return onReadPedoMeterSuccessListener;
    }

    void setOnReadPedoMeterSuccessListener(OnReadPedoMeterSuccessListener onReadPedoMeterSuccessListener) {
        this.onReadPedoMeterSuccessListener = onReadPedoMeterSuccessListener;
    }

    OnCheckHRDataListener getOnCheckHRDataListener() {
        return onCheckHRDataListener;
    }

    void setOnCheckHRDataListener(OnCheckHRDataListener onCheckHRDataListener) {
        this.onCheckHRDataListener = onCheckHRDataListener;
    }

    OnReadHRDataSuccessListener getOnReadHRDataSuccessListener() {
        return onReadHRDataSuccessListener;
    }

    void setOnReadHRDataSuccessListener(OnReadHRDataSuccessListener onReadHRDataSuccessListener) {
        this.onReadHRDataSuccessListener = onReadHRDataSuccessListener;
    }
}
