// Stand-in for Google Play services' com.google.android.gms.maps.model.MarkerOptions.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1f;
    String title, snippet;
    boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
