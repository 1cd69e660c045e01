/*
 * Uploads a player's bag of golf clubs to the server in the background. doInBackground turns each
 * Palo in the bag into an InfoPalo with its description, metres and in-use flag. It serialises the
 * list with ListaAuxPalo.toString and sends it, with the player id, as the palos and id_jugador
 * entries of a parameter map through a Volley request. Both callbacks only log.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.cyvovel.mikadi.modelo.beans.BolsaPalos;
import es.cyvovel.mikadi.modelo.beans.Palo;
import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;
import es.cyvovel.mikadi.modelo.beans.webservice.palo.InfoPalo;
import es.cyvovel.mikadi.modelo.beans.webservice.palo.ListaAuxPalo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EnviarBolsaPalos extends AsyncTask<Void, Void, Void> implements Response.ErrorListener,Response.Listener<String>{

    private static String TAG = "EnviarBolsaPalos";
    private BolsaPalos bolsaPalos;
    private String id;

    /**
     * The bag is read only when the task runs, so changes made to it before execute are included.
     */
    public EnviarBolsaPalos(String id, BolsaPalos bolsaPalos) {
        this.bolsaPalos = bolsaPalos;
        this.id = id;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Map<String, Palo> listaPalos = bolsaPalos.getBolsaPalos();
        HashMap<String, String> infoBolsa = new HashMap<>();
        ListaAuxPalo listaAuxPalo = new ListaAuxPalo();
        infoBolsa.put("id_jugador", id);

        // Map iteration order decides the order of clubs in the palos value. Only each value's
        // fields are sent, not the map keys.
        Set<Map.Entry<String, Palo>> set = listaPalos.entrySet();
        Iterator<Map.Entry<String, Palo>> iterator = set.iterator();
        while(iterator.hasNext()) {
            Map.Entry<String, Palo> mentry = iterator.next();
            Palo palo = mentry.getValue();
            listaAuxPalo.add(new InfoPalo(palo.getDesc(), palo.getMetros(), palo.isEnUso()));
        }
        infoBolsa.put("palos", listaAuxPalo.toString());

        Webservice webservice = new Webservice(infoBolsa, "https://campos-golf.example/json2/subirBolsaPalos.php");
        Request<?> request = webservice.getRequestEnvPartido(this,this);
        AppController.getInstance().addToRequestQueue(request);

        return null;
    }

    /**
     * Neither callback reports the outcome to any caller; they only log.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i(TAG, "onErrorResponse: ");
    }

    @Override
    public void onResponse(String response) {
        Log.i(TAG, "onResponse: ");
    }
}
