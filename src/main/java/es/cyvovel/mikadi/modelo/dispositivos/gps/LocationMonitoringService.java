/*
 * Runs as a started service that asks the fused location client for high-accuracy updates, using
 * the refresh interval and minimum distance from Preferencias. Each non-null fix is first stored
 * in GpsLocation and then broadcast locally, so GpsLocation already holds that fix when the
 * broadcast goes out. Updates are removed in onDestroy, and the service cannot be bound.
 */
package es.cyvovel.mikadi.modelo.dispositivos.gps;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import es.cyvovel.mikadi.modelo.beans.Preferencias;

/**
 * Servicio que recibe las posiciones del GPS, las guarda en GpsLocation y las difunde con
 * ACTION_LOCATION_BROADCAST (extras "lat" y "lng" como texto).
 */
public class LocationMonitoringService extends Service {

    private static final String TAG = "LocationMonitoring";
    public static final String ACTION_LOCATION_BROADCAST = LocationMonitoringService.class.getName() + "LocationBroadcast";

    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * A single final callback instance is passed to both requestLocationUpdates and
     * removeLocationUpdates; a different instance would not be removed.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Only the latest fix of a result is used; earlier ones in the same batch are dropped.
            Location location = locationResult.getLastLocation();
            if (location != null) {
                GpsLocation.getInstance().setLocation(location);
                enviarPosicion(location);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(Preferencias.obtenerTiempoRefrescoGPS(this));
        // The fastest interval is 100 ms under the normal one, e.g. a 1000 ms refresh gives 900
        // ms.
        mLocationRequest.setFastestInterval(Preferencias.obtenerTiempoRefrescoGPS(this) - 100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(Preferencias.obtenerLimiteActualizacionMetros(this));
        try {
            // Callbacks run on the main thread, so GpsLocation writes and broadcasts happen there.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.e(TAG, "Sin permiso de localizacion: " + e.getMessage());
            // Without location permission the service stops itself rather than run with no
            // updates.
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after it is killed, and onCreate then
        // registers for updates again.
        return START_STICKY;
    }

    private void enviarPosicion(Location location) {
        Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
        // Coordinates travel as strings, so receivers must parse them back to double.
        intent.putExtra("lat", String.valueOf(location.getLatitude()));
        intent.putExtra("lng", String.valueOf(location.getLongitude()));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
