// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi (LocationServices.FusedLocationApi), fed by LocationManager's GPS provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    private static LocationManager gestor(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation(GoogleApiClient client) {
        return gestor(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        Looper hilo = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        gestor(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
                request.getSmallestDisplacement(), listener::onLocationChanged, hilo);
    }
}
