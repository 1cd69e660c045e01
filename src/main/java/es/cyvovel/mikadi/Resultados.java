/*
 * Shows the stored result of one golf round, identified by the "idPartido" intent extra.
 * innitPartido reads the round, its course and its stroke list through InteraccionBBDD, counts
 * holes by strokes against par and fills a portrait summary screen. A second, landscape screen
 * lays the holes out as two sets of nine horizontal RecyclerViews, one for holes 1–9 and one for
 * hole 10 onward. Their adapters are built only after layout, so they know the measured width. A
 * group lookup runs in the background, its answer is merged with locally recorded tee entries, and
 * then the table is rebuilt. Other paths share a screenshot, draw the round's strokes on a map,
 * and open the stroke editor, handicap and group screens; back navigation steps through these
 * views before leaving for the round list.
 */
package es.cyvovel.mikadi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import es.cyvovel.mikadi.font.TitilliumBold;
import es.cyvovel.mikadi.font.TitilliumLight;
import es.cyvovel.mikadi.modelo.adapter.RecyclerEightAdapter;
import es.cyvovel.mikadi.modelo.adapter.RecyclerFiveAdapter;
import es.cyvovel.mikadi.modelo.adapter.RecyclerFourAdapter;
import es.cyvovel.mikadi.modelo.adapter.RecyclerNineAdapter;
import es.cyvovel.mikadi.modelo.adapter.RecyclerOneAdapter;
import es.cyvovel.mikadi.modelo.adapter.RecyclerSevenAdapter;
import es.cyvovel.mikadi.modelo.adapter.RecyclerSixAdapter;
import es.cyvovel.mikadi.modelo.adapter.RecyclerThreeAdapter;
import es.cyvovel.mikadi.modelo.adapter.RecyclerTwoAdapter;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.BuscarResultadosGrupo;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.HandicapCalculator;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.ListaDatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.ListaTarjetaJugador;
import es.cyvovel.mikadi.modelo.beans.Partido;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.beans.TarjetaJugador;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaObtenerGrupo;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.ResultadosIndGrupo;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesHandicap;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringService;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringServiceMarshmallow;
import es.cyvovel.mikadi.modelo.dispositivos.mapa.ResultadosMapa;
import es.cyvovel.mikadi.modelo.interfaz.AsyncObtenerGrupo;
import es.cyvovel.mikadi.ui.HandiCapCalcActivity;
import es.cyvovel.mikadi.ui.IsFirst;
import es.cyvovel.mikadi.ui.StatisticsActivity;
import es.cyvovel.mikadi.ui.ViewGroupResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback for the stroke map and AsyncObtenerGrupo for the group lookup.
 * Most state lives in fields that innitPartido fills once and that deferred layout, timer and
 * click callbacks read later.
 */
public class Resultados extends AppCompatActivity implements OnMapReadyCallback, AsyncObtenerGrupo {
// Log
    @SuppressWarnings("unused")
    private static final String TAG = "resultados";
    /**
     * Tags for the two screens: RES1 is the portrait summary and RES2 the landscape hole table.
     * pantallaActual holds one of them, the forward button switches between them, and salir moves
     * back to RES1.
     */
    private final String RES1 = "resultados1";
    private final String RES2 = "resultados2";
// Vars
    private String pantallaActual = RES1;
    /**
     * Course name taken from the last row read in innitPartido; shown in the title bar and in
     * nom_campo.
     */
    private String nombre;
    private Context context;
    private Activity activity;
    private Jugador jugador;
    private IsFirst first;
    private CampoGolf campoGolf;
    private CampoGolf campoGolfHalf;
    private CampoGolf campoGolfFull;
    private RespuestaObtenerGrupo obtenerGrupo;
    private ListaTarjetaJugador listaTarjetaJugador;
    private ArrayList<Partido> partido;
    /**
     * Hole-number lists rebuilt by setArrayList: arrInteger runs 1..n over the whole course,
     * arrIntegerHalf is always 1..9, and arrIntegerFull runs 10..n. arrInteger's size also sets
     * the scroll targets in onTouchListener.
     */
    private ArrayList<Integer> arrInteger;
    private ArrayList<Integer> arrIntegerHalf;
    private ArrayList<Integer> arrIntegerFull;
    /**
     * Strokes of the round, parsed from the row's "golpes" text. Each entry is read for "hoyo",
     * "id_palo" and "borrado". The same array is handed to the adapters, to ResultadosMapa and to
     * the counting helpers.
     */
    private JSONArray totalGolpesJSONArray;
    // Gestos
    private float downX;
    /**
     * Valores del recycler
     */
    private int recyclerWidth = 0;
    /**
     * Passed to every adapter together with recyclerWidth; it equals the length of arrIntegerHalf,
     * the nine holes of the first half.
     */
    private final int displayItemCount = 9;
    // Opciones
    private boolean isLandscape = false;
// Valores de puntuación
    private Integer birdie = 0;
    /**
     * Together with birdie above, these are tallies of holes by strokes minus par, filled once in
     * innitPartido. The buckets are: below 0, exactly 0, exactly 1, exactly 2, and 3 or more.
     * Holes with no counted strokes are left out of all five.
     */
    private Integer pares = 0;
    private Integer bogey = 0;
    private Integer bogey2 = 0;
    private Integer bogey3 = 0;
    /**
     * Round id from the intent; 0 when the extra is missing. onResume skips the handicap refresh
     * for 0.
     */
    private Integer idPartido = 0;
    private Integer numHoyos = 0;
    private final Integer numHoyosHalf = 0;
    private final Integer numHoyosFull = numHoyosHalf;
    /**
     * Holes played as stored with the round, against numHoyos, the hole count of the course. The
     * handicap screen opens only when the two are equal. hoyosJugados stays null if innitPartido
     * stops before reading it.
     */
    private Integer hoyosJugados;
    private Integer totalScore;
    private Integer totalPar;
    /**
     * Per-half stroke and putt counters that totalGolpes adds to, with holes 1–9 as the first half
     * and 10 on as the second. Nothing here resets them, so their values hold only if totalGolpes
     * runs once per activity instance.
     */
    private int totalGolpesHalf = 0;
    private int totalGolpesFull = 0;
    private int puttHalf = 0;
    private int puttFull = 0;
    private int puttTotal = 0;
    /**
     * Last non-zero net score, GIR and fairway figures read from the adapters by the delayed task
     * in setAdapter. Keeping them here means a later pass that finds an adapter counter at zero
     * still shows the earlier value.
     */
    private int netScoreHalf = 0;
    private int netScoreFull = 0;
    private int girHlf = 0;
    private int girFull = 0;
    private int fairHlf = 0;
    private int fairFull = 0;
    /**
     * Trimmed in innitPartido to the date part plus hours:minutes, while fechaModificacion keeps
     * only hours:minutes. prepararResultadoGrupo parses this trimmed form, and the group callbacks
     * store it as the start time.
     */
    private String fechaInicio;
    private String fechaModificacion;
    /**
     * Round total as text. innitPartido stops after the header when its integer value is 0 or
     * below, so the counts, table, totals and map are then never filled.
     */
    private String totalGoal;
    private String nombreGrupo;
// RecyclerView
    private LinearLayoutManager layoutManagerOne;
    /**
     * Each RecyclerView gets its own horizontal, non-reversed manager. The nine unsuffixed
     * managers serve holes 1–9 and are moved together by onTouchListener. The nine ending in 2
     * serve the second half.
     */
    private LinearLayoutManager layoutManagerOne2;
    private LinearLayoutManager layoutManagerTwo;
    private LinearLayoutManager layoutManagerTwo2;
    private LinearLayoutManager layoutManagerThree;
    private LinearLayoutManager layoutManagerThree2;
    private LinearLayoutManager layoutManagerFour;
    private LinearLayoutManager layoutManagerFour2;
    private LinearLayoutManager layoutManagerFive;
    private LinearLayoutManager layoutManagerFive2;
    private LinearLayoutManager layoutManagerSix;
    private LinearLayoutManager layoutManagerSix2;
    private LinearLayoutManager layoutManagerSeven;
    private LinearLayoutManager layoutManagerSeven2;
    private LinearLayoutManager layoutManagerEight;
    private LinearLayoutManager layoutManagerEight2;
    private LinearLayoutManager layoutManagerNine;
    private LinearLayoutManager layoutManagerNine2;
// Adapters
    private RecyclerOneAdapter recyclerAdapterOne;
    private RecyclerTwoAdapter recyclerAdapterTow;
    private RecyclerThreeAdapter recyclerAdapterThree;
    private RecyclerFourAdapter recyclerAdapterFour;
    private RecyclerFiveAdapter recyclerAdapterFive;
    private RecyclerSixAdapter recyclerAdapterSix;
    private RecyclerSevenAdapter recyclerAdapterSeven;
    private RecyclerEightAdapter recyclerAdapterEight;
    private RecyclerNineAdapter recyclerAdapterNine;

