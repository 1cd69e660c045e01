package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.cyvovel.mikadi.modelo.beans.InfoPulsera;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.interfaz.AsyncResponseComentarios;

/** Clase asíncrona que mediante el Webservice envía los comentarios realizado por el usuario en el "accesorio" */
public class EnviarComentarios extends AsyncTask<Void, Void, Void> implements
        Response.ErrorListener, Response.Listener<String> {
    private AsyncResponseComentarios delegate;
    private String url;
    private String comentarios;
    private int numEstrellas;
    private String idUsuario;
    private Context context;
    private boolean bien = false;

    public EnviarComentarios(String url, String comentarios, int numEstrellas,  String idUsuario, Activity activity, Context context) {
        this.url = url;
        this.comentarios = comentarios;
        this.numEstrellas = numEstrellas;
        this.idUsuario = idUsuario;
        // The cast throws ClassCastException at construction if the activity does not implement
        // AsyncResponseComentarios, so callers must pass one that does.
        this.delegate = (AsyncResponseComentarios) activity;
        this.context = context;
    }

    /** Método que envía el comentario recibios mediante el uso de Request sobre Webservice.
     * @param voids
     * @return Void */
    @Override
    protected Void doInBackground(Void... voids) {

        // The MAC and name of the last stored bracelet and the local player are read here, off the
        // main thread.
        String deviceMac  = InfoPulsera.obtenerMacUltimaPulsera(context);
        String nombrePulsera  = InfoPulsera.obtenerNombreUltimaPulsera(context);

        InteraccionBBDD conn = new InteraccionBBDD(context,"jugador");
        Jugador jugador = conn.obtenerJugador();
        String correo = null;
        // With no local player the email goes to the server as null.
        if(jugador != null)
            correo = jugador.getEmail();


        Request request = new Webservice(numEstrellas, idUsuario, comentarios, url, deviceMac, nombrePulsera, correo).getRequestComen(this, this);

        // This only queues the request. The result arrives later through onResponse or
        // onErrorResponse, not through onPostExecute.
        AppController.getInstance().addToRequestQueue(request);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    /** Método que captura e informa si se ha producido algún error en la conexión con el Webservice.
     * @param error*/
    @Override
    public void onErrorResponse(VolleyError error) {
        // The delegate gets false on any Volley error and true on success, so each request reports
        // once.
        delegate.respuestaServidor(false);
        Log.i("TAG", "onErrorResponse: ");
    }

    /** Método que captura y emite si está llegando correctamente la información al Webservice. */
    @Override
    public void onResponse(String response) {
        delegate.respuestaServidor(true);
        bien = true;
    }

}
