package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaServidor;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.interfaz.AsyncResponse;

import org.json.JSONException;

/**
 * Buscar los datos del campo e insertarlos en la base de datos
 * Esta clases implementa dos funcionalidades
 *  - Si actualizar es FALSE: esta clase creará un nuevo registro en la base datos, y lo descargará del servidor
 *  - Si actualizar es TRUE: esta clase modificará el registro especificado de la base de datos con la descarga del servidor
 */
public class BuscarCampoId extends AsyncTask<Void, Void, Void> implements Response.ErrorListener, Response.Listener<String>{

    private Context context;
    private Activity activity;
    private Integer idCampo;
    private ProgressDialog prgDailog;
    private AsyncResponse delegate;
    private boolean actualizar;

    /**
     * The activity must implement AsyncResponse, or this cast throws ClassCastException. The
     * activity is used only as the delegate, and prgDailog is cancelled only on error paths.
     */
    public BuscarCampoId(int id, Context context, Activity activity, ProgressDialog prgDailog, boolean actualizar) {
        this.idCampo = id;
        this.context = context;
        this.delegate = (AsyncResponse)  activity;
        this.prgDailog = prgDailog;
        this.actualizar = actualizar;
    }

    /**
     * This only queues the Volley request, so the task ends at once. The outcome arrives later in
     * onResponse or onErrorResponse.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        Webservice webservice = new Webservice(idCampo, "https://campos-golf.example/json2/obtenerCampoId.php");
        Request<?> request = webservice.getRequestId(this,this);
        AppController.getInstance().addToRequestQueue(request);
        return null;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // TODO: comprobar a traves de la base de datos si se ha descargado todo
        Log.d("debugLog", "Error: "+error.getMessage());
        // The dialog is closed before the delegate hears of the failure.
        prgDailog.cancel();
        delegate.processFinishError(error.getMessage());
    }

    @Override
    public void onResponse(String response) {
        // An empty body is reported as "No hay campos cerca de ti". Any exception from parsing or
        // storing goes to the delegate as its message.
        if (!response.isEmpty()){
            try{
                prepararBBDD(response);
                //se invoca un método en la activity
            }catch (Exception e){
                Log.d("debugLog", "Error: "+e.getMessage());
                delegate.processFinishError(e.getMessage());
            }
        }else{
            Log.d("debugLog", "response isEmpty");
            delegate.processFinishError("No hay campos cerca de ti");
        }
    }

    private void prepararBBDD(String response) {
        RespuestaServidor respuestaServidor;
        //Convertimos a JSON
        GsonConvert json = new GsonConvert(response, context);
        respuestaServidor = json.parseJsonObtenerCampo();
        // When the server flags an error, its message is passed on and nothing is written to the
        // database.
        if(respuestaServidor.isError()){
            prgDailog.cancel();//TODO: Ventana de Error
            delegate.processFinishError(respuestaServidor.getMensaje());
        }else{
            InteraccionBBDD bd = new InteraccionBBDD(context, "golf_club");
            // actualizar chooses between inserting a new club and rewriting an existing one with
            // its courses.
            if(!actualizar){
                insertarBdd(bd, respuestaServidor);
            }else{
                actualizarBdd(bd, respuestaServidor);
            }

            // Both branches reach this call. In the update branch a JSONException is only printed,
            // so the delegate still receives the campo.
            delegate.processFinish(respuestaServidor.getCampo(),"DescargadoWebservice");
        }
    }

    /**
     * Courses are deleted by club id before the downloaded ones are inserted. Swapping the two
     * calls would delete the rows just inserted.
     */
    private void actualizarBdd(InteraccionBBDD bd, RespuestaServidor respuestaServidor) {
        try {
            bd.actualizarCampo(respuestaServidor.getCampo());
            bd.borrarRecorrido(respuestaServidor.getCampo().getId_club());
            bd.insertarRecorrido(respuestaServidor.getCampo().getGolf_recorridos());
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * The insert path deletes nothing first.
     */
    private void insertarBdd(InteraccionBBDD bd, RespuestaServidor respuestaServidor) {
        bd.insertarGolfClub(respuestaServidor.getCampo());
        bd.insertarRecorrido(respuestaServidor.getCampo().getGolf_recorridos());
    }
}
