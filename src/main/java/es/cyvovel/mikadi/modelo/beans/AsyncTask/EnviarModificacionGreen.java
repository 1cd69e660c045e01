/*
 * Sends a green's change of position to the URL the caller gives: old and new coordinates together
 * with club, course, tag and hole. It does this through a single Webservice request queued from
 * doInBackground, and both replies are only logged.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;

/** Clase asíncrona que mediante el Webservice envía la información sobre la actualización del green. */
public class EnviarModificacionGreen extends AsyncTask<Void, Void, Void> implements Response.ErrorListener, Response.Listener<String> {

    private static String TAG = "EnviarModificarGrenn";
    private String url;
    private Double latNuevo;
    private Double lngNuevo;
    private Double latViejo;
    private Double lngViejo;
    private int idClub;
    private Integer idRecorrido;
    private String tag;
    private int hoyo;
    private Context context;

    public EnviarModificacionGreen(Context context, Double latNuevo, Double lngNuevo, Double latViejo, Double lngViejo, int idClub, int idRecorrido, String tag, int hoyo, String url) {
        this.latNuevo = latNuevo;
        this.lngNuevo = lngNuevo;
        this.latViejo = latViejo;
        this.lngViejo = lngViejo;
        this.idClub = idClub;
        this.tag = tag;
        this.hoyo = hoyo;
        this.url = url;
        this.context = context;
        this.idRecorrido = idRecorrido;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The extra value passed to Webservice is the plain sum of the new latitude and longitude,
        // so 40.4 and -3.7 give 36.7. Both are boxed Doubles, so a null one throws
        // NullPointerException on unboxing here, before anything is queued.
        Double ctr = latNuevo + lngNuevo;

        Request request = new Webservice(latNuevo, lngNuevo, latViejo, lngViejo, url, idClub, idRecorrido, tag, hoyo, ctr).getRequestGreen(this, this);
        AppController.getInstance().addToRequestQueue(request);
        return null;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i(TAG, "onErrorResponse: "+error);
    }

    @Override
    public void onResponse(String response) {
        Log.i(TAG, "onResponse: ");
    }
}
