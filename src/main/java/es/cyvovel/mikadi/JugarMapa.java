/*
 * Draws one golf hole on a Google map and keeps it in step with the player's GPS position. The
 * start point is either the tee marker CO or the player's own position. A white line runs from
 * that start, through an optional middle point (the hole's CS point or a point the user taps), to
 * the green marker MG, with a distance label at the midpoint of each leg. The constructor
 * subscribes to fused location updates, and each fix stores the position in the shared
 * ContextoPartido, redraws the shot markers and moves the player marker and line.
 * generarMarcadores must run before the update methods, because they read the markers and line it
 * creates. Dragging a green marker can lead to a confirmation dialog that writes the new position
 * to the local database and sends it to the server.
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
 * Clase para mostrar el mapa en jugar
 */
public class JugarMapa implements GoogleMap.OnPolylineClickListener, GoogleMap.OnPolygonClickListener {
    private static String TAG = "JugarMapa";
    // Contexto
    private Context context;
    // Activity
    private Activity activity;
    // Contexto del partido
    private ContextoPartido contextoPartido;
    // GMaps
    private GoogleMap mMap;
    /**
     * Views for the phone and map distances to EG, MG and FG, handed in through addTextView.
     */
    private TextView tvMovilEG, tvMovilMG, tvMovilFG;
    private TextView tvMapaEG, tvMapaMG, tvMapaFG;
    /**
     * Player-position marker, created in generarMarcadores; the location callback only moves it
     * once it exists.
     */
    private Marker man;
    /**
     * ImageViews inside the kept marker views markerCO and markerMg; actualizarMarcadores swaps
     * their drawables per hole before re-rendering the icons.
     */
    private ImageView imgMg, imgCO;


    // Marcadores
    private Marker marcadorEG;
    private Marker marcadorFG;
    private Marker marcadorMG;
    private Marker marcadorCO;
    /**
     * BK marker; it carries a distance label only while obtenerCO() is below 700.
     */
    private Marker marcadorBK;

    /**
     * Inflated views behind the CO and MG icons, kept so that the icons can be rebuilt after their
     * images change.
     */
    private View markerCO, markerMg;

    // Golpes
    private Polyline polylineGolpes;
    private Marker markerGolpe1;
    private Marker markerGolpe2;
    private Marker markerGolpe3;
    private Marker markerGolpe4;
    private Marker markerGolpe5;
    /**
     * Every shot marker for the hole, in shot order; it supplies the points of the white shot line
     * and is the list used to remove the markers.
     */
    private List<Marker> listaMarcadoresGolpes;
    /**
     * Dashed arcs drawn by showCurvedPolyline, kept so that borrarMarcadoresGolpes can remove
     * them.
     */
    private List<Polyline> listPolylineGolpes;

    // Poly Line
    private Polyline polyline;
    private Marker markerPoly1;
    /**
     * Label for the second leg (middle point to MG); it stays null until a middle point first
     * exists.
     */
    private Marker markerPoly2 = null;
    private Marker markerPolyCentro = null;
    /**
     * One-shot flag set by a map tap; it forces the middle point for the next refresh, and
     * actualizarMarcadoresPoly clears it again.
     */
    private boolean isPulsadoMapa = false;
    /**
     * Toggle state for green mode; each acercarGreen call flips it.
     */
    private boolean isMarkerShowing = false;
    // Variables para la posicion
    private Location locationCentro;

    // Objeto Mapa
    private JugarMapa jugarMapa;

    /**
     * Constructor
     *
     * @param context
     * @param googleMap
     * @param activity
     * @param contextoPartido
     */
    public JugarMapa(Context context, GoogleMap googleMap, Activity activity, ContextoPartido contextoPartido) {
        // The constructor only stores references and starts GPS updates; the map markers are built
        // later by generarMarcadores.
        this.context = context;
        this.mMap = googleMap;
        this.activity = activity;
        this.contextoPartido = contextoPartido;
        this.jugarMapa = this;

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this.activity);
        mSettingsClient = LocationServices.getSettingsClient(this.activity);

        // Nos quedamos a la escucha de nueva posición
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Fix kept for updateMarker, which builds the player marker's new position from
                // it.
                mCurrentLocation = locationResult.getLastLocation();

