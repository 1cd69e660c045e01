// Stand-in for Google Play services' com.google.android.gms.maps.CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition camera) {
        return new CameraUpdate(actual -> camera);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(actual -> CameraPosition.builder(actual).target(latLng).zoom(zoom).build());
    }

    /** Centra en los límites, norte arriba, con el zoom que los encaja en width x height menos padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(actual -> {
            LatLng centro = bounds.getCenter();
            double cosLat = Math.cos(Math.toRadians(centro.latitude));
            // Fits with a flat metres-per-pixel estimate at the centre latitude, not the Mercator
            // projection Google Maps uses; a zero-size box gets the maximum zoom.
            double norte = Math.toRadians(bounds.northeast.latitude - bounds.southwest.latitude) * GoogleMap.RADIO_TIERRA;
            double este = Math.toRadians(bounds.northeast.longitude - bounds.southwest.longitude) * GoogleMap.RADIO_TIERRA * cosLat;
            double metrosPorPixel = Math.max(este / Math.max(1, width - 2 * padding),
                    norte / Math.max(1, height - 2 * padding));
            float zoom = metrosPorPixel <= 0 ? GoogleMap.ZOOM_MAXIMO
                    : (float) (Math.log(GoogleMap.METROS_PIXEL_ZOOM_0 * cosLat / metrosPorPixel) / Math.log(2));
            return new CameraPosition(centro, zoom, 0, 0);
        });
    }
}
