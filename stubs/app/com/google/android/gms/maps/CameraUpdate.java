// Stand-in for Google Play services' com.google.android.gms.maps.CameraUpdate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

public final class CameraUpdate {
    /** Da la nueva cámara a partir de la actual. */
    final UnaryOperator<CameraPosition> aplicar;

    CameraUpdate(UnaryOperator<CameraPosition> aplicar) {
        this.aplicar = aplicar;
    }
}
