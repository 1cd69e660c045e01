/*
 * Scan results and failures are re-posted to the main looper, so deliverResult and the device map
 * run only on the UI thread. Creating the object starts a scan immediately. stopScanning clears
 * isScanningRunning before stopping, and any result already posted after that is dropped. Failures
 * reach the listener as 1001 when the adapter is missing, off or has no scanner, and as 1003 when
 * the platform reports a scan error.
 */
package com.vallara.main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vallara.callback.OnFailureListener;
import com.vallara.callback.OnScanSuccessListener;
import com.vallara.callback.OnSuccessListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * BLE scan through BluetoothLeScanner: one GolfTrackerDevice per MAC, reported on the main thread.
 */
class ScanDevice {

    private final String TAG = "ScanDevice";
    /**
     * Written by start and stop on the caller's thread and read on the main thread when results
     * are delivered.
     */
    boolean isScanningRunning = false;
    private final Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Never cleared, so a device seen in an earlier scan session keeps its object and is reported
     * again with fresh values.
     */
    private final Map<String, GolfTrackerDevice> foundDevices = new HashMap<>();
    private BluetoothLeScanner scanner;
    private OnScanSuccessListener onScanSuccessListener;
    private OnFailureListener onFailureListener;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            // Posting keeps deliverResult, and with it the success listener, on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(result);
                }
            });
        }

        @Override
        public void onScanFailed(final int errorCode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "scan failed: " + errorCode);
                    // Clears the flag so that results still waiting in the queue are ignored.
                    isScanningRunning = false;
                    onFailureListener.onFailure(1003, "Scanning failed");
                }
            });
        }
    };

    ScanDevice(Context ctx, OnScanSuccessListener onScanSuccessListener, OnFailureListener onFailureListener) {
        this.mContext = ctx;
        // Scanning begins inside the constructor; when Bluetooth is off, the failure listener
        // fires before the constructor returns.
        startScanning(onScanSuccessListener, onFailureListener);
    }

    void startScanning(OnScanSuccessListener onScanSuccessListener, OnFailureListener onFailureListener) {
        this.onScanSuccessListener = onScanSuccessListener;
        this.onFailureListener = onFailureListener;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Null when there is no adapter or it is off; getBluetoothLeScanner can itself return
        // null, which the check below also catches.
        scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            onFailureListener.onFailure(1001, "Bluetooth is off");
            return;
        }
        // Set before startScan so that results posted right away are not discarded.
        isScanningRunning = true;
        scanner.startScan(scanCallback);
    }

    void stopScanning(OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Cleared first, even on the failure path, so queued results stop being delivered either
        // way.
        isScanningRunning = false;
        if (adapter == null || !adapter.isEnabled() || scanner == null) {
            onFailureListener.onFailure(1001, "Bluetooth is off");
            return;
        }
        // Passes the same callback instance that startScan used, which is how the platform
        // identifies the scan to stop.
        scanner.stopScan(scanCallback);
        onSuccessListener.onSuccess(true);
    }

    private void deliverResult(ScanResult result) {
        // Drops results that arrive after a stop or failure and results that carry no device.
        if (!isScanningRunning || result.getDevice() == null) {
            return;
        }
        String mac = result.getDevice().getAddress();
        // Lookup by address string; the first sighting creates and stores the object, and later
        // sightings reuse it.
        GolfTrackerDevice device = foundDevices.get(mac);
        if (device == null) {
            device = new GolfTrackerDevice(mContext);
            device.setBtdevice(result.getDevice());
            foundDevices.put(mac, device);
        }
        device.setRssi(result.getRssi());
        // The raw advertisement is kept as an uppercase hex string; when the record is null, the
        // previous value stays.
        if (result.getScanRecord() != null) {
            device.setScanRecord(Utils.bytesToHex(result.getScanRecord().getBytes()));
        }
        device.setDate(new Date());
        // The listener receives the same object on every sighting of that address.
        onScanSuccessListener.onSuccess(device);
    }
}
