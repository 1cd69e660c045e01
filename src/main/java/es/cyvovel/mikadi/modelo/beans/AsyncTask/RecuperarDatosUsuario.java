/*
 * Fetches a player's saved data from a web service by id and, once the user confirms, writes it
 * into local storage. doInBackground only queues a Volley request, with this object as both
 * success and error listener. onResponse parses the reply and shows a confirmation dialog. Its
 * positive button runs prepararInsercionBdd, which stores the player, the paired wristband, the
 * club bag and the preferences in that order. A network error, a reply that is not JSON, or a
 * missing key during saving each lead to the error dialog; the context field serves dialogs,
 * database and preferences alike.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.BolsaPalos;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.Palo;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.Webservice;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.Palos.InteraccionPalos;
import es.cyvovel.mikadi.modelo.dao.configuracion.UtilidadesPulseraAsociada;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecuperarDatosUsuario extends AsyncTask<Void, Void, Void> implements Response.ErrorListener, Response.Listener<String>{

    /**
     * Used to build AlertDialogs as well as for database and preference access, so it has to be a
     * context able to host a dialog.
     */
    private Context context;
    /**
     * Sent as the only request parameter, under the key "id_jugador".
     */
    private String id;


    public RecuperarDatosUsuario(String id, Context context) {
        this.id = id;
        this.context = context;
    }

    private static String TAG = "gfdsgdfsa";

    @Override
    protected Void doInBackground(Void... voids) {

        HashMap<String, String> infoJugador = new HashMap<>();
        infoJugador.put("id_jugador", id);

        String url = "https://golfapp.example/json2/bajarJugador.php";

        Webservice webservice = new Webservice(infoJugador, url);

        // Passing this twice makes Volley call onResponse or onErrorResponse later; doInBackground
        // returns right after queueing, without waiting for the reply.
        Request<?> request = webservice.getRequestEnvPartido(this, this);
        AppController.getInstance().addToRequestQueue(request);

        return null;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any Volley failure only shows the error dialog; the request is not retried.
        Log.i(TAG, "onResponse: ");
        mostrarDialogoError();

    }

    @Override
    public void onResponse(String response) {
        try {

            // The whole body must be one JSON object; otherwise the catch shows the error dialog
            // instead of the confirmation.
            JSONObject datos = new JSONObject(response);
            mostrarDialogo(datos);
        } catch (JSONException e) {

            e.printStackTrace();
            mostrarDialogoError();
        }

    }

    private void mostrarDialogoError(){
        AlertDialog.Builder builder = new  AlertDialog.Builder(context);
        // The cancel listener is empty, so tapping it only closes the dialog.
        builder.setMessage(R.string.pg_recuperar_dialog_error_texto).setTitle(R.string.pg_recuperar_dialog_error_titulo).setNegativeButton(R.string.lp_cancel , new  DialogInterface.OnClickListener() {
            @Override
            public  void  onClick (DialogInterface dialog, int  id){

            }
        });
        builder.create();
        builder.show();
    }

    /**
     * The parsed object is final so the positive-button listener can hand it to
     * prepararInsercionBdd; choosing cancel discards the downloaded data without writing anything.
     */
    private void mostrarDialogo(final JSONObject jsonObject){


        AlertDialog.Builder builder = new  AlertDialog.Builder(context);
        builder.setMessage(R.string.pg_recuperar_dialog_texto).setTitle(R.string.pg_recuperar_dialog_titulo).setPositiveButton(R.string.j_salir_text_yes , new  DialogInterface.OnClickListener() {
            @Override
            public  void  onClick (DialogInterface dialog, int  id){
                try {
                    prepararInsercionBdd(jsonObject);
                } catch (JSONException e) {
                    // A missing or mistyped key stops the saving at that step; steps already done
                    // stay written.
                    mostrarDialogoError();
                    e.printStackTrace();
                }

            }
        }).setNegativeButton(R.string.lp_cancel , new  DialogInterface.OnClickListener() {
            @Override
            public  void  onClick (DialogInterface dialog, int  id){

            }
        });
        builder.create();
        builder.show();
    }


    /**
     * Runs inside the dialog's click listener, so the writes happen on the UI thread while the
     * progress dialog is up. The casts require "pulsera" and "configuracion" to be JSON objects
     * and "bolsaPalos" a JSON array.
     */
    private void prepararInsercionBdd(JSONObject jsonObject) throws JSONException {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getResources().getText(R.string.pg_recuperar_pdialog_titulo));
        progressDialog.show();
        guardarJugador(jsonObject);
        guardarPulsera((JSONObject) jsonObject.get("pulsera"));
        guardarBolsaPalos((JSONArray) jsonObject.get("bolsaPalos"));
        guardarConfiguracion((JSONObject) jsonObject.get("configuracion"));
        progressDialog.hide();
    }

    /**
     * Each integer flag becomes true only when it equals 1; 0 or 2 both give false. "metrica" and
     * "nombregrupo" are stored as received.
     */
    private void guardarConfiguracion(JSONObject configuracion) throws JSONException {

        String metrica = configuracion.getString("metrica");
        int vibracion = configuracion.getInt("vibracion");
        int cambioHoyo =  configuracion.getInt("cambiohoyo");;
        int compartir =  configuracion.getInt("compartir");;
        int anotarGrupo =  configuracion.getInt("anotgrupo");;
        String nombreGrupo =   configuracion.getString("nombregrupo");

        Preferencias.setMetrica(context,metrica);
        Preferencias.setVibracion(context, vibracion == 1 ? true : false);
        Preferencias.setCambioHoyo(context,cambioHoyo == 1 ? true : false);
        Preferencias.setCompartir(context,compartir == 1 ? true : false);
        Preferencias.setAnotarGrupo(context, anotarGrupo == 1 ? true : false);
        Preferencias.setNombreGrupo(context,nombreGrupo);

    }

    private void guardarBolsaPalos(JSONArray bolsaPalos) throws JSONException {

        Map<String, Palo> palos = new TreeMap<>();

        int size = bolsaPalos.length();

        // Iterates over every element of the array; an empty array leaves the bag with no clubs.
        for (int i = 0; i <= (size - 1); i++) {

            JSONObject dato = (JSONObject) bolsaPalos.get(i);
            String etiqueta = dato.getString("etiqueta");
            // The club id is the second ';'-separated part of the label, e.g. "A;7" gives 7; a
            // label without ';' throws when reading partes[1].
            String[] partes =  etiqueta.split(";");
            int id = Integer.parseInt(partes[1]);
            // A club is active only when "activo" is exactly the text "1"; "metros" must be an
            // integer string or parseInt throws.
            boolean activo = dato.getString("activo").equals("1");

            // Every club gets the constant 250 in that position, whatever the reply holds.
            Palo palo = new Palo(id, dato.getString("letra"), dato.getString("numero"), dato.getString("desc"),
                    Integer.parseInt(dato.getString("metros")), 250, activo);

            // TreeMap keeps clubs ordered by label; a repeated label replaces the earlier club.
            palos.put(etiqueta, palo);
        }

        // The shared singleton is replaced before persisting, so code reading BolsaPalos sees the
        // downloaded clubs immediately.
        BolsaPalos bolsa = BolsaPalos.getInstance();
        bolsa.setBolsaPalos(palos);

        new InteraccionPalos(context).updatePalos(bolsa);

    }

    private void guardarPulsera(JSONObject pulsera) throws JSONException {

        InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesPulseraAsociada.TABLA_PULSERAASOC);

        String nombre = pulsera.getString("nombre");
        String mac = pulsera.getString("mac");

        // The fields are compared with the text "null"; the wristband is stored only when both
        // name and MAC differ from it.
        if(!nombre.equals("null") && !mac.equals("null"))
            conn.insertarPulseraAsociada(nombre,mac);
    }


    private void guardarJugador(JSONObject jsonObject) throws JSONException {


        String nombre = jsonObject.getString("nombre");
        String apellido = jsonObject.getString("apellidos");
        String hcp =  jsonObject.getString("hcp");
        String email =  jsonObject.getString("mail");
        String movil =   jsonObject.getString("movil");
        String prefijo =   jsonObject.getString("prefijo");
        String peso = jsonObject.getString("peso");
        String altura = jsonObject.getString("altura");
        String gender = jsonObject.getString("genero");
        String anoNac = jsonObject.getString("fecha");
        // Only a birth year arrives, so the date is set to January 1st of it, e.g. "1980" gives
        // "1-1-1980".
        String date = "1-1-"+anoNac;

        // Stays null when the handicap text is not a number, e.g. empty, and the player is then
        // saved without a handicap.
        Double hcp2 = null;
        try {
            hcp2 = Double.parseDouble(hcp);
        } catch (Exception e) {
            Log.i(TAG, "guardarBdd: ");
        }

        Jugador jugador = new Jugador(null,nombre,apellido,null, hcp2 ,email,
                prefijo,movil,date,gender,peso,altura );

        // The local record is written with id 0, independent of the id used for the download.
        jugador.setIdJugador(0);

        InteraccionBBDD bbdd = new InteraccionBBDD(context, "jugador");
        // Both outcomes only log; a failed save is not reported to the user.
        if (bbdd.updateJugador(jugador) != -1) { // -1: no se ha guardado
            Log.i(TAG, "guardarJugador: ");
        } else {
            Log.i(TAG, "guardarJugador: ");
        }
    }
}
