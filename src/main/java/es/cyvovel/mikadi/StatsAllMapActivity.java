/*
 * Shows one golf round on a satellite map and on a score screen, and keeps an optional wrist
 * tracker band and a stroke editor in step with that round. onCreate binds the views and reads the
 * intent extras, then innit runs comenzarTemporizador once; when GpsLocation already has a
 * position, comprobarGps builds the match through empezarPartido and draws the map. Buttons, band
 * reports and NFC tags all change the shared contextoPartido and then call completarDatos, which
 * refreshes the labels and rebuilds stringContexto. comprobarSiCambio compares that string with
 * stringContextoPulsera, the last text written to the band, to decide whether to push again. The
 * stroke editor dialogs edit the Golpe objects of the main player's current hole and then call
 * populateStrokeEditor to redraw the list.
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
import es.cyvovel.mikadi.modelo.beans.Recorrido;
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

public class StatsAllMapActivity extends AppCompatActivity implements AsyncSalir, OnMapReadyCallback, AsyncObtenerGrupo, AsyncConectarPulseraDialog {

    /**
     * Log tag shared by the permission checks, the group callbacks and the match start. It is also
     * the tag used when generarCampoG falls back to a single-character score.
     */
    private static final String TAG = "conexionPULSERA";
    public String stringContextoAux;
    /**
     * When set by a user action, the next band push asks the band to vibrate.
     * completarDatosPulsera passes it through comprobarVibracion and clears it only after a
     * successful write, so a failed write vibrates again on the next push.
     */
    public boolean vibrarCola;
    /**
     * Set by ejecutarInstruccionPulsera for every band report. hayCambioContexto then forces one
     * push even when the context text has not changed, so the band gets a reply to a press that
     * changed nothing, and it resets the flag there.
     */
    public boolean pulseraPulsada;
    /**
     * Reference to this activity. It is the Context for the editor toasts and is handed to
     * StrokeEditorAdapter so the adapter can call back into the dialog methods.
     */
    public StatsAllMapActivity jugar;
    ImageView jugarScreen_img_back;
    TextView jugarScreen_tv_title;
    RelativeLayout jugarScreen_rel_bottom;
    /**
     * Band connection taken from SharedGolfTracker; it stays null when no band is paired. Every
     * band path checks it before use, and salir sets it back to null when leaving.
     */
    GolfTrackerDevice golfTrackerDevice;
    NfcAdapter nfcAdapter;
    ImageView btn_mas_hoyo;
    ImageView btn_menos_hoyo;
    ImageView btn_mas_golpes;
    ImageView btn_menos_golpes;
    ImageView btn_mas_palo;
    ImageView btn_menos_palo;
    ImageView btn_menosMapa;
    ImageView btn_masMapa;
    ImageView btn_golpeMapa;
    ImageView btn_golpeMapaMenos;
    ImageView homeIconPulsera;
    ImageView verResultadosGrupo;
    RelativeLayout anotarTee2Datos;
    RelativeLayout anotarTee3Datos;
    RelativeLayout anotarTee4Datos;
    RelativeLayout volverDatos;
    ImageView img_edit;
    ImageView img_map;
    ImageView img_tee;
    RelativeLayout contenedorModificarJugadorTee1;
    RelativeLayout contenedorModificarJugadorTee2;
    RelativeLayout contenedorModificarJugadorTee3;
    RelativeLayout contenedorModificarJugadorTee4;
    ImageView anotarTee1BtnMenos;
    ImageView anotarTee2BtnMenos;
    ImageView anotarTee3BtnMenos;
    ImageView anotarTee4BtnMenos;
    ImageView anotarTee1BtnMas;
    ImageView anotarTee2BtnMas;
    ImageView anotarTee3BtnMas;
    ImageView anotarTee4BtnMas;
    /**
     * Shared club bag from BolsaPalos.getInstance(). The code uses index 0 as the default club for
     * strokes with no club and index 1 as the putter in the putts handler.
     */
    public BolsaPalos bolsaPalos;
    /**
     * Match state that nearly every handler reads and changes. empezarPartido creates it on the
     * first GPS position and salir sets it back to null, so handlers that run before a position
     * exists have no context to work on.
     */
    private ContextoPartido contextoPartido;
    /**
     * One context per course in campoGolfList, filled by empezarPartido. innitMapaAll hands the
     * list to JugarAllMapa, and onMapReady uses it to choose the multi-course map.
     */
    private ArrayList<ContextoPartido> contextoPartidoList;
    /**
     * Tracks whether the player has reached and then left the green, so the hole can advance on
     * its own. It is created by initCambioAutoHoyo, at match start when the preference is on or
     * later the first time comprobarCambioHoyo runs.
     */
    private CambioHoyoAuto cambioHoyoAuto;
    private AnotarTee anotarTee;
    private LinearLayout contendorDistancias, contenedorGolpes, contenedorPalos, contenedorHoyo;
    private Switch swCambioAutoHoyo;
    private TitilliumBold tv_distanciaEG, tv_distanciaMG, tv_distanciaFG, tv_distanceTo, tv_hoyoActual
            , tv_hcpActual, tv_parActual, tv_nombreCampo, tv_textoBotonesMapaHcp, tv_textoBotonesMapaPar;
    TextView tv_mapaEG, tv_mapaMG, tv_mapaFG, tv_numGolpe, tv_numeroPalo, tv_letraPalo, tv_textoBotonesMapaHoyo, tv_numeroGolpes, mapaDistanciaRecorrida;
    TextView tv_cambioHoyoTee, mapa_golpesHoyo;
    private TitilliumBold tv_puntosPartidos;
    RelativeLayout contenedorMapa, marcadorMapa, acercarGreen, verGolpes, verMapa;
    private LinearLayout jugarMapa;
    private LinearLayout jugarPortada;
    private RelativeLayout contenedorResultadosGrupo;
    private TextView mapa_score, data_score;
    private TitilliumBold contenedorTituloJugar;
    private ScrollView contenedorAnotarTee, contenedorStrokeEditor;
    private EstadoDispositivo estadoDispositivo;
    /**
     * contadoisEscribiendo counts the timer passes skipped while no band is usable;
     * comprobarPulsera lets one write attempt through after 50 skips. repeticionSimu is how many
     * simulated GPS updates are skipped between replayed points.
     */
    private Integer score, contadoisEscribiendo, repeticionSimu;
    /**
     * stringContexto is the latest context text built by completarDatos, and stringContextoPulsera
     * is the text of the last successful band write. A band push is only needed while the two
     * differ or a press is pending.
     */
    public String stringContexto, stringContextoActualizado, stringContextoPulsera;
    /**
     * isPulseraIniciada means the band listener is registered. isEscribiendo stays true from the
     * moment a push check starts until the write or reconnect reports back. cambioPalo lets GPS
     * updates recompute the suggested club, and it is turned off while the player has picked a
     * club by hand.
     */
    private Boolean isPulseraIniciada = false, isEscribiendo = false, isSimulado, isGolpesSimulados, cambioPalo = true;
    private int hoyoInicio;
    private InfoPulsera infoPulsera;
    /**
     * reconectado stays true while conectarMac is in flight; it blocks puedoEscribir and a second
     * reconnect. isTouch stays true while a band report is being handled; during that time GPS
     * updates and further reports are ignored. directStrokeEditor opens the screen straight in the
     * stroke editor and keeps the editor list unreversed.
     */
    private boolean reconectado, pulseraBloqueada, pulseraCatatonica, isTouch, directStrokeEditor, isFromGroupResult;
    private Location locationActual;
    private RecyclerView recyclerView;
    private StrokeEditorAdapter strokeEditorAdapter;
    /**
     * Working values for the editor dialogs. Each dialog resets its own value on open, and it only
     * changes the stroke on Accept when the user picked or typed something.
     */
    int newGolpe = 0;
    String newPalo = "";
    String newArea = "";
    String newPosition = "";
    String newDistance = "";
    /**
     * True while the map is shown from the stroke editor through showMapSE, and false again after
     * hideMapSE.
     */
    boolean isSE = false;
    private MakeDebug makeDebug;
    private TitilliumBold horaDispositivo;
    private ImageView btn_mikadi;
    private Mapa mapa;
    private Partido partido;
    private GpsLocation gpsLocation;
    private TimerTask task;
    private CampoGolf campoGolf;
    private List<CampoGolf> campoGolfList;
    private Long idPartido;
    private ArrayList<String> idPartidoList;
    private List<Coordenadas> listaSimulado;
    /**
     * punteroLista is the next index in listaSimulado to replay. repeticionActual counts the
     * simulated updates skipped since the last replayed point.
     */
    private Integer punteroLista = 0, repeticionActual = 0;
    private final Integer contador_nuevoGps = 0;
    /**
     * Event counters for screen refreshes, band writes, disconnects, failed reconnects and
     * reconnects; all of them start from contador_nuevoGps, which is zero.
     */
    private Integer contador_cambioPantalla = contador_nuevoGps;
    private Integer contador_cambioPulsera = contador_nuevoGps;
    private Integer contador_pulseraDesconectada = contador_nuevoGps;
    private Integer contador_pulseraErrorConectar = contador_nuevoGps;
    private Integer contador_pulseraConectada = contador_nuevoGps;
    private Vibration enumVibration;
    private Vibration vibration;
    /**
     * Set in onMapReady. Until then the map helpers are built with a null map.
     */
    private GoogleMap mMap = null;
    ImageView imgPuttsMinus, imgPuttsPlus;
    TextView tvPutts;
    ImageView imgLeftFair, imgCenterFair, imgRightFair;
    /**
     * mapaJugarAll holds the single-course JugarMapa built by innitMapa, and mapaJugar holds the
     * multi-course JugarAllMapa built by innitMapaAll. The zoom, shot and marker handlers only act
     * on mapaJugar, while onDestroy only stops location updates on mapaJugarAll.
     */
    private JugarMapa mapaJugarAll = null;
    private JugarAllMapa mapaJugar = null;
    ImageView ivAddHoyo;
    private ActivityStatsMapBinding binding;
    /**
     * Set by the first completarDatos. From then on comprobarGps feeds new positions to
     * continuarPartido, and band reports are acted on.
     */
    private boolean isEmpezado = false;
    private final boolean marcadorPuesto = false;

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
     * Returns true when external storage writing is already allowed, or on API levels below 23,
     * where it is granted at install. Otherwise it starts the system request with code 1 and
     * returns false at once; the answer arrives later in onRequestPermissionsResult, so store
     * gives up on this attempt and the user has to share again.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen draws its own title bar (contenedorTituloJugar, back and share icons), so the
        // support action bar is switched to custom display and hidden.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(StatsAllMapActivity.this, R.layout.activity_stats_map);
        // The map container is visible from the start, while the distance-covered label, the
        // on-map stroke buttons and both side bars stay hidden on this screen.
        binding.contenedorMapa.setVisibility(View.VISIBLE);
        binding.mapaDistanciaRecorrida.setVisibility(View.GONE);
        binding.btnGolpeMapa.setVisibility(View.GONE);
        binding.btnGolpeMapaMenos.setVisibility(View.GONE);
        binding.mapaBarraIzquierda.setVisibility(View.GONE);
        binding.mapaBarraIzquierda2.setVisibility(View.GONE);
        jugar = this;
        contendorDistancias = (LinearLayout) findViewById(R.id.contendorDistancias);
        contenedorGolpes = (LinearLayout) findViewById(R.id.contenedorGolpes);
        contenedorPalos = (LinearLayout) findViewById(R.id.contenedorPalos);
        contenedorHoyo = (LinearLayout) findViewById(R.id.contenedorHoyo);
        tv_nombreCampo = (TitilliumBold) findViewById(R.id.tv_nombreCampo);
        tv_hoyoActual = (TitilliumBold) findViewById(R.id.tv_hoyoActual);
        tv_hcpActual = (TitilliumBold) findViewById(R.id.tv_hcpAcual);
        tv_parActual = (TitilliumBold) findViewById(R.id.tv_parActual);
        tv_distanciaEG = (TitilliumBold) findViewById(R.id.tv_distanciaEG);
        tv_distanciaMG = (TitilliumBold) findViewById(R.id.tv_distanciaMG);
        tv_distanciaFG = (TitilliumBold) findViewById(R.id.tv_distanciaFG);
        tv_distanceTo = (TitilliumBold) findViewById(R.id.tv_distanceTo);
        tv_mapaEG = (TextView) findViewById(R.id.mapaEG);
        tv_mapaMG = (TextView) findViewById(R.id.mapaMG);
        tv_mapaFG = (TextView) findViewById(R.id.mapaFG);
        tv_numGolpe = (TextView) findViewById(R.id.tv_numGolpe);
        tv_numeroPalo = (TextView) findViewById(R.id.tv_numeroPalo);
        tv_letraPalo = (TextView) findViewById(R.id.tv_letraPalo);
        tv_cambioHoyoTee = (TextView) findViewById(R.id.tv_cambioHoyoTee);
        tvPutts = (TextView) findViewById(R.id.tvPutts);
        imgCenterFair = findViewById(R.id.imgCenterFair);
        imgLeftFair = findViewById(R.id.imgLeftFair);
        imgRightFair = findViewById(R.id.imgRightFair);
        imgPuttsMinus = (ImageView) findViewById(R.id.imgPuttsMinus);
        imgPuttsPlus = (ImageView) findViewById(R.id.imgPuttsPlus);
        contenedorStrokeEditor = findViewById(R.id.contenedorStrokeEditor);
        ivAddHoyo  = findViewById(R.id.ivAddHoyo);
        ImageView jugarScreen_img_share = findViewById(R.id.jugarScreen_img_share);
        // Share captures the activity's content view, writes it as a PNG named after the current
        // time in milliseconds, and opens the share sheet. It does nothing further when store
        // returns null because the storage permission was just requested.
        jugarScreen_img_share.setOnClickListener(v -> {

            View rootView = getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
            Bitmap bitmap = getScreenShot(rootView);
            File imagePath = store(bitmap, System.currentTimeMillis() + ".png");
            if (imagePath != null) {
                shareImage(imagePath);
            }

        });
        swCambioAutoHoyo = (Switch) findViewById(R.id.sw_cambioHoyo);
        contenedorMapa = (RelativeLayout) findViewById(R.id.contenedorMapa);
        jugarScreen_rel_bottom = (RelativeLayout) findViewById(R.id.jugarScreen_rel_bottom);
        mapa_score = (TextView) findViewById(R.id.mapa_score);
        data_score = (TextView) findViewById(R.id.score);
        verGolpes = (RelativeLayout) findViewById(R.id.verGolpes);
        verMapa = (RelativeLayout) findViewById(R.id.verMapa);
        acercarGreen = (RelativeLayout) findViewById(R.id.acercarGreen);
        anotarTee2Datos = (RelativeLayout) findViewById(R.id.anotarTee2Datos);
        anotarTee3Datos = (RelativeLayout) findViewById(R.id.anotarTee3Datos);
        anotarTee4Datos = (RelativeLayout) findViewById(R.id.anotarTee4Datos);
        volverDatos = (RelativeLayout) findViewById(R.id.volverDatos);
        contenedorModificarJugadorTee1 = (RelativeLayout) findViewById(R.id.contenedorModificarJugadorTee1);
        contenedorModificarJugadorTee2 = (RelativeLayout) findViewById(R.id.contenedorModificarJugadorTee2);
        contenedorModificarJugadorTee3 = (RelativeLayout) findViewById(R.id.contenedorModificarJugadorTee3);
        contenedorModificarJugadorTee4 = (RelativeLayout) findViewById(R.id.contenedorModificarJugadorTee4);
        marcadorMapa = (RelativeLayout) findViewById(R.id.marcadorMapa);
        jugarPortada = (LinearLayout) findViewById(R.id.jugarPortada);
        jugarMapa = (LinearLayout) findViewById(R.id.jugarMapa);
        contenedorResultadosGrupo = (RelativeLayout) findViewById(R.id.contenedorResultadosGrupo);
        btn_menos_palo = (ImageView) findViewById(R.id.btn_menos_palo);
        img_tee = (ImageView) findViewById(R.id.img_tee);
        btn_mas_palo = (ImageView) findViewById(R.id.btn_mas_palo);
        btn_mas_hoyo = (ImageView) findViewById(R.id.btn_mas_hoyo);
        btn_menos_hoyo = (ImageView) findViewById(R.id.btn_menos_hoyo);
        btn_mas_golpes = (ImageView) findViewById(R.id.btn_mas_golpes);
        btn_menos_golpes = (ImageView) findViewById(R.id.btn_menos_golpes);
        btn_menosMapa = (ImageView) findViewById(R.id.btn_menosMapa);
        btn_golpeMapa = (ImageView) findViewById(R.id.btn_golpeMapa);
        btn_masMapa = (ImageView) findViewById(R.id.btn_masMapa);
        btn_golpeMapaMenos = (ImageView) findViewById(R.id.btn_golpeMapaMenos);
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
        horaDispositivo = (TitilliumBold) findViewById(R.id.horaDispositivo);
        tv_puntosPartidos = (TitilliumBold) findViewById(R.id.tv_puntosPartidos);
        tv_textoBotonesMapaHoyo = (TextView) findViewById(R.id.tv_textoBotonesMapaHoyo);
        tv_textoBotonesMapaPar = (TitilliumBold) findViewById(R.id.tv_textoBotonesMapaPar);
        tv_textoBotonesMapaHcp = (TitilliumBold) findViewById(R.id.tv_textoBotonesMapaHcp);
        contenedorTituloJugar = (TitilliumBold) findViewById(R.id.contenedorTituloJugar);
        mapa_golpesHoyo = (TextView) findViewById(R.id.mapa_golpesHoyo);
        mapaDistanciaRecorrida = findViewById(R.id.mapaDistanciaRecorrida);
        jugarScreen_img_back = findViewById(R.id.jugarScreen_img_back);
        recyclerView = findViewById(R.id.rvGolpeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        strokeEditorAdapter = new StrokeEditorAdapter(recyclerView, getApplicationContext(), jugar);
        recyclerView.setAdapter(strokeEditorAdapter);

        gpsLocation = GpsLocation.getInstance();
        makeDebug = new MakeDebug(getApplicationContext());
        isSimulado = Preferencias.ObtenerSimulado(getApplicationContext());
        isGolpesSimulados = Preferencias.ObtenerSimuladoGolpes(getApplicationContext());
        this.contadoisEscribiendo = 0;
        // In simulated mode the fixed coordinate list and the skip count are loaded up front, so
        // posicionSimulada can replay them from the first GPS update.
        if (isSimulado) {
            repeticionSimu = Preferencias.obtenerRepeticionesSimulacon(getApplicationContext());
            anadirCoordenadasSimuladas();
        }
        // Extras for the match. idPartido defaults to 0, which empezarPartido and salvarBdd treat
        // as a new match. campoGolfList, when present, switches to one context per course and the
        // multi-course map.
        campoGolf = (CampoGolf) getIntent().getParcelableExtra("campoGolf");
        campoGolfList = getIntent().getParcelableArrayListExtra("campoGolfList");
        idPartido = getIntent().getLongExtra("idPartido", 0L);
        idPartidoList = getIntent().getStringArrayListExtra("idPartidoList");
        directStrokeEditor = getIntent().getBooleanExtra("directStrokeEditor", false);
        isFromGroupResult = getIntent().getBooleanExtra("isFromGroupResult", false);
        innit();
        syncMap();

        // innit already ran this once; this call refreshes the network and GPS flags in
        // estadoDispositivo, which innit had to create first.
        innitInternet();

        // Opens the insert-stroke dialog for the strokes the editor is currently showing; with an
        // empty list the dialog records a stroke straight away.
        ivAddHoyo.setOnClickListener(view -> {
            showAddGolpeDialog(strokeEditorAdapter.getmListValues());
        });
        // Reads the putt count and player 1's score from the on-screen labels. Putts may only grow
        // while at least one stroke stays a non-putt: with score 5 and 3 putts, 4 <= 4 so the
        // count becomes 4, and with 4 putts, 5 <= 4 fails. Both labels must hold plain integers
        // for parseInt.
        imgPuttsPlus.setOnClickListener(v -> {
            int tvPutt = Integer.parseInt(tvPutts.getText().toString());
            int tvScore = Integer.parseInt(anotarTee.anotarTee1Golpes.getText().toString());
            if (tvPutt + 1 <= tvScore - 1) {
                GolpeEnHoyo golpe = partido.getContextoPartido().getJugadorPrincipal().getGolpeEnHoyo();
                if (golpe !=null){
                    Log.e("data",golpe.numGolpePuttHoyo(contextoPartido.getHoyoJuego()) + "");
                }
                tvPutts.setText((tvPutt + 1) + "");
                // Index 1 of the shared bag is used as the putter here, while index 0 is the
                // default club elsewhere.
                Palo paloPutt = bolsaPalos.getPalo(1);
                // When the context has no current hole yet, the game hole is set to 1 before the
                // hole's strokes are read.
                if (contextoPartido.getHoyoActual() == null)
                    contextoPartido.setHoyoJuego(1);

                List<Golpe> golpes = partido
                        .getContextoPartido()
                        .getJugadorPrincipal()
                        .getGolpeEnHoyo()
                        .getGolpesHoyo(contextoPartido.getHoyoActual().getNumero());
                Log.e("golpe",golpes.size()+"");
                // Walks the hole's strokes in list order. The first stroke whose club is not the
                // putter becomes a putt in area "GR" and the loop stops. Strokes with no club also
                // get the putter, but the loop carries on after them.
                for (int i = 0; i < golpes.size(); i++) {
                    if (golpes.get(i).getPalo() != null) {
                        Log.e("Paloinjugar",golpes.get(i).getPalo().toString());
                        if (golpes.get(i).getPalo().getId() != Palo.getIdPut()) {
                            golpes.get(i).setPalo(paloPutt);
                            golpes.get(i).setArea("GR");
                            Log.e("Paloinjugar2",golpes.get(i).getPalo().toString());
                            break;
                        }
                    } else {
                        golpes.get(i).setPalo(paloPutt);
                        Log.e("Paloinjugar3",golpes.get(i).getPalo().toString());
                    }
                }
            } else if (tvPutt + 1 == tvScore - 1) {
                tvPutts.setText(tvPutt + "");
            }
        });

        // Lowers the putt count, never below 0. The hole number comes from the current hole, or
        // from the game hole when there is none.
        imgPuttsMinus.setOnClickListener(v -> {
            int tvPutt = Integer.parseInt(tvPutts.getText().toString());
            int tvScore = Integer.parseInt(anotarTee.anotarTee1Golpes.getText().toString());
            if (tvPutt - 1 >= 0) {
                tvPutts.setText((tvPutt - 1) + "");
                int hoyoNumero;
                Hoyos hoyos = contextoPartido.getHoyoActual();
                if (hoyos != null)
                    hoyoNumero = hoyos.getNumero();
                else
                    hoyoNumero = contextoPartido.getHoyoJuego();
                List<Golpe> golpes = partido.getContextoPartido()
                        .getJugadorPrincipal()
                        .getGolpeEnHoyo()
                        .getGolpesHoyo(hoyoNumero);
                // The club of the hole's last stroke, or bag index 0 when that stroke has no club,
                // replaces the putter on the first putt found among the earlier strokes. Strokes
                // without a club also get it, and the loop continues after them. The last stroke
                // itself is never changed.
                Palo paloActual = golpes.get(golpes.size() - 1).getPalo();
                if (paloActual == null)
                    paloActual = bolsaPalos.getPalo(0);
                for (int i = 0; i < golpes.size() - 1; i++) {
                    if (golpes.get(i).getPalo() != null) {
                        if (golpes.get(i).getPalo().getId() == Palo.getIdPut()) {
                            golpes.get(i).setPalo(paloActual);
                            break;
                        }
                    } else {
                        golpes.get(i).setPalo(paloActual);
                    }
                }
            } else {
                tvPutts.setText(tvPutt + "");
            }
        });

        // The three fairway buttons tag the last non-deleted stroke of the game hole with an
        // alignment key and area "TE", and highlight the chosen button at full alpha with the
        // other two at 0.3. The keys "ic_left_center", "ic_center" and "ic_right_center" are the
        // same strings that mostarAnotarTee, aumentarHoyo and showFinalPosDialog switch on. With
        // no strokes on the hole, nothing changes.
        imgLeftFair.setOnClickListener(v -> {
            ArrayList<Golpe> golpes = anotarTee.obtenerJugadores(true)
                    .get(0)
                    .getGolpeEnHoyo()
                    .obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoJuego());

            if (golpes.size() > 0) {
                golpes.get(golpes.size() - 1).setAlign("ic_left_center");
                golpes.get(golpes.size() - 1).setArea("TE");
                imgLeftFair.setAlpha(1f);
                imgCenterFair.setAlpha(0.3f);
                imgRightFair.setAlpha(0.3f);
            }
        });

        imgCenterFair.setOnClickListener(v -> {
            ArrayList<Golpe> golpes = anotarTee.obtenerJugadores(true)
                    .get(0)
                    .getGolpeEnHoyo()
                    .obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoJuego());

            if (golpes.size() > 0) {
                golpes.get(golpes.size() - 1).setAlign("ic_center");
                golpes.get(golpes.size() - 1).setArea("TE");
                imgLeftFair.setAlpha(0.3f);
                imgCenterFair.setAlpha(1f);
                imgRightFair.setAlpha(0.3f);
            }
        });

        imgRightFair.setOnClickListener(v -> {
            ArrayList<Golpe> golpes = anotarTee.obtenerJugadores(true)
                    .get(0)
                    .getGolpeEnHoyo()
                    .obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoJuego());

            if (golpes.size() > 0) {
                golpes.get(golpes.size() - 1).setAlign("ic_right_center");
                golpes.get(golpes.size() - 1).setArea("TE");
                imgLeftFair.setAlpha(0.3f);
                imgCenterFair.setAlpha(0.3f);
                imgRightFair.setAlpha(1f);
            }
        });

        // Opens the stroke editor panel and hides the tee, distance, stroke and club panels and
        // the top icons. Passing -1 keeps the list in hole order; 0 makes populateStrokeEditor
        // reverse it.
        img_edit.setOnClickListener(v -> {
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

        // Does nothing when no band is paired. Otherwise it opens the band dialog in golf mode
        // with the stored MAC and the current write, lock and reconnect flags and context strings,
        // so the dialog can show and change the band state.
        homeIconPulsera.setOnClickListener(view -> {
            if (golfTrackerDevice == null) {
                return;
            }
            String deviceMac = infoPulsera.getMacPulsera();
            new CustomDialogPulsera(DeviceMode.GolfMode, deviceMac, getApplicationContext(), this,
                    isPulseraIniciada, isEscribiendo, pulseraBloqueada, reconectado,
                    stringContexto, stringContextoActualizado).contruirDialog();
        });
        // Player 1's minus goes through borrarGolpe, the same path as the main stroke counter.
        // Players 2 to 4 use borrarGolpeTee on the red, green and blue players. Each button then
        // recounts the tee panel for the game hole and refreshes the screen.
        anotarTee1BtnMenos.setOnClickListener(new View.OnClickListener() {
            // Jugador 1.
            public void onClick(View v) {
                contextoPartido.borrarGolpe(getApplicationContext());
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee2BtnMenos.setOnClickListener(new View.OnClickListener() {
            // Jugador 2.
            public void onClick(View v) {
                Jugador jugador = contextoPartido.getJugadorRojo();
                contextoPartido.borrarGolpeTee(jugador);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee3BtnMenos.setOnClickListener(new View.OnClickListener() {
            // Jugador 3.
            public void onClick(View v) {
                Jugador jugador = contextoPartido.getJugadorVerde();
                contextoPartido.borrarGolpeTee(jugador);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee4BtnMenos.setOnClickListener(new View.OnClickListener() {
            // Jugador 4.
            public void onClick(View v) {
                Jugador jugador = contextoPartido.getJugadorAzul();
                contextoPartido.borrarGolpeTee(jugador);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        // Player 1's plus has no cap. Players 2 to 4 return early once anotarMaxGolpes reports
        // that they reached the per-hole maximum, so no stroke is added past it.
        anotarTee1BtnMas.setOnClickListener(new View.OnClickListener() {
            // Jugador 1.
            public void onClick(View v) {
                contextoPartido.anotarGolpeTeeJugador();
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee2BtnMas.setOnClickListener(new View.OnClickListener() {
            // Jugador 2.
            public void onClick(View v) {
                Jugador jugador = contextoPartido.getJugadorRojo();
                if (anotarMaxGolpes(jugador))
                    return;
                contextoPartido.anotarGolpeTee(jugador);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee3BtnMas.setOnClickListener(new View.OnClickListener() {
            // Jugador 3.
            public void onClick(View v) {
                Jugador jugador = contextoPartido.getJugadorVerde();
                if (anotarMaxGolpes(jugador))
                    return;
                contextoPartido.anotarGolpeTee(jugador);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);
            }
        });

        anotarTee4BtnMas.setOnClickListener(new View.OnClickListener() {
            // Jugador 4.
            public void onClick(View v) {
                Jugador jugador = contextoPartido.getJugadorAzul();
                if (anotarMaxGolpes(jugador))
                    return;
                contextoPartido.anotarGolpeTee(jugador);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
                completarDatos(false, true);

            }
        });

        // Both zoom buttons and the shot button only act on the multi-course map helper, so they
        // do nothing while that helper is not built.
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
                if (mapaJugar != null)
                    mapaJugar.alejarGreen();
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

        // Giving the bottom bar a click listener makes it clickable, so taps on it are consumed
        // and do not fall through to the map or views below.
        jugarScreen_rel_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        // Both hole buttons set cambioPalo, so the next GPS update suggests a club for the new
        // hole, and vibrarCola, so the next band push vibrates.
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

        // The stroke buttons record or remove a stroke of the main player on the game hole, with
        // the same flags as the hole buttons.
        btn_mas_golpes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // A club picked by hand clears cambioPalo, so GPS updates in posicionReal and
        // posicionSimulada stop replacing it with the suggested club until a hole or stroke change
        // sets it again.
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

        // The on-map hole buttons also redraw the stroke markers, because aumentarHoyo and
        // disminuirHoyo clear them when the hole changes.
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

        // anotarGolpe already refreshes the screen, so this handler only sets the vibration flag
        // first.
        btn_golpeMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrarCola = true;
                anotarGolpe();
            }
        });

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

        // Saves the match first, so the group result screen opened by salvarBdd can load it by id.
        verResultadosGrupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                salvarBdd();
            }
        });

        // Back closes the screen directly, without the exit dialog or any save.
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

        // The preference is written from the click listener below, not here. A click only fires
        // for user taps, so setChecked in actualizarSwCambioHoyo only updates the switch and never
        // writes the preference again.
        swCambioAutoHoyo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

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

        // Resets the band flags, so the next timer pass treats the band as started and free to
        // write.
        btn_mikadi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apagarFlagsPulsera();
            }
        });

    }

    /**
     * Turns the view's drawing cache on, copies it into a new bitmap and turns it off again, so
     * the returned bitmap is a copy that does not depend on the cache.
     */
    public static Bitmap getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * On API 29 and up it writes under the public Pictures folder in a Golf subfolder without
     * asking. On older levels it needs the storage permission and writes to a Golf folder at the
     * storage root, returning null while the permission is being requested. If writing fails it
     * shows a toast but still returns the file path.
     */
    public File store(Bitmap bm, String fileName) {

        final String dirPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Golf";
        } else {
            if (!isStoragePermissionGranted())
                return null;
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Golf";
        }
        File dir = new File(dirPath);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dirPath, fileName);

        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 85 for this format.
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
     * Shares through a content URI from FileProvider with the app's authority constant.
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the file, and a toast is shown
     * when no app can take the share.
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
     * Callback from the band connection dialog; a successful connection resets the band flags,
     * just as the band button does.
     */
    @Override
    public void conexionSuccess() {
        apagarFlagsPulsera();
    }

    @Override
    public void conexionError() {
    }

    /**
     * idPartido 0 means the match was never stored, so it is created; otherwise the stored row is
     * updated. The id that the context holds afterwards is passed to ViewGroupResultActivity as an
     * int parsed from its Long text.
     */
    private void salvarBdd() {

        if (idPartido == 0) {
            contextoPartido.crearPartidoBdd();
        } else {
            contextoPartido.actualizarPartidoBdd();
        }
        Log.e("Id", contextoPartido.getIdPartido().toString());
        Intent i = new Intent(this, ViewGroupResultActivity.class);
        i.putExtra("idPartido", Integer.parseInt(contextoPartido.getIdPartido().toString()));
        startActivity(i);
    }

    /**
     * Marks the band as started and clears the writing, lock and reconnect flags. Both context
     * strings are cleared too, so hayCambioContexto returns false until the next completarDatos
     * rebuilds stringContexto.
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
     * Reads the band battery level without blocking. The level is only written to the debug log,
     * and a failure is logged and shown as a toast on the UI thread.
     */
    private void verEstadoBateria() {
        if (golfTrackerDevice != null) {

            golfTrackerDevice.getBatteryLevelFromDevice(new OnReadBatterySuccessListener() {
                @Override
                public void onSuccess(int battery) {
                    makeDebug.debug("Jugar", "PUL-E007", "Estado de la bateria: " + battery, true);
                }
            }, new OnFailureListener() {
                @Override
                public void onFailure(int code, String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            makeDebug.debug("Jugar", "PUL-E007", "Fallo al ver bateria", true);
                            Toast.makeText(StatsAllMapActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

        }
    }

    /**
     * True when the player already has Mikadi.NUMMAXGOLES or more strokes on the game hole. For
     * example, with a maximum of 10, a player at 10 gets no 11th stroke from the plus buttons.
     */
    private boolean anotarMaxGolpes(Jugador jugador) {
        Integer numGolpes = jugador.getNumGolpesHoyo(contextoPartido.getHoyoJuego());
        if (numGolpes >= Mikadi.NUMMAXGOLES)
            return true;
        return false;
    }

    /**
     * Opens the tee dialog for one partner player; CustomDialogTee receives the context and that
     * player.
     */
    private void abrirPopUpModificarJugTee(Jugador jugador) {
        CustomDialogTee cdt = new CustomDialogTee(this, contextoPartido, jugador, getApplicationContext());
        cdt.show();
    }

    /**
     * When the auto hole change is on and the hole was just advanced automatically, it stores that
     * hole in cambioHoyoAuto and steps back one hole, so the tee panel shows the hole just
     * finished. ocultarAnotarTee later restores the stored hole. It then recounts the tee panel
     * and shows the putts and the fairway alignment of the last stroke.
     */
    private void mostarAnotarTee() {

        boolean de = Preferencias.obtenerCambioHoyoBool(getApplicationContext());
        if (de) {
            if (cambioHoyoAuto != null) {

                if (cambioHoyoAuto.getCambiarHoyo()) {

                    cambioHoyoAuto.setViendoAnotarTee(true);
                    cambioHoyoAuto.setHoyoCambiado(contextoPartido.getHoyoJuego());
                    disminuirHoyo();
                    completarDatos(false, true);
                }
            }
        }

        actualizarSwCambioHoyo();
        ocultarBotonesBarraSup();
        anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
        GolpeEnHoyo golpe = anotarTee.obtenerJugadores(true)
                .get(0)
                .getGolpeEnHoyo();

        // All three fairway buttons are dimmed first. Only the last non-deleted stroke's alignment
        // can light one, so a hole with no strokes or no alignment shows none lit.
        if (golpe !=null){
            imgLeftFair.setAlpha(0.3f);
            imgCenterFair.setAlpha(0.3f);
            imgRightFair.setAlpha(0.3f);
            tvPutts.setText(golpe.numGolpePuttHoyo(partido.getContextoPartido().getHoyoJuego())+"");
            if (golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).size()>0){
                Golpe golpe1 = golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).get(golpe.obtenerGolpesHoyoNoBorrados(partido.getContextoPartido().getHoyoJuego()).size()-1);

                if (golpe1.getAlign() !=null){
                    switch (golpe1.getAlign()) {
                        case "ic_left_center":
                            //left
                            imgLeftFair.setAlpha(1f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                        case "ic_right_center":
                            //right
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(1f);
                            break;
                        case "ic_center":
                            //center
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(1f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                        default:
                            //not set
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
     * Syncs the switch and its ON/OFF label with the stored preference. Calling setChecked here
     * does not fire the click listener that writes the preference.
     */
    private void actualizarSwCambioHoyo() {
        boolean isChecked = Preferencias.obtenerCambioHoyoBool(getApplicationContext());
        swCambioAutoHoyo.setChecked(isChecked);
        if (isChecked) {
            tv_cambioHoyoTee.setText("ON");
        } else {
            tv_cambioHoyoTee.setText("OFF");
        }
    }

    /**
     * Undoes the step back made by mostarAnotarTee: when the tee panel was entered after an
     * automatic change, the game hole is set back to the stored hole before the normal play panels
     * are shown again.
     */
    private void ocultarAnotarTee() {
        boolean de = Preferencias.obtenerCambioHoyoBool(getApplicationContext());
        if (de) {
            if (cambioHoyoAuto != null) {
                if (cambioHoyoAuto.isViendoAnotarTee()) {
                    cambioHoyoAuto.setViendoAnotarTee(false);
                    contextoPartido.setHoyoJuego(cambioHoyoAuto.getHoyoCambiado());
                    completarDatos(false, true);
                }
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
     * name, the match date and the club id. The answer comes back through
     * processFinishObtenerGrupo, or processFinishErrorObtenerGrupo on failure.
     */
    private void mostrarResultadosGrupo() {

        mostrarPantallaResultadosGrupo();
        ocultarBotonesBarraSup();

        String idUsuario = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String nombreGrupo = contextoPartido.getPartido().getNombreGrupo();
        Date fechaPartido = partido.getFechaHora();
        BuscarResultadosGrupo buscarResultadosGrupo = new BuscarResultadosGrupo(idUsuario,
                nombreGrupo,
                fechaPartido,
                campoGolf.getId_club(),
                getApplicationContext(),
                this);

        buscarResultadosGrupo.execute();
    }

    /**
     * Hides the map and tee icons and shows the group results icon.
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
     * Opens the map over the stroke editor and sets isSE; hideMapSE reverses both.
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
        if (jugarMapa.getVisibility() == View.VISIBLE) {

            return true;
        }
        return false;
    }

    /**
     * Cancels any pending automatic change first, so the green tracking starts fresh for the new
     * hole, then advances the hole and recomputes the score. It redraws the map markers and clears
     * the old hole's stroke markers, then recounts the tee panel and shows the putts and fairway
     * state of the new hole. The putt and alignment lookups use the current hole's number, not
     * getHoyoJuego.
     */
    private void aumentarHoyo() {
        cancelarCambioHoyo();
        contextoPartido.aumentarHoyo();
        actualizarScore();
        if (jugarMapa != null) {
            if (mapaJugar != null) {
                mapaJugar.actualizarMarcadores();
                mapaJugar.borrarMarcadoresGolpes();
            }
        }
        anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
        GolpeEnHoyo golpe = partido.getContextoPartido()
                .getJugadorPrincipal()
                .getGolpeEnHoyo();
        if (golpe !=null){
            imgLeftFair.setAlpha(0.3f);
            imgCenterFair.setAlpha(0.3f);
            imgRightFair.setAlpha(0.3f);
            tvPutts.setText(golpe.numGolpePuttHoyo(contextoPartido.getHoyoActual().getNumero())+"");
            if (golpe.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero()).size()>0){
                Golpe golpe1 = golpe.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero()).get(golpe.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero()).size()-1);

                // Same alignment rule as in mostarAnotarTee: the last non-deleted stroke's key
                // lights one fairway button, and any other key leaves all three at 0.3.
                if (golpe1.getAlign() !=null){
                    imgLeftFair.setAlpha(0.3f);
                    imgCenterFair.setAlpha(0.3f);
                    imgRightFair.setAlpha(0.3f);
                    switch (golpe1.getAlign()) {
                        case "ic_left_center":
                            //left
                            imgLeftFair.setAlpha(1f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                        case "ic_right_center":
                            //right
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(1f);
                            break;
                        case "ic_center":
                            //center
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(1f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                        default:
                            //not set
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                    }
                }
            }
        }
        // With group scoring on, every hole change uploads the player's results, so the group sees
        // the finished hole.
        boolean anotar = Preferencias.obtenerAnotacionesGrupo(getApplicationContext());
        if (anotar) {
            obtenerResultadoJugador();
        }

        // The editor list is rebuilt for the new hole, even when the editor panel is hidden.
        if (directStrokeEditor) {
            populateStrokeEditor(false, -1);
        } else {
            populateStrokeEditor(false, 0);
        }
    }

    /**
     * Mirror of aumentarHoyo for the previous hole, with the same steps in the same order: cancel
     * any automatic change, move the hole, score, markers, tee panel, putts and fairway, group
     * upload and editor list.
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
        GolpeEnHoyo golpe = partido.getContextoPartido()
                .getJugadorPrincipal()
                .getGolpeEnHoyo();
        if (golpe !=null){
            imgLeftFair.setAlpha(0.3f);
            imgCenterFair.setAlpha(0.3f);
            imgRightFair.setAlpha(0.3f);
            tvPutts.setText(golpe.numGolpePuttHoyo(contextoPartido.getHoyoActual().getNumero())+"");
            if (golpe.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero()).size()>0){
                Golpe golpe1 = golpe.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero()).get(golpe.obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoActual().getNumero()).size()-1);
                if (golpe1.getAlign() !=null){
                    imgLeftFair.setAlpha(0.3f);
                    imgCenterFair.setAlpha(0.3f);
                    imgRightFair.setAlpha(0.3f);
                    switch (golpe1.getAlign()) {
                        case "ic_left_center":
                            //left
                            imgLeftFair.setAlpha(1f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                        case "ic_right_center":
                            //right
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(1f);
                            break;
                        case "ic_center":
                            //center
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(1f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                        default:
                            //not set
                            imgLeftFair.setAlpha(0.3f);
                            imgCenterFair.setAlpha(0.3f);
                            imgRightFair.setAlpha(0.3f);
                            break;
                    }
                }
            }

        }
        boolean anotar = Preferencias.obtenerAnotacionesGrupo(getApplicationContext());
        if (anotar) {
            obtenerResultadoJugador();
        }

        if (directStrokeEditor) {
            populateStrokeEditor(false, -1);
        } else {
            populateStrokeEditor(false, 0);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (task != null)
            task.cancel();
        if (golfTrackerDevice != null)
            golfTrackerDevice.setLastTouchInterface(null);
        if (mapaJugarAll != null)
            mapaJugarAll.pararLocalizacion();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        Parcelable[] rawMessages = i.getParcelableArrayExtra(
                NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawMessages != null && rawMessages.length > 0) {
            readTextFromMessage((NdefMessage) rawMessages[0]);
        }
    }

    /**
     * With no match built and nothing started, it leaves without saving. Otherwise it uploads
     * group results and shows the exit dialog: the stroke editor variant when the screen was
     * opened straight in the editor and not from group results, and the normal one in all other
     * cases.
     */
    private void confirmarSalir() {
        if (contextoPartido == null && !isEmpezado) {
            innitIntent(false);
            return;
        }
        obtenerResultadoJugador();
        if (directStrokeEditor && !isFromGroupResult) {
            CustomDialogClassSE cdd = new CustomDialogClassSE(StatsAllMapActivity.this, contextoPartido, idPartido);
            cdd.show();

        } else {
            CustomDialogClass cdd = new CustomDialogClass(StatsAllMapActivity.this, contextoPartido, idPartido);
            cdd.show();
        }
    }

    @Override
    public void salirAync(boolean salvar) {
        innitIntent(salvar);
    }

    private void innitIntent(boolean salvar) {
        // Salimos
        if (Preferencias.isCompartirActivado(getApplicationContext()) && salvar) {
            // Si se han jugado suficientes hoyos enviamos el partido.
            Integer hoyosJugados = contextoPartido.getJugadorPrincipal().hoyosJugados();
            // The match is sent only when sharing is enabled, the caller asked to save, and the
            // main player has played more than Mikadi.NUMHOYOSJUGADORCOMPARTIR holes. For example,
            // with a threshold of 9, a player with 9 holes played sends nothing.
            if (hoyosJugados > Mikadi.NUMHOYOSJUGADORCOMPARTIR) {
                String id = Settings.Secure.getString(StatsAllMapActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                EnviarPartido enviarPartido = new EnviarPartido(partido, contextoPartido, id);
                enviarPartido.execute();
            }
        }
        // Stops the background location service and resets the GPS signal state, so the next
        // screen starts without a stale position.
        Intent gpsServiceIntent = new Intent(this, LocationMonitoringService.class);
        stopService(gpsServiceIntent);
        gpsLocation.resetSignalFromGps();
        Intent mIntent = new Intent(StatsAllMapActivity.this, MainActivity.class);
        // Stores the battery level in percent as the match's end level, next to the start level
        // saved in empezarPartido.
        BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        if (contextoPartido != null) {
            contextoPartido.setLevel_bat_end(batLevel);
        }
        salir(mIntent);
    }

    /**
     * Drops the match context and, only when the band is fully usable, its listener and reference.
     * It also cancels the timer before finishing and opening the next screen.
     */
    private void salir(Intent mIntent) {
        contextoPartido = null;
        if (hayPulsera()) {
            golfTrackerDevice.setLastTouchInterface(null);
            golfTrackerDevice = null;
        }
        if (task != null)
            task.cancel();
        finish();
        startActivity(mIntent);
    }

    /**
     * Needs estadoDispositivo, so innit assigns it before the first call. It stores whether a
     * network is connected and whether the GPS provider is enabled.
     */
    private void innitInternet() {
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        estadoDispositivo.setInternet(isNetworkAvailable());
        estadoDispositivo.setGps(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    /**
     * True only when there is an active network that reports itself connected; no active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds the fixed, ordered list of 62 points (indexes 0 to 61) that obtenerGolpesSimulados
     * replays one by one in simulated mode.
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
     * Ignores positions rejected by puedoActualizarPosicion, then routes the rest to the replay or
     * to the real position handler.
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
     * Simulated mode always accepts. A real position is accepted only when it is farther than the
     * preference limit in metres from locationActual, a context exists, and no band report is
     * being handled. For example, with a 5 m limit, a position 3 m away is dropped and
     * locationActual stays put, so small moves add up until one exceeds 5 m.
     */
    private boolean puedoActualizarPosicion(Location location) {
        boolean isSimulado = Preferencias.ObtenerSimulado(getApplicationContext());
        if (isSimulado) {
            return true;
        } else {
            if (locationActual.distanceTo(location) > Preferencias.obtenerLimiteActualizacionMetros(getApplicationContext())
                    && contextoPartido != null && !isTouch) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the new position in the activity and in the context. The suggested club is recomputed
     * only while cambioPalo is set, then the screen is refreshed. Without a course nothing is
     * refreshed.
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
     * Skips repeticionSimu updates between replayed points. With repeticionSimu 2, the first two
     * calls raise the counter to 1 and 2 and return, and the third takes the next point and resets
     * it to 0, so one point is used every three updates. When simulated strokes are on, each
     * replayed point also records a stroke.
     */
    private void posicionSimulada(Location location) {
        if (repeticionActual < repeticionSimu) {
            repeticionActual++;
            return;
        }
        locationActual = obtenerGolpesSimulados();
        repeticionActual = 0;

        contextoPartido.setLocationActual(locationActual);

        if (campoGolf != null) {
            if (cambioPalo) {
                contextoPartido.letraPaloSug();
                contextoPartido.numeroPaloSug();
            }
            if (isGolpesSimulados) {

                contextoPartido.anotarGolpe(contextoPartido.getIdPartido(), getApplicationContext());
            }
            completarDatos(false, false);
        }
    }

    /**
     * Returns the next replay point and moves the pointer on. Once past the end, the pointer is
     * clamped back to the last index before each read, so the last point repeats from then on.
     */
    private Location obtenerGolpesSimulados() {
        if (punteroLista >= listaSimulado.size()) {
            punteroLista = listaSimulado.size() - 1;
        }
        Coordenadas coordenadas = listaSimulado.get(punteroLista);
        Location location = new Location("");
        location.setLatitude(coordenadas.getLat());
        location.setLongitude(coordenadas.getLng());
        punteroLista++;
        return location;
    }

    /**
     * Does nothing unless Mikadi.puedoAnotarGrupo allows group scoring. Otherwise it uploads the
     * current results with the device ANDROID_ID through EnviarResultadosGrupo.
     */
    private void obtenerResultadoJugador() {
        boolean anotar = Mikadi.puedoAnotarGrupo(getApplicationContext());
        if (!anotar)
            return;

        String idUsuario = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        EnviarResultadosGrupo enviarResultadosGrupo = new EnviarResultadosGrupo(
                contextoPartido, partido, idUsuario, getApplicationContext());

        enviarResultadosGrupo.execute();
    }


    /**
     * Only the first record of the message is read. Its text is split on semicolons, and only when
     * the first field contains "bracelet.golf" is the whole text passed to anotarGolpeNfc and the
     * screen refreshed.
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
     * Reads an NFC Forum text record. The high bit of the status byte picks UTF-16, otherwise
     * UTF-8, and the masked status byte is taken as the language-code length; the text starts
     * after the status byte and that code. For example, a 2-byte language code puts the text at
     * offset 3. It returns null if the encoding is not supported.
     */
    public String getTextFromNdefRecord(NdefRecord ndefRecord) {
        String tagContent = null;
        try {
            byte[] payload = ndefRecord.getPayload();
            String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";
            int languageSize = payload[0] & 0063;
            tagContent = new String(payload, languageSize + 1,
                    payload.length - languageSize - 1, textEncoding);
        } catch (UnsupportedEncodingException e) {
            Log.e("getTextFromNdefRecord", e.getMessage(), e);
        }
        return tagContent;
    }

    /**
     * The band is set up first when a shared device exists, so its listener is in place before the
     * first timer pass. Then the device state is created and the clock and timer start.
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
     * Only checks that a shared band instance exists, not that it is currently connected;
     * pulseraConectada does that check before each write.
     */
    private boolean hayPulseraConectada() {

        if (SharedGolfTracker.INSTANCE.getGolfTrackerDevice() != null)
            return true;
        return false;
    }

    private boolean hayGrupoActivo() {

        return Preferencias.obtenerAnotacionesGrupo(getApplicationContext());
    }

    /**
     * Shows the group results panel and hides the hole, distance, stroke and club panels.
     */
    private void mostrarPantallaResultadosGrupo() {
        contenedorTituloJugar.setText(getString(R.string.pg_title_screen_grupo));
        contenedorResultadosGrupo.setVisibility(View.VISIBLE);
        contenedorPalos.setVisibility(View.GONE);
        contenedorGolpes.setVisibility(View.GONE);
        contendorDistancias.setVisibility(View.GONE);
        contenedorHoyo.setVisibility(View.GONE);
    }

    /**
     * Reverses mostrarPantallaResultadosGrupo and puts the play panels and top icons back. It runs
     * when the group error dialog is closed.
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
     * Does nothing while the group, tee or stroke editor panel is open, so a new GPS position does
     * not drag the user out of those screens. Otherwise it shows the play panels and icons and
     * hides the cover.
     */
    private void ocultarPortada() {
        if (contenedorResultadosGrupo.getVisibility() == View.VISIBLE
                || contenedorAnotarTee.getVisibility() == View.VISIBLE || contenedorStrokeEditor.getVisibility() == View.VISIBLE) {
            return;
        }
        if (hayGrupoActivo() && verResultadosGrupo.getVisibility() == View.GONE
                && contenedorGolpes.getVisibility() == View.GONE) {
            verResultadosGrupo.setVisibility(View.VISIBLE);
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
     * Shown while there is no GPS position yet: the cover and play panels are visible, and the map
     * icon and group icon are hidden.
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
     * Shows the device time in 24-hour form, for example 14:05.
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
     * Takes the last position known to the shared GpsLocation; it can be null when there is none.
     */
    private void innitGps() {
        locationActual = gpsLocation.getLocation();
    }

    /**
     * Reads the extras again and, for a multi-course round, builds one context per course. Each
     * one gets its start hole from the current position, the start battery level, a match created
     * with RED 4, the id at the same index of idPartidoList, and the stored strokes. idPartidoList
     * must therefore have at least as many entries as campoGolfList.
     */
    private void empezarPartido() {
        this.campoGolf = (CampoGolf) getIntent().getParcelableExtra("campoGolf");
        this.campoGolfList = getIntent().getParcelableArrayListExtra("campoGolfList");
        this.idPartido = getIntent().getLongExtra("idPartido", 0L);
        this.idPartidoList = getIntent().getStringArrayListExtra("idPartidoList");
        if (campoGolfList != null && campoGolfList.size() != 0) {
            contextoPartidoList = new ArrayList<>();
            for (int i = 0; i < campoGolfList.size(); i++) {
                CampoGolf campoGolf = campoGolfList.get(i);
                // A start hole that cannot be found from the position leaves 0. A failed recovery
                // then falls back through partidoNuevo, which treats 0 as hole 1.
                int hoyoInicio = 0;
                try {
                    hoyoInicio = campoGolf.obtenerHoyoInicio(locationActual);
                } catch (Exception e) {
                    Log.i(TAG, "empezarPartido: " + e.getMessage());
                }
                ContextoPartido contextoPartido = new ContextoPartido(hoyoInicio, 1, locationActual, campoGolf, getApplicationContext());
                BatteryManager bm = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
                int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                contextoPartido.setLevel_bat_start(batLevel);
                Integer RED = 4;
                Partido partido = contextoPartido.crearPartido(campoGolf, hoyoInicio, RED, getApplicationContext());
                contextoPartido.setIdPartido(Long.valueOf(idPartidoList.get(i)));
                partidoEnCurso(contextoPartido);

                // Hcp and par come from the first route's hole list at index hoyoJuego minus 1, so
                // hole 1 reads index 0.
                contextoPartido.setHcp(partido.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(contextoPartido.getHoyoJuego() - 1).getHcp());
                contextoPartido.setPar(partido.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(contextoPartido.getHoyoJuego() - 1).getPar());

                contextoPartido.letraPaloSug();
                contextoPartido.numeroPaloSug();

                contextoPartido.setLocationCambio(locationActual);

                contextoPartidoList.add(contextoPartido);
            }
        }

        try {
            hoyoInicio = campoGolf.obtenerHoyoInicio(locationActual);
        } catch (Exception e) {
            Log.i(TAG, "empezarPartido: " + e.getMessage());
        }
        // The main context is built the same way for campoGolf; it is the one that every button,
        // the tee panel and the band read.
        this.contextoPartido = new ContextoPartido(hoyoInicio, 1, locationActual, campoGolf, getApplicationContext());
        BatteryManager bm = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        contextoPartido.setLevel_bat_start(batLevel);
        Integer RED = 4;
        this.partido = contextoPartido.crearPartido(campoGolf, hoyoInicio, RED, getApplicationContext());

        anotarTee = new AnotarTee(this, getApplicationContext(), contextoPartido, this);
        anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());

        // An id of 0 starts a new match at the start hole. Any other id reloads the stored match,
        // then shows its score and the tee players.
        if (idPartido == 0)
            partidoNuevo();
        else {
            partidoEnCurso();
            actualizarScore();
            anotarTee.mostrarJugadores();
        }

        contextoPartido.setHcp(partido.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(contextoPartido.getHoyoJuego() - 1).getHcp());
        contextoPartido.setPar(partido.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(contextoPartido.getHoyoJuego() - 1).getPar());

        contextoPartido.letraPaloSug();
        contextoPartido.numeroPaloSug();

        contextoPartido.setLocationCambio(locationActual);

        // The auto hole tracker is created only when the preference is on; comprobarCambioHoyo
        // creates it later if the preference is turned on during play.
        if (Preferencias.obtenerCambioHoyoBool(getApplicationContext())) {
            initCambioAutoHoyo();
        }

        completarPantallaMovil();

        // Opened straight in the editor: the list is filled for the game hole, reversed because
        // pos is 0, and the play panels and top icons are hidden.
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
     * Seeds the tracker with the current distance to the middle of the green.
     */
    private void initCambioAutoHoyo() {
        cambioHoyoAuto = new CambioHoyoAuto(contextoPartido.obtenerMG());
    }

    /**
     * A JSON failure while reloading starts a fresh match at the start hole. Any other exception
     * is only printed, so the context keeps whatever was loaded.
     */
    private void partidoEnCurso() {
        try {
            contextoPartido.setIdPartido(idPartido);
            contextoPartido.recuperarPartido();
        } catch (JSONException e) {
            e.printStackTrace();
            partidoNuevo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void partidoEnCurso(ContextoPartido contextoPartido) {
        try {
            contextoPartido.recuperarPartido();
        } catch (JSONException e) {
            e.printStackTrace();
            partidoNuevo(contextoPartido);
        }
    }

    /**
     * hoyoInicio 0 means the start hole could not be worked out, so play starts on hole 1. The
     * true flag is passed on to setHoyoJuego.
     */
    private void partidoNuevo() {
        if (hoyoInicio != 0) {
            contextoPartido.setHoyoJuego(hoyoInicio, true);
        } else {
            contextoPartido.setHoyoJuego(1, true);
        }
    }

    private void partidoNuevo(ContextoPartido contextoPartido) {
        if (hoyoInicio != 0) {
            contextoPartido.setHoyoJuego(hoyoInicio, true);
        } else {
            contextoPartido.setHoyoJuego(1, true);
        }
    }

    /**
     * Shows the course name and runs the first full refresh, which also sets isEmpezado.
     */
    private void completarPantallaMovil() {
        String nombre;
        nombre = partido.getCampoGolf().getNombre();
        if (nombre.length() >= 30) {
            nombre.substring(0, 30);
        }
        tv_nombreCampo.setText(nombre);

        completarDatos(true, true);
    }

    /**
     * Usable only when the band is enabled in the settings, a device is held, its listener is
     * started, and no write is in progress; every check is logged first.
     */
    private boolean hayPulsera() {
        makeDebug.debug("jugar", "PUL-E007", "isActivada: " + InfoPulsera.isActivada(getApplicationContext()) + " golfTrackerDevice: " + golfTrackerDevice +
                " isPulseraIniciada: " + isPulseraIniciada + " isEscribiendo " + isEscribiendo, true);
        boolean hayPulsera = InfoPulsera.isActivada(getApplicationContext()) && golfTrackerDevice != null
                && isPulseraIniciada && !isEscribiendo;
        return hayPulsera;
    }

    /**
     * Central refresh. With auto change on, comprobarCambioHoyo runs first and may advance the
     * hole, so every value read after it belongs to the new hole. Distances pass through
     * EscribirDistancia in the user's unit, and distanceTo measures from the position of the last
     * hole or stroke change to the current position. The club letter must be non-empty because its
     * first character is taken.
     */
    private void completarDatos(Boolean iniciandoPartido, Boolean vibar) {
        if (Preferencias.obtenerCambioHoyoBool(getApplicationContext())) {
            comprobarCambioHoyo();
        }
        int numHoyo = contextoPartido.getHoyoJuego();
        int par = contextoPartido.getPar();
        int numGolpes = contextoPartido.getNumGolpes();
        Context context = getApplicationContext();
        float eg = EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerEG(), context);
        float mg = EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerMG(), context);
        float fg = EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerFG(), context);
        float distanceTo = EscribirDistancia.devolverDistanciaInt(contextoPartido.getLocationCambio().distanceTo(locationActual), context);
        String letraPalo = contextoPartido.getLetraPalo();
        char lastShotStrokeLetter = letraPalo.charAt(0);
        String lastShotStrokeNumber = contextoPartido.getNumeroPalo();
        lastShotStrokeNumber = contextoPartido.getNumeroPalo();
        int hcp = contextoPartido.getHcp();

        // Both context strings get their club fields from generarCampoG, so when nothing has
        // changed stringContexto equals the text saved after the last band write, and
        // hayCambioContexto skips the push.
        stringContexto = generarContextoString(numHoyo, par, Math.round(fg), Math.round(mg),
                Math.round(eg), numGolpes, Math.round(distanceTo),
                lastShotStrokeLetter, lastShotStrokeNumber);

        tv_hoyoActual.setText(String.valueOf(numHoyo));
        tv_parActual.setText(String.valueOf(par));
        tv_distanciaEG.setText(EscribirDistancia.devolverDistancia(contextoPartido.obtenerEG(), getApplicationContext()));
        tv_distanciaMG.setText(EscribirDistancia.devolverDistancia(contextoPartido.obtenerMG(), getApplicationContext()));
        tv_distanciaFG.setText(EscribirDistancia.devolverDistancia(contextoPartido.obtenerFG(), getApplicationContext()));
        tv_distanceTo.setText(EscribirDistancia.devolverDistanciaLetra1Cat(contextoPartido.getLocationCambio().distanceTo(locationActual), getApplicationContext()));
        tv_mapaEG.setText(EscribirDistancia.devolverDistancia(contextoPartido.obtenerEG(), getApplicationContext()));
        tv_mapaMG.setText(EscribirDistancia.devolverDistancia(contextoPartido.obtenerMG(), getApplicationContext()));
        tv_mapaFG.setText(EscribirDistancia.devolverDistancia(contextoPartido.obtenerFG(), getApplicationContext()));
        tv_numGolpe.setText(String.valueOf(numGolpes));
        tv_letraPalo.setText(letraPalo + lastShotStrokeNumber);
        tv_hcpActual.setText(String.valueOf(hcp));
        tv_textoBotonesMapaHoyo.setText("H" + String.valueOf(numHoyo));
        tv_textoBotonesMapaPar.setText(String.valueOf(par));
        tv_textoBotonesMapaHcp.setText(String.valueOf(hcp));

        mapa_golpesHoyo.setText(String.valueOf(numGolpes));

        // The "points" label shows how many holes the main player has played.
        Integer hoyosAnotados = contextoPartido.getJugadorPrincipal().hoyosJugados();
        tv_puntosPartidos.setText(String.valueOf(hoyosAnotados));

        contador_cambioPantalla++;
        isEmpezado = true;
        Log.e("PingHere",String.valueOf(true));
        // The multi-course map marks the current hole's start and updates its distance box with
        // the new position.
        if (mapaJugar != null) {
            mapaJugar.actualizarMarcadoreComienzo();
            mapaJugar.completarCuadroDistancias(locationActual, mapaDistanciaRecorrida);
        }
    }

    /**
     * Caches the score in the score field, which generarCampoG reads in score mode, and shows it
     * as signed text on the data panel and the map.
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
     * The club fields take the two characters from generarCampoG, not the letter and number passed
     * in, so this text matches the one built after a band write.
     */
    private String generarContextoString(int numHoyo, int par, int fg, int mg, int eg, int numGolpes, int dAnterior, char letraPalo, String numeroPalo) {
        String campoG = generarCampoG();
        String mikadiPuls = "ContextoPartido{" +
                "hoyoJuego=" + numHoyo +
                ", par=" + par +
                ", numGolpes=" + numGolpes +
                ", distanciaEG=" +  eg +
                ", distanciaMG=" +  mg +
                ", distanciaFG=" +  fg +
                ", distanciaAnterior=" + dAnterior +
                ", letraPalo='" + campoG.charAt(0) + '\'' +
                ", numeroPalo='" + campoG.charAt(1) + '\'' +
                '}';
        return mikadiPuls;
    }

    /**
     * Built only after a successful write, from exactly the values sent, and stored as
     * stringContextoPulsera.
     */
    private String generarContextoStringPulsera(int numHoyo, int par, int fg, int mg, int eg, int numGolpes, int dAnterior, char letraPalo, String numeroPalo) {
        String mikadiPuls = "ContextoPartido{" +
                "hoyoJuego=" + numHoyo +
                ", par=" + par +
                ", numGolpes=" + numGolpes +
                ", distanciaEG=" + eg +
                ", distanciaMG=" + mg +
                ", distanciaFG=" + fg +
                ", distanciaAnterior=" + dAnterior +
                ", letraPalo='" + letraPalo + '\'' +
                ", numeroPalo='" + numeroPalo + '\'' +
                '}';
        return mikadiPuls;
    }

    /**
     * Works in two phases: estoyGreen must first report that the player is on the green, and then
     * estoySaliendoGreen must report that they are leaving it. Only then does the hole advance,
     * the next push vibrate, and the tracker reset. It returns true only when the hole changed,
     * and the middle-green distance is updated on every call.
     */
    private Boolean comprobarCambioHoyo() {
        if (cambioHoyoAuto == null) {
            initCambioAutoHoyo();
        }
        cambioHoyoAuto.setDistanciaMitadGreen(contextoPartido.obtenerMG());
        if (!cambioHoyoAuto.estoyGreen()) {
            makeDebug.debug("jugar", "CAMBIOHOYO-001", "ESTOY EN GREEN: " + cambioHoyoAuto.getEstoyGreen() + " DISTANCIA EG: " + cambioHoyoAuto.getDistanciaMitadGreen(), true);
            return false;
        } else {
            //estoy en Green
            cambioHoyoAuto.setCambiarHoyo(false);
            makeDebug.debug("jugar", "CAMBIOHOYO-001", "ESTOY EN GREEN: " + cambioHoyoAuto.getEstoyGreen(), true);
            if (!cambioHoyoAuto.estoySaliendoGreen()) {
                makeDebug.debug("jugar", "CAMBIOHOYO-001", "ESTOY SALIENDO DE GREEN: " + cambioHoyoAuto.getCambiarHoyo(), true);
                return false;
            } else {
                //estoy saliendo de Green
                makeDebug.debug("jugar", "CAMBIOHOYO-001", "ESTOY SALIENDO DE GREEN: " + cambioHoyoAuto.getCambiarHoyo(), true);
                cambioHoyoAuto.setCambiarHoyo(true);
                aumentarHoyo();
                vibrarCola = true;
                cancelarCambioHoyo();
                return true;
            }

        }

    }

    /**
     * Resets the green state and distance baseline for a new hole, and marks the change as done
     * when the player was already leaving the green. Without a tracker it returns at once.
     */
    private void cancelarCambioHoyo() {

        if (cambioHoyoAuto == null)
            return;
        if (cambioHoyoAuto.estoySaliendoGreen())
            cambioHoyoAuto.setCambiarHoyo(true);
        cambioHoyoAuto.setEstoyGreen(false);
        cambioHoyoAuto.setDistanciaMitadGreen(contextoPartido.obtenerMG());
    }

    /**
     * Uses the shared band, builds InfoPulsera from its Bluetooth name and address, and switches
     * it to golf mode, which registers the report listener once the switch succeeds.
     */
    private void innitPulsera() {
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
        infoPulsera = new InfoPulsera(golfTrackerDevice.getBtdevice().getName(), golfTrackerDevice.getBtdevice().getAddress());
        cambiarModo();
    }

    /**
     * Used after a reconnect: the new device becomes the shared one, and the report listener is
     * registered straight away without changing the mode again.
     */
    public void innitPulsera(GolfTrackerDevice gtd) {
        SharedGolfTracker.INSTANCE.setGolfTrackerDevice(gtd);
        reconectado = false;
        makeDebug.debug("Jugar", "PUL-E006", "La pulsera vuelve a estar conectada", false);
        golfTrackerDevice = gtd;
        infoPulsera = new InfoPulsera(gtd.getBtdevice().getName(), golfTrackerDevice.getBtdevice().getAddress());
        innitLastTouch();
    }

    /**
     * Runs the clock, GPS and band checks once on the calling thread and only logs any exception.
     * It then schedules task at the band refresh period and keeps it so onDestroy and salir can
     * cancel it.
     */
    private void comenzarTemporizador() {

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
     * Without a usable band, each call counts up and returns until the count reaches 50. The next
     * call resets it and tries anyway, so with no band only about one call in 51 goes on. With a
     * usable band every call goes on, and it marks a write in progress before checking.
     */
    private void comprobarPulsera() {

        if (!hayPulsera()) {
            if (this.contadoisEscribiendo < 50) {
                this.contadoisEscribiendo++;
                return;
            }
        }
        this.contadoisEscribiendo = 0;
        isEscribiendo = true;
        comprobarSiCambio();
    }

    /**
     * With a GPS position the cover is hidden and the match and map are built from it; once a
     * match has started, the position also goes to continuarPartido. Without a position the cover
     * is shown.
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
        }
    }

    /**
     * The position must be read before empezarPartido, which computes the start hole from it. The
     * multi-course map is chosen whenever a course list was passed in.
     */
    private void innitDispositivos() {
        innitGps();
        empezarPartido();
        if (campoGolfList != null) {
            innitMapaAll();
        } else {
            innitMapa();
        }

    }

    /**
     * Three gates in order: writing allowed, band connected, context changed. A blocked write or
     * an unchanged context clears isEscribiendo at once. A disconnected band leaves it set until
     * the reconnect callback clears it.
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
     * A missing local context means there is nothing to send. A missing band context or a
     * different one means a push is needed, and a pending band press forces one push and is
     * consumed here.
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
     * Puts the band back into sport mode. On success it swaps in a listener that ignores reports,
     * and a failure is left without action.
     */
    public void salirPulsera(GolfTrackerDevice gtd) {
        SharedGolfTracker.INSTANCE.setGolfTrackerDevice(gtd);
        golfTrackerDevice = gtd;
        gtd.setDeviceMode(DeviceMode.SportMode, new OnSuccessListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLastTouch();
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Switches the band to golf mode and registers the report listener on success. On failure it
     * goes back to innitPulsera, which calls this method again, so the switch is retried until it
     * succeeds.
     */
    private void cambiarModo() {
        Log.i("conectarMac", "cambiarModo()");
        golfTrackerDevice.setDeviceMode(DeviceMode.GolfMode, new OnSuccessListener() {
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
            public void onFailure(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("conectarMac", "errro modo: " + message);
                        innitPulsera();
                    }
                });

            }
        });
    }

    /**
     * Replaces the report listener with one that does nothing, so later band presses are ignored.
     */
    private void closeLastTouch() {
        golfTrackerDevice.setLastTouchInterface(new OnLastTouchReportSuccess() {
            @Override
            public void successLastTouchReport(ReportModel model) {
                StatsAllMapActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Reports are handled on the UI thread and dropped when the model is null, the band is gone,
     * or the match has not started yet.
     */
    private void innitLastTouch() {
        isPulseraIniciada = true;
        Log.i("qwerty", "innitLastTouch: " + isPulseraIniciada);
        golfTrackerDevice.setLastTouchInterface(new OnLastTouchReportSuccess() {
            @Override
            public void successLastTouchReport(ReportModel model) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (model == null) {
                            return;
                        }
                        if (golfTrackerDevice == null) {
                            return;
                        }
                        if (!isEmpezado) {
                            return;
                        }
                        ejecutarInstruccionPulsera(model);

                    }
                });
            }
        });
    }

    /**
     * isTouch lets only one report through until the write callback clears it. "A" moves the hole,
     * "F" adds or deletes a stroke, and "H" changes the club, except in score mode, where the
     * report is dropped. Deleting a stroke clears isTouch at once, since it is not waited on. The
     * screen refresh runs after the preference delay, with vibration requested for the push it
     * causes.
     */
    private void ejecutarInstruccionPulsera(ReportModel reportModel) {
        if (isTouch)
            return;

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
                    anotarGolpePulsera();
                }
                if (reportModel.getAction() == Action.Decrease) {
                    isTouch = false;
                    cambioPalo = true;
                    contextoPartido.borrarGolpe(getApplicationContext());
                }
                break;
            case "H":
                if (reportModel.getAction() == Action.Increase) {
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

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                vibrarCola = true;
                completarDatos(false, true);
                anotarTee.actualizarGolpes(contextoPartido.getHoyoJuego());
            }
        }, Preferencias.obtenerTiempoDelayTempoPulsera(getApplicationContext()));
    }

    /**
     * Vibrates the phone for the stored duration, only when phone vibration is enabled in the
     * settings.
     */
    private void movilVibrar() {
        if (Preferencias.obtenerMovilVibracion(getApplicationContext())) {
            Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(Preferencias.tiempoMovilVibrar(getApplicationContext()));
        }
    }

    /**
     * Computes the same values as completarDatos, with the club fields from generarCampoG, and
     * pushes them to the band. On success the sent values become stringContextoPulsera, so they
     * are not resent. On failure it is left unchanged, so the next check retries. Both outcomes
     * clear isEscribiendo and isTouch, but vibrarCola is cleared only on success.
     */
    private void completarDatosPulsera(final Boolean vibrar) {
        String letraPalo = contextoPartido.getLetraPalo();
        int numHoyo = contextoPartido.getHoyoJuego();
        int par = contextoPartido.getPar();
        int fg = Math.round(EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerFG(), getApplicationContext()));
        int mg = Math.round(EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerMG(), getApplicationContext()));
        int eg = Math.round(EscribirDistancia.devolverDistanciaInt(contextoPartido.obtenerEG(), getApplicationContext()));
        int numGolpes = contextoPartido.getNumGolpes();
        int dAnterior = EscribirDistancia.devolverDistanciaInt(contextoPartido.getLocationCambio().distanceTo(locationActual), getApplicationContext());
        String campoG = generarCampoG();
        char lastShotStrokeLetter = campoG.charAt(0);
        String lastShotStrokeNumber = String.valueOf(campoG.charAt(1));

        vibration = comprobarVibracion(vibrar);

        final int holeNumber = numHoyo;
        final int par1 = par;
        final int greenEdgeDistance = fg;
        final int greenCenterDistance = mg;
        final int greenBackDistance = eg;
        final int shotCouterValue = numGolpes;
        final int lastShotDistance = dAnterior;

        if (golfTrackerDevice != null) {
            pulseraCatatonica = true;
            golfTrackerDevice.setGolfDataPushup(holeNumber, par1, greenEdgeDistance, greenCenterDistance, greenBackDistance, shotCouterValue,
                    lastShotDistance, lastShotStrokeLetter, lastShotStrokeNumber, vibration, new OnSuccessListener() {
                        @Override
                        public void onSuccess(boolean isSuccess) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isEscribiendo = false;

                                    if (isSuccess) {
                                        pulseraCatatonica = false;
                                        stringContextoPulsera = generarContextoStringPulsera(holeNumber, par1, greenEdgeDistance, greenCenterDistance, greenBackDistance, shotCouterValue, lastShotDistance, lastShotStrokeLetter, lastShotStrokeNumber);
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
                        public void onFailure(int code, String message) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pulseraCatatonica = false;
                                    isEscribiendo = false;
                                    makeDebug.debug("jugar", "PUL-E002", "Error escribir:" + code + " " + message + " ¿De donde viene el error?" + puedoEscribir(), true);
                                    if (isTouch) {
                                        isTouch = false;
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Builds the two characters for the band's club slot. In score mode (preference 1) the score
     * is shown instead: 5 becomes "05", 12 becomes "12" and -3 becomes "-3". Otherwise it is the
     * first character of the club letter followed by the whole club number text. The score is
     * computed on demand when none is cached.
     */
    private String generarCampoG() {
        char firstLetter;
        String secondLetter;
        if (Preferencias.obtenerMostrarPulsera(getApplicationContext()) == 1) {
            if (score == null) {
                score = contextoPartido.calcularScore();
            }
            String scoreString = String.valueOf(score);
            if (scoreString != null) {
                if (scoreString.length() > 1) {
                    if (scoreString.contains("+")) {
                        if (scoreString.length() > 2) {
                            //el "+" ocupa un carácter
                            firstLetter = scoreString.charAt(1);
                            secondLetter = String.valueOf(scoreString.charAt(2));
                        } else {
                            firstLetter = "0".charAt(0);
                            secondLetter = String.valueOf(scoreString.charAt(1));
                        }
                    } else {
                        if (scoreString.contains("-") && scoreString.length() >= 3) {
                            firstLetter = scoreString.charAt(0);
                            secondLetter = String.valueOf(scoreString.charAt(0));
                        } else {
                            firstLetter = scoreString.charAt(0);
                            secondLetter = String.valueOf(scoreString.charAt(1));
                        }
                    }
                } else {
                    firstLetter = "0".charAt(0);
                    secondLetter = String.valueOf(scoreString.charAt(0));
                    Log.i("conexionPULSERA", "generarContextoString: ");
                }
            } else {
                firstLetter = "0".charAt(0);
                secondLetter = String.valueOf("0".charAt(0));
            }
        } else {
            String letraPalo = contextoPartido.getLetraPalo();
            char lastShotStrokeLetter = letraPalo.charAt(0);
            String lastShotStrokeNumber = contextoPartido.getNumeroPalo();
            firstLetter = lastShotStrokeLetter;
            secondLetter = lastShotStrokeNumber;
        }
        return firstLetter + "" + secondLetter;
    }

    /**
     * Maps the flag to the band's vibration setting; it expects a non-null value.
     */
    private Vibration comprobarVibracion(Boolean vibrar) {
        Vibration vibracion;
        if (vibrar) {
            vibracion = Vibration.VibrateOn;
        } else {
            vibracion = Vibration.VibrateOff;
        }
        return vibracion;
    }

    /**
     * A held but disconnected band starts a reconnect and returns false; a missing band returns
     * false with nothing to reconnect.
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
     * Writing needs the band not locked, no reconnect in flight, and a shared device. When
     * refused, the debug log also records the GPS state, hole and stroke count.
     */
    private boolean puedoEscribir() {

        boolean puedoEsciribir = !pulseraBloqueada && !reconectado && SharedGolfTracker.INSTANCE.getGolfTrackerDevice() != null;
        Log.i("pulseraConectada", "puedoEscribir(): " + puedoEsciribir);
        if (puedoEsciribir) {
            makeDebug.debug("Jugar", "PUL-E003", "¿puedoEscribir? " + puedoEsciribir, true);
        } else {
            String mensaje = "NO PUEDO ESCRIBIR: !pulseraBloqueada = " + !pulseraBloqueada +
                    ", !reconectado = " + !reconectado + ", estadoDispositivo.getGps() = " + estadoDispositivo.getGps() +
                    ", SharedGolfTracker.INSTANCE.getGolfTrackerDevice() != null = "
                    + (SharedGolfTracker.INSTANCE.getGolfTrackerDevice() != null) +
                    ", NUM HOYO: " + contextoPartido.getHoyoJuego() +
                    ", GOLPE: " + contextoPartido.getNumGolpes();
            makeDebug.debug("Jugar", "PUL-E003", mensaje, true);
        }
        return puedoEsciribir;
    }

    /**
     * Starts a reconnect only when none is in flight, so repeated timer passes cannot stack
     * connections.
     */
    private void reconectarPulsera() {

        String deviceMac = infoPulsera.getMacPulsera();
        if (!reconectado)
            conectarMac(deviceMac);
    }

    /**
     * Manager for the current reconnect attempt; a new one is created for each attempt.
     */
    private GolfTrackerManager golfTrackerManager;

    /**
     * reconectado stays true until a callback arrives. Success resets the flags and goes through
     * innitPulsera to register the listener on the new device. Failure only clears the flags, so
     * the next timer pass can try again.
     */
    private void conectarMac(String deviceMac) {
        reconectado = true;
        golfTrackerManager = new GolfTrackerManager(getApplicationContext());
        golfTrackerManager.connect(deviceMac, new OnConnectSuccessListener() {
            @Override
            public void onSuccess(GolfTrackerDevice newGolfTrackerDevice) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("pulseraConectada", "La pulsera se ha RECONECTADO");
                        contador_pulseraConectada++;
                        isEscribiendo = false;
                        reconectado = false;
                        pulseraCatatonica = false;
                        innitPulsera(newGolfTrackerDevice);
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int code, String message) {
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
     * Records a stroke of the main player for the current match id and refreshes the screen at
     * once.
     */
    private void anotarGolpe() {
        contextoPartido.anotarGolpe(contextoPartido.getIdPartido(), getApplicationContext());
        completarDatos(false, true);
    }

    /**
     * Same as anotarGolpe without the refresh, because ejecutarInstruccionPulsera refreshes after
     * its delay.
     */
    private void anotarGolpePulsera() {
        contextoPartido.anotarGolpe(contextoPartido.getIdPartido(), getApplicationContext());
    }


    /**
     * The layout must contain a SupportMapFragment with id newMap; the map is delivered later to
     * onMapReady.
     */
    private void syncMap() {
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.newMap);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;

        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        if (locationActual != null && contextoPartidoList != null) {
            innitMapaAll();
        } else if (locationActual != null && contextoPartido != null)
            innitMapa();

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
                // A marker without a tag becomes the text "null" and matches no case. Dragging an
                // EG, MG or FG marker stores its new place for the club, the first route and the
                // game hole, while the arrow marker moves the placed point.
                String tipo = String.valueOf(marker.getTag());
                switch (tipo) {
                    case "EG":
                    case "MG":
                    case "FG":
                        mapaJugar.actualizarInfoMarcador(marker, tipo, campoGolf.getId_club(), campoGolf.getGolf_recorridos().get(0).getId_recorrido(), contextoPartido.getHoyoJuego());
                        break;
                    case "marcadorFlecha":
                        mapaJugar.ponerPuntoMapa(marker.getPosition());
                        break;
                }
            }
        });
    }

    /**
     * Builds the single-course map helper, attaches the six distance labels, draws the course and
     * stroke markers, and fills the distance box.
     */
    private void innitMapa() {
        mapaJugarAll = new JugarMapa(getApplicationContext(), mMap, this, contextoPartido);
        mapaJugarAll.addTextView(tv_distanciaEG, tv_distanciaMG, tv_distanciaFG, tv_mapaEG, tv_mapaMG, tv_mapaFG);
        mapaJugarAll.generarMarcadores();
        mapaJugarAll.completarCuadroDistancias(locationActual, mapaDistanciaRecorrida);
        mapaJugarAll.generarMarcadoresGolpes();
    }

    /**
     * Same setup for the multi-course helper, which gets the context list and the main context.
     */
    private void innitMapaAll() {
        mapaJugar = new JugarAllMapa(getApplicationContext(), mMap, this, contextoPartidoList, contextoPartido);
        mapaJugar.addTextView(tv_distanciaEG, tv_distanciaMG, tv_distanciaFG, tv_mapaEG, tv_mapaMG, tv_mapaFG);
        mapaJugar.generarMarcadores();
        mapaJugar.completarCuadroDistancias(locationActual, mapaDistanciaRecorrida);
        mapaJugar.generarMarcadoresGolpes();

    }

    @Override
    public void processFinishErrorObtenerGrupo(String error) {
        List<ResultadosIndGrupo> listaAnotados = obtenerAnotadosTee(true);
        RespuestaObtenerGrupo datos = new RespuestaObtenerGrupo(getString(R.string.pg_anotar_tee_titulo));
        for (ResultadosIndGrupo resultadosIndGrupo : listaAnotados) {
            resultadosIndGrupo.setAnotadoTee();
            datos.getListaResultados().add(resultadosIndGrupo);
        }

        getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_container, new MainFragment(contextoPartido.getCampoGolf(), datos, this.getApplicationContext()),
                        MainFragment.class.getSimpleName()).commit();
    }

    @Override
    public void processFinishObtenerGrupo(RespuestaObtenerGrupo resultado) {
        List<ResultadosIndGrupo> listaAnotados = obtenerAnotadosTee(false);
        for (ResultadosIndGrupo resultado1 : listaAnotados) {
            if (resultado1.getHoyosAnotados() > 0) {
                resultado1.setAnotadoTee();
                resultado.getListaResultados().add(resultado1);
            }
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_container, new MainFragment(contextoPartido.getCampoGolf(), resultado, this.getApplicationContext()),
                        MainFragment.class.getSimpleName()).commit();
        Log.i(TAG, "processFinishObtenerGrupo: ");
    }

    /**
     * Turns each player from the tee panel into a result row; the flag is passed on to
     * obtenerJugadores to choose the player set.
     */
    private List<ResultadosIndGrupo> obtenerAnotadosTee(boolean noGrupo) {

        List<ResultadosIndGrupo> listaResultadosIndGrupos = new ArrayList<>();
        ResultadosIndGrupo resultadosIndGrupo;
        List<Jugador> listaJugadores = anotarTee.obtenerJugadores(noGrupo);
        for (Jugador jugador : listaJugadores) {
            resultadosIndGrupo = obtenerResultados(jugador);
            listaResultadosIndGrupos.add(resultadosIndGrupo);
        }
        return listaResultadosIndGrupos;
    }

    /**
     * Builds one result row with position 0, the score text, holes played and per-hole stroke
     * counts for holes 1 to 18. A null handicap becomes the text "null".
     */
    private ResultadosIndGrupo obtenerResultados(Jugador jugador) {
        String nombre = jugador.getNombre();
        String apellido = jugador.getApellido();
        Double hcp = jugador.getHandicap();
        Integer posicion = 0;
        Integer totalGolpes = jugador.getNumTotalGolpes();
        String score = contextoPartido.calcularScore(jugador);
        Integer hoyosJugados = jugador.getGolpeEnHoyo().hoyosJugados();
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
        ResultadosIndGrupo resultadosIndGrupo =
                new ResultadosIndGrupo(nombre, apellido, String.valueOf(hcp), posicion, score,
                        hoyosJugados, hoyo1, hoyo2, hoyo3, hoyo4, hoyo5, hoyo6, hoyo7, hoyo8,
                        hoyo9, hoyo10, hoyo11, hoyo12, hoyo13,
                        hoyo14, hoyo15, hoyo16, hoyo17, hoyo18, totalGolpes);
        return resultadosIndGrupo;
    }

    /**
     * Shows an error naming the stored group; closing it also leaves the group results panel.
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
     * Asks where to insert a new stroke, prefilled with size plus 1, which means append. A value
     * from 1 to size plus 1 inserts a stroke at index size+1-value: with 3 strokes, 4 gives index
     * 0 and 1 gives index 3. With no strokes no dialog opens, and a stroke is recorded directly
     * instead.
     */
    public void showAddGolpeDialog(ArrayList<Golpe> golpes) {
        int golpeSize = golpes.size();
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        CustomDialogAddRowBinding dlgBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_dialog_add_row, null, false);
        dialogBuilder.setView(dlgBinding.getRoot());
        dialogBuilder.create();

        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        if (dialog.getWindow() != null) {
            // The window background is made fully transparent, so only the layout's own shape
            // shows.
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        dlgBinding.jugarScreenImgBack.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Keeps newGolpe in step while typing; text that does not parse leaves the last value.
        dlgBinding.etPosition.addTextChangedListener(new TextWatcher() {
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

        dlgBinding.btnCancelar.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dlgBinding.btnAceptar.setOnClickListener(v -> {
            if (!dlgBinding.etPosition.getText().toString().isEmpty()) {
                int newValue = Integer.parseInt(dlgBinding.etPosition.getText().toString());
                newGolpe = newValue;
                if (newValue != 0 && golpeSize > 0) {
                    if (newValue <= golpeSize + 1) {
                        // The hole comes from the context's current hole, then from the course's
                        // first route at index hoyoJuego minus 1, then from the match. With a
                        // hole, the new stroke gets that hole's "CO" location as its coordinates.
                        Hoyos hoyos = contextoPartido.getHoyoActual();
                        Integer hoyoNumero = null;
                        if (contextoPartido.getHoyoJuego() != null) {
                            hoyoNumero = contextoPartido.getHoyoJuego();
                            if (hoyos == null) {
                                hoyos = contextoPartido.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(contextoPartido.getHoyoJuego() - 1);
                            }
                        }
                        if (hoyos == null)
                            hoyos = partido.getContextoPartido().getHoyoActual();
                        if (hoyos != null) {
                            String paloString = "DR";
                            BolsaPalos drivers = anotarTee.obtenerJugadores(true)
                                    .get(0)
                                    .getBolsaPalos();
                            Palo palo = drivers.getPaloLetraNumero(paloString);
                            Golpe golpe = new Golpe();
                            golpe.setHoyo(hoyos.getNumero());
                            golpe.setCoordenadas(new Coordenadas(hoyos.getLocalizacionPorTipo("CO").getLatitud(),
                                    hoyos.getLocalizacionPorTipo("CO").getLongitud()));
                            anotarTee.obtenerJugadores(true)
                                    .get(0)
                                    .getGolpeEnHoyo()
                                    .add(golpeSize + 1 - newGolpe, golpe);
                            if (directStrokeEditor) {
                                populateStrokeEditor(false, -1);
                            } else {
                                populateStrokeEditor(false, 0);
                            }
                        } else if (hoyoNumero != null) {
                            String paloString = "DR";
                            BolsaPalos drivers = anotarTee.obtenerJugadores(true)
                                    .get(0)
                                    .getBolsaPalos();
                            Palo palo = drivers.getPaloLetraNumero(paloString);
                            Golpe golpe = new Golpe();
                            golpe.setHoyo(hoyoNumero);
                            anotarTee.obtenerJugadores(true)
                                    .get(0)
                                    .getGolpeEnHoyo()
                                    .add(golpeSize + 1 - newGolpe, golpe);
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
                Toast.makeText(jugar, "Please enter at least 1 digit", Toast.LENGTH_SHORT).show();
            }
        });

        if (golpeSize > 0) {
            dlgBinding.etPosition.setText(String.valueOf(golpeSize + 1));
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
     * Shows the club picker titled by stroke position, for example pos 0 gives "1 -". The current
     * club is lit when letter plus number equals a button's text. Buttons are only wired when the
     * stroke already has a club, and Accept only changes the club when one was picked, then
     * redraws that row.
     */
    public void showGolfClubDialog(int pos, Golpe g) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        CustomDialogGolfClubBinding dlgBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_dialog_golf_club, null, false);
        dialogBuilder.setView(dlgBinding.getRoot());
        dialogBuilder.create();

        String title = pos + 1 + " -" + getResources().getString(R.string.strGolfClub) + ": ";
        newPalo = "";
        dlgBinding.tvTitle.setText(title);

        if (g.getPalo() != null) {
            String selectedClub = "";
            if (g.getPalo().getLetra() != null && g.getPalo().getNumero() != null) {
                selectedClub = g.getPalo().getLetra() + g.getPalo().getNumero();
            }

            ArrayList<TextView> listTv = new ArrayList<>();
            listTv.add(dlgBinding.tvDr);
            listTv.add(dlgBinding.tvW3);
            listTv.add(dlgBinding.tvW5);
            listTv.add(dlgBinding.tvW7);
            listTv.add(dlgBinding.tvI3);
            listTv.add(dlgBinding.tvI4);
            listTv.add(dlgBinding.tvI5);
            listTv.add(dlgBinding.tvI6);
            listTv.add(dlgBinding.tvI7);
            listTv.add(dlgBinding.tvI8);
            listTv.add(dlgBinding.tvI9);
            listTv.add(dlgBinding.tvPW);
            listTv.add(dlgBinding.tvGW);
            listTv.add(dlgBinding.tvSW);
            listTv.add(dlgBinding.tvPU);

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

            if (selectedClub != null) {
                int s = listTv.size();
                for (int i = 0; i < s; i++) {
                    TextView tv = listTv.get(i);
                    if (selectedClub.equals(tv.getText().toString())) {
                        tv.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        tv.setTextColor(getResources().getColor(R.color.white));
                        dlgBinding.tvTitle.setText(title + listString.get(i));
                    } else {
                        tv.setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                        tv.setTextColor(getResources().getColor(R.color.green));
                    }
                }
            }

            for (int j = 0; j < listTv.size(); j++) {
                final int finalJ = j;
                listTv.get(j).setOnClickListener(v -> {
                    for (int i = 0; i < listTv.size(); i++) {
                        listTv.get(i).setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                        listTv.get(i).setTextColor(getResources().getColor(R.color.green));
                    }
                    listTv.get(finalJ).setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                    listTv.get(finalJ).setTextColor(getResources().getColor(R.color.white));
                    newPalo = listTv.get(finalJ).getText().toString();
                    dlgBinding.tvTitle.setText(title + listString.get(finalJ));
                });
            }
        }

        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        dlgBinding.jugarScreenImgBack.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dlgBinding.btnAceptar.setOnClickListener(v -> {
            if (!newPalo.isEmpty()) {
                g.setPalo(bolsaPalos.getPaloLetraNumero(newPalo));
            }

            populateStrokeEditor(true, pos);
            dialog.dismiss();
        });

        dialog.show();

    }

    /**
     * Deleting only marks the stroke as deleted, so obtenerGolpesHoyoNoBorrados skips it. The
     * screen and the editor list are then rebuilt.
     */
    public void showDeleteDialog(int pos, Golpe g) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        CustomDialogDeleteBinding dlgBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_dialog_delete, null, false);
        dialogBuilder.setView(dlgBinding.getRoot());
        dialogBuilder.create();

        String title = "Stroke" + (pos + 1) + " -" + getResources().getString(R.string.strDelete);
        dlgBinding.tvTitle.setText(title);

        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        dlgBinding.tvDelete.setText(getResources().getString(R.string.strtodelete) + String.valueOf(pos + 1));

        dlgBinding.jugarScreenImgBack.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dlgBinding.btnCancelar.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dlgBinding.btnAceptar.setOnClickListener(v -> {
            g.setBorrado(true);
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
     * The area is matched against button texts, such as the "GR" set by the putts button and the
     * "TE" set by the fairway buttons. The picker is wired only when the stroke has a club, and
     * Accept redraws the row.
     */
    public void showShotAreaDialog(int pos, Golpe g) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        CustomDialogShotAreaBinding dlgBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_dialog_shot_area, null, false);
        dialogBuilder.setView(dlgBinding.getRoot());
        dialogBuilder.create();

        String title = pos + 1 + " -" + getResources().getString(R.string.strShowArea) + ": ";
        newArea = "";
        dlgBinding.tvTitle.setText(title);

        if (g.getPalo() != null) {
            String selectedArea = g.getArea();

            ArrayList<TextView> listTv = new ArrayList<>();
            listTv.add(dlgBinding.tvTE);
            listTv.add(dlgBinding.tvFW);
            listTv.add(dlgBinding.tvRO);
            listTv.add(dlgBinding.tvBK);
            listTv.add(dlgBinding.tvGR);
            listTv.add(dlgBinding.tvRC);
            listTv.add(dlgBinding.tvPE);
            ArrayList<String> listString = new ArrayList<>();
            listString.add("Tee");
            listString.add("Fairway");
            listString.add("Rough");
            listString.add("Bunker");
            listString.add("Green");
            listString.add("Recovery");
            listString.add("Penalty");

            if (selectedArea != null) {
                int s = listTv.size();
                for (int i = 0; i < s; i++) {
                    TextView tv = listTv.get(i);
                    if (selectedArea.equals(tv.getText().toString())) {
                        tv.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        tv.setTextColor(getResources().getColor(R.color.white));
                        dlgBinding.tvTitle.setText(title + listString.get(i));
                    } else {
                        tv.setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                        tv.setTextColor(getResources().getColor(R.color.green));
                    }
                }
            }

            for (int j = 0; j < listTv.size(); j++) {
                final int finalJ = j;
                listTv.get(j).setOnClickListener(v -> {
                    for (int i = 0; i < listTv.size(); i++) {
                        listTv.get(i).setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                        listTv.get(i).setTextColor(getResources().getColor(R.color.green));
                    }
                    listTv.get(finalJ).setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                    listTv.get(finalJ).setTextColor(getResources().getColor(R.color.white));
                    newArea = listTv.get(finalJ).getText().toString();
                    dlgBinding.tvTitle.setText(title + listString.get(finalJ));
                });
            }
        }

        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        dlgBinding.jugarScreenImgBack.setOnClickListener(v -> {

            dialog.dismiss();
        });
        dlgBinding.btnAceptar.setOnClickListener(v -> {

            if (!newArea.isEmpty()) {
                g.setArea(newArea);
            }

            populateStrokeEditor(true, pos);
            dialog.dismiss();
        });

        dialog.show();

    }

    /**
     * Shows the nine landing positions. A pick stores the image's content description as the
     * alignment, so the layout's descriptions must be the same "ic_..." keys that the switch below
     * and the fairway buttons use. Otherwise a saved pick is not lit the next time the dialog
     * opens.
     */
    public void showFinalPosDialog(int pos, Golpe g) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        CustomDialogFinalPosBinding dlgBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_dialog_final_pos, null, false);
        dialogBuilder.setView(dlgBinding.getRoot());
        dialogBuilder.create();

        String title = pos + 1 + " -" + getResources().getString(R.string.strFinalPos) + ": ";
        newPosition = "";
        dlgBinding.tvTitle.setText(title);

        if (g.getPalo() != null) {
            String selectedAlign = g.getAlign();

            ArrayList<ImageView> listImg = new ArrayList<>();
            listImg.add(dlgBinding.imgLL);
            listImg.add(dlgBinding.imgL);
            listImg.add(dlgBinding.imgRL);
            listImg.add(dlgBinding.imgLC);
            listImg.add(dlgBinding.imgC);
            listImg.add(dlgBinding.imgRC);
            listImg.add(dlgBinding.imgLS);
            listImg.add(dlgBinding.imgS);
            listImg.add(dlgBinding.imgRS);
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
            if (selectedAlign != null) {
                switch (selectedAlign) {
                    case "ic_left_center":
                        dlgBinding.imgLC.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dlgBinding.tvTitle.setText(title + listString.get(3));
                        break;
                    case "ic_center":
                        dlgBinding.imgC.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dlgBinding.tvTitle.setText(title + listString.get(4));
                        break;
                    case "ic_right_center":
                        dlgBinding.imgRC.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dlgBinding.tvTitle.setText(title + listString.get(5));
                        break;
                    case "ic_left_long":
                        dlgBinding.imgLL.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dlgBinding.tvTitle.setText(title + listString.get(0));
                        break;
                    case "ic_long":
                        dlgBinding.imgL.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dlgBinding.tvTitle.setText(title + listString.get(1));
                        break;
                    case "ic_right_long":
                        dlgBinding.imgRL.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dlgBinding.tvTitle.setText(title + listString.get(2));
                        break;
                    case "ic_left_short":
                        dlgBinding.imgLS.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dlgBinding.tvTitle.setText(title + listString.get(6));
                        break;
                    case "ic_short":
                        dlgBinding.imgS.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dlgBinding.tvTitle.setText(title + listString.get(7));
                        break;
                    case "ic_right_short":
                        dlgBinding.imgRS.setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                        dlgBinding.tvTitle.setText(title + listString.get(8));
                        break;
                }
            }

            for (int j = 0; j < listImg.size(); j++) {
                final int finalJ = j;
                listImg.get(j).setOnClickListener(v -> {
                    for (int i = 0; i < listImg.size(); i++) {
                        listImg.get(i).setBackground(getResources().getDrawable(R.drawable.rounded_circle_white));
                    }
                    listImg.get(finalJ).setBackground(getResources().getDrawable(R.drawable.rounded_circle_green));
                    newPosition = listImg.get(finalJ).getContentDescription().toString();
                    dlgBinding.tvTitle.setText(title + listString.get(finalJ));
                });
            }
        }

        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        dlgBinding.jugarScreenImgBack.setOnClickListener(v -> {

            dialog.dismiss();
        });
        dlgBinding.btnAceptar.setOnClickListener(v -> {

            if (!newPosition.isEmpty()) {
                g.setAlign(newPosition);
            }

            populateStrokeEditor(true, pos);
            dialog.dismiss();
        });

        dialog.show();

    }

    /**
     * Prefills the stored distance. A non-empty entry is saved as an int through parseInt, and the
     * row is redrawn.
     */
    public void showShotDistanceDialog(int pos, Golpe g) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        CustomDialogShotDisBinding dlgBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_dialog_shot_dis, null, false);
        dialogBuilder.setView(dlgBinding.getRoot());
        dialogBuilder.create();

        String title = pos + 1 + " -" + getResources().getString(R.string.strShot_distance);
        newDistance = "";
        dlgBinding.tvTitle.setText(title);

        if (g.getDistanciaUltimoGolpe() != null) {
            dlgBinding.etStrDis.setText(String.valueOf(g.getDistanciaUltimoGolpe()));
        }

        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        dlgBinding.etStrDis.addTextChangedListener(new TextWatcher() {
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

        dlgBinding.jugarScreenImgBack.setOnClickListener(v -> {

            dialog.dismiss();
        });
        dlgBinding.btnAceptar.setOnClickListener(v -> {

            if (!newDistance.isEmpty()) {
                g.setDistanciaUltimoGolpe(Integer.parseInt(newDistance));
            }

            populateStrokeEditor(true, pos);
            dialog.dismiss();
        });

        dialog.show();

    }


    /**
     * With isUpdate, only row pos is redrawn. Otherwise the list is rebuilt from the main player's
     * non-deleted strokes on the game hole, and strokes without a club get bag index 0. pos -1
     * keeps hole order, and any other value reverses the list before the adapter is notified.
     */
    public void populateStrokeEditor(boolean isUpdate, int pos) {

        if (!isUpdate) {
            strokeEditorAdapter.clearSE();
            ArrayList<Golpe> arrayList = anotarTee.obtenerJugadores(true)
                    .get(0)
                    .getGolpeEnHoyo()
                    .obtenerGolpesHoyoNoBorrados(contextoPartido.getHoyoJuego());

            String paloString;
            if (arrayList.size()>0){
                for (Golpe golpe : arrayList) {
                    if (golpe.getPalo()!=null){
                        paloString = golpe.getPalo().getLetra() + golpe.getPalo().getNumero();
                        if (paloString.isEmpty()) {
                            golpe.setPalo(bolsaPalos.getPalo(0));
                        }
                    }else{
                        golpe.setPalo(bolsaPalos.getPalo(0));
                    }

                    strokeEditorAdapter.add(golpe);
                }
            }

            if (pos != -1)
                strokeEditorAdapter.reverse();
            strokeEditorAdapter.notifyDataSetChanged();
        } else {

            strokeEditorAdapter.notifyItemChanged(pos);
        }
    }
}
