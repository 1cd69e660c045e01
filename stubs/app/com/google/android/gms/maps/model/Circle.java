// Stand-in for Google Play services' com.google.android.gms.maps.model.Circle.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> mapa;
    private final Runnable redibujar;
    private final LatLng center;
    private final double radius;
    private final int strokeColor;
    private boolean visible = true;

    /** Lo crea GoogleMap.addCircle: la lista es la del mapa y redibujar lo repinta. */
    public Circle(CircleOptions o, List<Circle> mapa, Runnable redibujar) {
        this.mapa = mapa;
        this.redibujar = redibujar;
        center = o.center;
        radius = o.radius;
        // Keeps only centre, radius and stroke colour from the options; fill colour, stroke width
        // and z-index are dropped.
        strokeColor = o.strokeColor;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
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
