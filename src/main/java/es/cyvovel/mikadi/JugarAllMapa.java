/*
 * Draws a golf hole on a Google map for one or more match contexts and keeps it up to date. It
 * shows a start marker (the tee or the player's position), the green points EG, MG, FG and BK, and
 * a white guide polyline from the start through an optional middle point to MG, with distance
 * labels at the midpoints of each segment. Each context's strokes appear as markers joined by a
 * line. generarMarcadores must run first, because the update methods dereference the markers and
 * polyline it creates. The start point, the middle point and the labels depend on
 * locationMasCercaCo and on the shared fields locationCentro and isPulsadoMapa. A marker passed to
 * actualizarInfoMarcador is confirmed in a dialog, saved to the local database on a worker thread
 * and then handed to EnviarModificacionGreen.
 */
package es.cyvovel.mikadi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import es.cyvovel.mikadi.modelo.beans.AsyncTask.EnviarModificacionGreen;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.EscribirDistancia;
import es.cyvovel.mikadi.modelo.beans.Golpe;
import es.cyvovel.mikadi.modelo.beans.Hoyos;
import es.cyvovel.mikadi.modelo.beans.Localizaciones;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.beans.Recorrido;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesLocalizaciones;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Owns every map overlay it creates and keeps references to them, so later calls can move,
 * re-icon, show or hide those overlays instead of adding duplicates. The polyline and polygon
 * click callbacks required by the two interfaces have empty bodies here.
 */
public class JugarAllMapa implements GoogleMap.OnPolylineClickListener, GoogleMap.OnPolygonClickListener {
    private static String TAG = "JugarMapa";
    /**
     * Map supplied by the caller; every marker, polyline and circle in this class is added to it.
     */
    private GoogleMap mMap;
    private Context context;
    private Activity activity;
    /**
     * Main match context; it supplies the hole number, the hole locations and the current position
     * used for the start point and the guide line.
     */
    private ContextoPartido contextoPartido;
    /**
     * All contexts whose strokes are drawn; index 0 also receives each new location fix from the
     * callback.
     */
    private ArrayList<ContextoPartido> contextoPartidoList;

    /**
     * The green markers EG, FG and BK start hidden and only appear while acercarGreen has the
     * green view switched on; MG stays visible.
     */
    private Marker marcadorEG;
    private Marker marcadorFG;
    private Marker marcadorBK;
    private Marker marcadorCO;
    /**
     * Player-position marker, created hidden by generarMarcadores and moved by updateMarker on
     * each location fix.
     */
    private Marker man;
    private Marker marcadorMG;
    /**
     * Distance labels at the midpoint of the first and second guide-line segments; markerPoly2
     * exists only once a middle point has been drawn.
     */
    private Marker markerPoly1 = null;
    private Marker markerPoly2 = null;
    /**
     * Marker at the guide line's middle point, created lazily by generarPuntosPoly and then
     * reused.
     */
    private Marker markerPolyCentro = null;
    /**
     * Set by a map tap so hayPuntoMedio returns true even when the hole has no CS; it is cleared
     * again by the next actualizarMarcadoresPoly that takes the middle-point branch.
     */
    private boolean isPulsadoMapa = false;
    /**
     * Inflated views and their image views for the CO and MG markers, kept so actualizarMarcadores
     * can change the hole icons and render the bitmaps again.
     */
    private View markerCO;
    private View markerMg;
    private ImageView imgMg;
    private ImageView imgCO;
    /**
     * Toggle state for acercarGreen: true while the close-to-green markers are shown.
     */
    private boolean isMarkerShowing = false;
    /**
     * Every stroke marker created by the six-argument crearMarcadorGolpe. generarMarcadoresGolpes
     * removes them from the map when the main context has no Jugar, but the list itself is never
     * cleared here.
     */
    private ArrayList<Marker> markers=new ArrayList<>();
    /**
     * Middle point of the guide line: the hole's CS location, or the point the user tapped in
     * ponerPuntoMapa.
     */
    private Location locationCentro;

    private TextView tvMovilEG, tvMovilFG, tvMovilMG, tvMapaEG, tvMapaFG, tvMapaMG;

    /**
     * polyline is the start-to-green guide line; polylineGolpes is the stroke line of the context
     * drawn most recently.
     */
    private Polyline polyline;
    private Polyline polylineGolpes;

    /**
     * listaMarcadoresGolpes holds the stroke markers of all contexts, one after another.
     * listPolylineGolpes holds the stroke lines of earlier contexts, so both can be removed
     * together.
     */
    private List<Marker> listaMarcadoresGolpes;
    private List<Polyline> listPolylineGolpes;

    private JugarAllMapa jugarMapa;

    /**
     * Latest fix delivered to the location callback; updateMarker reads it, so it must be set
     * before that method runs.
     */
    private Location mCurrentLocation;

    // bunch of location related apis
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;



    /**
     * The constructor only prepares state: it gets the location clients, defines the callback,
     * draws the current strokes and builds the location request. The other markers and the guide
     * line wait for generarMarcadores.
     */
    public JugarAllMapa(final Context context, GoogleMap googleMap, Activity activity, final ArrayList<ContextoPartido> contextoPartido, ContextoPartido contextoPartidoMain) {
        this.context = context;
        this.mMap = googleMap;
        this.activity = activity;
        this.contextoPartido = contextoPartidoMain;
        this.contextoPartidoList = contextoPartido;
        this.jugarMapa = this;

        // initialize the necessary libraries
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        mSettingsClient = LocationServices.getSettingsClient(activity);

        // For each fix, the callback stores the location in the first context and redraws the
        // strokes and the player marker, but only while that context has a Jugar; otherwise it
        // only hides the player marker.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // location is received
                mCurrentLocation = locationResult.getLastLocation();

                // Only the first context is checked and updated, even when several contexts are
                // drawn.
                if (contextoPartidoList.get(0).getJugar()!=null){
                    try {
                        // Any exception while storing the fix or redrawing strokes is printed and
                        // dropped, so updateMarker still runs for the same fix.
                        contextoPartidoList.get(0).setLocationActual(mCurrentLocation);
                        generarMarcadoresGolpes();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    Log.e("Location", mCurrentLocation.getLatitude() + " - " + mCurrentLocation.getLongitude());
                    updateMarker();
                }else {
                    if (man!=null){
                        man.setVisible(false);
                    }
                }
            }
        };

