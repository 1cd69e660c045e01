/*
 * Collects the player's profile from a Jugador and the app settings read through Preferencias into
 * one flat string map, then sends it to the player upload endpoint through Webservice. All the
 * work happens in doInBackground, which only builds and queues the request. The reply arrives
 * later in onResponse or onErrorResponse, and both only log it, so nothing is reported back to the
 * caller.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;

import java.util.HashMap;

/** Clase asíncrona que mediante el Webservice envía al servidor la información del jugador. */
public class EnviarJugador extends AsyncTask<Void, Void, Void> implements
        Response.ErrorListener, Response.Listener<String>{

    private Jugador jugador;
    private String id;
    private Context context;
    private static String TAG = "EnviarJugador";

    public EnviarJugador(Jugador jugador, String id, Context context) {
        this.jugador = jugador;
        this.id = id;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // Every value goes out as a string: numbers and booleans are converted with
        // String.valueOf, so a setting that is true is sent as "true".
        HashMap<String, String> infoJugador = new HashMap<>();
        infoJugador.put("id_jugador", id);
        infoJugador.put("nombre", jugador.getNombre());
        infoJugador.put("apellido", jugador.getApellido());
        infoJugador.put("hcp", String.valueOf(jugador.getHandicap()));
        infoJugador.put("mail", jugador.getEmail());
        infoJugador.put("movil", jugador.getMovil());
        infoJugador.put("prefijo", jugador.getPrefijoMovil());
        // "fecha" holds only part of the stored birth date; see obtenerFecha.
        infoJugador.put("fecha", obtenerFecha());
        infoJugador.put("genero", jugador.getGenero());
        infoJugador.put("peso", jugador.getPeso());
        infoJugador.put("altura", jugador.getAltura());
        infoJugador.put("cnf_metrica", String.valueOf(Preferencias.obtenerMetrica(context)));
        infoJugador.put("cnf_vibracion", String.valueOf(Preferencias.obtenerMovilVibracion(context)));
        infoJugador.put("cnf_cambiohoyo", String.valueOf(Preferencias.obtenerCambioHoyoBool(context)));
        infoJugador.put("cnf_compartir", String.valueOf(Preferencias.isCompartirActivado(context)));
        infoJugador.put("cnf_anotgrupo", String.valueOf(Preferencias.obtenerAnotacionesGrupo(context)));
        infoJugador.put("cnf_nombregrupo", Preferencias.obtenerGrupo(context));

        Webservice webservice = new Webservice(infoJugador, "https://servidor.example/json2/subirJugador.php");
        // The map-based request builder is reused here for a player map, and this task is passed
        // as both the success listener and the error listener.
        Request request = webservice.getRequestEnvPartido(this, this);
        AppController.getInstance().addToRequestQueue(request);
        return null;
    }

    /**
     * Returns the third dash-separated piece of the stored birth date, so "a-b-c" gives "c". It
     * returns null when no date is stored, and that null is put under "fecha". A value with fewer
     * than two dashes makes index 2 throw ArrayIndexOutOfBoundsException, which ends the task
     * before any request is queued.
     */
    private String obtenerFecha() {
        String fecha = jugador.getFecha_nac();
        if(fecha == null)
            return null;

        String [] fechaParseada = fecha.split("-");
        return fechaParseada[2];
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i(TAG, "onResponse: ");
    }

    @Override
    public void onResponse(String response) {
        Log.i(TAG, "onResponse: ");

    }
}
