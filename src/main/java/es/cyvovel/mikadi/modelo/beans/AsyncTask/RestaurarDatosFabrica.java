/*
 * Resets the app to its initial state in the background: deletes every stored match, then every
 * golf course with its routes, then restores default preferences, with a progress dialog shown
 * from onPreExecute to onPostExecute. The context passed in must implement AsyncSalir, and
 * salirAync(false) is called once the work ends, whether or not the steps succeeded.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.modelo.interfaz.AsyncSalir;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestaurarDatosFabrica extends AsyncTask<Void, Void, Void> {

    private Context context;
    private Activity activity;

    private InteraccionBBDD conn;

    private AsyncSalir delegate;

    private ProgressDialog progressDialog;

    public RestaurarDatosFabrica(Context context, Activity activity) {
        this.context = context;
        this.conn = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
        // Throws ClassCastException at construction if the context does not implement AsyncSalir.
        this.delegate = (AsyncSalir) context;
        this.progressDialog = new ProgressDialog(activity);
        this.activity = activity;
    }

    private static String TAG = "RestaurarDatosFabrica";


    @Override
    protected void onPreExecute() {
        progressDialog.setMessage("Progress start");
        progressDialog.setTitle(activity.getString(R.string.pi_res_param_pd));
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // The first exception skips the remaining steps, e.g. a failure deleting matches leaves
        // courses and preferences untouched; it is only printed.
        try {
            borrarResultados();
            borrarCampos();
            configuracionPredeterminada();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called from the background thread, before onPostExecute hides the progress dialog.
        delegate.salirAync(false);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        progressDialog.hide();
    }

    private void configuracionPredeterminada() {

        Preferencias.setConfDefault(context);
    }

    private void borrarCampos() throws JSONException {


        String camposString = conn.selectInfoCampoGolf();
        JSONArray jsonCampos = new JSONArray(camposString);

        // Each course's id_club is used to delete both the course and its route data.
        for (int i = 0; i <= (jsonCampos.length() - 1); i++){
            JSONObject campo = (JSONObject) jsonCampos.get(i);
            conn.borrarCampo(campo.getInt("id_club"));
            conn.borrarRecorrido(campo.getInt("id_club"));
        }
    }

    private void borrarResultados() throws Exception {

        JSONArray jsonPartidos = conn.selectInfoPartidos(UtilidadesPartido.OBTENER_PARTIDOS);

        // Matches are deleted one by one by their id_partido; an empty list deletes nothing.
        for (int i = 0; i <= (jsonPartidos.length() - 1); i++) {

            JSONObject partido = (JSONObject) jsonPartidos.get(i);
            conn.borrarPartido(partido.getInt("id_partido"));
        }
    }
}
