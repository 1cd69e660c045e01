// Stand-in for Google Play services' com.google.android.gms.maps.model.Polygon (type only: the app adds none).
package com.google.android.gms.maps.model;

public final class Polygon {
    private Polygon() {
    }
}
