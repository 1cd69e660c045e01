// Stand-in for Google Play services' com.google.android.gms.maps.model.PolylineOptions.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color = 0xff000000;
    float width = 10f;
    boolean clickable, geodesic;
    List<PatternItem> pattern;

    public PolylineOptions add(LatLng... puntos) {
        for (LatLng p : puntos) {
            points.add(p);
        }
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> puntos) {
        for (LatLng p : puntos) {
            points.add(p);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolylineOptions pattern(List<PatternItem> pattern) {
        this.pattern = pattern;
        return this;
    }
}