        // Stroke markers are drawn here, before generarMarcadores. This call also creates
        // listaMarcadoresGolpes and listPolylineGolpes, which later removals and
        // showCurvedPolyline rely on.
        generarMarcadoresGolpes();

        mLocationRequest = new LocationRequest();

        // LocationRequest intervals are in milliseconds, so the preference value is used as
        // milliseconds. The fastest interval is 100 ms shorter: a preference of 1000 gives 1000 ms
        // and 900 ms.
        mLocationRequest.setInterval(Preferencias.obtenerTiempoRefrescoGPS(context));
        mLocationRequest.setFastestInterval(Preferencias.obtenerTiempoRefrescoGPS(context) - 100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
    }


    /**
     * Picks the tee and flag icons that match the current hole, turns the CO and MG views into
     * bitmaps again, and moves the green markers to the context's current locations. It needs
     * generarMarcadores to have run first.
     */
    public void actualizarMarcadores(){
        if (imgCO!=null && imgMg!=null){
            // Only holes 1 to 18 have icons. Any other hole number leaves the views as they are,
            // but the bitmaps below are still rebuilt from them.
            switch (contextoPartido.getHoyoJuego()){
                case 1:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_1));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_1));
                    break;
                case 2:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_2));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_2));
                    break;
                case 3:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_3));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_3));
                    break;
                case 4:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_4));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_4));
                    break;
                case 5:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_5));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_5));
                    break;
                case 6:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_6));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_6));
                    break;
                case 7:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_7));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_7));
                    break;
                case 8:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_8));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_8));
                    break;
                case 9:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_9));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_9));
                    break;
                case 10:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_10));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_10));
                    break;
                case 11:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_11));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_11));
                    break;
                case 12:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_12));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_12));
                    break;
                case 13:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_13));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_13));
                    break;
                case 14:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_14));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_14));
                    break;
                case 15:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_15));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_15));
                    break;
                case 16:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_16));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_16));
                    break;
                case 17:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_17));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_17));
                    break;
                case 18:
                    imgCO.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_tee_18));
                    imgMg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icono_bandera_18));
                    break;
            }

            // A map marker keeps a bitmap copy of its view, so changing the ImageView has no
            // visible effect until the icon is set again from the view.
            marcadorMG.setIcon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, markerMg)));
            marcadorCO.setIcon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, markerCO)));
        }

        marcadorEG.setPosition(Mikadi.locationToLatLng(contextoPartido.obtenerLocEG()));
        marcadorMG.setPosition(Mikadi.locationToLatLng(contextoPartido.obtenerLocMG()));
        marcadorFG.setPosition(Mikadi.locationToLatLng(contextoPartido.obtenerLocFG()));
        marcadorBK.setPosition(Mikadi.locationToLatLng(contextoPartido.obtenerLocBK()));


        // The start marker and the guide line depend on the green locations just set, so they are
        // refreshed after them.
        actualizarMarcadoreComienzo();
        verHoyoCompleto();
    }



    /**
     * The Runnable is run at once on the calling thread, not posted, so it behaves like
     * straight-line code and must be called on the thread that owns the map.
     */
    public void actualizarMarcadoreComienzo() {

        Runnable m_handlerTask = new Runnable() {
            @Override

            public void run() {
                LatLng latLngInicio = obtenerInicio();
                int layoutInicio     = obtenerLoyoutInicio();


                // The icon is only replaced when the start layout is the position layout;
                // otherwise the CO marker keeps its hole-numbered icon.
                if (layoutInicio == R.layout.custom_marker_layout_position){
                    View viewMarkerMG = generarMarkerLayout(null, null, layoutInicio);
                    marcadorCO.setIcon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, viewMarkerMG)));
                }

                marcadorCO.setPosition(latLngInicio);
                // Resetting locationCentro to CS drops any point placed by ponerPuntoMapa, so the
                // guide line bends at the hole's CS again.
                locationCentro = contextoPartido.obtenerLocCS();
                actualizarPolyline();
                verHoyoCompleto();

            }};
            m_handlerTask.run();
    }

    /**
     * Moves the player marker to mCurrentLocation and redraws the guide line and camera. It does
     * nothing until generarMarcadores has created the marker, and it needs mCurrentLocation to be
     * non-null.
     */
    public void updateMarker() {
        Runnable m_handlerTask = new Runnable() {
            @Override

            public void run() {

                if (man != null){
                    LatLng latLngInicio = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                    int	layoutInicio = obtenerLoyoutInicio();

                    // The inflated view is not applied to the marker; only the position changes
                    // here.
                    View viewMarkerMG = generarMarkerLayout(null, null, layoutInicio);
                    man.setPosition(latLngInicio);

                    actualizarPolyline();
                    verHoyoCompleto();
                }

            }};
        m_handlerTask.run();
    }


    /**
     * Sets the existing polyline's points and then moves the labels to match. The polyline must
     * already exist, so this can only run after generarPolylineas.
     */
    private void actualizarPolyline() {
        polyline.setPoints(generarPuntosPoly());
        actualizarMarcadoresPoly();
    }

    /**
     * A tapped point becomes the middle point. isPulsadoMapa stays true while muestroPoly and
     * generarPuntosPoly run, so the tap is drawn even on a hole without CS. The flag is then
     * cleared inside actualizarMarcadoresPoly. locationCentro keeps the tapped point until
     * actualizarMarcadoreComienzo or generarMarcadores sets CS again.
     */
    public void ponerPuntoMapa(LatLng latLng){
        isPulsadoMapa = true;
        locationCentro = Mikadi.genererarLocation(latLng);
        // Stroke markers and stroke lines are cleared so the tapped guide line is not mixed with
        // them.
        borrarMarcadoresGolpes();
        muestroPoly();
        actualizarPolyline();
    }

    /**
     * Creates every marker and the guide line once, in a fixed order. obtenerInicio runs before
     * marcadorCO exists, so its visibility change is skipped here, and the polyline is built only
     * after CO, MG and the green markers are in place.
     */
    public void generarMarcadores() {
        LatLng latLngInicio = obtenerInicio();
        int	layoutInicio     = obtenerLoyoutInicio();
        // Location
        Location locationInicio = Mikadi.genererarLocation(latLngInicio);

        String bkText = "";

        // The BK marker gets the BK value as its text only when obtenerCO() is below 700;
        // otherwise the marker shows an empty text.
        if(contextoPartido.obtenerCO() < 700.0F){
            bkText = String.valueOf(contextoPartido.obtenerBK().intValue());
        }

        // Marcadores
        man = crearMarcador(contextoPartido.getLocationActual(), null,             					String.valueOf(contextoPartido.obtenerCO()), 	R.layout.custom_marker_layout_position, false, "CO");
        //Marcadores que dependeran del centro de paloteo
        marcadorEG = crearMarcador (contextoPartido.obtenerLocEG(), null,           String.valueOf(contextoPartido.obtenerEG().intValue()),   R.layout.custom_marker_layout_eg_limpio, 	  false, "EG");
        // The MG call passes esGreen true and the CO call passes false, so imgMg/markerMg and
        // imgCO/markerCO are filled here. actualizarMarcadores needs all four.
        marcadorMG = crearMarcador (contextoPartido.obtenerLocMG(), null,           String.valueOf(contextoPartido.obtenerMG().intValue()),     R.layout.custom_maker_layout_mg,   false,  	"MG", true);
        marcadorFG = crearMarcador (contextoPartido.obtenerLocFG(), null,           String.valueOf(contextoPartido.obtenerFG().intValue()), 	R.layout.custom_marker_layout_fg_limpio,		   false, "FG");
        marcadorBK = crearMarcador (contextoPartido.obtenerLocBK(), null,           bkText,   R.layout.custom_marker_layout_bk_limpio, 	       false, "FG");
        marcadorCO = crearMarcador(locationInicio, null,                                    String.valueOf(contextoPartido.obtenerMG()), 	 					layoutInicio,   false, "CO", false);

        // The green markers stay hidden until acercarGreen switches the close view on, and the
        // player marker stays hidden until the first location fix.
        marcadorEG.setVisible(false);
        marcadorFG.setVisible(false);
        marcadorBK.setVisible(false);

        man.setVisible(false);


        // Movemos camara
        centrarCamara(locationInicio, contextoPartido.obtenerLocFG(), false);

        Runnable m_handlerTask = new Runnable() {
            @Override
            public void run() {
                // CS must be in locationCentro before generarPolylineas, because generarPuntosPoly
                // uses it as the middle point.
                locationCentro = contextoPartido.obtenerLocCS();
                generarPolylineas();
            }};
        m_handlerTask.run();

    }

    /**
     * Redraws the strokes of every context for the main context's hole. Each context's markers are
     * appended to one list, and one line is drawn per context. When the main context has no Jugar,
     * the markers from earlier passes held in markers are removed first. Without that, only the
     * previous stroke lines are removed here.
     */
    public void generarMarcadoresGolpes(){
        if (contextoPartido.getJugar()==null){
            if (markers!=null){
                for (Marker m : markers){
                    m.remove();
                }
            }

        }
        // Las inicializamos dentro para que cada vez que cree markers sean nuevas listas me las borre y genere de nuevas
        listaMarcadoresGolpes 	= new ArrayList<Marker>();
        // The stroke lines of earlier contexts from the last pass are removed before the list is
        // replaced.
        if (listPolylineGolpes != null) for (Polyline pl : listPolylineGolpes) pl.remove();
        listPolylineGolpes 	= new ArrayList<Polyline>();
        int count = 0;
        int countPartido = 0;
        for(int j=0; j<contextoPartidoList.size(); j++){

            ContextoPartido currentContextoPartido = contextoPartidoList.get(j);
            // As a side effect, every context's hole is set to the main context's hole.
            currentContextoPartido.setHoyoJuego(contextoPartido.getHoyoJuego());
            List<Golpe> listaGolpes = currentContextoPartido.getJugadorPrincipal().getGolpeEnHoyo().getGolpesHoyo(currentContextoPartido.getHoyoJuego());
            // This is the index in listaMarcadoresGolpes where this context's markers start. If
            // the first context has 3 strokes (indices 0 to 2), the second context starts at 3.
            int primerGolpe = listaMarcadoresGolpes.size();

            countPartido++;
            Log.e("Mapa::: PartidoCount", ""+countPartido);

            for(int i = 0; i < listaGolpes.size(); i++){
                count++;
                Log.e("Mapa::: GolpeCount", count+" "+i);
                Golpe go = listaGolpes.get(i);
                LatLng golpe = new LatLng(go.getCoordenadas().getLat(), go.getCoordenadas().getLng());
                Location locationGolpe = Mikadi.genererarLocation(golpe);
                String texto = "";

                // Without a Jugar the label reads stroke number, club letter and number, then the
                // distance from the previous stroke. With a Jugar it reads the stroke string
                // resource followed by the club in brackets.
                if (currentContextoPartido.getJugar()==null){
                    texto =  (i+1) + " - "+go.getPalo().getLetra()+go.getPalo().getNumero()+" - "+go.getDistanciaUltimoGolpe();
                }else {
                    texto =  context.getResources().getString(R.string.strGolpe) +  "[" + go.getPalo().getLetra() +go.getPalo().getNumero() + "]";
                }




                // Without a Jugar, strokes 1 to 4 each get their own colour layout and stroke 5
                // onwards is gray. With a Jugar every stroke uses the plain layout. The tag is
                // always the 1-based stroke number.
                if(i==0){
                    if (currentContextoPartido.getJugar()==null){
                        crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe_lightblue, true, String.valueOf(i+1));
                    }else {
                        crearMarcadorGolpe(locationGolpe, null, texto,R.layout.custom_marker_layout_golpe, true, String.valueOf(i+1));
                    }

                }else if(i==1){
                    if (currentContextoPartido.getJugar()==null){
                        crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe_yellow, true, String.valueOf(i+1));
                    }else {
                        crearMarcadorGolpe(locationGolpe, null, texto,R.layout.custom_marker_layout_golpe, true, String.valueOf(i+1));
                    }

                }else if(i==2){
                    if (currentContextoPartido.getJugar()==null){
                        crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe_orange, true, String.valueOf(i+1));
                    }else {
                        crearMarcadorGolpe(locationGolpe, null, texto,R.layout.custom_marker_layout_golpe, true, String.valueOf(i+1));
                    }
                }else if(i==3){
                    if (currentContextoPartido.getJugar()==null){
                        crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe_lilac, true, String.valueOf(i+1));
                    }else {
                        crearMarcadorGolpe(locationGolpe, null, texto,R.layout.custom_marker_layout_golpe, true, String.valueOf(i+1));
                    }
                } else {
                    if (currentContextoPartido.getJugar()==null){
                        crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe_gray, true, String.valueOf(i+1));
                    }else {
                        crearMarcadorGolpe(locationGolpe, null, texto,R.layout.custom_marker_layout_golpe, true, String.valueOf(i+1));
                    }
                }
            }
            // Each context's line is drawn right after its markers, so primerGolpe picks out only
            // those markers.
            generarPolyGolpes(primerGolpe);
        }

    }

    /**
     * On the first context of a pass (primerGolpe 0), the previous stroke line is removed. For
     * later contexts, the previous line belongs to an earlier context of the same pass, so it is
     * kept in listPolylineGolpes and removed with the others later. The new line then becomes
     * polylineGolpes.
     */
    private void generarPolyGolpes(int primerGolpe){
        // Por si regeneramos las polylineas borrar las anteriores; la de la ronda anterior se queda
        if(polylineGolpes!=null && primerGolpe==0) polylineGolpes.remove();
        else if(polylineGolpes!=null) listPolylineGolpes.add(polylineGolpes);
        polylineGolpes = mMap.addPolyline(new PolylineOptions()
                .clickable(true)
                .addAll(generarPuntosPolyGolpes(primerGolpe))
                .color(Color.WHITE));
    }

    /**
     * The sublist runs from primerGolpe to the current end, so it holds only the markers just
     * added for the context being drawn. A context with no strokes gives an empty line.
     */
    private Iterable<LatLng> generarPuntosPolyGolpes(int primerGolpe) {
        List<LatLng> puntos = new ArrayList<>();
        for(Marker m : listaMarcadoresGolpes.subList(primerGolpe, listaMarcadoresGolpes.size())){
            puntos.add(m.getPosition());
        }
        return puntos;
    }



    /**
     * Adds a dashed white arc from p1 towards p2 and records it in listPolylineGolpes, which must
     * already exist. The arc's centre sits off the chord's midpoint at a right angle to the
     * heading. k sets the curvature and must not be zero.
     */
    private void showCurvedPolyline (LatLng p1, LatLng p2, double k) {
        double d = SphericalUtil.computeDistanceBetween(p1, p2);
        double h = SphericalUtil.computeHeading(p1, p2);

        //Midpoint position
        LatLng p = SphericalUtil.computeOffset(p1, d*0.5, h);

        //Apply some mathematics to calculate position of the circle center
        double x = (1-k*k)*d*0.5/(2*k);
        double r = (1+k*k)*d*0.5/(2*k);

        LatLng c = SphericalUtil.computeOffset(p, x, h + 90.0);

        //Polyline options
        PolylineOptions options = new PolylineOptions();
        List<PatternItem> pattern = Arrays.<PatternItem>asList(new Dash(30), new Gap(20));

        //Calculate heading between circle center and two points
        double h1 = SphericalUtil.computeHeading(c, p1);
        double h2 = SphericalUtil.computeHeading(c, p2);

        //Calculate positions of points on circle border and add them to polyline options
        int numpoints = 100;
        // The 100 points start at heading h1 and move by equal steps; the last point is one step
        // short of h2, so p2 itself is not added. SphericalUtil headings lie in [-180, 180), and
        // the step's sign follows their raw difference.
        double step = (h2-h1) / numpoints;

        for (int i=0; i < numpoints; i++) {
            LatLng pi = SphericalUtil.computeOffset(c, r, h1 + i * step);
            options.add(pi);
        }

        //Draw polyline
        Polyline polyline = mMap.addPolyline(options.width(2).color(Color.WHITE).geodesic(true).pattern(pattern));

        listPolylineGolpes.add(polyline);

    }

    /**
     * Removes the stroke markers, the latest stroke line and the earlier ones, in that order. Each
     * null check returns early, so when polylineGolpes is null the earlier-line list is left
     * alone.
     */
    public void borrarMarcadoresGolpes(){
        if(listaMarcadoresGolpes==null) return;

        for(Marker m : listaMarcadoresGolpes){
            m.remove();
        }
        listaMarcadoresGolpes.clear();

        if(polylineGolpes==null) return;

        polylineGolpes.remove();

        if(listPolylineGolpes==null) return;

        for(Polyline pl : listPolylineGolpes){
            pl.remove();
        }
        listPolylineGolpes.clear();

    }

    /**
     * Builds "distance - club" when the distance from the last stroke is positive, and just the
     * club otherwise. A distance of 150 gives "150 - " followed by the club letter and number. A
     * null distance fails on unboxing.
     */
    private String generarTextViewGolpe(Golpe go) {
        String aux = go.getPalo().getLetra() + go.getPalo().getNumero();
        Integer dist = go.getDistanciaUltimoGolpe();
        if(dist<=0) return aux;
        aux = "" + dist + " - " + aux;
        return aux;
    }

    /**
     * Adds the guide polyline once; every later change goes through setPoints in
     * actualizarPolyline, so this must not be called again without removing the old line.
     */
    private void generarPolylineas() {

        polyline = mMap.addPolyline(new PolylineOptions()
                .clickable(true)
                .addAll(generarPuntosPoly())
                .color(Color.WHITE));

        generoMarcadoresPoly();

    }



    /**
     * Creates the first distance labels. With a middle point, two labels sit at the midpoints of
     * start→CS and CS→MG. Without one, a single label sits at the midpoint of start→MG. This path
     * reads CS directly rather than locationCentro.
     */
    private void generoMarcadoresPoly(){
        LatLng latLngInicio = obtenerInicio();
        // Location
        Location locationInicio = Mikadi.genererarLocation(latLngInicio);

        if(hayPuntoMedio()){
            LatLng latLngPunto1 = midPoint(Mikadi.genererarLocation(latLngInicio), contextoPartido.obtenerLocCS());
            LatLng latLngPunto2 = midPoint(contextoPartido.obtenerLocCS(), contextoPartido.obtenerLocMG());

            // Location
            Location locationPunto1 = Mikadi.genererarLocation(latLngPunto1);
            Location locationPunto2 = Mikadi.genererarLocation(latLngPunto2);
            // Distancias
            Float dist1_metros     = locationInicio.distanceTo(contextoPartido.obtenerLocCS());
            Float dist2_metros     = contextoPartido.obtenerLocCS().distanceTo(contextoPartido.obtenerLocMG());
            String dist1   = EscribirDistancia.devolverDistancia(dist1_metros, context);
            String dist2   = EscribirDistancia.devolverDistancia(dist2_metros, context);
            contextoPartido.getJugadorPrincipal().getBolsaPalos().getPalo(Double.valueOf(dist1_metros), Integer.valueOf(contextoPartido.getNumGolpes()));
            contextoPartido.getJugadorPrincipal().getBolsaPalos().getPalo(Double.valueOf(dist2_metros), Integer.valueOf(contextoPartido.getNumGolpes()));
            String textPolyline1    = ""+dist1;
            // The second label's text gets an "s" appended after the formatted distance.
            String textPolyline2     = dist2+"s";

            // Marcadores
            markerPoly1 =  crearMarcador(locationPunto1, 	null, 	 textPolyline1, 		R.layout.custom_maker_polyline, false, "poly2");
            markerPoly2 =  crearMarcador(locationPunto2, 	null, 	 textPolyline2, 		R.layout.custom_maker_polyline, false, "poly2");
        }else{
            LatLng latLngPunto1 = midPoint(Mikadi.genererarLocation(latLngInicio), contextoPartido.obtenerLocMG());
            // Location
            Location locationPunto1 = Mikadi.genererarLocation(latLngPunto1);
            // Distancias
            Float dist1_metros     = locationInicio.distanceTo(contextoPartido.obtenerLocMG());
            String dist1   = EscribirDistancia.devolverDistancia(dist1_metros, context);
            contextoPartido.getJugadorPrincipal().getBolsaPalos().getPalo(Double.valueOf(dist1_metros), Integer.valueOf(contextoPartido.getNumGolpes()));
            String textPolyline1    = ""+dist1;

            // Marcadores
            markerPoly1 =  crearMarcador(locationPunto1, 	null, 	 textPolyline1, 		R.layout.custom_maker_polyline, false, "poly2");
        }

    }

    /**
     * The checks run in order: a pending tap always wins, then a hole without CS gives false, then
     * a player at least as close to the green as CO gives false. The last check also changes the
     * CO marker's visibility.
     */
    private boolean hayPuntoMedio() {
        if(isPulsadoMapa) return true;
        // Si no tiene CS entonces no generamos el punto medio
        if(!contextoPartido.hoyoTieneCS()) return false;
        // Si el mas cerca al CO no generamos el punto medio
        if(locationMasCercaCo()) return false;
        // Return
        return true;
    }

    /**
     * Moves and re-renders the existing labels for the current guide line. markerPoly1 must exist.
     * Without a middle point, the second label is hidden rather than removed. With one, it is
     * reused or created the first time it is needed, and locationCentro must not be null.
     */
    private void actualizarMarcadoresPoly(){
        LatLng latLngInicio = obtenerInicio();
        // Location
        Location locationInicio = Mikadi.genererarLocation(latLngInicio);

        if(!hayPuntoMedio()){
            LatLng latLngPunto1 = midPoint(locationInicio, contextoPartido.obtenerLocMG());
            // Location
            Location locationPunto1 = Mikadi.genererarLocation(latLngPunto1);
            // Distancias
            Float dist1_metros     = locationInicio.distanceTo(contextoPartido.obtenerLocMG());
            String dist1   = EscribirDistancia.devolverDistancia(dist1_metros, context);
            contextoPartido.getJugadorPrincipal().getBolsaPalos().getPalo(Double.valueOf(dist1_metros), Integer.valueOf(contextoPartido.getNumGolpes()));
            String textPolyline1    = ""+dist1;

            // Marcador
            View viewMarkerPoly1 = generarMarkerLayout(null, textPolyline1, R.layout.custom_maker_polyline);

            markerPoly1.setPosition(latLngPunto1);
            markerPoly1.setIcon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, viewMarkerPoly1)));
            if(markerPoly2!=null){
                markerPoly2.setVisible(false);
            }
        }else{
            // Puntos
            isPulsadoMapa = false;
            LatLng latLngPunto1 = midPoint(locationInicio, locationCentro);
            // Location
            Location locationPunto1 = Mikadi.genererarLocation(latLngPunto1);

            LatLng latLngPunto2 = midPoint(locationCentro, contextoPartido.obtenerLocMG());
            // Location
            Location locationPunto2 = Mikadi.genererarLocation(latLngPunto2);

            // Distancias
            Float dist1_metros     = locationInicio.distanceTo(locationCentro);
            Float dist2_metros     = locationCentro.distanceTo(contextoPartido.obtenerLocMG());
            String dist1   = EscribirDistancia.devolverDistancia(dist1_metros, context);
            String dist2   = EscribirDistancia.devolverDistancia(dist2_metros, context);
            contextoPartido.getJugadorPrincipal().getBolsaPalos().getPalo(Double.valueOf(dist1_metros), Integer.valueOf(contextoPartido.getNumGolpes()));
            contextoPartido.getJugadorPrincipal().getBolsaPalos().getPalo(Double.valueOf(dist2_metros), Integer.valueOf(contextoPartido.getNumGolpes()));
            String textPolyline2    = ""+dist2;
            String textPolyline1    = ""+dist1;

            // Marcadores
            View viewMarkerPoly1 = generarMarkerLayout(null, textPolyline1, R.layout.custom_maker_polyline);
            View viewMarkerPoly2 = generarMarkerLayout(null,  textPolyline2, R.layout.custom_maker_polyline);

            markerPoly1.setPosition(latLngPunto1);
            markerPoly1.setIcon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, viewMarkerPoly1)));
            if(markerPoly2!=null){
                markerPoly2.setPosition(latLngPunto2);
                markerPoly2.setIcon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, viewMarkerPoly2)));
                markerPoly2.setVisible(true);
            }else{
                markerPoly2 =  crearMarcador(locationPunto2, 	null, 	 textPolyline2, 		R.layout.custom_maker_polyline, false, "poly2");
            }
        }

    }

    /**
     * The points are start, then the middle point (if one applies and locationCentro is set), then
     * MG, so the line has two or three points. The middle-point marker is created once, and later
     * it is moved or hidden.
     */
    private List<LatLng> generarPuntosPoly() {
        List<LatLng> puntos = new ArrayList<>();
        puntos.add(obtenerInicio());
        // Si el centro de paloteo esta cerca del green no se genera
        if(hayPuntoMedio()){
            // obtenemos el punto al centro de paloteo
            if (locationCentro!=null){
                LatLng latLngCentro = Mikadi.locationToLatLng(locationCentro);
                if(markerPolyCentro==null){
                    markerPolyCentro = crearMarcador(locationCentro, null, null, R.layout.custom_marker_layout_point, true,  "marcadorFlecha");
                }else{
                    markerPolyCentro.setPosition(latLngCentro);
                    markerPolyCentro.setVisible(true);
                }
                puntos.add(latLngCentro);
            }
        }else{
            if(markerPolyCentro!=null){
                markerPolyCentro.setVisible(false);
            }
        }
        puntos.add(Mikadi.locationToLatLng(contextoPartido.obtenerLocMG()));

        return puntos;
    }

    /**
     * Renders the inflated layout to a bitmap and centres it on the location. The distance text
     * also becomes the title and snippet. The tag is how actualizarInfoMarcador later looks up the
     * hole location type.
     */
    private Marker crearMarcador(Location locationActual, String nombre, String distancia, int loyaut, boolean dragable,  String tag){
        // LatLng y Location de layout inicial.
        LatLng latLng = Mikadi.locationToLatLng(locationActual);
        // Generamos el Marker con el Layout.
        View viewMarkerMG = generarMarkerLayout(nombre, distancia, loyaut);
        // -----generamos el maker.
        Marker m = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, viewMarkerMG)))
                .snippet(distancia)
                .title(distancia)
                .anchor(0.5f, 0.5f)
                .draggable(dragable));
        m.setTag(tag);
        return m;
    }

    /**
     * Same as the other crearMarcador, but it also keeps the inflated view and its image view.
     * esGreen true stores the MG view (image id imagen); false stores the CO view (image id
     * imgco). A later call with the same flag replaces the stored view.
     */
    private Marker crearMarcador(Location locationActual, String nombre, String distancia, int loyaut, boolean dragable,  String tag, boolean esGreen){
        // LatLng y Location de layout inicial.
        LatLng latLng = Mikadi.locationToLatLng(locationActual);
        // Generamos el Marker con el Layout.
        Marker m = null;
        if(esGreen){
            View viewMarkerMG     = generarMarkerLayout(nombre, distancia, loyaut);
            imgMg = (ImageView) viewMarkerMG.findViewById(R.id.imagen);
            markerMg = viewMarkerMG;
            // -----generamos el maker.
            m = mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, viewMarkerMG))).snippet(distancia).title(distancia).anchor(0.5f, 0.5f).draggable(dragable));
        }else{
            View viewMarkerCO     = generarMarkerLayout(nombre, distancia, loyaut);
            imgCO = (ImageView) viewMarkerCO.findViewById(R.id.imgco);
            markerCO = viewMarkerCO;
            m = mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, viewMarkerCO))).snippet(distancia).title(distancia).anchor(0.5f, 0.5f).draggable(dragable));
        }

        m.setTag(tag);
        return m;
    }

    /**
     * Returns the new marker to the caller. The incoming marker argument is replaced, not reused,
     * and the result is not added to markers or listaMarcadoresGolpes.
     */
    private Marker crearMarcadorGolpe(Location locationActual, String nombre, String distancia, int loyaut, boolean dragable,  String tag, Marker marker){
        // LatLng y Location de layout inicial.
        LatLng latLng = Mikadi.locationToLatLng(locationActual);
        // Generamos el Marker con el Layout.
        View viewMarkerMG = generarMarkerLayout(nombre, distancia, loyaut);
        // -----generamos el maker.
        marker = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, viewMarkerMG)))
                .title(distancia).anchor(0.5f, 0.5f));
        marker.setTag(tag);
        return marker;
    }

    /**
     * Records the new marker in both lists: markers keeps it across passes, while
     * listaMarcadoresGolpes is rebuilt on each pass and feeds the stroke lines.
     */
    private void crearMarcadorGolpe(Location locationActual, String nombre, String distancia, int loyaut, boolean dragable,  String tag){
        // LatLng y Location de layout inicial.
        LatLng latLng = Mikadi.locationToLatLng(locationActual);
        // Generamos el Marker con el Layout.
        View viewMarkerMG = generarMarkerLayout(nombre, distancia, loyaut);
        // -----generamos el maker.
        Marker marker = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, viewMarkerMG)))
                .title(distancia).anchor(0.5f, 0.5f));
        marker.setTag(tag);
        markers.add(marker);
        listaMarcadoresGolpes.add(marker);
    }

    /**
     * Inflates the layout without a parent. A non-null distance requires the layout to contain
     * num_txt, and a non-null name requires texto_txt.
     */
    private View generarMarkerLayout(String nombre, String distancia, int loyaut){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = inflater.inflate(loyaut, null);
        //si no es null, es decir, si se le ha pasado algún valor para poner en el marker...
        if(distancia != null){
            TextView numTxt = (TextView) marker.findViewById(R.id.num_txt);
            numTxt.setText(distancia);
        }
        if(nombre != null){
            TextView nombTxt = (TextView) marker.findViewById(R.id.texto_txt);
            nombTxt.setText(nombre);
        }
        return marker;
    }

    /**
     * Switches to the strokes view: the camera frames CO to FG, the green markers and guide line
     * are hidden, and the strokes are cleared and drawn again.
     */
    public void verGolpes(){
        // Centramos la camara
        centrarCamara(contextoPartido.obtenerLocCO(), contextoPartido.obtenerLocFG(), false);
        // Cambios con zoom de lejos
        cambiarMarcadoresLejosGreen();
        // Ocultamos el Poly
        ocultoPoly();
        // BorramosMarcadoresAnteriores
        borrarMarcadoresGolpes();
        // Generamos los Golpes
        generarMarcadoresGolpes();
    }

    /**
     * Leaves the green view and strokes and returns to the guide line; verHoyoCompleto shows the
     * line again and reframes the camera.
     */
    public void alejarGreen(){
        // Cambios con zoom de lejos
        cambiarMarcadoresLejosGreen();
        //Borramos golpes
        borrarMarcadoresGolpes();
        // Vemos el hoyo completo
        verHoyoCompleto();

    }

    /**
     * Each call flips between the close and the far green view. While a Jugar is attached, its
     * acercarGreen button is tinted errorText while the close view is on and green while it is
     * off. The camera is not moved here.
     */
    public void acercarGreen(){
        if(!isMarkerShowing){
            cambiarMarcadoresCercaGreen();
            isMarkerShowing = true;
            if (contextoPartido.getJugar()!=null){
                contextoPartido.getJugar().acercarGreen.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.errorText), PorterDuff.Mode.SRC_ATOP);
            }

        }else{
            isMarkerShowing = false;
            if (contextoPartido.getJugar()!=null){
                contextoPartido.getJugar().acercarGreen.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_ATOP);
            }

            cambiarMarcadoresLejosGreen();

        }
    }

    /**
     * Shows EG, FG and BK and makes EG, MG and FG draggable so their positions can be adjusted; BK
     * stays non-draggable.
     */
    private void cambiarMarcadoresCercaGreen(){
        // CAMBIO DE VISIBILIDAD DE LOS MARCADORES
        marcadorEG.setVisible(true);
        marcadorFG.setVisible(true);
        marcadorBK.setVisible(true);


        // CAMBIO DE ARRASTRABLES DE LOS MARCADORES
        marcadorEG.setDraggable(true);
        marcadorMG.setDraggable(true);
        marcadorFG.setDraggable(true);
    }

    /**
     * Undoes cambiarMarcadoresCercaGreen: it hides EG, FG and BK and stops EG, MG and FG from
     * being dragged.
     */
    private void cambiarMarcadoresLejosGreen(){
        // CAMBIO DE VISIBILIDAD DE LOS MARCADORES
        marcadorEG.setVisible(false);
        marcadorFG.setVisible(false);
        marcadorBK.setVisible(false);

        // CAMBIO DE ARRASTRABLES DE LOS MARCADORES
        marcadorEG.setDraggable(false);
        marcadorMG.setDraggable(false);
        marcadorFG.setDraggable(false);
    }

    /**
     * Every overlay is null-checked, so this can run before generarMarcadores.
     */
    private void ocultoPoly() {
        if(polyline!=null)       polyline.setVisible(false);
        if(markerPoly1!=null)  markerPoly1.setVisible(false);
        if(markerPoly2!=null)  markerPoly2.setVisible(false);
        if(markerPolyCentro!=null)        markerPolyCentro.setVisible(false);

    }

    /**
     * Unlike ocultoPoly, polyline and markerPoly1 are used without null checks, so the guide line
     * must already exist. The second label and the middle point are shown only while hayPuntoMedio
     * holds.
     */
    private void muestroPoly() {
        polyline.setVisible(true);
        markerPoly1.setVisible(true);
        if(hayPuntoMedio()){
            if(markerPoly2!=null)  markerPoly2.setVisible(true);
            if(markerPolyCentro!=null)        markerPolyCentro.setVisible(true);
        }
    }

    /**
     * The points are refreshed before the line is shown, then the camera frames the start point
     * and FG.
     */
    public void verHoyoCompleto(){
        // Actualizamos polylineas
        actualizarPolyline();
        // Mostramos la polilinea y sus marcadores
        muestroPoly();
        LatLng latLngInicio = obtenerInicio();
        Location locInicio = Mikadi.genererarLocation(latLngInicio);

        // Actualizamos la camara
        centrarCamara(locInicio, contextoPartido.obtenerLocFG(), false);
    }

    /**
     * Rotates the map by the bearing from location1 to location2 and centres it on their midpoint.
     * The zoom comes from an invisible circle whose radius is the distance from that midpoint to
     * location1; the circle is removed once the zoom is known. Passing acercandoGreen lowers the
     * zoom by one level, which shows more of the map.
     */
    public void centrarCamara(Location location1, Location location2, boolean acercandoGreen){
        // Bearing (rotación)
        Float bearing =  bearing(location1, location2);
        CameraPosition oldPos = mMap.getCameraPosition();

        LatLng latLongPuntoMeidio = midPoint(location1, location2);
        Location locationPuntoMedio = Mikadi.genererarLocation(latLongPuntoMeidio);
        float radio = locationPuntoMedio.distanceTo(location1) ;
        Circle circle = mMap.addCircle(new CircleOptions().center(latLongPuntoMeidio).radius(radio).strokeColor(Color.RED));
        circle.setVisible(false);
        float zoom = getZoomLevel(circle);
        circle.remove();

        if(acercandoGreen) zoom = zoom - 1;

        // Building from oldPos keeps the current tilt; bearing, target and zoom are replaced.
        CameraPosition pos = CameraPosition.builder(oldPos).bearing(bearing).target(midPoint(location1, location2)).zoom(zoom).build();

        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
    }

    /**
     * The start is the player's position when locationMasCercaCo holds, and CO otherwise. The
     * context must have a current location, or distanceTo fails.
     */
    private LatLng obtenerInicio() {
        Location miLocation  = contextoPartido.getLocationActual();
        Location locCO       = contextoPartido.obtenerLocCO();
        if(!locationMasCercaCo()){
            return Mikadi.locationToLatLng(locCO);
        }else{
            return Mikadi.locationToLatLng(miLocation);
        }
    }

    /**
     * The player counts as closer when their distance to MG is at most CO's distance to MG plus
     * CHA_DISTANCIASALIENDO; equal distances count too. For example, with CO 350 m from MG and the
     * player 300 m away, the result is true whenever 300 ≤ 350 + CHA_DISTANCIASALIENDO. CO is
     * hidden when true and shown when false.
     */
    private boolean locationMasCercaCo(){
        Location miLocation  = contextoPartido.getLocationActual();
        Location locCO       = contextoPartido.obtenerLocCO();
        Location locMG       = contextoPartido.obtenerLocMG();
        float locationDistanceToMG = miLocation.distanceTo(locMG);
        float locationCODistanceToMG = locCO.distanceTo(locMG) + Mikadi.CHA_DISTANCIASALIENDO;

        if(locationDistanceToMG <= locationCODistanceToMG){
            if(marcadorCO!=null) marcadorCO.setVisible(false);
            return true;
        }else{
            if(marcadorCO!=null) marcadorCO.setVisible(true);
            return false;
        }
    }

    /**
     * Returns custom_maker_layout_co on every call.
     */
    private int obtenerLoyoutInicio() {
        Location miLocation     = contextoPartido.getLocationActual();
        Location locCO          = contextoPartido.obtenerLocCO();
        Location locMG          = contextoPartido.obtenerLocMG();
        // Se evalua por su efecto sobre la visibilidad del marcador CO
        locationMasCercaCo();

        int	layoutInicio = R.layout.custom_maker_layout_co;

        return layoutInicio;
    }



    /**
     * Initial great-circle bearing in degrees, folded into [0, 360) by adding 360 and taking the
     * remainder. At the equator, a point due east gives atan2(sin Δλ, 0) = 90; due west gives -90,
     * which becomes 270.
     */
    private float bearing(Location comienzo, Location fin){
        double longitude1 = comienzo.getLongitude();
        double longitude2 = fin.getLongitude();
        double latitude1  = Math.toRadians(comienzo.getLatitude());
        double latitude2  = Math.toRadians(fin.getLatitude());
        double longDiff   = Math.toRadians(longitude2 - longitude1);
        double y = Math.sin(longDiff) * Math.cos(latitude2);
        double x = Math.cos(latitude1) * Math.sin(latitude2) - Math.sin(latitude1) * Math.cos(latitude2) * Math.cos(longDiff);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    /**
     * A plain average of latitudes and longitudes rather than a geodesic midpoint; it is close to
     * the true midpoint for points only a few hundred metres apart.
     */
    private LatLng midPoint(Location loc1, Location loc2){
        return new LatLng ((loc1.getLatitude()+loc2.getLatitude())/2, (loc1.getLongitude()+  loc2.getLongitude())/2);
    }

    /**
     * Zoom 16 matches a 500 m radius, and each doubling of the radius lowers it by one. For
     * example, 1000 m gives 15 and 250 m gives 17. The cast truncates, so 400 m (about 16.32)
     * becomes 16. A null circle gives 1.
     */
    public int getZoomLevel(Circle circle) {
        int zoomLevel = 1;
        if (circle != null){
            double radius = circle.getRadius();
            double scale = radius / 500;
            zoomLevel =(int) (16 - Math.log(scale) / Math.log(2));
        }
        return zoomLevel;
    }

    // ta---Para pasarle el tipo de hoyo al dialog, p.ej.: mg
    public void actualizarInfoMarcador(final Marker marker, final String tag, final int idClub, final int idRecorrido, final int hoyoJuego){
        //  Obtenemos el tipo del marker.
        String tipo = String.valueOf(marker.getTag());
        // Obtenemos la localizacion del hoyo
        int hoyo = contextoPartido.getHoyoJuego();
        // The 1-based hole number indexes the hole list of the first recorrido, and the marker's
        // tag selects the location type. If no location matches, no dialog appears and the marker
        // stays where it was moved.
        final Localizaciones loc = ((Hoyos) ((Recorrido) contextoPartido.getCampoGolf().getGolf_recorridos().get(0)).getHoyos().get(hoyo-1)).getLocalizacionPorTipo(tipo);
        // Obtenemos el marker original
        if(loc!=null){
            // The stored coordinates are kept so the marker can be put back if the user declines.
            final LatLng latLng = new LatLng(loc.getLatitud(), loc.getLongitud());
            // ta---Tengo que pasarle al dialogo el tipo de hoyo que es, ta
            dialogoActualizarBdd(loc, marker, latLng, tag, idClub, hoyoJuego, idRecorrido);
        }
    }

    public void completarCuadroDistancias(Location locationActual, TextView mapaDistanciaRecorrida){

    }

    /**
     * Confirms a marker move. Accepting copies the marker's position into the location, writes it
     * to the database on a new thread, and then goes back to the dialog's thread to send both the
     * new and the old position to the server. Declining puts the marker back. Dismissing the
     * dialog any other way leaves the marker where it was.
     */
    private void dialogoActualizarBdd(final Localizaciones localizaciones, final Marker marker, final LatLng latLng, final String tag, final int idClub, final int hoyoJuego, final int idRecorrido) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(activity);

        dialogo1.setTitle(context.getResources().getString(R.string.dialogo_actualizar_titulo));

        dialogo1.setMessage(context.getResources().getString(R.string.dialogo_actualizar_texto));

        dialogo1.setCancelable(true);
        dialogo1.setPositiveButton(context.getResources().getString(R.string.dialogo_actualizar_si),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        // Vamos a la bdd y actualizamos el identificador con las localizaciones.
                        localizaciones.setLatitud(marker.getPosition().latitude);
                        localizaciones.setLongitud(marker.getPosition().longitude);

                        // The Handler is created in onClick, on the UI thread, so the posted work
                        // that uploads to the server runs there after the background write
                        // finishes.
                        final Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            private long startTime = System.currentTimeMillis();
                            @Override
                            public void run() {
                                // ------------------------- Consulta en BDD -------------------------------------------------------//

                                // ----Ejecuto en segundo plano la actualizacion de la localizacion en la bdd.
                                InteraccionBBDD conn = new InteraccionBBDD(context,UtilidadesLocalizaciones.TABLA_LOCALIZACIONES);
                                // The database write runs on the worker thread and finishes before
                                // the server upload is posted, so the local copy is updated first.
                                conn.actualizarHoyo(localizaciones.getId_localiza(),localizaciones.getLatitud(),localizaciones.getLongitud());

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        actualizaDatos();
                                        subirServidor(marker.getPosition(), tag, idClub,  hoyoJuego, latLng, idRecorrido);
                                    }

                                });
                            }
                        };

                        new Thread(runnable).start();
                    }
                });

        dialogo1.setNegativeButton(context.getResources().getString(R.string.dialogo_actualizar_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        // Reestablecemos la posicion del marcador a la original
                        marker.setPosition(latLng);
                        dialogo1.cancel();
                    }
                });

        dialogo1.show();
    }

    /**
     * Passes the new and old coordinates, the club, recorrido, hole, marker tag and endpoint to
     * EnviarModificacionGreen and starts it with execute.
     */
    private void subirServidor(LatLng latLngNuevo, String tag, int idClub, int hoyoJuego, LatLng latLngViejo, int idRecorrido){

        EnviarModificacionGreen modificacionGreen = new EnviarModificacionGreen(context, latLngNuevo.latitude, latLngNuevo.longitude, latLngViejo.latitude, latLngViejo.longitude, idClub, idRecorrido, tag, hoyoJuego, "https://golfapp.example/json2/modificarGreen.php");
        modificacionGreen.execute();

    }

    private void actualizaDatos() {
    }

    /**
     * Stores the device and map distance views for EG, MG and FG; the device views come first in
     * the parameter order.
     */
    public void addTextView(TextView tv_distanciaEG, TextView tv_distanciaMG, TextView tv_distanciaFG, TextView tv_mapaEG, TextView tv_mapaMG, TextView tv_mapaFG){
        this.tvMovilEG = tv_distanciaEG;
        this.tvMovilMG = tv_distanciaMG;
        this.tvMovilFG = tv_distanciaFG;
        this.tvMapaEG = tv_mapaEG;
        this.tvMapaMG = tv_mapaMG;
        this.tvMapaFG  = tv_mapaFG;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {

    }

    @Override
    public void onPolygonClick(Polygon polygon) {

    }
}
