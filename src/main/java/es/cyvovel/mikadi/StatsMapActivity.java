/*
 * Runs the play screen of a golf round: it starts a match from a GPS fix, keeps a ContextoPartido
 * with hole, par, strokes and green distances, and mirrors that state into the phone views, a
 * satellite map (JugarMapa) and an optional golf tracker device. Start-up goes onCreate, innit,
 * comenzarTemporizador, comprobarGps, innitDispositivos, empezarPartido. completarDatos is the
 * refresh that hole, stroke and club changes, GPS updates, NFC tags and tracker reports end in; it
 * sets isEmpezado and rebuilds stringContexto. The tracker is written only when stringContexto
 * differs from stringContextoPulsera, the last string the device accepted, or after a device
 * touch, guarded by isEscribiendo, reconectado and isTouch. Tee scores for four rows, a per-stroke
 * editor backed by StrokeEditorAdapter and group results are panels toggled by visibility on one
 * layout, and confirmarSalir leads through dialogs to innitIntent, which may upload the match and
 * returns to MainActivity.
 */
package es.cyvovel.mikadi;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallara.callback.OnConnectSuccessListener;
import com.vallara.callback.OnFailureListener;
import com.vallara.callback.OnLastTouchReportSuccess;
import com.vallara.callback.OnReadBatterySuccessListener;
import com.vallara.callback.OnSuccessListener;
import com.vallara.enums.Action;
import com.vallara.enums.DeviceMode;
import com.vallara.enums.Vibration;
import com.vallara.main.GolfTrackerDevice;
import com.vallara.main.GolfTrackerManager;
import com.vallara.main.ReportModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import es.cyvovel.mikadi.databinding.ActivityStatsMapBinding;
import es.cyvovel.mikadi.databinding.CustomDialogAddRowBinding;
import es.cyvovel.mikadi.databinding.CustomDialogDeleteBinding;
import es.cyvovel.mikadi.databinding.CustomDialogFinalPosBinding;
import es.cyvovel.mikadi.databinding.CustomDialogGolfClubBinding;
import es.cyvovel.mikadi.databinding.CustomDialogShotAreaBinding;
import es.cyvovel.mikadi.databinding.CustomDialogShotDisBinding;
import es.cyvovel.mikadi.font.TitilliumBold;
import es.cyvovel.mikadi.modelo.adapter.StrokeEditorAdapter;
import es.cyvovel.mikadi.modelo.beans.AnotarTee;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.BuscarResultadosGrupo;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.EnviarPartido;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.EnviarResultadosGrupo;
import es.cyvovel.mikadi.modelo.beans.BolsaPalos;
import es.cyvovel.mikadi.modelo.beans.CambioHoyoAuto;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.Coordenadas;
import es.cyvovel.mikadi.modelo.beans.EscribirDistancia;
import es.cyvovel.mikadi.modelo.beans.EstadoDispositivo;
import es.cyvovel.mikadi.modelo.beans.Golpe;
import es.cyvovel.mikadi.modelo.beans.GolpeEnHoyo;
import es.cyvovel.mikadi.modelo.beans.Hoyos;
import es.cyvovel.mikadi.modelo.beans.InfoPulsera;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.MakeDebug;
import es.cyvovel.mikadi.modelo.beans.Palo;
import es.cyvovel.mikadi.modelo.beans.Partido;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.beans.dialog.CustomDialogClass;
import es.cyvovel.mikadi.modelo.beans.dialog.CustomDialogClassSE;
import es.cyvovel.mikadi.modelo.beans.dialog.CustomDialogPulsera;
import es.cyvovel.mikadi.modelo.beans.dialog.CustomDialogTee;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaObtenerGrupo;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.ResultadosIndGrupo;
import es.cyvovel.mikadi.modelo.dispositivos.gps.GpsLocation;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringService;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;
import es.cyvovel.mikadi.modelo.interfaz.AsyncConectarPulseraDialog;
import es.cyvovel.mikadi.modelo.interfaz.AsyncObtenerGrupo;
import es.cyvovel.mikadi.modelo.interfaz.AsyncSalir;
import es.cyvovel.mikadi.ui.MainFragment;
import es.cyvovel.mikadi.ui.ViewGroupResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * Activity implementing four callback interfaces: AsyncSalir for the exit dialogs,
 * OnMapReadyCallback for the map, AsyncObtenerGrupo for group results and
 * AsyncConectarPulseraDialog for the tracker dialog. The fields below hold the view references,
 * the match objects and the flags that coordinate the GPS, map and tracker paths.
 */
public class StatsMapActivity extends AppCompatActivity implements AsyncSalir, OnMapReadyCallback, AsyncObtenerGrupo, AsyncConectarPulseraDialog {
    private TextView data_score;
    ImageView verResultadosGrupo;


    /**
     * Tracker used for pushes and touch reports; taken from SharedGolfTracker in innitPulsera,
     * replaced after a successful reconnect and set to null by salir. Null when no device is
     * shared, which makes hayPulsera and pulseraConectada return false.
     */
    GolfTrackerDevice golfTrackerDevice;
    NfcAdapter nfcAdapter;

    // controles texto parte movil
    private LinearLayout contendorDistancias;
    private LinearLayout contenedorGolpes;
    private LinearLayout contenedorPalos;
    private TitilliumBold tv_parActual;
    private LinearLayout contenedorHoyo;


    private TitilliumBold tv_distanciaEG;
    private TitilliumBold tv_distanciaMG;
    private TitilliumBold tv_distanciaFG;
    private TitilliumBold tv_distanceTo;
    TextView tv_mapaEG;
    TextView tv_mapaMG;
    TextView tv_mapaFG;
    private TitilliumBold tv_hcpActual;
    ImageView img_edit;
    ImageView img_map;
    ImageView img_tee;
    TextView tvPutts;
    ImageView imgPuttsMinus;
    ImageView imgPuttsPlus;
    ImageView imgCenterFair;
    ImageView imgLeftFair;
    ImageView imgRightFair;
    private TitilliumBold horaDispositivo;
    private TitilliumBold tv_nombreCampo;

    private TitilliumBold tv_hoyoActual;
    TextView tv_numGolpe;
    TextView tv_numeroGolpes;
    TextView tv_numeroPalo;
    TextView tv_letraPalo;
    TextView tv_cambioHoyoTee;
    TextView jugarScreen_tv_title;


    private TitilliumBold tv_puntosPartidos;
    TextView tv_textoBotonesMapaHoyo;
    private TitilliumBold tv_textoBotonesMapaPar;
    private TitilliumBold tv_textoBotonesMapaHcp;
    TextView mapa_golpesHoyo;
    private Switch swCambioAutoHoyo;
    TextView mapaDistanciaRecorrida;
    private ScrollView contenedorStrokeEditor;
    private ScrollView contenedorAnotarTee;
    RelativeLayout contenedorMapa;
    RelativeLayout verMapa;
    RelativeLayout acercarGreen;
    RelativeLayout verGolpes;
    RelativeLayout volverDatos;

    RelativeLayout anotarTee2Datos;
    RelativeLayout anotarTee3Datos;
    RelativeLayout anotarTee4Datos;

    RelativeLayout contenedorModificarJugadorTee1;
    RelativeLayout contenedorModificarJugadorTee2;
    RelativeLayout contenedorModificarJugadorTee3;
    RelativeLayout contenedorModificarJugadorTee4;

    RelativeLayout jugarScreen_rel_bottom;

    private LinearLayout jugarPortada;
    private LinearLayout jugarMapa;
    private RelativeLayout contenedorResultadosGrupo;

    private TextView mapa_score;
    private TitilliumBold contenedorTituloJugar;

    RelativeLayout marcadorMapa;

    /**
     * Stored match id from the launching intent; 0 marks a new match and picks partidoNuevo over
     * partidoEnCurso in empezarPartido and crearPartidoBdd over actualizarPartidoBdd in salvarBdd.
     */
    private Long idPartido;

    private GpsLocation gpsLocation;
    private GolfTrackerManager golfTrackerManager;


    // Controles imagen parte movil
    private ImageView btn_mikadi;
    ImageView anotarTee1BtnMas;
    ImageView anotarTee2BtnMas;
    ImageView anotarTee3BtnMas;
    ImageView anotarTee4BtnMas;
    ImageView anotarTee1BtnMenos;
    ImageView anotarTee2BtnMenos;
    ImageView anotarTee3BtnMenos;
    ImageView anotarTee4BtnMenos;

    ImageView btn_menos_hoyo;
    ImageView btn_mas_hoyo;
    ImageView btn_menos_golpes;
    ImageView btn_mas_golpes;
    ImageView btn_menos_palo;
    ImageView btn_mas_palo;
    ImageView btn_menosMapa;
    ImageView btn_golpeMapa;
    ImageView btn_golpeMapaMenos;
    ImageView btn_masMapa;

    ImageView homeIconPulsera;

    ImageView jugarScreen_img_back;
    ImageView ivAddHoyo;


    // Controles auxiliares
    private Integer score;
    private MakeDebug makeDebug;
    private StrokeEditorAdapter strokeEditorAdapter;

    private CampoGolf campoGolf;
    private Partido partido;
    private AnotarTee anotarTee;
    private ContextoPartido contextoPartido;
    /**
     * Last accepted position, real or simulated; puedoActualizarPosicion measures the move
     * threshold from it and completarDatos measures the distance from the context's change point
     * to it, so it must be non-null once the match runs.
     */
    private Location locationActual;
    /**
     * True while a connection attempt started by conectarMac is in flight; puedoEscribir refuses
     * writes and reconectarPulsera refuses a second attempt until either connection callback
     * clears it.
     */
    private boolean reconectado = false;

    private EstadoDispositivo estadoDispositivo;

    private InfoPulsera infoPulsera;
    /**
     * When true, puedoEscribir refuses writes; in this class it is only cleared
     * (apagarFlagsPulsera) and handed to the tracker dialog.
     */
    private boolean pulseraBloqueada = false;
    /**
     * True while setGolfDataPushup is outstanding; both push callbacks clear it, as does a
     * successful reconnect.
     */
    private boolean pulseraCatatonica = false;
    /**
     * True from the moment a tracker report is handled until the next push callback; while set,
     * further reports are dropped by ejecutarInstruccionPulsera and GPS updates are refused by
     * puedoActualizarPosicion.
     */
    private boolean isTouch = false;
    /**
     * Simulation preference read once in onCreate; it chooses posicionSimulada over posicionReal
     * in continuarPartido.
     */
    private Boolean isSimulado;
    /**
     * With simulation on, a stroke is also recorded at every simulated point.
     */
    private Boolean isGolpesSimulados;
    public BolsaPalos bolsaPalos;
    /**
     * Start hole found from the course and the first fix; stays 0 when obtenerHoyoInicio throws,
     * which partidoNuevo turns into hole 1.
     */
    private int hoyoInicio = 0;
    /**
     * Intent flag that opens straight into the stroke editor; later editor rebuilds from the edit
     * button, hole steps and the add and delete dialogs then pass -1, which keeps the list
     * unreversed.
     */
    private boolean directStrokeEditor = false;
    /**
     * Intent flag; with directStrokeEditor it picks which exit dialog confirmarSalir opens.
     */
    private boolean isFromGroupResult = false;

    /**
     * Scratch value for the add-stroke dialog; the TextWatcher and the accept button both write it
     * from the field.
     */
    int newGolpe = 0;
    /**
     * newPalo, newArea, newPosition and newDistance are reset to empty each time their dialog
     * opens, so accepting without a new choice leaves the stroke unchanged.
     */
    String newPalo = "";
    String newArea = "";
    String newPosition = "";
    String newDistance = "";

    private RecyclerView recyclerView;
    /**
     * True while the map is shown from the stroke editor through showMapSE; hideMapSE clears it.
     */
    boolean isSE = false;

    private Integer contadoisEscribiendo;
    /**
     * True while a push is being prepared or is in flight; hayPulsera returns false while it is
     * set, so comprobarPulsera cannot start an overlapping push. The gates in comprobarSiCambio,
     * the push callbacks and the reconnect callbacks clear it.
     */
    private Boolean isEscribiendo = false;
    /**
     * Set when innitLastTouch registers the touch listener or by apagarFlagsPulsera; hayPulsera
     * requires it before any push.
     */
    private Boolean isPulseraIniciada = false;
    /**
     * When true, position updates recompute the suggested club; a manual club change clears it so
     * the user's pick survives GPS updates, and hole or stroke changes set it again.
     */
    private Boolean cambioPalo = true;
    /**
     * Requests a vibration on the next push; comprobarSiCambio passes it to completarDatosPulsera,
     * and a successful push callback clears it.
     */
    public boolean vibrarCola = false;
    /**
     * Forces hayCambioContexto to report one change after a tracker report, even when the context
     * string is unchanged, so the device is written again after each touch.
     */
    public boolean pulseraPulsada = false;
    private static final String TAG = "conexionPULSERA";

    /**
     * Fixed route of 62 simulated coordinates built by anadirCoordenadasSimuladas; null unless
     * simulation was on in onCreate.
     */
    private List<Coordenadas> listaSimulado = null;
    /**
     * Number of position updates skipped between two simulated points.
     */
    private Integer repeticionSimu;
    /**
     * Index of the next simulated point; obtenerGolpesSimulados holds it on the last point once
     * the route is used up.
     */
    private Integer punteroLista = 0;
    /**
     * Updates skipped so far since the last simulated point was taken.
     */
    private Integer repeticionActual = 0;
    private final Integer contador_nuevoGps = 0;
    /**
     * Event counters incremented in completarDatos, the push callback and the reconnection paths.
     */
    private Integer contador_cambioPantalla = 0;
    private Integer contador_cambioPulsera = 0;
    private Integer contador_pulseraDesconectada = 0;
    private Integer contador_pulseraErrorConectar = 0;
    private Integer contador_pulseraConectada = 0;

    /**
     * Task scheduled by comenzarTemporizador; onDestroy and salir cancel it.
     */
    private TimerTask task;
    /**
     * Map delivered by onMapReady; null before that, so a JugarMapa built during start-up receives
     * null and onMapReady builds a fresh one.
     */
    private GoogleMap mMap = null;

    /**
     * Automatic hole change helper; created at match start when the preference is on, or lazily by
     * comprobarCambioHoyo; callers outside those two null-check it.
     */
    private CambioHoyoAuto cambioHoyoAuto;

    private Mapa mapa;
    /**
     * Map controller; innitMapa replaces it each time it runs and the buttons null-check it before
     * use.
     */
    private JugarMapa mapaJugar = null;
    private final boolean marcadorPuesto = false;
    /**
     * Set by the first completarDatos; it enables the continue path in comprobarGps, tracker
     * reports in innitLastTouch and the saving branch of confirmarSalir.
     */
    private boolean isEmpezado = false;
    /**
     * Snapshot of the current context built by completarDatos through generarContextoString;
     * compared with stringContextoPulsera to decide whether to push.
     */
    public String stringContexto;
    /**
     * Snapshot the tracker last acknowledged; only a push callback reporting true sets it.
     */
    public String stringContextoPulsera;
    public String stringContextoActualizado;
    public String stringContextoAux;
    private Vibration vibration;
    private Vibration enumVibration;
    /**
     * Self reference used as Context in toasts inside lambdas and handed to the stroke adapter.
     */
    public StatsMapActivity jugar;
    private ActivityStatsMapBinding binding;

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

