/*
 * Pairs a Google Maps Marker with a string tag naming what the marker represents, so code holding
 * several markers can tell them apart by role. The public constants are the tag values used for
 * tipo.
 */
package es.cyvovel.mikadi.modelo.beans;

import com.google.android.gms.maps.model.Marker;

public class MarcadoresMapa {
    /**
     * Any string is accepted here, and nothing checks that it matches one of the constants below;
     * both fields can also be replaced after construction.
     */
    private String tipo;
    private Marker marcador;
    public static final String GOLPE="golpe";
    public static final String EGLIMP="EGlimpio";
    public static final String FGLIMP="FGlimpio";
    public static final String CO="CO";
    public static final String EG="EG";
    public static final String FG="FG";
    public static final String MG="MG";
    public static final String YO="posicionActual";
    public static final String MARCADORPOLYFLECHA="marcadorFlecha";
    public static final String MARKERPOLY1="marcadorPoly1";
    public static final String MARKERPOLY2="marcadorPoly2";
    public static final String POLY_INICIO="poly1";
    public static final String POLY_FINAL="poly2";

    public MarcadoresMapa(String tipo, Marker marcador) {
        this.tipo = tipo;
        this.marcador = marcador;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public Marker getMarcador() {
        return marcador;
    }

    public void setMarcador(Marker marcador) {
        this.marcador = marcador;
    }
}
