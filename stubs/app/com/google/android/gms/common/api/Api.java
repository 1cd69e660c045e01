// Stand-in for Google Play services' com.google.android.gms.common.api.Api (an API a GoogleApiClient is built with).
package com.google.android.gms.common.api;

public final class Api {
    private final String nombre;

    public Api(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public String toString() {
        return nombre;
    }
}
