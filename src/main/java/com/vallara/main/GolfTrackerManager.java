/*
 * Scans for and connects to trackers over Bluetooth LE on Android. Before a scan it checks that
 * both callbacks are given, that the adapter is on, that the context is not null and, on API 23 or
 * later, that location is on. Any failed check is reported once with a numeric code. One
 * ScanDevice is made on the first scan and reused by later start, stop and status calls, while a
 * connect checks the MAC and then hands the callbacks to a new GolfTrackerDevice.
 */
package com.vallara.main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vallara.callback.OnConnectSuccessListener;
import com.vallara.callback.OnFailureListener;
import com.vallara.callback.OnScanSuccessListener;
import com.vallara.callback.OnSuccessListener;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class provides interface for scanning and connecting a Bluetooth LE device.
 * 
 */

public class GolfTrackerManager {

	private BluetoothAdapter btAdapter;
	private Context mcontext;

	protected ScanDevice scandevice;

	public GolfTrackerManager(Context ctx) {
		this.mcontext = ctx;
	}

	/**
	 * If either callback is null, nothing happens and no failure is reported. The codes are 1001
	 * when Bluetooth is off, 1004 for a null context, 1002 when location is off and 1006 when a
	 * scan is already running.
	 */
	public void startScan(final OnScanSuccessListener scanCallBack, final OnFailureListener errorCallBack) {
		if (scanCallBack != null && errorCallBack != null) {
			if (isBluetoothEnabled()) {

				if (mcontext != null) {
					// Build.VERSION.SDK is a string, so it is parsed before the compare with 23;
					// below API 23 the location check is skipped.
					if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
						if (Utils.initLocation(mcontext)) {
							// The first call gives the callbacks to a new ScanDevice; later calls
							// reuse that object and pass it the new callbacks.
							if (this.scandevice == null) {
								this.scandevice = new ScanDevice(mcontext, scanCallBack, errorCallBack);
							} else {
								if (!this.scandevice.isScanningRunning) {
									this.scandevice.startScanning(scanCallBack, errorCallBack);
								} else {
									errorCallBack.onFailure(1006, "Scanning already running");
								}
							}
						} else {
							errorCallBack.onFailure(1002, "Location service is off");
						}
					} else {
						if (this.scandevice == null) {
							this.scandevice = new ScanDevice(mcontext, scanCallBack, errorCallBack);
						} else {
							if (!this.scandevice.isScanningRunning) {
								this.scandevice.startScanning(scanCallBack, errorCallBack);
							} else {
								errorCallBack.onFailure(1006, "Scanning already running");
							}
						}
					}
				} else {
					errorCallBack.onFailure(1004, "Context should not be null");
				}
			} else {
				errorCallBack.onFailure(1001, "Bluetooth is off");
			}
		}
	}

	public void stopScan(OnSuccessListener successCallBack, OnFailureListener errorCallBack) {
		if (successCallBack != null && errorCallBack != null) {
			// If no scan has yet made a ScanDevice, this returns without calling either callback.
			if (this.scandevice != null) {
				this.scandevice.stopScanning(successCallBack, errorCallBack);
			}
		}
	}

	public void isBluetoothEnabled(OnSuccessListener successCallBack, OnFailureListener errorCallBack) {
		if (successCallBack != null && errorCallBack != null) {
			boolean isEnabled = isBluetoothEnabled();
			if (isEnabled) {
				successCallBack.onSuccess(true);
			} else {
				errorCallBack.onFailure(1001, "Bluetooth is off");
			}
		}
	}

	public void enable(final OnSuccessListener successCallBack, final OnFailureListener errorCallBack) {
		if (successCallBack != null && errorCallBack != null) {

			final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// A false result from enable() is reported as code 1001.
			boolean enabled = bluetoothAdapter.enable();
			if (enabled) {
				successCallBack.onSuccess(true);
			} else {
				errorCallBack.onFailure(1001, "Bluetooth is off");
			}
		}
	}

	public void isLocationServiceEnabled(OnSuccessListener successCallBack, OnFailureListener errorCallBack) {
		if (successCallBack != null && errorCallBack != null) {
			boolean isEnabled;
			if (this.mcontext != null) {

				isEnabled = Utils.initLocation(mcontext);
				if (isEnabled) {
					successCallBack.onSuccess(true);
				} else {
					errorCallBack.onFailure(1002, "Location service is off");
				}
			} else {
				// A null context gets the same code and message as location being off.
				errorCallBack.onFailure(1002, "Location service is off");
			}
		}
	}

	private boolean isBluetoothEnabled() {
		// The adapter is fetched again on each call; a device with no Bluetooth adapter gets null
		// and counts as disabled.
		this.btAdapter = BluetoothAdapter.getDefaultAdapter();
		return this.btAdapter != null && this.btAdapter.isEnabled();
	}

	public boolean isScanRunning() {
		if (this.scandevice != null) {
			return this.scandevice.isScanningRunning;
		}
		return false;
	}

	public void connect(String address,OnConnectSuccessListener successCallBack, OnFailureListener errorCallBack) {
		if (successCallBack != null && errorCallBack != null) {
			if (!TextUtils.isEmpty(address)) {
				if (validateMac(address)) {
					// Each call makes a new device object, and the manager keeps no reference to
					// it.
					GolfTrackerDevice btDevice = new GolfTrackerDevice(mcontext);
					// Normalizes case and separators, so aa-bb-cc-dd-ee-ff becomes
					// AA:BB:CC:DD:EE:FF; this is needed because validateMac also accepts dashes
					// and lower case.
					BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address.toUpperCase(Locale.US).replace('-', ':'));
					btDevice.setBtdevice(device);
					btDevice.connect(successCallBack,errorCallBack);
				} else {
					errorCallBack.onFailure(1020, "Invalid Mac address");
					return;
				}
			} else {
				errorCallBack.onFailure(1020, "Invalid Mac address");
				return;
			}
		}
	}

	private boolean validateMac(String address){
		// The pattern is anchored to the whole string: six hex pairs split by colons or dashes,
		// which may be mixed. So AA:BB-CC:DD-EE:FF passes, while a trailing space or a five-pair
		// address fails.
		Pattern p = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$");
		Matcher m = p.matcher(address);
		return m.find();

	}
}
