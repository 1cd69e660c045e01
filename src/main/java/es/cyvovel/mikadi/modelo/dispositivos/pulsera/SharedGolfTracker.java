/*
 * Process-wide holder for the single connected bracelet. The scan adapter stores it on connection
 * and reads it back during setup, and restartGolfTrackerDevice clears it and always returns null.
 */
package es.cyvovel.mikadi.modelo.dispositivos.pulsera;

import com.vallara.main.GolfTrackerDevice;

public enum  SharedGolfTracker {
    INSTANCE;
    GolfTrackerDevice golfTrackerDevice;

    public GolfTrackerDevice getGolfTrackerDevice() {
        return golfTrackerDevice;
    }

    public void setGolfTrackerDevice(GolfTrackerDevice golfTrackerDevice) {
        this.golfTrackerDevice = golfTrackerDevice;
    }

    public GolfTrackerDevice restartGolfTrackerDevice() {
        this.golfTrackerDevice = null;
        return null;
    }
}
