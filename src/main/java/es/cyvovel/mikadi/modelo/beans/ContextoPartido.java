package es.cyvovel.mikadi.modelo.beans;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import es.cyvovel.mikadi.Jugar;
import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.Palos.InteraccionPalos;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.modelo.dao.partido.UtlidadesGolpes;
import es.cyvovel.mikadi.modelo.dispositivos.gps.GpsLocation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-game state for the principal player: current hole, location, distances to the hole points,
 * suggested club and strokes. It is shared with the Jugar screen and with the database layer, and
 * it can be passed through a Parcel.
 */
public class ContextoPartido implements Parcelable {
    //jugadores
    private int jugadorActual;
    private Jugador jugadorPrincipal;
    private Jugador jugadorRojo;
    private Jugador jugadorVerde;
    private Jugador jugadorAzul;
    private List<Jugador> jugadores;

    //partido
    private int par;
    private int hcp;

    //hoyo
    private Hoyos hoyoActual;

    //distancias
    private int numGolpes;
    private float distanciaEG;
    private float distanciaMG;
    private float distanciaFG;
    private Location locationActual;
    private Location locationCambio;
    private float distanciaUltimo;
    private CampoGolf campoGolf;
    private String letraPalo;
    private String numeroPalo;
    private Date fechaCambioPalo = null;
    private boolean estaCambiadoPalo = false;
    private Palo paloActual;

    public Hoyos getHoyoActual() {
        return hoyoActual;
    }

    public void setHoyoActual(Hoyos hoyoActual) {
        this.hoyoActual = hoyoActual;
    }

    public Palo getPaloActual() {
        return paloActual;
    }

    public void setPaloActual(Palo paloActual) {
        this.paloActual = paloActual;
    }

    public List<Jugador> getJugadores() {
        return jugadores;
    }

    public void setJugadores(List<Jugador> jugadores) {
        this.jugadores = jugadores;
    }

    public void setJugadorRojo(Jugador jugadorRojo) {
        this.jugadorRojo = jugadorRojo;
    }

    public void setJugadorVerde(Jugador jugadorVerde) {
        this.jugadorVerde = jugadorVerde;
    }

    public void setJugadorAzul(Jugador jugadorAzul) {
        this.jugadorAzul = jugadorAzul;
    }

    public void setPartido(Partido partido) {
        this.partido = partido;
    }

