/*
 * Runs one round of golf on the phone: it follows the GPS position, the hole, the stroke count and
 * a suggested club, and mirrors them on a satellite map, a four-player tee panel, a stroke editor
 * and an optional wristband. Once comprobarGps sees a fix, innitDispositivos builds the
 * ContextoPartido, the Partido and the JugarMapa. Most buttons, band reports and position updates
 * change contextoPartido and then call completarDatos, which refreshes the labels, rebuilds
 * stringContexto and pushes the same values to the band through completarDatosPulsera. Shared
 * flags such as isEscribiendo, reconectado and isTouch coordinate writes to the band. Leaving runs
 * confirmarSalir, an exit dialog, salirAync, innitIntent and salir.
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
import com.google.gson.Gson;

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
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringServiceMarshmallow;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;
import es.cyvovel.mikadi.modelo.interfaz.AsyncConectarPulseraDialog;
import es.cyvovel.mikadi.modelo.interfaz.AsyncObtenerGrupo;
import es.cyvovel.mikadi.modelo.interfaz.AsyncSalir;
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
 * The play-screen activity. Besides its lifecycle, it acts as AsyncSalir for the exit dialogs, as
 * the Google Maps ready callback, as AsyncObtenerGrupo for the group-results request and as
 * AsyncConectarPulseraDialog for the band dialog. Objects that are handed this instance can
 * therefore report back through those methods.
 */
public class Jugar extends AppCompatActivity implements AsyncSalir, OnMapReadyCallback, AsyncObtenerGrupo, AsyncConectarPulseraDialog {

    /**
     * Log tag used by the permission checks, by empezarPartido and by the group-result callbacks.
     */
    private static final String TAG = "conexionPULSERA";
    /**
     * Auto hole-change helper. It stays null until initCambioAutoHoyo runs, either at round start
     * when the auto-change preference is on or lazily from comprobarCambioHoyo; cancelarCambioHoyo
     * and ocultarAnotarTee test it for null before use.
     */
    private CambioHoyoAuto cambioHoyoAuto;
    private LinearLayout contendorDistancias, contenedorGolpes, contenedorPalos, contenedorHoyo, jugarMapa, jugarPortada;
    private RelativeLayout contenedorResultadosGrupo;
    /**
     * Self reference, set at the top of onCreate and handed to the stroke adapter, ContextoPartido
     * and JugarMapa. It is also the Toast context inside anonymous classes, where this would name
     * the listener object.
     */
    public Jugar jugar;
    /**
     * Latest group standings, either from the server or built locally when the request fails. When
     * it is non-null, salvarBdd serialises it with Gson into the extras for
     * ViewGroupResultActivity.
     */
    private RespuestaObtenerGrupo obtenerGrupoMain;
    private CampoGolf campoGolf;
    private Partido partido;
    private ContextoPartido contextoPartido;
    private AnotarTee anotarTee;
    /**
     * Cached result of contextoPartido.calcularScore, refreshed by actualizarScore and filled
     * lazily by generarCampoG. anotarGolpe calls equals on it, so a score must have been computed
     * before the first stroke is recorded there.
     */
    private Integer score;
    private TitilliumBold tv_nombreCampo, tv_puntosPartidos, tv_textoBotonesMapaPar, tv_textoBotonesMapaHcp, contenedorTituloJugar;
    public TitilliumBold tv_hoyoActual, tv_parActual, tv_hcpActual, tv_distanciaEG, tv_distanciaMG, tv_distanciaFG, tv_distanceTo;
    private ScrollView contenedorAnotarTee;
    private ScrollView contenedorStrokeEditor;
    private RecyclerView recyclerView;
    private StrokeEditorAdapter strokeEditorAdapter;
    ImageView imgCenterFair, imgLeftFair, imgRightFair, imgPuttsMinus, imgPuttsPlus;
    ImageView ivAddHoyo;
    RelativeLayout contenedorModificarJugadorTee1, contenedorModificarJugadorTee2, contenedorModificarJugadorTee3, contenedorModificarJugadorTee4, marcadorMapa;
    private TextView data_score;
    private TextView mapa_score;
    public TextView tv_mapaEG, tv_mapaMG, tv_mapaFG, tv_textoBotonesMapaHoyo, mapa_golpesHoyo, mapaDistanciaRecorrida;
    public TextView tv_numGolpe, tv_numeroGolpes, tv_numeroPalo, tv_letraPalo, tv_cambioHoyoTee, tvPutts;
    public TextView jugarScreen_tv_title;
    public TitilliumBold horaDispositivo;
    ImageView homeIconPulsera;
    ImageView btn_menosMapa, btn_masMapa, btn_golpeMapa, btn_golpeMapaMenos, btn_mas_golpes, btn_menos_golpes, btn_mas_hoyo, btn_menos_hoyo, btn_mas_palo, btn_menos_palo, verResultadosGrupo;
    private ImageView btn_mikadi;
    RelativeLayout jugarScreen_rel_bottom, volverDatos, acercarGreen, verMapa, verGolpes, anotarTee2Datos, anotarTee3Datos, anotarTee4Datos;
    ImageView anotarTee1BtnMas, anotarTee1BtnMenos, anotarTee2BtnMas, anotarTee2BtnMenos, anotarTee3BtnMas, anotarTee3BtnMenos, anotarTee4BtnMas, anotarTee4BtnMenos;
    ImageView img_map, img_tee, img_edit;
    RelativeLayout contenedorMapa;
    ImageView jugarScreen_img_back;
    /**
     * Auto hole-change switch on the tee panel. Its state mirrors the preference read by
     * obtenerCambioHoyoBool.
     */
    private Switch swCambioAutoHoyo;
    /**
     * Shared club-bag singleton. It turns a bag index, or a letter-and-number text such as a chip
     * label, into a Palo.
     */
    public BolsaPalos bolsaPalos;
    //Conexion pulsera
    private GolfTrackerManager golfTrackerManager;
    /**
     * Latest accepted position, set by innitGps, posicionReal and posicionSimulada and read for
     * every distance. puedoActualizarPosicion calls distanceTo on it, so it must be non-null
     * before continuarPartido runs.
     */
    public Location locationActual;
    /**
     * Position of the last stroke. It is seeded with the first fix and then moved by anotarGolpe
     * and by the main player's tee plus button.
     */
    public Location lastStrokeLocation;
    NfcAdapter nfcAdapter;
    /**
     * Band handle for this screen. innitPulsera copies it from the SharedGolfTracker holder, and a
     * successful reconnect replaces it. Null means no band, and most band methods test for that
     * first.
     */
    GolfTrackerDevice golfTrackerDevice;
    /**
     * Name and MAC of the band; reconectarPulsera reads the MAC from here to reconnect.
     */
    private InfoPulsera infoPulsera;
    /**
     * Device-wide status singleton. innit assigns it before innitInternet stores network and GPS
     * availability in it.
     */
    private EstadoDispositivo estadoDispositivo;
    /**
     * Band coordination flags. reconectado is true while conectarMac waits for a result, and it
     * blocks both puedoEscribir and a second connect. pulseraBloqueada also blocks writes.
     * pulseraCatatonica is true while a data push is pending. isTouch is true while a band button
     * report is handled, and it stops both other reports and GPS updates.
     */
    private boolean reconectado = false, pulseraBloqueada = false, pulseraCatatonica = false, isTouch = false;
    /**
     * stringContexto summarises what the screen shows and is rebuilt by completarDatos.
     * stringContextoPulsera summarises the last values the band accepted, and hayCambioContexto
     * compares the two to decide on a write. stringContextoActualizado is only passed on to the
     * band dialog.
     */
    public String stringContexto, stringContextoActualizado, stringContextoAux, stringContextoPulsera;

    /**
     * Debug logger. The code strings passed with each message, such as PUL-E001 or CAMBIOHOYO-001,
     * group the band and hole-change traces.
     */
    private MakeDebug makeDebug;
    /**
     * GPS singleton holding the latest fix; comprobarGps reads it directly rather than receiving
     * callbacks here.
     */
    private GpsLocation gpsLocation;

    /**
     * directStrokeEditor comes from the intent. It opens the round straight in the stroke editor,
     * makes the back arrow leave the screen, and stops salir from reopening MainActivity.
     * isFromGroupResult restores the normal back behaviour when the editor was reached from the
     * group results.
     */
    private boolean directStrokeEditor = false, isFromGroupResult = false;
    /**
     * Starting hole guessed from the first fix by campoGolf.obtenerHoyoInicio. 0 means no guess,
     * and partidoNuevo then starts at hole 1.
     */
    private int hoyoInicio = 0;
    /**
     * newGolpe holds the position typed in the add-stroke dialog. lastNumHole and lastNumGolpe
     * remember the hole and stroke count of the previous refresh; starting at -1 makes the first
     * completarDatos request a vibration.
     */
    int newGolpe = 0, lastNumGolpe = -1, lastNumHole = -1;
    /**
     * Pending choices of the club, area, final-position and distance dialogs. Each dialog resets
     * its own value to empty when it opens and applies it on accept only if it is non-empty.
     */
    String newPalo = "", newArea = "", newPosition = "", newDistance = "";
    /**
     * True while the map is shown from the stroke editor through showMapSE, so volverDatos closes
     * it with hideMapSE instead of ocultarMapa.
     */
    boolean isSE = false;
    /**
     * isSimulado and isGolpesSimulados are read from preferences at creation. While cambioPalo is
     * true, position updates replace the club with the suggested one. The club buttons and band
     * club reports set it false so a manual choice sticks until a hole or stroke action sets it
     * true again.
     */
    private Boolean isSimulado, isGolpesSimulados, isEscribiendo = false, isPulseraIniciada = false,
            cambioPalo = true;
    /**
     * Number of comprobarPulsera calls in a row where hayPulsera was false. At 50, one check is
     * forced anyway and the count restarts.
     */
    private Integer contadoisEscribiendo;
    /**
     * Stored round id from the intent; 0 means a new round. Besides choosing create or update in
     * salvarBdd and new or resumed play in empezarPartido, it switches the stroke-order handling
     * in the tee panel, the add-stroke dialog and populateStrokeEditor.
     */
    private Long idPartido;
    /**
     * Fixed route for simulated play, filled by anadirCoordenadasSimuladas; punteroLista is the
     * next index to use.
     */
    private List<Coordenadas> listaSimulado = null;
    private Integer punteroLista = 0;
    /**
     * repeticionSimu is how many calls posicionSimulada skips before each move, and
     * repeticionActual counts the skips so far.
     */
    private Integer repeticionSimu;
    private Integer repeticionActual = 0;
    /**
     * Zero starting value shared by the diagnostic counters below, which are only ever
     * incremented.
     */
    private final Integer contador_nuevoGps = 0;
    private Integer contador_cambioPantalla = contador_nuevoGps,
            contador_cambioPulsera = contador_nuevoGps,
            contador_pulseraDesconectada = contador_nuevoGps,
            contador_pulseraErrorConectar = contador_nuevoGps,
            contador_pulseraConectada = contador_nuevoGps;
    /**
     * Stays null until onMapReady arrives. That is why onMapReady rebuilds the map wrapper when a
     * round already exists.
     */
    private GoogleMap mMap = null;
    /**
     * Wrapper that draws the markers and distance labels. Each innitMapa call recreates it, and
     * the map buttons check it for null because it does not exist before the first build.
     */
    public JugarMapa mapaJugar = null;
    /**
     * Task scheduled by comenzarTemporizador; salir cancels it.
     */
    private TimerTask task;
    private final boolean marcadorPuesto = false;
    /**
     * Set true by the first completarDatos. Until then, comprobarGps re-initialises instead of
     * feeding positions, band reports are ignored, and confirmarSalir can exit without a dialog.
     */
    private boolean isEmpezado = false;
    private Mapa mapa;
    /**
     * Vibration flag sent with the last band push, derived from the vibrar argument of
     * completarDatosPulsera.
     */
    private Vibration vibration;
    private Vibration enumVibration;
    /**
     * Set true by hole, stroke and band actions before a refresh, and cleared when the band
     * answers a push through its success callback.
     */
    public boolean vibrarCola = false;
    /**
     * Set when a band button report is handled. hayCambioContexto treats it as one forced change,
     * even when the summaries match, and then clears it.
     */
    public boolean pulseraPulsada = false;

    public JugarMapa getMapaJugar() {
        return mapaJugar;
    }

