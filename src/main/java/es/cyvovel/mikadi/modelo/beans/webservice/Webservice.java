/*
 * Builds Volley POST requests whose body is a JSON object, one builder method per server call,
 * with this object holding only that call's parameters. Each constructor stores just the fields
 * one builder reads: the coordinate constructor feeds getRequest, the club-id one getRequestId,
 * the name and country one getRequestBuscarCampo, the rating one getRequestComen, the green one
 * getRequestGreen, the player-result one getRequestResultadosGrupo, the five-argument one
 * getResultadosGrupo and the map one getRequestEnvPartido. A builder copies its fields into a map,
 * and the returned request turns that map into JSON when Volley asks for the body. Requests are
 * returned, not queued, so the caller adds them to a queue and receives the reply or failure
 * through the listeners it passed in.
 */
package es.cyvovel.mikadi.modelo.beans.webservice;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * A field the chosen constructor does not set stays null, or 0 for the int fields, so pairing a
 * constructor with a different builder sends those empty values.
 */
public class Webservice {

    /**
     * Endpoint every builder posts to; every constructor sets it, so one instance targets a single
     * address.
     */
    private String url;
    /**
     * Read as a Double by getRequest, which sends it as a JSON number, and as text by
     * getRequestGreen.
     */
    private Double longitude;
    private Double latitude;
    private String nombreCampo;
    private String codePais;

    private String idUsuario;
    private String scoreSigno;
    private Integer numGolpes;
    private Integer puntosSTB;
    private Double hcp;
    private Integer idRecorrido;
    private String stringListaGolpes;
    private Integer idCampo;
    private String nombreGrupo;
    private Date fechaComienzo;
    private String nombre;
    private String apellidos;
    private Integer hoyosJugados;


    private Double ctr;
    /**
     * Second coordinate pair, set only by the green constructor and sent only by getRequestGreen.
     */
    private Double latViejo;
    private Double lngViejo;
    private String tagGreen;
    /**
     * Primitive, so when unset it is sent as "0" rather than "null".
     */
    private int hoyoJuego;
    /**
     * Held by reference from the map constructor, so entries the caller changes before the body is
     * built are the ones that get sent.
     */
    private HashMap<String,String> infoPartido;

    private HashMap<Integer, HashMap> infoGolpes;
    private HashMap<String,String> infoGolpe;


    private String comentarios;
    private String macPulsera;
    private String nombrePulsera;
    private String correo;

    /**
     * Primitive like hoyoJuego; getRequestComen sends it as text, and it is 0 unless the rating
     * constructor set it.
     */
    private int numEstrellas;




    /**
     * Parameters for getRequest; the order here is latitude then longitude, while that builder
     * writes the keys lon then lat.
     */
    public Webservice(Double latitude, Double longitude, String url) {

        this.longitude=longitude;
        this.latitude=latitude;
        this.url=url;
    }


    /**
     * Parameters for getRequestId; idClub is stored in idCampo, which that builder sends under the
     * key "id".
     */
    public Webservice(Integer idClub,String url) {

        this.url=url;
        this.idCampo=idClub;
    }




    /**
     * Parameters for getRequestComen; the nombre argument fills nombrePulsera, not the nombre
     * field used by the result request, and mac fills macPulsera.
     */
    public Webservice( int numEstrellas, String idUsuario, String comentarios, String url, String mac,    //comentarios
                       String nombre,String correo) {

        this.numEstrellas=numEstrellas;
        this.idUsuario=idUsuario;
        this.comentarios=comentarios;
        this.url=url;
        this.macPulsera=mac;
        this.nombrePulsera=nombre;
        this.correo=correo;
    }

    /**
     * Parameters for getRequestBuscarCampo; nombreClub is stored as nombreCampo, and three Strings
     * keep this apart from the (Double, Double, String) coordinate constructor.
     */
    public Webservice(String nombreClub, String codePais, String url) {

        this.url=url;
        this.codePais=codePais;
        this.nombreCampo=nombreClub;
    }

