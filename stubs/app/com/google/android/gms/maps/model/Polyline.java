// Stand-in for Google Play services' com.google.android.gms.maps.model.Polyline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> mapa;
    private final Runnable redibujar;
    private List<LatLng> points;
    private int color;
    private final float width;
    private final List<PatternItem> pattern;
    private boolean visible = true;

    /** Lo crea GoogleMap.addPolyline: la lista es la del mapa y redibujar lo repinta. */
    public Polyline(PolylineOptions o, List<Polyline> mapa, Runnable redibujar) {
        this.mapa = mapa;
        this.redibujar = redibujar;
        points = new ArrayList<>(o.points);
        color = o.color;
        width = o.width;
        // Width and pattern are fixed at creation here; Google's Polyline lets both change later.
        pattern = o.pattern;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        redibujar.run();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        redibujar.run();
    }

    public float getWidth() {
        return width;
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        redibujar.run();
    }

    public void remove() {
        mapa.remove(this);
        redibujar.run();
    }
}