    public void setMapaJugar(JugarMapa mapaJugar) {
        this.mapaJugar = mapaJugar;
    }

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
     * Returns whether external storage may be written now. From API 23, a missing permission
     * triggers the system request with code 1 and returns false at once. The answer arrives later
     * in onRequestPermissionsResult, so the current screenshot is abandoned and sharing must be
     * tried again. Older versions grant the permission at install time.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    /**
     * Only logs a granted result; nothing is retried here after the user answers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    /**
     * Builds the whole screen: binds every view, wires the handlers, reads the simulation
     * preferences and the intent extras, and then starts the checks. innit must run before
     * innitInternet because it assigns estadoDispositivo. innit also runs the first GPS check,
     * which can start the round before syncMap's asynchronous map arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Custom display options are set and the action bar is then hidden, so the layout's own
        // title bar and back arrow are what the user sees.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_jugar);
        Log.e(TAG, "onCreate: Fired");

        // Assigned before the adapter below is built, since the adapter receives it.
        jugar = this;
        contendorDistancias = findViewById(R.id.contendorDistancias);
        contenedorGolpes = findViewById(R.id.contenedorGolpes);
        contenedorPalos = findViewById(R.id.contenedorPalos);
        contenedorHoyo = findViewById(R.id.contenedorHoyo);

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
        // Shares a screenshot. It captures the content root, writes it as a PNG named after the
        // current time in milliseconds, and shares only when store returned a file; store returns
        // null while the storage permission is still being requested.
        jugarScreen_img_share.setOnClickListener(v -> {
            View rootView = getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
            Bitmap bm = getScreenShot(rootView);
            File file = store(bm, System.currentTimeMillis() + ".png");
            if (file != null) {
                shareImage(file);
            }

        });
        swCambioAutoHoyo = findViewById(R.id.sw_cambioHoyo);
        contenedorMapa = findViewById(R.id.contenedorMapa);
        jugarScreen_rel_bottom = findViewById(R.id.jugarScreen_rel_bottom);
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
        img_map = findViewById(R.id.img_map);
        horaDispositivo = findViewById(R.id.horaDispositivo);
        tv_puntosPartidos = findViewById(R.id.tv_puntosPartidos);
        tv_textoBotonesMapaHoyo = findViewById(R.id.tv_textoBotonesMapaHoyo);
        tv_textoBotonesMapaPar = findViewById(R.id.tv_textoBotonesMapaPar);
        tv_textoBotonesMapaHcp = findViewById(R.id.tv_textoBotonesMapaHcp);
        contenedorTituloJugar = findViewById(R.id.contenedorTituloJugar);
        mapa_golpesHoyo = findViewById(R.id.mapa_golpesHoyo);
        mapaDistanciaRecorrida = findViewById(R.id.mapaDistanciaRecorrida);
        jugarScreen_img_back = findViewById(R.id.jugarScreen_img_back);
        recyclerView = findViewById(R.id.rvGolpeList);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the RecyclerView it fills and this activity.
        strokeEditorAdapter = new StrokeEditorAdapter(recyclerView, getApplicationContext(), jugar);
        recyclerView.setAdapter(strokeEditorAdapter);

        //Creo la instancia del gps

        gpsLocation = GpsLocation.getInstance();
        makeDebug = new MakeDebug(getApplicationContext());
        isSimulado = Preferencias.ObtenerSimulado(getApplicationContext());
        isGolpesSimulados = Preferencias.ObtenerSimuladoGolpes(getApplicationContext());
        contadoisEscribiendo = 0;

        // Simulation mode reads how many fixes to skip between moves and loads the fixed route
        // before the round can start.
        if (isSimulado) {
            repeticionSimu = Preferencias.obtenerRepeticionesSimulacon(getApplicationContext());
            anadirCoordenadasSimuladas();
        }
        // A missing idPartido extra gives 0, which the rest of the class treats as a new round.
        campoGolf = getIntent().getParcelableExtra("campoGolf");
        idPartido = getIntent().getLongExtra("idPartido", 0);

        directStrokeEditor = getIntent().getBooleanExtra("directStrokeEditor", false);
        isFromGroupResult = getIntent().getBooleanExtra("isFromGroupResult", false);

        // innit already runs the first clock, GPS and band checks. The second innitInternet call
        // simply refreshes the network and GPS state.
        innit();
        syncMap();
        innitInternet();

        // Adds a stroke. The dialog gets the adapter's current list; with an empty list it records
        // a stroke directly without showing anything.
        ivAddHoyo.setOnClickListener(view -> showAddGolpeDialog(strokeEditorAdapter.getmListValues()));

        // Adds one putt on the tee panel. The count may rise only while at least one stroke is not
        // a putt. With 5 strokes and 3 putts, 3 + 1 ≤ 5 − 1 passes and shows 4. With 4 putts, 5 ≤
        // 4 fails and nothing changes.
        imgPuttsPlus.setOnClickListener(v -> {
            int tvPutt = Integer.parseInt(tvPutts.getText().toString());
            int tvScore = Integer.parseInt(anotarTee.anotarTee1Golpes.getText().toString());

            if (tvPutt + 1 <= tvScore - 1) {
                GolpeEnHoyo golpe = partido.getContextoPartido().getJugadorPrincipal().getGolpeEnHoyo();

                if (golpe != null) {
                    Log.e("data", String.valueOf(golpe.numGolpePuttHoyo(contextoPartido.getHoyoJuego())));
                }

                // assign the putter to the next stroke that isn't a putt yet
                tvPutts.setText(String.valueOf(tvPutt + 1));
                // Bag entry 1 is what this handler assigns as the putt club.
                Palo paloPutt = bolsaPalos.getPalo(1);
                // With no current hole object, the hole falls back to 1 before the strokes are
                // fetched.
                if (contextoPartido.getHoyoActual() == null){
                    contextoPartido.setHoyoJuego(1);
                }
                List<Golpe> golpes = partido.getContextoPartido().getJugadorPrincipal().getGolpeEnHoyo().getGolpesHoyo(contextoPartido.getHoyoActual().getNumero());
                Log.e("golpe", String.valueOf(golpes.size()));
                // Converts the first stroke whose club id is not the putter id into a putt on area
                // "GR", then stops. A stroke with no club also gets the putter, but the scan
                // continues, so every club-less stroke before that point changes too.
                for (int i = 0; i < golpes.size(); i++) {

                    if (golpes.get(i).getPalo() != null) {
                        Log.e("Paloinjugar", golpes.get(i).getPalo().toString());

                        if ((golpes.get(i).getPalo().getId() != Palo.getIdPut())) {

                            golpes.get(i).setPalo(paloPutt);
                            golpes.get(i).setArea("GR");

                            Log.e("Paloinjugar2", golpes.get(i).getPalo().toString());

                            break;
                        }
                    } else {

                        golpes.get(i).setPalo(paloPutt);

                        Log.e("Paloinjugar3", golpes.get(i).getPalo().toString());

                    }

                }
            }else {
                if (tvPutt + 1 == tvScore - 1){
                    tvPutts.setText(String.valueOf(tvPutt));
                }

            }
        });

        // Removes one putt, never going below 0. The hole number comes from the current hole
        // object, or from getHoyoJuego when that object is null.
        imgPuttsMinus.setOnClickListener(v -> {
            int tvPutt = Integer.parseInt(tvPutts.getText().toString());
            Integer.parseInt(anotarTee.anotarTee1Golpes.getText().toString());

            if (tvPutt - 1 >= 0) {
                tvPutts.setText(String.valueOf(tvPutt - 1));
                Hoyos hoyos = contextoPartido.getHoyoActual();
                int hoyoNumero;
                if (hoyos != null) {
                    hoyoNumero = hoyos.getNumero();
                } else {
                    hoyoNumero = contextoPartido.getHoyoJuego();
                }
                List<Golpe> golpes = partido.getContextoPartido().getJugadorPrincipal().getGolpeEnHoyo().getGolpesHoyo(hoyoNumero);
                // The club of the last stroke in the list (bag entry 0 if it has none) replaces
                // the putter on the first putt found among the other strokes. Club-less strokes on
                // the way also get it. Example: clubs DR, PU, I7 become DR, I7, I7.
                Palo paloActual = golpes.get(golpes.size() - 1).getPalo();
                if (paloActual==null){
                    paloActual = bolsaPalos.getPalo(0);
                }
                for (int i = 0; i < golpes.size() - 1; i++) {

                    if (golpes.get(i).getPalo() != null) {

                        if ((golpes.get(i).getPalo().getId() == Palo.getIdPut())) {

                            golpes.get(i).setPalo(paloActual);

                            break;
                        }
                    } else {

                        golpes.get(i).setPalo(paloActual);

                    }
                }
            }else {
                tvPutts.setText(String.valueOf(tvPutt));
            }
        });

        // Left, centre and right mark where the last non-deleted stroke of the first listed player
        // ended on the current hole. Each stores the align key that mostarAnotarTee, aumentarHoyo
        // and showFinalPosDialog read back, and tags the area "TE". The chosen icon goes to full
        // opacity and the other two to 0.3. Nothing happens on a hole with no strokes.
        imgLeftFair.setOnClickListener(v -> {

            ArrayList<Golpe> golpes = anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoJuego());

            if (golpes.size() > 0) {
                golpes.get(golpes.size() - 1).setAlign("ic_left_center");
                golpes.get(golpes.size() - 1).setArea("TE");

                imgLeftFair.setAlpha(1f);
                imgCenterFair.setAlpha(0.3f);
                imgRightFair.setAlpha(0.3f);
            }
        });

        // The centre choice stores "ic_center"; the rest works as in the left handler.
        imgCenterFair.setOnClickListener(v -> {
            ArrayList<Golpe> golpes = anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoJuego());

            if (golpes.size() > 0) {
                golpes.get(golpes.size() - 1).setAlign("ic_center");
                golpes.get(golpes.size() - 1).setArea("TE");
                imgLeftFair.setAlpha(0.3f);
                imgCenterFair.setAlpha(1f);
                imgRightFair.setAlpha(0.3f);
            }
        });

        // The right choice stores "ic_right_center"; the rest works as in the left handler.
        imgRightFair.setOnClickListener(v -> {
            ArrayList<Golpe> golpes = anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoJuego());


            if (golpes.size() > 0) {
                golpes.get(golpes.size() - 1).setAlign("ic_right_center");
                golpes.get(golpes.size() - 1).setArea("TE");
                imgLeftFair.setAlpha(0.3f);
                imgCenterFair.setAlpha(0.3f);
                imgRightFair.setAlpha(1f);

            }

        });

        // Opens the stroke editor for the current hole and hides the scoring panels and the
        // toolbar icons. The back arrow reverses this.
        img_edit.setOnClickListener(v -> {
            strokeEditorAdapter.clearSE();
            if (directStrokeEditor) {
                populateStrokeEditor(false, -1);
            } else populateStrokeEditor(false, 0);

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

        // Ignored when no band is attached. Otherwise the band dialog gets the MAC and the current
        // values of the flags and summaries as arguments, so later reassignments of those fields
        // do not reach the open dialog.
        homeIconPulsera.setOnClickListener(view -> {
            if (golfTrackerDevice == null) return;

            String deviceMac = infoPulsera.getMacPulsera();

            new CustomDialogPulsera(DeviceMode.GolfMode, deviceMac,getApplicationContext(), this, isPulseraIniciada, isEscribiendo, pulseraBloqueada, reconectado, stringContexto, stringContextoActualizado).contruirDialog();
        });

        // The main player's minus deletes through borrarGolpe, the same call as the main stroke
        // minus. The other three players go through borrarGolpeTee. Each handler then refreshes
        // the tee panel and all the data.
        anotarTee1BtnMenos.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                contextoPartido.borrarGolpe(getApplicationContext());
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee2BtnMenos.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                contextoPartido.borrarGolpeTee(contextoPartido.getJugadorRojo());
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee3BtnMenos.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                contextoPartido.borrarGolpeTee(contextoPartido.getJugadorVerde());
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee4BtnMenos.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                contextoPartido.borrarGolpeTee(contextoPartido.getJugadorAzul());
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        // The main player's plus records through anotarGolpeTeeJugador without the anotarMaxGolpes
        // check that the other three players use. It also moves lastStrokeLocation to the current
        // position.
        anotarTee1BtnMas.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                contextoPartido.anotarGolpeTeeJugador();
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
                lastStrokeLocation = locationActual;
            }
        });

        // The other players stop adding once they reach the maximum strokes per hole checked by
        // anotarMaxGolpes.
        anotarTee2BtnMas.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Jugador jugador = contextoPartido.getJugadorRojo();
                if (anotarMaxGolpes(jugador))return;
                contextoPartido.anotarGolpeTee(jugador);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee3BtnMas.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Jugador jugador = contextoPartido.getJugadorVerde();
                if (anotarMaxGolpes(jugador))return;
                contextoPartido.anotarGolpeTee(jugador);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee4BtnMas.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Jugador jugador = contextoPartido.getJugadorAzul();
                if (anotarMaxGolpes(jugador))return;
                contextoPartido.anotarGolpeTee(jugador);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        // Map buttons. The map wrapper only exists after the first fix, so each handler checks it
        // first. Stroke markers are cleared before zooming to the green.
        acercarGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapaJugar != null) {
                    mapaJugar.borrarMarcadoresGolpes();
                    mapaJugar.acercarGreen();
                }
            }
        });

        verMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapaJugar != null) {
                    mapaJugar.alejarGreen();
                }
            }
        });

        verGolpes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapaJugar != null) {
                    mapaJugar.verGolpes();
                }
            }
        });

        jugarScreen_rel_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Hole change from the main panel. Setting cambioPalo to true lets the suggested club
        // return. After the hole has changed, the context's own position is passed back into
        // setLocationActual with the flags shown.
        btn_mas_hoyo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambioPalo = true;
                vibrarCola = true;
                aumentarHoyo();
                contextoPartido.setLocationActual(contextoPartido.getLocationActual(), false, true);
            }
        });

        btn_menos_hoyo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambioPalo = true;
                vibrarCola = true;
                disminuirHoyo();
                contextoPartido.setLocationActual(contextoPartido.getLocationActual(), false, true);
            }
        });

        // Unlike btn_golpeMapa, this handler does not call completarDatos itself after recording
        // the stroke.
        btn_mas_golpes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambioPalo = true;
                vibrarCola = true;
                anotarGolpe();
                contextoPartido.setLocationActual(contextoPartido.getLocationActual(), false, true);
            }
        });

        btn_menos_golpes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambioPalo = true;
                vibrarCola = true;
                contextoPartido.borrarGolpe(getApplicationContext());
                contextoPartido.setLocationActual(contextoPartido.getLocationActual(), false, true);
            }
        });

        // Manual club change. The refresh uses the no-argument completarDatos, which skips
        // actualizarScore. Setting cambioPalo to false stops posicionReal and posicionSimulada
        // from replacing the chosen club with the suggestion.
        btn_mas_palo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contextoPartido.aumentarPalo();
                completarDatos();
                cambioPalo = false;
            }
        });

        btn_menos_palo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contextoPartido.bajarPalo();
                completarDatos();
                cambioPalo = false;

            }
        });

        // The map's hole buttons behave like the main ones but leave cambioPalo unchanged.
        btn_menosMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrarCola = true;
                disminuirHoyo();
                contextoPartido.setLocationActual(contextoPartido.getLocationActual(), false, true);
            }
        });

        btn_masMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrarCola = true;
                aumentarHoyo();
                contextoPartido.setLocationActual(contextoPartido.getLocationActual(), false, true);
            }
        });

        // Records a stroke from the map and refreshes everything, including the band.
        btn_golpeMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrarCola = true;
                anotarGolpe();
                completarDatos(false, true);
            }
        });

        // Leaves the map. A map opened from the stroke editor is closed with hideMapSE, which,
        // unlike ocultarMapa, does not bring back the tee icon.
        volverDatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSE) hideMapSE();
                else ocultarMapa();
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

        verResultadosGrupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mostrarResultadosGrupo();
            }
        });

        // Back arrow, checked in priority order: stroke editor, group results, tee panel, and only
        // then the exit dialog. An editor opened directly, and not from group results, leaves the
        // screen; otherwise the editor returns to the tee panel.
        jugarScreen_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contenedorStrokeEditor.getVisibility() == View.VISIBLE) {
                    if (directStrokeEditor && !isFromGroupResult) {
                        confirmarSalir();
                    } else {

                        contenedorStrokeEditor.setVisibility(View.GONE);

                        mostarAnotarTee();
                    }
                } else if (contenedorResultadosGrupo.getVisibility() == View.VISIBLE) {
                    ocultarResultadoGrupo();
                } else if (contenedorAnotarTee.getVisibility() == View.VISIBLE) {
                    ocultarAnotarTee();
                } else confirmarSalir();

            }
        });

        // Deletes the last stroke from the map view and refreshes.
        btn_golpeMapaMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrarCola = true;
                contextoPartido.borrarGolpe(getApplicationContext());
                completarDatos(false, true);
            }
        });

        // Tapping another player's row opens CustomDialogTee for that player.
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

        // The preference is saved from the click listener. The programmatic setChecked in
        // actualizarSwCambioHoyo fires only the empty change listener above, so it does not write
        // the preference back.
        swCambioAutoHoyo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = swCambioAutoHoyo.isChecked();
                Preferencias.setCambioHoyo(getApplicationContext(), isChecked);
                if (isChecked) {

                    tv_cambioHoyoTee.setText("ON");
                } else {

                    tv_cambioHoyoTee.setText("OFF");
                }
            }
        });
        // Resets the band flags, as a successful band connection does.
        btn_mikadi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apagarFlagsPulsera();
            }
        });
    }

    /**
     * Copies a view's drawing cache into a Bitmap; the cache is enabled only for the copy.
     */
    public static Bitmap getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Writes a Bitmap into a Golf folder and returns the File, or null while the storage
     * permission is pending. From API 29, the public Pictures directory is used without asking.
     * Earlier versions write under the external storage root and need WRITE_EXTERNAL_STORAGE
     * first. The folder is created when missing.
     */
    public File store(Bitmap bm, String fileName) {
        String dirPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Golf";
        } else {
            if (isStoragePermissionGranted()) {
                dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Golf";
            } else {
                return null;
            }
        }

