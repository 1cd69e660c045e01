// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi (LocationServices.FusedLocationApi), fed by LocationManager's GPS provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> escuchas = new HashMap<>();

    FusedLocationProviderApi() {
    }

    private static LocationManager gestor(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation(GoogleApiClient client) {
        return gestor(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        Looper hilo = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        android.location.LocationListener escucha = listener::onLocationChanged;
        escuchas.put(listener, escucha);
        // Only the GPS provider is used and the request's priority and fastest interval are
        // ignored, unlike the fused provider, which chooses sources by priority.
        gestor(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
                request.getSmallestDisplacement(), escucha, hilo);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener escucha = escuchas.remove(listener);
        if (escucha != null) {
            gestor(client).removeUpdates(escucha);
        }
    }
}
