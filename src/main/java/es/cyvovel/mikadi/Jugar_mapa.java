/*
 * Shows a satellite map for the current golf hole, with flag markers at three match-context
 * locations (EG, MG, FG), a marker for each of the main player's shots on that hole, a white guide
 * line from the device's position to MG, and a marker at the device's position. Two asynchronous
 * sources must both be ready before anything is drawn: the map (onMapReady, which also reads the
 * intent extras) and the Google API client (onConnected). Whichever finishes last triggers
 * drawing, because onConnected returns while the map is null and onMapReady calls onConnected when
 * the client is already connected. The plus and minus buttons change the hole, remove the previous
 * hole's overlays with cambiarMarkers and redraw them with completarDatos.
 */
package es.cyvovel.mikadi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import es.cyvovel.mikadi.font.TitilliumBold;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.Golpe;
import es.cyvovel.mikadi.modelo.beans.Preferencias;

import java.util.ArrayList;
import java.util.List;

public class Jugar_mapa extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Request code passed to requestPermissions in innitGps and matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_ACCESS_COARSE_LOCATION = 1;
    /**
     * Only the most recently drawn guide line is held here, and cambiarMarkers removes it before
     * the next one is drawn.
     */
    private Polyline polyline;
    private GoogleMap mMap;
    private Button btn_menos, btn_mas;
    private CampoGolf campoGolf;
    private GoogleApiClient googleApiClient;
    /**
     * Static, so they are shared by every instance; onCreate sets them before
     * createLocationRequest reads them as LocationRequest intervals in milliseconds.
     */
    private static int interval,fast_interval;
    private LocationRequest mLocationRequest;
    // Declaración de variables globales
    private ContextoPartido contextoPartido;
    private TitilliumBold tv_parActual, tv_hoyoActual, tv_numGolpe;
    private Location locationActual;
    /**
     * Markers of the current hole's three context locations; their references are overwritten on
     * each redraw, so cambiarMarkers must remove them first.
     */
    private Marker markerEG,markerMG, markerFG;
    private ImageView playMapScreen_img_back;
    /**
     * Shot markers of the current hole, kept so they can be removed when the hole changes.
     */
    private List<Marker> marcadoresGolpes = new ArrayList<Marker>();
    /**
     * Single marker for the device's position, replaced on each update rather than added again.
     */
    private Marker markerPosicion;
    @Override
    protected void onStart() {
        super.onStart();
        // innitGps in onCreate builds the client, and onStart runs after onCreate, so connecting
        // here starts the onConnected path.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }
    @Override
    protected void onStop() {
        // removeLocationUpdates needs a connected client, so updates are stopped before
        // disconnecting.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When true, startLocationUpdates does not request updates.
     */
    private boolean mRequistingLocationUpdates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jugar_mapa);
        getSupportActionBar().hide();
        //Inicializar controles
        tv_parActual = (TitilliumBold) findViewById(R.id.tv_parActual);
        tv_hoyoActual = (TitilliumBold) findViewById(R.id.tv_hoyoActual);
        tv_numGolpe = (TitilliumBold) findViewById(R.id.tv_numGolpe);
        btn_mas = (Button) findViewById(R.id.btn_mas);
        btn_menos = (Button) findViewById(R.id.btn_menos);
        playMapScreen_img_back = (ImageView) findViewById(R.id.playMapScreen_img_back);

        // Obtener tiempo entre peticion y obtencio de GPS
        interval = Preferencias.obtenerTiempoEsperaGPS(getApplicationContext());
        // Tiempo de refresco de GPS
        fast_interval = Preferencias.obtenerTiempoRefrescoGPS(getApplicationContext());

        // Both calls start asynchronous work whose callbacks meet in onConnected; the client must
        // be built here so that onStart can connect it.
        syncMap();
        innitGps();

        btn_mas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any exception from changing the hole is only logged, and the overlays are
                    // still redrawn for whatever hole the context then holds.
                    contextoPartido.aumentarHoyo();
                } catch (Exception e) {
                    Log.d("fdsfasd", "fdsafdsa");
                }
                    // Clear first, because completarDatos adds new markers without removing the
                    // old ones.
                    cambiarMarkers();
                    completarDatos();
            }
        });

        playMapScreen_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        btn_menos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    contextoPartido.disminuirHoyo();
                } catch (Exception e) {
                    Log.d("fdsfasd", "fdsafdsa");
                }
                    cambiarMarkers();
                    completarDatos();
            }
        });

    }



    /**
     * Refreshes the shot, hole and par counters and draws the hole's overlays; callers run
     * cambiarMarkers before it so that the old overlays do not remain.
     */
    private void completarDatos() {
        tv_numGolpe.setText(String.valueOf(contextoPartido.getNumGolpes()));
        tv_hoyoActual.setText(String.valueOf(contextoPartido.getHoyoJuego()));
        tv_parActual.setText(String.valueOf(contextoPartido.getPar()));
        innitMarkes();

    }


    @Override
    public void onConnected(Bundle bundle) {
        // ::::::::::::::::::::::::::  LOCATION_LIBRARY :::::::::::::
        if (mMap == null) {
            // onMapReady calls onConnected again once the map exists, so this early return does
            // not lose the first draw.
            return;
        }
        //Obtiene la localización desde el último updateLocationListener
            if (ContextCompat.checkSelfPermission(Jugar_mapa.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // This can be null when the provider has no fix yet, which leads to the else branch.
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

            if (lastLocation != null) {
                locationActual = lastLocation;
                // locationActual is set before these calls because drawLineonMap skips the guide
                // line while it is null.
                cambiarMarkers();
                completarDatos();
                addMyMarker(); // Ańadir marcador a mi situación

            } else {
                // With no last location, periodic updates are requested instead; each one only
                // moves the position marker through onLocationChanged.
                startLocationUpdates(); // Actululiza el mapa.
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reruns onConnected only when the client is already connected; otherwise the connection
        // callback will run it later.
        if (requestCode == PERMISSION_ACCESS_COARSE_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && googleApiClient != null && googleApiClient.isConnected()) {
            onConnected(null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Metodo para modificar cuando tienes una ubicación - Se ejecuta cada x segundos/metros
        locationActual = location;
        // Each update replaces the position marker and recentres the camera on it.
        addMyMarker(); // ańadir mi posición
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The course and match context are read here, so they are only set once the map is ready.
        campoGolf = getIntent().getParcelableExtra("campoGolf");
        contextoPartido = getIntent().getParcelableExtra("contextoPartido");

        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        if (googleApiClient != null && googleApiClient.isConnected()) {
            // Covers the case where the client connected before the map was ready, when
            // onConnected returned early.
            onConnected(null);
        }
    }

    private void syncMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync later calls onMapReady with the map.
        mapFragment.getMapAsync(this);
    }


        public void startLocationUpdates() {
            // Requests are made only while connected and not already flagged; either fine or
            // coarse permission is enough to continue.
            if (googleApiClient != null && googleApiClient.isConnected() && !mRequistingLocationUpdates) {
                // Sin permisos de ubicación no se piden actualizaciones
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                createLocationRequest();
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        googleApiClient, mLocationRequest, this);

            }
        }


    private void createLocationRequest() {
        // A new request is built on each call, using the intervals read from preferences and
        // high-accuracy priority.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(interval);
        mLocationRequest.setFastestInterval(fast_interval);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    // Metodos para todo el mapa
    private void addMyMarker() {
        // Needs both locationActual and mMap to be set, which the onConnected and
        // onLocationChanged paths ensure; the zoom of 19.5 frames the area close around the
        // player.
        LatLng latLng = new LatLng(locationActual.getLatitude(), locationActual.getLongitude());
        Bitmap imgMarker = BitmapFactory.decodeResource(getResources(), R.drawable.flag_icon_1);
        //Creamos un descriptor a partir del bitmap
        BitmapDescriptor BD = BitmapDescriptorFactory.fromBitmap(imgMarker);
        if (markerPosicion != null) {
            markerPosicion.remove();
        }
        markerPosicion = mMap.addMarker(new MarkerOptions().position(latLng).icon(BD).title(String.valueOf("111")));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, (float) 19.5));
    }




    /**
     * Adds a flag marker without keeping a reference, so cambiarMarkers cannot remove it.
     */
    private void addMarker(Location loc) {
        LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        Bitmap imgMarker = BitmapFactory.decodeResource(getResources(), R.drawable.flag_icon_1);
        //Creamos un descriptor a partir del bitmap
        BitmapDescriptor BD = BitmapDescriptorFactory.fromBitmap(imgMarker);

        mMap.addMarker(new MarkerOptions().position(latLng).icon(BD).title(String.valueOf("111")));
    }


    private void drawLineonMap(){
            if (mMap != null && locationActual != null) {
                Location markerObjetivoMG = contextoPartido.obtenerLocMG();
                // Location.distanceTo gives the distance in metres between the current position
                // and the MG location.
                double distanciaaMarcador = locationActual.distanceTo(markerObjetivoMG);
                LatLng LatLngActual = new LatLng(locationActual.getLatitude(), locationActual.getLongitude());
                LatLng LatLngMarker = new LatLng(markerObjetivoMG.getLatitude(), markerObjetivoMG.getLongitude());
                drawPath(LatLngActual, LatLngMarker);
            }
    }

    private void drawPath(LatLng src, LatLng dest) {
        if (mMap != null) {
            // The line is geodesic and 4 pixels wide, and it has only two points: source and
            // destination.
            PolylineOptions line = new PolylineOptions();
            line.add(src);
            line.add(dest);
            line.color(Color.WHITE);
            line.geodesic(true);
            line.width(4);
            // This overwrites the previous reference, so only the latest line can be removed by
            // cambiarMarkers.
            polyline = mMap.addPolyline(line);
        }
    }


    /**
     * Pide el permiso de ubicación si falta y crea el cliente de Google API para la localización.
     */
    private void innitGps() {


        // The client is built whether or not the permission is granted; a grant arriving later
        // reaches onConnected through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSION_ACCESS_COARSE_LOCATION);

            // PERMISSION_ACCESS_COARSE_LOCATION is an app-defined int constant.
            // The callback method gets the result of the request.

        }

        googleApiClient = new GoogleApiClient.Builder(this).
                addConnectionCallbacks(this).
                addOnConnectionFailedListener(this).
                addApi(LocationServices.API).
                build();
    }

    /**
     * Iniciarilaza marked
     */
    private void innitMarkes(){
        // All three markers use the same flag icon and title.
        markerEG = anadirMarker(contextoPartido.obtenerLocEG());
        markerMG = anadirMarker(contextoPartido.obtenerLocMG());
        markerFG = anadirMarker(contextoPartido.obtenerLocFG());
        // Shots are drawn before the guide line, which is skipped while no location is known.
        obtenerGolpes();
        // CREAR LINEA GUIA
        drawLineonMap();
    }

    private void obtenerGolpes() {
        // Shots of the main player only, filtered by the current hole number.
        List<Golpe> golpesEnHoyo = contextoPartido.getJugadorPrincipal().obtenerGolpesHoyo()
                .getGolpesHoyo(contextoPartido.getHoyoJuego());

        for (Golpe golpe: golpesEnHoyo) {
            anadirMarkerGolpe(golpe);
        }
        Log.d("fds", "fdsa");
    }

    private Marker anadirMarker(Location loc) {
        LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        Bitmap imgMarker = BitmapFactory.decodeResource(getResources(), R.drawable.flag_icon_1);
        //Creamos un descriptor a partir del bitmap
        BitmapDescriptor BD = BitmapDescriptorFactory.fromBitmap(imgMarker);
        return mMap.addMarker(new MarkerOptions().position(latLng).icon(BD).title(String.valueOf("111")));
    }

    private Marker anadirMarkerGolpe(Golpe golpe) {
        LatLng latLng = new LatLng(golpe.getCoordenadas().getLat(), golpe.getCoordenadas().getLng());
        // Shot markers use the default icon and take the shot's date and time as their title.
        Marker marcador = mMap.addMarker(new MarkerOptions().position(latLng).title(String.valueOf(golpe.getFechaHora())));
        marcadoresGolpes.add(marcador);
        return marcador;
    }

    private void cambiarMarkers() {
        // Removes everything the previous completarDatos drew except the position marker, which
        // addMyMarker manages itself.
        borrarMarcadoresGolpes();
        if (polyline != null) {
            polyline.remove();
        }
        if (markerEG != null) {
            markerEG.remove();
        }
        if (markerMG != null) {
            markerMG.remove();
        }
        if (markerFG != null) {
            markerFG.remove();
        }
    }

    private void borrarMarcadoresGolpes() {
        for (Marker marcador:
             marcadoresGolpes) {
            marcador.remove();
        }
        // Emptying the list keeps the next removal pass from touching markers that are already
        // gone.
        marcadoresGolpes.clear(); // Borrar
    }



}