        File dir = new File(dirPath);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // The quality value 85 has no effect for PNG, which Android writes lossless.
            bm.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // A write error is logged and reported with a storage-permission toast.
            e.printStackTrace();

            Toast.makeText(this, "Storage Permission not Granted", Toast.LENGTH_SHORT).show();
        }
        return file;
    }

    /**
     * Shares through a FileProvider content URI built with the app's authority constant and grants
     * the receiver read access. If no app accepts ACTION_SEND with an image, a toast is shown
     * instead.
     */
    private void shareImage(File file) {
        Uri uri = FileProvider.getUriForFile(this, Mikadi.PROVEEDOR_FICHEROS, file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "MikadiGolf");
        intent.putExtra(Intent.EXTRA_TEXT, "Here's my score");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(intent, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called when the band dialog connects. Clearing the flags lets the next check write to the
     * band again.
     */
    @Override
    public void conexionSuccess() {
        apagarFlagsPulsera();
    }

    @Override
    public void conexionError() {

    }

    /**
     * Saves the round (create when idPartido is 0, update otherwise), keeps the id it now has, and
     * opens ViewGroupResultActivity with it. The id is passed as an int parsed from the Long's
     * text, so it must fit in the int range.
     */
    private void salvarBdd() {
        if (idPartido == 0) {
            contextoPartido.crearPartidoBdd();
        } else {
            contextoPartido.actualizarPartidoBdd();
        }

        idPartido = contextoPartido.getIdPartido();
        Log.e("Id", contextoPartido.getIdPartido().toString());
        Intent intent = new Intent(this, ViewGroupResultActivity.class);
        intent.putExtra("idPartido", Integer.parseInt(contextoPartido.getIdPartido().toString()));
        if (obtenerGrupoMain != null) {
            intent.putExtra("obtenerGrupoMain", new Gson().toJson(obtenerGrupoMain));
        }

        startActivity(intent);
    }

    /**
     * Marks the band ready and unblocked: isPulseraIniciada becomes true and the other flags
     * false. Nulling stringContexto makes hayCambioContexto answer false until the next
     * completarDatos rebuilds it.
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
     * Asks the band for its battery level. The value is only logged; a failure shows the library's
     * error text as a toast on the UI thread.
     */
    private void verEstadoBateria() {
        if (golfTrackerDevice != null) {


            golfTrackerDevice.getBatteryLevelFromDevice(new OnReadBatterySuccessListener() {
                @Override
                public void onSuccess(final int batteryLevel) {

                    makeDebug.debug("Jugar", "PUL-E007", "Estado de la bateria: " + batteryLevel, true);

                }
            }, new OnFailureListener() {
                @Override
                public void onFailure(int code, final String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            makeDebug.debug("Jugar", "PUL-E007", "Fallo al ver bateria", true);
                            Toast.makeText(jugar, error, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            });
        }

    }

    /**
     * True once the player has reached the maximum stroke count on the current hole. For example,
     * if the constant were 10, a player with 10 strokes recorded could add no more.
     */
    private boolean anotarMaxGolpes(Jugador jugador) {
        Integer numGolpes = jugador.getNumGolpesHoyo(contextoPartido.getHoyoJuego());
        return numGolpes >= Mikadi.NUMMAXGOLES;
    }

    private void abrirPopUpModificarJugTee(Jugador jugador) {
        CustomDialogTee cdt = new CustomDialogTee(this, contextoPartido, jugador, getApplicationContext());
        cdt.show();

    }

    /**
     * Shows the tee-scoring panel. If auto hole change is on and the helper reports that a hole
     * change happened, the hole it moved to is remembered and play steps back one hole so the
     * finished hole can be scored. ocultarAnotarTee restores the remembered hole when the panel
     * closes.
     */
    private void mostarAnotarTee() {
        // Comprobar si esta el cambio automatico con uno desplazamiento anterior para cambiar hoyo

        if (Preferencias.obtenerCambioHoyoBool(getApplicationContext()) && cambioHoyoAuto.getCambiarHoyo()) {

            cambioHoyoAuto.setViendoAnotarTee(true);
            cambioHoyoAuto.setHoyoCambiado(contextoPartido.getHoyoJuego());
            disminuirHoyo();

            completarDatos(false, true);
            if (jugarMapa != null && mapaJugar != null) {

                mapaJugar.actualizarMarcadores();

                mapaJugar.borrarMarcadoresGolpes();
            }

        }
        // Then the switch is synced, the toolbar icons swapped and the tee rows refreshed for the
        // hole now in play.
        actualizarSwCambioHoyo();
        ocultarBotonesBarraSup();
        anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
        // The first player from obtenerJugadores(true) drives the putt count and the alignment
        // icons; all three icons start dimmed to 0.3.
        GolpeEnHoyo golpe = anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo();
        if (golpe != null){
            imgLeftFair.setAlpha(0.3f);
            imgCenterFair.setAlpha(0.3f);
            imgRightFair.setAlpha(0.3f);
            tvPutts.setText(String.valueOf(golpe.numGolpePuttHoyo(partido.getContextoPartido().getHoyoJuego())));
            if (golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).size() > 0) {
                Golpe golpe1;
                // The stroke read for the alignment is the last in the list for a new round and
                // the first for a resumed one. This is the same split that makes
                // populateStrokeEditor reverse the list only for new rounds.
                if (idPartido == 0) {
                     golpe1 = golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).get(golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).size() - 1);

                }else {
                     golpe1 = golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).get(0);

                }
                if (golpe1.getAlign() != null) {
                    // Lights the icon whose key matches; any other key leaves all three dimmed.
                    switch (golpe1.getAlign()) {

                        case ("ic_left_center"):
                            imgLeftFair.setAlpha(1f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;

                        case ("ic_center"):
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(1f);
                            imgRightFair.setAlpha(0.3f);
                            break;

                        case ("ic_right_center"):
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(1f);
                            break;

                        default:
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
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
     * Syncs the switch and its ON/OFF label with the stored preference each time the tee panel
     * opens.
     */
    private void actualizarSwCambioHoyo() {
        boolean isChecked = Preferencias.obtenerCambioHoyoBool(getApplicationContext());
        swCambioAutoHoyo.setChecked(isChecked);
        if (isChecked) {
            tv_cambioHoyoTee.setText("ON");
        } else tv_cambioHoyoTee.setText("OFF");
    }

    /**
     * Closes the tee panel. If it was opened after an automatic hole change, the remembered hole
     * is set back, the data refreshed and the map markers redrawn before the main panels return.
     */
    private void ocultarAnotarTee() {
        // Cambio automatico de hoyo
        if (Preferencias.obtenerCambioHoyoBool(getApplicationContext()) && cambioHoyoAuto != null && cambioHoyoAuto.isViendoAnotarTee()) {

            cambioHoyoAuto.setViendoAnotarTee(false);
            contextoPartido.setHoyoJuego(cambioHoyoAuto.getHoyoCambiado());
            completarDatos(false, true);
            if (jugarMapa != null && mapaJugar != null) {
                mapaJugar.actualizarMarcadores();
                mapaJugar.borrarMarcadoresGolpes();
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
     * Starts the group-results request with this device's ANDROID_ID, the group name, the round
     * date and the club id. This activity is passed as the receiver; both
     * processFinishObtenerGrupo and processFinishErrorObtenerGrupo end in salvarBdd.
     */
    private void mostrarResultadosGrupo() {
        String idUsuario = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        String nombreGrupo = contextoPartido.getPartido().getNombreGrupo();
        Date fechaPartido = partido.getFechaHora();
        BuscarResultadosGrupo buscarResultadosGrupo = new BuscarResultadosGrupo(idUsuario, nombreGrupo, fechaPartido, campoGolf.getId_club(), getApplicationContext(), this);
        buscarResultadosGrupo.execute();
    }

    private void ocultarBotonesBarraSup() {
        img_map.setVisibility(View.GONE);
        img_tee.setVisibility(View.GONE);
        verResultadosGrupo.setVisibility(View.VISIBLE);
    }

    private void mostrarMapa() {

        contenedorMapa.setVisibility(View.VISIBLE);
        jugarMapa.setVisibility(View.VISIBLE);
        marcadorMapa.setVisibility(View.VISIBLE);
    }

    /**
     * Map opened from the stroke editor. isSE records this so that closing goes through hideMapSE.
     */
    public void showMapSE() {

        isSE = true;
        contenedorMapa.setVisibility(View.VISIBLE);
        jugarMapa.setVisibility(View.VISIBLE);
        marcadorMapa.setVisibility(View.VISIBLE);

    }

    public void hideMapSE() {

        isSE = false;
        contenedorMapa.setVisibility(View.GONE);
        marcadorMapa.setVisibility(View.GONE);
        jugarMapa.setVisibility(View.GONE);

    }

    /**
     * Closing the map from the main view also brings back the tee icon.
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
        return jugarMapa.getVisibility() == View.VISIBLE;
    }

    /**
     * Moves to the next hole and redraws everything for it. Pending auto-change state is cleared
     * first so green flags from the old hole do not carry over. Then the tee panel, putt count,
     * alignment icons, group upload (when group scoring is on), stroke editor and stroke markers
     * are refreshed.
     */
    private void aumentarHoyo() {
        cancelarCambioHoyo();
        contextoPartido.aumentarHoyo();
        actualizarScore();
        if (jugarMapa != null && mapaJugar != null) {

            mapaJugar.actualizarMarcadores();
            mapaJugar.borrarMarcadoresGolpes();
        }
        anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
        GolpeEnHoyo golpe = partido.getContextoPartido().getJugadorPrincipal().getGolpeEnHoyo();
        if (golpe != null){
            imgLeftFair.setAlpha(0.3f);
            imgCenterFair.setAlpha(0.3f);
            imgRightFair.setAlpha(0.3f);
            // The putt count and the stroke check use getHoyoActual().getNumero(), so the context
            // must have a current hole object after the change.
            tvPutts.setText(String.valueOf(golpe.numGolpePuttHoyo(contextoPartido.getHoyoActual().getNumero())));
            if (golpe.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero()).size() > 0) {
                Golpe golpe1;
                // Same order split as in mostarAnotarTee: the last stroke for a new round, the
                // first for a resumed one.
                if (idPartido == 0) {
                    golpe1 = golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).get(golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).size() - 1);
                }else {
                    golpe1 = golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).get(0);

                }
                if (golpe1.getAlign() != null) {

                    imgLeftFair.setAlpha(0.3f);
                    imgCenterFair.setAlpha(0.3f);
                    imgRightFair.setAlpha(0.3f);
                    switch (golpe1.getAlign()) {

                        case ("ic_left_center"):
                            imgLeftFair.setAlpha(1f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;

                        case ("ic_center"):
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(1f);
                            imgRightFair.setAlpha(0.3f);
                            break;

                        case ("ic_right_center"):
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(1f);
                            break;

                        default:
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                    }
                }
            }
        }
        // With group scoring on, the updated scores are uploaded on every hole change.
        if (Preferencias.obtenerAnotacionesGrupo(getApplicationContext())) {
            obtenerResultadoJugador();
        }
        if (directStrokeEditor)
            populateStrokeEditor(false, -1);
        else populateStrokeEditor(false, 0);
        mapaJugar.generarMarcadoresGolpes();
    }

    /**
     * Same as aumentarHoyo but moves back one hole; mostarAnotarTee uses it to undo an automatic
     * hole change.
     */
    private void disminuirHoyo() {
        cancelarCambioHoyo();
        contextoPartido.disminuirHoyo();
        actualizarScore();
        if (jugarMapa != null) {

            mapaJugar.actualizarMarcadores();
            mapaJugar.borrarMarcadoresGolpes();
        }
        anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
        GolpeEnHoyo golpe = partido.getContextoPartido().getJugadorPrincipal().getGolpeEnHoyo();

        if (golpe != null){
            imgLeftFair.setAlpha(0.3f);
            imgCenterFair.setAlpha(0.3f);
            imgRightFair.setAlpha(0.3f);
            tvPutts.setText(String.valueOf(golpe.numGolpePuttHoyo(contextoPartido.getHoyoActual().getNumero())));
            if (golpe.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero()).size() > 0) {
                Golpe golpe1;
                if (idPartido == 0) {
                    golpe1 = golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).get(golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).size() - 1);
                }else {
                    golpe1 = golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).get(0);

                }
                if (golpe1.getAlign() != null) {

                    imgLeftFair.setAlpha(0.3f);
                    imgCenterFair.setAlpha(0.3f);
                    imgRightFair.setAlpha(0.3f);
                    switch (golpe1.getAlign()) {

                        case ("ic_left_center"):
                            imgLeftFair.setAlpha(1f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;

                        case ("ic_center"):
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(1f);
                            imgRightFair.setAlpha(0.3f);
                            break;

                        case ("ic_right_center"):
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(1f);
                            break;

                        default:
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                    }
                }
            }
        }
        if (Preferencias.obtenerAnotacionesGrupo(getApplicationContext())) {
            obtenerResultadoJugador();
        }
        if (directStrokeEditor)
            populateStrokeEditor(false, -1);
        else populateStrokeEditor(false, 0);
        mapaJugar.generarMarcadoresGolpes();
    }

    /**
     * The hardware back button always goes to the exit path, whatever panel is open. The toolbar
     * arrow, by contrast, closes panels first.
     */
    @Override
    public void onBackPressed() {
        confirmarSalir();
    }

    /**
     * Stops the map's location updates before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (mapaJugar != null)
            mapaJugar.pararLocalizacion();
        super.onDestroy();
    }

    /**
     * NFC tags delivered to the running activity arrive here; only the first NDEF message is read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawMsgs != null && rawMsgs.length > 0) {
            readTextFromMessage((NdefMessage) rawMsgs[0]);
        }
    }


    /**
     * Leaves the screen. Before any round data exists, it exits at once without saving. Otherwise
     * the group scores are uploaded and an exit dialog is shown, using the editor variant when the
     * screen was opened directly in the stroke editor. Both dialogs receive this activity, which
     * implements AsyncSalir.
     */
    private void confirmarSalir() {

        if (contextoPartido == null && !isEmpezado) {
            innitIntent(false);
            return;
        }

        obtenerResultadoJugador();
        if (directStrokeEditor && !isFromGroupResult) {
            CustomDialogClassSE cdd = new CustomDialogClassSE(this, contextoPartido, idPartido);
            cdd.show();

        } else {
            CustomDialogClass cdd = new CustomDialogClass(this, contextoPartido, idPartido);
            cdd.show();
        }
    }

    /**
     * Exit-dialog result. salvar is only used by innitIntent to decide whether the round is
     * uploaded.
     */
    @Override
    public void salirAync(boolean salvar) {
        innitIntent(salvar);
    }

    /**
     * Final exit steps: optional upload, stopping both location services, resetting the GPS
     * singleton, storing the end battery level, then salir.
     */
    private void innitIntent(boolean salvar) {

        // Uploads only when sharing is enabled, salvar is true and the main player has played more
        // holes than the sharing threshold. The early exit from confirmarSalir passes false, so
        // the && chain stops before touching contextoPartido, which is null on that path.
        if (Preferencias.isCompartirActivado(getApplicationContext()) && salvar && contextoPartido.getJugadorPrincipal().hoyosJugados() > Mikadi.NUMHOYOSJUGADORCOMPARTIR) {
            String idUsuario = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            EnviarPartido enviarPartido = new EnviarPartido(partido, contextoPartido, idUsuario);
            enviarPartido.execute();
        }

        Intent serviceGPS = new Intent(this, LocationMonitoringService.class);
        // Both the regular and the Marshmallow location services are stopped, whichever one was
        // started.
        stopService(serviceGPS);
        stopService(new Intent(this, LocationMonitoringServiceMarshmallow.class));

        gpsLocation.resetSignalFromGps();
        Intent intent = new Intent(this, MainActivity.class);
        BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);

        // Battery percentage from BATTERY_PROPERTY_CAPACITY; it is not stored when no context
        // exists.
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        if (contextoPartido != null) {
            contextoPartido.setLevel_bat_end(batLevel);
        }

        salir(intent);
    }

    /**
     * contextoPartido is cleared first. Then the band is sent back to sport mode, its touch
     * listener is removed if hayPulsera still holds, the timer task is cancelled and the activity
     * finishes. MainActivity is reopened except in direct stroke-editor mode, where only finish
     * runs.
     */
    private void salir(Intent intent) {

        contextoPartido = null;
        if (golfTrackerDevice != null)
            salirPulsera(golfTrackerDevice);

        if (hayPulsera()) {
            golfTrackerDevice.setLastTouchInterface(null);
            golfTrackerDevice = null;
        }

        if (task != null) task.cancel();
        finish();
        if (!directStrokeEditor) startActivity(intent);
    }

    /**
     * Records in estadoDispositivo whether a network is connected and whether the GPS provider is
     * enabled; estadoDispositivo must already be assigned.
     */
    private void innitInternet() {
        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        estadoDispositivo.setInternet(isNetworkAvailable());
        estadoDispositivo.setGps(lm.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    /**
     * Uses the NetworkInfo API: true only when an active network exists and reports itself
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Fills the simulated route with 62 fixed latitude/longitude points, indices 0 to 61, which
     * obtenerGolpesSimulados walks in order.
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
     * Feeds a new fix into the round when puedoActualizarPosicion allows it. In simulation mode
     * the next route point is used instead of the fix.
     */
    private void continuarPartido(Location location) {
        if (puedoActualizarPosicion(location))

        {

            if (isSimulado) {
                posicionSimulada(location);
            } else {
                posicionReal(location);
            }
        }
    }

    /**
     * Decides whether a fix is worth processing. In simulation it always is. Otherwise the fix
     * must be farther from locationActual than the preference limit in metres, a round must exist,
     * and no band report may be in progress. With a limit of 10, a fix 12 m away is taken and one
     * 8 m away is dropped.
     */
    private boolean puedoActualizarPosicion(Location location) {

        //Si es simulado no tiene en cuenta los metros para posicionarse
        if (Preferencias.ObtenerSimulado(getApplicationContext())) return true;

        return locationActual.distanceTo(location) > Preferencias.obtenerLimiteActualizacionMetros(getApplicationContext()) && contextoPartido != null && !isTouch;
    }

    /**
     * Applies a real fix. It stores the fix, seeds lastStrokeLocation on the first one, and passes
     * the fix to the context. It refreshes the suggested club only while cambioPalo is true, and
     * refreshes the screen and band only when a course is loaded.
     */
    private void posicionReal(Location location) {
        locationActual = location;

        if (lastStrokeLocation == null) {
            lastStrokeLocation = location;
        }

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
     * Applies a simulated move and ignores the real fix. With repeticionSimu 2, the first two
     * calls only count (repeticionActual becomes 1, then 2). The third call moves to the next
     * route point and resets the count, so the position changes on every third call.
     */
    private void posicionSimulada(Location location) {
        Location locationSimulada = null;
        if (repeticionActual < repeticionSimu) {
            repeticionActual++;
            return;
        }
        locationActual = locationSimulada = obtenerGolpesSimulados();

        if (lastStrokeLocation == null) {
            lastStrokeLocation = locationSimulada;
        }

        repeticionActual = 0;
        contextoPartido.setLocationActual(locationActual);
        if (campoGolf != null) {

            if (cambioPalo) {

                contextoPartido.letraPaloSug();
                contextoPartido.numeroPaloSug();
            }
            // When simulated strokes are enabled, every simulated move also records a stroke.
            if (isGolpesSimulados)

                contextoPartido.anotarGolpe(contextoPartido.getIdPartido(), getApplicationContext());

            completarDatos(false, false);

        }
    }

    /**
     * Returns the route point at punteroLista and advances the index. An index past the end is
     * clamped to the last point, so once the route is used up, every call returns that final
     * point.
     */
    private Location obtenerGolpesSimulados() {
        Location location = new Location("");
        if (punteroLista >= listaSimulado.size()) {
            punteroLista = listaSimulado.size() - 1;
        }
        Coordenadas coordenadas = listaSimulado.get(punteroLista);
        location.setLatitude(coordenadas.getLat());
        location.setLongitude(coordenadas.getLng());
        punteroLista++;
        return location;
    }

    /**
     * Uploads this round's scores to the group when Mikadi.puedoAnotarGrupo allows it; the request
     * runs as a background task.
     */
    private void obtenerResultadoJugador() {
        if (!Mikadi.puedoAnotarGrupo(getApplicationContext()))
            return;
        String idUsuario = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        EnviarResultadosGrupo resultadosGrupo = new EnviarResultadosGrupo(contextoPartido, partido, idUsuario, getApplicationContext());
        resultadosGrupo.execute();

    }

    /**
     * Records a stroke from an NFC tag. The first record is decoded as text and split on ';', and
     * it is accepted only when its first part contains "bracelet.golf". The whole text then goes
     * to anotarGolpeNfc.
     */
    private void readTextFromMessage(NdefMessage ndefMessage) {
        NdefRecord[] ndefRecords = ndefMessage.getRecords();
        if (ndefRecords != null && ndefRecords.length > 0) {
            NdefRecord ndefRecord = ndefRecords[0];
            String tagContent = getTextFromNdefRecord(ndefRecord);
            String[] partes = tagContent.split(";");
            if (partes[0].contains("bracelet.golf")) {
                contextoPartido.anotarGolpeNfc(tagContent);
                completarDatos(false, true);
            }
        }
    }

    /**
     * Decodes an NFC Forum Text record. Bit 7 of the status byte chooses UTF-8 or UTF-16, and the
     * text starts after the status byte and the language code. Example: status 0x02 with language
     * "en" skips 1 + 2 = 3 bytes, so a 5-byte payload yields its last 2 bytes as text. Returns
     * null if the encoding is unsupported.
     */
    public String getTextFromNdefRecord(NdefRecord ndefRecord) {
        String tagContent = null;
        try {
            byte[] payload = ndefRecord.getPayload();
            String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";
            // low six bits of the status byte hold the language code length
            int languageSize = payload[0] & 0x3F;
            tagContent = new String(payload, languageSize + 1, payload.length - languageSize - 1, textEncoding);
        } catch (UnsupportedEncodingException e) {
            Log.e("getTextFromNdefRecord", e.getMessage(), e);
        }
        return tagContent;
    }


    /**
     * First start-up pass. It attaches a band already held by SharedGolfTracker (showing its icon
     * and switching it to golf mode), assigns estadoDispositivo, records network and GPS state,
     * shows the clock, and runs comenzarTemporizador for the first GPS and band checks.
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
     * A band counts as present when the shared holder has a device, whatever its link state.
     */
    private boolean hayPulseraConectada() {
        return SharedGolfTracker.INSTANCE.getGolfTrackerDevice() != null;
    }

    private boolean hayGrupoActivo() {
        return Preferencias.obtenerAnotacionesGrupo(getApplicationContext());
    }

    private void mostrarPantallaResultadosGrupo() {
        contenedorTituloJugar.setText(getString(R.string.pg_title_screen_grupo));
        contenedorResultadosGrupo.setVisibility(View.VISIBLE);
        contenedorPalos.setVisibility(View.GONE);
        contenedorGolpes.setVisibility(View.GONE);
        contendorDistancias.setVisibility(View.GONE);
        contenedorHoyo.setVisibility(View.GONE);
    }

    /**
     * Returns from the group results to the main panels and restores the map and tee icons.
     */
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
     * Called when GPS has a fix. It returns at once while the group results, the tee panel or the
     * stroke editor is open, so a GPS check does not bring the main panels back over them. The
     * cover is made visible and then hidden in the same pass, so it ends hidden while the main
     * panels and toolbar icons show.
     */
    private void ocultarPortada() {
        // Si se esta mostrando alguna pantalla
        if (contenedorResultadosGrupo.getVisibility() == View.VISIBLE ||
                contenedorAnotarTee.getVisibility() == View.VISIBLE ||
                contenedorStrokeEditor.getVisibility() == View.VISIBLE
        ) {
            return;
        }

        // Si hay grupo activo y no se esta mostrando la opcion de resultados del grupo
        if (hayGrupoActivo() && verResultadosGrupo.getVisibility() == View.GONE && contenedorGolpes.getVisibility() == View.GONE)
            verResultadosGrupo.setVisibility(View.VISIBLE);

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
     * Used while there is no GPS fix: the cover panel is shown and the map icon and group-results
     * button are hidden.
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
     * Shows the device clock as 24-hour HH:mm (for example 14:05), formatted with the default
     * locale.
     */
    private void ponerHora() {
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String date = formatter.format(today);
        horaDispositivo.setText(date);
    }


    private void innitNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }


    /**
     * Copies the GPS singleton's last fix. lastStrokeLocation is only seeded here, never
     * overwritten.
     */
    private void innitGps() {
        Location location = gpsLocation.getLocation();
        locationActual = location;
        if (lastStrokeLocation == null) {
            lastStrokeLocation = location;
        }
    }

    /**
     * Builds a round from the intent extras and the current position. The start hole is guessed
     * from locationActual; on an exception the previous hoyoInicio stays, which is 0 at first. The
     * context and Partido are created and the start battery stored, then a new round starts or the
     * stored one is loaded. Par and handicap come from the first course's hole list at index
     * hoyoJuego − 1, so hole 1 is index 0.
     */
    private void empezarPartido() {

        campoGolf = getIntent().getParcelableExtra("campoGolf");
        idPartido = getIntent().getLongExtra("idPartido", 0);

        try {

            hoyoInicio = campoGolf.obtenerHoyoInicio(locationActual);
        } catch (Exception e) {
            Log.i(TAG, "empezarPartido: " + e.getMessage());
        }
        contextoPartido = new ContextoPartido(hoyoInicio, 1, locationActual, campoGolf, getApplicationContext(), jugar);

        BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        contextoPartido.setLevel_bat_start(batLevel);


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
        contextoPartido.setHcp(partido.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(contextoPartido.getHoyoJuego() - 1).getHcp());

        contextoPartido.setPar(partido.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(contextoPartido.getHoyoJuego() - 1).getPar());

        contextoPartido.letraPaloSug();
        contextoPartido.numeroPaloSug();
        // locationCambio is set to the current spot, so the distanciaAnterior value built by
        // completarDatos starts at 0.
        contextoPartido.setLocationCambio(locationActual);
        if (Preferencias.obtenerCambioHoyoBool(getApplicationContext())) {
            initCambioAutoHoyo();
        }
        completarPantallaMovil();
        // Direct stroke-editor mode opens with the editor shown and the other panels and icons
        // hidden, the same layout the edit icon produces.
        if (directStrokeEditor) {
            strokeEditorAdapter.clearSE();
            populateStrokeEditor(false, -1);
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


    }

    /**
     * Creates the auto hole-change helper from the current MG distance.
     */
    private void initCambioAutoHoyo() {

        cambioHoyoAuto = new CambioHoyoAuto(contextoPartido.obtenerMG());

    }

    /**
     * Loads a stored round by id. If its JSON cannot be parsed, the round starts fresh as a new
     * one.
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
     * Sets the start hole with the extra flag true; a hoyoInicio of 0 means hole 1.
     */
    private void partidoNuevo() {

        if (hoyoInicio != 0) {
            contextoPartido.setHoyoJuego(hoyoInicio, true);
        } else {
            contextoPartido.setHoyoJuego(1, true);
        }
    }

    /**
     * Trims the course name to 30 characters: a 35-character name shows its first 30, and a name
     * of 30 or fewer is unchanged.
     */
    private void completarPantallaMovil() {
        String s = partido.getCampoGolf().getNombre();
        String cortado = s;
        if (s.length() >= 30) {
            cortado = s.substring(0, 30);
        }
        tv_nombreCampo.setText(cortado);
        completarDatos(true, true);
    }

    /**
     * The band is usable for a write when it is enabled in preferences, a device handle exists, it
     * has been initialised by innitLastTouch or apagarFlagsPulsera, and no write is in progress.
     * Each call also writes a debug line with all four values.
     */
    private boolean hayPulsera() {

        makeDebug.debug("jugar", "PUL-E007", "isActivada: " + InfoPulsera.isActivada(getApplicationContext()) + " golfTrackerDevice: " + golfTrackerDevice + " isPulseraIniciada: " + isPulseraIniciada + " isEscribiendo " + isEscribiendo, true);
        return InfoPulsera.isActivada(getApplicationContext()) && golfTrackerDevice != null && isPulseraIniciada && !isEscribiendo;
    }

    /**
     * Refresh called only by the two club buttons. It matches the two-argument version except that
     * actualizarScore is not called.
     */
    private void completarDatos() {
        // The auto hole-change check runs first because it may move to the next hole, and
        // everything below must read the hole it settled on.
        if (Preferencias.obtenerCambioHoyoBool(getApplicationContext())) {
            comprobarCambioHoyo();
        }
        int numHoyo = contextoPartido.getHoyoJuego();
        int par = contextoPartido.getPar();
        int numGolpes = contextoPartido.getNumGolpes();
        Context c = getApplicationContext();
        float eg = EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerEG(), c);
        float mg = EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerMG(), c);
        float fg = EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerFG(), c);
        float distanceTo = EscribirDistancia.devolverDistanciaInt(contextoPartido.getLocationCambio().distanceTo(locationActual), c);
        String letraPalo = contextoPartido.getLetraPalo();
        // charAt(0) needs a non-empty club letter from the context.
        char lastShotStrokeLetter = letraPalo.charAt(0);
        String numeroPalo = contextoPartido.getNumeroPalo();
        contextoPartido.getNumeroPalo();
        int hcp = contextoPartido.getHcp();

        // stringContexto is rebuilt on every refresh so hayCambioContexto can compare it with what
        // the band last accepted.
        stringContexto = generarContextoString(numHoyo, par, Math.round(fg), Math.round(mg), Math.round(eg), numGolpes, Math.round(distanceTo), lastShotStrokeLetter, numeroPalo);

        tv_hoyoActual.setText(String.valueOf(numHoyo));
        tv_parActual.setText(String.valueOf(par));
        tv_numGolpe.setText(String.valueOf(numGolpes));

        tv_letraPalo.setText(letraPalo + numeroPalo);
        tv_hcpActual.setText(String.valueOf(hcp));
        tv_textoBotonesMapaHoyo.setText("H" + numHoyo);

        tv_textoBotonesMapaPar.setText(String.valueOf(par));
        tv_textoBotonesMapaHcp.setText(String.valueOf(hcp));
        mapa_golpesHoyo.setText(String.valueOf(numGolpes));
        Integer hoyosJugados = contextoPartido.getJugadorPrincipal().hoyosJugados();
        tv_puntosPartidos.setText(String.valueOf(hoyosJugados));
        contador_cambioPantalla++;
        isEmpezado = true;
        Log.e("PingHere", String.valueOf(isEmpezado));


        if (mapaJugar != null) {
            mapaJugar.actualizarMarcadoreComienzo();
            mapaJugar.completarCuadroDistancias(locationActual, mapaDistanciaRecorrida);
        }

        boolean isVibrate = false;

        // Requests a vibration when the hole or stroke count differs from the previous refresh.
        // Example: hole 3 going from 2 to 3 strokes vibrates; a repeat refresh at 3 strokes does
        // not; moving to hole 4 vibrates again.
        if (lastNumHole != numHoyo) {
            isVibrate = true;

            lastNumHole = numHoyo;
            lastNumGolpe = numGolpes;
        } else if (lastNumGolpe != numGolpes) {
            isVibrate = true;
            lastNumHole = numHoyo;
            lastNumGolpe = numGolpes;
        }

        completarDatosPulsera(isVibrate);


    }


    /**
     * Full refresh used by most handlers. It recomputes hole, par, strokes, distances, club,
     * handicap and score, writes them to the main and map labels, updates the map, and pushes
     * everything to the band with a vibration request when the hole or stroke count changed.
     */
    public void completarDatos(Boolean jugarOnCreate, Boolean enviarDatosPulsera) {
        if (Preferencias.obtenerCambioHoyoBool(getApplicationContext())) {
            comprobarCambioHoyo();
        }
        int numHoyo = contextoPartido.getHoyoJuego();
        int par = contextoPartido.getPar();
        int numGolpes = contextoPartido.getNumGolpes();
        Context c = getApplicationContext();
        // Distances from the context are converted by EscribirDistancia and rounded for the
        // summary. distanceTo is measured from locationCambio to the current position.
        float eg = EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerEG(), c);
        float mg = EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerMG(), c);
        float fg = EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerFG(), c);
        float distanceTo = EscribirDistancia.devolverDistanciaInt(contextoPartido.getLocationCambio().distanceTo(locationActual), c);
        String letraPalo = contextoPartido.getLetraPalo();
        char lastShotStrokeLetter = letraPalo.charAt(0);
        String numeroPalo = contextoPartido.getNumeroPalo();
        contextoPartido.getNumeroPalo();
        int hcp = contextoPartido.getHcp();

        stringContexto = generarContextoString(numHoyo, par, Math.round(fg), Math.round(mg), Math.round(eg), numGolpes, Math.round(distanceTo), lastShotStrokeLetter, numeroPalo);

        tv_hoyoActual.setText(String.valueOf(numHoyo));
        tv_parActual.setText(String.valueOf(par));
        tv_numGolpe.setText(String.valueOf(numGolpes));

        tv_letraPalo.setText(letraPalo + numeroPalo);
        tv_hcpActual.setText(String.valueOf(hcp));
        tv_textoBotonesMapaHoyo.setText("H" + numHoyo);

        tv_textoBotonesMapaPar.setText(String.valueOf(par));
        tv_textoBotonesMapaHcp.setText(String.valueOf(hcp));
        actualizarScore();
        mapa_golpesHoyo.setText(String.valueOf(numGolpes));
        Integer hoyosJugados = contextoPartido.getJugadorPrincipal().hoyosJugados();
        tv_puntosPartidos.setText(String.valueOf(hoyosJugados));
        contador_cambioPantalla++;
        isEmpezado = true;
        Log.e("PingHere", String.valueOf(isEmpezado));

        if (mapaJugar != null) {
            mapaJugar.actualizarMarcadoreComienzo();
            mapaJugar.completarCuadroDistancias(locationActual, mapaDistanciaRecorrida);
        }

        boolean isVibrate = false;

        if (lastNumHole != numHoyo) {
            isVibrate = true;

            lastNumHole = numHoyo;
            lastNumGolpe = numGolpes;
        } else if (lastNumGolpe != numGolpes) {
            isVibrate = true;
            lastNumHole = numHoyo;
            lastNumGolpe = numGolpes;
        }

        completarDatosPulsera(isVibrate);

    }

    /**
     * Recomputes the score, turns it into display text with the app's sign helper, and writes it
     * to the main label and, when the map layout exists, to the map label.
     */
    private void actualizarScore() {

        score = contextoPartido.calcularScore();
        String signo = Mikadi.obtenerSignoScore(score);
        data_score.setText(signo);
        if (jugarMapa != null) {
            mapa_score.setText(signo);
        }
    }

    /**
     * Builds the screen summary in the same layout as generarContextoStringPulsera, so equal
     * inputs give equal strings for hayCambioContexto. The club-or-score pair comes from
     * generarCampoG, the same source completarDatosPulsera sends.
     */
    private String generarContextoString(int hoyoJuego, int par, int fairwayGreen, int mitadGreen, int EndoGreen,
                                         int numGolpes, int distanceTo, char str, String numStroke) {
        String st = generarCampoG();
        char hola = st.charAt(0);

        return "ContextoPartido{" +
                "hoyoJuego=" + hoyoJuego +
                ", par=" + par +
                ", numGolpes=" + numGolpes +
                ", distanciaEG=" + EndoGreen +
                ", distanciaMG=" + mitadGreen +
                ", distanciaFG=" + fairwayGreen +
                ", distanciaAnterior=" + distanceTo +
                ", letraPalo='" + hola + '\'' +
                ", numeroPalo='" + st.charAt(1) + '\'' +
                '}';
    }

    /**
     * Summary of the values actually sent to the band, stored as stringContextoPulsera after a
     * successful write.
     */
    private String generarContextoStringPulsera(int hoyoJuego, int par, int fairwayGreen, int mitadGreen, int EndoGreen,
                                                int numGolpes, int distanceTo, char str, String numStroke) {

        return "ContextoPartido{" +
                "hoyoJuego=" + hoyoJuego +
                ", par=" + par +
                ", numGolpes=" + numGolpes +
                ", distanciaEG=" + EndoGreen +
                ", distanciaMG=" + mitadGreen +
                ", distanciaFG=" + fairwayGreen +
                ", distanciaAnterior=" + distanceTo +
                ", letraPalo='" + str + '\'' +
                ", numeroPalo='" + numStroke + '\'' +
                '}';
    }

    /**
     * Auto hole-change step, run before each refresh when the preference is on. It feeds the
     * helper the current MG distance and stops if the player is off the green. On the green it
     * clears cambiarHoyo. Only when the helper also sees the player leaving the green does it set
     * cambiarHoyo, move to the next hole and reset the green state. It returns true only in that
     * last case.
     */
    private Boolean comprobarCambioHoyo() {

        if (cambioHoyoAuto == null) {
            initCambioAutoHoyo();
        }
        // Actualizo la distancia a la mitad del green
        cambioHoyoAuto.setDistanciaMitadGreen(contextoPartido.obtenerMG());

        // Calculo si estoy o no en el mitad green

        if (!cambioHoyoAuto.estoyGreen()) {

            makeDebug.debug("jugar", "CAMBIOHOYO-001", "ESTOY EN GREEN: " + cambioHoyoAuto.getEstoyGreen() + " DISTANCIA EG: " + cambioHoyoAuto.getDistanciaMitadGreen(), true);
            return false;
        }

        cambioHoyoAuto.setCambiarHoyo(false);
        makeDebug.debug("jugar", "CAMBIOHOYO-001", "ESTOY EN GREEN: " + cambioHoyoAuto.getEstoyGreen(), true);


        // Si estoy saliendo del green, cambio al siguiente hoyo
        if (!cambioHoyoAuto.estoySaliendoGreen()) {

            makeDebug.debug("jugar", "CAMBIOHOYO-001", "ESTOY SALIENDO DE GREEN: " + cambioHoyoAuto.getCambiarHoyo(), true);
            return false;

        }

        makeDebug.debug("jugar", "CAMBIOHOYO-001", "ESTOY SALIENDO DE GREEN: " + cambioHoyoAuto.getCambiarHoyo(), true);

        // cambiarHoyo is set before aumentarHoyo runs, so mostarAnotarTee can later tell that the
        // hole changed automatically.
        cambioHoyoAuto.setCambiarHoyo(true);
        aumentarHoyo();
        vibrarCola = true;
        cancelarCambioHoyo();
        return true;

    }

    /**
     * Resets the helper whenever the hole changes by any route. It keeps cambiarHoyo true if the
     * player was leaving the green, clears the on-green state, and loads the MG distance of
     * whatever hole the context is on at that moment. It does nothing while the helper does not
     * exist.
     */
    private void cancelarCambioHoyo() {
        if (cambioHoyoAuto == null) return;

        if (cambioHoyoAuto.estoySaliendoGreen())
            cambioHoyoAuto.setCambiarHoyo(true);
        cambioHoyoAuto.setEstoyGreen(false);
        cambioHoyoAuto.setDistanciaMitadGreen(contextoPartido.obtenerMG());

    }


    /**
     * Takes the band from the shared holder, records its Bluetooth name and address, and switches
     * it to golf mode; the holder must contain a device.
     */
    private void innitPulsera() {
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
        infoPulsera = new InfoPulsera(golfTrackerDevice.getBtdevice().getName(), golfTrackerDevice.getBtdevice().getAddress());
        cambiarModo();
    }

    // Se ejecuta cuando se reconecta la pulsera
    public void innitPulsera(GolfTrackerDevice gt) {
        // Registering the new handle in the shared holder keeps hayPulseraConectada and
        // puedoEscribir in step with this field. The touch listener is attached again, but the
        // band mode is not switched here.
        SharedGolfTracker.INSTANCE.setGolfTrackerDevice(gt);
        reconectado = false;
        makeDebug.debug("Jugar", "PUL-E006", "La pulsera vuelve a estar conectada", false);
        golfTrackerDevice = gt;
        infoPulsera = new InfoPulsera(gt.getBtdevice().getName(), golfTrackerDevice.getBtdevice().getAddress());
        innitLastTouch();
    }

    /**
     * Runs the clock, GPS and band checks once straight away, then schedules task on a Timer with
     * the preference refresh period.
     */
    private void comenzarTemporizador() {
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread when onCreate reaches here. An exception in the first checks is logged and does
        // not prevent the scheduling below.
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

        //Tarea que se realizara
        task = new TimerTask() {

            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                    }
                });
            }
        };

        //establecemos la tarea a realizar, el tiempo inicial y el tiempo que se repite
        timer.schedule(task, 0, Preferencias.obtenerTiempoRefrescoPulsera(getApplicationContext()));
    }

    /**
     * Band write gate. When hayPulsera holds, or after 50 consecutive misses, the counter resets
     * and isEscribiendo is set before comprobarSiCambio runs; otherwise the miss is counted.
     */
    private void comprobarPulsera() {

        if (hayPulsera() || contadoisEscribiendo >= 50) {
            contadoisEscribiendo = 0;
            //Activa la app para actualizar todos los datos
            isEscribiendo = true;

            comprobarSiCambio();
        } else {
            contadoisEscribiendo++;

        }
    }

    /**
     * Without a fix, shows the cover. With a fix, hides the cover and rebuilds GPS, round and map
     * through innitDispositivos; once the first refresh has set isEmpezado, the fix also goes to
     * continuarPartido.
     */
    private void comprobarGps() {

        if (gpsLocation.getLocation() != null) {
            ocultarPortada();
            innitDispositivos();
            if (isEmpezado) continuarPartido(gpsLocation.getLocation());
            else
                innitDispositivos();


        } else
            mostrarPortada();

    }

    /**
     * Order matters here: innitGps sets locationActual, which empezarPartido needs for the start
     * hole and the context, and innitMapa needs that context.
     */
    private void innitDispositivos() {
        innitGps();
        empezarPartido();
        innitMapa();
    }

    /**
     * Checks three conditions for a band update and clears isEscribiendo when writing is not
     * allowed or nothing changed. If the handle exists but the band is disconnected, it returns
     * with isEscribiendo unchanged; pulseraConectada has then started a reconnect whose callbacks
     * clear it. With all three passing, it logs that the band needs an update.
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
        makeDebug.debug("jugar", "PUL-001",  "Actualizar pulsera", true);
    }

    /**
     * Decides whether the band needs new data. No screen summary means no. A band that has never
     * accepted a summary, summaries that differ, or a band button pressed since the last check
     * means yes, the last one only once. Otherwise no.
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
     * Returns the band to sport mode on exit. The device is registered in the shared holder, and
     * when the mode change succeeds, the touch listener is replaced by one that ignores reports.
     * Both callbacks move to the UI thread first.
     */
    public void salirPulsera(final GolfTrackerDevice device) {
        SharedGolfTracker.INSTANCE.setGolfTrackerDevice(device);
        golfTrackerDevice = device;
        DeviceMode modoSport = DeviceMode.SportMode;
        golfTrackerDevice.setDeviceMode(modoSport, new OnSuccessListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLastTouch();
                        makeDebug.debug("jugar", "PUL-E008", "La pulsera ha pasado a modo sport", true);
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int code, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        makeDebug.debug("jugar", "PUL-E007", "Error no se ha podido cambiar el modo:" + code + " " + error, true);
                    }
                });
            }
        });
    }

    /**
     * Puts the band into golf mode and, on success, attaches the touch listener through
     * innitLastTouch. On failure, innitPulsera is called, which calls this method again, so the
     * switch is retried after each failure with no count limit.
     */
    private void cambiarModo() {
        Log.i("conectarMac", "cambiarModo()");
        DeviceMode modoGolf = DeviceMode.GolfMode;

        golfTrackerDevice.setDeviceMode(modoGolf, new OnSuccessListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("conectarMac", "run: cambiarModoGolf");
                        innitLastTouch();
                    }
                });

            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int code, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("conectarMac", "errro modo: " + error);
                        innitPulsera();
                    }
                });
            }
        });
    }

    /**
     * Replaces the touch listener with one that discards every report, so later presses no longer
     * reach this activity.
     */
    private void closeLastTouch() {
        if (golfTrackerDevice != null) {
            golfTrackerDevice.setLastTouchInterface(new OnLastTouchReportSuccess() {
                @Override
                public void successLastTouchReport(final ReportModel model) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }
            });
        }
    }

    /**
     * Marks the band initialised and listens for its button reports. Each report moves to the UI
     * thread and is dropped unless it is non-null, a band is attached and the round has started.
     */
    private void innitLastTouch() {
        isPulseraIniciada = true;
        Log.i("qwerty", "innitLastTouch: " + isPulseraIniciada);
        golfTrackerDevice.setLastTouchInterface(new OnLastTouchReportSuccess() {
            @Override
            public void successLastTouchReport(final ReportModel model) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (model == null || golfTrackerDevice == null || !isEmpezado)
                            return;

                        ejecutarInstruccionPulsera(model);
                    }
                });

            }
        });
    }

    /**
     * Handles one band button report. isTouch blocks further reports and GPS updates until the
     * resulting push finishes. Report "A" changes the hole, "H" the club and "F" adds or deletes a
     * stroke, each by its Increase or Decrease action. Every report that gets past the checks then
     * schedules a refresh and push after the preference delay.
     */
    private void ejecutarInstruccionPulsera(ReportModel model) {
        if (isTouch) return;


        isTouch = true;
        pulseraPulsada = true;
        switch (model.getReport().toString()) {

            case "A":
                if (model.getAction() == Action.Increase) {
                    cambioPalo = true;
                    aumentarHoyo();
                }
                if (model.getAction() == Action.Decrease) {
                    cambioPalo = true;
                    disminuirHoyo();
                }
                break;

            case "H":
                if (model.getAction() == Action.Increase) {

                    // When the band is set to show the score (preference value 1), generarCampoG
                    // sends score digits instead of a club, so club presses are ignored and the
                    // touch lock is released at once.
                    if (Preferencias.obtenerMostrarPulsera(getApplicationContext()) == 1) {
                        isTouch = false;
                        return;
                    }
                    contextoPartido.aumentarPalo();
                    cambioPalo = false;

                }
                if (model.getAction() == Action.Decrease) {

                    if (Preferencias.obtenerMostrarPulsera(getApplicationContext()) == 1) {
                        isTouch = false;
                        return;
                    }
                    contextoPartido.bajarPalo();
                    cambioPalo = false;


                }
                break;

            case "F":
                if (model.getAction() == Action.Increase) {
                    cambioPalo = true;
                    anotarGolpePulsera();
                }
                if (model.getAction() == Action.Decrease) {
                    // Deleting a stroke releases the touch lock immediately; the other actions
                    // keep it until the delayed push reports back.
                    isTouch = false;
                    cambioPalo = true;
                    contextoPartido.borrarGolpe(getApplicationContext());
                }
                break;

            default:
                break;
        }
        // The refresh runs on the main thread after the preference delay, and the push it starts
        // clears isTouch and vibrarCola in its callback.
        Handler handler = new Handler();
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
     * Vibrates the phone for the preference duration when phone vibration is enabled.
     */
    private void movilVibrar() {
        if (Preferencias.obtenerMovilVibracion(getApplicationContext())) {
            Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            v.vibrate(Preferencias.tiempoMovilVibrar(getApplicationContext()));
        }
    }


    /**
     * Sends the current hole data to the band. Distances are computed from the context and then
     * replaced by the numbers shown on screen so both match; a label "152 m" becomes 152 after
     * 'y', 'm' and spaces are removed. A label that fails to parse stops the replacement there, so
     * that field and the later ones keep their computed values.
     */
    private void completarDatosPulsera(final Boolean vibrar) {
        contextoPartido.getLetraPalo();
        int hoyoJuego = contextoPartido.getHoyoJuego();
        int par = contextoPartido.getPar();
        Context c = getApplicationContext();
        int fairwayGreen = Math.round(EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerFG(), c));
        int mitadGreen = Math.round(EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerMG(), c));
        int EndoGreen = Math.round(EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerEG(), c));
        int numGolpes = contextoPartido.getNumGolpes();
        int distanceTo = EscribirDistancia.devolverDistanciaInt(contextoPartido.getLocationCambio().distanceTo(locationActual), c);
        try {
            fairwayGreen = Integer.parseInt(tv_distanciaFG.getText().toString());
            mitadGreen = Integer.parseInt(tv_distanciaMG.getText().toString());
            EndoGreen = Integer.parseInt(tv_distanciaEG.getText().toString());
            String aux = tv_distanceTo.getText().toString().replace("y", "").replace(" ", "").replace("m", "");
            distanceTo = Integer.parseInt(aux);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The club letter and number, or the two score characters, come from generarCampoG; only
        // its second character is sent as the number.
        String st = generarCampoG();
        char lastShotStrokeLetter = st.charAt(0);
        String lastShotStrokeNumber = String.valueOf(st.charAt(1));

        vibration = comprobarVibracion(vibrar);
        if (golfTrackerDevice != null) {
            // pulseraCatatonica marks the push as pending until one of the callbacks below clears
            // it.
            pulseraCatatonica = true;
            // Final copies are needed because the distance variables were reassigned above, and
            // the anonymous listener may only capture effectively final locals.
            final int finalFairwayGreen = fairwayGreen;
            final int finalMitadGreen = mitadGreen;
            final int finalEndoGreen = EndoGreen;
            final int finalDistanceTo = distanceTo;


            golfTrackerDevice.setGolfDataPushup(hoyoJuego, par, fairwayGreen, mitadGreen, EndoGreen, numGolpes,
                    distanceTo, lastShotStrokeLetter, lastShotStrokeNumber, vibration, new OnSuccessListener() {
                        @Override
                        public void onSuccess(final boolean isSuccess) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Any reply ends the write. Only a success records what the
                                    // band now shows, so after a failed write the summaries still
                                    // differ and a later check can try again. In both cases
                                    // isTouch and vibrarCola are cleared.
                                    isEscribiendo = false;
                                    if (isSuccess) {
                                        pulseraCatatonica = false;
                                        stringContextoPulsera = generarContextoStringPulsera(hoyoJuego, par, finalFairwayGreen, finalMitadGreen, finalEndoGreen, numGolpes, finalDistanceTo, lastShotStrokeLetter, lastShotStrokeNumber);
                                        makeDebug.debug("jugar", "PUL-001",  "Datos en pulseraConectada modificados", true);
                                    } else{
                                        pulseraCatatonica = false;
                                    }

                                    if (isTouch)
                                        isTouch = false;
                                    if (vibrarCola)
                                        vibrarCola = false;

                                    contador_cambioPulsera++;

                                }
                            });
                        }
                    }, new OnFailureListener() {
                        @Override
                        public void onFailure(final int code, final String error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed write releases the pending and touch flags, leaves
                                    // vibrarCola unchanged and does not touch
                                    // stringContextoPulsera.
                                    pulseraCatatonica = false;
                                    isEscribiendo = false;
                                    makeDebug.debug("jugar", "PUL-E002", "Error escribir:" + code + " " + error + " ¿De donde viene el error?" + puedoEscribir(), true);

                                    if (isTouch)
                                        isTouch = false;
                                }
                            });

                        }
                    });
        }


    }

    /**
     * Returns two characters for the band's club field. When the band shows the score (preference
     * 1), they come from the score text: 3 gives "03", 12 gives "12", -2 gives "-2" and -12 gives
     * "--". Otherwise they are the first character of the club letter followed by the full
     * club-number text. A null score is computed first.
     */
    private String generarCampoG() {

        char primeraLetra;
        String segundaLetra;
        if (Preferencias.obtenerMostrarPulsera(getApplicationContext()) == 1) {
            if (score == null) {
                score = contextoPartido.calcularScore();
            }

            String score_signo = String.valueOf(score);
            String defaultText = "0";
            if (score_signo != null) {

                if (score_signo.length() > 1) {


                    if (score_signo.contains("+")) {
                        if (score_signo.length() > 2) {
                            primeraLetra = score_signo.charAt(1);
                            segundaLetra = String.valueOf(score_signo.charAt(2));
                        } else {
                            primeraLetra = defaultText.charAt(0);
                            segundaLetra = String.valueOf(score_signo.charAt(1));
                        }
                    } else {
                        if (score_signo.contains("-") && score_signo.length() >= 3) {

                            primeraLetra = score_signo.charAt(0);
                            segundaLetra = String.valueOf(score_signo.charAt(0));

                        } else {
                            primeraLetra = score_signo.charAt(0);
                            segundaLetra = String.valueOf(score_signo.charAt(1));
                        }
                    }
                } else {
                    primeraLetra = defaultText.charAt(0);
                    segundaLetra = String.valueOf(score_signo.charAt(0));
                    Log.i(TAG, "generarContextoString: ");
                }
            } else {
                primeraLetra = defaultText.charAt(0);
                segundaLetra = String.valueOf(defaultText.charAt(0));
            }
        } else {
            String charLetter = contextoPartido.getLetraPalo();
            primeraLetra = charLetter.charAt(0);
            segundaLetra = contextoPartido.getNumeroPalo();

        }
        return "" + primeraLetra + segundaLetra;
    }

    private Vibration comprobarVibracion(Boolean vibrar) {
        if (vibrar)
            return Vibration.VibrateOn;
        else return Vibration.VibrateOff;
    }

    /**
     * Reports the link state. No handle gives false. A handle that is disconnected is counted,
     * reconectarPulsera is started, and the method returns false. Otherwise it returns true.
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

        } else {
            makeDebug.debug("jugar", "PUL-E006", "La pulsera ESTA conectada", true);
            Log.i("pulseraConectada", "golfTrackerDevice: es null");
            return false;
        }

        return true;
    }

    /**
     * Writes are allowed when the band is not blocked, not reconnecting, and the shared holder has
     * a device. The refusal message reads the hole and stroke count from contextoPartido, so a
     * refusal needs a round to exist.
     */
    private boolean puedoEscribir() {

        boolean resultado = !pulseraBloqueada && !reconectado && SharedGolfTracker.INSTANCE.getGolfTrackerDevice()
                != null;

        Log.i("pulseraConectada", "puedoEscribir(): " + resultado);

        if (resultado)
            makeDebug.debug("Jugar", "PUL-E003", "¿puedoEscribir? " + resultado, true);
        else {
            String msg = "NO PUEDO ESCRIBIR: " +
                    "!pulseraBloqueada = " + !pulseraBloqueada +
                    ", !reconectado = " + !reconectado +
                    ", estadoDispositivo.getGps() = " + estadoDispositivo.getGps() +
                    ", SharedGolfTracker.INSTANCE.getGolfTrackerDevice() != null = " + (SharedGolfTracker.INSTANCE.getGolfTrackerDevice() != null) +
                    ", NUM HOYO: " + contextoPartido.getHoyoJuego() +
                    ", GOLPE: " + contextoPartido.getNumGolpes();
            makeDebug.debug("Jugar", "PUL-E003", msg, true);
        }


        return resultado;
    }

    /**
     * Starts a reconnect with the stored MAC unless one is already waiting (reconectado).
     */
    private void reconectarPulsera() {
        String deviceMac = infoPulsera.getMacPulsera();

        if (!reconectado)
            conectarMac(deviceMac);
    }

    /**
     * reconectado is set before connecting, so later checks neither write nor start a second
     * connect. A new manager is created for each attempt. Success clears the flags and adopts the
     * new device through innitPulsera(gt). Failure only clears the flags, so the next disconnected
     * check tries again.
     */
    private void conectarMac(String deviceMac) {
        reconectado = true;

        golfTrackerManager = new GolfTrackerManager(getApplicationContext());
        golfTrackerManager.connect(deviceMac, new OnConnectSuccessListener() {
            @Override
            public void onSuccess(final GolfTrackerDevice golfTrackerDevice) {
                runOnUiThread(new Runnable() {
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
            public void onFailure(int code, final String error) {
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
     * Records a stroke for the main player and moves lastStrokeLocation to the current position,
     * generating stroke markers before recording. score has equals called on it, so
     * actualizarScore must have set it first.
     */
    private void anotarGolpe() {
        mapaJugar.generarMarcadoresGolpes();
        contextoPartido.anotarGolpe(contextoPartido.getIdPartido(), getApplicationContext());
        if (score.equals(0)) lastStrokeLocation = locationActual;
        else lastStrokeLocation = locationActual;

    }

    /**
     * Band variant of anotarGolpe: it records the stroke the same way but leaves
     * lastStrokeLocation where it was.
     */
    private void anotarGolpePulsera() {
        mapaJugar.generarMarcadoresGolpes();
        contextoPartido.anotarGolpe(contextoPartido.getIdPartido(), getApplicationContext());


    }

    /**
     * Asks the fragment for the map asynchronously; onMapReady receives it.
     */
    private void syncMap() {
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.newMap);

        mapFragment.getMapAsync(this);
    }

    /**
     * Sets up a satellite map with scrolling and no toolbar. If a location and a round already
     * exist when the map arrives, the map wrapper is rebuilt on it. Map taps move the aim point,
     * and drag ends are routed by marker tag.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        if (locationActual != null && contextoPartido != null) {
            innitMapa();
        }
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

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // A marker without a tag gives "null", which falls to the default case and is
                // ignored. The green markers EG, MG and FG save their new spot for the club, the
                // first course and the current hole.
                String id = String.valueOf(marker.getTag());
                switch (id) {
                    case "marcadorFlecha":
                        mapaJugar.ponerPuntoMapa(marker.getPosition());
                        break;
                    case "EG":
                    case "MG":
                    case "FG":
                        mapaJugar.actualizarInfoMarcador(marker, id, campoGolf.getId_club(),
                                campoGolf.getGolf_recorridos().get(0).getId_recorrido(), contextoPartido.getHoyoJuego());
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Builds a new map wrapper on each call, binds the six distance labels, draws the markers, and
     * fills the distance box for the current position.
     */
    private void innitMapa() {
        mapaJugar = new JugarMapa(getApplicationContext(), mMap, jugar, contextoPartido);
        mapaJugar.addTextView(tv_distanciaEG, tv_distanciaMG, tv_distanciaFG, tv_mapaEG, tv_mapaMG, tv_mapaFG);
        mapaJugar.generarMarcadores();
        mapaJugar.completarCuadroDistancias(locationActual, mapaDistanciaRecorrida);

    }

    /**
     * Handles a failed group request. A local standings list, titled with the tee-panel title, is
     * built from every player returned by obtenerJugadores(true) and marked as tee-scored. It is
     * then saved and shown through salvarBdd.
     */
    @Override
    public void processFinishErrorObtenerGrupo(String mensajeError) {
        List<ResultadosIndGrupo> resultados = obtenerAnotadosTee(true);
        RespuestaObtenerGrupo respuestaObtenerGrupo = new RespuestaObtenerGrupo(getString(R.string.pg_anotar_tee_titulo));
        for (ResultadosIndGrupo r : resultados) {
            r.setAnotadoTee();
            respuestaObtenerGrupo.getListaResultados().add(r);
        }
        obtenerGrupoMain = respuestaObtenerGrupo;
        Log.e("List result,", respuestaObtenerGrupo.toString());
        salvarBdd();
    }

    /**
     * Handles a successful group request. Local players from obtenerJugadores(false) with at least
     * one hole scored are marked as tee-scored and appended to the server list, which is then
     * saved and shown through salvarBdd.
     */
    @Override
    public void processFinishObtenerGrupo(RespuestaObtenerGrupo respuestaObtenerGrupo) {

        List<ResultadosIndGrupo> resultados = obtenerAnotadosTee(false);
        for (ResultadosIndGrupo r : resultados) {
            if (r.getHoyosAnotados() > 0) {
                r.setAnotadoTee();
                respuestaObtenerGrupo.getListaResultados().add(r);
            }
        }
        Log.e("List result,", respuestaObtenerGrupo.toString());
        obtenerGrupoMain = respuestaObtenerGrupo;
        salvarBdd();
        Log.i(TAG, "processFinishObtenerGrupo: ");
    }

    /**
     * Builds one standings row per player returned by anotarTee.obtenerJugadores for the given
     * flag.
     */
    private List<ResultadosIndGrupo> obtenerAnotadosTee(boolean aux) {

        List<ResultadosIndGrupo> listaResultadosIndGrupos = new ArrayList<>();
        List<Jugador> listaJugadores = anotarTee.obtenerJugadores(aux);
        for (Jugador jugador : listaJugadores) {
            ResultadosIndGrupo resultadosIndGrupo = obtenerResultados(jugador);
            listaResultadosIndGrupos.add(resultadosIndGrupo);
        }
        return listaResultadosIndGrupos;
    }

    /**
     * Builds a standings row with name, handicap as text, total strokes, the context's score,
     * holes played and strokes on holes 1 to 18 in order. String.valueOf turns a missing handicap
     * into "null". The fourth argument is always 0.
     */
    private ResultadosIndGrupo obtenerResultados(Jugador j) {
        String nombre = j.getNombre();
        String apellido = j.getApellido();
        Double hcp = j.getHandicap();
        Integer totalGolpes = j.getNumTotalGolpes();
        String score = contextoPartido.calcularScore(j);
        Integer hoyosJugados = j.getGolpeEnHoyo().hoyosJugados();
        Integer hoyo1 = j.getNumGolpesHoyo(1);
        Integer hoyo2 = j.getNumGolpesHoyo(2);
        Integer hoyo3 = j.getNumGolpesHoyo(3);
        Integer hoyo4 = j.getNumGolpesHoyo(4);
        Integer hoyo5 = j.getNumGolpesHoyo(5);
        Integer hoyo6 = j.getNumGolpesHoyo(6);
        Integer hoyo7 = j.getNumGolpesHoyo(7);
        Integer hoyo8 = j.getNumGolpesHoyo(8);
        Integer hoyo9 = j.getNumGolpesHoyo(9);
        Integer hoyo10 = j.getNumGolpesHoyo(10);
        Integer hoyo11 = j.getNumGolpesHoyo(11);
        Integer hoyo12 = j.getNumGolpesHoyo(12);
        Integer hoyo13 = j.getNumGolpesHoyo(13);
        Integer hoyo14 = j.getNumGolpesHoyo(14);
        Integer hoyo15 = j.getNumGolpesHoyo(15);
        Integer hoyo16 = j.getNumGolpesHoyo(16);
        Integer hoyo17 = j.getNumGolpesHoyo(17);
        Integer hoyo18 = j.getNumGolpesHoyo(18);

        return new ResultadosIndGrupo(nombre, apellido, String.valueOf(hcp), 0, score, hoyosJugados, hoyo1, hoyo2, hoyo3, hoyo4, hoyo5, hoyo6, hoyo7, hoyo8, hoyo9, hoyo10, hoyo11, hoyo12, hoyo13, hoyo14, hoyo15, hoyo16, hoyo17, hoyo18, totalGolpes);
    }


    /**
     * Error alert titled with the group name; closing it also closes the group-results panel.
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
     * Adds a stroke at a chosen position on the current hole. With no strokes, the dialog is
     * skipped and a stroke is recorded as the plus button would. Otherwise the field is prefilled
     * with size + 1, meaning after the last. Accept needs a number from 1 to size + 1. 0 keeps the
     * dialog open; a larger number is refused with a toast and the dialog closes.
     */
    public void showAddGolpeDialog(ArrayList<Golpe> golpes) {
        int golpeSize = golpes.size();
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        CustomDialogAddRowBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.custom_dialog_add_row,
                null,
                false
        );
        builder.setView(dialogBinding.getRoot());
        builder.create();
        androidx.appcompat.app.AlertDialog dialog1 = builder.create();
        if (dialog1.getWindow() != null) {
            // The dialog window's own background is made fully transparent so only the inflated
            // layout shows.
            dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        dialogBinding.jugarScreenImgBack.setOnClickListener(v -> {
            dialog1.dismiss();

        });

        // Keeps newGolpe in step while typing; text that does not parse leaves the previous value.
        // Accept parses the field again anyway.
        dialogBinding.etPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    newGolpe = Integer.parseInt(s.toString());
                } catch (Exception e) {
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialogBinding.btnCancelar.setOnClickListener(v -> {
            dialog1.dismiss();
        });

        dialogBinding.btnAceptar.setOnClickListener(v -> {
            if (!dialogBinding.etPosition.getText().toString().isEmpty()) {
                newGolpe = Integer.parseInt(dialogBinding.etPosition.getText().toString());
                if (newGolpe != 0 && golpeSize > 0) {
                    if (newGolpe <= golpeSize + 1) {
                        // The hole comes from the current hole object, then the course's hole list
                        // at hoyoJuego − 1, then the partido context. A hole found this way gives
                        // the new stroke its coordinates from its "CO" location.
                        Hoyos hoyos = contextoPartido.getHoyoActual();

                        Integer hoyoNumero = null;
                        if (contextoPartido.getHoyoJuego() != null) {
                            hoyoNumero = contextoPartido.getHoyoJuego();
                            if (hoyos == null) {
                                hoyos = contextoPartido.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(contextoPartido.getHoyoJuego() - 1);
                            }
                        }

                        if (hoyos == null) {
                            hoyos = partido.getContextoPartido().getHoyoActual();
                        }

                        if (hoyos != null) {
                            anotarTee.obtenerJugadores(true).get(0).getBolsaPalos().getPaloLetraNumero("DR");
                            Golpe g = new Golpe();
                            g.setHoyo(hoyos.getNumero());
                            g.setCoordenadas(new Coordenadas(hoyos.getLocalizacionPorTipo("CO").getLatitud(), hoyos.getLocalizacionPorTipo("CO").getLongitud()));

                            // The insertion index depends on the stored order. With 3 strokes and
                            // position 4, a new round inserts at 3 + 1 − 4 = 0 and a resumed round
                            // at 4 − 1 = 3; position 1 gives 3 and 0.
                            if (idPartido == 0)
                            {
                                anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().add(golpeSize + 1 - newGolpe, g);
                            }
                            else {
                                anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().add(newGolpe-1, g);
                            }

                            if (directStrokeEditor)
                                populateStrokeEditor(false, -1);
                            else populateStrokeEditor(false, 0);
                        } else {
                            if (hoyoNumero != null) {
                                anotarTee.obtenerJugadores(true).get(0).getBolsaPalos().getPaloLetraNumero("DR");
                                Golpe g = new Golpe();
                                g.setHoyo(hoyoNumero);
                                if (idPartido == 0)
                                {
                                    anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().add(golpeSize + 1 - newGolpe, g);
                                }
                                else {
                                    anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().add(newGolpe-1, g);
                                }
                                if (directStrokeEditor)
                                    populateStrokeEditor(false, -1);
                                else populateStrokeEditor(false, 0);
                            } else {
                                // With no hole at all, the stroke is recorded normally and the
                                // screen refreshed.
                                cambioPalo = true;
                                vibrarCola = true;
                                anotarGolpe();
                                completarDatos(false, true);
                                if (directStrokeEditor)
                                    populateStrokeEditor(false, -1);
                                else populateStrokeEditor(false, 0);
                            }
                        }
                    } else Toast.makeText(jugar, "Please enter valid number", Toast.LENGTH_SHORT).show();

                    dialog1.dismiss();
                } else Toast.makeText(jugar, "Please enter value more than 0", Toast.LENGTH_SHORT).show();
            } else Toast.makeText(jugar, "Please enter at least 1 digit", Toast.LENGTH_SHORT).show();
        });

        if (golpeSize > 0) {
            dialogBinding.etPosition.setText(String.valueOf(golpeSize + 1));
            dialog1.show();
        } else {
            cambioPalo = true;
            vibrarCola = true;
            anotarGolpe();
            completarDatos(false, true);
            if (directStrokeEditor)
                populateStrokeEditor(false, -1);
            else populateStrokeEditor(false, 0);
        }
    }

    /**
     * Dialog to change a stroke's club. The chips get a highlight and click handlers only when the
     * stroke already has a club. The highlight matches chip text against letter plus number. A tap
     * stores the chip text in newPalo, and accept looks that text up in the bag, assigns the club
     * and redraws only that row.
     */
    public void showGolfClubDialog(int position, Golpe golpes) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        CustomDialogGolfClubBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.custom_dialog_golf_club,
                null,
                false
        );
        builder.setView(dialogBinding.getRoot());
        builder.create();
        String axTitle = position + 1 + " -" + getResources().getString(R.string.strGolfClub) + ": ";
        newPalo = "";
        dialogBinding.tvTitle.setText(axTitle);
        if (golpes.getPalo() != null) {
            String cgStr = "";
            if (golpes.getPalo().getLetra() != null && golpes.getPalo().getNumero() != null)
                cgStr = golpes.getPalo().getLetra() + golpes.getPalo().getNumero();
            // listTv and listString must keep the same order, since a chip's index picks the name
            // shown in the title.
            ArrayList<TextView> listTv = new ArrayList<>();
            listTv.add(dialogBinding.tvDr);
            listTv.add(dialogBinding.tvW3);
            listTv.add(dialogBinding.tvW5);
            listTv.add(dialogBinding.tvW7);
            listTv.add(dialogBinding.tvI3);
            listTv.add(dialogBinding.tvI4);
            listTv.add(dialogBinding.tvI5);
            listTv.add(dialogBinding.tvI6);
            listTv.add(dialogBinding.tvI7);
            listTv.add(dialogBinding.tvI8);
            listTv.add(dialogBinding.tvI9);
            listTv.add(dialogBinding.tvPW);
            listTv.add(dialogBinding.tvGW);
            listTv.add(dialogBinding.tvSW);
            listTv.add(dialogBinding.tvPU);

            ArrayList<String> listString = new ArrayList<>();
            listString.add("Drive");
            listString.add("Wood3");
            listString.add("Wood5");
            listString.add("Wood7");
            listString.add("Iron3");
            listString.add("Iron4");
            listString.add("Iron5");
            listString.add("Iron6");
            listString.add("Iron7");
            listString.add("Iron8");
            listString.add("Iron9");
            listString.add("Pitch");
            listString.add("GapWedge");
            listString.add("SandWedge");
            listString.add("Putt");
            if (cgStr != null) {
                int listTvSize = listTv.size();
                for (int i = 0; i < listTvSize; i++) {
                    TextView tv = listTv.get(i);
                    if (cgStr.equals(tv.getText().toString())) {
                        tv.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        tv.setTextColor(getResources().getColor(R.color.white));
                        dialogBinding.tvTitle.setText(axTitle + listString.get(i));
                    } else {
                        tv.setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                        tv.setTextColor(getResources().getColor(R.color.green));
                    }
                }

            }
            for (int j = 0; j < listTv.size(); j++) {
                int finalJ = j;
                listTv.get(j).setOnClickListener(v -> {
                    for (int i = 0; i < listTv.size(); i++) {
                        listTv.get(i).setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                        listTv.get(i).setTextColor(getResources().getColor(R.color.green));
                    }
                    listTv.get(finalJ).setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                    listTv.get(finalJ).setTextColor(getResources().getColor(R.color.white));
                    newPalo = listTv.get(finalJ).getText().toString();
                    dialogBinding.tvTitle.setText(axTitle + listString.get(finalJ));
                });
            }
        }
        androidx.appcompat.app.AlertDialog dialog1 = builder.create();
        if (dialog1.getWindow() != null) {
            dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        dialogBinding.jugarScreenImgBack.setOnClickListener(v -> {
            dialog1.dismiss();
        });
        dialogBinding.btnAceptar.setOnClickListener(v -> {

            if (!newPalo.isEmpty()) {
                Palo palo = bolsaPalos.getPaloLetraNumero(newPalo);
                golpes.setPalo(palo);
            }
            populateStrokeEditor(true, position);
            dialog1.dismiss();
        });

        dialog1.show();
    }

    /**
     * Delete confirmation. The stroke is only flagged as borrado, so lists built from
     * obtenerGolpesHoyoNoBorrados leave it out. Accept refreshes the data and rebuilds the editor
     * list.
     */
    public void showDeleteDialog(int position, Golpe golpes) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        CustomDialogDeleteBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.custom_dialog_delete,
                null,
                false
        );
        builder.setView(dialogBinding.getRoot());
        builder.create();
        String axTitle = "Stroke" + (position + 1) + " -" + getResources().getString(R.string.strDelete);
        dialogBinding.tvTitle.setText(axTitle);
        androidx.appcompat.app.AlertDialog dialog1 = builder.create();
        if (dialog1.getWindow() != null) {
            dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        dialogBinding.tvDelete.setText(getResources().getString(R.string.strtodelete) + String.valueOf(position + 1));

        dialogBinding.jugarScreenImgBack.setOnClickListener(v -> {
            dialog1.dismiss();
        });
        dialogBinding.btnCancelar.setOnClickListener(v -> {
            dialog1.dismiss();
        });
        dialogBinding.btnAceptar.setOnClickListener(v -> {
            golpes.setBorrado(true);
            completarDatos(false, true);
            if (directStrokeEditor)
                populateStrokeEditor(false, -1);
            else populateStrokeEditor(false, 0);
            dialog1.dismiss();
        });

        dialog1.show();
    }

    /**
     * Area dialog, following the club dialog's pattern. The stroke's area code is compared with
     * the chip text, and the tapped chip's text becomes the new area. Only strokes that have a
     * club get working chips.
     */
    public void showShotAreaDialog(int position, Golpe golpes) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        CustomDialogShotAreaBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.custom_dialog_shot_area,
                null,
                false
        );
        builder.setView(dialogBinding.getRoot());
        builder.create();
        String axTitle = position + 1 + " -" + getResources().getString(R.string.strShowArea) + ": ";
        newArea = "";
        dialogBinding.tvTitle.setText(axTitle);
        if (golpes.getPalo() != null) {
            String area = golpes.getArea();
            ArrayList<TextView> listTv = new ArrayList<>();
            listTv.add(dialogBinding.tvTE);
            listTv.add(dialogBinding.tvFW);
            listTv.add(dialogBinding.tvRO);
            listTv.add(dialogBinding.tvBK);
            listTv.add(dialogBinding.tvGR);
            listTv.add(dialogBinding.tvRC);
            listTv.add(dialogBinding.tvPE);

            ArrayList<String> listString = new ArrayList<>();
            listString.add("Tee");
            listString.add("Fairway");
            listString.add("Rough");
            listString.add("Bunker");
            listString.add("Green");
            listString.add("Recovery");
            listString.add("Penalty");
            if (area != null) {
                int listTvSize = listTv.size();
                for (int i = 0; i < listTvSize; i++) {
                    TextView tv = listTv.get(i);
                    if (area.equals(tv.getText().toString())) {
                        tv.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        tv.setTextColor(getResources().getColor(R.color.white));
                        dialogBinding.tvTitle.setText(axTitle + listString.get(i));
                    } else {
                        tv.setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                        tv.setTextColor(getResources().getColor(R.color.green));
                    }
                }
            }
            for (int j = 0; j < listTv.size(); j++) {
                int finalJ = j;
                listTv.get(j).setOnClickListener(v -> {
                    for (int i = 0; i < listTv.size(); i++) {
                        listTv.get(i).setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                        listTv.get(i).setTextColor(getResources().getColor(R.color.green));
                    }
                    listTv.get(finalJ).setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                    listTv.get(finalJ).setTextColor(getResources().getColor(R.color.white));
                    newArea = listTv.get(finalJ).getText().toString();
                    dialogBinding.tvTitle.setText(axTitle + listString.get(finalJ));
                });
            }
        }
        androidx.appcompat.app.AlertDialog dialog1 = builder.create();
        if (dialog1.getWindow() != null) {
            dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        dialogBinding.jugarScreenImgBack.setOnClickListener(v -> {
            dialog1.dismiss();
        });
        dialogBinding.btnAceptar.setOnClickListener(v -> {

            if (!newArea.isEmpty()) {
                golpes.setArea(newArea);
            }
            populateStrokeEditor(true, position);
            dialog1.dismiss();
        });

        dialog1.show();
    }

    /**
     * Final-position dialog with nine image chips in long, centre and short rows. The current
     * align key highlights its chip, and a tap stores that chip's content description as the new
     * align. The descriptions must therefore use the same keys as the switch below and the fairway
     * buttons. Only strokes with a club get working chips.
     */
    public void showFinalPosDialog(int position, Golpe golpes) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        CustomDialogFinalPosBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.custom_dialog_final_pos,
                null,
                false
        );
        builder.setView(dialogBinding.getRoot());
        builder.create();
        String axTitle = position + 1 + " -" + getResources().getString(R.string.strFinalPos) + ": ";
        newPosition = "";
        dialogBinding.tvTitle.setText(axTitle);
        if (golpes.getPalo() != null) {

            String align = golpes.getAlign();
            ArrayList<ImageView> listTv = new ArrayList<>();
            listTv.add(dialogBinding.imgLL);
            listTv.add(dialogBinding.imgL);
            listTv.add(dialogBinding.imgRL);
            listTv.add(dialogBinding.imgLC);
            listTv.add(dialogBinding.imgC);
            listTv.add(dialogBinding.imgRC);
            listTv.add(dialogBinding.imgLS);
            listTv.add(dialogBinding.imgS);
            listTv.add(dialogBinding.imgRS);

            ArrayList<String> listString = new ArrayList<>();
            listString.add("Left Long");
            listString.add("Long");
            listString.add("Right Long");
            listString.add("Left Center");
            listString.add("Center");
            listString.add("Right Center");
            listString.add("Left Short");
            listString.add("Short");
            listString.add("Right Short");
            if (align != null) {
                // Only the matching chip gets the green background here; the others keep the
                // layout default until the first tap whitens them all.
                switch (align) {
                    case ("ic_left_center"):
                        dialogBinding.imgLC.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dialogBinding.tvTitle.setText(axTitle + listString.get(3));
                        break;

                    case ("ic_center"):
                        dialogBinding.imgC.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dialogBinding.tvTitle.setText(axTitle + listString.get(4));
                        break;

                    case ("ic_right_center"):
                        dialogBinding.imgRC.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dialogBinding.tvTitle.setText(axTitle + listString.get(5));
                        break;

                    case ("ic_left_long"):
                        dialogBinding.imgLL.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dialogBinding.tvTitle.setText(axTitle + listString.get(0));
                        break;

                    case ("ic_long"):
                        dialogBinding.imgL.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dialogBinding.tvTitle.setText(axTitle + listString.get(1));
                        break;

                    case ("ic_right_long"):
                        dialogBinding.imgRL.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dialogBinding.tvTitle.setText(axTitle + listString.get(2));
                        break;

                    case ("ic_left_short"):
                        dialogBinding.imgLS.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dialogBinding.tvTitle.setText(axTitle + listString.get(6));
                        break;

                    case ("ic_short"):
                        dialogBinding.imgS.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dialogBinding.tvTitle.setText(axTitle + listString.get(7));
                        break;

                    case ("ic_right_short"):
                        dialogBinding.imgRS.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dialogBinding.tvTitle.setText(axTitle + listString.get(8));
                        break;
                }
            }
            for (int j = 0; j < listTv.size(); j++) {
                int finalJ = j;
                listTv.get(j).setOnClickListener(v -> {
                    for (int i = 0; i < listTv.size(); i++) {
                        listTv.get(i).setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                    }
                    listTv.get(finalJ).setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                    newPosition = listTv.get(finalJ).getContentDescription().toString();
                    dialogBinding.tvTitle.setText(axTitle + listString.get(finalJ));
                });
            }
        }
        androidx.appcompat.app.AlertDialog dialog1 = builder.create();
        if (dialog1.getWindow() != null) {
            dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        dialogBinding.jugarScreenImgBack.setOnClickListener(v -> {
            dialog1.dismiss();
        });
        dialogBinding.btnAceptar.setOnClickListener(v -> {

            if (!newPosition.isEmpty()) {
                golpes.setAlign(newPosition);
            }
            populateStrokeEditor(true, position);
            dialog1.dismiss();
        });

        dialog1.show();
    }

    /**
     * Distance dialog. It is prefilled with the stored distance and tracks the text in
     * newDistance. On accept the text is parsed with Integer.parseInt, so it must be a whole
     * number; empty text leaves the distance unchanged.
     */
    public void showShotDistanceDialog(int position, Golpe golpes) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        CustomDialogShotDisBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.custom_dialog_shot_dis,
                null,
                false
        );
        builder.setView(dialogBinding.getRoot());
        builder.create();
        String axTitle = position + 1 + " -" + getResources().getString(R.string.strShot_distance);
        newDistance = "";
        dialogBinding.tvTitle.setText(axTitle);
        if (golpes.getDistanciaUltimoGolpe() != null) {
            dialogBinding.etStrDis.setText(String.valueOf(golpes.getDistanciaUltimoGolpe()));
        }

        androidx.appcompat.app.AlertDialog dialog1 = builder.create();
        if (dialog1.getWindow() != null) {
            dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        dialogBinding.etStrDis.addTextChangedListener(new TextWatcher() {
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

        dialogBinding.jugarScreenImgBack.setOnClickListener(v -> {
            dialog1.dismiss();

        });
        dialogBinding.btnAceptar.setOnClickListener(v -> {

            if (!newDistance.isEmpty()) {
                golpes.setDistanciaUltimoGolpe(Integer.parseInt(newDistance));
            }
            populateStrokeEditor(true, position);
            dialog1.dismiss();
        });

        dialog1.show();
    }

    /**
     * Fills or updates the stroke editor. With update true, only row pos is redrawn, and pos is
     * read only in that case. Otherwise the list is rebuilt from the first player's non-deleted
     * strokes on the current hole and reversed when idPartido is 0.
     */
    public void populateStrokeEditor(boolean update, int pos) {
        if (!update) {
            strokeEditorAdapter.clearSE();
            ArrayList<Golpe> golpe = anotarTee.obtenerJugadores(true).get(0).getGolpeEnHoyo().obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoJuego());
            if (golpe.size() > 0) {
                for (Golpe golpe1 : golpe) {
                    // A hole with a single stroke has that stroke's area set to tee, "TE".
                    if (golpe.size() == 1) {
                        golpe1.setArea("TE");
                    }
                    if (golpe1.getPalo() != null) {
                        String palo = golpe1.getPalo().getLetra() + golpe1.getPalo().getNumero();

                        if (palo.isEmpty()) {
                            golpe1.setPalo(bolsaPalos.getPalo(0));
                        }
                    } else {
                        // A stroke without a club gets bag entry 0, or the putter when the current
                        // position is closer to the MG location than half the EG–FG distance.
                        // Example: EG and FG 30 m apart give 15 m, so a player 10 m from MG gets
                        // the putter and one 20 m away keeps entry 0.
                        golpe1.setPalo(bolsaPalos.getPalo(0));

                        float c1 = contextoPartido.getLocationActual().distanceTo(contextoPartido.obtenerLocMG());
                        float midGreen = contextoPartido.obtenerLocEG().distanceTo(contextoPartido.obtenerLocFG()) / 2;
                        if (c1 < midGreen) {
                            golpe1.setPalo(bolsaPalos.getPalo(Palo.getIdPut()));

                        }
                    }
                    strokeEditorAdapter.add(golpe1);
                }

            }
            if (idPartido == 0) {
                strokeEditorAdapter.reverse();
            }
            strokeEditorAdapter.notifyDataSetChanged();
        } else {
            strokeEditorAdapter.notifyItemChanged(pos);
        }
    }
}