    public void setCampoGolf(CampoGolf campoGolf) {
        this.campoGolf = campoGolf;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setNumHoyos(Integer numHoyos) {
        this.numHoyos = numHoyos;
    }

    public Date getFechaCambioPalo() {
        return fechaCambioPalo;
    }

    public void setFechaCambioPalo(Date fechaCambioPalo) {
        this.fechaCambioPalo = fechaCambioPalo;
    }
    private Integer ultimoGolpe;

    public Integer getUltimoGolpe() {
        return ultimoGolpe;
    }

    public void setUltimoGolpe(Integer ultimoGolpe) {
        this.ultimoGolpe = ultimoGolpe;
    }

    public BolsaPalos getBolsaPalos() {
        return bolsaPalos;
    }

    public void setBolsaPalos(BolsaPalos bolsaPalos) {
        this.bolsaPalos = bolsaPalos;
    }

    private BolsaPalos bolsaPalos;
    private Context context;

    //partidoBbDD
    private Partido partido;
    private Long idPartido;
    private Integer hoyoJuego;
    private Integer numHoyos;

    private Integer level_bat_start;
    private Integer level_bat_end;



    private Jugar jugar;

    /**
     * Rebuilds the object in exactly the order writeToParcel wrote it. The nullable Integers use a
     * flag byte, 0 for null and 1 followed by the int. The date uses -1 as its null marker.
     */
    protected ContextoPartido(Parcel in) {
        fechaCambioPalo = null;
        estaCambiadoPalo = false;
        hoyoJuego = in.readByte() == 0x00 ? null : in.readInt();
        jugadorActual = in.readInt();
        jugadorPrincipal = (Jugador) in.readValue(Jugador.class.getClassLoader());
        partido = (Partido) in.readValue(Partido.class.getClassLoader());
        hcp = in.readInt();
        par = in.readInt();
        numGolpes = in.readInt();
        distanciaEG = in.readFloat();
        distanciaMG = in.readFloat();
        distanciaFG = in.readFloat();
        locationActual = (Location) in.readValue(Location.class.getClassLoader());
        locationCambio = (Location) in.readValue(Location.class.getClassLoader());
        distanciaUltimo = in.readFloat();
        campoGolf = (CampoGolf) in.readValue(CampoGolf.class.getClassLoader());
        letraPalo = in.readString();
        numeroPalo = in.readString();
        long tmpFechaCambioPalo = in.readLong();
        fechaCambioPalo = tmpFechaCambioPalo != -1 ? new Date(tmpFechaCambioPalo) : null;
        estaCambiadoPalo = in.readByte() != 0x00;
        ultimoGolpe = in.readByte() == 0x00 ? null : in.readInt();
        bolsaPalos = (BolsaPalos) in.readValue(BolsaPalos.class.getClassLoader());
        idPartido = (Long) in.readValue(Long.class.getClassLoader());
        jugadores = (List<Jugador>) in.readValue(Jugador.class.getClassLoader());
        numHoyos = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Jugar getJugar() {
        return jugar;
    }

    public void setJugar(Jugar jugar) {
        this.jugar = jugar;
    }


    public Integer getNumHoyos() {
        return numHoyos;
    }

    public CampoGolf getCampoGolf() {
        return campoGolf;
    }

    public Long getIdPartido() {
        return idPartido;
    }

    public void setIdPartido(Long idPartido) {
        this.idPartido = idPartido;
    }

    public Location getLocationActual() {
        return locationActual;
    }

    /**
     * Storing the location also refreshes every distance label and re-suggests a club, but only
     * when a Jugar screen is attached. Any exception, for example from a null locationCambio or
     * bag, stops the refresh at that point and is only printed.
     */
    public void setLocationActual(Location locationActual) {
        this.locationActual = locationActual;
        try {
            if (jugar != null) {
                jugar.tv_distanciaEG.setText(EscribirDistancia.devolverDistancia(obtenerEG(), context));
                jugar.tv_distanciaMG.setText(EscribirDistancia.devolverDistancia(obtenerMG(), context));
                jugar.tv_distanciaFG.setText(EscribirDistancia.devolverDistancia(obtenerFG(), context));
                jugar.tv_distanceTo.setText(EscribirDistancia.devolverDistanciaLetra1Cat(locationCambio.distanceTo(locationActual), context));
                jugar.tv_mapaEG.setText(EscribirDistancia.devolverDistancia(obtenerEG(), context));
                jugar.tv_mapaMG.setText(EscribirDistancia.devolverDistancia(obtenerMG(), context));
                jugar.tv_mapaFG.setText(EscribirDistancia.devolverDistancia(obtenerFG(), context));
                jugar.mapaDistanciaRecorrida.setText(EscribirDistancia.devolverDistanciaLetra1Cat(locationCambio.distanceTo(locationActual), context));
                Log.e("TAG", "setLocationActual: " + EscribirDistancia.devolverDistancia(obtenerEG(), context) +
                        " " + EscribirDistancia.devolverDistancia(obtenerMG(), context) + " " + EscribirDistancia.devolverDistancia(obtenerFG(), context) + " " + EscribirDistancia.devolverDistanciaLetra1Cat(locationCambio.distanceTo(locationActual), context));
                // The MG distance is formatted to text and parsed back with Double.valueOf. Text
                // that is not a plain number throws and ends the refresh before completarDatos
                // runs.
                paloActual = getBolsaPalos().getPalo(Double.valueOf(EscribirDistancia.devolverDistancia(obtenerMG(), context)), numGolpes);
                letraPalo = paloActual.getLetra();
                numeroPalo = paloActual.getNumero();
                jugar.completarDatos(false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same refresh as the one-argument version, but passes the start and vibration flags on to
     * completarDatos instead of false, false.
     */
    public void setLocationActual(Location locationActual, boolean iniciandoPartido, boolean vibar) {
        this.locationActual = locationActual;
        try {
            if (jugar != null) {
                jugar.tv_distanciaEG.setText(EscribirDistancia.devolverDistancia(obtenerEG(), context));
                jugar.tv_distanciaMG.setText(EscribirDistancia.devolverDistancia(obtenerMG(), context));
                jugar.tv_distanciaFG.setText(EscribirDistancia.devolverDistancia(obtenerFG(), context));
                jugar.tv_distanceTo.setText(EscribirDistancia.devolverDistanciaLetra1Cat(locationCambio.distanceTo(locationActual), context));
                jugar.tv_mapaEG.setText(EscribirDistancia.devolverDistancia(obtenerEG(), context));
                jugar.tv_mapaMG.setText(EscribirDistancia.devolverDistancia(obtenerMG(), context));
                jugar.tv_mapaFG.setText(EscribirDistancia.devolverDistancia(obtenerFG(), context));
                jugar.mapaDistanciaRecorrida.setText(EscribirDistancia.devolverDistanciaLetra1Cat(locationCambio.distanceTo(locationActual), context));
                Log.e("TAG", "setLocationActual: " + EscribirDistancia.devolverDistancia(obtenerEG(), context) +
                        " " + EscribirDistancia.devolverDistancia(obtenerMG(), context) + " " + EscribirDistancia.devolverDistancia(obtenerFG(), context) + " " + EscribirDistancia.devolverDistanciaLetra1Cat(locationCambio.distanceTo(locationActual), context));
                paloActual = getBolsaPalos().getPalo(Double.valueOf(EscribirDistancia.devolverDistancia(obtenerMG(), context)), numGolpes);
                letraPalo = paloActual.getLetra();
                numeroPalo = paloActual.getNumero();
                jugar.completarDatos(iniciandoPartido, vibar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer getHoyoJuego() {
        return hoyoJuego;
    }

    public Partido getPartido() {
        return partido;
    }

    /**
     * Only stores the number. Unlike setHoyoJuego(Integer), it leaves hoyoActual, hcp, par and
     * numGolpes untouched.
     */
    public void setHoyoJuego(Integer hoyoJuego, boolean iniciando) {
        this.hoyoJuego = hoyoJuego;
    }

    /**
     * Holes are 1-based, so hole n is index n-1 in the first route. A null or out-of-range number
     * throws. Hcp, par and the principal's stroke count are refreshed for the new hole.
     */
    public void setHoyoJuego(Integer hoyoJuego) {
        this.hoyoJuego = hoyoJuego;
        this.hoyoActual = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(hoyoJuego - 1);
        setHcp(((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(hoyoJuego - 1).getHcp());
        setPar(((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(hoyoJuego - 1).getPar());
        setNumGolpes(jugadorPrincipal.getNumGolpesHoyo(hoyoJuego));

    }

    /**
     * The thread reads idPartido and hoyoJuego when it runs, not when it is started.
     */
    private void guardarHoyoBdd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
                conn.actualizarHoyoPartido(idPartido, hoyoJuego);
            }
        }).start();

    }


    public int getJugadorActual() {
        return jugadorActual;
    }

    public void setJugadorActual(int jugadorActual) {
        this.jugadorActual = jugadorActual;
    }

    public Jugador getJugadorPrincipal() {
        return jugadorPrincipal;
    }

    public void setJugadorPrincipal(Jugador jugadorPrincipal) {
        this.jugadorPrincipal = jugadorPrincipal;
    }

    public Jugador getJugadorRojo() {
        return jugadorRojo;
    }

    public Jugador getJugadorVerde() {
        return jugadorVerde;
    }

    public Jugador getJugadorAzul() {
        return jugadorAzul;
    }

    public int getHcp() {
        return hcp;
    }

    public void setHcp(int hcp) {
        this.hcp = hcp;
    }

    public int getPar() {
        return par;
    }

    public void setPar(int par) {
        this.par = par;
    }

    public int getNumGolpes() {
        return numGolpes;
    }

    public void setNumGolpes(int numGolpes) {
        this.numGolpes = numGolpes;
    }

    public float getDistanciaEG() {
        return distanciaEG;
    }

    public void setDistanciaEG(float distanciaEG) {
        this.distanciaEG = distanciaEG;
    }

    public float getDistanciaMG() {
        return distanciaMG;
    }

    public void setDistanciaMG(float distanciaMG) {
        this.distanciaMG = distanciaMG;
    }

    public float getDistanciaFG() {
        return distanciaFG;
    }

    public void setDistanciaFG(float distanciaFG) {
        this.distanciaFG = distanciaFG;
    }

    public Location getLocationCambio() {
        return locationCambio;
    }

    public void setLocationCambio(Location locationCambio) {
        this.locationCambio = locationCambio;
    }

    public String getLetraPalo() {
        return letraPalo;
    }

    public void setLetraPalo(String letraPalo) {
        this.letraPalo = letraPalo;
    }

    public String getNumeroPalo() {
        return numeroPalo;
    }

    public void setNumeroPalo(String numeroPalo) {
        this.numeroPalo = numeroPalo;
    }

    public boolean isEstaCambiadoPalo() {
        return estaCambiadoPalo;
    }

    public Integer getLevel_bat_start() {
        return level_bat_start;
    }

    public void setLevel_bat_start(Integer level_bat_start) {
        this.level_bat_start = level_bat_start;
    }

    public Integer getLevel_bat_end() {
        return level_bat_end;
    }

    public void setLevel_bat_end(Integer level_bat_end) {
        this.level_bat_end = level_bat_end;
    }

    public void setEstaCambiadoPalo(boolean estaCambiadoPalo) {
        this.estaCambiadoPalo = estaCambiadoPalo;
    }

    public float getDistanciaUltimo() {
        return distanciaUltimo;
    }

    public void setDistanciaUltimo(float distanciaUltimo) {
        this.distanciaUltimo = distanciaUltimo;
    }

    /**
     * Without a Jugar screen, setLocationActual only stores the location and updates no labels.
     * numHoyos stays null until calcularScore fills it.
     */
    public ContextoPartido(Integer hoyoJuego, int jugadorActual, Location locationActual,CampoGolf campoGolf,Context context) {
        //inicilizamos el hoyo en el que se juega actualmente
        this.hoyoJuego = hoyoJuego;

        //id del jugador actual
        this.jugadorActual = jugadorActual;

        //localizacion actual
        this.locationActual = locationActual;

        //campo de golf del partido
        this.campoGolf =campoGolf;

        //inicializamos el numero de golpes con 0
        this.numGolpes = 0;

        this.context = context;
    }

    public ContextoPartido(Integer hoyoJuego, int jugadorActual, Location locationActual,CampoGolf campoGolf,Context context,Jugar jugar) {
        //inicilizamos el hoyo en el que se juega actualmente
        this.hoyoJuego = hoyoJuego;

        //id del jugador actual
        this.jugadorActual = jugadorActual;

        //localizacion actual
        this.locationActual = locationActual;

        //campo de golf del partido
        this.campoGolf =campoGolf;

        //inicializamos el numero de golpes con 0
        this.numGolpes = 0;

        this.context = context;
        this.jugar = jugar;
    }

    /**
     * Requires at least four players from the database, used by position: 0 principal, then red,
     * green and blue. Fewer players throws IndexOutOfBoundsException.
     */
    public Partido crearPartido(CampoGolf campoGolf, Integer hoyoInicio, Integer numJugadores, Context context) {
        //creamos el partido y lo introducimos en un bean
        partido = new Partido(campoGolf, hoyoInicio, new Date(), this,((Recorrido) campoGolf.getGolf_recorridos().get(0)).getNum_hoyos());

        //añadimos el grupo
        if (Mikadi.puedoAnotarGrupo(context)) {
            partido.setNombreGrupo(Mikadi.trimString(Preferencias.obtenerGrupo(context)));
        }


        //obtenemos los jugadores
        jugadores = obtenerJugadores();

        //obtenemos el jugador principal y los jugadores rojo, verde y azul (posiciones 0 a 3)
        jugadorPrincipal = jugadores.get(0);
        jugadorRojo = jugadores.get(1);
        jugadorVerde = jugadores.get(2);
        jugadorAzul = jugadores.get(3);

        //recuperamos los palos
        BolsaPalos bolsaPalos = ObtenerPasoBaseDatos(context);

        //seteamos los palos en el jugador principal
        jugadorPrincipal.setBolsaPalos(bolsaPalos);

        return partido;
    }

    private List<Jugador> obtenerJugadores() {
        InteraccionBBDD conn = new InteraccionBBDD(context, "jugador");
        return conn.obtenerJugadores();
    }

    private Jugador obtenerJugadorPrincipal() {
        InteraccionBBDD conn = new InteraccionBBDD(context, "jugador");
        return conn.obtenerJugador();
    }

    /**
     * Clears the field first so a failed read returns null instead of the previous bag.
     */
    public BolsaPalos ObtenerPasoBaseDatos(Context context) {
        bolsaPalos = null;
        InteraccionPalos conn = new InteraccionPalos(context);
        try {
            bolsaPalos = conn.selectPalos();
        } catch (Exception e) {
            Log.d("palos", e.getMessage());
        }
        return bolsaPalos;
    }

    /**
     * Wraps past the last hole to hole 1. Example: with 18 holes, moving on from 18 gives 19 > 18,
     * so the hole becomes 1.
     */
    public void aumentarHoyo() {
        //recuperamos el numero de hoyos
        Integer numHoyos = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getNum_hoyos();
        //sumamos 1
        Integer hoyo = hoyoJuego;
        hoyo++;
        //calculamos el hoyo maximo si es mayor volvemos al 1
        if (hoyo > numHoyos) {
            this.setHoyoJuego(1);
        } else {
            this.setHoyoJuego(hoyo);
        }
        //seteamos el hcp, el par y el numero de golpes
        this.setHcp(((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getHcp());
        this.setPar(((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getPar());
        this.setNumGolpes(this.jugadorPrincipal.getNumGolpesHoyo(this.hoyoJuego));
        recargarPalos();
        // On a hole with no strokes yet, the walked-distance origin is reset to here so the new
        // hole starts at 0.
        if (numGolpes <= 0) {
            this.locationCambio = this.locationActual;
        }

    }

    /**
     * Wraps from hole 1 back to the last hole. Clearing fechaCambioPalo first means the next club
     * change starts a new stroke instead of editing one.
     */
    public void disminuirHoyo() {
        fechaCambioPalo = null;
        //recuperamos el numero de hoyos
        Integer numHoyos = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getNum_hoyos();
        //restamos 1, si estamos en el primero volvemos al ultimo
        Integer hoyo = hoyoJuego;
        if (hoyoJuego <= 1) {
            this.setHoyoJuego(numHoyos);
        } else {
            hoyo--;
            this.setHoyoJuego(hoyo);
        }
        //seteamos el hcp, el par y el numero de golpes
        this.setHcp(((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getHcp());
        this.setPar(((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getPar());
        this.setNumGolpes(this.jugadorPrincipal.getNumGolpesHoyo(this.hoyoJuego));
        recargarPalos();
        if (numGolpes <= 0) {
            this.locationCambio = this.locationActual;
        }
    }

    /**
     * Clears the club-change time so anotarPorPalo adds a fresh stroke, then re-suggests letter
     * and number from the MG distance.
     */
    private void recargarPalos() {
        fechaCambioPalo = null;
        letraPaloSug();
        numeroPaloSug();
    }

    /**
     * Buscamos cual es la localizacion mas cercana al green de entre la
     * localizacion actual y la localizacion CO.
     */
    private LatLng obtenerInicio() {
        //obtenemos la localizacion actual
        Location miLocation = getLocationActual();

        //obtenemos la localizacion CO
        Location locCO = obtenerLocCO();

        //si no estamos cerca
        if (!locationMasCercaCo()) {
            return Mikadi.locationToLatLng(locCO);
        } else {
            return Mikadi.locationToLatLng(miLocation);
        }

    }

    /**
     * Metodo que te devuelve si la localizacion actual esta mas cerca del MG
     * que la localizacion del CO.
     */
    private boolean locationMasCercaCo() {
        //obtenemos la localizacion actual
        Location miLocation = getLocationActual();

        //obtenemos la localizacion CO y MG
        Location locCO = obtenerLocCO();
        Location locMG = obtenerLocMG();

        //obtenemos la distancia MG
        float locationDistanceToMG = miLocation.distanceTo(locMG);

        //obtenemos la distancia entre CO y MG
        float locationCODistanceToMG = locCO.distanceTo(locMG) + Mikadi.CHA_DISTANCIASALIENDO;

        //si la distancia a MG es menor que la distancia entre CO y MG
        //estamos mas cerca del CO
        if (locationDistanceToMG <= locationCODistanceToMG) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Obtiene la distancia desde el punto de inicio del jugador hasta el punto
     * EG
     *
     * @return distancia EG
     */
    public Float obtenerEG() {

        Location locationInicio = Mikadi.genererarLocation(obtenerInicio());
        //creamos un location para obtener la localizacion
        Location location = new Location("EG");

        try {
            //obtenemos de la clase el latitud y longitud del recorrido actual y
            //el hoyo buscado
            Double lat = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(0).getLatitud();
            Double lon = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(0).getLongitud();

            //cargamos los valores en el location
            location.setLatitude(lat);
            location.setLongitude(lon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //calculamos la distancia entre la ubicacion de inicio y el eg del hoyo
        float distancia = locationInicio.distanceTo(location);

        return distancia;
    }

    /**
     * Obtiene la distancia desde el punto de inicio del jugador hasta el punto
     * MG
     *
     * @return distancia MG
     */
    public Float obtenerMG() {

        Location locationInicio = Mikadi.genererarLocation(obtenerInicio());
        //creamos un location para obtener la localizacion
        Location location = new Location("MG");

        try {

            //obtenemos de la clase el latitud y longitud del recorrido actual y
            //el hoyo buscado
            Double lat = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(1).getLatitud();
            Double lon = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(1).getLongitud();

            //cargamos los valores en el location
            location.setLatitude(lat);
            location.setLongitude(lon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //calculamos la distancia entre la ubicacion de inicio y el mg del hoyo
        float distancia = locationInicio.distanceTo(location);

        return distancia;
    }

    /**
     * Obtiene la distancia desde la posicion actual del jugador hasta el punto
     * CO
     *
     * @return distancia CO
     */
    public Float obtenerCO() {

        //creamos un location para obtener la localizacion
        Location location = new Location("CO");

        try {
            //obtenemos de la clase el latitud y longitud del recorrido actual y
            //el hoyo buscado
            Double lat = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(3).getLatitud();
            Double lon = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(3).getLongitud();

            //cargamos los valores en el location
            location.setLatitude(lat);
            location.setLongitude(lon);
        } catch (Exception r) {
            r.printStackTrace();
        }

        //calculamos la distancia entre la ubicacion actual y el co del hoyo
        float distancia = locationActual.distanceTo(location);

        return distancia;
    }

    public Float obtenerFI() {

        Location locationInicio = Mikadi.genererarLocation(obtenerInicio());
        //creamos un location para obtener la localizacion
        Location location = new Location("FI");

        try {
            //obtenemos de la clase el latitud y longitud del recorrido actual y
            //el hoyo buscado
            Double lat = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(4).getLatitud();
            Double lon = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(4).getLongitud();

            //cargamos los valores en el location
            location.setLatitude(lat);
            location.setLongitude(lon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //calculamos la distancia entre la ubicacion de inicio y el fi del hoyo
        float distancia = locationInicio.distanceTo(location);

        return distancia;
    }

    public Float obtenerBK() {

        //creamos un location para obtener la localizacion
        Location location = new Location("BK");

        try {

            //obtenemos de la clase el latitud y longitud del recorrido actual y
            //el hoyo buscado
            Double lat = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(5).getLatitud();
            Double lon = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(5).getLongitud();

            //cargamos los valores en el location
            location.setLatitude(lat);
            location.setLongitude(lon);
        } catch (Exception w) {
            w.printStackTrace();
        }

        //calculamos la distancia entre la ubicacion actual y el bk del hoyo
        float distancia = locationActual.distanceTo(location);

        return distancia;
    }

    /**
     * Obtiene la distancia desde el punto de inicio del jugador hasta el punto
     * FG
     *
     * @return distancia FG
     */
    public Float obtenerFG() {

        Location locationInicio = Mikadi.genererarLocation(obtenerInicio());
        //creamos un location para obtener la localizacion
        Location location = new Location("FG");

        try {

            //obtenemos de la clase el latitud y longitud del recorrido actual y
            //el hoyo buscado
            Double lat = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(2).getLatitud();
            Double lon = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(2).getLongitud();

            //cargamos los valores en el location
            location.setLatitude(lat);
            location.setLongitude(lon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //calculamos la distancia entre la ubicacion de inicio y el fg del hoyo
        float distancia = locationInicio.distanceTo(location);

        return distancia;
    }

    public Location obtenerLocEG() {

        //creamos un location para obtener la localizacion
        Location location = new Location("EG");

        try {
            //obtenemos de la clase el latitud y longitud del recorrido actual y
            //el hoyo buscado
            Double lat = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(0).getLatitud();
            Double lon = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(0).getLongitud();

            //cargamos los valores en el location
            location.setLatitude(lat);
            location.setLongitude(lon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    public Location obtenerLocMG() {

        //creamos un location para obtener la localizacion
        Location location = new Location("MG");

        try {
            //obtenemos de la clase el latitud y longitud del recorrido actual y
            //el hoyo buscado
            Double lat = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(1).getLatitud();
            Double lon = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(1).getLongitud();

            //cargamos los valores en el location
            location.setLatitude(lat);
            location.setLongitude(lon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    public Location obtenerLocFI() {

        //creamos un location para obtener la localizacion
        Location location = new Location("FI");

        try {
            //obtenemos de la clase el latitud y longitud del recorrido actual y
            //el hoyo buscado
            Double lat = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(4).getLatitud();
            Double lon = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(4).getLongitud();

            //cargamos los valores en el location
            location.setLatitude(lat);
            location.setLongitude(lon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    public Location obtenerLocBK() {

        //creamos un location para obtener la localizacion
        Location location = new Location("BK");

        try {
            //obtenemos de la clase el latitud y longitud del recorrido actual y
            //el hoyo buscado
            Double lat = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(5).getLatitud();
            Double lon = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(5).getLongitud();

            //cargamos los valores en el location
            location.setLatitude(lat);
            location.setLongitude(lon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    public Location obtenerLocFG() {

        //creamos un location para obtener la localizacion
        Location location = new Location("FG");

        try {

            //obtenemos de la clase el latitud y longitud del recorrido actual y
            //el hoyo buscado
            Double lat = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(2).getLatitud();
            Double lon = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(2).getLongitud();

            //cargamos los valores en el location
            location.setLatitude(lat);
            location.setLongitude(lon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    public Location obtenerLocCO() {

        //creamos un location para obtener la localizacion
        Location location = new Location("CO");


        try {

            //obtenemos de la clase el latitud y longitud del recorrido actual y
            //el hoyo buscado
            Double lat = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(3).getLatitud();
            Double lon = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones().get(3).getLongitud();

            //cargamos los valores en el location
            location.setLatitude(lat);
            location.setLongitude(lon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    /**
     * Looks up the CS point by type rather than by position. If several match, the last one wins;
     * if none match, null is returned.
     */
    public Location obtenerLocCS() {

        //creamos un location para obtener la localizacion
        Location location = null;

        //obtenemos las localizaciones del hoyo
        List<Localizaciones> localizaciones = campoGolf.getGolf_recorridos().get(0).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones();

        //vamos recorriendo las localizaciones del hoyo
        for (Localizaciones loc : localizaciones) {

            //seleccionamos la localizacion CS
            if (loc.getTipo().equals("CS")) {
                location = new Location("CS");

                //obtenemos de la clase el latitud y longitud del recorrido actual y
                //el hoyo buscado
                Double lat = loc.getLatitud();
                Double lon = loc.getLongitud();

                //cargamos los valores en el location
                location.setLatitude(lat);
                location.setLongitude(lon);
            }

        }


        return location;
    }

    /**
     * Stops at the first location of type "CS".
     */
    public boolean hoyoTieneCS() {

        //obtenemos las localizaciones del hoyo
        List<Localizaciones> localizaciones = campoGolf.getGolf_recorridos().get(0).getHoyos().get(this.hoyoJuego - 1).getLocalizaciones();

        //vamos recorriendo las localizaciones del hoyo
        for (Localizaciones loc : localizaciones) {

            //seleccionamos la localizacion CS
            if (loc.getTipo().equals("CS")) {
                return true;
            }

        }

        //si ninguna tiene CS devolvemos false
        return false;
    }


    /**
     * Returns null without recording anything once numGolpes reaches Mikadi.NUMMAXGOLES. Stored
     * coordinates come from the GpsLocation singleton, while generarGolpe measures from
     * locationActual.
     */
    public Golpe anotarGolpe(Long idPartidoNuevo, Context context) {

        //si el numero de golpes es mayor o igual que el numero maximo de golpes
        //no dejamos anotar mas
        if (numGolpes >= Mikadi.NUMMAXGOLES) {
            return null;
        }
        //obtenemos la posicion actual
        GpsLocation gpsLocation = GpsLocation.getInstance();
        Location location = gpsLocation.getLocation();

        //se crea el objeto coordenadas con latitud y longitud
        Coordenadas coordenadas = new Coordenadas(location.getLatitude(), location.getLongitude());
        Double distanciaMG = obtenerMG().doubleValue();

        //se obtiene el id del palo
        Integer idPalo = jugadorPrincipal.getBolsaPalos().obtenerKeyPalo( getLetraPalo(), getNumeroPalo());
        Palo palo = jugadorPrincipal.getBolsaPalos().getPalo(idPalo);

        //se crea el golpe con las coordenadas, el hoyo actual y el palo
        Golpe golpe = generarGolpe(coordenadas, hoyoJuego, palo);

        //actualizamos la distancia del primer golpe de la lista
        if (this.jugadorPrincipal.getGolpeEnHoyo() != null && this.jugadorPrincipal.getGolpeEnHoyo().getListaGolpes() != null && !this.jugadorPrincipal.getGolpeEnHoyo().getListaGolpes().isEmpty()) {
            // Keeps only digits and dots from the formatted walked distance, and the remainder
            // must parse as an Integer. It is written on the first stroke in the principal's list.
            this.jugadorPrincipal.getGolpeEnHoyo().getListaGolpes().get(0).setDistanciaUltimoGolpe(Integer.valueOf(EscribirDistancia.devolverDistanciaLetra1Cat(locationCambio.distanceTo(locationActual), context).replaceAll("[^0-9\\.]", "")));
        }

        //esto lo solucionamos pq el ultimo golpe no haya kilometros
        golpe.setDistanciaUltimoGolpe(0);
        jugadorPrincipal.addGolpe(golpe);

        //actualizamos el numero de golpes
        this.numGolpes = jugadorPrincipal.getNumGolpesHoyo(hoyoJuego);

        //actualizamos la localizacion del cambio de posicion a la actual
        this.locationCambio = this.locationActual;

        return golpe;
    }

    /**
     * Does nothing for a player without strokes on the current hole.
     */
    public void borrarGolpeTee(Jugador jugadorTee) {
        //si no hay golpes no hace nada
        int numGolpes = jugadorTee.getNumGolpesHoyo(hoyoJuego);
        if (numGolpes <= 0){
            return;
        }

        jugadorTee.removeUltimo(hoyoJuego);

    }

    /**
     * A player's first entry on a hole records par strokes at once, and later entries add one.
     * Example: on a par 4 with no strokes yet, 4 strokes are added.
     */
    public void anotarGolpeTee(Jugador jugadorTee) {

        //obtenemos los golpes
        int golpesHoyo = jugadorTee.getNumGolpesHoyo(hoyoJuego);

        //si es el primer golpe se da la cantidad igual al par
        if (golpesHoyo <= 0) {
            anotarGolpePar(jugadorTee, getPar());

            //si no se da solo un golpe
        } else {
            anotarGolpePar(jugadorTee, 1);
        }

    }

    /**
     * Same par-on-first-entry rule for the principal, but through anotarGolpe, so each stroke
     * obeys the NUMMAXGOLES cap and may stop early.
     */
    public void anotarGolpeTeeJugador() {
        Jugador jugadorTee = getJugadorPrincipal();
        //obtenemos los golpes
        int golpesHoyo = jugadorTee.getNumGolpesHoyo(hoyoJuego);

        //si es el primer golpe se da la cantidad igual al par
        if (golpesHoyo <= 0) {

            for (int i = 0; i < getPar(); i++) {
                anotarGolpe(getIdPartido(), context);
            }

            //si no se da solo un golpe
        } else {
            anotarGolpe(getIdPartido(), context);
        }



    }

    /**
     * Metodo que introduce los golpes
     *
     * @param golpesAnotar numero de golpes a anotar
     */
    private void anotarGolpePar(Jugador jugadorTee, int golpesAnotar) {


        //creamos los n golpes
        for (int i = 0; i < golpesAnotar; i++) {
            //generamos las coordenadas
            Coordenadas coordenadas = new Coordenadas(locationActual.getLatitude(), locationActual.getLongitude());
            Double distancia = obtenerMG().doubleValue();

            //generamos el palo
            Palo palo = this.jugadorPrincipal.getBolsaPalos().getPalo(distancia, numGolpes);
            //generamos el golpe y lo ponemos en la lista de golpesHoyo
            Golpe golpe = generarGolpe(coordenadas, this.hoyoJuego, palo);
            jugadorTee.addGolpe(golpe);

        }

    }

    /**
     * The first stroke of a hole has no predecessor. Later strokes store the rounded meters from
     * the principal's last stroke on this hole, even when the stroke is for another player.
     * Example: 152.6 m is stored as 153.
     */
    private Golpe generarGolpe(Coordenadas coordenadas, Integer hoyoJuego, Palo palo) {
        //si es el primer golpe dejamos que cree un golpe normal
        if (this.numGolpes <= 0) {
            return new Golpe(coordenadas, hoyoJuego, palo);

        } else {
            //sino obtenemos la localizacion anterior y calculamos la distancia
            Golpe ultimoGolpeHoyo = jugadorPrincipal.obtenerGolpesHoyo().obtenerUltimoGolpeHoyo(hoyoJuego);
            Location targetLocation = new Location("");
            targetLocation.setLatitude(ultimoGolpeHoyo.getCoordenadas().getLat());
            targetLocation.setLongitude(ultimoGolpeHoyo.getCoordenadas().getLng());
            float distanceInMeters = targetLocation.distanceTo(locationActual);

            //creamos el golpe con los metros que hay desde el anterior
            return new Golpe(coordenadas, hoyoJuego, palo, Math.round(distanceInMeters));
        }

    }

    /**
     * The game row is inserted synchronously first because the stroke thread below reads
     * idPartido. Starting the thread before this assignment would store strokes under a null id.
     */
    public void crearPartidoBdd() {
        //primero creamos el partido en la base de datos

        InteraccionBBDD interaccionBBDD = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
        List<Integer> infoPartido = calcularInfoPartido();
        idPartido = interaccionBBDD.insertarPartido(partido, hoyoJuego, infoPartido.get(0), infoPartido.get(1), infoPartido.get(2));
        this.setIdPartido(idPartido);
        insertarGolpesBDD();
    }

    /**
     * Runs off the calling thread and returns at once. Strokes marked as deleted are skipped, and
     * each inserted stroke receives its database id from this background thread.
     */
    public void insertarGolpesBDD() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int numJugadores = jugadores.size();
                for (int i = 0; i < numJugadores; i++) {
                    List<Golpe> listaGolpes = jugadores.get(i).getGolpeEnHoyo().getListaGolpes();
                    for (Golpe golpe : listaGolpes) {
                        if (!golpe.isBorrado()) {
                            InteraccionBBDD interaccionBBDD = new InteraccionBBDD(context, UtlidadesGolpes.TABLA_GOLPES);
                            Long idGolpe = interaccionBBDD.insertarGolpe(idPartido, golpe, jugadores.get(i).getIdJugador());
                            golpe.setIdGolpe(idGolpe);
                        }
                    }
                }

            }
        }).start();

    }

    /**
     * Tries an update first and inserts only when no row was affected, so new strokes get an id.
     * Unlike insertarGolpesBDD, deleted strokes are also written here.
     */
    public void actualizarGolpesBdd() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                int numJugadores = jugadores.size();
                for (int i = 0; i < numJugadores; i++) {
                    List<Golpe> listaGolpes = jugadores.get(i).getGolpeEnHoyo().getListaGolpes();
                    InteraccionBBDD interaccionBBDD = new InteraccionBBDD(context, UtlidadesGolpes.TABLA_GOLPES);
                    for (Golpe golpe : listaGolpes) {

                        //si no se ha actualizado ningun golpe se inserta
                        Integer idGolpes = interaccionBBDD.actualizarGolpe(idPartido, golpe);
                        if (idGolpes == 0) {
                            golpe.setIdGolpe(interaccionBBDD.insertarGolpe(idPartido, golpe, jugadores.get(i).getIdJugador()));
                        }
                    }

                    interaccionBBDD.cerrarConexion();
                }

            }
        }).start();

    }

    public void actualizarPartidoBdd() {
        //actualizamos los datos del partido
        InteraccionBBDD interaccionBBDD = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
        List<Integer> infoPartido = calcularInfoPartido();
        interaccionBBDD.actualizarPartido(infoPartido.get(0), infoPartido.get(1), idPartido, infoPartido.get(2));

        //actualizamos los golpes
        actualizarGolpesBdd();
    }

    /**
     * The order of this list is score, total strokes, holes played. insertarPartido and
     * actualizarPartido read it by position, and actualizarPartido takes the id between the second
     * and third values.
     */
    private List<Integer> calcularInfoPartido() {
        Integer score = calcularScore();
        Integer numGolpesTotales = jugadorPrincipal.getNumTotalGolpes();
        Integer hoyosJugados = jugadorPrincipal.hoyosJugados();
        List<Integer> list = new ArrayList<>();
        list.add(score);
        list.add(numGolpesTotales);
        list.add(hoyosJugados);
        return list;
    }

    private void actualizarinfoPartido() {
        //cargamos los datos del partido actualizados y los amcenamos en la base de datos
        Integer score = calcularScore();
        Integer numGolpesTotales = jugadorPrincipal.getNumTotalGolpes();
        Integer hoyosJugados = jugadorPrincipal.hoyosJugados();

        InteraccionBBDD interaccionBBDD2 = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
        interaccionBBDD2.actualizarPartido(score, numGolpesTotales, idPartido, hoyosJugados);
    }


    /**
     * Metodo encargado de calcular el score del jugador principal
     *
     * @return golpes jugados - par de los golpes jugados
     */
    public Integer calcularScore() {
        // Only holes with at least one stroke count. Example: 6 strokes on a par 4 gives +2, 2 on
        // a par 3 gives -1, and an unplayed par 5 is ignored, for a total of +1.
        Integer score = 0;

        // numHoyos is filled lazily from the first course route. The route must hold at least
        // numHoyos holes or get(i) throws.
        if (numHoyos == null) {
            numHoyos = (((Recorrido) campoGolf.getGolf_recorridos().get(0)).getNum_hoyos());
        }
        //recorremos todos los hoyos
        for (int i = 0; i < numHoyos; i++) {

            Integer golpesHoyo = jugadorPrincipal.getNumGolpesHoyo(i + 1);
            Integer parHoyo = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(i).getPar();

            if (golpesHoyo > 0) {
                //calculamos el score y lo añadimos al total
                Integer scoreAux = golpesHoyo - parHoyo;
                score = score + scoreAux;
            }

        }
        return score;
    }


    /**
     * Metodo encargado de calcular el score de un juagador
     *
     * @return golpes jugados - par de los golpes jugados
     */
    public String calcularScore(Jugador jugador) {
        Integer score = 0;

        if (numHoyos == null) {
            numHoyos = (((Recorrido) campoGolf.getGolf_recorridos().get(0)).getNum_hoyos());
        }
        //recorremos todos los hoyos
        for (int i = 0; i < numHoyos; i++) {

            Integer golpesHoyo = jugador.getNumGolpesHoyo(i + 1);
            Integer parHoyo = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(i).getPar();

            if (golpesHoyo > 0) {
                //calculamos el score y lo añadimos al total
                Integer scoreAux = golpesHoyo - parHoyo;
                score = score + scoreAux;
            }
        }
        // Only positive scores get an explicit "+". Zero stays "0", and negatives already carry
        // "-" from String.valueOf.
        if (score > 0) {
            return "+" + score;
        } else {
            return String.valueOf(score);
        }

    }



    /**
     * Rebuilds the strokes of the stored game from the database. idPartido, jugadores, bolsaPalos
     * and campoGolf must already be set. hoyoJuego is overwritten by every row read, so the last
     * row wins.
     */
    public void recuperarPartido() throws JSONException {
        InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
        ListaDatosRecorrido recorridos = new ListaDatosRecorrido();

        JSONArray partido = conn.selectPartidoPorId(idPartido.toString());

        for (int i = 0; i < partido.length(); i++) {
            List<CampoGolf> camposGolf = new ArrayList<CampoGolf>();
            JSONObject jsn = partido.getJSONObject(i);
            String nombre = jsn.getString("nombre");
            hoyoJuego = jsn.getInt("hoyoJuego");
            JSONArray golpes = jsn.getJSONArray("golpes");

            for (int b = 0; b < golpes.length(); b++) {
                JSONObject jsonGolpe = golpes.getJSONObject(b);
                Integer idGolpeInt = jsonGolpe.getInt("id_golpe");
                Long idGolpe = new Long(idGolpeInt);
                Integer idJugador = jsonGolpe.getInt("id_jugador");


                Integer idPalo = jsonGolpe.getInt("id_palo");
                Integer hoyo = jsonGolpe.getInt("hoyo");
                Double latGolpe = jsonGolpe.getDouble("latitud");
                Double lngGolpe = jsonGolpe.getDouble("longitud");
                String borrado = jsonGolpe.getString("borrado");
                String align = jsonGolpe.getString(UtlidadesGolpes.GOLPES_ALINEACION);
                String area = jsonGolpe.getString(UtlidadesGolpes.GOLPES_ZONA_CAMPO);
                Integer distanciaUltimo = jsonGolpe.getInt(UtlidadesGolpes.GOLPES_DISTANCIAULTIMO);

                boolean borradoB;

                // Any text containing "0" counts as not deleted, so "0", "10" and "false0" all
                // give false.
                if (borrado.contains("0")) {
                    borradoB = false;
                } else {
                    borradoB = true;
                }

                //coordenadas del golpe
                Coordenadas coordenadas = new Coordenadas(latGolpe, lngGolpe);
                //recuperamos los datos de la base de datos
                Jugador jugador = jugadores.get(idJugador);
                Palo palo = bolsaPalos.getPalo(idPalo);

                //creamos el golpe y lo añadimos a la lista
                Golpe golpe = new Golpe(coordenadas, hoyo, palo, borradoB, idGolpe, distanciaUltimo);
                golpe.setArea(area);
                golpe.setAlign(align);
                golpe.setJugador(jugador);
                jugador.addGolpe(golpe);
            }
        }
        conn.cerrarConexion();
        // Recounted from the rebuilt strokes so the cached counter matches the restored hole.
        numGolpes = jugadorPrincipal.getNumGolpesHoyo(hoyoJuego);
    }

    /**
     * The guard uses the cached numGolpes, which must be current for the hole. Map markers are
     * redrawn only when a Jugar screen is attached.
     */
    public void borrarGolpe(Context context) {
        //si no hay golpes no hace nada
        if (numGolpes == 0) {
            return;
        }

        //se borra el ultimo golpe
        jugadorPrincipal.removeUltimo(hoyoJuego);
        //actualizamos las variables globales
        numGolpes = jugadorPrincipal.getNumGolpesHoyo(hoyoJuego);
        if (this.getJugar() != null) {
            this.getJugar().getMapaJugar().generarMarcadoresGolpes();
        }
    }

    private void borrarInfoGolpesBDD(final Golpe golpeBorrado) {
    }


    /**
     * Metodo que te sea siguente un palo de tu bolsa de palos
     */
    public void aumentarPalo() {
        Integer keyPalo = jugadorPrincipal.getBolsaPalos().obtenerKeyPalo(letraPalo, numeroPalo);
        //aumentamos el palo
        Palo palo = jugadorPrincipal.getBolsaPalos().obtenerKeyPalaSig(keyPalo);
        if (palo == null) {
            return;
        }
        paloActual = palo;
        //seteamos el numero y la letra del palo nuevo
        numeroPalo = palo.getNumero();
        letraPalo = palo.getLetra();


    }

    /**
     * Metodo que te devuelva el palo anterior de tu bolsa de palos.
     */
    public void bajarPalo() {
        Integer keyPalo = jugadorPrincipal.getBolsaPalos().obtenerKeyPalo(letraPalo, numeroPalo);
        Palo palo = jugadorPrincipal.getBolsaPalos().obtenerKeyPalaAnte(keyPalo);
        if (palo == null) {
            return;
        }
        numeroPalo = palo.getNumero();
        letraPalo = palo.getLetra();
        paloActual = palo;

    }

    /**
     * Metodo que anota un palo en la lista de golpes en el hoyo acutal.
     *
     * @param palo Palo a anotar.
     */
    private void anotarPorPalo(Palo palo) {
        //obtenemos la hora actual y la anterior
        Date cambio = new Date();

        //si es el primer cambio o ha pasado mas de un minuto se introduce el palo
        if (fechaCambioPalo == null || addMinutes(fechaCambioPalo, 1).before(cambio)) {
            fechaCambioPalo = new Date();
            ultimoGolpe = anotarGolpePalo(palo.getId());
        }
        //en caso contrario se modifica el anterior
        else {
            jugadorPrincipal.modificarGolpe(hoyoJuego, palo);
        }

        //seteamos la localizacion del el ultimo cambio
        locationCambio = locationActual;

    }


    /**
     * A null date is passed through as null.
     */
    private Date addMinutes(Date date, int amount) {
        if (date == null) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, amount);
        return calendar.getTime();
    }

    /**
     * Anotar un palo en la lista de golpes del hoyo actual.
     *
     * @param id Palo de la pulsera
     */
    private Integer anotarGolpePalo(int id) {
        //generamos las coordenadas
        Coordenadas coordenadas = new Coordenadas(locationActual.getLatitude(), locationActual.getLongitude());
        //obtenemos el palo
        Palo palo = jugadorPrincipal.getBolsaPalos().getPalo(id);
        //generamos el golpe y lo ponemos en la lista de golpesHoyo
        Golpe golpe = new Golpe(coordenadas, hoyoJuego, palo);
        // Inserts at index getSizeGolpes, which is the current end of the list.
        Integer ultimoGolpe = jugadorPrincipal.addGolpeReturn(jugadorPrincipal.getSizeGolpes(), golpe);
        numGolpes = jugadorPrincipal.getNumGolpesHoyo(hoyoJuego);


        return ultimoGolpe;
    }

    /**
     * Anotar un palo en la lista de golpes del hoyo actual.
     *
     * @param tagContent Palo de la pulsera
     */
    public void anotarGolpeNfc(String tagContent) {
        //generamos las coordenadas
        Coordenadas coordenadas = new Coordenadas(locationActual.getLatitude(), locationActual.getLongitude());
        //obtenemos el palo
        Palo palo = jugadorPrincipal.getBolsaPalos().getPalo(tagContent);

        Golpe golpe = new Golpe(coordenadas, hoyoJuego, palo);
        //Llamamos a la función
        jugadorPrincipal.addGolpe(golpe);

        //seteamos el palo nuevo
        letraPalo = palo.getLetra();
        numeroPalo = palo.getNumero();
        numGolpes = jugadorPrincipal.getNumGolpesHoyo(hoyoJuego);

        //actualizamos la posicion actual
        locationCambio = locationActual;
    }

    /**
     * Metodo que calcula la letra del palo sugerido con la distancia del
     * green.
     */
    public void letraPaloSug() {
        // Failures are only logged, which leaves letraPalo as it was.
        try {
            //obtenemos la distancia hasta el punto MG y buscamos el palo
            //el palo buscado con la distancia MG del jugador
            Double distancia = obtenerMG().doubleValue();
            Palo palo = jugadorPrincipal.getBolsaPalos().getPalo(distancia, numGolpes);
            letraPalo = palo.getLetra();
        } catch (Exception e) {
            Log.d("fdsafdsa", "fdsa");
        }


    }

    /**
     * Metodo que calcula el numero de palo sugerido con la distancia del
     * green.
     */
    public void numeroPaloSug() {
        //obtenemos la distancia hasta el punto MG y buscamos el palo
        //el palo buscado con la distancia MG del jugador
        Double distancia = obtenerMG().doubleValue();
        Palo palo = jugadorPrincipal.getBolsaPalos().getPalo(distancia, numGolpes);
        numeroPalo = palo.getNumero();
    }

    /**
     * 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor read for read, because Parcel values
     * carry no names. Adding, removing or reordering a field on one side only shifts every later
     * read. jugar, context and the red, green and blue players are not written, so they are null
     * after unparceling until set again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (hoyoJuego == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(hoyoJuego);
        }
        dest.writeInt(jugadorActual);
        dest.writeValue(jugadorPrincipal);
        dest.writeValue(partido);
        dest.writeInt(hcp);
        dest.writeInt(par);
        dest.writeInt(numGolpes);
        dest.writeFloat(distanciaEG);
        dest.writeFloat(distanciaMG);
        dest.writeFloat(distanciaFG);
        dest.writeValue(locationActual);
        dest.writeValue(locationCambio);
        dest.writeFloat(distanciaUltimo);
        dest.writeValue(campoGolf);
        dest.writeString(letraPalo);
        dest.writeString(numeroPalo);
        // A null date is sent as -1, and the reader turns -1 back into null.
        dest.writeLong(fechaCambioPalo != null ? fechaCambioPalo.getTime() : -1);
        dest.writeByte((byte) (estaCambiadoPalo ? 0x01 : 0x00));
        if (ultimoGolpe == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(ultimoGolpe);
        }
        dest.writeValue(bolsaPalos);
        dest.writeValue(idPartido);
        dest.writeValue(jugadores);
        dest.writeValue(numHoyos);
    }

    /**
     * Required by Parcelable to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<ContextoPartido> CREATOR = new Parcelable.Creator<ContextoPartido>() {
        @Override
        public ContextoPartido createFromParcel(Parcel in) {
            return new ContextoPartido(in);
        }

        @Override
        public ContextoPartido[] newArray(int size) {
            return new ContextoPartido[size];
        }
    };
}
