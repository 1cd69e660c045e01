// Stand-in for Google Play services' com.google.android.gms.maps.model.Marker.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> mapa;
    private final Runnable redibujar;
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU, anchorV;
    private final String title, snippet;
    private boolean draggable, visible = true, infoWindowShown;
    private Object tag;

    /** Lo crea GoogleMap.addMarker: la lista es la del mapa y redibujar lo repinta. */
    public Marker(MarkerOptions o, List<Marker> mapa, Runnable redibujar) {
        this.mapa = mapa;
        this.redibujar = redibujar;
        position = o.position;
        icon = o.icon;
        anchorU = o.anchorU;
        anchorV = o.anchorV;
        title = o.title;
        snippet = o.snippet;
        draggable = o.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        redibujar.run();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        redibujar.run();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        redibujar.run();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        // Each marker keeps its own flag, set false only by calling this on a hidden or untitled
        // marker, whereas Google Maps shows one info window at a time and closes it on a map tap.
        infoWindowShown = visible && title != null;
        redibujar.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        mapa.remove(this);
        redibujar.run();
    }
}
