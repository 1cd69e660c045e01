/*
 * Sends the main player's round to the group results endpoint. doInBackground reads the player,
 * course and match data from ContextoPartido and Partido and builds a per-hole stroke summary. It
 * then passes everything to a Webservice constructor and queues the request. Both replies are only
 * logged, so the caller gets no signal of success or failure.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.GolpeEnHoyo;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.Partido;
import es.cyvovel.mikadi.modelo.beans.Recorrido;
import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;

import java.util.Date;
import java.util.HashMap;

/** Clase asíncrona que mediante el Webservice envía al servidor la información del partido jugado por el jugador. */
public class EnviarResultadosGrupo extends AsyncTask<Void, Void, Void> implements
        Response.ErrorListener, Response.Listener<String> {

    private static String TAG = "TAG";
    private String idUsuario;
    private ContextoPartido contextoPartido;
    private Partido partido;
    private Context context;


    public EnviarResultadosGrupo(ContextoPartido contextoPartido, Partido partido, String idUsuario, Context context) {
        this.idUsuario = idUsuario;
        this.contextoPartido = contextoPartido;
        this.partido = partido;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        GolpeEnHoyo listaGolpes = contextoPartido.getJugadorPrincipal().getGolpeEnHoyo();
        Integer numHoyos = contextoPartido.getNumHoyos();
        Jugador jugador = contextoPartido.getJugadorPrincipal();

        String nombreJugador = jugador.getNombre();
        String apellido = jugador.getApellido();
        Integer hoyosJugados = listaGolpes.hoyosJugados();
        Date fechaComienzo = partido.getFechaHora();
        Integer score = contextoPartido.calcularScore();
        String scoreSigno = Mikadi.obtenerSignoScore(score);
        String nombreGrupo = partido.getNombreGrupo();
        Integer idCampo = contextoPartido.getCampoGolf().getId_club();
        // The course id comes from the club's first course. An empty course list makes get(0)
        // throw IndexOutOfBoundsException, and the cast assumes that entry is a Recorrido.
        Integer idRecorrido = ((Recorrido) contextoPartido.getCampoGolf().getGolf_recorridos().get(0)).getId_recorrido();
        Integer numGolpes = contextoPartido.getJugadorPrincipal().getNumTotalGolpes();
        Double hcp = jugador.getHandicap();
        HashMap<Integer, Integer> hashGolpes = new HashMap<>();
        String stringListaGolpes;

        // Holes are numbered from 1 to numHoyos inclusive. A null numHoyos throws on unboxing, and
        // zero leaves the map empty, so it is sent as "{}".
        for (int i = 1; i<=numHoyos; i++)
            hashGolpes.put(i, listaGolpes.numGolpeHoyo(i));

        // HashMap.toString gives text such as "{1=4, 2=5}" for two holes played in 4 and 5
        // strokes, and that string is what the server receives.
        stringListaGolpes = hashGolpes.toString();
        // Stableford points are always sent as 0.
        Integer puntosSTB = 0;

        Request request = new Webservice(idUsuario, nombreJugador, apellido, numGolpes,
                puntosSTB, idRecorrido, hcp, idCampo, scoreSigno, stringListaGolpes, hoyosJugados,
                nombreGrupo, fechaComienzo, "https://servidor.example/json2/subirResultadoGrupo.php").getRequestResultadosGrupo(this, this);
        AppController.getInstance().addToRequestQueue(request);
        return null;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i(TAG, "onErrorResponse: ");
    }

    @Override
    public void onResponse(String response) {
        Log.i(TAG, "onResponse: ");
    }

}
