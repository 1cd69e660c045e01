/*
 * Describes one course in a list of courses the player can choose from. It is filled either by
 * Gson from server data or by the constructors below, and it also carries fields with no server
 * key: idPartido, golpes, distanciaJugador and procedencia. Its natural ordering is by
 * distanciaJugador, so setDistanciaJugador has to be called on every item with the player's
 * position before sorting. Until then, every item holds 0 and all items compare as equal.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DatosRecorrido implements Comparable<DatosRecorrido> {

    // Conexion con servidor
    @SerializedName("id_club")          private Integer id_club;
    @SerializedName("id_recorrido")     private Integer id_recorrido;
    @SerializedName("nombre")           private String nombre;
    @SerializedName("num_hoyos")        private Integer num_hoyos;
    @SerializedName("lng")              private Double lng;
    @SerializedName("lat")              private Double lat;
    @SerializedName("version")          private Integer version;


    /**
     * Has no SerializedName annotation, so it is set through the second constructor or
     * setIdPartido rather than from a named server key.
     */
    private Integer idPartido;

    // Mas datos que quiero crear
    private List<Golpe> golpes;
    /**
     * A primitive float, so it reads 0 until setDistanciaJugador runs; compareTo relies on this
     * value.
     */
    private float distanciaJugador;
    private String procedencia;

    @SerializedName("web")              private String web;
    @SerializedName("direccion")        private String direccion;
    @SerializedName("telefono")         private String telefono;
    @SerializedName("precio")           private String precio;
    @SerializedName("precio_9")         private String precio_9;
    @SerializedName("precio_18")        private String precio_18;
    @SerializedName("email")            private String email;
    @SerializedName("twitter")          private String twitter;
    @SerializedName("facebook")         private String facebook;


    public static String BASEDATOS = "baseDatos";
    public static String SERVIDOR = "servidor";
    public static String FICHERO = "fichero";


    /**
     * Constructor para recorridos a importar desde el servidor
     */
    public DatosRecorrido(Integer id_club, Integer id_recorrido, String nombre, Integer num_hoyos, Double lng, Double lat, Integer version) {
        // golpes is left null here, so addGolpe throws until setGolpes supplies a list.
        this.id_club = id_club;
        this.id_recorrido = id_recorrido;
        this.nombre = nombre;
        this.num_hoyos = num_hoyos;
        this.lng = lng;
        this.lat = lat;
        this.version = version;
    }

    /**
     *  Contructor de los datos guardados en el json que se van a guardar en la base de datos
     *  para uso desconectado
     */
    public DatosRecorrido(Integer id_club, String nombre, Double lng, Double lat, Integer idPartido, Integer num_hoyos, String direccion, String telefono, String web,
                          Integer version) {
        // id_recorrido and the price, email and social fields stay null here. This is the only
        // constructor that starts golpes as an empty list.
        this.id_club = id_club;
        this.nombre = nombre;
        this.lng = lng;
        this.lat = lat;
        this.idPartido = idPartido;
        this.num_hoyos = num_hoyos;
        this.web = web;
        this.direccion = direccion;
        this.telefono = telefono;
        this.version = version;


        this.golpes = new ArrayList<>();
    }

    public Integer getId_club() {
        return id_club;
    }

    public void setId_club(Integer id_club) {
        this.id_club = id_club;
    }

    public Integer getId_recorrido() {
        return id_recorrido;
    }

    public void setId_recorrido(Integer id_recorrido) {
        this.id_recorrido = id_recorrido;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Integer getNum_hoyos() {
        return num_hoyos;
    }

    public void setNum_hoyos(Integer num_hoyos) {
        this.num_hoyos = num_hoyos;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void addGolpe (Golpe golpe) {
        // Requires golpes to be non-null, which holds after the second constructor or after
        // setGolpes with a list.
        golpes.add(golpe);
    }

    public List<Golpe> getGolpes() {
        return golpes;
    }

    public Integer getIdPartido() {
        return idPartido;
    }

    public void setIdPartido(Integer idPartido) {
        this.idPartido = idPartido;
    }

    public void setGolpes(List<Golpe> golpes) {
        this.golpes = golpes;
    }

    /**
     * The float field is boxed into a Float on return, so it is never null.
     */
    public Float getDistanciaJugador() {
        return distanciaJugador;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setDistanciaJugador(Double latUsu, Double lngUsu) {
        // All four Double values are unboxed. A null player coordinate, or a null lat or lng on
        // the course, throws a NullPointerException before any distance is computed.
        Location locationUsuario = new Location("");
        locationUsuario.setLatitude(latUsu);
        locationUsuario.setLongitude(lngUsu);

        Location locationCampo = new Location("");
        locationCampo.setLatitude(lat);
        locationCampo.setLongitude(lng);

        // distanceTo returns meters as a float, which is the unit compareTo orders by.
        distanciaJugador = locationUsuario.distanceTo(locationCampo);
    }

    public String getProcedencia() {
        return procedencia;
    }

    public void setProcedencia(String procedencia) {
        this.procedencia = procedencia;
    }

    @Override
    public int compareTo(DatosRecorrido o) {
        // Sorts ascending by distance. Example: a course 300 m away compared with one 1200 m away
        // returns -1, so sorting puts the nearer course first. Equal distances return 0.
        if (this.distanciaJugador < o.distanciaJugador)
            return -1;
        if (this.distanciaJugador > o.distanciaJugador)
            return 1;
        return 0;
    }

}
