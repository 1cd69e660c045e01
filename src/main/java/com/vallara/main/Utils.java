/*
 * Two static helpers: hex encoding of byte arrays and a check that device location services are
 * switched on.
 */
package com.vallara.main;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

public class Utils {

    private final static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    // two hex digits per byte, no separators
    public static String bytesToHex(byte[] bytes) {
        // Each byte fills two slots, so [0x0A, 0xF3] gives "0AF3"; an empty array gives an empty
        // string.
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xF0 before the unsigned shift keeps the index in 0–15 even for
            // negative bytes, e.g. -13 (0xF3) gives index 15, 'F'.
            chars[i * 2] = HEX_CHARS[(bytes[i] & 0xF0) >>> 4];
            chars[i * 2 + 1] = HEX_CHARS[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    // true when the location service is on
    public static boolean initLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // API 28 added isLocationEnabled; older versions check the GPS and network providers, and
        // either one being on counts as enabled.
        if (Build.VERSION.SDK_INT >= 28) {
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
