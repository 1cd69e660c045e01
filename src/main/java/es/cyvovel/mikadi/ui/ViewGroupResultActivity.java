/*
 * Shows a saved golf match: a portrait summary with score counts, a landscape scorecard comparing
 * up to eight players of the group, a satellite map of the shots, and edit and screenshot-share
 * actions. onCreate binds the views and gives every score row a horizontal layout manager. It then
 * calls innitUsuario for the profile header and innitPartido, which reads the match row from the
 * local database, counts birdies, pars and bogeys from the stroke JSON, fills the summary, builds
 * the table and starts the map. Group results come either as JSON in the launching intent or from
 * BuscarResultadosGrupo through the AsyncObtenerGrupo callbacks, and each callback rebuilds the
 * table. setAdapter waits for a layout pass to learn the row width before it creates the adapters,
 * then posts two delayed tasks that copy each player's half-round totals into fields and onto the
 * total columns. pantallaActual records whether the summary (RES1) or the scorecard (RES2) is
 * shown.
 */
package es.cyvovel.mikadi.ui;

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

import es.cyvovel.mikadi.Jugar;
import es.cyvovel.mikadi.ListaPartidos;
import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;
import es.cyvovel.mikadi.font.TitilliumLight;
import es.cyvovel.mikadi.modelo.adapter.GrupoAdapter;
import es.cyvovel.mikadi.modelo.adapter.RecyclerOneAdapter;
import es.cyvovel.mikadi.modelo.adapter.RecyclerThreeAdapter;
import es.cyvovel.mikadi.modelo.adapter.RecyclerTwoAdapter;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.BuscarResultadosGrupo;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.ListaDatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.ListaTarjetaJugador;
import es.cyvovel.mikadi.modelo.beans.Partido;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.beans.Recorrido;
import es.cyvovel.mikadi.modelo.beans.TarjetaJugador;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaObtenerGrupo;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.ResultadosIndGrupo;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringService;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringServiceMarshmallow;
import es.cyvovel.mikadi.modelo.dispositivos.mapa.ResultadosMapa;
import es.cyvovel.mikadi.modelo.interfaz.AsyncObtenerGrupo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewGroupResultActivity extends AppCompatActivity implements OnMapReadyCallback, AsyncObtenerGrupo {

    /**
     * Log tag used only by the storage-permission check that store() relies on.
     */
    private static final String TAG = "resultados";

    /**
     * Course parsed from the "campo" column of the match row in innitPartido. Its first route,
     * get(0), supplies the hole count and the pars used by the counters, the scorecard adapters
     * and the par labels, so it must be set before innitTabla or the map run.
     */
    private CampoGolf campoGolf;

    private TextView resumeScreen_tv_dateTime;
    private TextView resumeScreen_tv_goalCount;
    private TextView resumeScreen_tv_golpCount;
    private ImageView resumeScreen_img_back;
    /**
     * Stroke records parsed from the "golpes" column; each entry is read for "hoyo", "borrado",
     * "id_palo" and "id_jugador". It is shared with the group adapters and with ResultadosMapa.
     */
    private JSONArray totalGolpesJSONArray;
    private ImageView jugarScreen_img_forward;
    private ImageView jugarScreen_img_map;
    private ImageView jugarScreen_img_grupo;
    private TextView totalGolpes;
    private TextView totalGolpes_2;
    private TextView totalGolpes2;
    private TextView totalGolpes2_2;
    private TextView totalGolpes3;
    private TextView totalGolpes3_2;
    private TextView totalGolpes4;
    private TextView totalGolpes4_2;
    private TextView totalGolpes5;
    private TextView totalGolpes5_2;
    private TextView totalGolpes6;
    private TextView totalGolpes6_2;
    private TextView totalGolpes7;
    private TextView totalGolpes7_2;
    private TextView totalGolpes8;
    private TextView totalGolpes8_2;
    private View include;
    private RelativeLayout contenedor_principal;
    private LinearLayout contenedor_res_grupo;
    private RelativeLayout contenedorMapa;
    private RelativeLayout imgBola;
    private LinearLayout contenedorDercBola;
    private RelativeLayout jugarScreen_rel_top;
    private RelativeLayout jugarScreen_rel_golfCount;
    private RelativeLayout jugarScreen_rel_bottom;
    private RelativeLayout landscape_view;
    private TextView tvFairTotal;
    private TextView tvGirTotal;
    private TextView nom_campo;
    private LinearLayout ll_datosGlobales;
    private LinearLayout ll_1_1;
    private LinearLayout ll_1_2;
    private LinearLayout ll_2_1;
    private LinearLayout ll_2_2;
    private LinearLayout ll_2_3;
    /**
     * Flag object the row touch listener updates: set to true after a swipe to the right and false
     * after a swipe to the left.
     */
    private IsFirst first;
    private TextView totalGolpesTotal;
    private TextView totalGolpesTotal2;
    private TextView totalGolpesTotal3;
    private TextView totalGolpesTotal4;
    private TextView totalGolpesTotal5;
    private TextView totalGolpesTotal6;
    private TextView totalGolpesTotal7;
    private TextView totalGolpesTotal8;
    private TextView parCampoTotal;
    private TextView parCampo;
    private TextView tvInOut;
    private TextView tvTotal;
    private TextView parCampo2;
    private FrameLayout activity_container;
    private ImageView imgResulSegundaPantalla;
    private ImageView imgResulPrimeraPantalla;
    private ImageView img_edit;
    private ImageView jugarScreen_img_share;
    private TextView tvFair;
    private TextView tvGir;
    private TextView tvPutt;
    private TextView tvPuttTotal;
    private TextView tvNetScore;
    private TextView tvNetScoreTotal;

    private TextView resumeScreen_tv_paresCount3;
    private TextView resumeScreen_tv_paresCount4;
    private TextView resumeScreen_tv_paresCount5;
    private TextView tv_titulo_activity;
    private TextView resumeScreen_tv_birdiesCount;
    private TextView resumeScreen_tv_paresCount;
    private TextView resumeScreen_tv_bogeyCount1;
    private TextView resumeScreen_tv_bogeyCount2;
    private TextView resumeScreen_tv_bogeyCount3;

    private TextView mapa_score;
    private TextView mapa_golpesHoyo;
    private TitilliumBold tv_textoBotonesMapaHoyo;
    private TitilliumBold tv_textoBotonesMapaHcp;
    private TitilliumBold tv_textoBotonesMapaPar;
    private TextView mapaEG;
    private TextView mapaMG;
    private TextView mapaFG;

    private String nombre;
    /**
     * Holds the raw start timestamp and is then reformatted to "date HH:mm" in innitPartido;
     * prepararResultadoGrupo parses that reformatted value.
     */
    private String fechaInicio;
    private String fechaModificacion;
    private TextView resumeScreen_tv_address;
    /**
     * Total kept as the string read from the match row; innitPartido parses it to decide whether
     * the table and map are built at all.
     */
    private String totalGoal;
    private Integer totalScore;
    /**
     * Group name read from the match row; sent with the group-results request and shown in the
     * address line.
     */
    private String nombreGrupo;
    private ImageButton btnCompartir;
    private ImageButton btnCompartirMapa;
    private Jugador jugador;
    private ViewTreeObserver viewTreeObserver;
    /**
     * Measured width of the first scorecard row, known only after a layout pass; every adapter
     * receives it so it can size its nine visible cells.
     */
    private int recyclerWidth = 0;
    private RecyclerView recyclerViewOne;
    private RecyclerView recyclerViewOne2;
    private RecyclerView recyclerViewTwo;
    private RecyclerView recyclerViewThree;
    private RecyclerView recyclerViewFour;
    private RecyclerView recyclerViewFive;
    private RecyclerView recyclerViewSix;
    private RecyclerView recyclerViewSeven;
    private RecyclerView recyclerViewEight;
    private RecyclerView recyclerViewNine;
    private RecyclerView recyclerViewTen;
    private RecyclerView recyclerViewEle;
    private RecyclerView recyclerViewTwo2;
    private RecyclerView recyclerViewThree2;
    private RecyclerView recyclerViewFour2;
    private RecyclerView recyclerViewFive2;
    private RecyclerView recyclerViewSix2;
    private RecyclerView recyclerViewSeven2;
    private RecyclerView recyclerViewEight2;
    private RecyclerView recyclerViewNine2;
    private RecyclerView recyclerViewTen2;
    private RecyclerView recyclerViewEle2;
    private LinearLayoutManager layoutManagerOne;
    private LinearLayoutManager layoutManagerOne2;
    private LinearLayoutManager layoutManagerTwo;
    private LinearLayoutManager layoutManagerThree;
    private LinearLayoutManager layoutManagerFour;
    private LinearLayoutManager layoutManagerFive;
    private LinearLayoutManager layoutManagerSix;
    private LinearLayoutManager layoutManagerSeven;
    private LinearLayoutManager layoutManagerEight;
    private LinearLayoutManager layoutManagerNine;
    private LinearLayoutManager layoutManagerTen;
    private LinearLayoutManager layoutManagerEle;
    private LinearLayoutManager layoutManagerTwo2;
    private LinearLayoutManager layoutManagerThree2;
    private LinearLayoutManager layoutManagerFour2;
    private LinearLayoutManager layoutManagerFive2;
    private LinearLayoutManager layoutManagerSix2;
    private LinearLayoutManager layoutManagerSeven2;
    private LinearLayoutManager layoutManagerEight2;
    private LinearLayoutManager layoutManagerNine2;
    private LinearLayoutManager layoutManagerTen2;
    private LinearLayoutManager layoutManagerEle2;
    private RecyclerOneAdapter recyclerAdapterOne;
    private RecyclerOneAdapter recyclerAdapterOne2;
    private RecyclerTwoAdapter recyclerAdapterTow;
    private RecyclerThreeAdapter recyclerAdapterThree;
    private RecyclerTwoAdapter recyclerAdapterTow2;
    private RecyclerThreeAdapter recyclerAdapterThree2;
    /**
     * Hole count of the first route, set in innitPartido; it bounds the per-hole loops and the
     * scorecard.
     */
    private Integer numHoyos;
    /**
     * Match id from the launching intent; the edit button passes it on to Jugar as a long.
     */
    private Integer idPartido;
    private GrupoAdapter recyclerAdapterFour;
    private GrupoAdapter recyclerAdapterFour_2;
    private GrupoAdapter recyclerAdapterFour2;
    private GrupoAdapter recyclerAdapterFour2_2;
    private GrupoAdapter recyclerAdapterFour3;
    private GrupoAdapter recyclerAdapterFour3_2;
    private GrupoAdapter recyclerAdapterFour4;
    private GrupoAdapter recyclerAdapterFour4_2;
    private GrupoAdapter recyclerAdapterFour5;
    private GrupoAdapter recyclerAdapterFour5_2;
    private GrupoAdapter recyclerAdapterFour6;
    private GrupoAdapter recyclerAdapterFour6_2;
    private GrupoAdapter recyclerAdapterFour7;
    private GrupoAdapter recyclerAdapterFour7_2;
    private GrupoAdapter recyclerAdapterFour8;
    private GrupoAdapter recyclerAdapterFour8_2;

    /**
     * Keys for the two views that the forward button toggles between: RES1 is the summary, RES2
     * the landscape scorecard.
     */
    private final String RES1 = "resultados1";
    private final String RES2 = "resultados2";
    private String pantallaActual = RES1;
    private ArrayList<Partido> partido;
    private Integer hoyosJugados;
    /**
     * Hole numbers 1..n for the whole route; its size is also the index and pixel offset used by
     * the touch listener when it jumps the rows.
     */
    private ArrayList<Integer> arrInteger;
    /**
     * Front-nine hole numbers, always 1..9, given to the "half" adapters.
     */
    private ArrayList<Integer> arrIntegerHalf;
    /**
     * Hole numbers from 10 up to the route's hole count, given to the "full" adapters; it stays
     * empty on a nine-hole route.
     */
    private ArrayList<Integer> arrIntegerFull;
    private ListaTarjetaJugador listaTarjetaJugador;

    /**
     * Number of hole cells each adapter fits into recyclerWidth.
     */
    private final int displayItemCount = 9;
    private CampoGolf campoGolfHalf;
    private CampoGolf campoGolfFull;

    private boolean isLandscape = false;
    /**
     * Group results for the scorecard. It comes from the intent JSON or from one of the
     * AsyncObtenerGrupo callbacks, and setAdapter creates one pair of player rows for each entry
     * in its result list, up to eight.
     */
    private RespuestaObtenerGrupo obtenerGrupo;
    private Context context;
    private Activity activity;
    private RelativeLayout resumeScreen_rel_profile;
    private TextView resumeScreen_tv_userName;

    /**
     * Score-type counters filled only by the hole loop in innitPartido. They start at zero and are
     * never reset, so each pass of that loop adds to them.
     */
    private Integer birdie = 0;
    private Integer pares = 0;
    private Integer bogey = 0;
    private Integer bogey2 = 0;
    private Integer bogey3 = 0;
    private TitilliumLight tablaBirdie;
    private TitilliumLight tablaPar;
    private TitilliumLight tablaBogeys;
    private TitilliumLight tabla2Bogeys;
    private TitilliumLight tabla3Bogeys;
    private ImageView btn_masMapa;
    private ImageView btn_menosMapa;
    private ImageView mapaSalir;

    private final Integer numHoyosHalf = 0;
    private final Integer numHoyosFull = 0;

    /**
     * Front-nine and back-nine stroke totals for player slots 1 to 8, copied from the group
     * adapters by the first delayed task in setAdapter and displayed by the second; a slot with no
     * player stays at zero.
     */
    private int totalGolpesHalf = 0;
    private int totalGolpesFull = 0;
    private int totalGolpesHalf2 = 0;
    private int totalGolpesFull2 = 0;
    private int totalGolpesHalf3 = 0;
    private int totalGolpesFull3 = 0;
    private int totalGolpesHalf4 = 0;
    private int totalGolpesFull4 = 0;
    private int totalGolpesHalf5 = 0;
    private int totalGolpesFull5 = 0;
    private int totalGolpesHalf6 = 0;
    private int totalGolpesFull6 = 0;
    private int totalGolpesHalf7 = 0;
    private int totalGolpesFull7 = 0;
    private int totalGolpesHalf8 = 0;
    private int totalGolpesFull8 = 0;

    /**
     * Putt counters filled as a side effect of totalGolpes; they accumulate across calls.
     */
    private int puttHalf = 0;
    private int puttFull = 0;
    private int puttTotal = 0;

    private final int netScoreHalf = 0;
    private final int netScoreFull = 0;
    private final int girHlf = 0;
    private final int girFull = 0;
    private final int fairHlf = 0;
    private final int fairFull = 0;
    private ImageView resumeScreen_imgProfile;

    /**
     * Map handed over by onMapReady; null until the asynchronous map load finishes.
     */
    private GoogleMap mMap;
    /**
     * Map controller created in innitMapa; the hole plus/minus buttons do nothing while it is
     * still null.
     */
    private ResultadosMapa resultadosJugar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_group_result);
        Runtime.getRuntime().gc();
        // The layout provides its own title bar (tv_titulo_activity and the icon row), so the
        // support action bar is hidden.
        getSupportActionBar().hide();

        // Application context used for the layout managers, adapters, database access and
        // preferences, so none of them hold on to the activity.
        context = getApplicationContext();
        activity = this;
        first = new IsFirst();

        resumeScreen_tv_dateTime = findViewById(R.id.resumeScreen_tv_dateTime);
        nom_campo = findViewById(R.id.nom_campo);
        resumeScreen_tv_goalCount = findViewById(R.id.resumeScreen_tv_goalCount);
        resumeScreen_tv_golpCount = findViewById(R.id.resumeScreen_tv_golpCount);
        parCampo = findViewById(R.id.parCampo);
        parCampo2 = findViewById(R.id.parCampo2);
        parCampoTotal = findViewById(R.id.parCampoTotal);
        totalGolpes = findViewById(R.id.totalGolpes);
        totalGolpes_2 = findViewById(R.id.totalGolpes_2);
        totalGolpesTotal = findViewById(R.id.totalGolpesTotal);
        totalGolpes2 = findViewById(R.id.totalGolpes2);
        totalGolpes2_2 = findViewById(R.id.totalGolpes2_2);
        totalGolpesTotal2 = findViewById(R.id.totalGolpes2Total);
        totalGolpes3 = findViewById(R.id.totalGolpes3);
        totalGolpes3_2 = findViewById(R.id.totalGolpes3_2);
        totalGolpesTotal3 = findViewById(R.id.totalGolpes3Total);
        totalGolpes4 = findViewById(R.id.totalGolpes4);
        totalGolpes4_2 = findViewById(R.id.totalGolpes4_2);
        totalGolpesTotal4 = findViewById(R.id.totalGolpes4Total);
        totalGolpes5 = findViewById(R.id.totalGolpes5);
        totalGolpes5_2 = findViewById(R.id.totalGolpes5_2);
        totalGolpesTotal5 = findViewById(R.id.totalGolpes5Total);
        totalGolpes6 = findViewById(R.id.totalGolpes6);
        totalGolpes6_2 = findViewById(R.id.totalGolpes6_2);
        totalGolpesTotal6 = findViewById(R.id.totalGolpes6Total);
        totalGolpes7 = findViewById(R.id.totalGolpes7);
        totalGolpes7_2 = findViewById(R.id.totalGolpes7_2);
        totalGolpesTotal7 = findViewById(R.id.totalGolpes7Total);
        totalGolpes8 = findViewById(R.id.totalGolpes8);
        totalGolpes8_2 = findViewById(R.id.totalGolpes8_2);
        totalGolpesTotal8 = findViewById(R.id.totalGolpes8Total);
        tvFair = findViewById(R.id.tvFair);
        tvFairTotal = findViewById(R.id.tvFairTotal);
        tv_titulo_activity = findViewById(R.id.tv_titulo_activity);
        resumeScreen_tv_birdiesCount =  findViewById(R.id.resumeScreen_tv_birdiesCount);
        resumeScreen_tv_paresCount =  findViewById(R.id.resumeScreen_tv_paresCount);
        resumeScreen_tv_bogeyCount1 =  findViewById(R.id.resumeScreen_tv_bogeyCount1);
        resumeScreen_tv_bogeyCount2 =  findViewById(R.id.resumeScreen_tv_bogeyCount2);
        resumeScreen_tv_bogeyCount3 =  findViewById(R.id.resumeScreen_tv_bogeyCount3);

        tv_textoBotonesMapaHoyo = findViewById(R.id.tv_textoBotonesMapaHoyo);
        tv_textoBotonesMapaHcp = findViewById(R.id.tv_textoBotonesMapaHcp);
        tv_textoBotonesMapaPar = findViewById(R.id.tv_textoBotonesMapaPar);
        mapaEG = findViewById(R.id.mapaEG);
        mapaMG = findViewById(R.id.mapaMG);
        mapaFG = findViewById(R.id.mapaFG);
        mapa_score = findViewById(R.id.mapa_score);
        mapa_golpesHoyo = findViewById(R.id.mapa_golpesHoyo);

        tvInOut = findViewById(R.id.tvInOut);
        tvTotal = findViewById(R.id.tvTotal);
        resumeScreen_tv_paresCount3 = findViewById(R.id.resumeScreen_tv_paresCount3);
        resumeScreen_tv_paresCount4 = findViewById(R.id.resumeScreen_tv_paresCount4);
        resumeScreen_tv_paresCount5 = findViewById(R.id.resumeScreen_tv_paresCount5);
        img_edit = findViewById(R.id.img_edit);
        jugarScreen_img_share = findViewById(R.id.jugarScreen_img_share);
        contenedorMapa = findViewById(R.id.contenedorMapa);

        imgBola = findViewById(R.id.imgBola);
        contenedorDercBola = findViewById(R.id.contenedorDercBola);
        jugarScreen_rel_top = findViewById(R.id.jugarScreen_rel_top);
        contenedor_principal = findViewById(R.id.contenedor_principal);
        jugarScreen_rel_golfCount = findViewById(R.id.jugarScreen_rel_golfCount);
        jugarScreen_rel_bottom = findViewById(R.id.jugarScreen_rel_bottom);
        contenedor_res_grupo = findViewById(R.id.contenedor_res_grupo);
        btnCompartirMapa = findViewById(R.id.btnCompartirMapa);
        landscape_view = findViewById(R.id.landscape_view);
        resumeScreen_rel_profile = findViewById(R.id.resumeScreen_rel_profile);

        resumeScreen_tv_userName = findViewById(R.id.resumeScreen_tv_userName);
        resumeScreen_tv_address  =findViewById(R.id.resumeScreen_tv_address);
        btnCompartir = findViewById(R.id.btnCompartir);
        tablaBirdie = findViewById(R.id.tablaBirdie);
        tablaPar = findViewById(R.id.tablaPar);
        tablaBogeys = findViewById(R.id.tablaBogeys);
        tabla2Bogeys = findViewById(R.id.tabla2Bogeys);
        tabla3Bogeys = findViewById(R.id.tabla3Bogeys);
        ll_1_1 = findViewById(R.id.ll_1_1);
        ll_1_2 = findViewById(R.id.ll_1_2);
        include = findViewById(R.id.include);
        ll_datosGlobales = findViewById(R.id.ll_datosGlobales);
        imgResulSegundaPantalla = findViewById(R.id.imgResulSegundaPantalla);
        imgResulPrimeraPantalla = findViewById(R.id.imgResulPrimeraPantalla);
        btn_menosMapa = findViewById(R.id.btn_menosMapa);
        btn_masMapa = findViewById(R.id.btn_masMapa);
        mapaSalir = findViewById(R.id.mapaSalir);
        ll_datosGlobales = findViewById(R.id.ll_datosGlobales);
        jugarScreen_img_map = findViewById(R.id.jugarScreen_img_map);
        resumeScreen_img_back = findViewById(R.id.resumeScreen_img_back);
        jugarScreen_img_forward = findViewById(R.id.jugarScreen_img_forward);
        jugarScreen_img_grupo = findViewById(R.id.jugarScreen_img_grupo);
        resumeScreen_imgProfile = findViewById(R.id.resumeScreen_imgProfile);
        recyclerViewOne = (RecyclerView) findViewById(R.id.recycler_one);
        recyclerViewOne2 = (RecyclerView) findViewById(R.id.recycler_one_2);
        recyclerViewTwo = (RecyclerView) findViewById(R.id.recycler_two);
        recyclerViewThree = (RecyclerView) findViewById(R.id.recycler_three);
        recyclerViewFour = (RecyclerView) findViewById(R.id.recycler_four);
        recyclerViewFive = (RecyclerView) findViewById(R.id.recycler_five);
        recyclerViewSix = (RecyclerView) findViewById(R.id.recycler_six);
        recyclerViewSeven = (RecyclerView) findViewById(R.id.recycler_seven);
        recyclerViewEight = (RecyclerView) findViewById(R.id.recycler_eight);
        recyclerViewNine = (RecyclerView) findViewById(R.id.recycler_nine);
        recyclerViewTen = (RecyclerView) findViewById(R.id.recycler_ten);
        recyclerViewEle = (RecyclerView) findViewById(R.id.recycler_ele);
        recyclerViewTwo2 = (RecyclerView) findViewById(R.id.recycler_two_2);
        recyclerViewThree2 = (RecyclerView) findViewById(R.id.recycler_three_2);
        recyclerViewFour2 = (RecyclerView) findViewById(R.id.recycler_four_2);
        recyclerViewFive2 = (RecyclerView) findViewById(R.id.recycler_five_2);
        recyclerViewSix2 = (RecyclerView) findViewById(R.id.recycler_six_2);
        recyclerViewSeven2 = (RecyclerView) findViewById(R.id.recycler_seven_2);
        recyclerViewEight2 = (RecyclerView) findViewById(R.id.recycler_eight_2);
        recyclerViewNine2 = (RecyclerView) findViewById(R.id.recycler_nine_2);
        recyclerViewTen2 = (RecyclerView) findViewById(R.id.recycler_ten_2);
        recyclerViewEle2 = (RecyclerView) findViewById(R.id.recycler_ele_2);
        activity_container = findViewById(R.id.activity_container);

        // Each RecyclerView gets its own manager because a LayoutManager can be attached to only
        // one RecyclerView at a time; the touch listener later scrolls these managers directly to
        // keep the rows aligned.
        layoutManagerOne = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerOne2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerTwo = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerThree = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerFour = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerFive = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerSix = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerSeven = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerEight = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerNine = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerTen = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerEle = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerTwo2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerThree2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerFour2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerFive2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerSix2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerSeven2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerEight2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerNine2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerTen2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerEle2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        recyclerViewOne.setLayoutManager(layoutManagerOne);
        recyclerViewOne2.setLayoutManager(layoutManagerOne2);
        recyclerViewTwo.setLayoutManager(layoutManagerTwo);
        recyclerViewThree.setLayoutManager(layoutManagerThree);
        recyclerViewFour.setLayoutManager(layoutManagerFour);
        recyclerViewFive.setLayoutManager(layoutManagerFive);
        recyclerViewSix.setLayoutManager(layoutManagerSix);
        recyclerViewSeven.setLayoutManager(layoutManagerSeven);
        recyclerViewEight.setLayoutManager(layoutManagerEight);
        recyclerViewNine.setLayoutManager(layoutManagerNine);
        recyclerViewTen.setLayoutManager(layoutManagerTen);
        recyclerViewEle.setLayoutManager(layoutManagerEle);
        recyclerViewTwo2.setLayoutManager(layoutManagerTwo2);
        recyclerViewThree2.setLayoutManager(layoutManagerThree2);
        recyclerViewFour2.setLayoutManager(layoutManagerFour2);
        recyclerViewFive2.setLayoutManager(layoutManagerFive2);
        recyclerViewSix2.setLayoutManager(layoutManagerSix2);
        recyclerViewSeven2.setLayoutManager(layoutManagerSeven2);
        recyclerViewEight2.setLayoutManager(layoutManagerEight2);
        recyclerViewNine2.setLayoutManager(layoutManagerNine2);
        recyclerViewTen2.setLayoutManager(layoutManagerTen2);
        recyclerViewEle2.setLayoutManager(layoutManagerEle2);

        // Clears any scroll listener on every row; rows are kept in step by onTouchListener
        // jumping each manager, not by scroll callbacks.
        recyclerViewOne.setOnScrollListener(null);
        recyclerViewOne2.setOnScrollListener(null);
        recyclerViewTwo.setOnScrollListener(null);
        recyclerViewThree.setOnScrollListener(null);
        recyclerViewFour.setOnScrollListener(null);
        recyclerViewFive.setOnScrollListener(null);
        recyclerViewSix.setOnScrollListener(null);
        recyclerViewSeven.setOnScrollListener(null);
        recyclerViewEight.setOnScrollListener(null);
        recyclerViewNine.setOnScrollListener(null);
        recyclerViewTen.setOnScrollListener(null);
        recyclerViewEle.setOnScrollListener(null);

        recyclerViewEight2.setOnScrollListener(null);
        recyclerViewNine2.setOnScrollListener(null);
        recyclerViewTen2.setOnScrollListener(null);
        recyclerViewEle2.setOnScrollListener(null);
        recyclerViewTwo2.setOnScrollListener(null);
        recyclerViewThree2.setOnScrollListener(null);
        recyclerViewFour2.setOnScrollListener(null);
        recyclerViewFive2.setOnScrollListener(null);
        recyclerViewSix2.setOnScrollListener(null);
        recyclerViewSeven2.setOnScrollListener(null);

        // innitUsuario fills the profile header, and innitPartido loads the match and may itself
        // start the group request. Any exception from either, such as a missing JSON key or an
        // unparsable total, is only logged, which leaves the screen partly filled but still open.
        try {
            innitUsuario();
            innitPartido();
        } catch (Exception e) {
            Log.d("dsafdas", "fdsafdsa");
        }

        // When the activity starts in landscape, it opens straight on the scorecard view; the
        // adapters come from the innitTabla call that innitPartido makes.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pantallaActual = RES2;
            mostrarPantalla2();
        }

        resumeScreen_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen without opening another; onBackPressed does the same.
                ViewGroupResultActivity.this.finish();
                Runtime.getRuntime().gc();
            }
        });


        jugarScreen_img_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map container replaces the main content, and its contents depend on
                // onMapReady having run.
                mostrarMapa();
            }
        });


        jugarScreen_img_grupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks again for group results; the answer arrives in processFinishObtenerGrupo or
                // processFinishErrorObtenerGrupo, and each of them rebuilds the table.
                prepararResultadoGrupo();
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
                // resultadosJugar exists only after onMapReady, so a tap before the map loads is
                // ignored; JSON errors while changing hole are only printed.
                if (resultadosJugar != null){
                    try {
                        resultadosJugar.bajarHoyo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        btn_masMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultadosJugar != null){
                    try {
                        resultadosJugar.aumentarHoyo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        jugarScreen_img_forward.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles between the two views. Going to RES2 re-runs setAdapter so the adapters
                // are rebuilt against the row width measured in the next layout pass before the
                // scorecard is shown.
                switch (pantallaActual) {
                    case RES1: {
                        pantallaActual = RES2;
                        setAdapter();
                        mostrarPantalla2();

                        break;
                    }
                    case RES2: {
                        pantallaActual = RES1;
                        mostrarPantalla1();
                        break;
                    }
                    default:
                        break;
                }

            }
        });



        btnCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both share buttons share the path through the runtime storage permission
                // (request code 7), which ends in prepareCompartir.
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
            // Opens the stroke editor for this match. idPartido is assigned near the start of
            // innitPartido, before any database read, so it is set as long as the intent was read;
            // campoGolf is null if innitPartido failed before parsing the course.
            Intent currentScoreIntent = new Intent(this, Jugar.class);
            currentScoreIntent.putExtra("campoGolf", campoGolf);
            currentScoreIntent.putExtra("idPartido", idPartido.longValue());
            currentScoreIntent.putExtra("directStrokeEditor", true);
            currentScoreIntent.putExtra("isFromGroupResult", true);
            startActivity(currentScoreIntent);
        });



        jugarScreen_img_share.setOnClickListener(v -> {

            // create bitmap screen capture
             View v1 = getWindow().getDecorView().findViewById(android.R.id.content);

            // Captures the whole window content, stores it as a PNG whose name is the current
            // epoch milliseconds so each capture gets a new file, and hands it to shareImage,
            // which ignores a null result from store().
            Bitmap bitmap = getScreenShot(v1);
            File stored = store(bitmap, System.currentTimeMillis() + ".png");
            shareImage(stored);
        });

    }

    /**
     * Turns the root view's drawing cache on only for this capture and builds the returned bitmap
     * from that cache before the cache is switched off again.
     */
    public static Bitmap getScreenShot(View view) {
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * On API 23 and later it checks the runtime permission and, if it is missing, starts a request
     * with code 1 and returns false at once, so the caller stops this time.
     * onRequestPermissionsResult only acts on code 7, so after a grant a later tap runs the check
     * again. Below API 23 the permission is granted at install time, so it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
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

    /**
     * Writes the bitmap into a "Golf" folder and returns the File. On Android Q and later the
     * public Pictures directory is used without a permission check; on older versions the storage
     * root is used and null is returned while permission is missing.
     */
    public File store(Bitmap bm, String fileName) {
        String dirPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q and later: public pictures directory
            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Golf";
        } else {
            if (isStoragePermissionGranted()) {
                String externalStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
                dirPath = externalStorageDirectory + "/Golf";
            }else{
                return null;
            }
        }
        File dir = new File(dirPath);
        // The folder is created on first use; mkdirs also creates any missing parent folders.
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 85 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Storage Permission not Granted", Toast.LENGTH_SHORT).show();
        }
        return file;
    }

    private void shareImage(File file) {
        // store() returns null while the storage permission is still pending
        if (file == null) {
            return;
        }
        // FileProvider under the authority Mikadi.PROVEEDOR_FICHEROS turns the file into a content
        // URI; getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for that provider.
        Uri uri = FileProvider.getUriForFile(this, Mikadi.PROVEEDOR_FICHEROS, file);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "MikadiGolf");
        share.putExtra(Intent.EXTRA_TEXT, "Here's my group result");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app temporary read access to the content URI, which it cannot open
        // otherwise.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(share, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 7, the one used by solicitarPermisos, is handled. An empty result
        // array means the dialog was cancelled and is treated like a denial.
        switch (requestCode) {
            case 7: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    prepareCompartir();
                } else {
                    Toast.makeText(this, "Storage Permission not Granted", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The order is fixed: capture the window, write the bitmap to a file, then share that file's
     * content URI.
     */
    private void prepareCompartir() {
        Bitmap bitmap = capturaPantalla();
        File imagePath = salvarBitmap(bitmap);
        compartir(imagePath);
    }

    /**
     * Shares at once when storage permission is already granted; otherwise it asks for it, and the
     * share resumes in onRequestPermissionsResult after a grant.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            prepareCompartir();
        } else {
            solicitarPermisos();
        }
    }

    private void solicitarPermisos() {

        // Checks the permission again, so no request dialog is started when it is already granted.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    7);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly.
        finish();
    }

    private void salir() {
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;
        }
        if (contenedor_res_grupo.getVisibility() == View.VISIBLE) {
            ocultarResultadoGrupo();
            mostrarPantalla1();
            contenedorDercBola.setVisibility(View.VISIBLE);
            ll_datosGlobales.setVisibility(View.VISIBLE);
            imgBola.setVisibility(View.VISIBLE);
        } else {
            if (ll_1_1.getVisibility() != View.VISIBLE) {
                pantallaActual = RES1;
                mostrarPantalla1();
            } else {
                finish();
                Intent listaPartidos = new Intent(this, ListaPartidos.class);
                startActivity(listaPartidos);
            }
        }
    }

    private boolean hayGrupoActivo() {
        return Preferencias.obtenerAnotacionesGrupo(context);
    }

    private void prepararResultadoGrupo() {
        // The device's ANDROID_ID serves as the user id for the group request, alongside the group
        // name, match start and club of the course; campoGolf must already be parsed.
        String idUsuario = Settings.Secure.getString(
                this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // fechaInicio is already in the "date HH:mm" form built by innitPartido. If it cannot be
        // parsed, no request is sent and the error path builds the group view from local tee
        // scores.
        Date fechaDate = Mikadi.stringToDate(fechaInicio);
        if (fechaDate != null) {
            BuscarResultadosGrupo buscarResultadosGrupo = new BuscarResultadosGrupo(idUsuario, nombreGrupo, fechaDate, campoGolf.getId_club(), context, activity);
            buscarResultadosGrupo.execute();
        } else {
            processFinishErrorObtenerGrupo("");
        }
    }

    private Bitmap capturaPantalla() {
        // create bitmap screen capture
        View v1 = getWindow().getDecorView().findViewById(android.R.id.content);
        // Unlike getScreenShot, the drawing cache is left on and its bitmap is returned directly.
        View v = v1.getRootView();
        v.setDrawingCacheEnabled(true);
        return v.getDrawingCache();
    }

    private File salvarBitmap(Bitmap bitmap) {
        // Fixed file name in the external storage root, so each share overwrites the previous
        // screenshot.
        File imagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            // Encoded as JPEG at quality 100. Exceptions are logged and the path is returned
            // anyway.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return imagePath;
    }

    private void compartir(File imagePath) {
        // Builds the send intent with subject, body and chooser title taken from string resources,
        // and grants read access to the content URI.
        Uri uri = FileProvider.getUriForFile(this, Mikadi.PROVEEDOR_FICHEROS, imagePath);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        String shareBody = getResources().getString(R.string.re_share_body);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.re_share_subject));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.re_share_screen)));
    }

    private void innitTabla() {
        // setAdapter only registers a layout listener, and the adapters are built inside that
        // callback, so the hole lists that setArrayList fills right after are ready when the
        // callback runs.
        setAdapter();
        setArrayList();


        // The same listener is on every row, so a horizontal swipe on any of them jumps the rows
        // together.
        recyclerViewOne.setOnTouchListener(onTouchListener);
        recyclerViewTwo.setOnTouchListener(onTouchListener);
        recyclerViewThree.setOnTouchListener(onTouchListener);
        recyclerViewFour.setOnTouchListener(onTouchListener);
        recyclerViewFive.setOnTouchListener(onTouchListener);
        recyclerViewSix.setOnTouchListener(onTouchListener);
        recyclerViewSeven.setOnTouchListener(onTouchListener);
        recyclerViewEight.setOnTouchListener(onTouchListener);
        recyclerViewNine.setOnTouchListener(onTouchListener);
        recyclerViewTen.setOnTouchListener(onTouchListener);
        recyclerViewEle.setOnTouchListener(onTouchListener);

        recyclerViewOne2.setOnTouchListener(onTouchListener);
        recyclerViewTwo2.setOnTouchListener(onTouchListener);
        recyclerViewThree2.setOnTouchListener(onTouchListener);
        recyclerViewFour2.setOnTouchListener(onTouchListener);
        recyclerViewFive2.setOnTouchListener(onTouchListener);
        recyclerViewSix2.setOnTouchListener(onTouchListener);
        recyclerViewSeven2.setOnTouchListener(onTouchListener);
        recyclerViewEight2.setOnTouchListener(onTouchListener);
        recyclerViewNine2.setOnTouchListener(onTouchListener);
        recyclerViewTen2.setOnTouchListener(onTouchListener);
        recyclerViewEle2.setOnTouchListener(onTouchListener);

    }

    private void ocultarIconosBarraSup() {
        // The group, forward and map icons are hidden while the scorecard view is shown.
        jugarScreen_img_grupo.setVisibility(View.GONE);
        jugarScreen_img_forward.setVisibility(View.GONE);
        jugarScreen_img_map.setVisibility(View.GONE);
    }

    private void mostrarIconosBarraSup() {
        jugarScreen_img_grupo.setVisibility(View.VISIBLE);
        jugarScreen_img_forward.setVisibility(View.VISIBLE);
        jugarScreen_img_map.setVisibility(View.VISIBLE);

    }

    private void mostrarResutadosGrupo() {
        ocultarIconosBarraSup();
        ocultarPantallas();
        tv_titulo_activity.setText(getString(R.string.pg_title_screen_grupo));
        contenedor_res_grupo.setVisibility(View.VISIBLE);
    }

    private void ocultarResultadoGrupo() {
        // Restores the icons, title and main container and hides the group results panel; the
        // close button of the group-error dialog calls it.
        mostrarIconosBarraSup();
        tv_titulo_activity.setText(getString(R.string.re_verPartido));
        contenedor_principal.setVisibility(View.VISIBLE);
        contenedor_res_grupo.setVisibility(View.GONE);
    }

    /**
     * Summary view: shows the score blocks, global data, count and bottom bars and the profile,
     * and hides the scorecard include, the landscape view and the edit and share icons.
     */
    private void mostrarPantalla1() {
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
     * Scorecard view: reverses the visibility set by mostrarPantalla1, and the top icons are
     * hidden so the forward toggle is not visible here.
     */
    private void mostrarPantalla2() {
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

        // In portrait, requesting landscape rotates the screen, and isLandscape records that this
        // happened.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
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

    private void mostrarMapa() {
        // The map container takes the whole screen; ocultarMapa restores exactly these four views.
        jugarScreen_rel_top.setVisibility(View.GONE);
        contenedor_principal.setVisibility(View.GONE);
        jugarScreen_rel_golfCount.setVisibility(View.GONE);
        jugarScreen_rel_bottom.setVisibility(View.GONE);
        contenedorMapa.setVisibility(View.VISIBLE);
    }

    private void ocultarMapa() {
        jugarScreen_rel_top.setVisibility(View.VISIBLE);
        contenedor_principal.setVisibility(View.VISIBLE);
        jugarScreen_rel_golfCount.setVisibility(View.VISIBLE);
        jugarScreen_rel_bottom.setVisibility(View.VISIBLE);
        contenedorMapa.setVisibility(View.GONE);
    }



    private void setArrayList() {
        // The lists are created once and cleared on every call, because innitTabla runs again
        // after each group-result callback, and appending would otherwise add duplicate holes.
        if (arrInteger == null) {
            arrInteger = new ArrayList<Integer>();
        }
        if (arrIntegerHalf == null) {
            arrIntegerHalf = new ArrayList<Integer>();
        }
        if (arrIntegerFull == null) {
            arrIntegerFull = new ArrayList<Integer>();
        }
        arrInteger.clear();
        arrIntegerHalf.clear();
        arrIntegerFull.clear();

        // For an 18-hole route this gives arrInteger 1..18, arrIntegerHalf 1..9 and arrIntegerFull
        // 10..18. For a 9-hole route arrIntegerFull stays empty, because the loop from 10 to 9
        // never runs.
        for (int i = 1; i <= campoGolf.getGolf_recorridos().get(0).getNum_hoyos(); i++) {
            arrInteger.add(i);
        }

        for (int i = 1; i <= 9; i++) {
            arrIntegerHalf.add(i);
        }

        for (int i = 10; i <= campoGolf.getGolf_recorridos().get(0).getNum_hoyos(); i++) {
            arrIntegerFull.add(i);
        }

    }

    private void setAdapter() {


        // The row width is zero until the view has been laid out, so the adapters are built in a
        // global-layout callback. The listener removes itself first, so each call of setAdapter
        // builds the adapters exactly once.
        viewTreeObserver = recyclerViewOne.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Below Jelly Bean the callback does nothing, so no adapters are created there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    recyclerViewOne.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    recyclerWidth = recyclerViewOne.getMeasuredWidth();
                    // Every adapter gets the same width and visible-cell count; each kind comes as
                    // a pair, one over the front-nine list and one over the back-nine list.
                    recyclerAdapterOne = new RecyclerOneAdapter(context, arrIntegerHalf, recyclerWidth, displayItemCount);
                    recyclerAdapterOne2 = new RecyclerOneAdapter(context, arrIntegerFull, recyclerWidth, displayItemCount);
                    recyclerAdapterThree = new RecyclerThreeAdapter(context, arrIntegerHalf, recyclerWidth, displayItemCount, campoGolf);
                    recyclerAdapterTow = new RecyclerTwoAdapter(context, arrIntegerHalf, recyclerWidth, displayItemCount, campoGolf);
                    recyclerAdapterThree2 = new RecyclerThreeAdapter(context, arrIntegerFull, recyclerWidth, displayItemCount, campoGolf);
                    recyclerAdapterTow2 = new RecyclerTwoAdapter(context, arrIntegerFull, recyclerWidth, displayItemCount, campoGolf);
                    recyclerViewOne.setAdapter(recyclerAdapterOne);
                    recyclerViewOne2.setAdapter(recyclerAdapterOne2);
                    recyclerViewTwo.setAdapter(recyclerAdapterTow);
                    recyclerViewThree.setAdapter(recyclerAdapterThree);
                    recyclerViewTwo2.setAdapter(recyclerAdapterTow2);
                    recyclerViewThree2.setAdapter(recyclerAdapterThree2);

                    // Result index k (0..7) maps to one row pair (Four, Five, Six, Seven, Eight,
                    // Nine, Ten, Ele) and to the name view tvJugador(k+1). Rows 2 to 8 are made
                    // visible only when a result exists at that index, and any results past the
                    // eighth are not shown.
                    if (obtenerGrupo != null) {
                        if (obtenerGrupo.getListaResultados().size() > 0) {
                            recyclerAdapterFour = new GrupoAdapter(context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 0);
                            recyclerAdapterFour_2 = new GrupoAdapter(context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 0);
                            recyclerViewFour.setAdapter(recyclerAdapterFour);
                            recyclerViewFour2.setAdapter(recyclerAdapterFour_2);
                            TextView textView = findViewById(R.id.tvJugador1);
                            textView.setText(obtenerGrupo.getListaResultados().get(0).getNombre());
                        }
                        if (obtenerGrupo.getListaResultados().size() > 1) {
                            recyclerAdapterFour2 = new GrupoAdapter(context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 1);
                            recyclerAdapterFour2_2 = new GrupoAdapter(context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 1);
                            recyclerViewFive.setAdapter(recyclerAdapterFour2);
                            recyclerViewFive2.setAdapter(recyclerAdapterFour2_2);
                            LinearLayout ll = findViewById(R.id.llj2);
                            ll.setVisibility(View.VISIBLE);
                            TextView textView = findViewById(R.id.tvJugador2);
                            textView.setText(obtenerGrupo.getListaResultados().get(1).getNombre());
                        }
                        if (obtenerGrupo.getListaResultados().size() > 2) {
                            recyclerAdapterFour3 = new GrupoAdapter(context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 2);
                            recyclerAdapterFour3_2 = new GrupoAdapter(context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 2);
                            recyclerViewSix.setAdapter(recyclerAdapterFour3);
                            recyclerViewSix2.setAdapter(recyclerAdapterFour3_2);
                            LinearLayout ll = findViewById(R.id.llj3);
                            ll.setVisibility(View.VISIBLE);
                            TextView textView = findViewById(R.id.tvJugador3);
                            textView.setText(obtenerGrupo.getListaResultados().get(2).getNombre());
                        }
                        if (obtenerGrupo.getListaResultados().size() > 3) {
                            recyclerAdapterFour4 = new GrupoAdapter(context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 3);
                            recyclerAdapterFour4_2 = new GrupoAdapter(context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 3);
                            recyclerViewSeven.setAdapter(recyclerAdapterFour4);
                            recyclerViewSeven2.setAdapter(recyclerAdapterFour4_2);
                            LinearLayout ll = findViewById(R.id.llj4);
                            ll.setVisibility(View.VISIBLE);
                            TextView textView = findViewById(R.id.tvJugador4);
                            textView.setText(obtenerGrupo.getListaResultados().get(3).getNombre());
                        }
                        if (obtenerGrupo.getListaResultados().size() > 4) {
                            recyclerAdapterFour5 = new GrupoAdapter(context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 4);
                            recyclerAdapterFour5_2 = new GrupoAdapter(context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 4);
                            recyclerViewEight.setAdapter(recyclerAdapterFour5);
                            recyclerViewEight2.setAdapter(recyclerAdapterFour5_2);
                            LinearLayout ll = findViewById(R.id.llj5);
                            ll.setVisibility(View.VISIBLE);
                            TextView textView = findViewById(R.id.tvJugador5);
                            textView.setText(obtenerGrupo.getListaResultados().get(4).getNombre());
                        }
                        if (obtenerGrupo.getListaResultados().size() > 5) {
                            recyclerAdapterFour6 = new GrupoAdapter(context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 5);
                            recyclerAdapterFour6_2 = new GrupoAdapter(context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 5);
                            recyclerViewNine.setAdapter(recyclerAdapterFour6);
                            recyclerViewNine2.setAdapter(recyclerAdapterFour6_2);
                            LinearLayout ll = findViewById(R.id.llj6);
                            ll.setVisibility(View.VISIBLE);
                            TextView textView = findViewById(R.id.tvJugador6);
                            textView.setText(obtenerGrupo.getListaResultados().get(5).getNombre());
                        }
                        if (obtenerGrupo.getListaResultados().size() > 6) {
                            recyclerAdapterFour7 = new GrupoAdapter(context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 6);
                            recyclerAdapterFour7_2 = new GrupoAdapter(context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 6);
                            recyclerViewTen.setAdapter(recyclerAdapterFour7);
                            recyclerViewTen2.setAdapter(recyclerAdapterFour7_2);
                            LinearLayout ll = findViewById(R.id.llj7);
                            ll.setVisibility(View.VISIBLE);
                            TextView textView = findViewById(R.id.tvJugador7);
                            textView.setText(obtenerGrupo.getListaResultados().get(6).getNombre());
                        }
                        if (obtenerGrupo.getListaResultados().size() > 7) {
                            recyclerAdapterFour8 = new GrupoAdapter(context, arrIntegerHalf, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 7);
                            recyclerAdapterFour8_2 = new GrupoAdapter(context, arrIntegerFull, recyclerWidth, displayItemCount, totalGolpesJSONArray, campoGolf, obtenerGrupo, 7);
                            recyclerViewEle.setAdapter(recyclerAdapterFour8);
                            recyclerViewEle2.setAdapter(recyclerAdapterFour8_2);
                            LinearLayout ll = findViewById(R.id.llj8);
                            ll.setVisibility(View.VISIBLE);
                            TextView textView = findViewById(R.id.tvJugador8);
                            textView.setText(obtenerGrupo.getListaResultados().get(7).getNombre());
                        }
                    }

                    // Both runnables are posted with the same one-second delay on the same Handler
                    // thread, so this one, posted first, runs first: the totals are copied from
                    // the adapters into the fields before the second runnable writes them. Slots
                    // without a player keep their previous value, zero at start.
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            if (obtenerGrupo != null) {
                                if (obtenerGrupo.getListaResultados().size() > 0) {
                                    totalGolpesHalf = recyclerAdapterFour.getTotalGolpesHalf();
                                    totalGolpesFull = recyclerAdapterFour_2.getTotalGolpesFull();
                                }
                                if (obtenerGrupo.getListaResultados().size() > 1) {
                                    totalGolpesHalf2 = recyclerAdapterFour2.getTotalGolpesHalf2();
                                    totalGolpesFull2 = recyclerAdapterFour2_2.getTotalGolpesFull2();
                                }
                                if (obtenerGrupo.getListaResultados().size() > 2) {
                                    totalGolpesHalf3 = recyclerAdapterFour3.getTotalGolpesHalf3();
                                    totalGolpesFull3 = recyclerAdapterFour3_2.getTotalGolpesFull3();
                                }
                                if (obtenerGrupo.getListaResultados().size() > 3) {
                                    totalGolpesHalf4 = recyclerAdapterFour4.getTotalGolpesHalf4();
                                    totalGolpesFull4 = recyclerAdapterFour4_2.getTotalGolpesFull4();
                                }
                                if (obtenerGrupo.getListaResultados().size() > 4) {
                                    totalGolpesHalf5 = recyclerAdapterFour5.getTotalGolpesHalf5();
                                    totalGolpesFull5 = recyclerAdapterFour5_2.getTotalGolpesFull5();
                                }
                                if (obtenerGrupo.getListaResultados().size() > 5) {
                                    totalGolpesHalf6 = recyclerAdapterFour6.getTotalGolpesHalf6();
                                    totalGolpesFull6 = recyclerAdapterFour6_2.getTotalGolpesFull6();
                                }
                                if (obtenerGrupo.getListaResultados().size() > 6) {
                                    totalGolpesHalf7 = recyclerAdapterFour7.getTotalGolpesHalf7();
                                    totalGolpesFull7 = recyclerAdapterFour7_2.getTotalGolpesFull7();
                                }
                                if (obtenerGrupo.getListaResultados().size() > 7) {
                                    totalGolpesHalf8 = recyclerAdapterFour8.getTotalGolpesHalf8();
                                    totalGolpesFull8 = recyclerAdapterFour8_2.getTotalGolpesFull8();
                                }
                            }

                        }
                    }, 1000);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The "_2" views show front-nine totals and the plain views show
                            // back-nine totals.
                            totalGolpes_2.setText(String.valueOf(totalGolpesHalf));
                            totalGolpes2_2.setText(String.valueOf(totalGolpesHalf2));
                            totalGolpes3_2.setText(String.valueOf(totalGolpesHalf3));
                            totalGolpes4_2.setText(String.valueOf(totalGolpesHalf4));
                            totalGolpes5_2.setText(String.valueOf(totalGolpesHalf5));
                            totalGolpes6_2.setText(String.valueOf(totalGolpesHalf6));
                            totalGolpes7_2.setText(String.valueOf(totalGolpesHalf7));
                            totalGolpes8_2.setText(String.valueOf(totalGolpesHalf8));

                            // Front-nine par of the first route, placed beside the front-nine
                            // totals.
                            Integer parTotal = campoGolf.getGolf_recorridos().get(0).conseguirTotalParHalf();
                            parCampo2.setText(String.valueOf(parTotal));

                            // The grand-total column is the sum per player: for example, 41 on
                            // holes 1–9 plus 44 on holes 10–18 shows 85.
                            totalGolpesTotal.setVisibility(View.INVISIBLE);
                            totalGolpes.setText(String.valueOf(totalGolpesFull));
                            totalGolpes2.setText(String.valueOf(totalGolpesFull2));
                            totalGolpes3.setText(String.valueOf(totalGolpesFull3));
                            totalGolpes4.setText(String.valueOf(totalGolpesFull4));
                            totalGolpes5.setText(String.valueOf(totalGolpesFull5));
                            totalGolpes6.setText(String.valueOf(totalGolpesFull6));
                            totalGolpes7.setText(String.valueOf(totalGolpesFull7));
                            totalGolpes8.setText(String.valueOf(totalGolpesFull8));
                            tvTotal.setVisibility(View.VISIBLE);
                            parCampoTotal.setVisibility(View.VISIBLE);
                            totalGolpesTotal.setVisibility(View.VISIBLE);
                            totalGolpesTotal2.setVisibility(View.VISIBLE);
                            totalGolpesTotal3.setVisibility(View.VISIBLE);
                            totalGolpesTotal4.setVisibility(View.VISIBLE);
                            totalGolpesTotal5.setVisibility(View.VISIBLE);
                            totalGolpesTotal6.setVisibility(View.VISIBLE);
                            totalGolpesTotal7.setVisibility(View.VISIBLE);
                            totalGolpesTotal8.setVisibility(View.VISIBLE);
                            totalGolpesTotal.setText(String.valueOf(totalGolpesHalf + totalGolpesFull));
                            totalGolpesTotal2.setText(String.valueOf(totalGolpesHalf2 + totalGolpesFull2));
                            totalGolpesTotal3.setText(String.valueOf(totalGolpesHalf3 + totalGolpesFull3));
                            totalGolpesTotal4.setText(String.valueOf(totalGolpesHalf4 + totalGolpesFull4));
                            totalGolpesTotal5.setText(String.valueOf(totalGolpesHalf5 + totalGolpesFull5));
                            totalGolpesTotal6.setText(String.valueOf(totalGolpesHalf6 + totalGolpesFull6));
                            totalGolpesTotal7.setText(String.valueOf(totalGolpesHalf7 + totalGolpesFull7));
                            totalGolpesTotal8.setText(String.valueOf(totalGolpesHalf8 + totalGolpesFull8));

                            // Back-nine par of the first route, placed beside the back-nine
                            // totals.
                            Integer parFull = campoGolf.getGolf_recorridos().get(0).conseguirTotalParFull();
                            parCampo.setText(String.valueOf(parFull));
                        }
                    }, 1000);


                }
            }
        });

    }





    /**
     * Swipe handler shared by every scorecard row. On ACTION_DOWN it stores x + 80 in downX and
     * returns true, so this listener keeps receiving the following MOVE events. A move past downX
     * jumps the managers to the first hole; a move left of the starting x jumps them to the last
     * hole.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                // save the x
                downX = (int) event.getX();
                // Example: a touch at x = 100 stores 180. Moving to 200 takes the first branch,
                // moving to 95 takes the second, and positions between 100 and 180 do nothing.
                downX = downX + 80;
                return true;
            } else if (action == MotionEvent.ACTION_MOVE) {
                float currentX = event.getX();
                if (currentX > downX) {
                    // Position 0 with an offset in pixels equal to the hole count, such as 18 px
                    // on an 18-hole route; only these eight managers are moved.
                    layoutManagerOne.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerTwo.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerThree.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerFour.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerFive.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerSix.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerSeven.scrollToPositionWithOffset(0, arrInteger.size());
                    layoutManagerEight.scrollToPositionWithOffset(0, arrInteger.size());
                    Log.e("Here", "First");
                    first.setFirst(true);


                    // Returning false leaves the move to the RecyclerView's own touch handling as
                    // well.
                    return false;
                } else if (currentX < (downX - 80)) {

                    // Jumps seven of the managers to the last index of arrInteger, which is 17 on
                    // an 18-hole route.
                    layoutManagerOne.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerTwo.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerThree.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerFour.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerFive.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerSix.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());
                    layoutManagerSeven.scrollToPositionWithOffset(arrInteger.size() - 1, arrInteger.size());

                    Log.e("here2", "Second");
                    first.setFirst(false);


                    return false;


                }
            }

            return false;
        }
    };

    /**
     * Adjusted x of the last ACTION_DOWN, shared between touch events; it is 80 px to the right of
     * the actual touch point.
     */
    private float downX;

    private void innitUsuario() {
        // Reads the stored player from the local "jugador" table; without one, only the default
        // user-name string is shown.
        InteraccionBBDD conn = new InteraccionBBDD(context, "jugador");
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

    private void completarDatosJugador(Jugador jugador) {
        Bitmap foto = null;
        String nombre = jugador.getNombre();
        String apellido = jugador.getApellido();
        byte[] bitmapAux = jugador.getFoto();
        // The photo bytes are decoded only when present. A missing photo leaves the layout's
        // image, and a missing first or last name falls back to the default user name.
        if (bitmapAux != null) {
            foto = BitmapFactory.decodeByteArray(jugador.getFoto(), 0, jugador.getFoto().length);
        }
        if (nombre != null && apellido != null) {
            resumeScreen_tv_userName.setText(jugador.getNombre() + " " + jugador.getApellido());
        } else {
            completarDatosCustom();
        }
        if (foto != null) {
            resumeScreen_imgProfile.setImageBitmap(foto);
        }
    }


    /**
     * Par of the whole first route, assigned for every match row read.
     */
    private Integer totalPar;

    private void innitPartido() throws Exception {

        // Garbage collector
        Runtime.getRuntime().gc();

        Intent intent = getIntent();
        // getIntExtra falls back to 0 when no id was passed, and the value is always boxed, so the
        // null check below never stops the method.
        Integer idPartido = intent.getIntExtra("idPartido", 0);
        String json = intent.getStringExtra("obtenerGrupoMain");
        // Gson returns null for a null JSON string, so without the "obtenerGrupoMain" extra
        // obtenerGrupo stays null and the group request is started later in the loop.
        obtenerGrupo = new Gson().fromJson(json, RespuestaObtenerGrupo.class);


        this.idPartido = idPartido;

        // The location service started depends on the SDK level: LocationMonitoringService above
        // API 23, and LocationMonitoringServiceMarshmallow otherwise.
        if (Build.VERSION.SDK_INT > 23) {
            startService(new Intent(this, LocationMonitoringService.class));
        } else {
            startService(new Intent(this, LocationMonitoringServiceMarshmallow.class));
        }

        if (idPartido == null) {
            return;
        }

        InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
        ListaDatosRecorrido listaDatosRecorrido = new ListaDatosRecorrido();
        // One JSON object per match row for this id. Every field assignment below keeps the last
        // row, while the score counters add up across rows.
        JSONArray partido = conn.selectInfoPartidoId2(String.valueOf(idPartido));
        Log.e("PartidoLength", String.valueOf(partido.length()));
        this.partido = new ArrayList<>();
        for (int i = 0; i < partido.length(); i++) {
            JSONObject jsn = partido.getJSONObject(i);
            GsonConvert gson = new GsonConvert(jsn.toString(), context);
            GsonConvert json2 = new GsonConvert(jsn.getString("campo"), context);
            campoGolf = json2.obtenerJsonCampoGolf();

            nombre = campoGolf.getNombre();
            tv_titulo_activity.setText(nombre);

            nombreGrupo = jsn.getString(UtilidadesPartido.PARTIDO_GRUPO);

            fechaInicio = jsn.getString("fecha_inicio");
            fechaModificacion = jsn.getString("fecha_modificacion");
            // The start value is split at the space and its time at the colons, keeping the date
            // with hours and minutes; a time of 14:05:33 becomes 14:05. A value without a space or
            // colon throws ArrayIndexOutOfBoundsException, which onCreate catches.
            String[] separated = fechaInicio.split(" ");
            separated[0] = separated[0]; //Fecha
            separated[1] = separated[1]; //Hora
            String[] hora = separated[1].split(":"); //Hora
            fechaInicio = separated[0] + " " + hora[0] + ":" + hora[1]; //Fecha

            String[] separated2 = fechaModificacion.split(" ");
            separated2[0] = separated2[0]; //Fecha
            String[] hora2 = separated2[1].split(":"); //Hora
            // Only hours and minutes are kept from the modification time, for the "start - end"
            // header.
            fechaModificacion = hora2[0] + ":" + hora2[1];

            totalScore = jsn.getInt(UtilidadesPartido.PARTIDO_SCOREJUEGO);
            hoyosJugados = jsn.getInt(UtilidadesPartido.PARTIDO_HOYOS_JUGADOS);
            totalGoal = jsn.getString(UtilidadesPartido.PARTIDO_TOTALJUEGO);
            totalPar = campoGolf.getGolf_recorridos().get(0).conseguirTotalPar();


            // No group JSON came with the intent, so the group results are requested now. This has
            // to come after fechaInicio is reformatted and campoGolf is parsed, because the
            // request uses both.
            if (obtenerGrupo == null) {
                prepararResultadoGrupo();
            }

                totalGolpesJSONArray = new JSONArray(jsn.getString("golpes"));

                Jugador jugador0 = conn.obtenerJugadorById("0");
                if (jugador0 != null) {
                    jugador0.getNombre();
                }
                Log.e("golpes", totalGolpesJSONArray.toString());
                // Every stroke by player id 1, 2 or 3 reveals row 2, 3 or 4 and, when a local
                // player with that id has a name, writes it there. setAdapter may later overwrite
                // these names with names from the group results.
                for (int n = 0; n < totalGolpesJSONArray.length(); n++) {
                    JSONObject golpe = totalGolpesJSONArray.getJSONObject(n);
                    if (golpe.getString("id_jugador").equals("1")) {
                        Jugador jugador1 = conn.obtenerJugadorById("1");
                        if (jugador1 != null) {
                            if (jugador1.getNombre() != null) {
                                TextView textView = findViewById(R.id.tvJugador2);
                                textView.setText(jugador1.getNombre());
                            }
                        }
                        LinearLayout ll = findViewById(R.id.llj2);
                        ll.setVisibility(View.VISIBLE);
                    }
                    if (golpe.getString("id_jugador").equals("2")) {
                        Jugador jugador1 = conn.obtenerJugadorById("2");
                        if (jugador1 != null) {
                            if (jugador1.getNombre() != null) {
                                TextView textView = findViewById(R.id.tvJugador3);
                                textView.setText(jugador1.getNombre());
                            }
                        }
                        LinearLayout ll = findViewById(R.id.llj3);
                        ll.setVisibility(View.VISIBLE);
                    }
                    if (golpe.getString("id_jugador").equals("3")) {
                        Jugador jugador1 = conn.obtenerJugadorById("3");
                        if (jugador1 != null) {
                            if (jugador1.getNombre() != null) {
                                TextView textView = findViewById(R.id.tvJugador4);
                                textView.setText(jugador1.getNombre());
                            }
                        }
                        LinearLayout ll = findViewById(R.id.llj4);
                        ll.setVisibility(View.VISIBLE);

                    }
                }


                numHoyos = campoGolf.getGolf_recorridos().get(0).getNum_hoyos();

                // The scorecard list is built before the counters; both read strokes per hole
                // through numGolpeHoyo.
                crearTarjetaJugador();

                // Each hole is classed by strokes minus par. With par 4: 3 or fewer counts as
                // birdie (anything under par), 4 as par, 5 as bogey, 6 as double and 7 or more as
                // triple-plus. Holes with no kept strokes are skipped, and strokes are counted
                // over every entry for the hole, whatever its id_jugador.
                for (Integer x = 1; x <= numHoyos; x++) {
                    Integer par = campoGolf.getGolf_recorridos().get(0).conseguirParHoyo(x);
                    Integer numGolpes = numGolpeHoyo(totalGolpesJSONArray, x);
                    Integer total = numGolpes - par;
                    if (total < 0 && numGolpes > 0) {
                        birdie = birdie + 1;
                    }
                    if (total == 0 && numGolpes > 0) {
                        pares = pares + 1;
                    }
                    if (total == 1 && numGolpes > 0) {
                        bogey = bogey + 1;
                    }
                    if (total == 2 && numGolpes > 0) {
                        bogey2 = bogey2 + 1;
                    }
                    if (total >= 3 && numGolpes > 0) {
                        bogey3 = bogey3 + 1;
                    }
                }
            resumeScreen_tv_dateTime.setText(fechaInicio + " - " + fechaModificacion);
            nom_campo.setText(nombre);
            // Address line in the form "(holes played) route holes <holes label> , group name".
            resumeScreen_tv_address.setText("(" + hoyosJugados + ") " + numHoyos + " " + getResources().getString(R.string.res_hoyos) + " , " + nombreGrupo);


            // A total of zero or less stops here, leaving only the header filled: no score, table,
            // counts or map. A non-numeric total throws NumberFormatException, which onCreate
            // catches.
            if (Integer.parseInt(totalGoal) <= 0) {
                return;
            }


            // The score goes through Mikadi.obtenerSignoScore both on the summary and on the map
            // panel.
            resumeScreen_tv_golpCount.setText(Mikadi.obtenerSignoScore(totalScore));
            mapa_score.setText(Mikadi.obtenerSignoScore(totalScore));
            resumeScreen_tv_goalCount.setText(String.valueOf(totalGoal));
            innitTabla();
            Integer parTotal = campoGolf.getGolf_recorridos().get(0).conseguirTotalPar();
            parCampoTotal.setText(String.valueOf(parTotal));
            // Besides the count it returns, totalGolpes fills the putt counters.
            Integer golpesTotal = totalGolpes(totalGolpesJSONArray);

            // Values per par-3, par-4 and par-5 hole from the scorecard list. "%.1f" uses the
            // default locale, so the decimal separator follows the device language.
            Float par3 = listaTarjetaJugador.getNumPar(3);
            Float par4 = listaTarjetaJugador.getNumPar(4);
            Float par5 = listaTarjetaJugador.getNumPar(5);
            resumeScreen_tv_paresCount3.setText(String.format("%.1f", par3));
            resumeScreen_tv_paresCount4.setText(String.format("%.1f", par4));
            resumeScreen_tv_paresCount5.setText(String.format("%.1f", par5));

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

            // The map loads asynchronously, and onMapReady continues the setup once it is ready.
            if (campoGolf != null) {
                syncMap();
            }

        }
    }

    private void crearTarjetaJugador() throws JSONException {
        // Builds one card entry per hole 1..numHoyos with the hole's par and its count of kept
        // strokes; getNumPar later reads from these entries.
        listaTarjetaJugador = new ListaTarjetaJugador();
        for (int a = 1; a <= numHoyos; a++) {
            Integer par = campoGolf.getGolf_recorridos().get(0).conseguirParHoyo(a);
            Integer numGolpes = numGolpeHoyo(totalGolpesJSONArray, a);
            TarjetaJugador tarjetaJugador = new TarjetaJugador(a, par, numGolpes);
            listaTarjetaJugador.add(tarjetaJugador);
        }
    }

    private Integer golpesPar(JSONArray totalGolpesJSONArray2, Integer numPar) throws JSONException {

        Integer numGolpes = 0;

        for (int a = 0; a < totalGolpesJSONArray2.length(); a++) {
            JSONObject jsonGolpe2 = totalGolpesJSONArray2.getJSONObject(a);
            Integer hoyo = jsonGolpe2.getInt("hoyo");
            String borradoString = jsonGolpe2.getString("borrado");
            Integer par = campoGolf.getGolf_recorridos().get(0).conseguirParHoyo(hoyo);
            boolean borradoBoolean = !(borradoString.contains("0"));
            if (par == numPar && !borradoBoolean) {
                numGolpes = numGolpes + 1;
            }
        }
        return numGolpes;
    }

    /**
     * Counts the stroke entries of one hole. An entry is kept when its "borrado" string contains
     * the character '0', so "0" counts and "1" does not. Every entry is counted regardless of
     * player.
     */
    public static Integer numGolpeHoyo(JSONArray totalGolpesJSONArray2, Integer numHoyo) throws JSONException {

        Integer numGolpes = 0;
        for (int a = 0; a < totalGolpesJSONArray2.length(); a++) {
            JSONObject jsonGolpe2 = totalGolpesJSONArray2.getJSONObject(a);
            Integer hoyo = jsonGolpe2.getInt("hoyo");
            String borradoString = jsonGolpe2.getString("borrado");
            boolean borradoBoolean = !(borradoString.contains("0"));
            if (hoyo == numHoyo && !borradoBoolean) {
                numGolpes = numGolpes + 1;
            }
        }
        return numGolpes;
    }


    /**
     * One pass over all strokes. Each kept entry adds one to the returned count. A kept entry with
     * id_palo 1 also adds to puttTotal, and to puttHalf when hoyo is 9 or less or to puttFull when
     * it is 10 or more: a putt on hole 12 raises puttTotal and puttFull.
     */
    public Integer totalGolpes(JSONArray totalGolpesJSONArray2) throws JSONException {

        Integer numGolpes = 0;
        Log.e("GolpeLength", String.valueOf(totalGolpesJSONArray2.length()));
        for (int a = 0; a < totalGolpesJSONArray2.length(); a++) {
            JSONObject jsonGolpe2 = totalGolpesJSONArray2.getJSONObject(a);
            Integer hoyo = jsonGolpe2.getInt("hoyo");
            int id_palo = jsonGolpe2.getInt("id_palo");
            String borradoString = jsonGolpe2.getString("borrado");
            boolean borradoBoolean = !(borradoString.contains("0"));
            if (!borradoBoolean) {
                numGolpes = numGolpes + 1;
            }

            if (!borradoBoolean && id_palo == 1) {
                puttTotal = puttTotal + 1;
            }
            if (!borradoBoolean && hoyo < (10) && id_palo == 1) {
                puttHalf = puttHalf + 1;
            }
            if (!borradoBoolean && hoyo > (9) && id_palo == 1) {
                puttFull = puttFull + 1;
            }
        }
        return numGolpes;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mMap = googleMap;


            // Satellite view with scroll gestures and the map toolbar enabled, set before the
            // markers are drawn.
            googleMap.getUiSettings().setScrollGesturesEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(true);
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);


            // ResultadosMapa must exist before the hole buttons work; a JSON error while building
            // markers is only printed.
            innitMapa();
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Returning true consumes the click, which suppresses the default camera move
                    // and info window, so the info window is shown here explicitly.
                    marker.showInfoWindow();
                    return true;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void syncMap() {
        // Looks up the map fragment by R.id.newMap and registers this activity as the callback for
        // the asynchronous map load.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.newMap);
        mapFragment.getMapAsync(this);
    }


    private void innitMapa() throws JSONException {
        // The controller gets the map, course, strokes and the panel views it updates; markers are
        // drawn first, then the strokes.
        resultadosJugar = new ResultadosMapa(getApplicationContext(), mMap, this, campoGolf, totalGolpesJSONArray, mapaEG, mapaMG, mapaFG, tv_textoBotonesMapaHoyo, tv_textoBotonesMapaHcp, tv_textoBotonesMapaPar, mapa_golpesHoyo);
        resultadosJugar.generarMarcadores();
        resultadosJugar.generarGolpes();
    }

    private List<ResultadosIndGrupo> obtenerAnotadosTee() {
        // Re-reads the match id from the intent (0 when absent) and asks the database for the
        // tee-scored players of this match on this course.
        Intent intent = this.getIntent();
        Integer idPartido = intent.getIntExtra("idPartido", 0);
        InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
        return conn.obtenerJugadoresGolpesTee(String.valueOf(idPartido), campoGolf);

    }

    private List<ResultadosIndGrupo> obtenerAnotadosTeeTodos() {
        Intent intent = this.getIntent();
        Integer idPartido = intent.getIntExtra("idPartido", 0);
        InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
        return conn.obtenerJugadoresGolpesTeeTodos(String.valueOf(idPartido), campoGolf);
    }

    @Override
    public void processFinishObtenerGrupo(RespuestaObtenerGrupo respuestaObtenerGrupo) {
        // Appends local tee-scored players with at least one scored hole to the server result,
        // marks them as tee-scored, and sets the start date.
        List<ResultadosIndGrupo> anotadosTee = obtenerAnotadosTee();
        respuestaObtenerGrupo.setFechaComienzo(fechaInicio);
        for (ResultadosIndGrupo anotadoTee : anotadosTee) {
            if (anotadoTee.getHoyosAnotados() > 0) {
                anotadoTee.setAnotadoTee();
                respuestaObtenerGrupo.getListaResultados().add(anotadoTee);
            }
        }
        // obtenerGrupo must be assigned before innitTabla, because the adapters read it in the
        // layout callback that setAdapter registers.
        obtenerGrupo = respuestaObtenerGrupo;
        innitTabla();
    }

    @Override
    public void processFinishErrorObtenerGrupo(String texto) {
        // Without server results, a response titled with pg_anotar_tee_titulo is built from local
        // tee-scored players only, keeping those with at least one scored hole.
        List<ResultadosIndGrupo> anotadosTee = obtenerAnotadosTeeTodos();
        RespuestaObtenerGrupo respuestaObtenerGrupo = new RespuestaObtenerGrupo(getString(R.string.pg_anotar_tee_titulo));
        respuestaObtenerGrupo.setFechaComienzo(fechaInicio);
        for (ResultadosIndGrupo anotadoTee : anotadosTee) {
            if (anotadoTee.getHoyosAnotados() > 0) {
                anotadoTee.setAnotadoTee();
                respuestaObtenerGrupo.getListaResultados().add(anotadoTee);
            }
        }
        obtenerGrupo = respuestaObtenerGrupo;
        innitTabla();
        // The dialog gets the number of players found before the filter for scored holes.
        contruirErrorGrupo(anotadosTee.size());
    }

    private void contruirErrorGrupo(int anotadosTeeSize) {
        final AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        // The dialog title adds the group name stored in Preferencias to the alert title string.
        dialogo1.setTitle(getString(R.string.pg_alert_title) + " " + Preferencias.obtenerGrupo(getApplicationContext()));
        dialogo1.setMessage(getString(R.string.pg_alert_text_2));
        dialogo1.setCancelable(true);
        dialogo1.setNegativeButton(getString(R.string.strCerrar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogo1, int id) {
                // The group panel is hidden only when no local players were found at all;
                // cancelling the dialog (it is cancelable) skips this branch.
                if (anotadosTeeSize <= 0) {
                    ocultarResultadoGrupo();
                }
                dialogo1.cancel();
            }
        });
        dialogo1.show();

    }

}