    /**
     * Returns true when external storage writes are allowed. On API 23 and later without the grant
     * it fires the runtime request with code 1 and returns false at once, so the caller has to run
     * again after the user answers. Below API 23 the permission is granted from the manifest at
     * install time.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only logs a grant; nothing is retried, so after granting the user taps share again for
        // the image to be saved.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system action bar is hidden; the layout supplies its own title bar,
        // contenedorTituloJugar.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().hide();
        // Data binding inflates the layout; the other views are still looked up with findViewById
        // on the same hierarchy.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stats_map);
        // Map container shown, while the travelled distance label and the two map stroke buttons
        // start hidden.
        binding.contenedorMapa.setVisibility(View.VISIBLE);
        binding.mapaDistanciaRecorrida.setVisibility(View.GONE);
        binding.btnGolpeMapa.setVisibility(View.GONE);
        binding.btnGolpeMapaMenos.setVisibility(View.GONE);
        jugar = this;


        contendorDistancias = findViewById(R.id.contendorDistancias);
        contenedorGolpes = findViewById(R.id.contenedorGolpes);
        contenedorPalos = findViewById(R.id.contenedorPalos);
        contenedorHoyo = findViewById(R.id.contenedorHoyo);
        // TextView modificados en tiempo real
        tv_nombreCampo = findViewById(R.id.tv_nombreCampo);
        tv_hoyoActual = findViewById(R.id.tv_hoyoActual);
        tv_hcpActual = findViewById(R.id.tv_hcpAcual);
        tv_parActual = findViewById(R.id.tv_parActual);
        tv_distanciaEG = findViewById(R.id.tv_distanciaEG);
        tv_distanciaMG = findViewById(R.id.tv_distanciaMG);
        tv_distanciaFG = findViewById(R.id.tv_distanciaFG);
        tv_distanceTo = findViewById(R.id.tv_distanceTo);
        tv_mapaEG = findViewById(R.id.mapaEG);
        tv_mapaMG = findViewById(R.id.mapaMG);
        tv_mapaFG = findViewById(R.id.mapaFG);
        tv_numGolpe = findViewById(R.id.tv_numGolpe);
        tv_numeroPalo = findViewById(R.id.tv_numeroPalo);
        tv_letraPalo = findViewById(R.id.tv_letraPalo);
        tv_cambioHoyoTee = findViewById(R.id.tv_cambioHoyoTee);
        tvPutts = findViewById(R.id.tvPutts);
        imgCenterFair = findViewById(R.id.imgCenterFair);
        imgLeftFair = findViewById(R.id.imgLeftFair);
        imgRightFair = findViewById(R.id.imgRightFair);
        imgPuttsMinus = findViewById(R.id.imgPuttsMinus);
        imgPuttsPlus = findViewById(R.id.imgPuttsPlus);

        contenedorStrokeEditor = findViewById(R.id.contenedorStrokeEditor);
        ivAddHoyo = findViewById(R.id.ivAddHoyo);
        ImageView jugarScreen_img_share = findViewById(R.id.jugarScreen_img_share);
        // Captures the window content, saves it as a PNG named after the current milliseconds and
        // shares it; store returns null while the storage permission is still pending, and then
        // nothing is shared.
        jugarScreen_img_share.setOnClickListener(v -> {
            View v1 = getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
            Bitmap bm = getScreenShot(v1);
            File file = store(bm, System.currentTimeMillis() + ".png");
            if (file != null) {
                shareImage(file);
            }
        });
        swCambioAutoHoyo = (Switch) findViewById(R.id.sw_cambioHoyo);
        contenedorMapa = (RelativeLayout) findViewById(R.id.contenedorMapa);
        jugarScreen_rel_bottom = (RelativeLayout) findViewById(R.id.jugarScreen_rel_bottom);
        mapa_score = findViewById(R.id.mapa_score);
        data_score = findViewById(R.id.score);

        verGolpes = findViewById(R.id.verGolpes);
        verMapa = findViewById(R.id.verMapa);
        acercarGreen = findViewById(R.id.acercarGreen);
        anotarTee2Datos = findViewById(R.id.anotarTee2Datos);
        anotarTee3Datos = findViewById(R.id.anotarTee3Datos);
        anotarTee4Datos = findViewById(R.id.anotarTee4Datos);
        volverDatos = findViewById(R.id.volverDatos);

        contenedorModificarJugadorTee1 = findViewById(R.id.contenedorModificarJugadorTee1);
        contenedorModificarJugadorTee2 = findViewById(R.id.contenedorModificarJugadorTee2);
        contenedorModificarJugadorTee3 = findViewById(R.id.contenedorModificarJugadorTee3);
        contenedorModificarJugadorTee4 = findViewById(R.id.contenedorModificarJugadorTee4);

        marcadorMapa = findViewById(R.id.marcadorMapa);
        jugarPortada = findViewById(R.id.jugarPortada);
        jugarMapa = findViewById(R.id.jugarMapa);
        contenedorResultadosGrupo = findViewById(R.id.contenedorResultadosGrupo);


        //Imagenes

        btn_menos_palo = findViewById(R.id.btn_menos_palo);
        img_tee = findViewById(R.id.img_tee);
        btn_mas_palo = findViewById(R.id.btn_mas_palo);
        btn_mas_hoyo = findViewById(R.id.btn_mas_hoyo);
        btn_menos_hoyo = findViewById(R.id.btn_menos_hoyo);
        btn_mas_golpes = findViewById(R.id.btn_mas_golpes);
        btn_menos_golpes = findViewById(R.id.btn_menos_golpes);
        btn_menosMapa = findViewById(R.id.btn_menosMapa);
        btn_golpeMapa = findViewById(R.id.btn_golpeMapa);
        btn_masMapa = findViewById(R.id.btn_masMapa);
        btn_golpeMapaMenos = findViewById(R.id.btn_golpeMapaMenos);
        verResultadosGrupo = findViewById(R.id.verResultadosGrupo);
        homeIconPulsera = findViewById(R.id.homeIconPulsera);
        img_edit = findViewById(R.id.img_edit);
        anotarTee1BtnMenos = findViewById(R.id.anotarTee1BtnMenos);
        anotarTee2BtnMenos = findViewById(R.id.anotarTee2BtnMenos);
        anotarTee3BtnMenos = findViewById(R.id.anotarTee3BtnMenos);
        anotarTee4BtnMenos = findViewById(R.id.anotarTee4BtnMenos);
        anotarTee1BtnMas = findViewById(R.id.anotarTee1BtnMas);
        anotarTee2BtnMas = findViewById(R.id.anotarTee2BtnMas);
        anotarTee3BtnMas = findViewById(R.id.anotarTee3BtnMas);
        anotarTee4BtnMas = findViewById(R.id.anotarTee4BtnMas);
        btn_mikadi = findViewById(R.id.btn_mikadi);
        contenedorAnotarTee = findViewById(R.id.contenedorAnotarTee);
        bolsaPalos = BolsaPalos.getInstance();
        img_map = (ImageView) findViewById(R.id.img_map);


        horaDispositivo = findViewById(R.id.horaDispositivo);
        tv_puntosPartidos = findViewById(R.id.tv_puntosPartidos);
        tv_textoBotonesMapaHoyo = findViewById(R.id.tv_textoBotonesMapaHoyo);
        tv_textoBotonesMapaPar = findViewById(R.id.tv_textoBotonesMapaPar);
        tv_textoBotonesMapaHcp = findViewById(R.id.tv_textoBotonesMapaHcp);
        contenedorTituloJugar = (TitilliumBold) findViewById(R.id.contenedorTituloJugar);

        mapa_golpesHoyo = findViewById(R.id.mapa_golpesHoyo);
        mapaDistanciaRecorrida = findViewById(R.id.mapaDistanciaRecorrida);

        jugarScreen_img_back = findViewById(R.id.jugarScreen_img_back);

        recyclerView = findViewById(R.id.rvGolpeList);
        // Vertical, not reversed; the order the rows appear in comes from populateStrokeEditor,
        // which may reverse the adapter's list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(StatsMapActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives this activity; the public show*Dialog, showMapSE, hideMapSE and
        // populateStrokeEditor methods are the entry points available to it.
        strokeEditorAdapter = new StrokeEditorAdapter(recyclerView, getApplicationContext(), jugar);
        recyclerView.setAdapter(strokeEditorAdapter);


        gpsLocation = GpsLocation.getInstance();

        makeDebug = new MakeDebug(getApplicationContext());
        // Simulation flags are read once here; puedoActualizarPosicion reads the simulation
        // preference again on each call.
        isSimulado = Preferencias.ObtenerSimulado(getApplicationContext());
        isGolpesSimulados = Preferencias.ObtenerSimuladoGolpes(getApplicationContext());
        contadoisEscribiendo = 0;

        // Simulation needs the repeat count and the route before innit makes the first GPS check.
        if (isSimulado) {
            repeticionSimu = Preferencias.obtenerRepeticionesSimulacon(getApplicationContext());
            anadirCoordenadasSimuladas();
        }

        // Course and match id come from the launching intent; empezarPartido reads both again when
        // the match starts.
        campoGolf = getIntent().getParcelableExtra("campoGolf");
        idPartido = getIntent().getLongExtra("idPartido", 0l);
        directStrokeEditor = getIntent().getBooleanExtra("directStrokeEditor", false);
        isFromGroupResult = getIntent().getBooleanExtra("isFromGroupResult", false);

        // Order matters: innit runs the first GPS check and may build the match and a JugarMapa
        // before syncMap requests the map, so that first controller receives a null map and
        // onMapReady builds another. innitInternet needs estadoDispositivo, which innit assigns
        // first.
        innit();
        syncMap();
        innitInternet();

        // Opens the insert dialog with the rows the editor currently holds; with no rows a stroke
        // is recorded directly.
        ivAddHoyo.setOnClickListener(view -> showAddGolpeDialog(strokeEditorAdapter.getmListValues()));

        // Raises the putt count while keeping at least one non-putt stroke: with 4 strokes and 2
        // putts, 3 <= 3 holds and 3 is shown; at 3 putts, 4 <= 3 fails and nothing changes. Both
        // numbers are parsed from the labels, so they must hold integers.
        imgPuttsPlus.setOnClickListener(view -> {
            int putt = Integer.parseInt(tvPutts.getText().toString());
            int score = Integer.parseInt(anotarTee.anotarTee1Golpes.getText().toString());
            if (putt + 1 <= score - 1) {
                // Only logs the stored putt count for the hole.
                GolpeEnHoyo golpeEnHoyoo = partido.getContextoPartido().getJugadorPrincipal().getGolpeEnHoyo();
                if (golpeEnHoyoo != null) {
                    Log.e("data", String.valueOf(golpeEnHoyoo.numGolpePuttHoyo(contextoPartido.getHoyoJuego())));
                }
                tvPutts.setText(String.valueOf(putt + 1));
                Palo paloPutt = bolsaPalos.getPalo(1);
                // Without a current hole object, hole 1 is set before the hole's stroke list is
                // read.
                if (contextoPartido.getHoyoActual() == null) {
                    contextoPartido.setHoyoJuego(1);
                }
                // Turns the first stroke, in list order, whose club is not the putter into a putt
                // on the green (bag slot 1, area GR) and stops; strokes with no club get the
                // putter and the walk continues.
                List<Golpe> listaGolpes = partido.getContextoPartido().getJugadorPrincipal().getGolpeEnHoyo().getGolpesHoyo(contextoPartido.getHoyoActual().getNumero());
                Log.e("golpe", String.valueOf(listaGolpes.size()));
                for (int i = 0; i < listaGolpes.size(); i++) {
                    if (listaGolpes.get(i).getPalo() != null) {
                        Log.e("Paloinjugar", String.valueOf(listaGolpes.get(i).getPalo().toString()));
                        if (listaGolpes.get(i).getPalo().getId() != Palo.getIdPut()) {
                            listaGolpes.get(i).setPalo(paloPutt);
                            listaGolpes.get(i).setArea("GR");
                            Log.e("Paloinjugar2", String.valueOf(listaGolpes.get(i).getPalo().toString()));
                            break;
                        }
                    } else {
                        listaGolpes.get(i).setPalo(paloPutt);
                        Log.e("Paloinjugar3", String.valueOf(listaGolpes.get(i).getPalo().toString()));
                    }
                }
            } else if (putt + 1 == score - 1) {
                tvPutts.setText(String.valueOf(putt));
            }
        });

        // Lowers the putt count, not below 0, and turns one putt back into a regular stroke.
        imgPuttsMinus.setOnClickListener(view -> {
            int putt = Integer.parseInt(tvPutts.getText().toString());
            int score = Integer.parseInt(anotarTee.anotarTee1Golpes.getText().toString());
            if (putt - 1 >= 0) {
                tvPutts.setText(String.valueOf(putt - 1));
                // Uses the current hole object's number, or hoyoJuego when no hole object is set.
                Hoyos hoyol = contextoPartido.getHoyoActual();
                int idHoyol;
                if (hoyol != null) {
                    idHoyol = hoyol.getNumero();
                } else {
                    idHoyol = contextoPartido.getHoyoJuego();
                }
                List<Golpe> listaGolpes = partido.getContextoPartido().getJugadorPrincipal().getGolpeEnHoyo().getGolpesHoyo(idHoyol);
                // The last stroke's club becomes the replacement, or bag slot 0 when it has none;
                // the list must hold at least one stroke for get(size - 1).
                Palo paloGolpe = listaGolpes.get(listaGolpes.size() - 1).getPalo();
                if (paloGolpe == null) {
                    paloGolpe = bolsaPalos.getPalo(0);
                }
                // Walks every stroke but the last, switching the first putter found to that club
                // and stopping; strokes with no club also receive it and the walk goes on.
                for (int i = 0; i < listaGolpes.size() - 1; i++) {
                    if (listaGolpes.get(i).getPalo() != null) {
                        if (listaGolpes.get(i).getPalo().getId() == Palo.getIdPut()) {
                            listaGolpes.get(i).setPalo(paloGolpe);
                            break;
                        }
                    } else {

                        listaGolpes.get(i).setPalo(paloGolpe);
                    }
                }
            } else {
                tvPutts.setText(String.valueOf(putt));
            }
        });


        // Marks the last not-deleted stroke of the first listed player with align code
        // ic_left_center and area TE, then lights the left icon at alpha 1.0 with the others at
        // 0.3; a hole with no strokes changes nothing.
        imgLeftFair.setOnClickListener(view -> {
            List<Golpe> listaGolpes = anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoJuego());
            if (listaGolpes.size() > 0) {
                listaGolpes.get(listaGolpes.size() - 1).setAlign("ic_left_center");
                listaGolpes.get(listaGolpes.size() - 1).setArea("TE");
                imgLeftFair.setAlpha(1.0f);
                imgCenterFair.setAlpha(0.3f);
                imgRightFair.setAlpha(0.3f);
            }
        });

        // Same as the left button with align code ic_center.
        imgCenterFair.setOnClickListener(view -> {
            List<Golpe> listaGolpes = anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoJuego());
            if (listaGolpes.size() > 0) {
                listaGolpes.get(listaGolpes.size() - 1).setAlign("ic_center");
                listaGolpes.get(listaGolpes.size() - 1).setArea("TE");
                imgLeftFair.setAlpha(0.3f);
                imgCenterFair.setAlpha(1.0f);
                imgRightFair.setAlpha(0.3f);
            }
        });

        // Same as the left button with align code ic_right_center.
        imgRightFair.setOnClickListener(view -> {
            List<Golpe> listaGolpes = anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoJuego());
            if (listaGolpes.size() > 0) {
                listaGolpes.get(listaGolpes.size() - 1).setAlign("ic_right_center");
                listaGolpes.get(listaGolpes.size() - 1).setArea("TE");
                imgLeftFair.setAlpha(0.3f);
                imgCenterFair.setAlpha(0.3f);
                imgRightFair.setAlpha(1.0f);
            }
        });

        // Replaces the play panels with the stroke editor; the list is rebuilt unreversed (-1)
        // when the screen was opened for direct editing and reversed (0) otherwise.
        img_edit.setOnClickListener(view -> {
            strokeEditorAdapter.clearSE();
            if (directStrokeEditor) {
                populateStrokeEditor(false, -1);
            } else {
                populateStrokeEditor(false, 0);
            }
            contenedorStrokeEditor.setVisibility(View.VISIBLE);
            contenedorTituloJugar.setText(getString(R.string.pg_stroke_editor_titulo));
            contenedorAnotarTee.setVisibility(View.GONE);
            contendorDistancias.setVisibility(View.GONE);
            contenedorGolpes.setVisibility(View.GONE);
            contenedorPalos.setVisibility(View.GONE);
            img_edit.setVisibility(View.GONE);
            verResultadosGrupo.setVisibility(View.GONE);
            img_tee.setVisibility(View.GONE);
            img_map.setVisibility(View.GONE);
        });



        // Opens the tracker dialog with a snapshot of the write flags and context strings; nothing
        // happens while no device is attached. The dialog receives this activity, which implements
        // AsyncConectarPulseraDialog.
        homeIconPulsera.setOnClickListener(view -> {
            if (golfTrackerDevice == null) {
                return;
            }
            String deviceMac = infoPulsera.getMacPulsera();
            CustomDialogPulsera cdd = new CustomDialogPulsera(DeviceMode.GolfMode, deviceMac, getApplicationContext(), this, isPulseraIniciada, isEscribiendo, pulseraBloqueada, reconectado, stringContexto, stringContextoActualizado);
            cdd.contruirDialog();
        });

        // Tee row 1 acts through the context's own borrarGolpe; rows 2 to 4 act on getJugadorRojo,
        // getJugadorVerde and getJugadorAzul. Each change refreshes the tee counts for the hole
        // and then the main screen.
        anotarTee1BtnMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contextoPartido.borrarGolpe(getApplicationContext());
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee2BtnMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contextoPartido.borrarGolpeTee(contextoPartido.getJugadorRojo());
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee3BtnMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contextoPartido.borrarGolpeTee(contextoPartido.getJugadorVerde());
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee4BtnMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contextoPartido.borrarGolpeTee(contextoPartido.getJugadorAzul());
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        // Row 1 records through anotarGolpeTeeJugador; rows 2 to 4 first ask anotarMaxGolpes and
        // do nothing once the player has Mikadi.NUMMAXGOLES strokes on the hole.
        anotarTee1BtnMas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                contextoPartido.anotarGolpeTeeJugador();
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);

            }
        });

        anotarTee2BtnMas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jugador jugador1 = contextoPartido.getJugadorRojo();
                if (anotarMaxGolpes(jugador1)) return;
                contextoPartido.anotarGolpeTee(jugador1);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee3BtnMas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jugador jugador2 = contextoPartido.getJugadorVerde();
                if (anotarMaxGolpes(jugador2)) return;
                contextoPartido.anotarGolpeTee(jugador2);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee4BtnMas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jugador jugador3 = contextoPartido.getJugadorAzul();
                if (anotarMaxGolpes(jugador3)) return;
                contextoPartido.anotarGolpeTee(jugador3);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        //Botón que acerca la cámara del mapa al green
        acercarGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stroke markers are cleared before the camera zooms to the green.
                if (mapaJugar != null) {
                    mapaJugar.borrarMarcadoresGolpes();
                    mapaJugar.acercarGreen();
                }
            }
        });

        //Boton que aleja la cámara del mapa
        verMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapaJugar != null) {
                    mapaJugar.alejarGreen();
                }
            }
        });

        //Boton que muestra los golpes en el mapa
        verGolpes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapaJugar != null) {
                    mapaJugar.verGolpes();
                }
            }
        });

        // An empty listener makes the bottom bar clickable, so taps on it stop there instead of
        // reaching the views behind.
        jugarScreen_rel_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Hole steps re-enable club suggestions and request a vibration on the next push before
        // moving and refreshing.
        btn_mas_hoyo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambioPalo = true;
                vibrarCola = true;
                aumentarHoyo();
                completarDatos(false, true);
            }
        });

        btn_menos_hoyo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambioPalo = true;
                vibrarCola = true;
                disminuirHoyo();
                completarDatos(false, true);
            }
        });

        btn_mas_golpes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adding a stroke resumes club suggestions, since the next shot normally needs a
                // new club.
                cambioPalo = true;
                vibrarCola = true;
                anotarGolpe();
                completarDatos(false, true);
            }
        });

        btn_menos_golpes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambioPalo = true;
                vibrarCola = true;
                contextoPartido.borrarGolpe(getApplicationContext());
                completarDatos(false, true);
            }
        });

        // Manual club choice: the refresh runs first, then cambioPalo is cleared so posicionReal
        // stops replacing the chosen club on later GPS updates.
        btn_mas_palo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contextoPartido.aumentarPalo();
                completarDatos(false, false);
                cambioPalo = false;
            }
        });

        btn_menos_palo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contextoPartido.bajarPalo();
                completarDatos(false, false);
                cambioPalo = false;
            }
        });

        // Map hole buttons leave cambioPalo as it is and redraw the new hole's stroke markers
        // after the refresh.
        btn_menosMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrarCola = true;
                disminuirHoyo();
                completarDatos(false, true);
                if (mapaJugar != null)
                    mapaJugar.generarMarcadoresGolpes();
            }
        });

        btn_masMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrarCola = true;
                aumentarHoyo();
                completarDatos(false, true);
                if (mapaJugar != null)
                    mapaJugar.generarMarcadoresGolpes();
            }
        });

        // anotarGolpe already refreshes the screen, so no completarDatos follows here.
        btn_golpeMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrarCola = true;
                anotarGolpe();
            }
        });

        // volverDatos and jugarScreen_img_back both end in finish() without going through
        // confirmarSalir.
        volverDatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        img_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarMapa();
            }
        });
        img_tee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mostarAnotarTee();
            }
        });

        // Saves the match first so the results screen reads current data.
        verResultadosGrupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                salvarBdd();
            }
        });

        jugarScreen_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_golpeMapaMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrarCola = true;
                contextoPartido.borrarGolpe(getApplicationContext());
                completarDatos(false, true);
            }
        });



        // Rows 2 to 4 open CustomDialogTee for the matching player so the row can be edited.
        contenedorModificarJugadorTee2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abrirPopUpModificarJugTee(contextoPartido.getJugadorRojo());
            }
        });

        contenedorModificarJugadorTee3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abrirPopUpModificarJugTee(contextoPartido.getJugadorVerde());
            }
        });

        contenedorModificarJugadorTee4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abrirPopUpModificarJugTee(contextoPartido.getJugadorAzul());
            }
        });

        swCambioAutoHoyo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // The preference is written on click, not on check change, so setChecked in
        // actualizarSwCambioHoyo updates the switch without writing back.
        swCambioAutoHoyo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isChecked = swCambioAutoHoyo.isChecked();
                Preferencias.setCambioHoyo(getApplicationContext(), isChecked);
                if (isChecked) {
                    tv_cambioHoyoTee.setText("ON");
                } else {
                    tv_cambioHoyoTee.setText("OFF");
                }
            }
        });
        // Clears the tracker write guards so the next check may push again.
        btn_mikadi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apagarFlagsPulsera();
            }
        });
    }

    /**
     * Renders the view through its drawing cache; the cache is switched off again once the bitmap
     * is obtained.
     */
    public static Bitmap getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }


    /**
     * Saves the bitmap as PNG in a Golf folder: the public Pictures directory on Android 10 (Q)
     * and later, the storage root before that. On older versions the write permission is checked
     * first and null returned while it is missing. PNG is lossless, so the quality value 85 does
     * not change the output. Write errors are caught, logged and shown as a toast.
     */
    public File store(Bitmap bm, String fileName) {
        final String dirPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Golf";
        } else {
            if (!isStoragePermissionGranted()) {
                return null;
            }
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Golf";
        }
        File dir = new File(dirPath);
        // mkdirs also creates missing parent folders.
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Storage Permission not Granted", Toast.LENGTH_SHORT).show();
        }
        return file;
    }

    /**
     * Shares the PNG through a FileProvider URI under the Mikadi.PROVEEDOR_FICHEROS authority; the
     * read grant lets the chosen app open the file, and a toast covers devices with no app that
     * handles ACTION_SEND.
     */
    private void shareImage(File file) {
        Uri uri = FileProvider.getUriForFile(this, Mikadi.PROVEEDOR_FICHEROS, file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "MikadiGolf");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Here's my score");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(shareIntent, "Share Screenshot"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * AsyncConectarPulseraDialog callback: a successful connection clears the write guards, the
     * same as the btn_mikadi button.
     */
    @Override
    public void conexionSuccess() {
        apagarFlagsPulsera();
    }

    @Override
    public void conexionError() {
    }

    /**
     * Writes the match before the results screen opens: a new database row when the screen came
     * without an id (0), an update of the stored one otherwise. The id is passed as an int by
     * parsing its text, which throws NumberFormatException for ids beyond the int range.
     */
    private void salvarBdd() {
        // Crear Partido
        if (idPartido == 0) {
            contextoPartido.crearPartidoBdd();
        } else {
            contextoPartido.actualizarPartidoBdd();
        }
        Log.e("Id", contextoPartido.getIdPartido().toString());

        Intent intent = new Intent(StatsMapActivity.this, ViewGroupResultActivity.class);
        intent.putExtra("idPartido", Integer.parseInt(contextoPartido.getIdPartido().toString()));
        startActivity(intent);
    }

    /**
     * Marks the tracker as started and clears the write guards. Clearing stringContexto makes
     * hayCambioContexto report no change until the next completarDatos rebuilds it.
     */
    private void apagarFlagsPulsera() {
        isPulseraIniciada = true;
        isEscribiendo = false;
        pulseraBloqueada = false;
        reconectado = false;
        stringContexto = null;
        stringContextoActualizado = null;
    }

    /**
     * Reads the tracker battery level and logs it; the failure handler posts to the UI thread
     * before showing the reason as a toast.
     */
    private void verEstadoBateria() {
        if (golfTrackerDevice!=null){
            golfTrackerDevice.getBatteryLevelFromDevice(new OnReadBatterySuccessListener() {
                @Override
                public void onSuccess(int batteryLevel) {

                    makeDebug.debug("Jugar", "PUL-E007", "Estado de la bateria: " + batteryLevel, true);
                }
            }, new OnFailureListener() {
                @Override
                public void onFailure(int reasonCode, String reason) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            makeDebug.debug("Jugar", "PUL-E007", "Fallo al ver bateria", true);

                            Toast.makeText(StatsMapActivity.this, reason, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            });
        }

    }

    /**
     * True when the player already has Mikadi.NUMMAXGOLES strokes or more on the current hole;
     * callers then skip recording.
     */
    private boolean anotarMaxGolpes(Jugador jugador) {
        Integer golpesJug = jugador.getNumGolpesHoyo(contextoPartido.getHoyoJuego());
        if (golpesJug >= Mikadi.NUMMAXGOLES) return true;
        return false;
    }

    private void abrirPopUpModificarJugTee(Jugador jugador) {
        CustomDialogTee cdt = new CustomDialogTee(StatsMapActivity.this, contextoPartido, jugador, getApplicationContext());
        cdt.show();
    }

    /**
     * Shows the tee score panel. With automatic hole change on and getCambiarHoyo true, the
     * current hole is remembered in cambioHoyoAuto and the screen steps back one hole, so the
     * scores go to the hole just left; ocultarAnotarTee restores the remembered hole.
     */
    private void mostarAnotarTee() {
        boolean swCambioHoyo = Preferencias.obtenerCambioHoyoBool(getApplicationContext());
        if (swCambioHoyo) {
            if (cambioHoyoAuto.getCambiarHoyo()) {
                cambioHoyoAuto.setViendoAnotarTee(true);
                cambioHoyoAuto.setHoyoCambiado(contextoPartido.getHoyoJuego());
                disminuirHoyo();
                completarDatos(false, true);
            }
        }
        actualizarSwCambioHoyo();
        ocultarBotonesBarraSup();
        // Tee counts are refreshed after any step back so they show the hole now in play.
        anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
        GolpeEnHoyo golpeEnHoyor = anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo();

        // Putt count and fairway icons come from the first listed player's last not-deleted stroke
        // on the hole; all icons are dimmed first, so a stroke without an align code, or an
        // unknown one, shows none selected.
        if (golpeEnHoyor != null) {
            imgLeftFair.setAlpha(0.3f);
            imgCenterFair.setAlpha(0.3f);
            imgRightFair.setAlpha(0.3f);
            tvPutts.setText(String.valueOf(golpeEnHoyor.numGolpePuttHoyo(partido.getContextoPartido().getHoyoJuego())));
            if (golpeEnHoyor.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).size() > 0) {
                Golpe golpe = golpeEnHoyor.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).get(golpeEnHoyor.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).size() - 1);
                if (golpe.getAlign() != null) {
                    switch (golpe.getAlign()) {
                        case "ic_left_center":
                            imgLeftFair.setAlpha(1.0f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                        case "ic_center":
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(1.0f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                        case "ic_right_center":
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(1.0f);
                            break;
                        default:
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                    }
                }
            }
        }
        contenedorTituloJugar.setText(getString(R.string.pg_anotar_tee_titulo));
        contenedorAnotarTee.setVisibility(View.VISIBLE);
        contenedorHoyo.setVisibility(View.VISIBLE);
        contendorDistancias.setVisibility(View.GONE);
        contenedorGolpes.setVisibility(View.GONE);
        contenedorPalos.setVisibility(View.GONE);
        img_edit.setVisibility(View.VISIBLE);
    }

    /**
     * Syncs the switch and its ON/OFF label with the stored preference; setChecked does not fire
     * the click listener, so nothing is written back.
     */
    private void actualizarSwCambioHoyo() {
        boolean swCambioHoyo = Preferencias.obtenerCambioHoyoBool(getApplicationContext());
        swCambioAutoHoyo.setChecked(swCambioHoyo);
        if (swCambioHoyo) {
            tv_cambioHoyoTee.setText("ON");
        } else {
            tv_cambioHoyoTee.setText("OFF");
        }
    }

    /**
     * Leaves the tee panel. If mostarAnotarTee stepped back a hole, the remembered hole is
     * restored with setHoyoJuego and the screen refreshed before the play panels return.
     */
    private void ocultarAnotarTee() {
        boolean swCambioHoyo = Preferencias.obtenerCambioHoyoBool(getApplicationContext());
        if (swCambioHoyo) {
            // cambioHoyoAuto is null-checked because it only exists once the preference was on at
            // start or the first automatic check ran.
            if (cambioHoyoAuto != null && cambioHoyoAuto.isViendoAnotarTee()) {
                cambioHoyoAuto.setViendoAnotarTee(false);
                contextoPartido.setHoyoJuego(cambioHoyoAuto.getHoyoCambiado());
                completarDatos(false, true);
            }
        }
        contenedorTituloJugar.setText(getString(R.string.strJugar));
        verResultadosGrupo.setVisibility(View.GONE);
        contenedorAnotarTee.setVisibility(View.GONE);
        contenedorHoyo.setVisibility(View.VISIBLE);
        contendorDistancias.setVisibility(View.VISIBLE);
        contenedorGolpes.setVisibility(View.VISIBLE);
        contenedorPalos.setVisibility(View.VISIBLE);
        img_tee.setVisibility(View.VISIBLE);
        img_map.setVisibility(View.VISIBLE);
        img_edit.setVisibility(View.GONE);
    }

    /**
     * Shows the group panel and starts BuscarResultadosGrupo with the device ANDROID_ID, the group
     * name, the match time and the club id; this activity is passed as the AsyncObtenerGrupo
     * callback for the outcome.
     */
    private void mostrarResultadosGrupo() {
        mostrarPantallaResultadosGrupo();
        ocultarBotonesBarraSup();
        String idAndroid = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        String grupo = contextoPartido.getPartido().getNombreGrupo();
        Date currentTime = partido.getFechaHora();
        BuscarResultadosGrupo buscarResultadosGrupo = new BuscarResultadosGrupo(idAndroid, grupo, currentTime, campoGolf.getId_club(), getApplicationContext(), this);
        buscarResultadosGrupo.execute();
    }

    /**
     * Top bar while a secondary panel is up: map and tee icons hidden, group results icon shown.
     */
    private void ocultarBotonesBarraSup() {
        img_map.setVisibility(View.GONE);
        img_tee.setVisibility(View.GONE);
        verResultadosGrupo.setVisibility(View.VISIBLE);
    }

    private void mostrarMapa() {
        contenedorMapa.setVisibility(View.VISIBLE);
        jugarMapa.setVisibility(View.VISIBLE);
    }

    /**
     * Map opened from the stroke editor: isSE marks that mode and the position marker overlay is
     * shown.
     */
    public void showMapSE() {
        isSE = true;
        contenedorMapa.setVisibility(View.VISIBLE);
        jugarMapa.setVisibility(View.VISIBLE);
        marcadorMapa.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the editor map, its marker overlay and clears isSE.
     */
    public void hideMapSE() {
        isSE = false;
        contenedorMapa.setVisibility(View.GONE);
        marcadorMapa.setVisibility(View.GONE);
        jugarMapa.setVisibility(View.GONE);
    }

    /**
     * Closes the map and brings back the tee icon.
     */
    private void ocultarMapa() {
        img_tee.setVisibility(View.VISIBLE);
        contenedorMapa.setVisibility(View.GONE);
        marcadorMapa.setVisibility(View.GONE);
        jugarMapa.setVisibility(View.GONE);
    }

    private void ocultarPantallaJugar() {
        contenedorResultadosGrupo.setVisibility(View.GONE);
    }

    private boolean mapaAbierto() {
        return (jugarMapa.getVisibility() == View.VISIBLE);
    }

    //Metodos de control de botones
    private void aumentarHoyo() {
        // The green tracking of the automatic hole change is reset before a manual step, so a
        // half-detected green exit does not carry over.
        cancelarCambioHoyo();
        // Moves to the next hole; the score, map markers and tee counts are then redrawn for it.
        contextoPartido.aumentarHoyo();
        actualizarScore();
        if (jugarMapa != null) {
            if (mapaJugar != null) {
                mapaJugar.actualizarMarcadores();
                mapaJugar.borrarMarcadoresGolpes();
            }
        }
        anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
        GolpeEnHoyo golpeEnHoyorPrincipal = partido.getContextoPartido().getJugadorPrincipal().getGolpeEnHoyo();

        // Putt count and fairway icons for the new hole: all three dimmed, then the one matching
        // the last not-deleted stroke's align code lit. getHoyoActual must be set here, since its
        // number is read directly.
        if (golpeEnHoyorPrincipal != null) {
            imgLeftFair.setAlpha(0.3f);
            imgCenterFair.setAlpha(0.3f);
            imgRightFair.setAlpha(0.3f);
            tvPutts.setText(String.valueOf(golpeEnHoyorPrincipal.numGolpePuttHoyo(contextoPartido.getHoyoActual().getNumero())));
            if (golpeEnHoyorPrincipal.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero()).size() > 0) {
                List<Golpe> pelotazoEnHoyor = golpeEnHoyorPrincipal.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero());
                Golpe golpe = pelotazoEnHoyor.get(golpeEnHoyorPrincipal.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero()).size() - 1);

                if (golpe.getAlign() != null) {
                    imgLeftFair.setAlpha(0.3f);
                    imgCenterFair.setAlpha(0.3f);
                    imgRightFair.setAlpha(0.3f);

                    switch (golpe.getAlign()) {
                        case "ic_left_center":
                            imgLeftFair.setAlpha(1.0f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                        case "ic_center":
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(1.0f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                        case "ic_right_center":
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(1.0f);
                            break;
                        default:
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                    }
                }
            }
        }
        // With group scoring on, results are uploaded on every hole step.
        if (Preferencias.obtenerAnotacionesGrupo(getApplicationContext())) {
            obtenerResultadoJugador();
        }
        // Rebuilds the stroke editor for the new hole; -1 keeps the list unreversed for direct
        // editing.
        if (directStrokeEditor) {
            populateStrokeEditor(false, -1);
        } else {
            populateStrokeEditor(false, 0);
        }

    }



    /**
     * Mirror of aumentarHoyo for the previous hole, with the same reset of green tracking,
     * redraws, group upload and editor rebuild.
     */
    private void disminuirHoyo() {
        cancelarCambioHoyo();
        contextoPartido.disminuirHoyo();
        actualizarScore();
        if (jugarMapa != null && mapaJugar != null) {
            mapaJugar.actualizarMarcadores();
            mapaJugar.borrarMarcadoresGolpes();
        }
        anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
        GolpeEnHoyo golpeEnHoyorPrincipal = partido.getContextoPartido().getJugadorPrincipal().getGolpeEnHoyo();

        if (golpeEnHoyorPrincipal != null) {
            imgLeftFair.setAlpha(0.3f);
            imgCenterFair.setAlpha(0.3f);
            imgRightFair.setAlpha(0.3f);
            tvPutts.setText(String.valueOf(golpeEnHoyorPrincipal.numGolpePuttHoyo(contextoPartido.getHoyoActual().getNumero())));
            if (golpeEnHoyorPrincipal.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero()).size() > 0) {
                List<Golpe> pelotazoEnHoyor = golpeEnHoyorPrincipal.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero());
                Golpe golpe = pelotazoEnHoyor.get(golpeEnHoyorPrincipal.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero()).size() - 1);

                if (golpe.getAlign() != null) {
                    imgLeftFair.setAlpha(0.3f);
                    imgCenterFair.setAlpha(0.3f);
                    imgRightFair.setAlpha(0.3f);

                    switch (golpe.getAlign()) {
                        case "ic_left_center":
                            imgLeftFair.setAlpha(1.0f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                        case "ic_center":
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(1.0f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                        case "ic_right_center":
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(1.0f);
                            break;
                        default:
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                    }
                }
            }
        }
        if (Preferencias.obtenerAnotacionesGrupo(getApplicationContext())) {
            obtenerResultadoJugador();
        }
        if (directStrokeEditor) {
            populateStrokeEditor(false, -1);
        } else {
            populateStrokeEditor(false, 0);
        }
    }

    /**
     * Back finishes the screen directly; confirmarSalir is not involved.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Stops the scheduled task, detaches the tracker touch listener so reports no longer reach
     * this activity, and stops the map's location updates.
     */
    @Override
    protected void onDestroy() {
        if (task != null)
            task.cancel();
        if (golfTrackerDevice != null)
            golfTrackerDevice.setLastTouchInterface(null);
        if (mapaJugar != null)
            mapaJugar.pararLocalizacion();
        super.onDestroy();
    }


    /**
     * Receives NFC intents delivered to the running activity; only the first NDEF message is read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawMessages != null && rawMessages.length > 0) {
            NdefMessage msg = (NdefMessage) rawMessages[0];
            readTextFromMessage(msg);
        }

    }

    /**
     * Exit flow. With no context and no started match it leaves without saving. Otherwise it
     * uploads group results and opens CustomDialogClassSE when the screen was opened for direct
     * editing outside group results, CustomDialogClass otherwise; both dialogs receive this
     * activity, which implements AsyncSalir.
     */
    private void confirmarSalir() {

        if (contextoPartido == null && !isEmpezado) {
            innitIntent(false);
        } else {

            // Enviar datos al servidor
            obtenerResultadoJugador();

            if (directStrokeEditor && !isFromGroupResult) {
                CustomDialogClassSE cdd = new CustomDialogClassSE(this, contextoPartido, idPartido);
                cdd.show();
            } else {
                CustomDialogClass cdd = new CustomDialogClass(this, contextoPartido, idPartido);
                cdd.show();
            }


        }
    }

    /**
     * AsyncSalir callback; salvar decides whether innitIntent may upload the match.
     */
    @Override
    public void salirAync(boolean salvar) {
        innitIntent(salvar);
    }

    /**
     * Leaves the round. The match is uploaded only when sharing is enabled, salvar is true and the
     * main player has played more than Mikadi.NUMHOYOSJUGADORCOMPARTIR holes. Then location
     * monitoring stops, the GPS signal is reset, the end battery level is stored and salir opens
     * MainActivity.
     */
    private void innitIntent(boolean salvar) {

        if (Preferencias.isCompartirActivado(getApplicationContext()) && salvar) {
            if (this.contextoPartido.getJugadorPrincipal().hoyosJugados() > Mikadi.NUMHOYOSJUGADORCOMPARTIR) {
                // Enviar un partido
                String id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                // The upload is identified by the device ANDROID_ID and runs as an async task.
                EnviarPartido enviarPartido = new EnviarPartido(partido, this.contextoPartido, id);
                enviarPartido.execute();
            }
        }
        stopService(new Intent(this, LocationMonitoringService.class));
        gpsLocation.resetSignalFromGps();

        Intent intent = new Intent(StatsMapActivity.this, MainActivity.class);
        BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge in percent.
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        if (this.contextoPartido != null) {
            this.contextoPartido.setLevel_bat_end(batLevel);
        }

        salir(intent);
    }

    /**
     * Drops the context, detaches the tracker listener when hayPulsera allows it, cancels the
     * task, then finishes and starts the target screen.
     */
    private void salir(Intent intent) {
        this.contextoPartido = null;
        if (hayPulsera()) {

            golfTrackerDevice.setLastTouchInterface(null);
            golfTrackerDevice=null;

        }
        if (task != null) task.cancel();
        // Calling finish before startActivity is allowed; the activity is only torn down after
        // this method returns.
        finish();
        startActivity(intent);
    }

    /**
     * Records network and GPS provider availability in the shared EstadoDispositivo;
     * estadoDispositivo must be assigned first, as innit does.
     */
    private void innitInternet() {
        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        estadoDispositivo.setInternet(isNetworkAvailable());
        estadoDispositivo.setGps(lm.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    /**
     * True only with an active, connected network; no network at all gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Builds the simulated walk used when simulation is on: 62 fixed latitude and longitude
     * points, indices 0 to 61, taken in order by obtenerGolpesSimulados.
     */
    private void anadirCoordenadasSimuladas() {

        listaSimulado = new ArrayList<>();

        listaSimulado.add(0, new Coordenadas(40.470154328365936, -3.6108885977337195));
        listaSimulado.add(1, new Coordenadas(40.470249555316364, -3.610908714301331));
        listaSimulado.add(2, new Coordenadas(40.470313039874966, -3.610931513077958));
        listaSimulado.add(3, new Coordenadas(40.4704226948803, -3.610950288541062));
        listaSimulado.add(4, new Coordenadas(40.470579962930636, -3.6109757695267035));
        listaSimulado.add(5, new Coordenadas(40.4706795177446, -3.61099856830333));
        listaSimulado.add(6, new Coordenadas(40.47081802854464, -3.611022708184464));
        listaSimulado.add(7, new Coordenadas(40.470920468640024, -3.6110267314979865));
        listaSimulado.add(8, new Coordenadas(40.4709810669328, -3.6110535535881354));
        listaSimulado.add(9, new Coordenadas(40.47105897894309, -3.61106160021518));
        listaSimulado.add(10, new Coordenadas(40.47110659179377, -3.6110656235287024));
        listaSimulado.add(11, new Coordenadas(40.47117873241231, -3.6110656235287024));
        listaSimulado.add(12, new Coordenadas(40.4712263451781, -3.611085740096314));
        listaSimulado.add(13, new Coordenadas(40.4712479873332, -3.6110924456188513));
        listaSimulado.add(14, new Coordenadas(40.471253758573404, -3.6110951278278662));
        listaSimulado.add(15, new Coordenadas(40.471231980894295, -3.6110840262783768));
        listaSimulado.add(16, new Coordenadas(40.47122620965223, -3.6110196532620193));
        listaSimulado.add(17, new Coordenadas(40.47123486651515, -3.610928458155513));
        listaSimulado.add(18, new Coordenadas(40.47124352337692, -3.610823852003932));
        listaSimulado.add(19, new Coordenadas(40.47124352337692, -3.61075143236053));
        listaSimulado.add(20, new Coordenadas(40.47119735343454, -3.610732656897426));
        listaSimulado.add(21, new Coordenadas(40.471128098461435, -3.610708517016292));
        listaSimulado.add(22, new Coordenadas(40.471047300902526, -3.610676330508113));
        listaSimulado.add(23, new Coordenadas(40.47083376402894, -3.610579770983577));
        listaSimulado.add(24, new Coordenadas(40.47074430919087, -3.6105663599385025));
        listaSimulado.add(25, new Coordenadas(40.470461515693245, -3.6105958642376663));
        listaSimulado.add(26, new Coordenadas(40.470328775477576, -3.61063073295486));
        listaSimulado.add(27, new Coordenadas(40.470196034999525, -3.6105958642376663));
        listaSimulado.add(28, new Coordenadas(40.47006617993014, -3.610579770983577));
        listaSimulado.add(29, new Coordenadas(40.46995075299101, -3.610582453192592));
        listaSimulado.add(30, new Coordenadas(40.469869954015564, -3.6105609955204727));
        listaSimulado.add(31, new Coordenadas(40.46977184084328, -3.610550266684413));
        listaSimulado.add(32, new Coordenadas(40.46965929908679, -3.610531491221309));
        listaSimulado.add(33, new Coordenadas(40.46961889943587, -3.6105180801762344));
        listaSimulado.add(34, new Coordenadas(40.46955541422109, -3.610408109606624));
        listaSimulado.add(35, new Coordenadas(40.46946307198335, -3.610402745188594));
        listaSimulado.add(36, new Coordenadas(40.46936495821661, -3.6103946985615494));
        listaSimulado.add(37, new Coordenadas(40.46927261571697, -3.6103920163525345));
        listaSimulado.add(38, new Coordenadas(40.46917285655832, -3.610412110963807));
        listaSimulado.add(39, new Coordenadas(40.469103767116806, -3.610393413400061));
        listaSimulado.add(40, new Coordenadas(40.4690489385597, -3.610386707877524));
        listaSimulado.add(41, new Coordenadas(40.46898545280611, -3.6103779906982254));
        listaSimulado.add(42, new Coordenadas(40.4689659742106, -3.6103940839523148));
        listaSimulado.add(43, new Coordenadas(40.468954431336506, -3.6104255999082397));
        listaSimulado.add(44, new Coordenadas(40.46895494503176, -3.610354819354029));
        listaSimulado.add(45, new Coordenadas(40.46896071646901, -3.6102394843663888));
        listaSimulado.add(46, new Coordenadas(40.468933302137685, -3.610183157977076));
        listaSimulado.add(47, new Coordenadas(40.468914544957165, -3.6101120794381814));
        listaSimulado.add(48, new Coordenadas(40.468914544957165, -3.610062458571406));
        listaSimulado.add(49, new Coordenadas(40.468905887795145, -3.6100222254361825));
        listaSimulado.add(50, new Coordenadas(40.468901559213734, -3.6100047910775857));
        listaSimulado.add(51, new Coordenadas(40.46886404482973, -3.6100275898542122));
        listaSimulado.add(52, new Coordenadas(40.46881498752668, -3.6100530708398537));
        listaSimulado.add(53, new Coordenadas(40.46875150155194, -3.610110738333674));
        listaSimulado.add(54, new Coordenadas(40.46868657265205, -3.6101523125734047));
        listaSimulado.add(55, new Coordenadas(40.4686101007561, -3.6101871812905983));
        listaSimulado.add(56, new Coordenadas(40.46841387058701, -3.6102904463376717));
        listaSimulado.add(57, new Coordenadas(40.4683128695412, -3.6103615248765664));
        listaSimulado.add(58, new Coordenadas(40.468258040338426, -3.6104004169072823));
        listaSimulado.add(59, new Coordenadas(40.46821331121881, -3.610429921206446));
        listaSimulado.add(60, new Coordenadas(40.46815992481121, -3.610456743296595));
        listaSimulado.add(61, new Coordenadas(40.46813106727593, -3.6104554021920876));

    }


    /**
     * Entry point for a new position: filtered by puedoActualizarPosicion, then handled as
     * simulated or real.
     */
    private void continuarPartido(Location location) {
        if (puedoActualizarPosicion(location)) {
            if (isSimulado) {
                posicionSimulada(location);
            } else {
                posicionReal(location);
            }
        }
    }

    /**
     * Accepts every update while the simulation preference is on. Otherwise the fix must lie
     * farther than the configured metre limit from locationActual, a context must exist and no
     * tracker report may be in progress; with a 5 m limit a 3 m move is ignored and a 6 m move
     * accepted.
     */
    private boolean puedoActualizarPosicion(Location location) {
        boolean locationDiffBool;
        boolean isSimuladoBool= Preferencias.ObtenerSimulado(getApplicationContext());
        if(isSimuladoBool){
            return true;
        }
        // locationActual must be non-null here, which innitGps provides before the match starts.
        float locationDiff = locationActual.distanceTo(location);
        locationDiffBool = locationDiff > Preferencias.obtenerLimiteActualizacionMetros(getApplicationContext());
        if (!locationDiffBool) {
            return false;
        } else {
            if (contextoPartido != null && isTouch == false) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the fix in the activity and the context, recomputes the suggested club unless the
     * user picked one (cambioPalo false), and refreshes only when a course is loaded.
     */
    private void posicionReal(Location location) {
        locationActual = location;
        contextoPartido.setLocationActual(location);
        if (campoGolf != null) {
            if (cambioPalo) {
                contextoPartido.letraPaloSug();
                contextoPartido.numeroPaloSug();
            }
            completarDatos(false, false);
        }
    }

    /**
     * Throttles the simulated route: with repeticionSimu = 2 the first two calls only count (0 to
     * 1, 1 to 2) and the third takes the next point and resets the count, so a point is used on
     * every third update. The location argument is not used here.
     */
    private void posicionSimulada(Location location) {
        //Control simulaciones
        if (repeticionActual < repeticionSimu) {
            repeticionActual++;
            return;
        } else {
            locationActual = obtenerGolpesSimulados();
            repeticionActual = 0;
        }
        contextoPartido.setLocationActual(locationActual);
        if (campoGolf != null) {
            if (cambioPalo) {
                contextoPartido.letraPaloSug();
                contextoPartido.numeroPaloSug();
            }
            // Control auto golpes
            if (isGolpesSimulados) {
                // With isGolpesSimulados a stroke is recorded at every simulated point, before the
                // refresh.
                contextoPartido.anotarGolpe(contextoPartido.getIdPartido(), getApplicationContext());
            }
            completarDatos(false, false);
        }
    }

    /**
     * Returns the point at punteroLista and advances it; past the end the pointer is pulled back
     * to the last index, so once point 61 has been used every later call returns point 61 again.
     */
    private Location obtenerGolpesSimulados() {
        if (punteroLista >= listaSimulado.size()) {
            punteroLista = listaSimulado.size() - 1;
        }
        Coordenadas coor = listaSimulado.get(punteroLista);
        Location golCor = new Location("");
        golCor.setLatitude(coor.getLat());
        golCor.setLongitude(coor.getLng());
        punteroLista++;
        return golCor;
    }

    private void obtenerResultadoJugador() {
        if (!Mikadi.puedoAnotarGrupo(getApplicationContext())) return;
        String id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        EnviarResultadosGrupo enviarResultadosGrupo = new EnviarResultadosGrupo(contextoPartido, partido, id, getApplicationContext());
        enviarResultadosGrupo.execute();
    }

    /**
     * Reads the first record of the tag as text; when the first ';'-separated field contains
     * bracelet.golf the whole text goes to anotarGolpeNfc and the screen refreshes. Other tags are
     * ignored.
     */
    private void readTextFromMessage(NdefMessage ndefMessage) {

        NdefRecord[] ndefRecords = ndefMessage.getRecords();
        if (ndefRecords != null && ndefRecords.length > 0) {
            NdefRecord ndefRecord = ndefRecords[0];
            String tagContent = getTextFromNdefRecord(ndefRecord);
            String partes[] = tagContent.split(";");
            if (partes[0].contains("bracelet.golf")) {
                contextoPartido.anotarGolpeNfc(tagContent);
                completarDatos(false, true);
            }
        }
    }

    /**
     * Decodes an NFC Forum Text record: bit 7 of the status byte selects UTF-8 or UTF-16 and its
     * low six bits give the language code length, skipped together with the status byte. A status
     * byte of 0x02 with language en gives UTF-8 and text starting at offset 3. Returns null when
     * the charset is unsupported.
     */
    public String getTextFromNdefRecord(NdefRecord ndefRecord) {

        String tagContent = null;
        try {

            byte[] payload = ndefRecord.getPayload();
            String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";
            int languageSize = payload[0] & 63;
            tagContent = new String(payload, languageSize + 1, payload.length - languageSize - 1, textEncoding);
        } catch (UnsupportedEncodingException e) {
            Log.e("getTextFromNdefRecord", e.getMessage(), e);
        }
        return tagContent;
    }


    /**
     * Start-up sequence: attaches the shared tracker when one exists and shows its icon, then sets
     * device state, clock and runs the first GPS and tracker check through comenzarTemporizador.
     */
    private void innit() {
        if (hayPulseraConectada()) {
            homeIconPulsera.setVisibility(View.VISIBLE);
            Log.i("conectarMac", "hayPulseraConectada");
            innitPulsera();
        }
        estadoDispositivo = EstadoDispositivo.getInstance();
        innitInternet();
        ponerHora();
        comenzarTemporizador();
    }


    /**
     * Only checks that SharedGolfTracker holds a device object; the link state is checked later by
     * pulseraConectada.
     */
    private boolean hayPulseraConectada() {
        boolean hayPulsera = SharedGolfTracker.INSTANCE.getGolfTrackerDevice() != null;
        return hayPulsera;
    }


    /**
     * Group scoring is driven by the same preference as the uploads after each hole.
     */
    private boolean hayGrupoActivo() {
        return Preferencias.obtenerAnotacionesGrupo(getApplicationContext());
    }

    /**
     * Group panel replaces the hole, club, stroke and distance panels.
     */
    private void mostrarPantallaResultadosGrupo() {
        contenedorTituloJugar.setText(getString(R.string.pg_title_screen_grupo));
        contenedorResultadosGrupo.setVisibility(View.VISIBLE);
        contenedorPalos.setVisibility(View.GONE);
        contenedorGolpes.setVisibility(View.GONE);
        contendorDistancias.setVisibility(View.GONE);
        contenedorHoyo.setVisibility(View.GONE);
    }

    private void ocultarResultadoGrupo() {
        img_tee.setVisibility(View.VISIBLE);
        contenedorTituloJugar.setText(getString(R.string.strJugar));
        contenedorResultadosGrupo.setVisibility(View.GONE);
        contenedorPalos.setVisibility(View.VISIBLE);
        contenedorGolpes.setVisibility(View.VISIBLE);
        contendorDistancias.setVisibility(View.VISIBLE);
        contenedorHoyo.setVisibility(View.VISIBLE);
        img_map.setVisibility(View.VISIBLE);
        verResultadosGrupo.setVisibility(View.GONE);
    }

    /**
     * Swaps the waiting cover for the play panels, except while the group, tee or stroke editor
     * panel is up, so those stay in place. With group scoring on, the results icon is shown when
     * the strokes panel was still hidden. The cover ends hidden.
     */
    private void ocultarPortada() {
        if (contenedorResultadosGrupo.getVisibility() == View.VISIBLE || contenedorAnotarTee.getVisibility() == View.VISIBLE || contenedorStrokeEditor.getVisibility() == View.VISIBLE) {
            return;
        }
        if (hayGrupoActivo()) {
            if (verResultadosGrupo.getVisibility() == View.GONE) {
                if (contenedorGolpes.getVisibility() == View.GONE) {
                    verResultadosGrupo.setVisibility(View.VISIBLE);
                }
            }
        }
        jugarPortada.setVisibility(View.VISIBLE);
        contenedorHoyo.setVisibility(View.VISIBLE);
        contenedorPalos.setVisibility(View.VISIBLE);
        contenedorGolpes.setVisibility(View.VISIBLE);
        contendorDistancias.setVisibility(View.VISIBLE);
        jugarPortada.setVisibility(View.GONE);
        img_map.setVisibility(View.VISIBLE);
        img_tee.setVisibility(View.VISIBLE);
    }

    /**
     * Cover shown while no GPS fix exists; the group and map icons are hidden.
     */
    private void mostrarPortada() {
        verResultadosGrupo.setVisibility(View.GONE);
        jugarPortada.setVisibility(View.VISIBLE);
        contenedorHoyo.setVisibility(View.VISIBLE);
        contenedorPalos.setVisibility(View.VISIBLE);
        contenedorGolpes.setVisibility(View.VISIBLE);
        contendorDistancias.setVisibility(View.VISIBLE);
        jugarPortada.setVisibility(View.VISIBLE);
        img_map.setVisibility(View.GONE);
    }

    /**
     * Shows the current time as 24-hour HH:mm, for example 14:05, in the default time zone.
     */
    private void ponerHora() {

        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String formattedDate = formatter.format(currentTime);
        horaDispositivo.setText(formattedDate);
    }

    private void innitNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    /**
     * Takes the fix from GpsLocation; comprobarGps has checked that it is non-null.
     */
    private void innitGps() {
        locationActual = gpsLocation.getLocation();
    }

    /**
     * Builds the match from the first fix: the start hole from the course and location, a new
     * ContextoPartido with the start battery level, the Partido and the tee scorer. An id of 0
     * starts a new match; otherwise the stored match is restored and the score and players shown.
     */
    private void empezarPartido() {
        campoGolf = getIntent().getParcelableExtra("campoGolf");
        idPartido = getIntent().getLongExtra("idPartido", 0l);
        try {
            // If the start hole cannot be found, the exception is logged and hoyoInicio keeps its
            // previous value, 0 on the first run.
            hoyoInicio = campoGolf.obtenerHoyoInicio(this.locationActual);
        } catch (Exception e) {
            Log.i(TAG, "empezarPartido: " + e.getMessage());
        }

        contextoPartido = new ContextoPartido(hoyoInicio, 1, locationActual, campoGolf, getApplicationContext());
        BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        contextoPartido.setLevel_bat_start(batLevel);
        // The Partido is created from the context, so both share the hole and player state read
        // later through partido.getContextoPartido().
        partido = contextoPartido.crearPartido(campoGolf, hoyoInicio, 4, getApplicationContext());
        anotarTee = new AnotarTee(this, getApplicationContext(), contextoPartido, this);
        anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());

        if (idPartido == 0) {
            partidoNuevo();
        } else {
            partidoEnCurso();
            actualizarScore();
            anotarTee.mostrarJugadores();
        }

        // Par and handicap index come from the first route's hole list at hoyoJuego - 1 (hole 1 is
        // index 0), so the hole in play must exist in that list.
        this.contextoPartido.setHcp(partido.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(this.contextoPartido.getHoyoJuego() - 1).getHcp());
        this.contextoPartido.setPar(partido.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(this.contextoPartido.getHoyoJuego() - 1).getPar());
        this.contextoPartido.letraPaloSug();
        this.contextoPartido.numeroPaloSug();
        // The current fix becomes the reference point for the distance shown as distance since the
        // last change.
        this.contextoPartido.setLocationCambio(locationActual);

        boolean cambioHoyo = Preferencias.obtenerCambioHoyoBool(getApplicationContext());
        // The automatic hole change helper is only created here when the preference is on at
        // start.
        if (cambioHoyo) {
            initCambioAutoHoyo();
        }
        completarPantallaMovil();
        // Opened for direct editing: the stroke editor replaces the play panels at once, built
        // with 0, so this first list is reversed.
        if (directStrokeEditor) {
            strokeEditorAdapter.clearSE();
            populateStrokeEditor(false, 0);
            contenedorStrokeEditor.setVisibility(View.VISIBLE);
            contenedorTituloJugar.setText(getString(R.string.pg_stroke_editor_titulo));
            contenedorAnotarTee.setVisibility(View.GONE);
            contendorDistancias.setVisibility(View.GONE);
            contenedorGolpes.setVisibility(View.GONE);
            contenedorPalos.setVisibility(View.GONE);
            img_edit.setVisibility(View.GONE);
            img_tee.setVisibility(View.GONE);
            img_map.setVisibility(View.GONE);
        }
        mostrarMapa();
    }

    /**
     * Seeds the automatic change helper with the current MG distance.
     */
    private void initCambioAutoHoyo() {
        cambioHoyoAuto = new CambioHoyoAuto(contextoPartido.obtenerMG());
    }

    /**
     * Restores the stored match for idPartido; when its JSON cannot be read the match starts as a
     * new one.
     */
    private void partidoEnCurso() {
        try {
            contextoPartido.setIdPartido(idPartido);
            contextoPartido.recuperarPartido();
        } catch (JSONException e) {
            e.printStackTrace();
            partidoNuevo();
        }
    }

    /**
     * Starts at hoyoInicio, or at hole 1 when no start hole was found (0).
     */
    private void partidoNuevo() {
        if (hoyoInicio != 0) {
            contextoPartido.setHoyoJuego(hoyoInicio, true);
        } else {
            contextoPartido.setHoyoJuego(1, true);
        }
    }

    private void completarPantallaMovil() {
        // Rellenar los datos principales
        String nombreCampo = partido.getCampoGolf().getNombre();
        // Course names of 30 or more characters are cut to the first 30; a 35-character name shows
        // its first 30.
        if (nombreCampo.length() >= 30) {
            nombreCampo = nombreCampo.substring(0, 30);
        }
        tv_nombreCampo.setText(nombreCampo);
        completarDatos(true, true);
    }


    /**
     * True when the tracker preference is on, a device is held, the touch listener is set up and
     * no push is running; the state is logged on every call.
     */
    private boolean hayPulsera() {
        makeDebug.debug("jugar", "PUL-E007", "isActivada: " + InfoPulsera.isActivada(getApplicationContext()) + " golfTrackerDevice: " + golfTrackerDevice + " isPulseraIniciada: " + isPulseraIniciada + " isEscribiendo " + isEscribiendo, true);
        return InfoPulsera.isActivada(getApplicationContext()) && golfTrackerDevice != null && isPulseraIniciada && !isEscribiendo;
    }

    /**
     * Central refresh. It first lets the automatic hole change advance the hole, so the reads
     * below already see the new hole, then converts the EG, MG and FG distances and the distance
     * from the change point into the user's unit, rebuilds stringContexto and fills the main and
     * map labels. It sets isEmpezado and updates the map markers and distance box.
     */
    private void completarDatos(Boolean iniciandoPartido, Boolean vibrar) {
        boolean verCambioHoyo = Preferencias.obtenerCambioHoyoBool(getApplicationContext());
        if (verCambioHoyo) {
            Boolean cambioHoyo = comprobarCambioHoyo();
            if(cambioHoyo){
            }
        }

        int hoyoJuego = contextoPartido.getHoyoJuego();
        int par = contextoPartido.getPar();
        int golpes = contextoPartido.getNumGolpes();
        Context context = getApplicationContext();

        float distanciaEG = EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerEG(), context);
        float distanciaMG = EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerMG(), context);
        float distanciaFG = EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerFG(), context);
        // Needs locationActual and the context's change point to be set.
        float distanciaAnterior = EscribirDistancia.devolverDistanciaInt(this.contextoPartido.getLocationCambio().distanceTo(locationActual), context);
        String letraPalo = contextoPartido.getLetraPalo();

        // The tracker field takes one letter, so getLetraPalo must not be empty.
        char letraPuls = letraPalo.charAt(0);
        String numeroPuls = contextoPartido.getNumeroPalo();
        String numero = contextoPartido.getNumeroPalo();
        int hcpActual = contextoPartido.getHcp();

        // Rounded ints make this string equal to the one completarDatosPulsera stores after a
        // successful push, as long as nothing changed in between.
        stringContexto = generarContextoString(hoyoJuego, par, Math.round(distanciaFG), Math.round(distanciaMG), Math.round(distanciaEG), golpes, Math.round(distanciaAnterior), letraPuls, numeroPuls);
        tv_hoyoActual.setText(String.valueOf(hoyoJuego));
        tv_parActual.setText(String.valueOf(par));
        tv_distanciaEG.setText(EscribirDistancia.devolverDistancia(contextoPartido.obtenerEG(), getApplicationContext()));
        tv_distanciaMG.setText(EscribirDistancia.devolverDistancia(contextoPartido.obtenerMG(), getApplicationContext()));
        tv_distanciaFG.setText(EscribirDistancia.devolverDistancia(contextoPartido.obtenerFG(), getApplicationContext()));
        tv_distanceTo.setText(EscribirDistancia.devolverDistanciaLetra1Cat(this.contextoPartido.getLocationCambio().distanceTo(locationActual), getApplicationContext()));

        tv_mapaEG.setText(EscribirDistancia.devolverDistancia(contextoPartido.obtenerEG(), getApplicationContext()));
        tv_mapaMG.setText(EscribirDistancia.devolverDistancia(contextoPartido.obtenerMG(), getApplicationContext()));
        tv_mapaFG.setText(EscribirDistancia.devolverDistancia(contextoPartido.obtenerFG(), getApplicationContext()));
        tv_numGolpe.setText(String.valueOf(golpes));
        tv_letraPalo.setText(letraPalo + numero);
        tv_hcpActual.setText(String.valueOf(hcpActual));
        tv_textoBotonesMapaHoyo.setText("H" + hoyoJuego);
        tv_textoBotonesMapaPar.setText(String.valueOf(par));
        tv_textoBotonesMapaHcp.setText(String.valueOf(hcpActual));
        mapa_golpesHoyo.setText(String.valueOf(golpes));

        // The points label shows how many holes the main player has played.
        Integer hoyos = contextoPartido.getJugadorPrincipal().hoyosJugados();
        tv_puntosPartidos.setText(String.valueOf(hoyos));
        contador_cambioPantalla++;
        // From here on tracker reports are executed and comprobarGps feeds positions into
        // continuarPartido.
        isEmpezado = true;
        Log.e("PingHere", String.valueOf(true));
        if (mapaJugar != null) {

            mapaJugar.actualizarMarcadoreComienzo();
            mapaJugar.completarCuadroDistancias(locationActual,mapaDistanciaRecorrida);

        }
    }

    /**
     * Stores the score, which generarCampoG reads later, and shows it with its sign through
     * Mikadi.obtenerSignoScore on the main and map labels.
     */
    private void actualizarScore() {
        score = contextoPartido.calcularScore();
        String scoreString = Mikadi.obtenerSignoScore(score);
        data_score.setText(scoreString);
        if (jugarMapa != null) {
            mapa_score.setText(scoreString);
        }
    }

    /**
     * Builds the comparison string; the club fields are the two characters of generarCampoG, for
     * example ContextoPartido{hoyoJuego=3, par=4, numGolpes=2, distanciaEG=120, distanciaMG=135,
     * distanciaFG=150, distanciaAnterior=40, letraPalo='I', numeroPalo='7'}. generarCampoG must
     * return at least two characters.
     */
    private String generarContextoString(int hoyoJuego, int par, int distanciaFG, int distanciaMG, int distanciaEG, int golpes, int distanciaAnterior, char letraPalo, String numeroPalo) {
        String campoG = generarCampoG();
        String contexto = "ContextoPartido{" + "hoyoJuego=" + hoyoJuego + ", par=" + par + ", numGolpes=" + golpes + ", distanciaEG=" + distanciaEG + ", distanciaMG=" + distanciaMG + ", distanciaFG=" + distanciaFG + ", distanciaAnterior=" + distanciaAnterior + ", letraPalo='" + campoG.charAt(0) + '\'' + ", numeroPalo='" + campoG.charAt(1) + '\'' + '}';
        return contexto;
    }

    /**
     * Same format from values already computed; completarDatosPulsera passes the characters it
     * sent, so after a successful push this equals stringContexto until something changes.
     */
    private String generarContextoStringPulsera(int hoyoJuego, int par, int distanciaFG, int distanciaMG, int distanciaEG, int golpes, int distanciaAnterior, char letraPalo, String numeroPalo) {
        String contexto = "ContextoPartido{" + "hoyoJuego=" + hoyoJuego + ", par=" + par + ", numGolpes=" + golpes + ", distanciaEG=" + distanciaEG + ", distanciaMG=" + distanciaMG + ", distanciaFG=" + distanciaFG + ", distanciaAnterior=" + distanciaAnterior + ", letraPalo='" + letraPalo + '\'' + ", numeroPalo='" + numeroPalo + '\'' + '}';
        return contexto;
    }

    /**
     * Automatic hole change, run on each refresh while the preference is on. The helper gets the
     * current MG distance; off the green nothing happens. On the green the change flag is cleared,
     * and only when estoySaliendoGreen reports leaving does it set the flag, advance the hole,
     * request a vibration and reset the green state for the new hole. Returns whether the hole
     * changed.
     */
    private Boolean comprobarCambioHoyo() {
        if (cambioHoyoAuto == null) {
            initCambioAutoHoyo();
        }
        // The helper is fed the MG distance on every call, which is what estoyGreen and
        // estoySaliendoGreen judge.
        cambioHoyoAuto.setDistanciaMitadGreen(contextoPartido.obtenerMG());
        if (!cambioHoyoAuto.estoyGreen()) {
            makeDebug.debug("jugar", "CAMBIOHOYO-001", "ESTOY EN GREEN: " + cambioHoyoAuto.getEstoyGreen() + " DISTANCIA EG: " + cambioHoyoAuto.getDistanciaMitadGreen(), true);
            return false;
        }

        cambioHoyoAuto.setCambiarHoyo(false);
        makeDebug.debug("jugar", "CAMBIOHOYO-001", "ESTOY EN GREEN: " + cambioHoyoAuto.getEstoyGreen(), true);

        if (!cambioHoyoAuto.estoySaliendoGreen()) {
            makeDebug.debug("jugar", "CAMBIOHOYO-001", "ESTOY SALIENDO DE GREEN: " + cambioHoyoAuto.getCambiarHoyo(), true);
            return false;
        }

        makeDebug.debug("jugar", "CAMBIOHOYO-001", "ESTOY SALIENDO DE GREEN: " + cambioHoyoAuto.getCambiarHoyo(), true);


        // The flag set here is what mostarAnotarTee checks to step back to the finished hole.
        cambioHoyoAuto.setCambiarHoyo(true);
        aumentarHoyo();
        vibrarCola = true;
        // aumentarHoyo has already reset the tracking once; this second reset reseeds the distance
        // with the new hole's MG value.
        cancelarCambioHoyo();
        return true;
    }


    /**
     * Resets green tracking: a detected green exit becomes a set change flag, the on-green state
     * is cleared and the MG distance reseeded. Does nothing before the helper exists.
     */
    private void cancelarCambioHoyo() {
        if (cambioHoyoAuto == null) {
            return;
        }
        if (cambioHoyoAuto.estoySaliendoGreen()) {
            cambioHoyoAuto.setCambiarHoyo(true);
        }
        cambioHoyoAuto.setEstoyGreen(false);
        cambioHoyoAuto.setDistanciaMitadGreen(contextoPartido.obtenerMG());
    }


    /**
     * Attaches the device held by SharedGolfTracker, which must be non-null, records its Bluetooth
     * name and address for reconnection, then switches it to golf mode.
     */
    private void innitPulsera() {
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();

        infoPulsera = new InfoPulsera(golfTrackerDevice.getBtdevice().getName(), golfTrackerDevice.getBtdevice().getAddress());
        cambiarModo();

    }

    /**
     * Used after a successful reconnect: stores the new device in SharedGolfTracker and here,
     * clears reconectado and registers the touch listener again without a mode change.
     */
    public void innitPulsera(GolfTrackerDevice golfTrackerDevicee) {
        SharedGolfTracker.INSTANCE.setGolfTrackerDevice(golfTrackerDevicee);
        reconectado = false;

        makeDebug.debug("Jugar", "PUL-E006", "La pulsera vuelve a estar conectada", false);
        this.golfTrackerDevice = golfTrackerDevicee;
        infoPulsera = new InfoPulsera(golfTrackerDevicee.getBtdevice().getName(), golfTrackerDevice.getBtdevice().getAddress());
        innitLastTouch();
    }

    /**
     * Runs ponerHora, comprobarGps and comprobarPulsera once, synchronously on the calling thread,
     * logging any exception as PUL-E001. Then schedules task on a Timer with no initial delay and
     * the period from obtenerTiempoRefrescoPulsera, in milliseconds.
     */
    private void comenzarTemporizador() {


        // The Handler binds to the creating thread's looper, so Runnables posted from the timer
        // thread run on that thread.
        final Handler handler = new Handler();
        Timer timer = new Timer();
        try {
            Log.e("pulseraConectada", "TimerTask");
            ponerHora();
            comprobarGps();
            comprobarPulsera();
        } catch (Exception e) {
            makeDebug.debug("jugar", "PUL-E001", "Catch : " + e.getMessage(), true);
            Log.i("pulseraConectada", "ERROR: " + e.getMessage());

        }

        task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                    }
                });
            }
        };

        timer.schedule(task, 0, Preferencias.obtenerTiempoRefrescoPulsera(getApplicationContext()));

    }

    /**
     * Starts a push check when hayPulsera allows it, or after 50 skipped calls: from 0, calls 1 to
     * 50 only count and call 51 forces a check and resets the counter. isEscribiendo is set before
     * the check so hayPulsera blocks overlap.
     */
    private void comprobarPulsera() {
        if (hayPulsera() || contadoisEscribiendo >= 50) {
            contadoisEscribiendo = 0;
            isEscribiendo = true;
            comprobarSiCambio();
            return;
        }
        contadoisEscribiendo++;
    }

    /**
     * With a fix: hide the cover, set up GPS, match and map, then pass the fix to continuarPartido
     * once completarDatos has marked the match as started. Without a fix the cover stays and
     * nothing starts.
     */
    private void comprobarGps() {
        if (gpsLocation.getLocation() != null) {
            ocultarPortada();
            innitDispositivos();

            if (isEmpezado) {
                continuarPartido(gpsLocation.getLocation());
            } else {
                innitDispositivos();
            }
        } else {
            mostrarPortada();
            return;
        }
    }

    /**
     * Order matters: innitGps sets locationActual, which empezarPartido and innitMapa both read.
     */
    private void innitDispositivos() {
        innitGps();
        empezarPartido();
        innitMapa();
    }

    /**
     * Push gate: it stops when writing is blocked, when the device is not connected (which starts
     * a reconnect) or when nothing changed. The first and last cases clear isEscribiendo here; the
     * reconnect case leaves it to the connection callbacks. Otherwise it pushes, with vibration
     * when vibrarCola is set.
     */
    private void comprobarSiCambio() {
        makeDebug.debug("jugar", "PUL-E001", "comprobarSiCambio()", true);
        Log.i("pulseraConectada", "Dentro de comprobarSiCambio()");
        if (!puedoEscribir()) {
            isEscribiendo = false;
            return;
        }
        if (!pulseraConectada()) {
            return;
        }
        if (!hayCambioContexto()) {
            isEscribiendo = false;
            return;
        }

        makeDebug.debug("jugar", "PUL-001", "Actualizar pulsera", true);
        completarDatosPulsera(vibrarCola);

    }

    /**
     * No context yet means nothing to send; a device never pushed to, or a different snapshot,
     * means push. A pending tracker report forces one push and is consumed here, so an unchanged
     * context after a touch is still written once.
     */
    private boolean hayCambioContexto() {


        if (stringContexto == null) {
            makeDebug.debug("jugar", Mikadi.PREFPULSERA, "stringContexto == null", true);
            return false;
        }
        if (stringContextoPulsera == null) {
            makeDebug.debug("jugar", "PUL-E001", "stringContextoPulsera == null", true);
            return true;
        }
        if (!stringContextoPulsera.equals(stringContexto)) {
            makeDebug.debug("jugar", "PUL-E001", "Los contextos no son iguales", true);
            return true;
        }
        if (pulseraPulsada) {
            makeDebug.debug("jugar", "PUL-E001", "La pulsera esta siendo pulsada", true);
            pulseraPulsada = false;
            return true;
        }
        makeDebug.debug("jugar", Mikadi.PREFPULSERA, "No hay cambios", true);
        return false;
    }

    /**
     * Hands the device back: stores it, switches it to SportMode and on success replaces the touch
     * listener with one that ignores reports.
     */
    public void salirPulsera(GolfTrackerDevice golfTrackerDevicee) {
        SharedGolfTracker.INSTANCE.setGolfTrackerDevice(golfTrackerDevicee);
        this.golfTrackerDevice = golfTrackerDevicee;

        golfTrackerDevice.setDeviceMode(DeviceMode.SportMode, new OnSuccessListener() {
            @Override
            public void onSuccess(final boolean bool) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLastTouch();
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(final int i, final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });

    }

    /**
     * Puts the device in GolfMode; success registers the touch listener on the UI thread. Failure
     * calls innitPulsera, which re-reads the shared device and tries the mode switch again.
     */
    private void cambiarModo() {

        Log.i("conectarMac", "cambiarModo()");
        golfTrackerDevice.setDeviceMode(DeviceMode.GolfMode, new OnSuccessListener() {
            @Override
            public void onSuccess(boolean b) {
                StatsMapActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("conectarMac", "run: cambiarModoGolf");
                        innitLastTouch();
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(final int i, final String s) {
                StatsMapActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("conectarMac", "errro modo: " + s);
                        innitPulsera();

                    }
                });
            }
        });
    }

    /**
     * Keeps a listener registered that does nothing with its reports, so reports stop changing the
     * match.
     */
    private void closeLastTouch() {
        golfTrackerDevice.setLastTouchInterface(new OnLastTouchReportSuccess() {
            @Override
            public void successLastTouchReport(final ReportModel reportModel) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * Marks the tracker as started and routes its touch reports to the UI thread; reports are
     * ignored until the match has started and while no device is held.
     */
    private void innitLastTouch() {
        isPulseraIniciada = true;
        Log.i("qwerty", "innitLastTouch: " + isPulseraIniciada);
        golfTrackerDevice.setLastTouchInterface(new OnLastTouchReportSuccess() {
            @Override
            public void successLastTouchReport(final ReportModel reportModel) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reportModel != null) {
                            if (golfTrackerDevice != null) {
                                if (isEmpezado) {
                                    ejecutarInstruccionPulsera(reportModel);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Applies one tracker button report. isTouch drops further reports until the next push
     * callback clears it, and pulseraPulsada forces that push. Report A steps the hole, F adds or
     * removes a stroke, H changes club unless the tracker shows the score (preference 1), in which
     * case the report is dropped. After the delay from obtenerTiempoDelayTempoPulsera the screen
     * and tee counts refresh with a vibration requested.
     */
    private void ejecutarInstruccionPulsera(ReportModel reportModel) {
        if (isTouch) {
            return;
        }

        isTouch = true;
        pulseraPulsada = true;
        switch (reportModel.getReport().toString()) {
            case "A":

                if (reportModel.getAction() == Action.Increase) {
                    cambioPalo = true;
                    aumentarHoyo();
                }
                if (reportModel.getAction() == Action.Decrease) {
                    cambioPalo = true;
                    disminuirHoyo();
                }
                break;
            case "F":

                if (reportModel.getAction() == Action.Increase) {
                    cambioPalo = true;
                    // The bracelet stroke variant skips the immediate refresh; the delayed refresh
                    // below covers it.
                    anotarGolpePulsera();
                }
                if (reportModel.getAction() == Action.Decrease) {
                    // Removing a stroke clears isTouch at once, so the next report is accepted
                    // before any push has happened.
                    isTouch = false;
                    cambioPalo = true;
                    contextoPartido.borrarGolpe(getApplicationContext());
                }
                break;
            case "H":
                if (reportModel.getAction() == Action.Increase) {
                    // With the score shown on the tracker the club cannot be changed from it, so
                    // isTouch is cleared and no refresh is scheduled.
                    if (Preferencias.obtenerMostrarPulsera(getApplicationContext()) == 1) {
                        isTouch = false;
                        return;
                    }
                    contextoPartido.aumentarPalo();
                    cambioPalo = false;
                }
                if (reportModel.getAction() == Action.Decrease) {
                    if (Preferencias.obtenerMostrarPulsera(getApplicationContext()) == 1) {
                        isTouch = false;
                        return;
                    }
                    contextoPartido.bajarPalo();
                    cambioPalo = false;
                }
                break;
        }
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                vibrarCola = true;
                completarDatos(false, true);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
            }
        }, Preferencias.obtenerTiempoDelayTempoPulsera(getApplicationContext()));
    }

    /**
     * Vibrates the phone for the configured time when phone vibration is enabled in the
     * preferences.
     */
    private void movilVibrar() {
        boolean vibrar = Preferencias.obtenerMovilVibracion(getApplicationContext());
        if (vibrar) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(Preferencias.tiempoMovilVibrar(getApplicationContext()));
        }


    }

    /**
     * Sends hole, par, rounded FG, MG and EG distances, strokes, distance from the change point
     * and the two characters from generarCampoG to the device. Callbacks run on the UI thread and
     * release isEscribiendo, pulseraCatatonica and isTouch; only a success reporting true stores
     * stringContextoPulsera, so a false result or a failure leaves the strings unequal and the
     * next check retries.
     */
    private void completarDatosPulsera(final Boolean vibrar) {
        contextoPartido.getLetraPalo();
        int hoyoJuego = contextoPartido.getHoyoJuego();
        int par = contextoPartido.getPar();

        int distanciaFG = Math.round(EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerFG(), getApplicationContext()));
        int distanciaMG = Math.round(EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerMG(), getApplicationContext()));
        int distanciaEG = Math.round(EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerEG(), getApplicationContext()));
        int golpes = contextoPartido.getNumGolpes();
        int distanciaAnterior = EscribirDistancia.devolverDistanciaInt(this.contextoPartido.getLocationCambio().distanceTo(locationActual), getApplicationContext());
        String campoG = generarCampoG();

        char letraPaloStr = campoG.charAt(0);
        // The second character is sent as a one-character string.
        String numeroPaloStr = String.valueOf(campoG.charAt(1));

        vibration = comprobarVibracion(vibrar);

        if (golfTrackerDevice != null) {
            pulseraCatatonica = true;
            golfTrackerDevice.setGolfDataPushup(hoyoJuego, par, distanciaFG, distanciaMG, distanciaEG, golpes, distanciaAnterior, letraPaloStr, numeroPaloStr, vibration, new OnSuccessListener() {
                @Override
                public void onSuccess(final boolean bool) {
                    StatsMapActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isEscribiendo = false;
                            // Storing the sent snapshot makes hayCambioContexto see no change
                            // until the context moves on.
                            if (bool) {
                                pulseraCatatonica = false;
                                stringContextoPulsera = generarContextoStringPulsera(hoyoJuego, par, distanciaFG, distanciaMG, distanciaEG, golpes, distanciaAnterior, letraPaloStr, numeroPaloStr);
                                makeDebug.debug("jugar", "PUL-001", "Datos en pulseraConectada modificados", true);
                            } else {
                                pulseraCatatonica = false;

                            }
                            if (isTouch) {
                                isTouch = false;
                            }

                            if (vibrarCola) {
                                vibrarCola = false;
                            }
                            contador_cambioPulsera++;
                        }
                    });
                }
            }, new OnFailureListener() {
                @Override
                public void onFailure(final int code, final String s) {
                    StatsMapActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pulseraCatatonica = false;
                            isEscribiendo = false;
                            makeDebug.debug("jugar", "PUL-E002", "Error escribir:" + code + " " + s + " \u00bfDe donde viene el error?" + puedoEscribir(), true);
                            if (isTouch) {
                                isTouch = false;
                            }
                        }
                    });
                }
            });

        }

    }

    private String generarCampoG() {
        char letraPaloStr;
        String numeroPaloStr;
        if (Preferencias.obtenerMostrarPulsera(getApplicationContext()) == 1) {
            String numeroS;

            // score is null until actualizarScore or this method fills it.
            if (score == null) {
                score = contextoPartido.calcularScore();
            }
            numeroS = String.valueOf(score);
            if (numeroS != null) {
                if (numeroS.length() > 1) {
                    if (numeroS.contains("+")) {
                        if (numeroS.length() > 2) {
                            letraPaloStr = numeroS.charAt(1);
                            numeroPaloStr = String.valueOf(numeroS.charAt(2));
                        } else {
                            letraPaloStr = "0".charAt(0);
                            numeroPaloStr = String.valueOf(numeroS.charAt(1));
                        }
                    } else {
                        int longitud = numeroS.length();
                        if (numeroS.contains("-") && longitud >= 3) {
                            letraPaloStr = numeroS.charAt(0);
                            numeroPaloStr = String.valueOf(numeroS.charAt(0));
                        } else {
                            letraPaloStr = numeroS.charAt(0);
                            numeroPaloStr = String.valueOf(numeroS.charAt(1));
                        }
                    }
                } else {
                    letraPaloStr = "0".charAt(0);
                    numeroPaloStr = String.valueOf(numeroS.charAt(0));
                    Log.i(TAG, "generarContextoString: ");
                }
            } else {
                letraPaloStr = "0".charAt(0);
                numeroPaloStr = String.valueOf("0".charAt(0));

            }

        } else {
            String letraPalo = contextoPartido.getLetraPalo();
            // getLetraPalo must not be empty for charAt(0).
            letraPaloStr = letraPalo.charAt(0);
            numeroPaloStr = contextoPartido.getNumeroPalo();


        }
        return letraPaloStr + numeroPaloStr;
    }


    private Vibration comprobarVibracion(Boolean vibrar) {
        if (vibrar) {
            return Vibration.VibrateOn;
        } else {
            return Vibration.VibrateOff;
        }
    }

    /**
     * True only with a held and connected device; a held but disconnected device counts the drop
     * and starts a reconnect. No device gives false without a reconnect.
     */
    private boolean pulseraConectada() {
        if (golfTrackerDevice != null) {
            Log.i("pulseraConectada", "pulseraConectada: " + golfTrackerDevice.isDeviceConnected());
            if (!golfTrackerDevice.isDeviceConnected()) {
                Log.i("pulseraConectada", "La pulsera se va a reconectar");
                contador_pulseraDesconectada++;
                makeDebug.debug("jugar", "PUL-E001", "La pulsera NO esta conectada", true);
                reconectarPulsera();
                return false;
            }
            return true;
        }
        makeDebug.debug("jugar", "PUL-E006", "La pulsera ESTA conectada", true);
        Log.i("pulseraConectada", "golfTrackerDevice: es null");
        return false;
    }

    /**
     * Writing needs no block, no reconnection in flight and a device in SharedGolfTracker; a
     * refusal logs every condition plus the hole and stroke count.
     */
    private boolean puedoEscribir() {
        boolean puedoEscribir = false;
        if (!pulseraBloqueada && !reconectado && SharedGolfTracker.INSTANCE.getGolfTrackerDevice() != null) {
            puedoEscribir = true;
        }

        Log.i("pulseraConectada", "puedoEscribir(): " + puedoEscribir);
        if (puedoEscribir) {
            makeDebug.debug("Jugar", "PUL-E003", "\u00bfpuedoEscribir? " + puedoEscribir, true);
        } else {
            String error = "NO PUEDO ESCRIBIR: !pulseraBloqueada = " + !pulseraBloqueada + ", !reconectado = " + !reconectado + ", " + "estadoDispositivo.getGps() = " + estadoDispositivo.getGps() + ", " + "SharedGolfTracker.INSTANCE.getGolfTrackerDevice() != null = " + (SharedGolfTracker.INSTANCE.getGolfTrackerDevice() != null) + ", NUM HOYO: " + contextoPartido.getHoyoJuego() + ", GOLPE: " + contextoPartido.getNumGolpes();
            makeDebug.debug("Jugar", "PUL-E003", error, true);
        }
        return puedoEscribir;
    }

    /**
     * Starts one reconnection to the stored MAC; reconectado keeps a second attempt from starting
     * while one runs.
     */
    private void reconectarPulsera() {
        String deviceMac = infoPulsera.getMacPulsera();
        if (!reconectado) {
            conectarMac(deviceMac);
        }
    }

    /**
     * Connects by MAC with a new GolfTrackerManager. Success clears the write and reconnect flags
     * on the UI thread and attaches the new device through innitPulsera(device); failure clears
     * the same flags so a later check can try again.
     */
    private void conectarMac(String deviceMac) {
        // Set before connect so that any check made while connecting is refused by puedoEscribir.
        reconectado = true;
        golfTrackerManager = new GolfTrackerManager(getApplicationContext());
        golfTrackerManager.connect(deviceMac, new OnConnectSuccessListener() {
            @Override
            public void onSuccess(final GolfTrackerDevice golfTrackerDevice) {
                StatsMapActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("pulseraConectada", "La pulsera se ha RECONECTADO");
                        contador_pulseraConectada++;
                        isEscribiendo = false;
                        reconectado = false;
                        pulseraCatatonica = false;
                        innitPulsera(golfTrackerDevice);
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(final int i, final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("pulseraConectada", "La pulsera HA FALLADO");
                        contador_pulseraErrorConectar++;
                        isEscribiendo = false;
                        reconectado = false;
                    }
                });


            }
        });
    }

    /**
     * Records a stroke for the match and refreshes at once.
     */
    private void anotarGolpe() {
        contextoPartido.anotarGolpe(contextoPartido.getIdPartido(), getApplicationContext());
        completarDatos(false, true);
    }

    /**
     * Tracker variant without refresh; ejecutarInstruccionPulsera refreshes after its delay.
     */
    private void anotarGolpePulsera() {
        contextoPartido.anotarGolpe(contextoPartido.getIdPartido(), getApplicationContext());
    }


    // --------------- MAPAS -------------------

    private void syncMap() {
        // Requests the map from the newMap fragment in the layout; onMapReady receives it
        // asynchronously.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.newMap);
        mapFragment.getMapAsync(this);
    }

    /**
     * Stores the map in satellite mode with scrolling on and the map toolbar off.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        // Only when the match already exists: JugarMapa is rebuilt so it draws on this map rather
        // than the null one it may have received during start-up.
        if (locationActual != null && contextoPartido != null) {
            innitMapa();
        }
        // A tap places a point through the map controller, once it exists.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mapaJugar != null) {
                    mapaJugar.ponerPuntoMapa(latLng);
                }
            }
        });

        googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }

            // Dragged markers are told apart by their tag: marcadorFlecha moves the point, EG, MG
            // and FG update the stored marker with the club, first route and current hole. A
            // missing tag becomes the text null and falls to the default case.
            @Override
            public void onMarkerDragEnd(Marker marker) {
                String tipoLoc = String.valueOf(marker.getTag());
                switch (tipoLoc) {
                    case "marcadorFlecha":
                        mapaJugar.ponerPuntoMapa(marker.getPosition());
                        break;
                    case "EG":
                    case "MG":
                    case "FG":
                        mapaJugar.actualizarInfoMarcador(marker, tipoLoc, campoGolf.getId_club(), campoGolf.getGolf_recorridos().get(0).getId_recorrido(), contextoPartido.getHoyoJuego());
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * Creates a new controller on mMap, gives it the six distance labels, then draws the course
     * markers, the distance box and the stroke markers of the hole.
     */
    private void innitMapa() {

        mapaJugar = new JugarMapa(getApplicationContext(), mMap, this, contextoPartido);
        mapaJugar.addTextView(tv_distanciaEG, tv_distanciaMG, tv_distanciaFG, tv_mapaEG, tv_mapaMG, tv_mapaFG);
        mapaJugar.generarMarcadores();
        mapaJugar.completarCuadroDistancias(locationActual, mapaDistanciaRecorrida);
        mapaJugar.generarMarcadoresGolpes();
    }

    /**
     * Group request failed: a local result is built from every tee-scored player, titled with the
     * tee panel title, and shown in a MainFragment added over activity_container.
     */
    @Override
    public void processFinishErrorObtenerGrupo(String result) {
        List<ResultadosIndGrupo> listaAnotadosTee = obtenerAnotadosTee(true);
        RespuestaObtenerGrupo respuestaObtenerGrupo = new RespuestaObtenerGrupo(getString(R.string.pg_anotar_tee_titulo));
        for (ResultadosIndGrupo resultadosIndGrupo : listaAnotadosTee) {
            resultadosIndGrupo.setAnotadoTee();
            respuestaObtenerGrupo.getListaResultados().add(resultadosIndGrupo);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.activity_container, new MainFragment(contextoPartido.getCampoGolf(), respuestaObtenerGrupo, getApplicationContext()), MainFragment.class.getSimpleName()).commit();
    }

    /**
     * Adds local tee-scored players with at least one hole recorded to the server result and shows
     * it in a MainFragment; add places a new fragment each time this runs.
     */
    @Override
    public void processFinishObtenerGrupo(RespuestaObtenerGrupo result) {
        List<ResultadosIndGrupo> listaAnotadosTee = obtenerAnotadosTee(false);
        for (ResultadosIndGrupo resultados : listaAnotadosTee) {
            if (resultados.getHoyosAnotados() > 0) {
                resultados.setAnotadoTee();
                result.getListaResultados().add(resultados);
            }
        }


        getSupportFragmentManager().beginTransaction().add(R.id.activity_container, new MainFragment(contextoPartido.getCampoGolf(), result, getApplicationContext()), MainFragment.class.getSimpleName()).commit();
        Log.i(TAG, "processFinishObtenerGrupo: ");
    }

    /**
     * One result row per player from anotarTee, passing the flag through to obtenerJugadores.
     */
    private List<ResultadosIndGrupo> obtenerAnotadosTee(boolean emulador) {
        List<ResultadosIndGrupo> listaAnotadosTee = new ArrayList<>();
        List<Jugador> listaJugadores = anotarTee.obtenerJugadores(emulador);
        for (Jugador jugador : listaJugadores) {
            ResultadosIndGrupo resultadosIndGrupo = obtenerResultados(jugador);
            listaAnotadosTee.add(resultadosIndGrupo);

        }
        return listaAnotadosTee;
    }

    /**
     * Builds one result row: name, handicap as text (12.4 becomes 12.4, null becomes null), score
     * from the context, holes played, stroke counts for holes 1 to 18 and the total.
     */
    private ResultadosIndGrupo obtenerResultados(Jugador jugador) {
        String nombre = jugador.getNombre();
        String apellido = jugador.getApellido();
        Double hcp = jugador.getHandicap();
        Integer golpes = jugador.getNumTotalGolpes();
        String score = contextoPartido.calcularScore(jugador);
        Integer hoyosJug = jugador.getGolpeEnHoyo().hoyosJugados();
        Integer hoyo1 = jugador.getNumGolpesHoyo(1);
        Integer hoyo2 = jugador.getNumGolpesHoyo(2);

        Integer hoyo3 = jugador.getNumGolpesHoyo(3);
        Integer hoyo4 = jugador.getNumGolpesHoyo(4);
        Integer hoyo5 = jugador.getNumGolpesHoyo(5);
        Integer hoyo6 = jugador.getNumGolpesHoyo(6);
        Integer hoyo7 = jugador.getNumGolpesHoyo(7);
        Integer hoyo8 = jugador.getNumGolpesHoyo(8);

        Integer hoyo9 = jugador.getNumGolpesHoyo(9);
        Integer hoyo10 = jugador.getNumGolpesHoyo(10);
        Integer hoyo11 = jugador.getNumGolpesHoyo(11);
        Integer hoyo12 = jugador.getNumGolpesHoyo(12);
        Integer hoyo13 = jugador.getNumGolpesHoyo(13);
        Integer hoyo14 = jugador.getNumGolpesHoyo(14);
        Integer hoyo15 = jugador.getNumGolpesHoyo(15);
        Integer hoyo16 = jugador.getNumGolpesHoyo(16);

        Integer hoyo17 = jugador.getNumGolpesHoyo(17);
        Integer hoyo18 = jugador.getNumGolpesHoyo(18);

        ResultadosIndGrupo resultadosIndGrupo = new ResultadosIndGrupo(nombre, apellido, String.valueOf(hcp), 0, score, hoyosJug, hoyo1, hoyo2, hoyo3, hoyo4, hoyo5, hoyo6, hoyo7, hoyo8, hoyo9, hoyo10, hoyo11, hoyo12, hoyo13, hoyo14, hoyo15, hoyo16, hoyo17, hoyo18, golpes);
        return resultadosIndGrupo;
    }

    /**
     * Alert titled with the stored group name; closing it returns to the play panels.
     */
    private void contruirErrorGrupo() {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(getString(R.string.pg_alert_title) + " " + Preferencias.obtenerGrupo(getApplicationContext()));
        dialogo1.setMessage(getString(R.string.pg_alert_text_2));
        dialogo1.setCancelable(true);
        dialogo1.setNegativeButton(getString(R.string.strCerrar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogo1, int id) {
                ocultarResultadoGrupo();
                dialogo1.cancel();
            }
        });
        dialogo1.show();
    }

    /**
     * Inserts a stroke at a chosen position. With no rows the stroke is recorded directly and no
     * dialog appears. Otherwise the field starts at size + 1, and an accepted position from 1 to
     * size + 1 is passed to GolpeEnHoyo.add as index size + 1 - position, matching the reversed
     * editor order: with 3 strokes, 4 gives index 0 and 1 gives index 3.
     */
    public void showAddGolpeDialog(ArrayList<Golpe> values) {
        int size = values.size();
        //Instantiate builder variable
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        //inflate layout
        CustomDialogAddRowBinding customDialogAddRowBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_dialog_add_row, null, false);
        builder.setView(customDialogAddRowBinding.getRoot());

        builder.create();

        //Create the dialog
        androidx.appcompat.app.AlertDialog dialog = builder.create();


        //Set transparent background
        if (dialog.getWindow() != null) {
            // Clears the window background so only the layout's own shape shows.
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        customDialogAddRowBinding.jugarScreenImgBack.setOnClickListener(view -> dialog.dismiss());
        customDialogAddRowBinding.etPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps newGolpe in step with the field; text that does not parse leaves the last
                // value.
                try {
                    newGolpe = Integer.parseInt(s.toString());
                } catch (Exception e) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        customDialogAddRowBinding.btnCancelar.setOnClickListener(view -> dialog.dismiss());

        customDialogAddRowBinding.btnAceptar.setOnClickListener(view -> {

            // An empty field or 0 keeps the dialog open with a toast; a number above size + 1
            // shows a toast and closes it.
            if (!customDialogAddRowBinding.etPosition.getText().toString().isEmpty()) {
                newGolpe = Integer.parseInt(customDialogAddRowBinding.etPosition.getText().toString());
                if (newGolpe != 0) {
                    if (size > 0) {
                        if (newGolpe <= size + 1) {
                            // The hole comes from the current hole object, else from the first
                            // route's list at hoyoJuego - 1, else from the Partido's context.
                            Hoyos hoyoActual = contextoPartido.getHoyoActual();
                            Integer newhoyoActual = null;
                            if (contextoPartido.getHoyoJuego() != null) {
                                newhoyoActual = contextoPartido.getHoyoJuego();
                                if (hoyoActual == null)
                                    hoyoActual = contextoPartido.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(contextoPartido.getHoyoJuego() - 1);
                            }
                            if (hoyoActual == null) {
                                hoyoActual = partido.getContextoPartido().getHoyoActual();
                            }


                            if (hoyoActual != null) {
                                Palo palo = anotarTee.obtenerJugadores(true).get(0).getBolsaPalos().getPaloLetraNumero("DR");
                                Golpe golpe = new Golpe();
                                golpe.setHoyo(hoyoActual.getNumero());
                                // The new stroke is placed at the hole's CO location.
                                golpe.setCoordenadas(new Coordenadas(hoyoActual.getLocalizacionPorTipo("CO").getLatitud(), hoyoActual.getLocalizacionPorTipo("CO").getLongitud()));
                                anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().add(size + 1 - newGolpe, golpe);
                                if (directStrokeEditor) {
                                    populateStrokeEditor(false, -1);
                                } else {
                                    populateStrokeEditor(false, 0);
                                }

                            } else if (newhoyoActual != null) {
                                Palo palo = anotarTee.obtenerJugadores(true).get(0).getBolsaPalos().getPaloLetraNumero("DR");
                                Golpe golpe = new Golpe();
                                golpe.setHoyo(newhoyoActual);
                                anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().add(size + 1 - newGolpe, golpe);
                                if (directStrokeEditor) {
                                    populateStrokeEditor(false, -1);
                                } else {
                                    populateStrokeEditor(false, 0);
                                }

                            } else {
                                cambioPalo = true;
                                vibrarCola = true;
                                anotarGolpe();
                                completarDatos(false, true);
                                if (directStrokeEditor) {
                                    populateStrokeEditor(false, -1);
                                } else {
                                    populateStrokeEditor(false, 0);
                                }

                            }
                        } else {
                            Toast.makeText(jugar, "Please enter valid number", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();

                    } else {
                        Toast.makeText(jugar, "Please enter value more than 0", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(jugar, "Please enter value more than 0", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(jugar, "Please enter at least 1 digit", Toast.LENGTH_SHORT).show();
            }

        });

        if (size > 0) {
            customDialogAddRowBinding.etPosition.setText(String.valueOf(size + 1));

            dialog.show();
        } else {
            cambioPalo = true;
            vibrarCola = true;
            anotarGolpe();
            completarDatos(false, true);
            if (directStrokeEditor) {
                populateStrokeEditor(false, -1);
            } else {
                populateStrokeEditor(false, 0);
            }

        }

    }

    /**
     * Club picker for one stroke. The current club's letter plus number is matched against the
     * text of the 15 club views to preselect one and show its full name from golfClubString at the
     * same index. A tap selects a view and stores its text in newPalo; accept looks that text up
     * in the bag and redraws only this row. Views are wired only when the stroke already has a
     * club, which populateStrokeEditor ensures for listed strokes.
     */
    public void showGolfClubDialog(int position, Golpe value) {

        //Instantiate builder variable
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        //inflate layout
        CustomDialogGolfClubBinding customDialogGolfClubBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_dialog_golf_club, null, false);
        builder.setView(customDialogGolfClubBinding.getRoot());

        builder.create();

        //Create the dialog
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        String golfClubTitle = (position + 1) + " -" + this.getResources().getString(R.string.strGolfClub) + ": ";
        // Reset so accepting without a tap keeps the current club.
        newPalo = "";

        customDialogGolfClubBinding.tvTitle.setText(golfClubTitle);

        if (value.getPalo() != null) {
            String golfClub1 = "";
            if (value.getPalo().getLetra() != null && value.getPalo().getNumero() != null) {
                golfClub1 = value.getPalo().getLetra() + value.getPalo().getNumero();
            }

            ArrayList<TextView> golfClubTv = new ArrayList<>();
            golfClubTv.add(customDialogGolfClubBinding.tvDr);
            golfClubTv.add(customDialogGolfClubBinding.tvW3);
            golfClubTv.add(customDialogGolfClubBinding.tvW5);
            golfClubTv.add(customDialogGolfClubBinding.tvW7);
            golfClubTv.add(customDialogGolfClubBinding.tvI3);
            golfClubTv.add(customDialogGolfClubBinding.tvI4);
            golfClubTv.add(customDialogGolfClubBinding.tvI5);
            golfClubTv.add(customDialogGolfClubBinding.tvI6);
            golfClubTv.add(customDialogGolfClubBinding.tvI7);
            golfClubTv.add(customDialogGolfClubBinding.tvI8);
            golfClubTv.add(customDialogGolfClubBinding.tvI9);
            golfClubTv.add(customDialogGolfClubBinding.tvPW);
            golfClubTv.add(customDialogGolfClubBinding.tvGW);
            golfClubTv.add(customDialogGolfClubBinding.tvSW);
            golfClubTv.add(customDialogGolfClubBinding.tvPU);

            ArrayList<String> golfClubString = new ArrayList<>();
            golfClubString.add("Drive");
            golfClubString.add("Wood3");
            golfClubString.add("Wood5");
            golfClubString.add("Wood7");
            golfClubString.add("Iron3");
            golfClubString.add("Iron4");
            golfClubString.add("Iron5");
            golfClubString.add("Iron6");
            golfClubString.add("Iron7");
            golfClubString.add("Iron8");
            golfClubString.add("Iron9");
            golfClubString.add("Pitch");
            golfClubString.add("GapWedge");
            golfClubString.add("SandWedge");
            golfClubString.add("Putt");
            if (golfClub1 != null) {
                for (int i = 0, golfClubTvSize = golfClubTv.size(); i < golfClubTvSize; i++) {
                    TextView textView = golfClubTv.get(i);
                    if (golfClub1.equals(textView.getText().toString())) {
                        textView.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        textView.setTextColor(getResources().getColor(R.color.white));
                        customDialogGolfClubBinding.tvTitle.setText(golfClubTitle + golfClubString.get(i));
                    } else {
                        textView.setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                        textView.setTextColor(getResources().getColor(R.color.green));
                    }
                }

            }
            for (int i = 0; i < golfClubTv.size(); i++) {
                int finalI = i;
                // Each tap whitens every view, then marks the tapped one, so exactly one club is
                // highlighted.
                golfClubTv.get(i).setOnClickListener(view -> {
                    for (int j = 0; j < golfClubTv.size(); j++) {
                        golfClubTv.get(j).setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                        golfClubTv.get(j).setTextColor(getResources().getColor(R.color.green));
                    }
                    golfClubTv.get(finalI).setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                    golfClubTv.get(finalI).setTextColor(getResources().getColor(R.color.white));
                    newPalo = ((TextView) golfClubTv.get(finalI)).getText().toString();
                    customDialogGolfClubBinding.tvTitle.setText(golfClubTitle + golfClubString.get(finalI));
                });
            }

        }


        //Set transparent background
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        customDialogGolfClubBinding.jugarScreenImgBack.setOnClickListener(view -> dialog.dismiss());


        customDialogGolfClubBinding.btnAceptar.setOnClickListener(view -> {
            if (!newPalo.isEmpty()) {
                value.setPalo(bolsaPalos.getPaloLetraNumero(newPalo));
            }
            populateStrokeEditor(true, position);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Confirms deleting one stroke. The stroke is only flagged as deleted; the editor rebuild
     * drops it because it lists not-deleted strokes, and the main screen refreshes first.
     */
    public void showDeleteDialog(int position, Golpe value) {

        //Instantiate builder variable
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        //inflate layout
        CustomDialogDeleteBinding customDialogDeleteBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_dialog_delete, null, false);
        builder.setView(customDialogDeleteBinding.getRoot());

        builder.create();

        //Create the dialog
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        // The title and prompt number strokes from 1, so position 0 shows as 1.
        String changePalo = "Stroke" + (position + 1) + " -" + this.getResources().getString(R.string.strDelete);

        customDialogDeleteBinding.tvTitle.setText(changePalo);


        //Set transparent background
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        customDialogDeleteBinding.tvDelete.setText(this.getResources().getString(R.string.strtodelete) + String.valueOf(position + 1));
        customDialogDeleteBinding.jugarScreenImgBack.setOnClickListener(view -> dialog.dismiss());
        customDialogDeleteBinding.btnCancelar.setOnClickListener(view -> dialog.dismiss());

        customDialogDeleteBinding.btnAceptar.setOnClickListener(view -> {
            value.setBorrado(true);
            completarDatos(false, true);
            if (directStrokeEditor) {
                populateStrokeEditor(false, -1);
            } else {
                populateStrokeEditor(false, 0);
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Area picker using the same pattern as the club dialog over seven area views; the stored area
     * code is compared with each view's text, such as the TE written by the fairway buttons or the
     * GR written by the putt button.
     */
    public void showShotAreaDialog(int position, Golpe value) {
        //Instantiate builder variable
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        //inflate layout
        CustomDialogShotAreaBinding customDialogShotAreaBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_dialog_shot_area, null, false);
        builder.setView(customDialogShotAreaBinding.getRoot());

        builder.create();

        //Create the dialog
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        String shotAreaTitle = (position + 1) + " -" + this.getResources().getString(R.string.strShowArea) + ": ";
        newArea = "";

        customDialogShotAreaBinding.tvTitle.setText(shotAreaTitle);

        if (value.getPalo() != null) {
            String shotArea = value.getArea();

            ArrayList<TextView> shotAreaTv = new ArrayList<>();
            shotAreaTv.add(customDialogShotAreaBinding.tvTE);
            shotAreaTv.add(customDialogShotAreaBinding.tvFW);
            shotAreaTv.add(customDialogShotAreaBinding.tvRO);
            shotAreaTv.add(customDialogShotAreaBinding.tvBK);
            shotAreaTv.add(customDialogShotAreaBinding.tvGR);
            shotAreaTv.add(customDialogShotAreaBinding.tvRC);
            shotAreaTv.add(customDialogShotAreaBinding.tvPE);

            ArrayList<String> shotAreaString = new ArrayList<>();
            shotAreaString.add("Tee");
            shotAreaString.add("Fairway");
            shotAreaString.add("Rough");
            shotAreaString.add("Bunker");
            shotAreaString.add("Green");
            shotAreaString.add("Recovery");
            shotAreaString.add("Penalty");
            if (shotArea != null) {
                for (int i = 0, shotAreaTvSize = shotAreaTv.size(); i < shotAreaTvSize; i++) {
                    TextView textView = shotAreaTv.get(i);
                    if (shotArea.equals(textView.getText().toString())) {
                        textView.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        textView.setTextColor(getResources().getColor(R.color.white));
                        customDialogShotAreaBinding.tvTitle.setText(shotAreaTitle + shotAreaString.get(i));
                    } else {
                        textView.setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                        textView.setTextColor(getResources().getColor(R.color.green));
                    }
                }

            }
            for (int i = 0; i < shotAreaTv.size(); i++) {
                int finalI = i;
                shotAreaTv.get(i).setOnClickListener(view -> {
                    for (int j = 0; j < shotAreaTv.size(); j++) {
                        shotAreaTv.get(j).setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                        shotAreaTv.get(j).setTextColor(getResources().getColor(R.color.green));
                    }
                    shotAreaTv.get(finalI).setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                    shotAreaTv.get(finalI).setTextColor(getResources().getColor(R.color.white));
                    newArea = ((TextView) shotAreaTv.get(finalI)).getText().toString();
                    customDialogShotAreaBinding.tvTitle.setText(shotAreaTitle + shotAreaString.get(finalI));
                });
            }

        }


        //Set transparent background
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        customDialogShotAreaBinding.jugarScreenImgBack.setOnClickListener(view -> dialog.dismiss());


        customDialogShotAreaBinding.btnAceptar.setOnClickListener(view -> {
            if (!newArea.isEmpty()) {
                value.setArea(newArea);
            }
            populateStrokeEditor(true, position);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Final position picker on a 3 by 3 grid. The stored align code preselects one image through
     * the switch; a tap stores the image's content description as the new code, so those
     * descriptions must use the same ic_* codes for the preselection and the fairway icons to
     * recognise them later.
     */
    public void showFinalPosDialog(int position, Golpe value) {
        //Instantiate builder variable
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        //inflate layout
        CustomDialogFinalPosBinding customDialogFinalPosBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_dialog_final_pos, null, false);
        builder.setView(customDialogFinalPosBinding.getRoot());

        builder.create();

        //Create the dialog
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        String shotAreaTitle = (position + 1) + " -" + this.getResources().getString(R.string.strFinalPos) + ": ";
        newPosition = "";

        customDialogFinalPosBinding.tvTitle.setText(shotAreaTitle);

        if (value.getPalo() != null) {
            String finalPos = value.getAlign();

            ArrayList<ImageView> finalPosImg = new ArrayList<>();
            finalPosImg.add(customDialogFinalPosBinding.imgLL);
            finalPosImg.add(customDialogFinalPosBinding.imgL);
            finalPosImg.add(customDialogFinalPosBinding.imgRL);
            finalPosImg.add(customDialogFinalPosBinding.imgLC);
            finalPosImg.add(customDialogFinalPosBinding.imgC);
            finalPosImg.add(customDialogFinalPosBinding.imgRC);
            finalPosImg.add(customDialogFinalPosBinding.imgLS);
            finalPosImg.add(customDialogFinalPosBinding.imgS);
            finalPosImg.add(customDialogFinalPosBinding.imgRS);

            ArrayList<String> finalPosString = new ArrayList<>();
            finalPosString.add("Left Long");
            finalPosString.add("Long");
            finalPosString.add("Right Long");
            finalPosString.add("Left Center");
            finalPosString.add("Center");
            finalPosString.add("Right Center");
            finalPosString.add("Left Short");
            finalPosString.add("Short");
            finalPosString.add("Right Short");
            if (finalPos != null) {
                switch (finalPos) {
                    case "ic_left_center":

                        customDialogFinalPosBinding.imgLC.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        customDialogFinalPosBinding.tvTitle.setText(shotAreaTitle + finalPosString.get(3));
                        break;
                    case "ic_center":
                        customDialogFinalPosBinding.imgC.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        customDialogFinalPosBinding.tvTitle.setText(shotAreaTitle + finalPosString.get(4));

                        break;
                    case "ic_right_center":
                        customDialogFinalPosBinding.imgRC.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        customDialogFinalPosBinding.tvTitle.setText(shotAreaTitle + finalPosString.get(5));
                        break;
                    case "ic_left_long":
                        customDialogFinalPosBinding.imgLL.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        customDialogFinalPosBinding.tvTitle.setText(shotAreaTitle + finalPosString.get(0));
                        break;
                    case "ic_long":
                        customDialogFinalPosBinding.imgL.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        customDialogFinalPosBinding.tvTitle.setText(shotAreaTitle + finalPosString.get(1));
                        break;
                    case "ic_right_long":
                        customDialogFinalPosBinding.imgRL.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        customDialogFinalPosBinding.tvTitle.setText(shotAreaTitle + finalPosString.get(2));
                        break;
                    case "ic_left_short":
                        customDialogFinalPosBinding.imgLS.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        customDialogFinalPosBinding.tvTitle.setText(shotAreaTitle + finalPosString.get(6));
                        break;
                    case "ic_short":
                        customDialogFinalPosBinding.imgS.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        customDialogFinalPosBinding.tvTitle.setText(shotAreaTitle + finalPosString.get(7));
                        break;
                    case "ic_right_short":
                        customDialogFinalPosBinding.imgRS.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        customDialogFinalPosBinding.tvTitle.setText(shotAreaTitle + finalPosString.get(8));
                        break;
                }

            }
            for (int i = 0; i < finalPosImg.size(); i++) {
                int finalI = i;
                finalPosImg.get(i).setOnClickListener(view -> {
                    for (int j = 0; j < finalPosImg.size(); j++) {
                        finalPosImg.get(j).setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));

                    }
                    finalPosImg.get(finalI).setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                    newPosition = ((ImageView) finalPosImg.get(finalI)).getContentDescription().toString();
                    customDialogFinalPosBinding.tvTitle.setText(shotAreaTitle + finalPosString.get(finalI));
                });
            }

        }


        //Set transparent background
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        customDialogFinalPosBinding.jugarScreenImgBack.setOnClickListener(view -> dialog.dismiss());


        customDialogFinalPosBinding.btnAceptar.setOnClickListener(view -> {
            if (!newPosition.isEmpty()) {
                value.setAlign(newPosition);
            }
            populateStrokeEditor(true, position);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Edits the stroke's distance, prefilled with the stored value; the watcher keeps newDistance
     * current and accept parses it only when it is non-empty.
     */
    public void showShotDistanceDialog(int position, Golpe value) {

        //Instantiate builder variable
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        //inflate layout
        CustomDialogShotDisBinding customDialogShotDisBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_dialog_shot_dis, null, false);
        builder.setView(customDialogShotDisBinding.getRoot());

        builder.create();

        //Create the dialog
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        String shotDistanceTitle = (position + 1) + " -" + this.getResources().getString(R.string.strShot_distance);
        newDistance = "";
        customDialogShotDisBinding.tvTitle.setText(shotDistanceTitle);
        if (value.getDistanciaUltimoGolpe() != null) {
            customDialogShotDisBinding.etStrDis.setText(String.valueOf(value.getDistanciaUltimoGolpe()));
        }


        //Set transparent background
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        customDialogShotDisBinding.etStrDis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newDistance = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        customDialogShotDisBinding.jugarScreenImgBack.setOnClickListener(view -> dialog.dismiss());
        customDialogShotDisBinding.btnAceptar.setOnClickListener(view -> {

            if (!newDistance.isEmpty()) {
                value.setDistanciaUltimoGolpe(Integer.parseInt(newDistance));
            }
            populateStrokeEditor(true, position);
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * With refresh false the editor is rebuilt from the first listed player's not-deleted strokes
     * for the current hole, giving strokes without a club bag slot 0, and the list is reversed
     * unless positionGolpe is -1. With refresh true only the row at positionGolpe is redrawn, for
     * dialogs that changed a stroke in place.
     */
    public void populateStrokeEditor(boolean refresh, int positionGolpe) {

        if (!refresh) {
            strokeEditorAdapter.clearSE();

            List<Golpe> listGolpe = anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoJuego());
            if (listGolpe.size() > 0) {
                for (Golpe golpe : listGolpe) {
                    if (golpe.getPalo() != null) {
                        String golfClub = golpe.getPalo().getLetra() + golpe.getPalo().getNumero();
                        // The club text is letter plus number; an empty result is treated like a
                        // missing club.
                        if (golfClub.isEmpty()) {
                            golpe.setPalo(bolsaPalos.getPalo(0));
                        }
                    } else {
                        golpe.setPalo(bolsaPalos.getPalo(0));

                    }
                    strokeEditorAdapter.add(golpe);
                }
            }
            // Any value other than -1, including a row position, makes the adapter reverse the
            // order it holds.
            if (positionGolpe != -1) {
                strokeEditorAdapter.reverse();
            }
            strokeEditorAdapter.notifyDataSetChanged();
        } else {
            strokeEditorAdapter.notifyItemChanged(positionGolpe);
        }
    }
}