    /**
     * Parameters for getRequestGreen; lat and lng go to latitude and longitude, and every argument
     * here is sent by that builder.
     */
    public Webservice(Double lat, Double lng, Double latViejo, Double lngViejo, String url, Integer idCampo,//green
                      Integer idRecorrido, String tagGreen, int hoyoJuego, Double ctr  ) {

        this.latitude=lat;
        this.longitude=lng;
        this.latViejo=latViejo;
        this.lngViejo=lngViejo;
        this.url=url;
        this.idCampo=idCampo;
        this.tagGreen=tagGreen;
        this.hoyoJuego=hoyoJuego;
        this.ctr=ctr;
        this.idRecorrido=idRecorrido;
    }

    /**
     * Parameters for getRequestResultadosGrupo; fecha is stored as fechaComienzo and the other
     * arguments keep their own names.
     */
    public Webservice(String idUsuario, String nombre, String apellidos,//resultados jugador
                      Integer numGolpes,Integer puntosSTB, Integer idRecorrido, Double hcp, Integer idCampo,
                      String scoreSigno, String stringListaGolpes,
                      Integer hoyosJugados, String nombreGrupo, Date fecha, String url) {
        this.idUsuario=idUsuario;
        this.nombre=nombre;
        this.apellidos=apellidos;
        this.scoreSigno=scoreSigno;
        this.stringListaGolpes=stringListaGolpes;
        this.hoyosJugados=hoyosJugados;
        this.nombreGrupo=nombreGrupo;
        this.fechaComienzo=fecha;
        this.url=url;
        this.idCampo=idCampo;
        this.hcp=hcp;
        this.idRecorrido=idRecorrido;
        this.puntosSTB=puntosSTB;
        this.numGolpes=numGolpes;
    }

    /**
     * Parameters for getResultadosGrupo, a subset of the fields the player-result constructor
     * sets.
     */
    public Webservice(String idUsuario, String nombreGrupo, Date fecha, Integer idCampo, String url) {
        this.idUsuario=idUsuario;
        this.nombreGrupo=nombreGrupo;
        this.fechaComienzo=fecha;
        this.idCampo=idCampo;
        this.url=url;
    }

    /**
     * Parameters for getRequestEnvPartido; this map itself becomes the request body.
     */
    public Webservice(HashMap<String, String> info, String url) {
        this.infoPartido=info;
        this.url=url;
    }

    /**
     * Sends the coordinates as JSON numbers because the map holds Doubles, e.g. latitude 40.5 and
     * longitude -3.7 give {"lon":-3.7,"lat":40.5}, with key order following the HashMap.
     */
    public StringRequest getRequest(Response.Listener<String> listener, Response.ErrorListener error) {

        HashMap<String,Double> credenciales = new HashMap<>();
        credenciales.put("lon", (this.longitude));
        credenciales.put("lat", (this.latitude));
        // The anonymous subclass captures credenciales; Volley calls getBodyContentType and
        // getBody when it sends, so the JSON is built then from the map filled above.
        StringRequest peticion=new StringRequest(Request.Method.POST, this.url, listener, error){

            @Override
            public String getBodyContentType() {
                // The charset suffix comes from getParamsEncoding, the same encoding getBody uses
                // for the bytes, so header and body name one encoding.
                return "application/json charset="+getParamsEncoding();
            }
            @Override
            public byte[] getBody() {
                // If that encoding is not supported, the message is logged under the tag infoDebug
                // and null is returned in place of the bytes.
                try {
                    return new JSONObject(credenciales).toString().getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    Log.d("infoDebug","Error: "+e.getMessage());
                    return null;
                }
            }
        };


        // Every builder sets this same retry policy, constructed with 3, before returning.
        peticion.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(3));

