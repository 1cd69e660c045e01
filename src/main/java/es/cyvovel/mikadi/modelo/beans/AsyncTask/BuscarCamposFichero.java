/*
 * Loads golf course route data off the main thread from two local sources, the golf_club database
 * and a cache file, and merges them into one list. doInBackground parses the database answer into
 * listaBaseDatos, then reads the cache file. generarListaDesdeJson parses that file into
 * listaServidor, and crearListaDatosRecorrido joins the two lists, database entries first. An
 * empty file yields null, which onPostExecute reports with a toast on the main thread.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.cyvovel.mikadi.modelo.beans.DatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.GestionFicheros;
import es.cyvovel.mikadi.modelo.beans.ListaDatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.interfaz.AsyncBuscarCampoServidor;

import org.json.JSONException;

public class BuscarCamposFichero extends AsyncTask<Void, Void, ListaDatosRecorrido> {

    /**
     * Set in doInBackground just before generarListaDesdeJson uses it, so that method must only
     * run after this assignment.
     */
    GestionFicheros fichero;
    private ListaDatosRecorrido listaBaseDatos;
    private ListaDatosRecorrido listaServidor;
    private Context context;
    private AsyncBuscarCampoServidor delegate;
    private Double lat;
    private Double lng;

    public BuscarCamposFichero(Double lat, Double lng, Context context, Activity activity) {
        this.lat = lat;
        this.lng = lng;
        this.context = context;
        // The activity must implement AsyncBuscarCampoServidor, otherwise this cast throws
        // ClassCastException when the task is built.
        this.delegate = (AsyncBuscarCampoServidor) activity;
    }

    @Override
    protected ListaDatosRecorrido doInBackground(Void... voids) {
        ListaDatosRecorrido listaDatosRecorrido;
        InteraccionBBDD bbdd = new InteraccionBBDD(context, "golf_club");
        try{
            String response = bbdd.selectInfoCampoGolf();
            GsonConvert json = new GsonConvert(response, context);
            // Database entries are tagged FICHERO here, while entries parsed from the cache file
            // are tagged SERVIDOR.
            listaBaseDatos = json.obtenerDatosRecorrido(lat, lng, DatosRecorrido.FICHERO);
            Log.d("s","doInBackground: ");

        }catch (JSONException e){
            // A JSON failure is only printed, and listaBaseDatos then stays unset.
            e.printStackTrace();
        }

        //Buscamos en el fichero
        fichero = new GestionFicheros(context,"mikadycachecampos.txt");
        String json = fichero.abroLeoFicheroString();
        listaDatosRecorrido = generarListaDesdeJson(json);

        return listaDatosRecorrido;
    }

    private ListaDatosRecorrido generarListaDesdeJson(String response) {
        ListaDatosRecorrido listaDatosRecorrido;
        if(!response.isEmpty()){
            // The text just read from the file is handed back to anadirFichero before it is
            // parsed.
            fichero.anadirFichero(response);
            GsonConvert json = new GsonConvert(response, context);
            listaServidor = json.obtenerDatosRecorrido(lat, lng, DatosRecorrido.SERVIDOR);
            listaDatosRecorrido = crearListaDatosRecorrido();
            return listaDatosRecorrido;
        }else{
            //Si no hay datos retornamos null; el aviso sale en onPostExecute, en el hilo principal
        }
        return null;
    }

    private ListaDatosRecorrido crearListaDatosRecorrido() {
        ListaDatosRecorrido listaDatosRecorrido = new ListaDatosRecorrido();
        //Juntamos los datos de la base de datos con los del fichero
        for(int i = 0; i < listaBaseDatos.size(); i++){
            // Order matters: with 3 database entries and 2 file entries, indices 0 to 2 hold the
            // database entries and 3 to 4 the file entries.
            listaDatosRecorrido.addRecorridoDatos(listaBaseDatos.getChildAt(i));
        }

        for(int i = 0; i < listaServidor.size(); i++){
            listaDatosRecorrido.addRecorridoDatos(listaServidor.getChildAt(i));
        }
        return listaDatosRecorrido;
    }

    @Override
    protected void onPostExecute(ListaDatosRecorrido listaDatos) {
        super.onPostExecute(listaDatos);
        // A null result comes from generarListaDesdeJson when the cache file was read as empty.
        if (listaDatos == null) {
            Toast.makeText(context, "Webservice is empty",Toast.LENGTH_SHORT).show();
        }
    }
}
