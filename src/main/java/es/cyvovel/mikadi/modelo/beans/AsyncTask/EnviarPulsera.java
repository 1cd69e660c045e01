/*
 * Registers the paired bracelet with the server. It sends the user id together with the address
 * and name taken from the device's getBtdevice() object, in a single queued Webservice request
 * whose answer is only logged.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.vallara.main.GolfTrackerDevice;

import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;

import java.util.HashMap;

/** Clase asíncrona que mediante el Webservice envía al servidor los datos de la pulsera. */
public class EnviarPulsera extends AsyncTask<Void, Void, Void> implements
        Response.ErrorListener, Response.Listener<String>{

    private static String TAG = "EnviarPulsera";
    private String id;
    private GolfTrackerDevice golfTrackerDevice;

    public EnviarPulsera(String id, GolfTrackerDevice golfTrackerDevice) {
        this.id = id;
        this.golfTrackerDevice = golfTrackerDevice;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        HashMap<String, String> infoPulsera = new HashMap<>();

        infoPulsera.put("id_jugador", id);
        // A null golfTrackerDevice, or a null result from getBtdevice(), throws
        // NullPointerException here, before any request is queued.
        infoPulsera.put("mac", golfTrackerDevice.getBtdevice().getAddress());
        infoPulsera.put("nombre", golfTrackerDevice.getBtdevice().getName());

        // Uses the same map-based request as the other uploads, pointed at the bracelet endpoint,
        // with this task listening for both outcomes.
        Webservice webservice = new Webservice(infoPulsera, "https://servidor.example/json2/subirPulsera.php");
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