        return peticion;
    }


    /**
     * Sends club name and country code as JSON strings, with the keys nombreCampo and codePais.
     */
    public StringRequest getRequestBuscarCampo(Response.Listener<String> listener, Response.ErrorListener error) {

        HashMap<String,String> credenciales = new HashMap<>();
        credenciales.put("nombreCampo", (this.nombreCampo));
        credenciales.put("codePais", (this.codePais));

        StringRequest peticion=new StringRequest(Request.Method.POST, this.url, listener, error){

            @Override
            public String getBodyContentType() {
                return "application/json charset="+getParamsEncoding();
            }
            @Override
            public byte[] getBody() {
                try {
                    return new JSONObject(credenciales).toString().getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    Log.d("infoDebug","Error: "+e.getMessage());
                    return null;
                }
            }
        };
        peticion.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(3));

        return peticion;
    }



    /**
     * Sends only idCampo under "id" as a JSON number, e.g. idCampo 12 gives the body {"id":12}.
     */
    public StringRequest getRequestId(Response.Listener<String> listener, Response.ErrorListener error) {

        HashMap<String,Integer> credenciales = new HashMap<>();
        credenciales.put("id", (this.idCampo));

        StringRequest peticion=new StringRequest(Request.Method.POST, this.url, listener, error){

            @Override
            public String getBodyContentType() {
                return "application/json charset="+getParamsEncoding();
            }
            @Override
            public byte[] getBody() {
                try {
                    return new JSONObject(credenciales).toString().getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    Log.d("infoDebug","Error: "+e.getMessage());
                    return null;
                }
            }
        };
        peticion.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(3));

        return peticion;
    }



    /**
     * numEstrellas is turned into text, so 4 stars are sent as "4"; the other five values are
     * already Strings.
     */
    public StringRequest getRequestComen(Response.Listener<String> listener, Response.ErrorListener error) {

        HashMap<String,String> credenciales = new HashMap<>();
        credenciales.put("comentarios", (this.comentarios));                        //comentarios
        credenciales.put("estrellas", (String.valueOf(this.numEstrellas)));
        credenciales.put("usuario", (this.idUsuario));
        credenciales.put("macPulsera", (this.macPulsera));
        credenciales.put("nombrePulsera", (this.nombrePulsera));
        credenciales.put("correo", (this.correo));

        StringRequest peticion=new StringRequest(Request.Method.POST, this.url, listener, error){

            @Override
            public String getBodyContentType() {
                return "application/json charset="+getParamsEncoding();
            }
            @Override
            public byte[] getBody() {
                try {
                    return new JSONObject(credenciales).toString().getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    Log.d("infoDebug","Error: "+e.getMessage());
                    return null;
                }
            }
        };
        peticion.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(3));

        return peticion;
    }



    /**
     * Every number is sent as a JSON string through String.valueOf, so a ctr of 0.25 becomes
     * "0.25" and an idCampo left null becomes the text "null"; tagGreen is the only value passed
     * through unchanged.
     */
    public StringRequest getRequestGreen(Response.Listener<String> listener, Response.ErrorListener error) { //green

        HashMap<String,String> credenciales = new HashMap<>();
        credenciales.put("lat", (String.valueOf(this.latitude)));
        credenciales.put("lon", (String.valueOf(this.longitude)));
        credenciales.put("latViejo", (String.valueOf(this.latViejo)));
        credenciales.put("lngViejo", (String.valueOf(this.lngViejo)));
        credenciales.put("idCampo", (String.valueOf(this.idCampo)));
        credenciales.put("tagGreen", (this.tagGreen));
        credenciales.put("hoyoJuego", (String.valueOf(this.hoyoJuego)));
        credenciales.put("idRecorrido", (String.valueOf(this.idRecorrido)));
        credenciales.put("ctr", (String.valueOf(this.ctr)));



        StringRequest peticion=new StringRequest(Request.Method.POST, this.url, listener, error){

            @Override
            public String getBodyContentType() {
                return "application/json charset="+getParamsEncoding();
            }
            @Override
            public byte[] getBody() {
                try {
                    return new JSONObject(credenciales).toString().getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    Log.d("infoDebug","Error: "+e.getMessage());
                    return null;
                }
            }

        };


        peticion.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(3));

        return peticion;
    }
    ///////////////////////////////////RESULTADOS JUGADOR///////////////////////////////////////////////

    public StringRequest getRequestResultadosGrupo(Response.Listener<String> listener, Response.ErrorListener error) { //resultados grupo

        // Sends the player result as strings; numbers go through String.valueOf, e.g. hcp 12.4
        // becomes "12.4" and hoyosJugados 18 becomes "18".
        HashMap<String,String> credenciales = new HashMap<>();
        credenciales.put("nombre", (this.nombre));
        credenciales.put("apellidos", (this.apellidos));
        credenciales.put("score", (this.scoreSigno));
        credenciales.put("listaGolpes", (this.stringListaGolpes));
        credenciales.put("hoyosJugados", (String.valueOf(this.hoyosJugados)));
        credenciales.put("nombreGrupo", (this.nombreGrupo));
        // String.valueOf on a Date uses Date.toString, giving default-time-zone text in the form
        // "EEE MMM dd HH:mm:ss zzz yyyy", not an ISO timestamp; a null date gives "null".
        credenciales.put("fecha", (String.valueOf(this.fechaComienzo)));
        credenciales.put("idUsuario", (this.idUsuario));
        credenciales.put("idCampo", (String.valueOf(this.idCampo)));
        credenciales.put("idRecorrido", (String.valueOf(this.idRecorrido)));
        credenciales.put("hcp", (String.valueOf(this.hcp)));
        credenciales.put("puntosSTB", (String.valueOf(this.puntosSTB)));
        credenciales.put("numGolpes", (String.valueOf(this.numGolpes)));



        StringRequest peticion=new StringRequest(Request.Method.POST, this.url, listener, error){

            @Override
            public String getBodyContentType() {
                return "application/json charset="+getParamsEncoding();
            }
            @Override
            public byte[] getBody() {
                try {
                    return new JSONObject(credenciales).toString().getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    Log.d("infoDebug","Error: "+e.getMessage());
                    return null;
                }
            }

        };


        peticion.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(3));

        return peticion;
    }

    /**
     * Sends the four lookup keys; fecha uses the same Date.toString text as the result request, so
     * both calls carry the date in one format.
     */
    public StringRequest getResultadosGrupo(Response.Listener<String> listener, Response.ErrorListener error) {

        HashMap<String,String> credenciales = new HashMap<>();
        credenciales.put("idUsuario", (this.idUsuario));
        credenciales.put("nombreGrupo", (this.nombreGrupo));
        credenciales.put("fecha", (String.valueOf(this.fechaComienzo)));
        credenciales.put("idCampo", (String.valueOf(this.idCampo)));


        StringRequest peticion=new StringRequest(Request.Method.POST, this.url, listener, error){

            @Override
            public String getBodyContentType() {
                return "application/json charset="+getParamsEncoding();
            }
            @Override
            public byte[] getBody() {
                try {
                    return new JSONObject(credenciales).toString().getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    Log.d("infoDebug","Error: "+e.getMessage());
                    return null;
                }
            }
        };
        peticion.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(3));

        return peticion;
    }

    /**
     * Unlike the other builders, no body map is built here: getBody wraps the infoPartido field
     * itself.
     */
    public StringRequest getRequestEnvPartido(Response.Listener<String> listener, Response.ErrorListener error) {

        infoPartido.toString();
        Log.i("fdasfdasfasd", "getRequestEnvPartido: ");
        StringRequest peticion=new StringRequest(Request.Method.POST, this.url, listener, error){

            @Override
            public String getBodyContentType() {
                return "application/json charset="+getParamsEncoding();
            }
            @Override
            public byte[] getBody() {
                try {
                    // The JSON is made from the map's contents at the moment getBody runs, and
                    // again on each later call.
                    return new JSONObject(infoPartido).toString().getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    Log.d("infoDebug","Error: "+e.getMessage());
                    return null;
                }
            }
        };


        peticion.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(3));

        return peticion;
    }
}
