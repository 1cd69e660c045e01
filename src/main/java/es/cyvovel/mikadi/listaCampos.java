/*
 * Lists golf courses near a location and lets the user open, refresh or resume a match on one of
 * them. The list is filled from three sources: a cache file read at start-up, the local match
 * database (matches started today and recent matches), and an asynchronous server search keyed on
 * coordinates. The coordinates come from the first GPS fix broadcast by a location service, a
 * simulated point, or a marker the user drops on the map. Server results return through the
 * processFinish callbacks, which rebuild the adapter and, once onMapReady has stored mMap, add one
 * marker per server course. Markers, the position marker, targetLocation and the primeraVez flag
 * are shared between the broadcast receiver, the click listeners and the map callbacks.
 */
package es.cyvovel.mikadi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallara.callback.OnConnectSuccessListener;
import com.vallara.callback.OnFailureListener;
import com.vallara.main.GolfTrackerDevice;
import com.vallara.main.GolfTrackerManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

import es.cyvovel.mikadi.modelo.beans.AsyncTask.BuscarCampoId;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.BuscarCamposFichero;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.BuscarCamposServidor;
import es.cyvovel.mikadi.modelo.beans.BolsaPalos;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.DatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.EstadoDispositivo;
import es.cyvovel.mikadi.modelo.beans.GestionFicheros;
import es.cyvovel.mikadi.modelo.beans.ListaDatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.beans.dialog.CustomDialogBuscarCampos;
import es.cyvovel.mikadi.modelo.beans.dialog.CustomDialogInfoCampo;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.Palos.InteraccionPalos;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.modelo.dispositivos.campos.ScanCamposAdapter;
import es.cyvovel.mikadi.modelo.dispositivos.gps.GpsLocation;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringService;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringServiceMarshmallow;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;
import es.cyvovel.mikadi.modelo.interfaz.AsyncBuscarCampoServidor;
import es.cyvovel.mikadi.modelo.interfaz.AsyncResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback target for the search tasks: processFinish(ListaDatosRecorrido) receives
 * a course list, processFinish(CampoGolf, String) a single course, processFinishGolpes a course
 * that has a match in progress, and processFinishError a failure text. It also receives the map
 * through onMapReady.
 */
