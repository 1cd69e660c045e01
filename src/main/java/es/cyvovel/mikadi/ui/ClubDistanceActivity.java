/*
 * Shows an average per club over the shots of the matches tied to the courses passed in. onCreate
 * loads the players and the club bag from the local database and decodes the course list from the
 * intent. init then reads each course's stored match, builds shot objects linked to their player
 * and club, and hands them to initPaloAux. initPaloAux feeds the shots into PalosAvgAux, and its
 * averaged clubs are shown in a RecyclerView through ClubAdapter.
 */
package es.cyvovel.mikadi.ui;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.databinding.ActivityClubDistanceBinding;
import es.cyvovel.mikadi.modelo.adapter.ClubAdapter;
import es.cyvovel.mikadi.modelo.beans.BolsaPalos;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.Coordenadas;
import es.cyvovel.mikadi.modelo.beans.Golpe;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.Palo;
import es.cyvovel.mikadi.modelo.beans.PalosAvgAux;
import es.cyvovel.mikadi.modelo.beans.Partido;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.Palos.InteraccionPalos;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.modelo.dao.partido.UtlidadesGolpes;
import es.cyvovel.mikadi.modelo.dispositivos.gps.GpsLocation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubDistanceActivity extends AppCompatActivity {

    private ActivityClubDistanceBinding binding;
    private ArrayList<CampoGolf> campoGolfList;
    /**
     * Shots from every course's match; init rebuilds this list.
     */
    private ArrayList<Golpe> golpes = new ArrayList<>();
    /**
     * Averaged club entries; the adapter is built on this same list instance.
     */
    private ArrayList<Palo> palos = new ArrayList<>();
    private ArrayList<Partido> partidoList = new ArrayList<>();
    private BolsaPalos bolsaPalos;
    private GpsLocation gpsLocation;
    private Location locationActual;
    private List<Jugador> jugadors = new ArrayList<>();
    private RecyclerView recyclerView;
    private ClubAdapter clubAdapter;
    private ArrayList<ContextoPartido> contextoPartidoList;
    /**
     * Overwritten for each course read, so it ends up holding the value from the last match
     * parsed.
     */
    private int hoyoJuego;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_club_distance);
        getSupportActionBar().hide();

        // Players and the club bag must be loaded before init, since each parsed shot looks up its
        // player and its club in them.
        jugadors = obtenerJugadores();
        bolsaPalos = obtenerPasoBaseDatos();

        // The extra carries the course list as JSON text; the TypeToken lets Gson build an
        // ArrayList of CampoGolf rather than untyped maps.
        String campoGolf = getIntent().getStringExtra("campoGolfList");
        Type type = new TypeToken<ArrayList<CampoGolf>>() {
        }.getType();
        campoGolfList = new Gson().fromJson(campoGolf, type);

        init();

        binding.jugarScreenImgBack.setOnClickListener(v -> finish());
    }

    /**
     * Obtiene los jugadores.
     * @return (List) con los Jugadores
     */
    private List<Jugador> obtenerJugadores() {
        InteraccionBBDD conn = new InteraccionBBDD(this, "jugador");
        return conn.obtenerJugadores();
    }

    /**
     * Carga los golpes de los partidos de cada campo y calcula las medias de los palos.
     */
    private void init() {
        // Cleared first so that running init again does not double the shots and the averages.
        golpes.clear();
        InteraccionBBDD conn = new InteraccionBBDD(this, UtilidadesPartido.TABLA_PARTIDO);
        for (int i = 0; i < campoGolfList.size(); i++) {
            CampoGolf campoGolf = campoGolfList.get(i);
            try {
                // Each course points at one match, whose row comes back as a JSON array; only the
                // first element is used. An empty array throws JSONException, caught below, so
                // that course adds no shots.
                JSONArray arrayPartido = conn.selectPartidoPorId(campoGolf.getId_partido().toString());
                JSONObject object = arrayPartido.getJSONObject(0);
                hoyoJuego = object.getInt("hoyoJuego");
                // The golpes column holds a JSON array stored as text, so it is parsed a second
                // time.
                JSONArray arrayGolpe = new JSONArray(object.getString("golpes"));

                for (int a = 0; a < arrayGolpe.length(); a++) {
                    try {
                        JSONObject obj = arrayGolpe.getJSONObject(a);
                        Integer id = obj.getInt("id_golpe");
                        Long idGolpe = new Long(id);
                        Integer id_jugador = obj.getInt("id_jugador");
                        Integer id_palo = obj.getInt("id_palo");
                        Integer hoyo = obj.getInt("hoyo");
                        Double latGolpe = obj.getDouble("latitud");
                        Double lngGolpe = obj.getDouble("longitud");
                        String stringBorrado = obj.getString("borrado");
                        boolean boolBorrado;

                        String alineacion = obj.getString(UtlidadesGolpes.GOLPES_ALINEACION);
                        String areaString = obj.getString(UtlidadesGolpes.GOLPES_ZONA_CAMPO);

                        Integer distanciaUltimo = obj.getInt(UtlidadesGolpes.GOLPES_DISTANCIAULTIMO);
                        // Any value containing "0" counts as not deleted: "0" gives false, "1"
                        // gives true.
                        boolBorrado = !stringBorrado.contains("0");

                        Coordenadas coordenadas = new Coordenadas(latGolpe, lngGolpe);
                        // The player is taken by position in the loaded list, using id_jugador as
                        // the index.
                        Jugador jugador = jugadors.get(id_jugador);
                        Palo palo = bolsaPalos.getPalo(id_palo);

                        Golpe golpe = new Golpe(coordenadas, hoyo, palo, boolBorrado, idGolpe, distanciaUltimo);
                        golpe.setArea(areaString);
                        golpe.setAlign(alineacion);

                        golpe.setJugador(jugador);
                        this.golpes.add(golpe);
                        // Each shot goes both to the flat list used for averaging and to its
                        // player's own list.
                        jugador.addGolpe(golpe);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Averages are computed only after all courses have been read.
        initPaloAux();
    }

    /**
     * Obtiene los palos de la base de datos.
     * @return (BolsaPlos)bolsa de palos del jugador
     */
    public BolsaPalos obtenerPasoBaseDatos() {
        // Stays null if selectPalos throws; the exception message is logged under the tag "palos".
        bolsaPalos = null;
        InteraccionPalos conn = new InteraccionPalos(this);
        try {
            bolsaPalos = conn.selectPalos();
        } catch (Exception e) {
            Log.d("palos", e.getMessage());
        }
        return bolsaPalos;
    }

    private void initPaloAux() {
        // Each shot is appended to the aggregator, and avg then returns the club entries that
        // replace the contents of palos.
        PalosAvgAux palosAvgAux = new PalosAvgAux(bolsaPalos);

        for (Golpe golpe : golpes) {
            palosAvgAux.append(golpe);
        }
        palos.clear();
        palos.addAll(palosAvgAux.avg());
        Log.e("PalosList", palos.toString());
        initUI();
    }

    private void initUI() {
        clubAdapter = new ClubAdapter(binding.rvPalo, this, palos);

        // Vertical list, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvPalo.setLayoutManager(linearLayoutManager);
        binding.rvPalo.setAdapter(clubAdapter);
        clubAdapter.notifyDataSetChanged();
    }
}