    /**
     * Second-half adapters, built over arrIntegerFull. For a course of nine holes that list is
     * empty, so these rows show nothing.
     */
    private RecyclerOneAdapter recyclerAdapterOne2;
    private RecyclerTwoAdapter recyclerAdapterTow2;
    private RecyclerThreeAdapter recyclerAdapterThree2;
    private RecyclerFourAdapter recyclerAdapterFour2;
    private RecyclerFiveAdapter recyclerAdapterFive2;
    private RecyclerSixAdapter recyclerAdapterSix2;
    private RecyclerSevenAdapter recyclerAdapterSeven2;
    private RecyclerEightAdapter recyclerAdapterEight2;
    private RecyclerNineAdapter recyclerAdapterNine2;
// RecyclerView de la primera parte.
    private RecyclerView recyclerViewOne;
    private RecyclerView recyclerViewTwo;
    private RecyclerView recyclerViewThree;
    private RecyclerView recyclerViewFour;
    private RecyclerView recyclerViewFive;
    private RecyclerView recyclerViewSix;
    private RecyclerView recyclerViewSeven;
    private RecyclerView recyclerViewEight;
    private RecyclerView recyclerViewNine;
// RecyclerView de la segunda parte.
    private RecyclerView recyclerViewOne2;
    private RecyclerView recyclerViewTwo2;
    private RecyclerView recyclerViewThree2;
    private RecyclerView recyclerViewFour2;
    private RecyclerView recyclerViewFive2;
    private RecyclerView recyclerViewSix2;
    private RecyclerView recyclerViewSeven2;
    private RecyclerView recyclerViewEight2;
    private RecyclerView recyclerViewNine2;

    private FrameLayout activity_container;
    // Progress Bar
    private ProgressBar progressBar;
    // Activar botón atrás.
    @Override
    public void onBackPressed() {
        // The system back key goes through salir, so it first steps back from the group view or
        // the landscape table before the activity closes.
        salir();
    }
// Findviews
    private TextView parCampo;
    private TextView parCampo2;
    private TextView parCampoTotal;
    private TextView totalGolpes;
    private TextView totalGolpes2;
    private TextView totalGolpesTotal;
    private TextView tvNetScoreTotal;
    private TextView tvNetScore2;
    private TextView tvNetScore;
    private TextView tvGir;
    private TextView tvGir2;
    private TextView tvGirTotal;
    private TextView tvFair;
    private TextView tvFair2;
    private TextView tvFairTotal;
    private TextView tv_titulo_activity;
    private TextView resumeScreen_tv_birdiesCount;
    private TextView resumeScreen_tv_paresCount;
    private TextView resumeScreen_tv_bogeyCount1;
    private TextView resumeScreen_tv_bogeyCount2;
    private TextView resumeScreen_tv_bogeyCount3;
    private TitilliumBold tv_textoBotonesMapaHoyo;
    private TitilliumBold tv_textoBotonesMapaHcp;
    private TitilliumBold tv_textoBotonesMapaPar;
    private TextView mapaEG;
    private TextView mapaMG;
    private TextView mapaFG;
    private TextView mapa_score;
    private TextView mapa_golpesHoyo;
    private ImageView imgResulSegundaPantalla;
    private ImageView imgResulPrimeraPantalla;
    private ImageView btn_menosMapa;
    private ImageView btn_masMapa;
    private ImageView mapaSalir;
    private ImageView img_edit;
    private TextView tvInOut;
    private TextView tvTotal;
    private TextView tvPutt2;
    private TextView tvPutt;
    private TextView tvPuttTotal;
    private TextView tvWhsValue;
    private TextView tvWHS;
    private TextView resumeScreen_tv_paresCount3;
    private TextView resumeScreen_tv_paresCount4;
    private TextView resumeScreen_tv_paresCount5;
    private RelativeLayout contenedorMapa;
    private RelativeLayout imgBola;
    private RelativeLayout landscape_view;
    private LinearLayout contenedorDercBola;
    private LinearLayout ll_1_1;
    private LinearLayout ll_1_2;
    private LinearLayout ll_2_1;
    private LinearLayout ll_2_2;
    private LinearLayout ll_2_3;
    private View include;
    private LinearLayout ll_datosGlobales;
    ImageView jugarScreen_img_share;
    private ImageView jugarScreen_img_map;
    private ImageView jugarScreen_img_grupo;
    private ImageView jugarScreen_img_forward;
    private RelativeLayout jugarScreen_rel_top;
    private RelativeLayout contenedor_principal;
    private RelativeLayout jugarScreen_rel_golfCount;
    private RelativeLayout jugarScreen_rel_bottom;
    private LinearLayout contenedor_res_grupo;
    private ImageButton btnCompartirMapa;
    private RelativeLayout resumeScreen_rel_profile;
    private TextView resumeScreen_tv_dateTime;
    private TextView nom_campo;
    private TextView resumeScreen_tv_address;
    private TextView resumeScreen_tv_userName;
    private TextView resumeScreen_tv_goalCount;
    private TextView resumeScreen_tv_golpCount;
    private ImageView resumeScreen_img_back;
    private ImageButton btnCompartir;
    private ImageView resumeScreen_imgProfile;
    private TitilliumLight tablaBirdie, tablaPar, tablaBogeys, tabla2Bogeys, tabla3Bogeys;

    /**
     * Holds the observer from the latest setAdapter call. The listener removes itself through a
     * fresh getViewTreeObserver call, because a stored observer can stop being alive once the view
     * is attached elsewhere.
     */
    private ViewTreeObserver viewTreeObserver;