public class listaCampos extends AppCompatActivity implements AsyncResponse, AsyncBuscarCampoServidor,
        OnMapReadyCallback {

    /**
     * Log tag used by juntarListasDatosRecorridos.
     */
    private static String TAG = "listaCampo";
    private RecyclerView lvScanbeacon;
    private RelativeLayout bajarCampos;
    private RelativeLayout buscarCampos;
    private RelativeLayout contenedorMapa;
    private RelativeLayout volverDatos;
    private RelativeLayout volverTodos;
    private ScanCamposAdapter scanCamposAdapter;
    private Activity activity;
    private ProgressDialog prgDailog;
    private EstadoDispositivo estadoDispositivo;
    private GolfTrackerDevice golfTrackerDevice;
    private GolfTrackerManager golfTrackerManager;
    private ProgressBar progressBar;
    private FusedLocationProviderClient mFusedLocationClient;
    private GoogleApiClient googleApiClient;
    private LocationRequest mLocationRequest;
    private boolean mRequistingLocationUpdates;
    /**
     * Set to true by a left swipe and read, then reset, by processFinish(CampoGolf, String) to
     * pick the update dialog's message.
     */
    private boolean isSwipe = false;
    /**
     * Name shown on the swiped row, used as the dialog message after a swipe update.
     */
    private String lastChangedCourse = "";
    private Double lat, lng;
    private static final int PERMISSION_ACCESS_COARSE_LOCATION = 1;
    /**
     * List last passed to anadirLista; the swipe handler only starts an update while this is
     * non-null.
     */
    private List<DatosRecorrido> mainList = null;
    /**
     * The single position marker the user can move or drag; replaced in anadirMarcadorPosicion,
     * read by the bajarCampos button, and required by generarMacadores before any course marker is
     * drawn.
     */
    private Marker marcadorPosicion = null;
    private ImageView jugarScreen_img_back, obtenerCampos, lc_img_map;
    //Mapa
    private GoogleMap mMap;
    /**
     * Ensures that only the first broadcast carrying both coordinates triggers a search; later
     * location broadcasts are ignored.
     */
    private boolean primeraVez = true;
    /**
     * Paint shared by every onChildDraw call of the swipe callback.
     */
    private Paint p = new Paint();
    /**
     * Created lazily by hayCache for the cache file.
     */
    private GestionFicheros ficheros = null;
    /**
     * Point of the first search, kept so the obtenerCampos button can search there again.
     */
    private Location targetLocation = null;
    /**
     * Course markers added by generarMacadores; borrarMarcadoresMapa empties it and moverMapa fits
     * the camera to it.
     */
    private List<Marker> listaMarcadores = new ArrayList<>();
    private CustomDialogBuscarCampos customDialogBuscarCampos;
    /**
     * Kept as a field so onDestroy can unregister the receiver registered in onCreate.
     */
    private BroadcastReceiver receptorLocalizacion;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the local receiver and nulls the field, so a second pass through this code
        // does not unregister it twice.
        if (receptorLocalizacion != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receptorLocalizacion);
            receptorLocalizacion = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_campos);
        getSupportActionBar().hide();

        bajarCampos = (RelativeLayout) findViewById(R.id.bajarCampos);
        contenedorMapa = (RelativeLayout) findViewById(R.id.contenedorMapa);
        volverDatos = (RelativeLayout) findViewById(R.id.volverDatos);
        volverTodos = (RelativeLayout) findViewById(R.id.volverTodos);
        buscarCampos = (RelativeLayout) findViewById(R.id.buscarCampos);

        jugarScreen_img_back = (ImageView) findViewById(R.id.ScanScreen_img_back);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        obtenerCampos = (ImageView) findViewById(R.id.obtenerCampos);
        lc_img_map = (ImageView) findViewById(R.id.lc_img_map);


        // Builds the adapter, the map request and the first local lists before the listeners
        // below, which use scanCamposAdapter and customDialogBuscarCampos, can fire.
        this.innit();

        // Listens for location broadcasts on LocationMonitoringService.ACTION_LOCATION_BROADCAST
        // and turns the first complete fix into a server search.
        LocalBroadcastManager.getInstance(this).registerReceiver(receptorLocalizacion = new BroadcastReceiver() {
            @Override
            public IBinder peekService(Context myContext, Intent service) {
                return super.peekService(myContext, service);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                if (primeraVez) {

                    // The progress bar is hidden and the button shown on the first broadcast even
                    // if it lacks coordinates; in that case primeraVez stays true and a later
                    // broadcast can still start the search.
                    progressBar.setVisibility(View.GONE);
                    obtenerCampos.setVisibility(View.VISIBLE);
                    // Coordinates arrive as strings and are parsed with Double.parseDouble, so a
                    // non-numeric extra throws NumberFormatException inside onReceive.
                    String latitude = intent.getStringExtra("lat");
                    String longitude = intent.getStringExtra("lng");
                    if ((latitude != null) && (longitude != null)) {

                        Toast.makeText(
                                getApplicationContext(),
                                getResources().getString(R.string.campos_startWebService),
                                Toast.LENGTH_SHORT).show();

                        // Cleared before the search starts so that fixes arriving while the server
                        // request runs do not start another one.
                        primeraVez = false;

                        // When the simulated preference is set, the real fix is ignored and the
                        // Mikadi test constants are used; floatValue narrows them to float
                        // precision before they are stored as doubles.
                        if (!Preferencias.ObtenerSimulado(getApplicationContext())) {
                            targetLocation = new Location("");
                            targetLocation.setLatitude(Double.parseDouble(latitude));
                            targetLocation.setLongitude(Double.parseDouble(longitude));
                            buscarCamposPorGps(targetLocation);
                        } else {
                            targetLocation = new Location("");
                            targetLocation.setLatitude(Mikadi.LATITUDPRUEBA.floatValue());
                            targetLocation.setLongitude(Mikadi.LNGPRUEBA.floatValue());
                            buscarCamposPorGps(targetLocation);
                        }

                        // Puts the position marker on the search point; anadirMarcadorPosicion
                        // does nothing if the map is not ready yet.
                        anadirMarcadorPosicion(targetLocation);
                    }
                }
            }
        }, new IntentFilter(LocationMonitoringService.ACTION_LOCATION_BROADCAST));

        jugarScreen_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                volverMain();
            }
        });

        bajarCampos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Searches around the user-placed position marker, which may have been moved by a
                // map tap or a drag; with no marker the tap does nothing.
                if(marcadorPosicion != null){
                    bajarCampos(Mikadi.genererarLocation(marcadorPosicion.getPosition()));
                }



            }
        });

        volverTodos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refits the camera to the course markers; moverMapa returns early when there are
                // none.
                moverMapa();
            }
        });

        volverDatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the map container; the course list and markers are kept.
                contenedorMapa.setVisibility(View.GONE);

            }
        });

        obtenerCampos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Repeats the search at the first GPS point; before the first fix targetLocation
                // is null and the tap is ignored.
                if(targetLocation != null) {
                    bajarCampos(targetLocation);
                }
            }
        });

        lc_img_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog instance replaces the one created in innit each time the map is
                // opened, and the buscarCampos button uses whichever instance is current.
                customDialogBuscarCampos = new CustomDialogBuscarCampos(activity, getApplicationContext());
                contenedorMapa.setVisibility(View.VISIBLE);
                moverMapa();
            }
        });

        buscarCampos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Never null here because innit creates the dialog before this listener is
                // attached.
                customDialogBuscarCampos.clearEdit();
                customDialogBuscarCampos.show();
            }
        });

    }

    /**
     * Reloads today's started matches into the adapter, then starts the asynchronous server
     * search; its result later reaches processFinish(ListaDatosRecorrido), which clears the
     * adapter and rebuilds it.
     */
    private void bajarCampos(Location location) {
        buscarPartidoEmpezado();
        busccarCamposServidor(location);
    }

    /**
     * Resets the list, shows the progress bar in place of the search button and removes the course
     * markers; the position marker is not in listaMarcadores and so survives.
     */
    private void limpiarMapa() {

        scanCamposAdapter.clearDevices();
        obtenerCampos.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        lc_img_map.setVisibility(View.VISIBLE);
        borrarMarcadoresMapa();
    }

    private void borrarMarcadoresMapa() {

        if(listaMarcadores.size() > 0){
            // Marker.remove takes each marker off the map, and clear then drops the references so
            // moverMapa sees an empty list.
            for (Marker marker : listaMarcadores) {
                marker.remove();
            }
        }
        listaMarcadores.clear();
    }

    @Override
    public void onBackPressed() {
        volverMain();
    }

    /**
     * Finishes this screen, resets the GPS signal state, stops both location service variants
     * because arrancarServicio may have started either one, then opens MainActivity.
     */
    private void volverMain() {
        finish();
        GpsLocation gpsLocation = GpsLocation.getInstance();
        gpsLocation.resetSignalFromGps();
        stopService(new Intent(this, LocationMonitoringService.class));
        stopService(new Intent(this, LocationMonitoringServiceMarshmallow.class));

        Intent intent = new Intent(listaCampos.this,
                MainActivity.class);
        startActivity(intent);
    }

    private void buscarCamposSimulado() {
        if (haFalladoPulsera()) {
            contruirDialogoErrorPulsera();
        }
        Location ubicacion = new Location("");
        ubicacion.setLatitude((double) 40.44825361609611);
        ubicacion.setLongitude((double) -3.673735863250613);

    }

    /**
     * A null location is ignored. A bracelet connection failure reported by the launching intent
     * opens its dialog, but the server search still starts.
     */
    private void buscarCamposPorGps(Location targetLocation) {

        if (targetLocation != null) {
            if (haFalladoPulsera()) {
                contruirDialogoErrorPulsera();
            }
            busccarCamposServidor(targetLocation);
        }
    }

    /**
     * Creates the file helper on first use and reports whether the cache file is present.
     */
    private boolean hayCache() {
        if (ficheros == null) {
            ficheros = new GestionFicheros(getApplicationContext(), "mikadycachecampos.txt");
        }

        return ficheros.fileExists();
    }

    /**
     * Sorts the cached list and appends it to the adapter without clearing it, so cached courses
     * join any entries already there, then restores the search button.
     */
    public void generarListaDesdeCache(ListaDatosRecorrido listaDatosRecorrido) {
        listaDatosRecorrido.ordenar();
        anadirLista(listaDatosRecorrido);
        obtenerCampos.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private ListaDatosRecorrido juntarListasDatosRecorridos(ListaDatosRecorrido origen, ListaDatosRecorrido destino) {
        for (DatosRecorrido recorrido : destino.getDatosRecorridos()) {
            if (destino.getDatosRecorridos().contains(recorrido)) {
                int posGenerada = destino.getDatosRecorridos().indexOf(recorrido);
                int id = recorrido.getIdPartido();
                DatosRecorrido origenRecorrido =  origen.getDatosRecorridos().get(posGenerada);
                origenRecorrido.setIdPartido(id);
                Log.i(TAG, "juntarListasDatosRecorridos: ");
            }
        }
        return origen;
    }

    /**
     * Handles a server course list. The adapter is cleared, today's started matches and recent
     * matches are re-added first, then the sorted server list. Markers are only drawn when the map
     * is ready. After this mainList holds the server list, because it was the last list passed to
     * anadirLista.
     */
    @Override
    public void processFinish(ListaDatosRecorrido listaDatosRecorrido) {
        limpiarMapa();
        listaDatosRecorrido.ordenar();
        scanCamposAdapter.clearDevices();
        buscarPartidoEmpezado();
        buscarUltimosPartidos();
        anadirLista(listaDatosRecorrido);
        if(mMap != null) {
            generarMacadores(listaDatosRecorrido);
        }
        obtenerCampos.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * A null prgDailog means the request did not come from a swipe, so the course is opened
     * directly in Jugar. Otherwise the swipe's progress dialog is dismissed and nulled, the rows
     * are redrawn, and a confirmation dialog is shown.
     */
    @Override
    public void processFinish(CampoGolf output, String Accion) {
        if (prgDailog == null) {
            Intent intent = new Intent(listaCampos.this,
                    Jugar.class);
            intent.putExtra("campoGolf", output);
            startActivity(intent);

        } else {
            prgDailog.dismiss();
            prgDailog = null;
            // Redrawing all rows also brings back the row that ItemTouchHelper left swiped out.
            scanCamposAdapter.notifyDataSetChanged();
            // popup dialog
            AlertDialog.Builder dialogo1 = new AlertDialog.Builder(
                    this);
            dialogo1.setTitle(getString(R.string.strClubUpdated));
            // After a swipe the dialog shows the swiped course's name; otherwise it repeats the
            // title text.
            if (isSwipe) {
                dialogo1.setMessage(lastChangedCourse);
                isSwipe = false;
            } else {
                dialogo1.setMessage(getString(R.string.strClubUpdated));
            }
            dialogo1.setCancelable(true);
            dialogo1.setPositiveButton(getString(R.string.lp_cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogo1, int id) {
                            dialogo1.cancel();
                        }
                    });

            dialogo1.show();

        }
    }

    /**
     * Metodos para comprobar si quieres nuevo partido o continuar uno empezado
     * ****************
     */

    @Override
    public void processFinishGolpes(final CampoGolf campoGolf, String dato, final Integer idPartido) {

        // Offers three choices for a course with an existing match: cancel, start a new match
        // without an id, or continue the match identified by idPartido.
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(
                this);
        dialogo1.setTitle(getString(R.string.lp_tituloDialogoPartido));
        dialogo1.setCancelable(true);
        dialogo1.setPositiveButton(getString(R.string.lp_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        dialogo1.cancel();
                    }
                });

        dialogo1.setNegativeButton(getString(R.string.lp_nuevoDialogoPartido),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        nuevoPartido(campoGolf);
                    }
                });

        dialogo1.setNeutralButton(getString(R.string.lp_continuarDialogoPartido),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        continuarPartido(campoGolf,idPartido);
                    }
                });

        dialogo1.show();
    }

    @Override
    public void processFinishError(String msgText) {
        // Restores the search button in place of the progress bar, so the user can retry after the
        // server error shown below.
        obtenerCampos.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(
                this);
        dialogo1.setTitle(getString(R.string.j_servidor_error_titulo));
        dialogo1.setMessage(msgText);
        dialogo1.setCancelable(true);

        dialogo1.show();
    }

    private void tengoLocalizacion(Location location) {
        // Disconnects googleApiClient and shows the bracelet failure dialog when the launching
        // intent reports one; the location argument is not read.
        googleApiClient.disconnect();
        if (haFalladoPulsera()) {
            contruirDialogoErrorPulsera();
        }
    }

    /**
     * Sets up the screen in a fixed order. The adapter must exist before buscarPartidoEmpezado and
     * buscarUltimosPartidos add to it. The map is requested asynchronously, so onMapReady may run
     * before or after the lists fill. conectarGps then loads the cache and may start the location
     * service that feeds the receiver.
     */
    private void innit() {

        activity = this;
        customDialogBuscarCampos = new CustomDialogBuscarCampos(activity, getApplicationContext());

        lvScanbeacon = (RecyclerView) findViewById(R.id.scanScreen_lv_scanCampo);
        // use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        lvScanbeacon.setLayoutManager(linearLayoutManager);
        // specify an adapter
        scanCamposAdapter = new ScanCamposAdapter(lvScanbeacon,
                getApplicationContext(), activity);
        lvScanbeacon.setAdapter(scanCamposAdapter);

        // Takes the tracker device from the shared singleton and the device state singleton; both
        // are only stored here.
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
        estadoDispositivo = EstadoDispositivo.getInstance();

        this.syncMap();

        buscarPartidoEmpezado();
        buscarUltimosPartidos();

        conectarGps();

        enableSwipe();
    }

    private void enableSwipe() {
        // Only left swipes are enabled (drag directions 0), so rows cannot be reordered and onMove
        // returns false.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // Swiping an item reloads that club from the server
                final ScanCamposAdapter.ViewHolder holder = (ScanCamposAdapter.ViewHolder) viewHolder;

                // Adapter position of the swiped row, used to look up the club id in the adapter.
                int position = viewHolder.getAdapterPosition();
                isSwipe = true;
                lastChangedCourse = holder.tvDevicename.getText().toString();
                if (swipeDir == ItemTouchHelper.LEFT) {
                    if (mainList != null) {
                        // A non-null prgDailog tells processFinish(CampoGolf, String) that this
                        // reload came from a swipe.
                        prgDailog = new ProgressDialog(activity);
                        prgDailog.setTitle("Updating");
                        prgDailog.show();
                        int idClub = scanCamposAdapter.getItem(position).getId_club();
                        // Fetches the club by id on a background task that reports back to this
                        // activity and is given the progress dialog.
                        BuscarCampoId t = new BuscarCampoId(idClub, listaCampos.this,activity,prgDailog,true);
                                t.execute();
                    }
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // While swiping, a colorPrimary strip is drawn on the side the row moves away
                // from. For a left swipe dX is negative; with right edge 1080 and dX -300 the
                // strip spans x 780 to 1080.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    View itemView = viewHolder.itemView;
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    float width = height / 3;


                    if (dX > 0) {
                        p.setColor(getResources().getColor(R.color.colorPrimary));
                        // Right swipes cannot reach this branch because only LEFT is enabled, but
                        // a positive dX would draw the strip from the left edge to dX.
                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom());
                        c.drawRect(background, p);

                        p.setColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        p.setColor(getResources().getColor(R.color.colorPrimary));
                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background, p);

                        p.setColor(getResources().getColor(R.color.colorWhite));
                    }
                }


                // Passing dX / 5 moves the row only a fifth of the finger distance: with dX -300
                // the strip is 300 px wide but the row shifts 60 px.
                super.onChildDraw(c, recyclerView, viewHolder, dX / 5, dY / 5, actionState, isCurrentlyActive);
            }

        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(lvScanbeacon);
    }

    private void syncMap() {
        // The fragment with id newMap must be in activity_lista_campos; getMapAsync later calls
        // onMapReady on this activity.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.newMap);
        mapFragment.getMapAsync(this);
    }

    private void dialogoGps() {

        // Shown when the GPS provider is off. The button starts a fresh instance of this screen on
        // top of the current one, so location setup runs again.
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(getString(R.string.j_titulo_error_gps));
        dialogo1.setMessage(getString(R.string.j_texto_error_gps));
        dialogo1.setCancelable(true);
        dialogo1.setPositiveButton(getString(R.string.j_btn_error_gps),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {

                        Intent main = new Intent(listaCampos.this,
                                listaCampos.class);
                        startActivity(main);
                    }
                });

        dialogo1.show();
    }

    private void startGpsService() {

        // Starts the location service only if the battery level is at least Mikadi.BAT_MIN_JUGAR;
        // below that the user is asked first.
        mostrarMensajeBuscandoGps();
        int bat_level = Mikadi
                .getBatteryPercentage(getApplicationContext());

        if (bat_level >= Mikadi.BAT_MIN_JUGAR) {
            arrancarServicio();//Iniciamos el servicio
        } else {
            //Mostrar mensaje bateria.
            mostrarDialogoBateria();
        }
    }

    private void mostrarDialogoBateria() {

        // Yes starts the location service anyway; No opens MainActivity without finishing this
        // screen.
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle("* Queda poca bateria");
        dialogo1.setMessage("* Desea jugar el partido");
        dialogo1.setCancelable(true);
        dialogo1.setPositiveButton(getString(R.string.j_salir_text_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        arrancarServicio();

                    }
                });

        dialogo1.setNegativeButton(getString(R.string.j_salir_text_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        Intent main = new Intent(listaCampos.this,
                                MainActivity.class);
                        startActivity(main);
                    }
                });
        // Skips showing the dialog while the activity is closing, because a dialog needs a live
        // activity window.
        if (!isFinishing()) { //Comprobamos que la actividad siga viva
            dialogo1.show();
        }

    }

    private void arrancarServicio() {
        // The progress bar replaces the search button until the receiver gets the first fix. SDK
        // versions above M start LocationMonitoringService, while M and older use the Marshmallow
        // variant.
        progressBar.setVisibility(View.VISIBLE);
        obtenerCampos.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            startService(new Intent(this, LocationMonitoringService.class));
        } else {
            startService(new Intent(this,
                    LocationMonitoringServiceMarshmallow.class));
        }
    }

    private void mostrarMensajeBuscandoGps() {
        Toast.makeText(
                getApplicationContext(),
                R.string.strSincGps, Toast.LENGTH_SHORT).show();

    }

    private void busccarCamposServidor(Location location) {
        // Stores the search point on the activity and passes it to the adapter before the task
        // runs; the task answers through processFinish or processFinishError.
        LatLng myLocation = new LatLng(location.getLatitude(), location.getLongitude());
        this.lat = location.getLatitude();
        this.lng = location.getLongitude();
        scanCamposAdapter.setLat(lat);
        scanCamposAdapter.setLng(lng);

        new BuscarCamposServidor(location.getLatitude(),
                location.getLongitude(), getApplicationContext(), this)
                .execute();

    }

    private void buscarCamposFichero(Location location) {
        // A null location passes null coordinates to the cache task, which is how conectarGps
        // loads the whole cache.
        Double lat = null;
        Double lng = null;
        if(location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
        BuscarCamposFichero t = new BuscarCamposFichero(lat,lng, getApplicationContext(), this);
        try {
            // get() blocks the calling thread until the cache task finishes, so the cache is in
            // the list before conectarGps continues.
            ListaDatosRecorrido listaDatosRecorrido = t.execute().get();
            // caché vacía: null, y BuscarCamposFichero lo avisa
            if (listaDatosRecorrido != null) {
                generarListaDesdeCache(listaDatosRecorrido);
            }

        } catch (InterruptedException e) {
            // Interruption and task failures are only printed, and the list is left as it was.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    /*
       /////////////////////////////////////////////
      /*///////Método Fallo en la pulsera//////////
     ///////////////////////////////////////////*/
    private void contruirDialogoErrorPulsera() {

        // popup dialog
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(
                this);
        // Offers three exits after a bracelet connection failure: the bracelet preferences screen,
        // MainActivity, or staying here.
        dialogo1.setTitle(getString(R.string.lp_errorPulseraTitulo));
        dialogo1.setMessage(getString(R.string.lp_errorPulseraTexto));
        dialogo1.setCancelable(true);
        dialogo1.setPositiveButton(getString(R.string.lp_errorPulseraBtn1),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        Intent main = new Intent(listaCampos.this,
                                PreferenciasPulsera.class);
                        startActivity(main);

                    }
                });
        dialogo1.setNeutralButton(getString(R.string.lp_errorPulseraBtn3),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        Intent main = new Intent(listaCampos.this,
                                MainActivity.class);
                        startActivity(main);
                    }
                });

        dialogo1.setNegativeButton(getString(R.string.lp_errorPulseraBtn2),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        dialogo1.cancel();
                    }
                });
        if (!isFinishing()) { //Comprobamos que la actividad siga viva
            dialogo1.show();
        }

    }

    private void contruirDialogoErrorGps() {

        // popup dialog
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(
                this);
        // Single-button dialog whose only action opens MainActivity; shown only while the activity
        // is not finishing.
        dialogo1.setTitle(getString(R.string.lp_tituloDialogo));
        dialogo1.setMessage(getString(R.string.lp_textoDialogo));
        dialogo1.setCancelable(true);

        dialogo1.setPositiveButton(getString(R.string.lp_botonDialogo),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        Intent main = new Intent(listaCampos.this,
                                MainActivity.class);
                        startActivity(main);
                    }
                });

        if (!isFinishing()) { //Comprobamos que la actividad siga viva
            dialogo1.show();
        }

    }

	/*
     /////////////////////////////////////////////
	/*  Métodos para comprobar si quieres nuevo partido o continuar uno empezado
	/////////////////////////////////////////////
	*/

    private void nuevoPartido(CampoGolf campo) {

        // Opens Jugar with just the course and no idPartido extra.
        Intent intent = new Intent(listaCampos.this,
                Jugar.class);
        intent.putExtra("campoGolf", campo);
        startActivity(intent);
    }


    private void continuarPartido(CampoGolf campo,Integer idPartido) {
        // Passes the match id as a long extra; a null idPartido would throw NullPointerException
        // at longValue.
        Intent intent = new Intent(listaCampos.this,
                Jugar.class);
        intent.putExtra("campoGolf", campo);
        intent.putExtra("idPartido",idPartido.longValue());
        startActivity(intent);
    }

    private void buscarPartidoEmpezado() {
        // Loads matches from the match table through selectPartidoFecha and keeps those whose
        // modification time is not after now, each with its match id. On a JSON or parse error an
        // empty list is still passed to anadirLista, which then replaces mainList with it.
        InteraccionBBDD conn = new InteraccionBBDD(getApplicationContext(),
                UtilidadesPartido.TABLA_PARTIDO);
        ListaDatosRecorrido listaDatosRecorridoGenerada = new ListaDatosRecorrido();
        try {
            JSONArray partido = conn.selectPartidoFecha();
            listaDatosRecorridoGenerada = recorrerAnadirCamposLista(partido, true);


        } catch (JSONException e) {
            Log.d("resultados", "ERROR: " + e.getMessage());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        anadirLista(listaDatosRecorridoGenerada);


    }

    private void buscarUltimosPartidos() {

        // Same as buscarPartidoEmpezado but uses selectUltimosPartidos and keeps every row, with a
        // null match id.
        InteraccionBBDD conn = new InteraccionBBDD(getApplicationContext(),
                UtilidadesPartido.TABLA_PARTIDO);
        ListaDatosRecorrido listaDatosRecorridoGenerada = new ListaDatosRecorrido();
        try {
            JSONArray partido = conn.selectUltimosPartidos();
            listaDatosRecorridoGenerada = recorrerAnadirCamposLista(partido, false);

        } catch (JSONException e) {
            Log.d("resultados", "ERROR: " + e.getMessage());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        anadirLista(listaDatosRecorridoGenerada);
    }

    private ListaDatosRecorrido recorrerAnadirCamposLista(JSONArray partido, boolean jugadoHoy) throws JSONException, ParseException {
        // Recorrer los resultados
        ListaDatosRecorrido listaDatosRecorrido = new ListaDatosRecorrido();
        // Each row must carry every key read below; one missing key or bad date throws and
        // abandons the whole list, and the callers catch it.
        for(int i=0; i<partido.length(); i++) {
            // Reads the club bag from the database on every row; the returned value is not used by
            // this loop.
            this.ObtenerPasoBaseDatos();
            JSONObject json = partido.getJSONObject(i);
            Integer idCampo = json.getInt("id_campo");
            String nombreCampo = json.getString("nombre");
            Double lat = json.getDouble("lat");
            Double lng = json.getDouble("lng");
            Integer idPartido = json.getInt("id_partido");
            Integer numHoyos = json.getInt("num_hoyos");
            String direccion = json.getString("direccion");
            String telefono = json.getString("telefono");
            String web = json.getString("web");
            Integer version = json.getInt("version");

            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date today = new Date();
            String formattedDate = json.getString("fecha_modificacion");

            // fecha_modificacion must match dd-MM-yyyy HH:mm:ss or parse throws ParseException.
            DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

            java.util.Date d2 = df2.parse(formattedDate);

            // For recent matches every row is added without a match id. For today's matches a row
            // is added only when its modification time is at or before now, i.e. today.before(d2)
            // is false. The constructor takes lng before lat.
            if (jugadoHoy == false) {
                DatosRecorrido datosRecorrido = new DatosRecorrido(idCampo, nombreCampo, lng, lat, null, numHoyos, direccion, telefono, web, version);
                listaDatosRecorrido.addRecorridoDatos(datosRecorrido);
            } else if (today.before(d2) == false) {
                DatosRecorrido datosRecorrido = new DatosRecorrido(idCampo, nombreCampo, lng, lat, idPartido, numHoyos, direccion, telefono, web, version);
                listaDatosRecorrido.addRecorridoDatos(datosRecorrido);
            }
        }
        return listaDatosRecorrido;
    }



    /*
     /////////////////////////////////////////////
	/*  Método para conectar el GPS
	/////////////////////////////////////////////
    */

    private void conectarGps() {
        // Needs Google Play services. The cache is loaded first, whatever the network state. Then
        // the network state decides what follows: connected with permission and GPS on starts the
        // service; GPS off opens dialogoGps; no permission requests it; a network that exists but
        // is not connected shows a toast and starts nothing; no active network still starts the
        // service and shows the no-network toast.
        if (Mikadi
                .isGooglePlayServicesAvailable(getApplicationContext(), this)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            // Cargar los datos desde la cache
            if(hayCache()){
                // Null location makes the cache task return all cached courses; the result is
                // appended through generarListaDesdeCache.
                buscarCamposFichero(null);
            }

            // A null NetworkInfo means no active network at all, handled by the last else branch.
            if (networkInfo != null) {
                // Check if an Internet connection is available
                if (networkInfo.isConnected()) {
                    // Checking for permissions for Android Marshmallow
                    if (Mikadi
                            .checkPermissions(getApplicationContext())) {
                        LocationManager locationManager = (LocationManager) getApplicationContext()
                                .getSystemService(
                                        Context.LOCATION_SERVICE);
                        boolean gps_enabled = locationManager
                                .isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if (gps_enabled) {
                            startGpsService();

                        } else {
                            // Error gps
                            dialogoGps();
                        }

                    } else {
                        // Sin permisos de localizacion
                        requestPermissions();
                    }
                } else {
                    // codigo para cuando no tenemos conexion
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.campos_startWebService),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // codigo para cuando no tenemos conexion
                startGpsService();
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.campos_noNet),
                        Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(getApplicationContext(),
                    getResources()
                            .getString(R.string.campo_GooglePlayServices),
                    Toast.LENGTH_SHORT).show();

        }
    }

    public void anadirLista(ListaDatosRecorrido listaDatosRecorrido) {
        // An empty list takes the no-courses path; otherwise the list container is shown. Either
        // way mainList is replaced by this list while the adapter keeps accumulating, so mainList
        // reflects only the last list added.
        if (listaDatosRecorrido.size() <= 0) {
            mostrarMensajeNoCampos();
        } else {
            mostrarCampos();
        }

        mainList = listaDatosRecorrido.getDatosRecorridos();
        for (DatosRecorrido m : listaDatosRecorrido.getDatosRecorridos()) {
            this.scanCamposAdapter.add(m);
        }
    }

    // recuperar los datos desde la base de datos del usuario las prefencias del
    // usuario
    public BolsaPalos ObtenerPasoBaseDatos() {

        // Reads the club bag; any exception is logged and null is returned.
        InteraccionPalos conn = new InteraccionPalos(getApplicationContext());
        BolsaPalos bolsaPalos = null;
        try {
            bolsaPalos = conn.selectPalos();

        } catch (Exception e) {
            Log.d("palos", e.getMessage());
        }
        return bolsaPalos;

    }

    private void conectarMac(String deviceMacAddress) {
        // Connects to the device with the given MAC address. On success the device is stored in
        // the SharedGolfTracker singleton on the UI thread.
        golfTrackerManager = new GolfTrackerManager(
                getApplicationContext());
        golfTrackerManager.connect(deviceMacAddress,
                new OnConnectSuccessListener() {
                    @Override
                    public void onSuccess(final GolfTrackerDevice result) {
                        listaCampos.this.runOnUiThread(new Runnable() {
                            public void run() {


                                SharedGolfTracker.INSTANCE.setGolfTrackerDevice(result);
                            }
                        });
                    }
                }, new OnFailureListener() {
                    @Override
                    public void onFailure(int status, final String description) {
                        listaCampos.this.runOnUiThread(new Runnable() {
                            public void run() {
                            }
                        });
                    }
                });
    }

    private void mostrarMensajeNoCampos() {

    }

    private void mostrarCampos() {

        // Shows the list container and hides the no-courses message.
        RelativeLayout noCampos = (RelativeLayout) findViewById(R.id.contendorMsgNoCampos);
        RelativeLayout contenEspera = (RelativeLayout) findViewById(R.id.contendorListaPulsera);

        contenEspera.setVisibility(View.VISIBLE);
        noCampos.setVisibility(View.GONE);
    }

    private boolean haFalladoPulsera() {
        // Reads the falloConectar flag from the intent that opened this screen; without that extra
        // the result is false.
        if (getIntent().hasExtra("falloConectar")) {
            Bundle bundle = getIntent().getExtras();
            boolean haFallado = bundle.getBoolean("falloConectar");
            return haFallado;
        }
        return false;
    }

     /*
    ///////////////////////////////////////////////
    /* MANEJO DE PERMISOS EN ANDROID MARSHMALLOW //
    ///////////////////////////////////////////////
     */

    /**
     * Requests the {@link android.Manifest.permission#ACCESS_FINE_LOCATION}
     * permission. If an additional rationale should be displayed, the user has
     * to launch the request from a SnackBar that includes additional
     * information.
     */
    private void requestPermissions() {

        // A rationale is shown if the system suggests one for either the fine or the coarse
        // permission.
        boolean shouldProvideRationale1 = ActivityCompat
                .shouldShowRequestPermissionRationale(listaCampos.this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        boolean shouldProvideRationale2 = ActivityCompat
                .shouldShowRequestPermissionRationale(listaCampos.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the
        // user denied the request
        // previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale1 || shouldProvideRationale2) {

            // The indefinite snackbar waits for OK before requesting both permissions with code
            // 34, which onRequestPermissionsResult matches.
            showSnackbar(R.string.permission_rationale, android.R.string.ok,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat
                                    .requestPermissions(
                                            listaCampos.this,
                                            new String[] {
                                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                                    Manifest.permission.ACCESS_COARSE_LOCATION },
                                            34);
                        }
                    });

        } else {
            // Request permission. It's possible this can be auto answered if
            // device policy
            // sets the permission in a given state or the user denied the
            // request
            // previously and ticked the "Don't ask again" checkbox.

            ActivityCompat.requestPermissions(listaCampos.this, new String[] {
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION },
                    34);
        }
    }

    /**
     * Shows a {@link com.google.android.material.snackbar.Snackbar}.
     *
     * @param mainTextStringId
     *            The id for the string resource for the Snackbar text.
     * @param actionStringId
     *            The text of the action item.
     * @param listener
     *            The listener associated with the Snackbar action.
     */
    private void showSnackbar(final int mainTextStringId,
                              final int actionStringId, View.OnClickListener listener) {

        // Attached to the content root view; LENGTH_INDEFINITE keeps it until the action is used
        // or it is replaced.
        Snackbar
                .make(findViewById(android.R.id.content),
                        getString(mainTextStringId),
                        Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Check if the only required permission has been granted
        if ((requestCode == 34) && (grantResults.length > 0)) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startGpsService();

            } else {
                // When permission is refused, the snackbar's action opens this app's system
                // details screen so it can be granted by hand.
                showSnackbar(R.string.permission_denied_explanation,
                        R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings
                                // screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        "es.cyvovel.mikadi", null);
                                intent.setData(uri);
                                intent.setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map for generarMacadores, anadirMarcadorPosicion and moverMapa, disables the
        // map toolbar and reveals the map button.
        mMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        lc_img_map.setVisibility(View.VISIBLE);

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                ProgressDialog pdialog = null;

                // A cancellable progress dialog is handed to the info dialog for its own use.
                pdialog = new ProgressDialog(activity);

                pdialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                // Course markers carry their DatosRecorrido as tag; the position marker has no
                // tag, so tapping it passes null to the info dialog.
                DatosRecorrido datosRecorrido = (DatosRecorrido) marker.getTag();

                    CustomDialogInfoCampo customDialog = new CustomDialogInfoCampo(activity, getApplicationContext(), datosRecorrido, pdialog);
                    customDialog.show();

                // Returning false lets the map also run its default marker-click behaviour.
                return false;
            }
        });

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
                // A map tap only moves the position marker; no search runs until the bajarCampos
                // button is pressed.
                anadirMarcadorPosicion(Mikadi.genererarLocation(latLng));
            }
        });


    }

    private void generarMacadores(ListaDatosRecorrido datos) {

        for (DatosRecorrido recorrido : datos.getDatosRecorridos()) {
            // Adds markers only for courses whose origin is DatosRecorrido.SERVIDOR, and only when
            // a position marker exists; each uses the course layout rendered to a bitmap, centred
            // on the point, and tagged for onMarkerClick.
            if ((marcadorPosicion != null) && (recorrido.getProcedencia() != null) && recorrido.getProcedencia().equals(DatosRecorrido.SERVIDOR)) {
                View bracelet = generarMarkerLayout(R.layout.custom_marker_campo_golf);
                Marker posActual = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(
                        Mapa.createDrawableFromView(this, getApplicationContext(), bracelet)))
                        .position(new LatLng(recorrido.getLat(), recorrido.getLng())).anchor(0.5f, 0.5f));

                posActual.setTag(recorrido);
                listaMarcadores.add(posActual);
            }
        }

        // Fits the camera to the new markers; with none added, moverMapa returns without moving.
        moverMapa();

    }

    public void generarMarcador(){

    }

    /**
     * Keeps at most one position marker by removing the old one first. The new one is draggable,
     * and its current position is what the bajarCampos button searches. Without a map nothing is
     * placed.
     */
    private void anadirMarcadorPosicion(Location location) {

        if (mMap != null) {
            if(marcadorPosicion != null){
                marcadorPosicion.remove();
                marcadorPosicion = null;
            }
            marcadorPosicion = mMap.addMarker(new MarkerOptions()
                    .position(Mikadi.locationToLatLng(location)).anchor(0.5f, 0.5f)
                    .draggable(true));

        }
    }

    private View generarMarkerLayout(int loyaut) {

        // Inflated with no parent, because the view is only rendered to a bitmap for a marker
        // icon.
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bracelet = inflater
                .inflate(
                        loyaut, null);
        return bracelet;
    }

    private void moverMapa() {
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
        // an empty marker list returns early.
        if(listaMarcadores.size() <= 0){
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : listaMarcadores) {
            builder.include(marker.getPosition());
        }
        LatLngBounds bounds = builder.build();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Padding is 10% of the screen width, e.g. 108 px on a 1080 px wide screen. The screen
        // size, not the map view size, is passed to newLatLngBounds.
        int padding = (int) (width * 0.10); // offset from edges of the map 10% of screen

        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
        mMap.animateCamera(cu);
    }





}