                if (contextoPartido.getJugar() != null) {

                    // A failure while storing the fix or rebuilding the shots is printed and
                    // skipped, so the player marker still moves below.
                    try {
                        contextoPartido.setLocationActual(mCurrentLocation);
                        generarMarcadoresGolpes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("Location", mCurrentLocation.getLatitude() + " - " + mCurrentLocation.getLongitude());

                    // Actualizar el marcador
                    updateMarker();
                } else {

                    // With no Jugar screen in the context, the player marker is hidden instead of
                    // being moved.
                    if (man != null) {
                        man.setVisible(false);
                    }
                }
            }
        };

        // Shot markers are drawn once at construction, so ContextoPartido must already hold the
        // main player and the hole number.
        generarMarcadoresGolpes();

        mLocationRequest = new LocationRequest();
        // Intervalos de tiempo a los que se reciben peticiones en millisegundos.
        mLocationRequest.setInterval(Preferencias.obtenerTiempoRefrescoGPS(this.context));
        // Cada cuanto se pedirán las localizaciones más rápidas a las que la app puede manejar.
        mLocationRequest.setFastestInterval(Preferencias.obtenerTiempoRefrescoGPS(this.context) - 100);
        // Establecer la mayor precisión posible.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Distancia mínima en metros para actualizar la ubicación
        mLocationRequest.setSmallestDisplacement(Preferencias.obtenerLimiteActualizacionMetros(this.context));

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();

        // With a null Looper, the callbacks are delivered on the calling thread, which therefore
        // needs a Looper, as the main thread has.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);

    }

    // Deja de pedir posiciones: la pantalla que lo creó se destruye
    public void pararLocalizacion() {
        // Must be given the same callback instance that was registered in the constructor, or
        // updates keep arriving.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Refreshes the icons and positions of every fixed marker for the current hole, then rebuilds
     * the start point and line and reframes the camera. The icon block runs only once both kept
     * ImageViews exist, that is, after generarMarcadores.
     */
    public void actualizarMarcadores() {

        if (imgCO != null && imgMg != null) {

            // Holes 1 to 18 each get their numbered tee and flag images. Any other value leaves
            // the previous images in place, although the icons are still re-rendered.
            switch (contextoPartido.getHoyoJuego()) {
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

                default:

                    break;
            }

            // A marker icon is a bitmap snapshot, so changing the ImageView alone does not change
            // the map; the view is rendered again and set as the new icon.
            marcadorMG.setIcon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(this.activity, this.context, markerMg)));
            marcadorCO.setIcon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(this.activity, this.context, markerCO)));
        }

        // Positions come straight from ContextoPartido, so moving to another hole only needs the
        // hole number to change before this call.
        marcadorEG.setPosition(Mikadi.locationToLatLng(this.contextoPartido.obtenerLocEG()));
        marcadorMG.setPosition(Mikadi.locationToLatLng(this.contextoPartido.obtenerLocMG()));
        marcadorFG.setPosition(Mikadi.locationToLatLng(this.contextoPartido.obtenerLocFG()));
        marcadorBK.setPosition(Mikadi.locationToLatLng(this.contextoPartido.obtenerLocBK()));

        actualizarMarcadoreComienzo();

        verHoyoCompleto();

    }

    /**
     * Moves the CO marker to the current start point, resets the middle point to the CS location,
     * and redraws the line and camera. The Runnable is executed with a direct run() call, so it
     * happens at once on the calling thread and is not queued.
     */
    public void actualizarMarcadoreComienzo() {

        Runnable m_handlerTask = new Runnable() {

            @Override
            public void run() {
                LatLng latLngInicio = obtenerInicio();
                int layoutInicio = obtenerLoyoutInicio();
                // Only the player-position layout gets a freshly inflated icon with no text; with
                // any other layout, the icon set by actualizarMarcadores stays.
                if (layoutInicio == R.layout.custom_marker_layout_position) {

                    View marker = generarMarkerLayout(null, null, layoutInicio);
                    marcadorCO.setIcon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, marker)));

                }

                marcadorCO.setPosition(latLngInicio);

                // Resetting to CS here discards a point the user tapped earlier.
                locationCentro = contextoPartido.obtenerLocCS();
                // Actualizar la polyline
                actualizarPolyline();

                verHoyoCompleto();

            }

        };
        m_handlerTask.run();
    }

    /**
     * Moves the player marker to the latest fix and refreshes the line and camera. It does nothing
     * until generarMarcadores has created the player marker, and it relies on mCurrentLocation
     * already being set by the callback.
     */
    public void updateMarker() {
        Runnable m_handlerTask = new Runnable() {
            @Override
            public void run() {
                if (man != null) {
                    LatLng latLngInicio = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                    int layoutInicio = obtenerLoyoutInicio();

                    generarMarkerLayout(null, null, layoutInicio);

                    man.setPosition(latLngInicio);

                    // Actualizar la polyline
                    actualizarPolyline();

                    verHoyoCompleto();
                }
            }
        };
        m_handlerTask.run();
    }

    /**
     * Actualizo la posicion de la polyline
     */
    private void actualizarPolyline() {
        // Both the line and its labels are rebuilt from the same hayPuntoMedio decision. The line
        // must exist, so generarPolylineas has to have run first.
        polyline.setPoints(generarPuntosPoly());
        actualizarMarcadoresPoly();
    }

    /**
     * Pongo un punto de referencia en el mapa
     *
     * @param latLng
     */
    public void ponerPuntoMapa(LatLng latLng) {
        // Because the flag forces hayPuntoMedio to true, the tapped point is used even on holes
        // without CS. The flag is cleared during the actualizarPolyline below, so later refreshes
        // keep the point only while the hole has CS and the start point is CO.
        isPulsadoMapa = true;
        locationCentro = Mikadi.genererarLocation(latLng);
        // Shots are cleared so that the measuring line is not drawn on top of them.
        borrarMarcadoresGolpes();
        muestroPoly();
        actualizarPolyline();
    }

    /**
     * Generar todos los marcadores de la polyline
     */
    public void generarMarcadores() {

        // Creates every marker of the hole and the main line; call it once per map, after
        // ContextoPartido holds the current location, because the start point is worked out from
        // that location.
        LatLng latLngInicio = obtenerInicio();
        int layoutInicio = obtenerLoyoutInicio();

        Location locationInicio = Mikadi.genererarLocation(latLngInicio);

        String bkText = "";
        // The BK label is filled only when obtenerCO() is below 700; otherwise the marker is
        // created with empty text.
        if (contextoPartido.obtenerCO() < 700f) {
            bkText = String.valueOf(contextoPartido.obtenerBK().intValue());
        }

        // Generar los marcadores
        man = crearMarcador(contextoPartido.getLocationActual(), null, String.valueOf(contextoPartido.obtenerCO()), R.layout.custom_marker_layout_position, false, "CO");
        marcadorEG = crearMarcador(contextoPartido.obtenerLocEG(), null, String.valueOf(contextoPartido.obtenerEG().intValue()), R.layout.custom_marker_layout_eg_limpio, false, "EG");
        marcadorMG = crearMarcador(contextoPartido.obtenerLocMG(), null, String.valueOf(contextoPartido.obtenerMG().intValue()), R.layout.custom_maker_layout_mg, false, "MG", true);
        marcadorFG = crearMarcador(contextoPartido.obtenerLocFG(), null, String.valueOf(contextoPartido.obtenerFG().intValue()), R.layout.custom_marker_layout_fg_limpio, false, "FG");
        marcadorBK = crearMarcador(contextoPartido.obtenerLocBK(), null, bkText, R.layout.custom_marker_layout_bk_limpio, false, "FG");
        // The CO marker goes through the 7-argument builder with isMg false, so its view and
        // ImageView are the ones kept for actualizarMarcadores. The MG marker above is kept the
        // same way with isMg true.
        marcadorCO = crearMarcador(locationInicio, null, String.valueOf(contextoPartido.obtenerMG()), layoutInicio, false, "CO", false);

        // EG, FG and BK start hidden; they appear only in green mode, through
        // cambiarMarcadoresCercaGreen.
        marcadorEG.setVisible(false);
        marcadorFG.setVisible(false);
        marcadorBK.setVisible(false);

        // Centrar el mapa en lo puntos entre el Green y el Coche
        centrarCamara(locationInicio, contextoPartido.obtenerLocFG(), false);

        // Construir la polyline
        Runnable m_handlerTask = new Runnable() {
            @Override
            public void run() {
                // The middle point must be set before generarPolylineas, because the line's points
                // are read from it.
                locationCentro = contextoPartido.obtenerLocCS();
                generarPolylineas();
            }
        };
        m_handlerTask.run();
    }

    /**
     * Rebuilds the shot markers and the white line joining them from the main player's shots on
     * the current hole. The first four shots get their own colours when there is no Jugar screen,
     * and any later shot gets the gray style.
     */
    public void generarMarcadoresGolpes() {

        // The named fields hold only the last marker of each colour slot, and all of them are also
        // in the list below. Both are removed, so nothing is left behind.
        if (markerGolpe1 != null) {
            markerGolpe1.remove();
        }
        if (markerGolpe2 != null) {
            markerGolpe2.remove();
        }
        if (markerGolpe3 != null) {
            markerGolpe3.remove();
        }
        if (markerGolpe4 != null) {
            markerGolpe4.remove();
        }
        if (markerGolpe5 != null) {
            markerGolpe5.remove();
        }

        if (listaMarcadoresGolpes != null) {
            for (Marker marker : listaMarcadoresGolpes) {
                marker.remove();
            }
        }

        // New lists are created here, so crearMarcadorGolpe can append to them and
        // showCurvedPolyline can store its arcs.
        listaMarcadoresGolpes = new ArrayList<>();
        listPolylineGolpes = new ArrayList<>();

        List<Golpe> listaGolpes = contextoPartido.getJugadorPrincipal().getGolpeEnHoyo().getGolpesHoyo(contextoPartido.getHoyoJuego());

        Golpe golpe, golpeSiguiente;
        for (int i = 0; i < listaGolpes.size(); i++) {
            golpe = listaGolpes.get(i);

            if (listaGolpes.size() > i + 1) {
                golpeSiguiente = listaGolpes.get(i + 1);
            }

            LatLng latLngGolpe = new LatLng(golpe.getCoordenadas().getLat(), golpe.getCoordenadas().getLng());
            Location locationGolpe = Mikadi.genererarLocation(latLngGolpe);

            String texto;

            // With no Jugar screen, the label reads number, club and distance, for example "2 - H7
            // - 140". Otherwise it is the localized shot string followed by the club in brackets.
            if (contextoPartido.getJugar() == null) {
                texto = (i + 1) + " - " + golpe.getPalo().getLetra() + golpe.getPalo().getNumero() + " - " + golpe.getDistanciaUltimoGolpe();
            } else {
                texto = context.getResources().getString(R.string.strGolpe) + "[" + golpe.getPalo().getLetra() + golpe.getPalo().getNumero() + "]";
            }

            if (i == 0) {
                if (contextoPartido.getJugar() == null) {
                    markerGolpe1 = crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe_lightblue, true, String.valueOf(i + 1), markerGolpe1);
                } else {

                    markerGolpe1 = crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe, true, String.valueOf(i + 1), markerGolpe1);
                }
            } else if (i == 1) {

                if (contextoPartido.getJugar() == null) {
                    markerGolpe2 = crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe_yellow, true, String.valueOf(i + 1), markerGolpe2);
                } else {

                    markerGolpe2 = crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe, true, String.valueOf(i + 1), markerGolpe2);
                }
            } else if (i == 2) {
                if (contextoPartido.getJugar() == null) {
                    markerGolpe3 = crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe_orange, true, String.valueOf(i + 1), markerGolpe3);
                } else {
                    markerGolpe3 = crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe, true, String.valueOf(i + 1), markerGolpe3);
                }
            } else if (i == 3) {
                if (contextoPartido.getJugar() == null) {
                    markerGolpe4 = crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe_lilac, true, String.valueOf(i + 1), markerGolpe4);
                } else {
                    markerGolpe4 = crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe, true, String.valueOf(i + 1), markerGolpe4);
                }
            } else {

                if (contextoPartido.getJugar() == null) {
                    markerGolpe5 = crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe_gray, true, String.valueOf(i + 1), markerGolpe5);
                } else {
                    markerGolpe5 = crearMarcadorGolpe(locationGolpe, null, texto, R.layout.custom_marker_layout_golpe, true, String.valueOf(i + 1), markerGolpe5);
                }
            }
        }

        // The line is drawn after all markers exist, because its points are read from the marker
        // list.
        generarPolyGolpes();

    }

    /**
     * Replaces the single white shot line; any earlier line is removed first so that redraws do
     * not stack up.
     */
    private void generarPolyGolpes() {

        if (polylineGolpes != null) {
            polylineGolpes.remove();
        }

        polylineGolpes = mMap.addPolyline((new PolylineOptions())
                .clickable(true).addAll(generarPuntosPolyGolpes())
                .color(Color.WHITE));

    }

    /**
     * Points follow the order of listaMarcadoresGolpes, so the line runs from shot to shot in play
     * order. An empty list gives a line with no points.
     */
    private Iterable<LatLng> generarPuntosPolyGolpes() {
        List<LatLng> latLngList = new ArrayList<>();

        for (Marker marker : listaMarcadoresGolpes) {
            latLngList.add(marker.getPosition());
        }

        return latLngList;
    }

    /**
     * Draws a dashed arc from p1 to p2 along a circle whose centre lies beside their midpoint. The
     * factor k sets the bend and must not be zero, since it is a divisor. Worked case with k = 1:
     * x = 0 and r = d/2, a half circle around the midpoint. With k = 0.5 and d = 100 m: x = 37.5 m
     * and r = 62.5 m.
     */
    private void showCurvedPolyline(LatLng p1, LatLng p2, double k) {


        //Calculate distance and heading between two points
        double d = SphericalUtil.computeDistanceBetween(p1, p2);
        double h = SphericalUtil.computeHeading(p1, p2);

        //Midpoint position
        LatLng p = SphericalUtil.computeOffset(p1, d * 0.5, h);

        //Apply some mathematics to calculate position of the circle center
        double x = (1 - k * k) * d * 0.5 / (2 * k);
        double r = (1 + k * k) * d * 0.5 / (2 * k);

        // The centre is placed 90 degrees to the right of the p1-to-p2 heading.
        LatLng c = SphericalUtil.computeOffset(p, x, h + 90.0);

        //Polyline options


        PolylineOptions options = new PolylineOptions();
        List<PatternItem> pattern = Arrays.asList(
                new Dash(30), new Gap(20));

        //Calculate heading between circle center and two points
        double h1 = SphericalUtil.computeHeading(c, p1);
        double h2 = SphericalUtil.computeHeading(c, p2);

        //Calculate positions of points on circle border and add them to polyline options
        int numpoints = 100;
        // The arc is sampled in 100 equal heading steps from h1; the loop stops at step 99, so the
        // last point lies one step short of p2.
        double step = (h2 - h1) / numpoints;

        for (int i = 0; i < numpoints; i++) {
            LatLng pi = SphericalUtil.computeOffset(c, r, h1 + i * step);
            options.add(pi);
        }

        //Draw polyline
        Polyline polyline = mMap.addPolyline(options.width(2).color(Color.WHITE).geodesic(true).pattern(pattern));

        // The arc is stored so that borrarMarcadoresGolpes can remove it; listPolylineGolpes must
        // already exist.
        listPolylineGolpes.add(polyline);
    }

    @Override
    public void onPolygonClick(Polygon polygon) {

    }

    @Override
    public void onPolylineClick(Polyline polyline) {

    }

    /**
     * Removes every shot marker and the shot line. If no shot line has been drawn yet, it returns
     * before the arc list is touched.
     */
    public void borrarMarcadoresGolpes() {

        if (listaMarcadoresGolpes == null) {
            return;
        }

        for (Marker marker : listaMarcadoresGolpes) {
            marker.remove();
        }
        listaMarcadoresGolpes.clear();

        if (polylineGolpes == null) {
            return;
        }

        polylineGolpes.remove();

        if (listPolylineGolpes == null) {
            return;
        }

        for (Polyline polyline : listPolylineGolpes) {
            polyline.remove();
        }

        listPolylineGolpes.clear();
    }

    /**
     * Builds a "distance - club" label, for example "140 - H7", or only the club when the distance
     * is zero or below. The distance must not be null, because it is unboxed for the comparison.
     */
    private String generarTextViewGolpe(Golpe golpe) {

        String palo = golpe.getPalo().getLetra() + golpe.getPalo().getNumero();
        Integer distanceTo = golpe.getDistanciaUltimoGolpe();

        if (distanceTo <= 0) {
            return palo;
        }

        return distanceTo + " - " + palo;

    }

    /**
     * genero la polyline
     */
    private void generarPolylineas() {
        // The line is created once here and later only has its points replaced by
        // actualizarPolyline.
        polyline = mMap.addPolyline((new PolylineOptions())
                .clickable(true).addAll(generarPuntosPoly())
                .color(Color.WHITE));

        generoMarcadoresPoly();
    }

    /**
     * genero los marcadores de la polyline
     */
    private void generoMarcadoresPoly() {
        // Creates the leg labels once. With a middle point there are two labels, at the midpoints
        // of start–CS and CS–MG; without one, a single label sits at the midpoint of start–MG.
        // Distances are in metres from Location.distanceTo and are formatted by EscribirDistancia.
        LatLng latLngInicio = obtenerInicio();

        Location locationInicio = Mikadi.genererarLocation(latLngInicio);

        // This branch reads CS directly; it relies on the middle point having just been set to CS
        // by generarMarcadores.
        if (hayPuntoMedio()) {
            LatLng latLngPunto1 = midPoint(Mikadi.genererarLocation(latLngInicio), contextoPartido.obtenerLocCS());
            LatLng latLngPunto2 = midPoint(contextoPartido.obtenerLocCS(), contextoPartido.obtenerLocMG());

            Location locationPunto1 = Mikadi.genererarLocation(latLngPunto1);
            Location locationPunto2 = Mikadi.genererarLocation(latLngPunto2);

            Float distance1 = locationInicio.distanceTo(contextoPartido.obtenerLocCS());
            Float distance2 = contextoPartido.obtenerLocCS().distanceTo(contextoPartido.obtenerLocMG());

            String distanceTo1 = EscribirDistancia.devolverDistancia(distance1, context);
            String distanceTo2 = EscribirDistancia.devolverDistancia(distance2, context);

            contextoPartido.getJugadorPrincipal().getBolsaPalos().getPalo(Double.valueOf(distance1), contextoPartido.getNumGolpes());
            contextoPartido.getJugadorPrincipal().getBolsaPalos().getPalo(Double.valueOf(distance2), contextoPartido.getNumGolpes());

            String textView1 = "" + distanceTo1;
            String textView2 = "" + distanceTo2;

            markerPoly1 = crearMarcador(locationPunto1, null, textView1, R.layout.custom_maker_polyline, false, "poly2");
            markerPoly2 = crearMarcador(locationPunto2, null, textView2, R.layout.custom_maker_polyline, false, "poly2");
        } else {
            LatLng latLngPunto1 = midPoint(Mikadi.genererarLocation(latLngInicio), contextoPartido.obtenerLocMG());

            Location locationPunto1 = Mikadi.genererarLocation(latLngPunto1);

            Float distance1 = locationInicio.distanceTo(contextoPartido.obtenerLocMG());

            String distanceTo1 = EscribirDistancia.devolverDistancia(distance1, context);

            contextoPartido.getJugadorPrincipal().getBolsaPalos().getPalo(Double.valueOf(distance1), contextoPartido.getNumGolpes());

            String textView1 = "" + distanceTo1;

            markerPoly1 = crearMarcador(locationPunto1, null, textView1, R.layout.custom_maker_polyline, false, "poly2");
        }


    }

    /**
     * devuelvo si hay punto de referencia para hacer los calculos
     *
     * @return
     */
    private boolean hayPuntoMedio() {
        // A middle point is used for one of two reasons: a map tap is still pending, or the hole
        // has CS while the start point is CO, meaning the player is farther from MG than the tee
        // plus the margin. Once the player is within that range, the line goes straight to MG.
        if (isPulsadoMapa) {
            return true;
        }

        if (contextoPartido.hoyoTieneCS() && !locationMasCercaCo()) {
            return true;
        }

        return false;
    }

    /**
     * actualizo la posicion de los marcadores
     */
    private void actualizarMarcadoresPoly() {

        // Moves and re-renders the leg labels to match the current start point and middle point.
        // The middle-point branch also clears the tap flag, which is what makes a tap last for a
        // single refresh.
        LatLng latLngInicio = obtenerInicio();

        Location locationInicio = Mikadi.genererarLocation(latLngInicio);

        // Straight case: one label at the midpoint of start–MG, and the second label is hidden
        // rather than removed, so it can be reused later.
        if (!hayPuntoMedio()) {

            LatLng latLngPunto1 = midPoint(locationInicio, contextoPartido.obtenerLocMG());

            Location locationPunto1 = Mikadi.genererarLocation(latLngPunto1);

            Float distance1 = locationInicio.distanceTo(contextoPartido.obtenerLocMG());

            String distanceTo1 = EscribirDistancia.devolverDistancia(distance1, context);

            contextoPartido.getJugadorPrincipal().getBolsaPalos().getPalo(Double.valueOf(distance1), contextoPartido.getNumGolpes());

            String textView1 = "" + distanceTo1;

            View marker = generarMarkerLayout(null, textView1, R.layout.custom_maker_polyline);

            markerPoly1.setPosition(latLngPunto1);
            markerPoly1.setIcon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, marker)));

            if (markerPoly2 != null) {
                markerPoly2.setVisible(false);
            }
        } else {
            // The tap flag is cleared here, after generarPuntosPoly has already consumed it during
            // the same actualizarPolyline call.
            isPulsadoMapa = false;

            LatLng latLngPunto1 = midPoint(locationInicio, locationCentro);

            Location locationPunto1 = Mikadi.genererarLocation(latLngPunto1);

            LatLng latLngPunto2 = midPoint(locationCentro, contextoPartido.obtenerLocMG());

            Location locationPunto2 = Mikadi.genererarLocation(latLngPunto2);

            Float distance1 = locationInicio.distanceTo(locationCentro);
            Float distance2 = locationCentro.distanceTo(contextoPartido.obtenerLocMG());

            String distanceTo1 = EscribirDistancia.devolverDistancia(distance1, context);
            String distanceTo2 = EscribirDistancia.devolverDistancia(distance2, context);

            contextoPartido.getJugadorPrincipal().getBolsaPalos().getPalo(Double.valueOf(distance1), contextoPartido.getNumGolpes());
            contextoPartido.getJugadorPrincipal().getBolsaPalos().getPalo(Double.valueOf(distance2), contextoPartido.getNumGolpes());

            String textView2 = "" + distanceTo2;
            String textView1 = "" + distanceTo1;

            View marker = generarMarkerLayout(null, textView1, R.layout.custom_maker_polyline);
            View marker2 = generarMarkerLayout(null, textView2, R.layout.custom_maker_polyline);

            markerPoly1.setPosition(latLngPunto1);
            markerPoly1.setIcon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, marker)));

            if (markerPoly2 != null) {
                markerPoly2.setPosition(latLngPunto2);
                markerPoly2.setIcon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, marker2)));
                markerPoly2.setVisible(true);
            } else {
                markerPoly2 = crearMarcador(locationPunto2, null, textView2, R.layout.custom_maker_polyline, false, "poly2");
            }
        }
    }

    /**
     * Genero los puntos de la polyline para dibujarla
     *
     * @return
     */
    private List<LatLng> generarPuntosPoly() {
        // Points are always the start, then the middle point if one applies and is set, then MG;
        // so the line has either two or three points.
        List<LatLng> latLngList = new ArrayList<>();

        latLngList.add(obtenerInicio());

        // ¿Dibujo el punto de referencia?
        if (hayPuntoMedio()) {

            if (locationCentro != null) {
                LatLng latLngCentro = Mikadi.locationToLatLng(locationCentro);

                if (markerPolyCentro == null) {
                    // The middle-point marker is created lazily, draggable, with no text and the
                    // tag "marcadorFlecha"; after that it is only moved and shown.
                    markerPolyCentro = crearMarcador(locationCentro, null, null, R.layout.custom_marker_layout_point, true, "marcadorFlecha");
                } else {
                    markerPolyCentro.setPosition(latLngCentro);
                    markerPolyCentro.setVisible(true);
                }

                latLngList.add(latLngCentro);
            }
        } else {
            if (markerPolyCentro != null) {
                markerPolyCentro.setVisible(false);
            }
        }

        // Por ultimo el Green
        latLngList.add(Mikadi.locationToLatLng(contextoPartido.obtenerLocMG()));

        return latLngList;
    }

    /**
     * Creo el marcador
     *
     * @param locationActual
     * @param nombre
     * @param distancia
     * @param loyaut
     * @param dragable
     * @param tag
     * @return
     */
    private Marker crearMarcador(Location locationActual, String nombre, String distancia, int loyaut, boolean dragable, String tag) {
        // Builds a marker whose icon is the inflated layout rendered to a bitmap. The anchor (0.5,
        // 0.5) centres the icon on the coordinate. The tag is the type string that
        // actualizarInfoMarcador later uses to look up the stored location.
        LatLng latLng = Mikadi.locationToLatLng(locationActual);
        Marker marcador = null;

        View marker = generarMarkerLayout(nombre, distancia, loyaut);

        marcador = mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, marker))).snippet(distancia).title(distancia).anchor(0.5f, 0.5f).draggable(dragable));
        marcador.setTag(tag);

        return marcador;
    }

    /**
     * Same as the 6-argument builder, but it also keeps the inflated view and its ImageView, for
     * MG when isMg is true and for CO otherwise. Each call replaces the kept pair of its kind, so
     * only the most recent marker of that kind can be re-iconed by actualizarMarcadores.
     */
    private Marker crearMarcador(Location locationActual, String nombre, String distancia, int loyaut, boolean dragable, String tag, boolean isMg) {
        LatLng latLng = Mikadi.locationToLatLng(locationActual);
        Marker marcador = null;

        if (isMg) {

            markerMg = generarMarkerLayout(nombre, distancia, loyaut);
            imgMg = markerMg.findViewById(R.id.imagen);

            marcador = mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, markerMg))).snippet(distancia).title(distancia).anchor(0.5f, 0.5f).draggable(dragable));
        } else {

            markerCO = generarMarkerLayout(nombre, distancia, loyaut);
            imgCO = markerCO.findViewById(R.id.imgco);

            marcador = mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, markerCO))).snippet(distancia).title(distancia).anchor(0.5f, 0.5f).draggable(dragable));
        }
        marcador.setTag(tag);

        return marcador;
    }

    /**
     * Shot markers are never draggable and carry no snippet. Each one is appended to
     * listaMarcadoresGolpes, which must already have been created by generarMarcadoresGolpes.
     */
    private Marker crearMarcadorGolpe(Location locationActual, String nombre, String distancia, int loyaut, boolean dragable, String tag, Marker markerGolpe) {
        LatLng latLng = Mikadi.locationToLatLng(locationActual);
        Marker marcador = null;

        View marker = generarMarkerLayout(nombre, distancia, loyaut);

        marcador = mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(Mapa.createDrawableFromView(activity, context, marker))).title(distancia).anchor(0.5f, 0.5f));
        marcador.setTag(tag);
        listaMarcadoresGolpes.add(marcador);

        return marcador;
    }

    /**
     * Creo el layout
     *
     * @param nombre
     * @param distancia
     * @param loyaut
     * @return
     */
    private View generarMarkerLayout(String nombre, String distancia, int loyaut) {
        // Inflates the layout without a parent. The distance goes into num_txt and the name into
        // texto_txt, so a layout must contain each id whose value is not null; a null value skips
        // that view.
        TextView tv = null;
        View marker;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        marker = mInflater.inflate(loyaut, null);
        if (distancia != null) {
            tv = marker.findViewById(R.id.num_txt);
            tv.setText(distancia);
        }

        if (nombre != null) {
            tv = marker.findViewById(R.id.texto_txt);
            tv.setText(nombre);
        }

        return marker;
    }

    /**
     * Centro la camara entre el CO y el green y muestro los golpes
     */
    public void verGolpes() {
        // Switches to shot view: it frames CO to FG, leaves green mode, hides the measuring line
        // and its labels, and redraws the shots from scratch.
        centrarCamara(this.contextoPartido.obtenerLocCO(), this.contextoPartido.obtenerLocFG(), false);

        cambiarMarcadoresLejosGreen();
        ocultoPoly();
        borrarMarcadoresGolpes();
        generarMarcadoresGolpes();
    }

    /**
     * Leaves green mode and clears the shots; verHoyoCompleto then shows the measuring line again
     * and reframes the camera.
     */
    public void alejarGreen() {
        cambiarMarcadoresLejosGreen();
        borrarMarcadoresGolpes();
        verHoyoCompleto();
    }

    /**
     * Cambio los marcadores si estamos cerca del green
     */
    public void acercarGreen() {
        // Each call toggles green mode and tints the Jugar screen's button to match: the error
        // colour while green mode is on, and green once it is off.
        if (!this.isMarkerShowing) {
            cambiarMarcadoresCercaGreen();
            this.isMarkerShowing = true;

            if (contextoPartido.getJugar() != null) {
                contextoPartido.getJugar().acercarGreen.getBackground().setColorFilter(ContextCompat.getColor(this.context, R.color.errorText), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            this.isMarkerShowing = false;

            if (contextoPartido.getJugar() != null) {
                contextoPartido.getJugar().acercarGreen.getBackground().setColorFilter(ContextCompat.getColor(this.context, R.color.green), PorterDuff.Mode.SRC_ATOP);
            }
            cambiarMarcadoresLejosGreen();
        }
    }


    /**
     * Muestro los marcadores en modo green
     */
    private void cambiarMarcadoresCercaGreen() {
        // Green mode shows EG, FG and BK, and lets EG, MG and FG be dragged; BK is shown but stays
        // fixed.
        marcadorEG.setVisible(true);
        marcadorFG.setVisible(true);
        marcadorBK.setVisible(true);

        marcadorEG.setDraggable(true);
        marcadorMG.setDraggable(true);
        marcadorFG.setDraggable(true);
    }

    /**
     * Oculto los marcadores en modo no green
     */
    private void cambiarMarcadoresLejosGreen() {
        marcadorEG.setVisible(false);
        marcadorFG.setVisible(false);
        marcadorBK.setVisible(false);

        marcadorEG.setDraggable(false);
        marcadorMG.setDraggable(false);
        marcadorFG.setDraggable(false);
    }

    /**
     * Oculto todos los marcadores de las polyline
     */
    private void ocultoPoly() {
        // Each part is checked for null because this can run before the line and its labels exist.
        if (polyline != null) {
            polyline.setVisible(false);
        }
        if (markerPoly1 != null) {
            markerPoly1.setVisible(false);
        }
        if (markerPoly2 != null) {
            markerPoly2.setVisible(false);
        }
        if (markerPolyCentro != null) {
            markerPolyCentro.setVisible(false);
        }

    }

    /**
     * Muestro todos los marcadores de la polyline
     */
    private void muestroPoly() {
        // Unlike ocultoPoly, this assumes the line and the first label already exist. The second
        // label and the middle marker are shown only when a middle point applies.
        polyline.setVisible(true);
        markerPoly1.setVisible(true);
        if (hayPuntoMedio()) {

            if (markerPoly2 != null) {
                markerPoly2.setVisible(true);
            }

            if (markerPolyCentro != null) {
                markerPolyCentro.setVisible(true);
            }
        }
    }


    /**
     * Centro el mapa para ensenar todo el hoyo
     */
    public void verHoyoCompleto() {
        // The line is refreshed before it is shown, so it never appears with a stale start point.
        actualizarPolyline();

        // Muestro todo
        muestroPoly();

        LatLng latLngInicio = obtenerInicio();
        Location locInicio = Mikadi.genererarLocation(latLngInicio);

        centrarCamara(locInicio, this.contextoPartido.obtenerLocFG(), false);
    }

    /**
     * Centro el mapa entre dos localizaciones
     *
     * @param location1
     * @param location2
     * @param acercandoGreen
     */
    public void centrarCamara(Location location1, Location location2, boolean acercandoGreen) {
        // The camera turns to the bearing from location1 to location2, so the hole runs up the
        // screen. It is centred on their midpoint, and the existing tilt is kept through
        // builder(oldPos).
        Float bearing = bearing(location1, location2);

        CameraPosition oldPos = this.mMap.getCameraPosition();

        LatLng latLongPuntoMeidio = midPoint(location1, location2);

        Location locationPuntoMedio = Mikadi.genererarLocation(latLongPuntoMeidio);

        // The radius is half the span between the two locations. An invisible circle of that
        // radius is added only so getZoomLevel can read it, then removed at once.
        float radio = locationPuntoMedio.distanceTo(location1);

        Circle circle = this.mMap.addCircle(new CircleOptions()
                .center(latLongPuntoMeidio)
                .radius(radio)
                .strokeColor(Color.RED));

        circle.setVisible(false);

        float zoom = (float) getZoomLevel(circle);
        circle.remove();
        // Zooming out by one level doubles the width of ground shown.
        if (acercandoGreen) {
            zoom = zoom - 1f;
        }
        CameraPosition pos = CameraPosition.builder(oldPos)
                .bearing(bearing)
                .target(midPoint(location1, location2))
                .zoom(zoom)
                .build();

        this.mMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
    }

    /**
     * Obtengo el punto de inicio
     *
     * @return
     */
    private LatLng obtenerInicio() {
        // The start point is the player's position when locationMasCercaCo holds, and CO
        // otherwise. As a side effect, that check also shows or hides the CO marker.
        Location miLocation = this.contextoPartido.getLocationActual();
        Location locCO = this.contextoPartido.obtenerLocCO();

        if (!locationMasCercaCo()) {
            return Mikadi.locationToLatLng(locCO);
        } else {
            return Mikadi.locationToLatLng(miLocation);
        }

    }

    /**
     * Devuelvo si esta mas cerca tu localizacion o la del CO
     *
     * @return
     */
    private boolean locationMasCercaCo() {
        // The result is true when the player is no farther from MG than CO is, plus the
        // CHA_DISTANCIASALIENDO margin. For example, with CO 350 m from MG and a 20 m margin, a
        // player 360 m away counts (360 ≤ 370) and a player 380 m away does not. Both the current
        // location and CO must be non-null.
        Location miLocation = this.contextoPartido.getLocationActual();
        Location locCO = this.contextoPartido.obtenerLocCO();
        Location locMG = this.contextoPartido.obtenerLocMG();

        float locationDistanceToMG = miLocation.distanceTo(locMG);
        float locationCODistanceToMG = locCO.distanceTo(locMG) + Mikadi.CHA_DISTANCIASALIENDO;

        if (locationDistanceToMG <= locationCODistanceToMG) {
            // The CO marker is hidden while the player's own position serves as the start, so two
            // start markers never show at once.
            if (this.marcadorCO != null) {
                this.marcadorCO.setVisible(false);
            }

            return true;
        } else {
            if (this.marcadorCO != null) {
                this.marcadorCO.setVisible(true);
            }

            return false;
        }
    }

    /**
     * Obtengo el Layout para poner en el punto de inicio
     *
     * @return
     */
    private int obtenerLoyoutInicio() {
        // Both branches return the CO layout, so the start icon is the same whichever point is
        // used.
        Location miLocation = this.contextoPartido.getLocationActual();
        Location locCO = this.contextoPartido.obtenerLocCO();


        Location locMG = this.contextoPartido.obtenerLocMG();

        if (!locationMasCercaCo()) {
            return R.layout.custom_maker_layout_co;
        } else {
            return R.layout.custom_maker_layout_co;
        }

    }

    /*
     * extra functions
     * */
    private float bearing(Location comienzo, Location fin) {
        // Initial great-circle bearing from comienzo to fin, normalised to 0–360 degrees. Due
        // north gives 0, and due east along the equator gives 90.
        double longitude1 = comienzo.getLongitude();
        double longitude2 = fin.getLongitude();
        double latitude1 = Math.toRadians(comienzo.getLatitude());
        double latitude2 = Math.toRadians(fin.getLatitude());
        double longDiff = Math.toRadians(longitude2 - longitude1);
        double y = Math.sin(longDiff) * Math.cos(latitude2);
        double x = Math.cos(latitude1) * Math.sin(latitude2) - Math.sin(latitude1)
                * Math.cos(latitude2) * Math.cos(longDiff);

        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    private LatLng midPoint(Location loc1, Location loc2) {
        // A plain average of the latitudes and longitudes, not a geodesic midpoint; it is close
        // enough across the length of a hole.
        return new LatLng((loc1.getLatitude() + loc2.getLatitude()) / 2, (loc1.getLongitude() + loc2.getLongitude()) / 2);
    }

    /**
     * Zoom 16 fits a 500 m radius, and each doubling of the radius lowers the level by one; the
     * result is truncated to an int. For example, a 200 m radius gives 16 + 1.32, so 17, and a
     * 1000 m radius gives 15. A null circle gives 1. A zero radius makes the log negative
     * infinity, and the int cast of the resulting positive infinity is Integer.MAX_VALUE.
     */
    public int getZoomLevel(Circle circle) {
        int zoomLevel = 1;
        if (circle != null) {
            double radius = circle.getRadius();
            double scale = radius / 500;
            zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));
        }

        return zoomLevel;
    }

    /**
     * The marker's tag names the location type to look up in the first course route of the club.
     * The hole comes from ContextoPartido, converted from 1-based to a list index, and the
     * hoyoJuego argument is only passed on. If no stored location of that type exists, no dialog
     * opens and the marker stays where it was dragged.
     */
    public void actualizarInfoMarcador(Marker marker, String tag, int idClub, int idRecorrido, int hoyoJuego) {
        String tipo = String.valueOf(marker.getTag());

        int hoyo = this.contextoPartido.getHoyoJuego();

        Localizaciones localizaciones = ((Hoyos) ((Recorrido) this.contextoPartido.getCampoGolf().getGolf_recorridos().get(0)).getHoyos().get(hoyo - 1)).getLocalizacionPorTipo(tipo);

        if (localizaciones != null) {
            LatLng latLng = new LatLng(localizaciones.getLatitud(), localizaciones.getLongitud());

            dialogoActualizarBdd(localizaciones, marker, latLng, tag, idClub, hoyoJuego, idRecorrido);
        }

    }

    public void completarCuadroDistancias(Location locationActual, TextView mapaDistanciaRecorrida) {
    }

    /**
     * Yes copies the marker's position into the stored location and saves it on a worker thread,
     * then posts back to a Handler built inside onClick, on the thread that ran the dialog, to
     * upload the change. No puts the marker back at the stored position. Dismissing the dialog any
     * other way leaves the marker where it was dragged.
     */
    private void dialogoActualizarBdd(final Localizaciones localizaciones, final Marker marker, final LatLng latLng, final String tag, final int idClub, final int hoyoJuego, final int idRecorrido) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(activity);
        dialogo1.setTitle(context.getResources().getString(R.string.dialogo_actualizar_titulo));
        dialogo1.setMessage(context.getResources().getString(R.string.dialogo_actualizar_texto));
        dialogo1.setCancelable(true);
        dialogo1.setPositiveButton(context.getResources().getString(R.string.dialogo_actualizar_si), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                localizaciones.setLatitud(marker.getPosition().latitude);
                localizaciones.setLongitud(marker.getPosition().longitude);

                final Handler handler = new Handler();

                Runnable runnable = new Runnable() {
                    private long startTime = System.currentTimeMillis();

                    public void run() {
                        // do background stuff here
                        InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesLocalizaciones.TABLA_LOCALIZACIONES);
                        // The row is updated by its localization id with the coordinates just
                        // copied from the marker.
                        conn.actualizarHoyo(localizaciones.getId_localiza(), localizaciones.getLatitud(), localizaciones.getLongitud());

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // OnPostExecute stuff here
                                actualizaDatos();
                                // The upload receives both the new marker position and the
                                // position stored before the change.
                                subirServidor(marker.getPosition(), tag, idClub, hoyoJuego, latLng, idRecorrido);
                            }
                        });
                    }
                };
                new Thread(runnable).start();
            }

        });
        dialogo1.setNegativeButton(context.getResources().getString(R.string.dialogo_actualizar_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                marker.setPosition(latLng);
                dialogo1.cancel();
            }
        });
        dialogo1.show();
    }

    /**
     * Sends the new and previous coordinates, together with the club, route, type tag and hole,
     * through EnviarModificacionGreen, which is started with execute().
     */
    private void subirServidor(LatLng latLngNuevo, String tag, int idClub, int hoyoJuego, LatLng latLngViejo, int idRecorrido) {
        String url;

        url = "https://servidor.example/json2/modificarGreen.php";
        EnviarModificacionGreen modificacionGreen = new EnviarModificacionGreen(context, latLngNuevo.latitude, latLngNuevo.longitude, latLngViejo.latitude, latLngViejo.longitude, idClub, idRecorrido, tag, hoyoJuego, url);
        modificacionGreen.execute();
    }

    private void actualizaDatos() {
    }

    // Esto es para actualizar los marcadores
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Location client state: the same callback instance is registered in the constructor and
     * removed in pararLocalizacion, and mCurrentLocation holds the last fix it delivered.
     */
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private LocationSettingsRequest mLocationSettingsRequest;
    private Location mCurrentLocation;

    /**
     * Stores the phone-distance views and map-distance views for EG, MG and FG.
     */
    public void addTextView(TextView tv_distanciaEG, TextView tv_distanciaMG, TextView tv_distanciaFG, TextView tv_mapaEG, TextView tv_mapaMG, TextView tv_mapaFG) {
        this.tvMovilEG = tv_distanciaEG;
        this.tvMovilMG = tv_distanciaMG;
        this.tvMovilFG = tv_distanciaFG;

        this.tvMapaEG = tv_mapaEG;
        this.tvMapaMG = tv_mapaMG;
        this.tvMapaFG = tv_mapaFG;
    }
}
