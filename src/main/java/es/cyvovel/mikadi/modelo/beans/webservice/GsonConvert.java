/*
 * Turns JSON text from the web service into app beans with Gson, each parse building a new Gson
 * that applies DefaultExclusionStrategy. Most methods read the json string given to the
 * two-argument constructor; parseRespuestaServidorGrupo parses its argument instead. The
 * single-object parsers catch any exception and return null, the first three logging it under
 * "infoDebug". parseJsonListaCampos walks a JSON array and replaces the stored json with an
 * element's listaCampos value when that element reports no error. A later obtenerDatosRecorrido or
 * getJson then works on that list.
 */
package es.cyvovel.mikadi.modelo.beans.webservice;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.DatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.ListaDatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.Partido;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaObtenerGrupo;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaServidor;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonConvert {
    /**
     * Mutable: parseJsonListaCampos overwrites it, so call order decides what later parses read.
     */
    private String json;
    private Context modelo;

    public GsonConvert(String json, Context modelo) {
        this.json = json;
        this.modelo = modelo;

    }

    public GsonConvert(Context context) {
        modelo = this.modelo;
    }


    public CampoGolf obtenerJsonCampoGolf() {
        CampoGolf campoGolf = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setExclusionStrategies(new DefaultExclusionStrategy());
            Gson gson = gsonBuilder.create();
            campoGolf = gson.fromJson(json, CampoGolf.class);
        } catch (Exception ex) {
            // Any exception, including malformed JSON, gives null, so callers must check the
            // result.
            Log.d("infoDebug", "ERROR OBTENIENDO JSON: " + ex.getMessage());
        }

        return campoGolf;
    }

    public Partido obtenerJsonPartido() {
        Partido campoGolf = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setExclusionStrategies(new DefaultExclusionStrategy());
            Gson gson = gsonBuilder.create();
            campoGolf = gson.fromJson(json, Partido.class);
        } catch (Exception ex) {
            Log.d("infoDebug", "ERROR OBTENIENDO JSON: " + ex.getMessage());
        }

        return campoGolf;
    }

    public RespuestaServidor parseJsonObtenerCampo() {
        RespuestaServidor respuestaServidor = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setExclusionStrategies(new DefaultExclusionStrategy());
            Gson gson = gsonBuilder.create();
            respuestaServidor = gson.fromJson(json, RespuestaServidor.class);
        } catch (Exception ex) {
            Log.d("infoDebug", "ERROR OBTENIENDO JSON: " + ex.getMessage());
        }

        return respuestaServidor;
    }

    /**
     * Parses its argument rather than the stored json and returns null on any failure without
     * logging.
     */
    public RespuestaObtenerGrupo parseRespuestaServidorGrupo(String respuesta) {
        RespuestaObtenerGrupo res;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setExclusionStrategies(new DefaultExclusionStrategy());
            Gson gson = gsonBuilder.create();
            res = gson.fromJson(respuesta, RespuestaObtenerGrupo.class);
            return res;
        } catch (Exception ex) {
            return null;
        }
    }


    private void generarListaCampos(List<DatosRecorrido> respuestaServidor) {

        for (DatosRecorrido byRecorrido : respuestaServidor) {

        }

    }

    /**
     * Returns the response parsed from the last element, or null for an empty array. Example: if
     * element 0 has no error and element 1 has one, json becomes element 0's listaCampos and
     * element 1's response is returned. The loop keeps the array parsed at the start, so replacing
     * json mid-loop does not change which elements are visited. A JSONException stops the loop, is
     * printed, and whatever was parsed last is returned.
     */
    public RespuestaServidor parseJsonListaCampos(Double latitud, Double longitud) {
        RespuestaServidor datosRecorrido = null;

        try {
            JSONArray json_jugador = new JSONArray(this.json);

            for(int i=0; i<json_jugador.length(); i++)
            {
                JSONObject jugador = json_jugador.getJSONObject(i);

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setExclusionStrategies(new DefaultExclusionStrategy());
                Gson gson = gsonBuilder.create();
                datosRecorrido = gson.fromJson(jugador.toString(), RespuestaServidor.class);


                if(!datosRecorrido.isError()){
                    // String.valueOf turns the listaCampos array or object back into JSON text; a
                    // missing key makes get throw JSONException, caught below.
                    this.json = String.valueOf(jugador.get("listaCampos"));
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return datosRecorrido;
    }
    /**
     * Same walk as the two-argument overload: last element's response returned, json replaced by
     * each non-error element's listaCampos.
     */
    public RespuestaServidor parseJsonListaCampos() {
        RespuestaServidor datosRecorrido = null;

        try {
            JSONArray json_jugador = new JSONArray(this.json);

            for(int i=0; i<json_jugador.length(); i++)
            {
                JSONObject jugador = json_jugador.getJSONObject(i);

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setExclusionStrategies(new DefaultExclusionStrategy());
                Gson gson = gsonBuilder.create();
                datosRecorrido = gson.fromJson(jugador.toString(), RespuestaServidor.class);


                if(!datosRecorrido.isError()){
                    this.json = String.valueOf(jugador.get("listaCampos"));
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return datosRecorrido;
    }

    /**
     * Builds one DatosRecorrido per array element and tags each with procedencia. It computes the
     * distance to the player only when both coordinates are non-null. An empty array gives an
     * empty list, never null. A JSONException stops the loop but keeps the entries added so far,
     * so the list may be partial.
     */
    public ListaDatosRecorrido obtenerDatosRecorrido(Double latitud, Double longitud, String procedencia) {
        ListaDatosRecorrido listaDatosRecorrido = new ListaDatosRecorrido();

        try {
            JSONArray json_jugador = new JSONArray(this.json);

            for (int i = 0; i < json_jugador.length(); i++) {
                JSONObject jugador = json_jugador.getJSONObject(i);

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setExclusionStrategies(new DefaultExclusionStrategy());
                Gson gson = gsonBuilder.create();
                DatosRecorrido datosRecorrido = gson.fromJson(jugador.toString(), DatosRecorrido.class);


                datosRecorrido.setProcedencia(procedencia);
                if (latitud != null && longitud != null) {
                    datosRecorrido.setDistanciaJugador(latitud, longitud);
                }

                listaDatosRecorrido.addRecorridoDatos(datosRecorrido);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listaDatosRecorrido;
    }

    /**
     * Returns a new empty list without reading json.
     */
    public ListaDatosRecorrido obtenerDatosRecorrido() {
        ListaDatosRecorrido listaDatosRecorrido = new ListaDatosRecorrido();

        return listaDatosRecorrido;
    }


    public String getJson() {
        return json;
    }



}
