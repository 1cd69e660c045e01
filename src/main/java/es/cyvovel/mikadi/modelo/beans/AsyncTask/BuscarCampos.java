package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.interfaz.AsyncResponse;

/**
 * Looks for a course near the coordinates, first in the local database and otherwise on the
 * server. The delegate is reached by a different route for each source.
 */
public class BuscarCampos extends AsyncTask<String, Void, CampoGolf> implements Response.ErrorListener,Response.Listener<String> {

    private Double latitude;
    private Double longitude;
    private Context context;
    private Activity activity;
    private CampoGolf campoGolf;
    public AsyncResponse delegate;
    private String mensajeError;

    public BuscarCampos(Double latitude, Double longitude, Context context, Activity activity) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.context = context;
        this.activity = activity;
        this.delegate = (AsyncResponse) activity;
    }

    /**
     * On a database hit the course is returned and delivered in onPostExecute. On a miss null is
     * returned, and the queued request's callbacks notify the delegate.
     */
    @Override
    protected CampoGolf doInBackground(String... strings) {
        InteraccionBBDD conn = new InteraccionBBDD(context, "golf_club");
        CampoGolf campoGolf = null;

        try{
            //Comprobamos se tienes ya el campo en la BBDD
            Integer idCampoCercano = conn.selectCamposCercanos(latitude, longitude);
            //Significa que tenemos el ID del campo cerca de ti
            if(idCampoCercano != null){
                String jsonCampo = conn.selectCamposGolf(idCampoCercano);
                //Convertimos el JSON con GSON en un objeto de Campo de golf
                GsonConvert json = new GsonConvert(jsonCampo, context);
                campoGolf =  json.obtenerJsonCampoGolf();
            }else{
                //No tenemos el campo en la BBDD, por lo que lo descargamos del servidor
                Webservice webservice = new Webservice(latitude,longitude, "https://campos-golf.example/json/conseguirCampoFinal_Coor.php");
                Request<?> request = webservice.getRequest(this,this);
                AppController.getInstance().addToRequestQueue(request);
            }
        }catch (Exception e){
            // This error callback runs on the doInBackground worker thread, unlike the other
            // delegate calls.
            Log.d("infoDebug", mensajeError = e.getMessage());
            delegate.processFinishError(mensajeError);
            //TODO: toda del mensaje por defecto del error
        }
        return campoGolf;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Only the database path yields non-null. Null means the download path, or the catch above,
     * handles notification, so nothing is done here.
     */
    @Override
    protected void onPostExecute(CampoGolf campoGolf) {
        super.onPostExecute(campoGolf);
        //TODO: se ejecuta cuando anteriormente a retornado el campo
        if(campoGolf != null){
            //Invocamos al delegado
            try{
                // The second argument tells the delegate where the course came from: "Desde la
                // base de datos" here, "DescargadoWebservice" after a download.
                delegate.processFinish(campoGolf,"Desde la base de datos");
            }catch (Exception e){
                Log.d("infoDebug","ERROR: "+e.getMessage());
            }
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled(CampoGolf campoGolf) {
        super.onCancelled(campoGolf);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("debugLog", "onErrorResponse: "+error);
        // Every Volley error maps to the same fixed message about needing an internet connection.
        delegate.processFinishError("Error al descargar campo, necesitas conexion a internet para bajarte el campo");
    }

    @Override
    public void onResponse(String response) {
        Log.d("debugLog",response);
        Log.d("debugLog", String.valueOf(response.isEmpty()));

        if (!response.isEmpty()){
            try{
                prepararInsertBBDD(response);
            }catch (Exception e){
                Log.d("debugLog", "Error: "+e.getMessage());
                delegate.processFinishError(e.getMessage());
            }
        }else{
            Log.d("debugLog", "response isEmpty");
            delegate.processFinishError("No hay campos cerca de ti");
        }
    }

    /**
     * The downloaded course goes to the delegate without being stored in the local database here.
     */
    private void prepararInsertBBDD(String response) {
        //Convertimos el JSON con GSON en un objeto de Campo de golf
        GsonConvert json = new GsonConvert(response, context);
        CampoGolf campoGolf = json.obtenerJsonCampoGolf();

        //Se invoca un método en la activity para que pueda lanzar el mapa
        delegate.processFinish(campoGolf,"DescargadoWebservice");
    }
}
