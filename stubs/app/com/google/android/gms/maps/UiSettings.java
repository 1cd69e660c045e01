// Stand-in for Google Play services' com.google.android.gms.maps.UiSettings.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;
    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        // The flag is stored, but nothing here draws a toolbar.
        mapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }
}
