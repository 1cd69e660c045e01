/*
 * Draws the results of one golf hole on a Google map and keeps a set of text views in step with
 * it. The current hole number, hoyoJuego, is the shared state: the four location getters, the text
 * update and the shot filter all read that hole from the first route of the course.
 * generarMarcadores creates the four fixed markers, fills the texts and frames the camera.
 * generarGolpes adds one marker per undeleted shot of the hole, joined by a white polyline.
 * aumentarHoyo and bajarHoyo change the hole and redraw through actualizarMapa, so
 * generarMarcadores must run first because that path moves the existing markers.
 */
package es.cyvovel.mikadi.modelo.dispositivos.mapa;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import es.cyvovel.mikadi.Mapa;
import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.Resultados;
import es.cyvovel.mikadi.font.TitilliumBold;
import es.cyvovel.mikadi.modelo.beans.BolsaPalos;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.Coordenadas;
import es.cyvovel.mikadi.modelo.beans.EscribirDistancia;
import es.cyvovel.mikadi.modelo.beans.Hoyos;
import es.cyvovel.mikadi.modelo.beans.Localizaciones;
import es.cyvovel.mikadi.modelo.beans.Palo;
import es.cyvovel.mikadi.modelo.beans.Recorrido;
import es.cyvovel.mikadi.modelo.dao.Palos.InteraccionPalos;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultadosMapa{


    private Activity activity;
    private Context context;
    private GoogleMap mMap;
    /**
     * Recorded shots; each entry is read for the keys hoyo, id_palo, latitud, longitud and
     * borrado, and entries are taken in array order.
     */
    private JSONArray golpes;
    private CampoGolf campoGolf;
    /**
     * Fixed markers for the hole's four locations at indices 0 to 3 (EG, MG, FG, CO); only MG and
     * CO are left visible after creation.
     */
    private Marker marcadorEG;
    private Marker marcadorMG;
    private Marker marcadorFG;
    private Marker marcadorCO;
    private TextView tvMapaEG;
    private TextView tvMapaMG;
    private TextView tvMapaFG;
    private TextView mapa_golpesHoyo;
    /**
     * Markers of the current hole's drawn shots; rebuilt on every generarGolpes call and used as
     * the source of the polyline's points.
     */
    private List<Marker> listaMarcadoresGolpes;
    private List<Polyline> listPolylineGolpes;
    /**
     * Club bag loaded once in the constructor; null if the database read failed.
     */
    private BolsaPalos bolsaPalos;
    private TitilliumBold tv_textoBotonesMapaHoyo;
    private TitilliumBold tv_textoBotonesMapaHcp;
    private TitilliumBold tv_textoBotonesMapaPar;
    /**
     * Current hole, 1-based: every lookup uses index hoyoJuego-1 into the first route's hole list,
     * and aumentarHoyo and bajarHoyo keep it between 1 and the route's hole count.
     */
    private int hoyoJuego=1;
    private Polyline polyline;
    /**
     * Line through the shot markers; kept so the previous one can be removed before a new one is
     * drawn.
     */
    private Polyline polylineGolpes = null;
    private Marker markerPoly1,markerPoly2 = null;
    private Marker markerPolyCentro = null;
    private boolean isPulsadoMapa = false;
    private Location locationCentro;

    public ResultadosMapa(Context context, GoogleMap map, Activity activity, CampoGolf campoGolf, JSONArray golpes, TextView tvMapaEG, TextView tvMapaMG, TextView tvMapaFG, TitilliumBold tv_textoBotonesMapaHoyo, TitilliumBold tv_textoBotonesMapaHcp, TitilliumBold tv_textoBotonesMapaPar, TextView mapa_golpesHoyo) {
        this.context = context;
        this.activity = activity;
        this.mMap = map;

        this.campoGolf = campoGolf;
        // Loads the clubs here so generarGolpes can resolve each shot's id_palo.
        this.bolsaPalos = ObtenerPasoBaseDatos(context);

        this.golpes = golpes;
        this.tvMapaEG = tvMapaEG;
        this.tvMapaMG = tvMapaMG;
        this.tvMapaFG = tvMapaFG;
        this.tv_textoBotonesMapaHoyo = tv_textoBotonesMapaHoyo;
        this.tv_textoBotonesMapaHcp = tv_textoBotonesMapaHcp;
        this.tv_textoBotonesMapaPar = tv_textoBotonesMapaPar;
        this.mapa_golpesHoyo = mapa_golpesHoyo;
    }


    /**
     * Creates the four fixed markers at the current hole's locations, hides EG and FG, then frames
     * CO and FG and fills the text views; call this once before changing holes.
     */
    public void generarMarcadores(){
        CampoGolf campoGolf = this.campoGolf;
        //Obengo las localizaciones que he ido pasando por paramentros de CampoGolf.

        //Genero los 4 markers (marcadorEG,marcadorMG,FS,marcadorCO) el "nombre" le podemos dar al que queramos.
        marcadorEG = crearMarcador(obtenerLocEG(), null, null, R.layout.custom_marker_layout_eg_limpio, false, "EG");
        marcadorMG = crearMarcador(obtenerLocMG(), null, null, R.layout.custom_maker_layout_mg, false, "MG");
        marcadorFG = crearMarcador(obtenerLocFG(), null, null, R.layout.custom_marker_layout_fg_limpio, false, "FG");
        marcadorCO = crearMarcador(obtenerLocCO(), null, null, R.layout.custom_maker_layout_co, false, "CO");
        // EG and FG exist but stay hidden, and actualizoMarcadoresMapa still moves them on every
        // hole change.
        marcadorEG.setVisible(false);
        marcadorFG.setVisible(false);



        //Centro camara en referencia al marcadorCO y FG.
        centrarCamara(obtenerLocCO(),obtenerLocFG());
        actualizarDatosTv();
    }

    private void actualizarDatosTv(){
        // Holds the hole's handicap (getHcp), which is shown on the Hcp button.
        int golpesTrasNGolpes = campoGolf.getGolf_recorridos().get(0).getHoyos().get(hoyoJuego-1).getHcp();
        int par = campoGolf.getGolf_recorridos().get(0).getHoyos().get(hoyoJuego-1).getPar();
        tv_textoBotonesMapaHoyo.setText(""+hoyoJuego);
        tv_textoBotonesMapaHcp.setText(""+golpesTrasNGolpes);
        tv_textoBotonesMapaPar.setText(""+par);
        // Each distance is measured in metres from CO to the other point with Location.distanceTo
        // and then formatted by EscribirDistancia.
        tvMapaEG.setText(EscribirDistancia.devolverDistancia(obtenerLocCO().distanceTo(obtenerLocEG()),context));
        tvMapaMG.setText(EscribirDistancia.devolverDistancia(obtenerLocCO().distanceTo(obtenerLocMG()),context));
        tvMapaFG.setText(EscribirDistancia.devolverDistancia(obtenerLocCO().distanceTo(obtenerLocFG()),context));
        // A JSON error in the shot count is only printed, so the other views keep the values set
        // above.
        try {
            mapa_golpesHoyo.setText(""+ Resultados.numGolpeHoyo(golpes, hoyoJuego));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves the camera without animation to the midpoint of the two points. It is rotated so the
     * start-to-end direction points up, at a zoom chosen from half their distance.
     */
    public void centrarCamara(Location locationInicial, Location locationFinal) {

        Float bearing = bearing(locationInicial, locationFinal);

        CameraPosition oldPos = mMap.getCameraPosition();
        int zoom;
        //Creo un un punto medio entre el CO y FG para poder usarlo como punto de referencia cuando generemos el CIRCULO
        LatLng latLongPuntoMeidio = midPoint(locationInicial, locationFinal);
        //Transformo ese LatLng a Location ya que lo necesito para poder calcular la distancia en metros
        Location locationPuntoMedio = Mikadi.genererarLocation(latLongPuntoMeidio);
        //Calculo la distancia en metros entre el "punto medio" y CO para conseguir el radio correcto
        float radio = locationPuntoMedio.distanceTo(locationInicial);

        //Centrar y generar zoom correcto para que aparezcan ambos puntos dentro de la pantala
        Circle circle = mMap.addCircle(new CircleOptions()
                .center(latLongPuntoMeidio)
                .radius(radio)
                .strokeColor(Color.RED));
        circle.setVisible(false);

        zoom = getZoomLevel(circle);
        circle.remove();


        // Starting the builder from oldPos keeps settings such as tilt, so only bearing, target
        // and zoom change.
        CameraPosition position = CameraPosition.builder(oldPos)
                .bearing(bearing)
                .target(midPoint(locationInicial, locationFinal))
                .zoom(zoom)
                .build();


        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
    }
    /**
     * Each doubling of the radius above 500 m lowers the zoom by one from 16, and the int cast
     * truncates toward zero. Examples: 500 m gives 16, 1000 m gives 15 and 250 m gives 17. For 300
     * m the result is 16 - log2(0.6) = 16.74, stored as 16. A null circle yields 1.
     */
    public int getZoomLevel(Circle circle) {
        int zoomLevel = 1;
        if (circle != null){
            zoomLevel = (int) (16 - Math.log(circle.getRadius()/500) / Math.log(2));
        }
        return zoomLevel;
    }
    /**
     * Averages latitudes and longitudes separately; for example, (40.0, -3.0) and (40.2, -3.4)
     * give (40.1, -3.2).
     */
    private LatLng midPoint(Location loc1, Location loc2) {

        // Get center coordinates between both points
        // Approximation to be used only for small distance between points
        LatLng middlePoint = new LatLng(

                (loc1.getLatitude() + loc2.getLatitude()) / 2,
                (loc1.getLongitude() + loc2.getLongitude()) / 2
        );

        return middlePoint;
    }

    /**
     * Initial great-circle bearing from comienzo to fin, in degrees clockwise from north. atan2
     * gives -180..180, and adding 360 then taking the remainder maps it into 0..360. Due east on
     * the equator gives y = sin(dLon) and x = 0, so 90; due west gives -90, stored as 270.
     */
    private float bearing(Location comienzo, Location fin) {

        float bearing = 0;

        double longitude1 = comienzo.getLongitude();
        double longitude2 = fin.getLongitude();
        double latitude1 = Math.toRadians(comienzo.getLatitude());
        double latitude2 = Math.toRadians(fin.getLatitude());
        double longDiff= Math.toRadians(longitude2-longitude1);
        double y= Math.sin(longDiff)*Math.cos(latitude2);
        double x=Math.cos(latitude1)*Math.sin(latitude2)-Math.sin(latitude1)*Math.cos(latitude2)*Math.cos(longDiff);

        bearing = (float) ((Math.toDegrees(Math.atan2(y, x))+360)%360);

        return bearing;
    }

    /**
     * Builds a marker from an inflated layout turned into a bitmap. The 0.5, 0.5 anchor centres
     * the icon on the point, the title is the distance text (null for the fixed markers), and the
     * tag labels the marker's kind.
     */
    private Marker crearMarcador(Location locationActual, String nombre, String distancia, int loyaut, boolean dragable, String tag){
        //Para crear un marcador planeo usar esta funcion ya que se evitaran muchas líneas repetidas

        LatLng latLng = Mikadi.locationToLatLng(locationActual);
        View marker = generarMarkerLayout(nombre, distancia, loyaut);
        Marker markerMapa = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, marker)))
                .title(distancia)
                .anchor(0.5f, 0.5f)
                .draggable(dragable));
        markerMapa.setTag(tag);
        return markerMapa;
    }

    /**
     * Fills num_txt and texto_txt only when a value is given, so a layout needs those ids only
     * when the matching argument is non-null.
     */
    private View generarMarkerLayout(String nombre,  String distancia, int loyaut){

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = inflater.inflate(loyaut, null);
        TextView numTxt;
        if(distancia!=null){
            numTxt = marker.findViewById(R.id.num_txt);
            numTxt.setText(distancia);
        }
        TextView nombTxt;
        if(nombre!=null){
            nombTxt = marker.findViewById(R.id.texto_txt);
            nombTxt.setText(nombre);
        }
        return marker;

    }

    /**
     * Returns the current hole's EG point, stored at index 0 of its locations; MG, FG and CO use
     * indices 1, 2 and 3, so each hole needs at least four locations.
     */
    public Location obtenerLocEG(){
        //HMM ME DEVUELVE UNA LOCATION YA QUE EL MARKER DEVUELVE LATLNG Y LO QUE NOS INTERESA EN ESTE CASO ES LOCATION
        Double lat = campoGolf.getGolf_recorridos().get(0).getHoyos().get(hoyoJuego-1).getLocalizaciones().get(0).getLatitud();
        Double lon = campoGolf.getGolf_recorridos().get(0).getHoyos().get(hoyoJuego-1).getLocalizaciones().get(0).getLongitud();
        // The provider string only labels the Location; latitude and longitude are set afterwards.
        Location location = new Location("EG");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }
    public Location obtenerLocMG(){
        //HMM ME DEVUELVE UNA LOCATION YA QUE EL MARKER DEVUELVE LATLNG Y LO QUE NOS INTERESA EN ESTE CASO ES LOCATION
        Double lat = campoGolf.getGolf_recorridos().get(0).getHoyos().get(hoyoJuego-1).getLocalizaciones().get(1).getLatitud();
        Double lon = campoGolf.getGolf_recorridos().get(0).getHoyos().get(hoyoJuego-1).getLocalizaciones().get(1).getLongitud();
        Location location = new Location("MG");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;

    }
    public Location obtenerLocFG(){
        //HMM ME DEVUELVE UNA LOCATION YA QUE EL MARKER DEVUELVE LATLNG Y LO QUE NOS INTERESA EN ESTE CASO ES LOCATION
        Double lat = campoGolf.getGolf_recorridos().get(0).getHoyos().get(hoyoJuego-1).getLocalizaciones().get(2).getLatitud();
        Double lon = campoGolf.getGolf_recorridos().get(0).getHoyos().get(hoyoJuego-1).getLocalizaciones().get(2).getLongitud();
        Location location = new Location("FG");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;

    }
    public Location obtenerLocCO(){
        //HMM ME DEVUELVE UNA LOCATION YA QUE EL MARKER DEVUELVE LATLNG Y LO QUE NOS INTERESA EN ESTE CASO ES LOCATION
        Double lat = campoGolf.getGolf_recorridos().get(0).getHoyos().get(hoyoJuego-1).getLocalizaciones().get(3).getLatitud();
        Double lon = campoGolf.getGolf_recorridos().get(0).getHoyos().get(hoyoJuego-1).getLocalizaciones().get(3).getLongitud();
        Location location = new Location("CO");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;

    }
    /**
     * Removes the previous shot markers from the map, then walks the whole array. It draws a
     * marker for each entry of the current hole whose borrado contains "0". Each marker is
     * labelled with the club and, when the next array entry is for the same hole, the rounded
     * distance to it. The polyline is redrawn at the end.
     */
    public void generarGolpes() throws JSONException {
        if(listaMarcadoresGolpes==null){
            listaMarcadoresGolpes = new ArrayList<>();
        }else{
            // Markers must be taken off the map; clearing the list alone would leave them drawn.
            borrarLista(listaMarcadoresGolpes);
            listaMarcadoresGolpes.clear();
            listaMarcadoresGolpes = new ArrayList<>();

        }
        //RECORREMOS EL JSONARRAY CON LOS GOLPES.
        for(int i = 0;i<golpes.length();i++){
            //OBTENGO EL PRIMER GOLPE (JSON) Y TODOS SUS DATOS
            JSONObject  jsonGolpe = golpes.getJSONObject(i);
            Integer hoyo = jsonGolpe.getInt("hoyo");

            if (hoyo == hoyoJuego){
                Integer idPalo = jsonGolpe.getInt("id_palo");
                Double lat = jsonGolpe.getDouble("latitud");
                Double lng = jsonGolpe.getDouble("longitud");
                String borrado =  jsonGolpe.getString("borrado");
                //CREO OBJETO COORDENADAS Y LO PASO POR EL METODO PARA TRANFORMARLO A LOCATION
                Coordenadas coordenadas = new Coordenadas(lat,lng);
                Location location = Mikadi.generarLocation(coordenadas);
                //BUSCO EL PALO Y METO EN EL OBJETO TODAS LAS PROPIEDADES.
                Palo palo = bolsaPalos.getPalo(idPalo);

                String texto="";
                // Only the next array entry is checked, so shots must be stored in play order for
                // the distance to be the shot length. Example: two hole-3 entries 152.6 m apart,
                // club letter H and number 7, give "153 - H7"; the hole's last shot gives just
                // "H7".
                if(i+1<golpes.length()) {
                    JSONObject jsonGolpeSig = golpes.getJSONObject(i + 1);
                    Integer hoyoGolSig = jsonGolpeSig.getInt("hoyo");
                    if (hoyoGolSig == hoyoJuego) {
                        Double latSig = jsonGolpeSig.getDouble("latitud");
                        Double lngSig = jsonGolpeSig.getDouble("longitud");
                        Coordenadas coordenadasSig = new Coordenadas(latSig, lngSig);
                        Location locationSig = Mikadi.generarLocation(coordenadasSig);
                        int distanciaCasi = Math.round(location.distanceTo(locationSig));
                        texto = distanciaCasi + " - " + palo.getLetra() +  palo.getNumero();
                    } else {
                        texto = palo.getLetra() +  palo.getNumero();

                    }
                } else {
                    texto = palo.getLetra() +  palo.getNumero();
                }
                //Por ultimo, si no está borrado lo dibujamos en el mapa.
                if(borrado.contains("0")){
                    Marker marker = crearMarcador(location,null,texto,R.layout.custom_marker_layout_golpe,false,"golpe");
                    listaMarcadoresGolpes.add(marker);
                }
            }

        }
        // Runs after the list is complete because the polyline takes its points from the markers.
        generarPolyGolpes();

    }
    /**
     * Replaces the shot polyline; with no drawn shots it is added with no points.
     */
    private void generarPolyGolpes(){
        if (polylineGolpes != null) {
            polylineGolpes.remove();
        }
        polylineGolpes = mMap.addPolyline(new PolylineOptions()
                .clickable(true)
                .addAll(generarPuntosPolyGolpes())
                .color(Color.WHITE));
    }
    private Iterable<LatLng> generarPuntosPolyGolpes() {
        //Los marker poly Golpes ya tienen establecido la posicion y color ahora sólo queda pasarselos al polyLine para
        //Generarlos
        List<LatLng> latLngList = new ArrayList<>();
        for(Marker marker : listaMarcadoresGolpes){
            latLngList.add(marker.getPosition());
        }
        return latLngList;
    }
    /**
     * Takes each marker off the map; the list itself is left for the caller to clear.
     */
    private void borrarLista(List<Marker> listaMarcadoresGolpes){
        for(Marker marker : listaMarcadoresGolpes){
            marker.remove();
        }

    }
    /**
     * Reads the club bag through InteraccionPalos. Any exception is logged under the palos tag and
     * null is returned, which also leaves the field null.
     */
    public BolsaPalos ObtenerPasoBaseDatos(Context context){
        bolsaPalos = null;
        InteraccionPalos conn =new InteraccionPalos(context);
        try{
            bolsaPalos = conn.selectPalos();
        }
        catch (Exception e){
            Log.d("palos", e.getMessage());
        }
        return bolsaPalos;
    }

    /**
     * Moves to the next hole and wraps after the last one; with 18 holes, 18 becomes 1.
     */
    public void aumentarHoyo() throws JSONException {
        Integer numHoyos = campoGolf.getGolf_recorridos().get(0).getNum_hoyos();
        Integer hoyo = hoyoJuego;
        hoyo = hoyo + 1;
        if (hoyo > numHoyos){
            hoyoJuego = 1;
        } else {
            hoyoJuego = hoyo;
        }

        actualizarMapa();
    }
    /**
     * Moves to the previous hole, wrapping from 1 to the route's hole count; for example, 1
     * becomes 18.
     */
    public void bajarHoyo() throws JSONException {
        Integer numHoyos = campoGolf.getGolf_recorridos().get(0).getNum_hoyos();
        Integer hoyo = hoyoJuego;
        if (hoyoJuego <= 1) {
            hoyoJuego = numHoyos ;
        } else {
            hoyoJuego = hoyo - 1;
        }
        actualizarMapa();

    }
    /**
     * Redraws in order: fixed markers, shots with their polyline, texts, then the camera on the
     * new hole's CO and FG.
     */
    private void actualizarMapa() throws JSONException {
        actualizoMarcadoresMapa();
        generarGolpes();
        actualizarDatosTv();
        centrarCamara(obtenerLocCO(),obtenerLocFG());
    }
    /**
     * Moves the existing markers instead of recreating them, so generarMarcadores must have run
     * first.
     */
    private void actualizoMarcadoresMapa(){
        marcadorCO.setPosition(Mikadi.locationToLatLng(obtenerLocCO()));
        marcadorEG.setPosition(Mikadi.locationToLatLng(obtenerLocEG()));
        marcadorMG.setPosition(Mikadi.locationToLatLng(obtenerLocMG()));
        marcadorFG.setPosition(Mikadi.locationToLatLng(obtenerLocFG()));
    }
}