    // Mapa
    private GoogleMap mMap = null;
    /**
     * Stays null until onMapReady has run innitMapa. The map's hole buttons check for null, so
     * taps before the map is ready do nothing.
     */
    private ResultadosMapa resultadosJugar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultados);
        getSupportActionBar().hide();

        // context is the application context and is used for database access, adapters and
        // permission checks. activity is the Activity reference passed on to
        // BuscarResultadosGrupo.
        context = getApplicationContext();
        activity = this;
        first = new IsFirst();

        // Cargar Resources
        resumeScreen_tv_dateTime = (TextView) findViewById(R.id.resumeScreen_tv_dateTime);
        nom_campo = (TextView) findViewById(R.id.nom_campo);
        resumeScreen_tv_goalCount = (TextView) findViewById(R.id.resumeScreen_tv_goalCount);
        resumeScreen_tv_golpCount = (TextView) findViewById(R.id.resumeScreen_tv_golpCount);
        tvWhsValue = (TextView) findViewById(R.id.tvWhsValue);
        tvWHS = (TextView) findViewById(R.id.tvWHS);
        parCampo = (TextView) findViewById(R.id.parCampo);
        parCampo2 = (TextView) findViewById(R.id.parCampo2);
        parCampoTotal = (TextView) findViewById(R.id.parCampoTotal);
        totalGolpes = (TextView) findViewById(R.id.totalGolpes);
        totalGolpes2 = (TextView) findViewById(R.id.totalGolpes2);
        totalGolpesTotal = (TextView) findViewById(R.id.totalGolpesTotal);
        tvNetScoreTotal = (TextView) findViewById(R.id.tvNetScoreTotal);
        tvNetScore = (TextView) findViewById(R.id.tvNetScore);
        tvNetScore2 = (TextView) findViewById(R.id.tvNetScore2);
        tvGir = (TextView) findViewById(R.id.tvGir);
        tvGir2 = (TextView) findViewById(R.id.tvGir2);
        tvGirTotal = (TextView) findViewById(R.id.tvGirTotal);
        tvFair = (TextView) findViewById(R.id.tvFair);
        tvFair2 = (TextView) findViewById(R.id.tvFair2);
        tvFairTotal = (TextView) findViewById(R.id.tvFairTotal);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_titulo_activity = (TextView) findViewById(R.id.tv_titulo_activity);
        resumeScreen_tv_birdiesCount = (TextView) findViewById(R.id.resumeScreen_tv_birdiesCount);
        resumeScreen_tv_paresCount = (TextView) findViewById(R.id.resumeScreen_tv_paresCount);
        resumeScreen_tv_bogeyCount1 = (TextView) findViewById(R.id.resumeScreen_tv_bogeyCount1);
        resumeScreen_tv_bogeyCount2 = (TextView) findViewById(R.id.resumeScreen_tv_bogeyCount2);
        resumeScreen_tv_bogeyCount3 = (TextView) findViewById(R.id.resumeScreen_tv_bogeyCount3);
        tv_textoBotonesMapaHoyo = (TitilliumBold) findViewById(R.id.tv_textoBotonesMapaHoyo);
        tv_textoBotonesMapaHcp = (TitilliumBold) findViewById(R.id.tv_textoBotonesMapaHcp);
        tv_textoBotonesMapaPar = (TitilliumBold) findViewById(R.id.tv_textoBotonesMapaPar);
        mapaEG = (TextView) findViewById(R.id.mapaEG);
        mapaMG = (TextView) findViewById(R.id.mapaMG);
        mapaFG = (TextView) findViewById(R.id.mapaFG);
        mapa_score = (TextView) findViewById(R.id.mapa_score);
        mapa_golpesHoyo = (TextView) findViewById(R.id.mapa_golpesHoyo);
        tvInOut = (TextView) findViewById(R.id.tvInOut);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        tvPutt2 = (TextView) findViewById(R.id.tvPutt2);
        tvPutt = (TextView) findViewById(R.id.tvPutt);
        tvPuttTotal = (TextView) findViewById(R.id.tvPuttTotal);
        resumeScreen_tv_paresCount3 = (TextView) findViewById(R.id.resumeScreen_tv_paresCount3);
        resumeScreen_tv_paresCount4 = (TextView) findViewById(R.id.resumeScreen_tv_paresCount4);
        resumeScreen_tv_paresCount5 = (TextView) findViewById(R.id.resumeScreen_tv_paresCount5);
        img_edit = (ImageView) findViewById(R.id.img_edit);
        contenedorMapa = (RelativeLayout) findViewById(R.id.contenedorMapa);
        imgBola = (RelativeLayout) findViewById(R.id.imgBola);
        contenedorDercBola = (LinearLayout) findViewById(R.id.contenedorDercBola);
        jugarScreen_rel_top = (RelativeLayout) findViewById(R.id.jugarScreen_rel_top);
        contenedor_principal = (RelativeLayout) findViewById(R.id.contenedor_principal);
        jugarScreen_rel_golfCount = (RelativeLayout) findViewById(R.id.jugarScreen_rel_golfCount);
        jugarScreen_rel_bottom = (RelativeLayout) findViewById(R.id.jugarScreen_rel_bottom);
        contenedor_res_grupo = (LinearLayout) findViewById(R.id.contenedor_res_grupo);
        btnCompartirMapa = (ImageButton) findViewById(R.id.btnCompartirMapa);
        landscape_view = (RelativeLayout) findViewById(R.id.landscape_view);
        resumeScreen_rel_profile = (RelativeLayout) findViewById(R.id.resumeScreen_rel_profile);
        resumeScreen_tv_userName = (TextView) findViewById(R.id.resumeScreen_tv_userName);
        resumeScreen_tv_address = (TextView) findViewById(R.id.resumeScreen_tv_address);
        btnCompartir = (ImageButton) findViewById(R.id.btnCompartir);
        tablaBirdie = (TitilliumLight) findViewById(R.id.tablaBirdie);
        tablaPar = (TitilliumLight) findViewById(R.id.tablaPar);
        tablaBogeys = (TitilliumLight) findViewById(R.id.tablaBogeys);
        tabla2Bogeys = (TitilliumLight) findViewById(R.id.tabla2Bogeys);
        tabla3Bogeys = (TitilliumLight) findViewById(R.id.tabla3Bogeys);
        ll_1_1 = (LinearLayout) findViewById(R.id.ll_1_1);
        ll_1_2 = (LinearLayout) findViewById(R.id.ll_1_2);
        include = (View) findViewById(R.id.include);
        ll_datosGlobales = (LinearLayout) findViewById(R.id.ll_datosGlobales);

        jugarScreen_img_share = findViewById(R.id.jugarScreen_img_share);
        // Quick share of the whole window, with no permission prompt from this listener. On
        // versions before Q, store checks the permission itself and returns null when it is
        // missing; in that case nothing is shared. The file is named by the current time in
        // milliseconds.
        jugarScreen_img_share.setOnClickListener(view -> {
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            Bitmap bitmap = getScreenShot(rootView);
            File file = store(bitmap,System.currentTimeMillis() + ".png");
            if (file != null) shareImage(file);
        });

        imgResulSegundaPantalla = (ImageView) findViewById(R.id.imgResulSegundaPantalla);
        imgResulPrimeraPantalla = (ImageView) findViewById(R.id.imgResulPrimeraPantalla);
        btn_menosMapa = (ImageView) findViewById(R.id.btn_menosMapa);
        btn_masMapa = (ImageView) findViewById(R.id.btn_masMapa);
        mapaSalir = (ImageView) findViewById(R.id.mapaSalir);
        ll_datosGlobales = (LinearLayout) findViewById(R.id.ll_datosGlobales);
        jugarScreen_img_map = (ImageView) findViewById(R.id.jugarScreen_img_map);
        resumeScreen_img_back = (ImageView) findViewById(R.id.resumeScreen_img_back);
        jugarScreen_img_forward = (ImageView) findViewById(R.id.jugarScreen_img_forward);
        jugarScreen_img_grupo = (ImageView) findViewById(R.id.jugarScreen_img_grupo);
        resumeScreen_imgProfile = (ImageView) findViewById(R.id.resumeScreen_imgProfile);
        // RecyclerView de la primera parte.
        recyclerViewOne = (RecyclerView) findViewById(R.id.recycler_one);
        recyclerViewTwo = (RecyclerView) findViewById(R.id.recycler_two);
        recyclerViewThree = (RecyclerView) findViewById(R.id.recycler_three);
        recyclerViewFour = (RecyclerView) findViewById(R.id.recycler_four);
        recyclerViewFive = (RecyclerView) findViewById(R.id.recycler_five);
        recyclerViewSix = (RecyclerView) findViewById(R.id.recycler_six);
        recyclerViewSeven = (RecyclerView) findViewById(R.id.recycler_seven);
        recyclerViewEight = (RecyclerView) findViewById(R.id.recycler_eight);
        recyclerViewNine = (RecyclerView) findViewById(R.id.recycler_nine);
        // RecyclerView de la segunda parte.
        recyclerViewOne2 = (RecyclerView) findViewById(R.id.recycler_one_2);
        recyclerViewTwo2 = (RecyclerView) findViewById(R.id.recycler_two_2);
        recyclerViewThree2 = (RecyclerView) findViewById(R.id.recycler_three_2);
        recyclerViewFour2 = (RecyclerView) findViewById(R.id.recycler_four_2);
        recyclerViewFive2 = (RecyclerView) findViewById(R.id.recycler_five_2);
        recyclerViewSix2 = (RecyclerView) findViewById(R.id.recycler_six_2);
        recyclerViewSeven2 = (RecyclerView) findViewById(R.id.recycler_seven_2);
        recyclerViewEight2 = (RecyclerView) findViewById(R.id.recycler_eight_2);
        recyclerViewNine2 = (RecyclerView) findViewById(R.id.recycler_nine_2);
        // Cargar contenedor Clase
        activity_container = (FrameLayout) findViewById(R.id.activity_container);

// Inicializar
        // RecyclerView
        layoutManagerOne = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerTwo = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerThree = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerFour = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerFive = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerSix = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerSeven = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerEight = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerNine = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        layoutManagerOne2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerTwo2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerThree2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerFour2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerFive2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerSix2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerSeven2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerEight2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerNine2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        recyclerViewOne.setLayoutManager(layoutManagerOne);
        recyclerViewTwo.setLayoutManager(layoutManagerTwo);
        recyclerViewThree.setLayoutManager(layoutManagerThree);
        recyclerViewFour.setLayoutManager(layoutManagerFour);
        recyclerViewFive.setLayoutManager(layoutManagerFive);
        recyclerViewSix.setLayoutManager(layoutManagerSix);
        recyclerViewSeven.setLayoutManager(layoutManagerSeven);
        recyclerViewEight.setLayoutManager(layoutManagerEight);
        recyclerViewNine.setLayoutManager(layoutManagerNine);

        recyclerViewOne2.setLayoutManager(layoutManagerOne2);
        recyclerViewTwo2.setLayoutManager(layoutManagerTwo2);
        recyclerViewThree2.setLayoutManager(layoutManagerThree2);
        recyclerViewFour2.setLayoutManager(layoutManagerFour2);
        recyclerViewFive2.setLayoutManager(layoutManagerFive2);
        recyclerViewSix2.setLayoutManager(layoutManagerSix2);
        recyclerViewSeven2.setLayoutManager(layoutManagerSeven2);
        recyclerViewEight2.setLayoutManager(layoutManagerEight2);
        recyclerViewNine2.setLayoutManager(layoutManagerNine2);


