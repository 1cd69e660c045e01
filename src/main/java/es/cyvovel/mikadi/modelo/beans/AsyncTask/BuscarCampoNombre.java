/*
 * Searches the server for golf courses by course name and country code and hands the result to the
 * calling activity. The constructor casts the activity to AsyncBuscarCampoServidor, so an activity
 * that does not implement it makes construction throw ClassCastException. doInBackground only
 * queues a Volley request with this object as both listeners. The answer arrives later in
 * onResponse or onErrorResponse, which parse it with GsonConvert into listaServidor and pass a
 * copy built by crearListaDatosRecorrido to the delegate.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.DatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.ListaDatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaServidor;
import es.cyvovel.mikadi.modelo.interfaz.AsyncBuscarCampoServidor;

public class BuscarCampoNombre extends AsyncTask <Void, Void, Void> implements Response.ErrorListener,Response.Listener<String> {

    private static String TAG = "BuscarCampoNombre";
    private String nombreCampo;
    private String codePais;
    private Context context;
    private Activity activity;
    private RespuestaServidor respuestaServidor;
    private ListaDatosRecorrido listaServidor;
    /**
     * Receives processFinish with the course list or processFinishError with a message; it is the
     * same object as the activity given to the constructor.
     */
    private AsyncBuscarCampoServidor delegate;

    public BuscarCampoNombre(String nombreCampo, String codePais, Context context, Activity activity) {
        this.nombreCampo = nombreCampo;
        this.codePais = codePais;
        this.context = context;
        this.activity = activity;
        this.delegate = (AsyncBuscarCampoServidor) activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The request runs on Volley's queue, so this method returns at once and the task ends
        // before any answer arrives.
        Webservice webservice = new Webservice(nombreCampo, codePais, "https://campos-golf.example/json2/obtenerCamposNombre.php");
        Request<?> request = webservice.getRequestBuscarCampo(this,this);
        AppController.getInstance().addToRequestQueue(request);
        return null;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network failure still ends in processFinish, not processFinishError: after the
        // campo_webFail toast, the list comes from the no-argument GsonConvert and
        // obtenerDatosRecorrido() instead of server data.
        Toast.makeText(context, context.getResources().getString(R.string.campo_webFail),Toast.LENGTH_SHORT).show();
        GsonConvert json = new GsonConvert(context);
        listaServidor = json.obtenerDatosRecorrido();

        //TODO: comprobar que la lista no esta vacia y si lo esta es que no esta en la base de datos
        ListaDatosRecorrido listaDatosRecorrido = crearListaDatosRecorrido();
        delegate.processFinish(listaDatosRecorrido);
    }

    @Override
    public void onResponse(String response) {
        // An empty body is reported as an error with the campo_webFail2 text. A non-empty body is
        // parsed, and if the server's error flag is set its message goes to processFinishError.
        if(!response.isEmpty()){
            Toast.makeText(context, context.getResources().getString(R.string.campo_webRece),Toast.LENGTH_SHORT).show();
            GsonConvert json = new GsonConvert(response, context);

            respuestaServidor = json.parseJsonListaCampos();
            if(!respuestaServidor.isError()){
                // No coordinates are passed here, unlike the location searches; only the source
                // constant DatosRecorrido.SERVIDOR is given.
                listaServidor = json.obtenerDatosRecorrido(null, null, DatosRecorrido.SERVIDOR);
                ListaDatosRecorrido listaDatosRecorrido = crearListaDatosRecorrido();
                delegate.processFinish(listaDatosRecorrido);
            }else{
                delegate.processFinishError(respuestaServidor.getMensaje());
            }
        }else{
            delegate.processFinishError(context.getResources().getString(R.string.campo_webFail2));
        }
    }

    /**
     * Copies each element of listaServidor, in order, into a new ListaDatosRecorrido. One of the
     * callbacks must have set listaServidor first, or size() throws NullPointerException.
     */
    private ListaDatosRecorrido crearListaDatosRecorrido() {
        ListaDatosRecorrido listaDatosRecorrido = new ListaDatosRecorrido();

        //Metemos en la lista los datos del servidor
        for(int i = 0; i < listaServidor.size(); i++){
            listaDatosRecorrido.addRecorridoDatos(listaServidor.getChildAt(i));
        }
        return listaDatosRecorrido;
    }
}
