// Stand-in for Google Play services' com.google.android.gms.maps.model.CircleOptions.
package com.google.android.gms.maps.model;

public final class CircleOptions {
    LatLng center;
    double radius;
    int strokeColor = 0xff000000;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }
}