// OnScroll

        recyclerViewOne.setOnScrollListener(null);
        // These calls, with the one above and the nine below, clear the scroll listeners of all
        // eighteen views. Scrolling of the first half is driven by onTouchListener instead.
        recyclerViewTwo.setOnScrollListener(null);
        recyclerViewThree.setOnScrollListener(null);
        recyclerViewFour.setOnScrollListener(null);
        recyclerViewFive.setOnScrollListener(null);
        recyclerViewSix.setOnScrollListener(null);
        recyclerViewSeven.setOnScrollListener(null);
        recyclerViewEight.setOnScrollListener(null);
        recyclerViewNine.setOnScrollListener(null);

        recyclerViewOne2.setOnScrollListener(null);
        recyclerViewTwo2.setOnScrollListener(null);
        recyclerViewThree2.setOnScrollListener(null);
        recyclerViewFour2.setOnScrollListener(null);
        recyclerViewFive2.setOnScrollListener(null);
        recyclerViewSix2.setOnScrollListener(null);
        recyclerViewSeven2.setOnScrollListener(null);
        recyclerViewEight2.setOnScrollListener(null);
        recyclerViewNine2.setOnScrollListener(null);

        // innitUsuario fills the player header. innitPartido loads the round and, when its total
        // is above zero, builds the table and starts the map. An exception from either one stops
        // everything after it in both, leaving fields such as campoGolf unset for the click
        // handlers.
        try {
            innitUsuario();
            innitPartido();
        } catch (JSONException e) {
            Log.d("dsafdas","fdsafdsa");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This local flag shadows the field of the same name. When the activity starts in
        // landscape it opens straight on the hole table, and setAdapter registers one more
        // one-shot layout listener that rebuilds all eighteen adapters.
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            pantallaActual = RES2;
            setAdapter();
            mostrarPantalla2();
        } else {
            //            Cargar nombre de título
            tv_titulo_activity.setText(getString(R.string.re_verPartido));
        }


        /** Eventos botones **/
        resumeScreen_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salir();
            }
        });
        jugarScreen_img_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mostrarMapa();
            }
        });
        jugarScreen_img_grupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The group screen gets the merged group answer as Gson JSON under
                // "obtenerGrupoMain" only once a group callback has stored it. Before that, only
                // the round id is sent.
                Intent intent = new Intent(Resultados.this, ViewGroupResultActivity.class);

                // Obtener grupo
                if (obtenerGrupo != null) {
                    intent.putExtra("obtenerGrupoMain", new Gson().toJson(obtenerGrupo));
                }
                intent.putExtra("idPartido", idPartido);
                startActivity(intent);
            }
        });
        mapaSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ocultarMapa();
            }
        });
        btn_menosMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultadosJugar != null) try {
                    resultadosJugar.bajarHoyo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        btn_masMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultadosJugar != null) try {
                    resultadosJugar.aumentarHoyo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        jugarScreen_img_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two screens. Only the move to RES2 calls setAdapter, so the
                // table's adapters and delayed totals are rebuilt each time it is opened.
                switch (pantallaActual) {
                    case RES1:
                        pantallaActual = RES2;
                        setAdapter();
                        mostrarPantalla2();
                        break;
                    case RES2:
                        pantallaActual = RES1;
                        mostrarPantalla1();
                        break;
                    default:
                        break;
                }
            }
        });

        // Both share buttons go through the permission flow. If WRITE_EXTERNAL_STORAGE is already
        // granted the capture happens at once; otherwise it waits for onRequestPermissionsResult
        // with request code 7.
        btnCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissions();
            }
        });

        btnCompartirMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissions();
            }
        });

        img_edit.setOnClickListener(v -> {
            // Opens the play screen straight in its stroke editor for this round. The id is sent
            // as a long here, while this activity itself reads it back as an int extra.
            Intent intent = new Intent(this, Jugar.class);
            intent.putExtra("campoGolf", campoGolf);
            intent.putExtra("idPartido", idPartido.longValue());
            intent.putExtra("directStrokeEditor", true);
            startActivity(intent);
        });

        first.setListener(() -> {

        });

        tvWhsValue.setOnClickListener(v -> {
            // Works only after innitPartido has set both counts. With 18 of 18 holes played the
            // handicap calculator opens, while with 14 of 18 a toast is shown instead. onResume
            // re-reads the handicap value when the user comes back.
            if (hoyosJugados != null && numHoyos != null) {
                if (hoyosJugados.equals(numHoyos)) {
                    Intent intent = new Intent(this, HandiCapCalcActivity.class);
                    intent.putExtra("campoGolf", campoGolf);
                    intent.putExtra("idPartido", idPartido.longValue());
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.strAllRound), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Captures the root of the given view, so the result covers the whole window. The drawing
     * cache is switched on just long enough to build the bitmap and then switched off again.
     */
    public static Bitmap getScreenShot(View view) {
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG into a "Golf" folder and returns the File. For PNG,
     * Bitmap.compress ignores the quality value 85, because the format is lossless.
     */
    public File store(Bitmap bm, String fileName){
        String dirPath = "";
        // From Android 10 (Q) on, the file goes under the public Pictures folder with no
        // permission check here. Earlier versions need WRITE_EXTERNAL_STORAGE and write under the
        // external storage root instead; without the permission the method returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dirPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Golf";
        }
        else
        {
            if(!isStoragePermissionGranted())
                return null;

            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Golf";
        }
        File dir = new File(dirPath);
        if(!dir.exists())
            dir.mkdirs();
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
     * Wraps the file in a content URI from FileProvider with the authority
     * Mikadi.PROVEEDOR_FICHEROS, then offers it through the system chooser. If no app can receive
     * it, a toast is shown instead of a crash.
     */
    private void shareImage(File file){
        Uri uri = FileProvider.getUriForFile(this, Mikadi.PROVEEDOR_FICHEROS, file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "MikadiGolf");
        intent.putExtra(Intent.EXTRA_TEXT, "Here's my group result");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI for the duration of the share, without any
        // storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(intent, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 7, from solicitarPermisos, is handled. A grant there finishes the
        // share that was waiting; an empty result array means the dialog was cancelled and counts
        // as a denial.
        switch (requestCode) {
            case 7: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    prepareCompartir();
                } else {
                    Toast.makeText(this, "Storage Permission not Granted", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }

    /**
     * Button share path: capture, save, then send. Because the text added by compartir differs,
     * this path and the quick share from jugarScreen_img_share send different captions.
     */
    private void prepareCompartir() {
        Bitmap bitmap =capturaPantalla();
        File fichero = salvarBitmap(bitmap);
        compartir(fichero);
    }

    /**
     * Application needs permissions to access SD card where the screenshot will be saved.
     */
    private void requestPermissions() {
        // If the permission is already held the share starts now. Otherwise solicitarPermisos asks
        // for it, and the share resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            prepareCompartir();
        } else {
            solicitarPermisos();
        }
    }

    /**
     * Checks again so the dialog appears only when the permission is really missing. Request code
     * 7 links the answer back to onRequestPermissionsResult.
     */
    private void solicitarPermisos(){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    7);
        }
    }

    /**
     * Back navigation in three steps. Group view goes back to the summary. The landscape table
     * (ll_1_1 hidden) goes back to the summary. Only from the summary itself does the activity
     * finish and open ListaPartidos. A landscape orientation is switched back to portrait first.
     */
    private void salir(){
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            //            return to portrait orientation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.isLandscape = false;
        }
        // ocultarResultadoGrupo and mostrarPantalla1 do not bring back the ball image, the
        // right-hand column and the global data row hidden by ocultarPantallas, so this branch
        // shows them again.
        if (contenedor_res_grupo.getVisibility() == View.VISIBLE) {
            // Si se está viendo en resultados del grupo

            ocultarResultadoGrupo();
            mostrarPantalla1();

            contenedorDercBola.setVisibility(View.VISIBLE);
            ll_datosGlobales.setVisibility(View.VISIBLE);
            imgBola.setVisibility(View.VISIBLE);
        } else {
            // The landscape table hides ll_1_1, so a hidden ll_1_1 means the user is on RES2 and
            // only needs to step back to the summary.
            if (ll_1_1.getVisibility() != View.VISIBLE) {
                pantallaActual = RES1;
                mostrarPantalla1();
            } else {
                finish();
                // redirecionar a la activity Mis partidos.
                Intent intent = new Intent(this, ListaPartidos.class);
                startActivity(intent);
            }


        }
    }

    /**
     * Comprobar si hay algún grupo activo.
     *
     * @return boolean
     */
    private boolean hayGrupoActivo() {
        return Preferencias.obtenerAnotacionesGrupo(context);
    }

    /**
     * Inicializa la recolección de datos de ResultadosIndGrupo
     */
    private void prepararResultadoGrupo() {

        // Credenciales
        String idUsuario = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Parses the start time that innitPartido has already trimmed, so fechaInicio and
        // campoGolf must be set before this is called. The device's ANDROID_ID above serves as the
        // user id for the lookup.
        Date fechaAux = Mikadi.stringToDate(fechaInicio);
        if (fechaAux == null) {
            // With no parsable start date the remote lookup is skipped. The local fallback then
            // runs at once and synchronously, from inside innitPartido's loop.
            processFinishErrorObtenerGrupo("");
        } else {
            // Group name, parsed start date and club id identify the group. The activity is passed
            // to the task, and this class implements the AsyncObtenerGrupo callbacks that take the
            // answer.
            BuscarResultadosGrupo buscarResultadosGrupo = new BuscarResultadosGrupo(idUsuario, nombreGrupo, fechaAux, campoGolf.getId_club(), context, activity);
            buscarResultadosGrupo.execute();
        }
    }

    // -------------------------------------------------


    private Bitmap capturaPantalla(){
        // Same capture as getScreenShot, but starting from the content view of this activity.
        View rootView = findViewById(android.R.id.content).getRootView();
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Same storage rules as store, but it names the file itself with a millisecond timestamp. Two
     * captures in the same millisecond would share a name.
     */
    private File salvarBitmap(Bitmap bm){
        String dirPath = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dirPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Golf";
        }
        else
        {
            if(!isStoragePermissionGranted())
                return null;

            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Golf";
        }
        String fileName = System.currentTimeMillis() + ".png";
        File dir = new File(dirPath);
        if(!dir.exists())
            dir.mkdirs();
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
     * Same send as shareImage but with the caption for a personal score. The toast uses this
     * activity rather than the application context.
     */
    private void compartir(File fichero){
        Uri uri = FileProvider.getUriForFile(this, Mikadi.PROVEEDOR_FICHEROS, fichero);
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
     * Below API 23 permissions are granted at install, so it returns true. From 23 on it returns
     * false and starts a request with code 1 when the permission is missing.
     * onRequestPermissionsResult does not act on code 1, so after granting, the user has to start
     * the share again.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission is granted");
                return true;
            } else {


                Log.v(TAG,"Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation


            Log.v(TAG,"Permission is granted");
            return true;
        }
    }

    // -----------------------------------DATOS DEL PARTIDO-------------------------------------

    private void innitTabla() {
        // setAdapter only registers a layout listener, so setArrayList, called right after, has
        // filled the hole lists before the adapters are built. Called from innitPartido and again
        // from both group callbacks.
        setAdapter();
        setArrayList();

        // OnTouch listener
        recyclerViewOne.setOnTouchListener(onTouchListener);
        recyclerViewTwo.setOnTouchListener(onTouchListener);
        recyclerViewThree.setOnTouchListener(onTouchListener);
        recyclerViewFour.setOnTouchListener(onTouchListener);
        recyclerViewFive.setOnTouchListener(onTouchListener);
        recyclerViewSix.setOnTouchListener(onTouchListener);
        recyclerViewSeven.setOnTouchListener(onTouchListener);
        recyclerViewEight.setOnTouchListener(onTouchListener);
        recyclerViewNine.setOnTouchListener(onTouchListener);

    }

    /**
     * Hides group, forward and map icons; the landscape table hides them, and so does the group
     * view.
     */
    private void ocultarIconosBarraSup() {
        jugarScreen_img_grupo.setVisibility(View.GONE);
        jugarScreen_img_forward.setVisibility(View.GONE);
        jugarScreen_img_map.setVisibility(View.GONE);
    }

    private void mostrarIconosBarraSup() {
        jugarScreen_img_grupo.setVisibility(View.VISIBLE);
        jugarScreen_img_forward.setVisibility(View.VISIBLE);
        jugarScreen_img_map.setVisibility(View.VISIBLE);
    }

    /**
     * Función que muestra los resultado del grupo.
     */
    private void mostrarResutadosGrupo() {
        // Ocultar iconos barra superior
        ocultarIconosBarraSup();
        ocultarPantallas();

        tv_titulo_activity.setText(getString(R.string.pg_title_screen_grupo));
        contenedor_res_grupo.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the group view by restoring the top icons, the summary title and the main container.
     */
    private void ocultarResultadoGrupo() {
        mostrarIconosBarraSup();

        tv_titulo_activity.setText(getString(R.string.re_verPartido));
        contenedor_principal.setVisibility(View.VISIBLE);
        contenedor_res_grupo.setVisibility(View.GONE);
    }

    /**
     * Portrait summary (RES1): shows the summary rows, profile and bottom bar, and hides the
     * landscape table, the edit pencil and the quick-share icon. It does not change orientation;
     * salir does that.
     */
    private void mostrarPantalla1(){
        mostrarIconosBarraSup();
        ll_1_1.setVisibility(View.VISIBLE);
        ll_1_2.setVisibility(View.VISIBLE);
        include.setVisibility(View.GONE);
        ll_datosGlobales.setVisibility(View.VISIBLE);

        jugarScreen_rel_golfCount.setVisibility(View.VISIBLE);
        jugarScreen_rel_bottom.setVisibility(View.VISIBLE);
        resumeScreen_rel_profile.setVisibility(View.VISIBLE);
        landscape_view.setVisibility(View.GONE);
        img_edit.setVisibility(View.GONE);
        jugarScreen_img_share.setVisibility(View.GONE);
    }
    /**
     * Landscape table (RES2): the reverse of mostrarPantalla1, with edit and quick-share icons
     * visible.
     */
    private void mostrarPantalla2(){
        ocultarIconosBarraSup();
        ll_1_1.setVisibility(View.GONE);
        ll_1_2.setVisibility(View.GONE);
        include.setVisibility(View.VISIBLE);
        ll_datosGlobales.setVisibility(View.GONE);

        jugarScreen_rel_golfCount.setVisibility(View.GONE);
        jugarScreen_rel_bottom.setVisibility(View.GONE);
        resumeScreen_rel_profile.setVisibility(View.GONE);
        landscape_view.setVisibility(View.VISIBLE);
        img_edit.setVisibility(View.VISIBLE);
        jugarScreen_img_share.setVisibility(View.VISIBLE);
            // Si está en vertical, pasar a horizontal
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            // When still in portrait, a landscape orientation is requested, and the field
            // isLandscape records it so salir can switch back.
            if (isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isLandscape = true;
            }
    }

    private void ocultarPantallas() {
        contenedorDercBola.setVisibility(View.GONE);
        ll_datosGlobales.setVisibility(View.GONE);
        imgBola.setVisibility(View.GONE);
        ll_1_1.setVisibility(View.GONE);
        ll_1_2.setVisibility(View.GONE);
        include.setVisibility(View.GONE);
    }

    /**
     * Abre la pantalla con el mapa de estadísticas del partido.
     */
    private void mostrarMapa() {
        // The map opens in its own activity, not in contenedorMapa. The int id is cast to long to
        // match the type the edit and handicap intents also send.
        Intent intent =  new Intent(this, StatsMapActivity.class);
        intent.putExtra("campoGolf", campoGolf);
        intent.putExtra("idPartido", (long) idPartido);
        startActivity(intent);
    }

    /**
     * Restores the top bar, main container, count row and bottom bar, and hides the in-page map
     * container.
     */
    private void ocultarMapa() {
        jugarScreen_rel_top.setVisibility(View.VISIBLE);
        contenedor_principal.setVisibility(View.VISIBLE);
        jugarScreen_rel_golfCount.setVisibility(View.VISIBLE);
        jugarScreen_rel_bottom.setVisibility(View.VISIBLE);
        contenedorMapa.setVisibility(View.GONE);
    }

    /**
     * Builds the three hole lists from the first recorrido's hole count n. For n = 18 this gives
     * 1..18, 1..9 and 10..18. For n = 9 the third list is empty, while the second is 1..9 whatever
     * n is.
     */
    private void setArrayList() {
        arrInteger = new ArrayList<>();
        arrIntegerHalf = new ArrayList<>();
        arrIntegerFull = new ArrayList<>();

        for (int i = 1; i <= campoGolf.getGolf_recorridos().get(0).getNum_hoyos(); ++i)
            arrInteger.add(i);

        for (int i = 1; i <= 9; ++i) arrIntegerHalf.add(i);

        for (int i = 10; i <= campoGolf.getGolf_recorridos().get(0).getNum_hoyos(); ++i)
            arrIntegerFull.add(i);
    }

    /**
     * Defers adapter creation until recyclerViewOne has been laid out, since each adapter needs
     * the measured width to size nine items. Every call adds one listener that removes itself on
     * its first layout pass.
     */
    private void setAdapter() {
        // OnglobalLayout gets the width of the elements so that we can adapt them to the
        // recycler view
        viewTreeObserver = recyclerViewOne.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Below Jelly Bean the body is skipped entirely, so no adapters are set
                        // and the listener is not removed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            recyclerViewOne.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            // The width of the first view is used for both halves. This relies on
                            // all eighteen rows having the same width in the layout.
                            recyclerWidth = recyclerViewOne.getMeasuredWidth();

                            // First-half adapters over arrIntegerHalf. Rows four to nine also
                            // receive the stroke array and course, from which they derive their
                            // per-hole values.
                            recyclerAdapterOne = new RecyclerOneAdapter(
                                    context, arrIntegerHalf, recyclerWidth, displayItemCount);
                            recyclerAdapterThree = new RecyclerThreeAdapter(
                                    context, arrIntegerHalf, recyclerWidth, displayItemCount, campoGolf);
                            recyclerAdapterTow = new RecyclerTwoAdapter(
                                    context, arrIntegerHalf, recyclerWidth, displayItemCount, campoGolf);
                            recyclerAdapterFour = new RecyclerFourAdapter(
                                    context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf);
                            recyclerAdapterFive = new RecyclerFiveAdapter(
                                    context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf);
                            recyclerAdapterSix = new RecyclerSixAdapter(
                                    context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf);
                            recyclerAdapterSeven = new RecyclerSevenAdapter(
                                    context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf);
                            recyclerAdapterEight = new RecyclerEightAdapter(
                                    context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf);
                            recyclerAdapterNine = new RecyclerNineAdapter(
                                    context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf);

                            // Second-half adapters are built from the same arguments, but over
                            // arrIntegerFull.
                            recyclerAdapterOne2 = new RecyclerOneAdapter(
                                    context, arrIntegerFull, recyclerWidth, displayItemCount);
                            recyclerAdapterThree2 = new RecyclerThreeAdapter(
                                    context, arrIntegerFull, recyclerWidth, displayItemCount, campoGolf);
                            recyclerAdapterTow2 = new RecyclerTwoAdapter(
                                    context, arrIntegerFull, recyclerWidth, displayItemCount, campoGolf);
                            recyclerAdapterFour2 = new RecyclerFourAdapter(
                                    context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf);
                            recyclerAdapterFive2 = new RecyclerFiveAdapter(
                                    context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf);
                            recyclerAdapterSix2 = new RecyclerSixAdapter(
                                    context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf);
                            recyclerAdapterSeven2 = new RecyclerSevenAdapter(
                                    context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf);
                            recyclerAdapterEight2 = new RecyclerEightAdapter(
                                    context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf);
                            recyclerAdapterNine2 = new RecyclerNineAdapter(
                                    context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf);

                            // Setting new adapters drops the old ones, so counters left on earlier
                            // adapter instances are no longer read.
                            recyclerViewOne.setAdapter(recyclerAdapterOne);
                            recyclerViewTwo.setAdapter(recyclerAdapterTow);
                            recyclerViewThree.setAdapter(recyclerAdapterThree);
                            recyclerViewFour.setAdapter(recyclerAdapterFour);
                            recyclerViewFive.setAdapter(recyclerAdapterFive);
                            recyclerViewSix.setAdapter(recyclerAdapterSix);
                            recyclerViewSeven.setAdapter(recyclerAdapterSeven);
                            recyclerViewEight.setAdapter(recyclerAdapterEight);
                            recyclerViewNine.setAdapter(recyclerAdapterNine);

                            recyclerViewOne2.setAdapter(recyclerAdapterOne2);
                            recyclerViewTwo2.setAdapter(recyclerAdapterTow2);
                            recyclerViewThree2.setAdapter(recyclerAdapterThree2);
                            recyclerViewFour2.setAdapter(recyclerAdapterFour2);
                            recyclerViewFive2.setAdapter(recyclerAdapterFive2);
                            recyclerViewSix2.setAdapter(recyclerAdapterSix2);
                            recyclerViewSeven2.setAdapter(recyclerAdapterSeven2);
                            recyclerViewEight2.setAdapter(recyclerAdapterEight2);
                            recyclerViewNine2.setAdapter(recyclerAdapterNine2);

                            Handler handler = new Handler();
                            // The one-second delay gives the new adapters time to bind their rows
                            // before their public counters (net score, GIR, fairways) are read.
                            // The stroke and putt figures come from totalGolpes, which
                            // innitPartido has already run by the time any layout pass fires.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    totalGolpes.setText(String.valueOf(totalGolpesHalf));
                                    Integer parTotal = campoGolf.getGolf_recorridos().get(0).conseguirTotalParHalf();
                                    parCampo.setText(String.valueOf(parTotal));
                                    tvPutt.setText(String.valueOf(puttHalf));
                                    // A zero from the adapter keeps the value stored earlier in
                                    // netScoreHalf. The adapter counter is then set back to zero,
                                    // so the next pass can tell whether it was refilled.
                                    if (recyclerAdapterFive != null) {
                                        tvNetScore.setText(String.valueOf(recyclerAdapterFive.tvNetScoreHalf));
                                        // Try to get the values from the recycler adapters
                                        if (recyclerAdapterFive.tvNetScoreHalf != 0)
                                            netScoreHalf = recyclerAdapterFive.tvNetScoreHalf;
                                        // if we get 0 we try to view the old value
                                        tvNetScore.setText(String.valueOf(netScoreHalf));
                                        tvNetScoreTotal.setText(String.valueOf(netScoreHalf + netScoreFull));
                                        // Reset
                                        recyclerAdapterFive.tvNetScoreHalf = 0;
                                    }
                                    if (recyclerAdapterSeven != null) {
                                        if (recyclerAdapterSeven.girHlf != 0){
                                            girHlf = recyclerAdapterSeven.girHlf;
                                        }
                                        // Shown as an integer percentage of nine holes, e.g.
                                        // girHlf = 5 gives 500 / 9 = 55, shown as "55%". The total
                                        // next to it is the plain count of both halves, e.g. 5 + 4
                                        // shows "9".
                                        tvGir.setText(((girHlf * 100) / 9 ) + "%");
                                        tvGirTotal.setText(String.valueOf(girHlf + girFull));
                                        // Reset
                                        recyclerAdapterSeven.girHlf = 0;
                                    }
                                    if (recyclerAdapterEight != null) {
                                        if (recyclerAdapterEight.fairHlf != 0){
                                            fairHlf = recyclerAdapterEight.fairHlf;
                                        }
                                        tvFair.setText(((fairHlf * 100) / 9 ) + "%");
                                        tvFairTotal.setText(String.valueOf(fairHlf + fairFull));
                                        // Reset
                                        recyclerAdapterEight.fairHlf = 0;
                                    }
                                    // Segunda parte
                                    totalGolpes2.setText(String.valueOf(totalGolpesFull));
                                    // Second half uses the same pattern: strokes and putts from
                                    // the totalGolpes counters, par from conseguirTotalParFull,
                                    // and tvPuttTotal adds both halves, e.g. 16 + 15 = 31.
                                    Integer parTotal2 = campoGolf.getGolf_recorridos().get(0).conseguirTotalParFull();
                                    parCampo2.setText(String.valueOf(parTotal2));
                                    tvPutt2.setText(String.valueOf(puttFull));
                                    tvPuttTotal.setText(String.valueOf(puttFull + puttHalf));
                                    // The displayed second-half net score keeps the last non-zero
                                    // value, as the first half does.
                                    if (recyclerAdapterFive2 != null) {
                                        tvNetScore2.setText(String.valueOf(recyclerAdapterFive2.tvNetScoreFull));
                                        // Try to get the values from the recycler adapters
                                        if (recyclerAdapterFive2.tvNetScoreFull != 0)
                                            netScoreFull = recyclerAdapterFive2.tvNetScoreFull;
                                        // if we get 0 we try to view the old value
                                        tvNetScore2.setText(String.valueOf(netScoreFull));
                                        tvNetScoreTotal.setText(String.valueOf(netScoreHalf + netScoreFull));
                                        // Reset
                                        recyclerAdapterFive.tvNetScoreFull = 0;
                                    }
                                    if (recyclerAdapterSeven2 != null) {
                                        if (recyclerAdapterSeven2.girFull != 0){
                                            girFull = recyclerAdapterSeven2.girFull;
                                        }
                                        // Same integer percentage as the first half, e.g. girFull
                                        // = 9 gives "100%".
                                        tvGir2.setText(((girFull * 100) / 9 ) + "%");
                                        tvGirTotal.setText(String.valueOf(girHlf + girFull));
                                        // Reset
                                        recyclerAdapterSeven2.girFull = 0;
                                    }
                                    if (recyclerAdapterEight2 != null) {
                                        if (recyclerAdapterEight2.fairFull != 0)
                                            fairFull = recyclerAdapterEight2.fairFull;

                                        tvFair2.setText(((fairFull * 100) / 9 ) + "%");
                                        tvFairTotal.setText(String.valueOf(fairHlf + fairFull));
                                        // Reset
                                        recyclerAdapterEight2.fairFull = 0;
                                    }

                                    // Total
                                    tvTotal.setVisibility(View.VISIBLE);
                                    // The total column is made visible only here, once the delayed
                                    // figures have been written.
                                    parCampoTotal.setVisibility(View.VISIBLE);
                                    totalGolpesTotal.setVisibility(View.VISIBLE);
                                    tvGirTotal.setVisibility(View.VISIBLE);
                                    tvFairTotal.setVisibility(View.VISIBLE);
                                }
                            }, 1000);
                        }


                    }
                });

    }

    /**
     * Reads the stored player; without one, a default name is shown and no photo is set.
     */
    private void innitUsuario() {
        // Sacamos nombre usuario de la BBDD

        InteraccionBBDD conn = new InteraccionBBDD(context, "jugador");

        // Obtener jugador pre-almacenado
        jugador = conn.obtenerJugador();

        if (jugador != null) {
            completarDatosJugador(jugador);
        } else {
            completarDatosCustom();
        }
    }

    private void completarDatosCustom() {
        resumeScreen_tv_userName.setText(R.string.re_username);
    }

    /**
     * The photo bytes are decoded only when present. A missing first or last name falls back to
     * the default label, while a decoded photo is still applied.
     */
    private void completarDatosJugador(Jugador jugador) {

        String nombre = jugador.getNombre();
        String apellido = jugador.getApellido();
        Bitmap bitmap = null;
        byte[] bitmapAux = jugador.getFoto();
        if (bitmapAux != null) {
            bitmap = BitmapFactory.decodeByteArray(jugador.getFoto(), 0, jugador.getFoto().length);
        }
        if ((nombre == null) || (apellido == null)) {
            completarDatosCustom();
        } else {
            resumeScreen_tv_userName.setText(jugador.getNombre() + " " + jugador.getApellido());
        }
        if (bitmap != null) resumeScreen_imgProfile.setImageBitmap(bitmap);

    }

    private void innitPartido() throws Exception {

        // Missing extra gives 0. The loop below then runs only if the database returns rows for id
        // 0.
        Integer idPartido = getIntent().getIntExtra("idPartido", 0);
        this.idPartido = idPartido;

    //         Creación del servicio localización
        if (Build.VERSION.SDK_INT > 23)
        {
            // Starts location tracking with a different service class above API 23 than on 23 and
            // below.
            startService(new Intent(this, LocationMonitoringService.class));
        }
        else
        {
            startService(new Intent(this, LocationMonitoringServiceMarshmallow.class));
        }


        if (idPartido == null) return;

        InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
        ListaDatosRecorrido listaDatosRecorrido = new ListaDatosRecorrido();

        // Obtener partido de la BBDD

        JSONArray partido = conn.selectInfoPartidoId(String.valueOf(idPartido));

        try {
            // The rounded value from the handicap row's getSd is shown in tvWhsValue. Any failure
            // here, including an empty list from get(0), is printed and skipped, so the rest of
            // the round still loads.
            ArrayList<HandicapCalculator> partidos = conn.selectHandiCapPartidoId(String.valueOf(idPartido));
            if (partidos != null) {
                HandicapCalculator partidoHcp = partidos.get(0);
                tvWhsValue.setText(String.valueOf(StatisticsActivity.round(partidoHcp.getSd().floatValue())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One Partido is built per returned row. When several rows come back, the scalar fields
        // keep the values of the last one.
        this.partido = new ArrayList<>();

        // Crear objeto con los datos del partido obtenidos
        for (int i = 0; i < partido.length(); i++) {
            JSONObject jsn = partido.getJSONObject(i);
            GsonConvert jsnRaiz = new GsonConvert(jsn.toString(), context);
            // The course comes from the row's nested "campo" JSON. campoGolf must be set before
            // prepararResultadoGrupo, crearTarjetaJugador and the adapters use it.
            GsonConvert jsnCampo = new GsonConvert(jsn.getString("campo"), context);
            campoGolf = jsnCampo.obtenerJsonCampoGolf();
            List<Jugador> jugadores = obtenerJugadores();
            Partido partido1 = new Partido(campoGolf, jugadores);
            this.partido.add(partido1);
            nombre = campoGolf.getNombre();
            tv_titulo_activity.setText(nombre);
            nombreGrupo = jsn.getString(UtilidadesPartido.PARTIDO_GRUPO);
            fechaInicio = jsn.getString("fecha_inicio");
            fechaModificacion = jsn.getString("fecha_modificacion");
            // Both times are split at the space and the colon, so they must read "date hh:mm:ss"
            // style. A time part 14:05:33 becomes 14:05. A value without a space throws and ends
            // innitPartido.
            String[] split = fechaInicio.split(" ");
            String ff = split[0];
            String hh = split[1];
            String[] split2 = split[1].split(":");
            fechaInicio = split[0] + " " + split2[0] + ":" + split2[1];

            String[] split1 = fechaModificacion.split(" ");
            String ff2 = split1[0];
            String[] split3 = split1[1].split(":");
            fechaModificacion = split3[0] + ":" + split3[1];

            totalScore = jsn.getInt(UtilidadesPartido.PARTIDO_SCOREJUEGO);
            hoyosJugados = jsn.getInt(UtilidadesPartido.PARTIDO_HOYOS_JUGADOS);
            totalGoal = jsn.getString(UtilidadesPartido.PARTIDO_TOTALJUEGO);
            // Par totals come from the first recorrido only; every other per-hole lookup in this
            // class reads that same one.
            totalPar = campoGolf.getGolf_recorridos().get(0).conseguirTotalPar();

            // Datos Grupo
            progressBar.setVisibility(View.VISIBLE);
            // The group lookup starts before the strokes are parsed. Its fallback can call
            // innitTabla synchronously, which is harmless because the adapters are built only
            // later, on layout.
            prepararResultadoGrupo();

            totalGolpesJSONArray = new JSONArray(jsn.getString("golpes"));
            numHoyos = campoGolf.getGolf_recorridos().get(0).getNum_hoyos();

            // Builds the card list used for the par-3/4/5 figures; it needs numHoyos and the
            // stroke array set just above.
            crearTarjetaJugador();

            for (int b = 1; b <= numHoyos; b++) {
                Integer par = campoGolf.getGolf_recorridos().get(0).conseguirParHoyo(b);
                Integer golp = numGolpeHoyo(totalGolpesJSONArray, b);
                Integer diferencia = golp - par;

                // Strokes minus par decides the bucket, e.g. par 4 with 3 strokes gives -1, a
                // birdie, and par 4 with 7 strokes gives +3, the three-or-more bucket. The golp >
                // 0 test keeps unplayed holes out, since those would otherwise count as under par.
                if (diferencia < 0 && golp > 0) {
                    birdie += 1;
                }
                if (diferencia == 0 && golp > 0) {
                    pares += 1;
                }
                if (diferencia == 1 && golp > 0) {
                    bogey += 1;
                }
                if (diferencia == 2 && golp > 0) {
                    bogey2 += 1;
                }
                if (diferencia >= 3 && golp > 0) {
                    bogey3 += 1;
                }
            }
        }
        resumeScreen_tv_dateTime.setText(fechaInicio + " - " + fechaModificacion);
        nom_campo.setText(nombre);
        resumeScreen_tv_address.setText("(" + hoyosJugados + ") " + numHoyos + " " + getResources().getString(R.string.res_hoyos) + " , " + nombreGrupo);
        // A non-numeric total throws NumberFormatException, which the catch in onCreate prints.
        if (Integer.valueOf(totalGoal) <= 0) return;
        // getNumPar values for par 3, 4 and 5 holes are shown with one decimal, e.g. 4.333 becomes
        // "4.3". String.format uses the default locale, so the separator may be a comma.
        Float numPar3 = listaTarjetaJugador.getNumPar(3);
        Float numPar4 = listaTarjetaJugador.getNumPar(4);
        Float numPar5 = listaTarjetaJugador.getNumPar(5);
        resumeScreen_tv_paresCount3.setText(String.format("%.1f", numPar3));
        resumeScreen_tv_paresCount4.setText(String.format("%.1f", numPar4));
        resumeScreen_tv_paresCount5.setText(String.format("%.1f", numPar5));
        resumeScreen_tv_birdiesCount.setText(String.valueOf(birdie));
        resumeScreen_tv_paresCount.setText(String.valueOf(pares));
        resumeScreen_tv_bogeyCount1.setText(String.valueOf(bogey));
        resumeScreen_tv_bogeyCount2.setText(String.valueOf(bogey2));
        resumeScreen_tv_bogeyCount3.setText(String.valueOf(bogey3));

        tablaBirdie.setText(String.valueOf(birdie));
        tablaPar.setText(String.valueOf(pares));
        tablaBogeys.setText(String.valueOf(bogey));
        tabla2Bogeys.setText(String.valueOf(bogey2));
        tabla3Bogeys.setText(String.valueOf(bogey3));

        // Mostrar score en el campo de golpes
        resumeScreen_tv_golpCount.setText(Mikadi.obtenerSignoScore(totalScore));
        // The same signed score text goes to the summary and to the map panel.
        mapa_score.setText(Mikadi.obtenerSignoScore(totalScore));
        resumeScreen_tv_goalCount.setText(String.valueOf(totalGoal));

        // Registers the adapters and fills the hole lists. totalGolpes must follow before the
        // delayed totals in setAdapter are read.
        innitTabla();

        Integer parTotal = campoGolf.getGolf_recorridos().get(0).conseguirTotalPar();
        parCampoTotal.setText(String.valueOf(parTotal));
        // The only call to totalGolpes, which also fills the per-half and putt counters read by
        // setAdapter's delayed task.
        int golpes = totalGolpes(totalGolpesJSONArray);
        totalGolpesTotal.setText(String.valueOf(golpes));
        // Adapters are created only on layout, so recyclerAdapterFive is still null here during
        // onCreate and this line is skipped.
        if (recyclerAdapterFive != null) tvNetScoreTotal.setText(String.valueOf(recyclerAdapterFive.tvNetScoreTotal));


        if (campoGolf != null) {
            syncMap();
        }
    }

    /**
     * One TarjetaJugador per hole from 1 to numHoyos, each with that hole's par and counted
     * strokes.
     */
    private void crearTarjetaJugador() throws JSONException {
        // Recorre hoyos y los añade al arrayList
        listaTarjetaJugador = new ListaTarjetaJugador();
        for (int a = 1; a <= numHoyos; a++) {
            TarjetaJugador tarjetaJugador = new TarjetaJugador(a, campoGolf.getGolf_recorridos().get(0).conseguirParHoyo(a), numGolpeHoyo(totalGolpesJSONArray, a));
            listaTarjetaJugador.add(tarjetaJugador);
        }
    }

    private Integer golpesPar(JSONArray golpes, Integer par) throws JSONException {
        Integer numGolpes = 0;
        for (int a = 0; a < golpes.length(); a++) {
            JSONObject jsnGolpe = golpes.getJSONObject(a);
            Integer hoyo = jsnGolpe.getInt("hoyo");
            String borrado = jsnGolpe.getString("borrado");
            // Pars
            Integer parHoyo = campoGolf.getGolf_recorridos().get(0).conseguirParHoyo(hoyo);
            boolean borradoB = (borrado.contains("0")) ? false : true;
            // Calcular par
            if ((parHoyo == par) && !borradoB) numGolpes++;
        }
        return numGolpes;
    }

    /**
     * Obtiene el número de golpes realizados en cada hoyo.
     *
     * @param golpes    JSONArray.
     * @param numHoyo   int.
     * @return Int.
     * @throws JSONException Excepción.
     */
    public static Integer numGolpeHoyo(JSONArray golpes, Integer numHoyo) throws JSONException {
        // Linear scan of all strokes for each hole, so filling the card costs holes × strokes
        // steps.
        Integer numGolpes = 0;
        for (int a = 0; a < golpes.length(); a++) {
            JSONObject jsnGolpe = golpes.getJSONObject(a);
            Integer hoyo = jsnGolpe.getInt("hoyo");
            String borrado = jsnGolpe.getString("borrado");
            // An entry counts only when its "borrado" text contains "0"; any other text, such as
            // "1", marks it deleted. For example, three entries on hole 5 with one deleted give 2.
            boolean borradoB = (borrado.contains("0")) ? false : true;
            if ((hoyo == numHoyo) && !borradoB) numGolpes++;
        }
        return numGolpes;
    }

    private List<Jugador> obtenerJugadores() {
        InteraccionBBDD conn = new InteraccionBBDD(context, "jugador");
        return conn.obtenerJugadores();
    }

    /**
     * Obtiene el número total de golpes realizados.
     * Calcula también los putts y los golpes de cada mitad del recorrido.
     *
     * @param golpes JSONArray.
     * @return Int.
     * @throws JSONException Excepción.
     */
    public Integer totalGolpes(JSONArray golpes) throws JSONException {
        // Counts all non-deleted strokes and returns that number. As a side effect it adds to the
        // half, putt and per-half putt fields.
        Integer numGolpes = 0;
        for (int a = 0; a < golpes.length(); a++) {
            JSONObject jsnGolpe = golpes.getJSONObject(a);
            Integer hoyo = jsnGolpe.getInt("hoyo");
            int id_palo = jsnGolpe.getInt("id_palo");
            String borrado = jsnGolpe.getString("borrado");
            // Same deletion rule as numGolpeHoyo. A club id of 1 is counted as a putt.
            boolean borradoB = (borrado.contains("0")) ? false : true;
            if (!borradoB) numGolpes++;
            //Calcular putting
            if (!borradoB && id_palo == 1) puttTotal++;
            //Calcular total golpes
            if (!borradoB && hoyo < 10) totalGolpesHalf++;
            // Holes below 10 go to the first half and above 9 to the second. For example, 4 live
            // strokes on hole 3, one of them with club 1, add 4 to totalGolpesHalf, 1 to puttHalf
            // and 1 to puttTotal.
            if (!borradoB && hoyo > 9) totalGolpesFull++;
            //Calcular putting
            if (!borradoB && (hoyo < 10) && id_palo == 1) puttHalf++;
            //Calcular putting
            if (!borradoB && (hoyo > 9) && id_palo == 1) puttFull++;

        }
        return numGolpes;
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera.
     * If Google Play services is not installed on the device, the user will be prompted to
     * install it inside the SupportMapFragment. This method will only be triggered once the
     * user has installed Google Play services and returned to the app.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the map, enables scrolling and the toolbar, switches to satellite imagery, then
        // builds the markers. A JSON failure in innitMapa is printed, and the marker listener is
        // then never set.
        try {
// Configurar Marcador
            mMap = googleMap;
            googleMap.getUiSettings().setScrollGesturesEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(true);
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            innitMapa();

            // Returning true consumes the click, so the map does not run its default marker
            // handling after the info window opens.
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    marker.showInfoWindow();
                    return true;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called only when campoGolf is set. The map fragment with id newMap must be in the layout, or
     * the cast result is null.
     */
    private void syncMap() {
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.newMap);
        mapFragment.getMapAsync(this);
    }

    private void innitMapa() throws JSONException {

        // ResultadosMapa receives the map, the course, the strokes and the panel views it updates.
        // bajarHoyo and aumentarHoyo on the buttons then move it between holes.
        resultadosJugar = new ResultadosMapa(getApplicationContext(), mMap, this, campoGolf, totalGolpesJSONArray, mapaEG, mapaMG, mapaFG, tv_textoBotonesMapaHoyo, tv_textoBotonesMapaHcp, tv_textoBotonesMapaPar, mapa_golpesHoyo);
        resultadosJugar.generarMarcadores();
        // Ver informe del hoyo actual
        resultadosJugar.generarGolpes();
    }

    /**
     * Funciones que manipulan el grupo
     */

    private List<ResultadosIndGrupo> obtenerAnotadosTee() {
        // Reads the id from the intent again rather than the field. Both give the same value, and
        // each query needs campoGolf.
        Integer idPartido = getIntent().getIntExtra("idPartido", 0);

        InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
        return conn.obtenerJugadoresGolpesTee(String.valueOf(idPartido), campoGolf);
    }

    private List<ResultadosIndGrupo> obtenerAnotadosTeeTodos() {
        Integer idPartido = getIntent().getIntExtra("idPartido", 0);

        InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
        return conn.obtenerJugadoresGolpesTeeTodos(String.valueOf(idPartido), campoGolf);
    }

    @Override
    public void processFinishObtenerGrupo(RespuestaObtenerGrupo respuestaObtenerGrupo) {
        // Successful lookup: local tee entries of this round are appended to the answer before it
        // is stored.
        List<ResultadosIndGrupo> golpesTee = obtenerAnotadosTee();
        // Sets the start time from the trimmed fechaInicio, not the one the lookup used.
        respuestaObtenerGrupo.setFechaComienzo(fechaInicio);

        // Añadir resultados a grupo
        for (ResultadosIndGrupo tarjetaJugadorGrupo : golpesTee) {
            // Players with no recorded holes are left out. Each one added is marked with
            // setAnotadoTee.
            if (tarjetaJugadorGrupo.getHoyosAnotados() > 0) {
                tarjetaJugadorGrupo.setAnotadoTee();
                respuestaObtenerGrupo.getListaResultados().add(tarjetaJugadorGrupo);
            }
        }

        // Stored for the group button, which sends it as JSON.
        this.obtenerGrupo = respuestaObtenerGrupo;

        progressBar.setVisibility(View.GONE);

        // Rebuilds the table now that the lookup has finished; setAdapter adds another one-shot
        // layout listener.
        innitTabla();
    }

    @Override
    public void processFinishErrorObtenerGrupo(String texto) {
        // Fallback when the lookup fails or no date could be parsed. It uses the wider query and
        // builds a fresh answer whose title comes from the pg_anotar_tee_titulo string.
        List<ResultadosIndGrupo> golpesTee = obtenerAnotadosTeeTodos();
        RespuestaObtenerGrupo respuestaObtenerGrupo = new RespuestaObtenerGrupo(getString(R.string.pg_anotar_tee_titulo));
        respuestaObtenerGrupo.setFechaComienzo(fechaInicio);

        // Añadir resultados a grupo
        for (ResultadosIndGrupo tarjetaJugadorGrupo : golpesTee) {
            if (tarjetaJugadorGrupo.getHoyosAnotados() > 0) {
                tarjetaJugadorGrupo.setAnotadoTee();
                respuestaObtenerGrupo.getListaResultados().add(tarjetaJugadorGrupo);
            }
        }

        this.obtenerGrupo = respuestaObtenerGrupo;

        progressBar.setVisibility(View.GONE);
        innitTabla();
    }

    private void contruirErrorGrupo(final int anotadosTeeSize) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(getString(R.string.pg_alert_title) + " " + Preferencias.obtenerGrupo(getApplicationContext()));
        dialogo1.setMessage(getString(R.string.pg_alert_text_2));
        dialogo1.setCancelable(true);
        dialogo1.setNegativeButton(getString(R.string.strCerrar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                if (anotadosTeeSize <= 0) ocultarResultadoGrupo();
                dialogo1.cancel();
            }
        });
        dialogo1.show();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the handicap value every time the activity comes to the front, e.g. after the
        // handicap screen opened from tvWhsValue has closed. Errors are printed and the old value
        // stays.
        if (idPartido != 0) {
            try {
                InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesHandicap.TABLA_HANDICAP);
                ArrayList<HandicapCalculator> partidos = conn.selectHandiCapPartidoId(String.valueOf(idPartido));
                if (partidos != null) {
                    HandicapCalculator partidoHcp = partidos.get(0);
                    tvWhsValue.setText(String.valueOf(StatisticsActivity.round(partidoHcp.getSd().floatValue())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ------------------------ Listeners ---------------------------

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // Swipe handler shared by the nine first-half views. A swipe jumps all nine to the start
        // or end together, so their columns stay aligned.
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // Activity resultados, cargando las dos tablas al mismo tiempo
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Stores the touch x plus 80 px. Returning true on ACTION_DOWN is needed for the
                // view to receive the later ACTION_MOVE events.
                downX = (int) motionEvent.getX();
                downX += 80;
                // Return true to capture further event
                return true;
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                float upX = motionEvent.getX();
                // With a down at x = 200, downX is 280. A move to 300 counts as sliding right and
                // jumps to position 0. A move to 150 is below 200, so it counts as sliding left. A
                // move to 250 does neither.
                if (upX > downX) {
                    // Sliding Right
                    layoutManagerOne.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerTwo.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerThree.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerFour.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerFive.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerSix.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerSeven.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerEight.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerNine.scrollToPositionWithOffset(0, arrInteger.size());

                    Log.e("Here", "First");

                    // setFirst records which end the first half is showing.
                    first.setFirst(true);
                } else if (upX < (downX - 80)) {
                    // Sliding Left
                    layoutManagerOne.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerTwo.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerThree.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerFour.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerFive.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerSix.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerSeven.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerEight.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerNine.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());

                    Log.e("here2", "Second");

                    first.setFirst(false);
                }
            }
            // Move events return false and are not consumed, so the RecyclerView's own handling
            // still runs.
            return false;
        }
    };
}
