/*
 * Holds the data gathered for one Bluetooth device seen during a scan: the device itself, its
 * name, MAC address and logical name, beacon-type flags, the raw scan record as a string, and
 * several signal-strength values. It has no logic of its own. Every member is a plain field with a
 * getter and setter, so nothing here derives one value from another or checks that the values
 * agree.
 */
package es.cyvovel.mikadi.modelo.dispositivos.pulsera;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

public class ScanDataModel {
    /**
     * Stays null until setRssilist is called. The getter returns this same list object, so changes
     * made through it show up here.
     */
    private ArrayList<Integer> rssilist;
    private BluetoothDevice device ;
    /**
     * The three beacon flags start false and are set independently, so nothing here stops more
     * than one of them being true.
     */
    private boolean isEddystone = false;
    private boolean isIbeacon = false;
    private boolean isBehaveAsEddystone = false;
    private String deviceName;
    private String deviceMacaddress;
    private int deviceRssi;
    /**
     * The running total and the sample count both start at zero and change only through their
     * setters. The class never updates them together.
     */
    private int sumOfRssi = 0;
    private int count = 0 ;
    /**
     * Defaults to false until a caller decides the device is in range.
     */
    private boolean inRange;
    private String deviceLogicalName;

    public boolean isIbeacon() {
        return isIbeacon;
    }

    public void setIbeacon(boolean ibeacon) {
        isIbeacon = ibeacon;
    }

    public boolean isInRange() {
        return inRange;
    }

    public void setInRange(boolean inRange) {
        this.inRange = inRange;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOldRssi() {
        return oldRssi;
    }

    public void setOldRssi(int oldRssi) {
        this.oldRssi = oldRssi;
    }

    public int getNewRssi() {
        return newRssi;
    }

    public void setNewRssi(int newRssi) {
        this.newRssi = newRssi;
    }

    /**
     * The previous and latest readings are both zero until set. The class never moves newRssi into
     * oldRssi itself.
     */
    private int oldRssi;
    private int newRssi;

    public int getSumOfRssi() {
        return sumOfRssi;
    }

    public void setSumOfRssi(int sumOfRssi) {
        this.sumOfRssi = sumOfRssi;
    }
    private String scanRecord;

    public String getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(String scanRecord) {
        this.scanRecord = scanRecord;
    }

    public boolean isBehaveAsEddystone() {
        return isBehaveAsEddystone;
    }

    public void setBehaveAsEddystone(boolean behaveAsEddystone) {
        isBehaveAsEddystone = behaveAsEddystone;
    }

    public boolean isEddystone() {
        return isEddystone;
    }

    public void setEddystone(boolean eddystone) {
        isEddystone = eddystone;
    }





    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }



    public ArrayList<Integer> getRssilist() {
        return rssilist;
    }

    public void setRssilist(ArrayList<Integer> rssilist) {
        this.rssilist = rssilist;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMacaddress() {
        return deviceMacaddress;
    }

    public void setDeviceMacaddress(String deviceMacaddress) {
        this.deviceMacaddress = deviceMacaddress;
    }

    public int getDeviceRssi() {
        return deviceRssi;
    }

    public void setDeviceRssi(int deviceRssi) {
        this.deviceRssi = deviceRssi;
    }

    public String getDeviceLogicalName() {
        return deviceLogicalName;
    }

    public void setDeviceLogicalName(String deviceLogicalName) {
        this.deviceLogicalName = deviceLogicalName;
    }
}
