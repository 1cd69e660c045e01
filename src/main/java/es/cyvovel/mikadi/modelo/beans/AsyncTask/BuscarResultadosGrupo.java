/*
 * Asks the server for the results of a group's match, identified by user id, group name, match
 * date and course id, and reports back to the activity through AsyncObtenerGrupo. doInBackground
 * only queues the Volley request. onResponse parses the body into a RespuestaObtenerGrupo and
 * calls processFinishObtenerGrupo on success, while failures are sent to
 * processFinishErrorObtenerGrupo with the fixed text "error".
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaObtenerGrupo;
import es.cyvovel.mikadi.modelo.interfaz.AsyncObtenerGrupo;

import java.util.Date;

public class BuscarResultadosGrupo extends AsyncTask<Void, Void, Void> implements Response.ErrorListener, Response.Listener<String>{

    private String TAG = "TAG";
    private AsyncObtenerGrupo delegate;
    private String idUsuario;
    private String nombreGrupo;
    private Date fechaPartido;
    private Integer idCampo;
    private Context context;

    public BuscarResultadosGrupo(String idUsuario, String nombreGrupo, Date fechaPartido, Integer idCampo, Context context, Activity activity) {

        this.idUsuario = idUsuario;
        this.nombreGrupo = nombreGrupo;
        this.fechaPartido = fechaPartido;
        this.idCampo = idCampo;
        this.context = context;
        this.delegate = (AsyncObtenerGrupo) activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // All four identifying values and the endpoint go into the Webservice constructor;
        // getResultadosGrupo builds the request with this object as listener for both outcomes.
        Request<?> request = new Webservice(idUsuario, nombreGrupo, fechaPartido, idCampo, "https://campos-golf.example/json2/obtenerResultadoGrupo.php").getResultadosGrupo(this,this);
        AppController.getInstance().addToRequestQueue(request);
        return null;
    }

    /**
     * Every network failure is reported with the same "error" text; the VolleyError is not
     * inspected.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        //TODO comprobar que ha ocurrido y sacar un mensaje preparado para ningun usuario
        delegate.processFinishErrorObtenerGrupo("error");
    }

    @Override
    public void onResponse(String response) {
        RespuestaObtenerGrupo res = null;

        GsonConvert json = new GsonConvert(response, context);
        res = json.parseRespuestaServidorGrupo(response);
        if (!res.isError() && res != null){
            delegate.processFinishObtenerGrupo(res);
        }else{
            // Only error code 1 reaches the delegate. Any other code leaves the activity without a
            // callback.
            switch (res.getCod()) {
                /* Caso de error al obtener el grupo */
                case 1:
                    delegate.processFinishErrorObtenerGrupo("error");
                    break;
                default:
                    break;
            }
        }
    }
}
