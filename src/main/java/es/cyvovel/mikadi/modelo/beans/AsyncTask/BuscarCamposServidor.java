/*
 * Finds courses near a coordinate by combining those stored in the golf_club database with those
 * the server returns, and delivers the merged list to the activity through
 * AsyncBuscarCampoServidor. doInBackground fills listaBaseDatos from the database, falling back to
 * an empty list on a JSON error, and then queues a Volley request. When the server answers,
 * onResponse parses the reply, hands the JSON to the cache file and builds listaServidor. On a
 * network error, onErrorResponse takes the list from a no-argument GsonConvert instead. Both
 * callbacks read listaBaseDatos, and it is already set because the database step runs before the
 * request is queued.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.DatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.GestionFicheros;
import es.cyvovel.mikadi.modelo.beans.ListaDatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaServidor;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.interfaz.AsyncBuscarCampoServidor;

import org.json.JSONException;

public class BuscarCamposServidor extends AsyncTask<Void, Void, Void> implements Response.ErrorListener,Response.Listener<String>{

    GestionFicheros fichero;
    private RespuestaServidor respuestaServidor;
    private ListaDatosRecorrido listaBaseDatos;
    private ListaDatosRecorrido listaServidor;
    private Context context;
    /**
     * The activity from the constructor, cast so that both the list and error messages can be sent
     * back to it.
     */
    private AsyncBuscarCampoServidor delegate;
    private Double lat;
    private Double lng;

    public BuscarCamposServidor(Double lat, Double lng, Context context, Activity activity) {
        this.lat = lat;
        this.lng = lng;
        this.context = context;
        this.delegate = (AsyncBuscarCampoServidor) activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        InteraccionBBDD bbdd = new InteraccionBBDD(context, "golf_club");
        try{
            String response = bbdd.selectInfoCampoGolf();
            GsonConvert json = new GsonConvert(response, context);
            listaBaseDatos = json.obtenerDatosRecorrido(lat, lng, DatosRecorrido.BASEDATOS);
            Log.d("s","doInBackground: ");

        }catch (JSONException e){
            e.printStackTrace();
            // An empty list keeps the merge working when the stored data cannot be parsed, so only
            // server results are delivered.
            listaBaseDatos = new ListaDatosRecorrido();
        }

        //Pedimos al servidor los campos cercanos
        Webservice webservice = new Webservice(lat, lng, "https://campos-golf.example/json2/obtenerCamposCercanos.php");
        Request<?> request = webservice.getRequest(this,this);
        AppController.getInstance().addToRequestQueue(request);

        //TODO = buscar en el fichero los campos de representan a estas coordenadas

        return null;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On failure the user sees the campo_webFail toast. The fallback list from the no-argument
        // GsonConvert is still merged with the database list and delivered through processFinish,
        // not processFinishError.
        Toast.makeText(context, context.getResources().getString(R.string.campo_webFail),Toast.LENGTH_SHORT).show();
        GsonConvert json = new GsonConvert(context);
        listaServidor = json.obtenerDatosRecorrido();

        //TODO: comprobar que la lista no esta vacia y si lo esta es que no esta en la base de datos
        ListaDatosRecorrido listaDatosRecorrido = crearListaDatosRecorrido();
        delegate.processFinish(listaDatosRecorrido);
    }

    @Override
    public void onResponse(String response) {
        Log.d("ListaCampos",response);

        if(!response.isEmpty()){
            Toast.makeText(context, context.getResources().getString(R.string.campo_webRece),Toast.LENGTH_SHORT).show();
            GsonConvert json = new GsonConvert(response, context);

            // Parsing uses lat and lng. An answer carrying the server's error flag forwards its
            // message instead of a list.
            respuestaServidor = json.parseJsonListaCampos(lat, lng);
            // Only a successful answer reaches generarFichero, before listaServidor is built, so
            // an error answer leaves the cache file untouched.
            if(!respuestaServidor.isError()){

                //Generamos el fichero
                generarFichero(json.getJson());

                listaServidor = json.obtenerDatosRecorrido(lat, lng, DatosRecorrido.SERVIDOR);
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
     * Passes the JSON from GsonConvert.getJson to anadirFichero on the cache file that
     * BuscarCamposFichero also reads.
     */
    private void generarFichero(String datos) {
        GestionFicheros ficheros = new GestionFicheros(context,"mikadycachecampos.txt");
        ficheros.anadirFichero(datos);
    }

    /**
     * Server entries come first, then database entries. For example, 3 from the server and 2 from
     * the database give 5, with the first three from the server.
     */
    private ListaDatosRecorrido crearListaDatosRecorrido() {
        ListaDatosRecorrido listaDatosRecorrido = new ListaDatosRecorrido();
        //Juntamos los datos del servidor con los de la base de datos
        for(int i = 0; i < listaServidor.size(); i++){
            listaDatosRecorrido.addRecorridoDatos(listaServidor.getChildAt(i));
        }

        for(int i = 0; i < listaBaseDatos.size(); i++){
            listaDatosRecorrido.addRecorridoDatos(listaBaseDatos.getChildAt(i));
        }

        return listaDatosRecorrido;
    }
}
