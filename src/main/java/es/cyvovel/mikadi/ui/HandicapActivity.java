/*
 * Lists the stored handicap calculations and derives a handicap index from their round results
 * (sd). With fewer than 3 rounds no index is shown. With 3 to 8 rounds the index is the average of
 * all of them. With more than 8, the 20 most recent by start date are taken and their 8 smallest
 * sd values are averaged. The index is shown and also saved under the "trueIndex" preference,
 * which `HandiCapCalcActivity` uses to prefill the playing handicap. Rounds that count are flagged
 * with `setFirst8` for the adapter, and a deletion from the adapter reruns the whole computation.
 */
package es.cyvovel.mikadi.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.databinding.ActivityHandicapBinding;
import es.cyvovel.mikadi.modelo.adapter.HandicapAdapter;
import es.cyvovel.mikadi.modelo.beans.HandicapCalculator;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class HandicapActivity extends AppCompatActivity implements HandicapAdapter.DeleteListener {

    private ArrayList<HandicapCalculator> handicapCalculators;
    /**
     * Holds the sd values that enter the index; cleared at the start of `init` so a rerun after a
     * deletion does not add to the previous values.
     */
    private ArrayList<Float> handiCapSds = new ArrayList<>();
    /**
     * View over the first 8 sorted entries of `handiCapSds`; set only when more than 8 rounds
     * exist.
     */
    List<Float> floatList;
    private ActivityHandicapBinding binding;

    private SharedPreferences preferences;
    private HandicapAdapter handicapAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(HandicapActivity.this, R.layout.activity_handicap);

        init();
        completarDatosJugador();
    }

    private void init(){
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        handiCapSds.clear();
        InteraccionBBDD  conn = new InteraccionBBDD(this, UtilidadesPartido.TABLA_PARTIDO);
        try {
            // On an exception the field keeps its previous value, which is null on the first run
            // and leads to the "no index" branch.
            handicapCalculators = conn.selectHandiCap();
        }catch (Exception e){
            e.printStackTrace();
        }

        if (handicapCalculators!= null){
            if (handicapCalculators.size() >= 3) {

                //we set the last 20 rounds, ordered from latest and set the handidap last 8 rounds
                if (handicapCalculators.size() > 8) {

                    //we get the date in which each round was played
                    for (int i = 0; i < handicapCalculators.size(); i++) {
                        HandicapCalculator calc = handicapCalculators.get(i);

                        try {
                            // Each calculation only stores its round id, so the round's start
                            // timestamp is fetched from the round table. A failure leaves that
                            // round's date unset, and the sort's fallback then places it last.
                            JSONArray partidoInfo = conn.selectInfoPartidoId(String.valueOf(calc.getPartidoId())); //we store the JSONArray representing every round in which the hcp rank sd was obtained
                            String date = partidoInfo.getJSONObject(0).getString("fecha_inicio");//the round start timestamp
                            calc.setPartidoDate(date);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    for (HandicapCalculator handicapCalculator : handicapCalculators)
                        Log.e("PARTIDODate::", handicapCalculator.getPartidoDate()+"");

                    //order arraylist from later to earlier
                    Collections.sort(handicapCalculators, new Comparator<HandicapCalculator>() {
                        @Override
                        public int compare(HandicapCalculator arg0, HandicapCalculator arg1) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            try {
                                Date d1 = format.parse(arg0.getPartidoDate());
                                Date d2 = format.parse(arg1.getPartidoDate());
                                // Reversed arguments give newest first, so the first 20 entries
                                // after sorting are the latest rounds.
                                return d2.compareTo(d1);
                            } catch (Exception e) {
                                e.printStackTrace();

                                //fall back to comparing the raw date strings, rounds without date go last
                                String s0 = arg0.getPartidoDate(), s1 = arg1.getPartidoDate();
                                if (s0 == null || s1 == null) return s0 == null ? (s1 == null ? 0 : 1) : -1;
                                return(s1.compareTo(s0));
                            }
                        }
                    });

                    //After sorting we get last 20 rounds values
                    int index = Math.min(handicapCalculators.size(), 20);
                    for(int i=0; i< index; i++){
                        Log.e("PARTIDOIDSORTED::", handicapCalculators.get(i).getPartidoDate()+"");
                        handiCapSds.add(handicapCalculators.get(i).getSd());
                    }
                }

                //we order the Arraylist by sd value
                if (handiCapSds.size()>0) {
                    // Ascending order puts the smallest sd values first. This branch is reached
                    // only with more than 8 rounds, so at least 9 values exist and taking the
                    // first 8 cannot go out of range.
                    Collections.sort(handiCapSds);

                    //we extract 8 smallest values
                     floatList = handiCapSds.subList(0, 8);

                    //we mark the rounds holding one of the 8 smallest sd values and save their average as index

                    int size = handicapCalculators.size();

                    for (int i=0; i<size; i++){
                        HandicapCalculator calculator = handicapCalculators.get(i);
                        // Matching is by value, so every round whose sd equals one of the eight
                        // values is flagged, including rounds outside the latest 20.
                        if (floatList.contains(calculator.getSd())){
                            handicapCalculators.get(i).setFirst8(true);
                        }
                    }

                    float averageValue = 0;
                    for (int i = 0; i< floatList.size(); i++) {
                        averageValue += floatList.get(i);
                    }
                    // E.g. eight values summing to 100.0 give 12.5, rounded with
                    // `StatisticsActivity.round` before being shown and saved.
                    String rounded = String.valueOf(StatisticsActivity.round(averageValue / floatList.size()));
                    binding.tvHandicapIndex.setText(rounded);
                    preferences.edit().putString("trueIndex", rounded).apply();
                } else {

                    //we mark every round and save the average of all sd values as index
                    float averageValue = 0;
                    // Reached with 3 to 8 rounds. Every sd counts, e.g. 5 rounds with sd 10, 12,
                    // 14, 16 and 18 give 14.
                    for (int i = 0; i < handicapCalculators.size(); i++) {
                        averageValue += handicapCalculators.get(i).getSd();
                        handicapCalculators.get(i).setFirst8(true);
                    }
                    String rounded = String.valueOf(StatisticsActivity.round(averageValue / handicapCalculators.size()));
                    binding.tvHandicapIndex.setText(rounded);
                    preferences.edit().putString("trueIndex", rounded).apply();
                }
            } else {
                binding.tvHandicapIndex.setText("--");
                binding.tvNoIndex.setVisibility(View.VISIBLE);
                // Clearing the preference stops `HandiCapCalcActivity` from prefilling an old
                // index.
                preferences.edit().putString("trueIndex", "").apply();
            }
        }else {
                binding.tvHandicapIndex.setText("--");
                binding.tvNoIndex.setVisibility(View.VISIBLE);
                preferences.edit().putString("trueIndex", "").apply();
            }
        // The adapter receives the list even when it is null, together with this activity as its
        // delete listener.
        handicapAdapter = new HandicapAdapter(handicapCalculators, this, this);
        binding.rvHandicapList.setAdapter(handicapAdapter);
        binding.jugarScreenImgBack.setOnClickListener(view -> onBackPressed());
    }

    private void completarDatosJugador(){
        InteraccionBBDD conn = new InteraccionBBDD(this, "jugador");
        Jugador jugador = conn.obtenerJugador();
        // The name is shown only when both parts are present, and the photo only when its bytes
        // decode to a bitmap.
        String nombre = jugador.getNombre(),apellido = jugador.getApellido();
        Bitmap bmp = null;
        byte[] fotoBytes = jugador.getFoto();
        if (fotoBytes != null)
            bmp = BitmapFactory.decodeByteArray(jugador.getFoto(), 0, jugador.getFoto().length);

        if (nombre!=null && apellido!=null)
            binding.tvPlayerName.setText(jugador.getNombre()+" "+jugador.getApellido());
        if (bmp!=null)
            binding.imgPlayer.setImageBitmap(bmp);
    }

    @Override
    public void onDeleted() {
        // Recomputes everything from the database, so the list, the index and the preference all
        // reflect the deletion.
        init();
    }
}
