// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient, fed by LocationManager's GPS provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderClient {
    private final LocationManager gestor;
    private final Map<LocationCallback, LocationListener> escuchas = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        gestor = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Cada Location del proveedor GPS llega al callback como un LocationResult. */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper hilo = looper != null ? looper : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        LocationListener escucha = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        escuchas.put(callback, escucha);
        // Only the GPS provider is used, ignoring priority and fastest interval; the real client
        // fuses sources and returns a Task, while this method returns nothing.
        gestor.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), request.getSmallestDisplacement(), escucha, hilo);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener escucha = escuchas.remove(callback);
        if (escucha != null) {
            gestor.removeUpdates(escucha);
        }
    }
}
