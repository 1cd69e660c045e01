/*
 * Keeps one process-wide set of device flags for GPS, NFC, the bracelet and internet. Other code
 * reads and updates them through getInstance, and every flag starts false when the single instance
 * is first created.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.util.Log;

public class EstadoDispositivo {
    private static EstadoDispositivo ourInstance;
    private Boolean isGps;
    private Boolean isNfc;
    private Boolean isPulsera;
    private Boolean isInternet;

    private EstadoDispositivo() {
        this.isGps = false;
        this.isNfc = false;
        this.isPulsera = false;
        this.isInternet = false;
    }

    public static EstadoDispositivo getInstance() {
        // Every call goes through the synchronized createInstance check, so the constructor runs
        // at most once.
        createInstance();
        return ourInstance;
    }

    private static synchronized void createInstance() {
        if (ourInstance == null) {
            ourInstance = new EstadoDispositivo();
        }
    }

    public Boolean getGps() {
        return isGps;
    }

    public void setGps(Boolean gps) {
        isGps = gps;
    }

    public Boolean getNfc() {
        return isNfc;
    }

    public void setNfc(Boolean nfc) {
        isNfc = nfc;
    }

    public Boolean getPulsera() {
        return isPulsera;
    }

    public void setPulsera(Boolean pulsera) {
        isPulsera = pulsera;
    }

    public Boolean getInternet() {
        return isInternet;
    }

    public void setInternet(Boolean internet) {
        isInternet = internet;
    }

    public void verEstadoDispositivos() {
        // Logs under the tag "debugLog". A flag that was set to null prints as "null".
        Log.d("debugLog", "NFC: " + isNfc);
        Log.d("debugLog", "GPS: " + isGps);
        Log.d("debugLog", "Internet: " + isInternet);
        Log.d("debugLog", "Pulsera: " + isPulsera);
    }
}
