package es.cyvovel.mikadi.modelo.beans;

import android.content.Context;
import android.util.Log;

/**
 * obtenerMetrica 0 means metres. Any other value means yards, at 1.0936 yards per metre.
 */
public class EscribirDistancia {

    /**
     *  Devolver el string correspondiente a las distancias con su medida
    */
    public static String devolverDistanciaLetra(Float metros, Context applicationContext) {
        if (Preferencias.obtenerMetrica(applicationContext) != 0) {
            // 150 m becomes 164.04 and prints as "164 yard". A null metros throws on unboxing.
            String yard = String.format("%.0f", metros * 1.0936);
            return yard+" yard";
        } else {
            String mts = String.format("%.0f", metros);
            return mts+" mts";
        }
    }

    /**
     *  Devolver el string correspondiente a las distancias con su medida
     */
    public static String devolverDistanciaLetra1Cat(Float metros, Context applicationContext) {
        if (Preferencias.obtenerMetrica(applicationContext) != 0) {
            String yard = String.format("%.0f", metros * 1.0936);
            return yard+" y";
        } else {
            String mts = String.format("%.0f", metros);
            return mts+" m";
        }
    }

    /**
     *  Devolver string del float correspondiente a las distancias
     */
    public static String devolverDistancia(Float metros, Context applicationContext) {

        int metrica = Preferencias.obtenerMetrica(applicationContext);
        if (metrica != 0) {
            // The yard value is truncated here, while devolverDistanciaInt rounds. 100.5 m gives
            // 109.9, so this returns "109" and devolverDistanciaInt returns 110.
            return Integer.toString(comprobarTamano((int)(metros*1.0936)));
        } else {
            return Integer.toString(comprobarTamano(Math.round(metros)));
        }
    }

    /**
     *  Devolver string del int correspondiente a las distancias
     */
    public static int devolverDistanciaInt(Float metros, Context applicationContext) {

        int metrica = Preferencias.obtenerMetrica(applicationContext);
        if (metrica != 0) {
            return comprobarTamano((int)Math.round(metros*1.0936));
        } else {
            return comprobarTamano(Math.round(metros));
        }
    }

    /**
     * Keeps only the last three digits: 1234 becomes 234. The sign counts in the length, so -100
     * stays -100 and -1234 becomes -234.
     */
    private static int comprobarTamano(int distancia) {
        if (String.valueOf(distancia).length() > 3) {
            return distancia % 1000; // Si la distancia tiene más de tres cifras, me quedo con las tres últimas.
        } else {
            return distancia;
        }
    }

    /**
     *  Saber cual es la medida del metros
     */
    public static String devolverMetrica(Context applicationContext) {
        int metrica = Preferencias.obtenerMetrica(applicationContext);
        if (metrica != 0) {
            return "yar";
        } else {
            return "mts";
        }
    }

    public static String[] devolverDistanciaArray(Float[] arrayFloat, Context applicationContext) {
        // arrayFloat must hold at least 33 elements, or indexing throws.
        String[] restoString = new String[33];

        for(int i=0;i<33;i++){
            Log.d("qwe", "i: " + i);
            restoString[i] = devolverDistanciaLetra(arrayFloat[i], applicationContext);
        }

        return restoString;
    }

}
