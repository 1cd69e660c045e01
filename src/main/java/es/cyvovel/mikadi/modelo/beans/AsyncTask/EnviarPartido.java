/*
 * Uploads the main player's last match. doInBackground gathers summary figures from Partido and
 * ContextoPartido into a string map and turns each stroke not marked deleted into an InfoGolpes
 * entry. It then adds that stroke list to the map as text and queues one request to the match
 * upload endpoint. The two listener methods only log the reply.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.Golpe;
import es.cyvovel.mikadi.modelo.beans.Partido;
import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;
import es.cyvovel.mikadi.modelo.beans.webservice.golpes.InfoGolpes;
import es.cyvovel.mikadi.modelo.beans.webservice.golpes.ListaAuxGolpes;
import es.cyvovel.mikadi.modelo.beans.webservice.partido.InfoPartido;

import java.util.HashMap;

/** Clase asíncrona que mediante el Webservice envía al servidor la información del último partido jugado
 * por el jugador. */
public class EnviarPartido extends AsyncTask<Void, Void, Void> implements
        Response.ErrorListener, Response.Listener<String> {

    private static String TAG = "EnviarPartido";
    private Partido partido;
    private ContextoPartido contextoPartido;
    private String id;

    public EnviarPartido(Partido partido, ContextoPartido contextoPartido, String id) {
        this.contextoPartido = contextoPartido;
        this.partido = partido;
        this.id = id;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The score is computed once and reused for both the map and the InfoPartido object, so
        // both carry the same signed text.
        Integer score = contextoPartido.calcularScore();
        HashMap<String, String> infoPartido = new HashMap<>();
        InfoPartido infoPartido1;
        ListaAuxGolpes infoGolpes = new ListaAuxGolpes();



        infoPartido.put("id_jugador", id);
        infoPartido.put("id_campo", String.valueOf(partido.getCampoGolf().getId_club()));
        infoPartido.put("grupo", partido.getNombreGrupo());
        infoPartido.put("score", Mikadi.obtenerSignoScore(score));
        infoPartido.put("hoyos_jugados", String.valueOf(contextoPartido.getJugadorPrincipal().hoyosJugados()));
        infoPartido.put("total_juego", String.valueOf(contextoPartido.getJugadorPrincipal().getGolpeEnHoyo().getNumeroGolpes()));
        // The start time and the modification time both take the match's own date, so they are
        // always equal; String.valueOf yields "null" if the date is missing.
        infoPartido.put("fec_inicio", String.valueOf(partido.getFechaHora()));
        infoPartido.put("fec_mod", String.valueOf(partido.getFechaHora()));

        // Typed copy of the same values; it receives the stroke list once the loop ends.
        infoPartido1 = new InfoPartido(id, partido.getCampoGolf().getId_club(), partido.getNombreGrupo(), Mikadi.obtenerSignoScore(score), contextoPartido.getJugadorPrincipal().hoyosJugados(), contextoPartido.getJugadorPrincipal().getGolpeEnHoyo().getNumeroGolpes(), String.valueOf(partido.getFechaHora()), String.valueOf(partido.getFechaHora()));

        // Only strokes not flagged as deleted are sent, in the order the list returns them.
        for (Golpe golpe: contextoPartido.getJugadorPrincipal().getGolpeEnHoyo().getListaGolpes()) {
            if(!golpe.isBorrado()) {
                // A missing or empty area or alignment is sent as "NO", and a missing distance as
                // an empty string, so every stroke entry has all its fields filled. For example, a
                // stroke with area "" and no distance gives area "NO" and distance "".
                String area = "NO";
                String align = "NO";
                String distancia = "";
                if (golpe.getArea() != null && !golpe.getArea().isEmpty()) {
                    area = golpe.getArea();
                }
                if (golpe.getAlign() != null && !golpe.getAlign().isEmpty()) {
                    align = golpe.getAlign();
                }
                if (golpe.getDistanciaUltimoGolpe() != null) {
                    distancia = String.valueOf(golpe.getDistanciaUltimoGolpe());
                }
                InfoGolpes infoGolpe = new InfoGolpes(String.valueOf(golpe.getFechaHora()), String.valueOf(golpe.getHoyo()), String.valueOf(golpe.getCoordenadas().getLat()), String.valueOf(golpe.getCoordenadas().getLng()), golpe.getPalo().getDesc(), area, align, distancia);
                infoGolpes.add(infoGolpe);
            }
        }
        infoPartido1.setListaAuxGolpes(infoGolpes);

        Gson gson = new Gson();

        // The strokes travel as the text that ListaAuxGolpes.toString() produces, so what the
        // server receives depends on that method's format.
        infoPartido.put("golpes", infoGolpes.toString());

        Webservice webservice = new Webservice(infoPartido, "https://servidor.example/json2/subirPartido.php");
        Request request = webservice.getRequestEnvPartido(this, this);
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
