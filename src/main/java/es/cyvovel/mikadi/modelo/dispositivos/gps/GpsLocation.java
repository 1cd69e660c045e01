package es.cyvovel.mikadi.modelo.dispositivos.gps;

import android.location.Location;

/**
 * Ultima posicion recibida del GPS, comun a toda la app; null si no hay señal.
 */
public class GpsLocation {

    private static GpsLocation instance;
    private volatile Location location;

    private GpsLocation() {
    }

    public static synchronized GpsLocation getInstance() {
        if (instance == null) {
            instance = new GpsLocation();
        }
        return instance;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void resetSignalFromGps() {
        location = null;
    }
}
