/*
 * Shows the World Handicap System (WHS) result for one round and lets the user recompute it. The
 * round and course arrive as intent extras, and the course's slope, rating and playing condition
 * are restored from preferences. The round is rebuilt through `ContextoPartido`, and any
 * calculation already stored for it is loaded. On "calculate", `validate` parses and range-checks
 * the four inputs into the Float fields. `onClick` then creates a `HandicapCalculator` or
 * refreshes the existing one and stores it through `InteraccionBBDD`. The `alreadyCalculated` flag
 * decides which of the two paths is taken.
 */
package es.cyvovel.mikadi.ui;

import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.databinding.ActivityHandiCapCalcBinding;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.HandicapCalculator;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.Partido;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesHandicap;

import java.util.ArrayList;

import org.json.JSONException;

public class HandiCapCalcActivity extends AppCompatActivity implements View.OnClickListener{

    private ActivityHandiCapCalcBinding binding;
    /**
     * Filled only by `validate`, so they hold the last values that passed their range checks;
     * `onClick` reads them only after `validate` returns true.
     */
    private Float courseRating,courseSlope,pcc,realHandicap;
    private HandicapCalculator calculator;

    /**
     * `campoGolf` is the course from the intent. `campoGolfData` starts as the same object but is
     * replaced by the copy stored in preferences when one exists, and that copy receives the
     * validated inputs.
     */
    private CampoGolf campoGolf;
    private CampoGolf campoGolfData;
    private Partido rondaEnCurso;

    private SharedPreferences preferences;
    private InteraccionBBDD interaccionBBDD;
    private Long idPartido;

    private int campoId = 0;
    /**
     * Preference key for this course's stored JSON, built in `init` as "campo" plus the club id,
     * e.g. id 12 gives "campo12".
     */
    private String campoKeyId = "";

    /**
     * Set once a calculator exists, either loaded from the database or created in `onClick`, so
     * later clicks refresh it instead of creating another row.
     */
    private boolean alreadyCalculated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(HandiCapCalcActivity.this, R.layout.activity_handi_cap_calc);

        // Runs before `init`, so the player's stored handicap is only the first value. A stored
        // calculation's phi and then a non-empty "trueIndex" preference each overwrite it.
        setPlayingHandicap();
        init();
    }

    private void setPlayingHandicap(){

        InteraccionBBDD conn = new InteraccionBBDD(this, "jugador");
        Jugador jugador = conn.obtenerJugador();
        // When the player has no handicap the field keeps whatever the layout gives it.
        if (jugador.getHandicap() != null){

            String hcp = String.valueOf(jugador.getHandicap());
            if (hcp!=null)
                binding.etPlayHandicap.setText(hcp);
        }
    }

    private void init() {
        this.interaccionBBDD = new InteraccionBBDD(this, UtilidadesHandicap.TABLA_HANDICAP);
        // Preferences must be set here, before `setData` reads the course JSON with them a few
        // lines below.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        binding.jugarScreenImgBack.setOnClickListener(view -> onBackPressed());

        if (getIntent().getExtras() != null) {
            campoGolf = getIntent().getParcelableExtra("campoGolf");
            // 0 when the extra is absent; that id is then used to restore the round and to look up
            // its stored calculation.
            idPartido = getIntent().getLongExtra("idPartido",0);

            if (campoGolf != null) {
                this.campoGolfData = this.campoGolf;
                campoId = campoGolf.getId_club();
                campoKeyId = "campo"+campoId;
                setData();
                ContextoPartido contextoPartido = new ContextoPartido(1, 1,
                        null, this.campoGolf,
                        getApplicationContext(), null);
                // The battery level at this moment is recorded on the context as the round's
                // starting level.
                BatteryManager bm2 = (BatteryManager) getSystemService(BATTERY_SERVICE);
                int batLevel2 = bm2.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                contextoPartido.setLevel_bat_start(batLevel2);
                rondaEnCurso = contextoPartido.crearPartido(campoGolf,1,4,getApplicationContext());

                // Sets the round id and restores its saved state. It must run before the next
                // lines, which read the current hole from the rebuilt round. A `JSONException` is
                // only printed, so those lines still run on whatever state was restored.
                partidoEnCurso(contextoPartido);
                // `getHoyoJuego` is 1-based, hence the minus one when indexing the holes of the
                // first course layout; hole 1 reads index 0.
                contextoPartido.setHcp(this.rondaEnCurso.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(contextoPartido.getHoyoJuego()-1).getHcp());
                contextoPartido.setPar(this.rondaEnCurso.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(contextoPartido.getHoyoJuego()-1).getPar());
                contextoPartido.letraPaloSug();
                binding.tvMatchResValue.setText(String.valueOf(contextoPartido.getJugadorPrincipal().getNumTotalGolpes()));

                try {
                    // Only the first stored calculation for this round id is used. Any exception,
                    // including one thrown while showing it, is printed and leaves the screen
                    // without results.
                    ArrayList<HandicapCalculator> handicaps = interaccionBBDD.selectHandiCapPartidoId(String.valueOf(idPartido));
                    if (handicaps!= null && !handicaps.isEmpty()){
                        calculator = handicaps.get(0);
                        setDataHandicap();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        binding.btnCalculate.setOnClickListener(this);
        // Each toggle writes the validity flag into the calculator and stores it again through
        // `insertHandicap`.
        binding.swSaveToWHS.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            calculator.setValido(isChecked);
            interaccionBBDD.insertHandicap(calculator);
        });

        binding.etPlayHandicap.getText().toString();
        // The index saved by `HandicapActivity` wins over both the player's handicap and the
        // stored phi when it is non-empty.
        if (!preferences.getString("trueIndex", "").isEmpty())
            binding.etPlayHandicap.setText(preferences.getString("trueIndex", ""));
    }

    /**
     * Marks the round as calculated, shows the stored Stableford points, the round result (sd) and
     * the playing handicap, and reveals the result panel.
     */
    private void setDataHandicap(){

        alreadyCalculated = true;
        binding.tvStablePointValue.setText(String.valueOf(StatisticsActivity.round(calculator.getStablefordPoints())));
        binding.tvRoundHandicapValue.setText(String.valueOf(StatisticsActivity.round(calculator.getSd())));
        binding.etPlayHandicap.setText(String.valueOf(StatisticsActivity.round(calculator.getPhi())));
        binding.swSaveToWHS.setChecked(calculator.getValido());

        binding.llCalculation.setVisibility(View.VISIBLE);
        // The edit listeners are attached only on this path, so editing a field reveals the
        // calculate button only after a stored result was loaded.
        listeners();
    }

    private void listeners(){

        // All four watchers do the same thing: any change to slope, handicap, playing condition or
        // rating makes the calculate button visible again.
        binding.etSlopeRat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.btnCalculate.setVisibility(View.VISIBLE);
            }
        });

        binding.etPlayHandicap.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.btnCalculate.setVisibility(View.VISIBLE);
            }
        });

        binding.etPlayCon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.btnCalculate.setVisibility(View.VISIBLE);
            }
        });

        binding.etCourseRat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.btnCalculate.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Without stored JSON the fields stay empty and `campoGolfData` remains the intent's course
     * object.
     */
    private void setData() {
        String json = preferences.getString(campoKeyId, "");
        if (!json.isEmpty()) {
            campoGolfData = new Gson().fromJson(json, CampoGolf.class);
            // The stored values are strings and are placed into the fields unparsed; `validate`
            // parses them later.
            binding.etSlopeRat.setText(campoGolfData.getCourseSlope());
            binding.etCourseRat.setText(campoGolfData.getCourseRating());
            binding.etPlayCon.setText(campoGolfData.getPcc());
        }
    }

    private void partidoEnCurso(ContextoPartido contextoPartido) {
        try {
            contextoPartido.setIdPartido(idPartido);
            contextoPartido.recuperarPartido();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.btnCalculate && validate()) {

            //we get data from screen, we save our club rating and slope so user does not have to introduce data next time.
            preferences.edit().putString(campoKeyId, new Gson().toJson(campoGolfData)).apply();

            if (alreadyCalculated)
                calculator.refreshData(courseRating, courseSlope, pcc, realHandicap,rondaEnCurso);
            else {
                calculator = new HandicapCalculator(courseRating, courseSlope, pcc, realHandicap,rondaEnCurso);
                calculator.setPartidoId(idPartido);
            }

            //we show results
            if (calculator.getStablefordPoints() != null)
                binding.tvStablePointValue.setText(String.valueOf(StatisticsActivity.round(calculator.getStablefordPoints())));
            if (calculator.getSd() != null)
                binding.tvRoundHandicapValue.setText(String.valueOf(StatisticsActivity.round(calculator.getSd())));

            binding.llCalculation.setVisibility(View.VISIBLE);
            // The returned row id is kept on the calculator so later saves, including the switch
            // toggle, carry it.
            Long idGolpe = interaccionBBDD.insertHandicap(calculator);
            calculator.setHandicapId(idGolpe);
            alreadyCalculated = true;
        }
    }

    /**
     * Checks slope, rating, playing handicap and playing condition in that order and stops at the
     * first failure with a toast. All bounds are exclusive: slope 113 passes but 156 fails, and
     * condition 2.5 passes but 3 fails. Each field's text is copied into `campoGolfData` only
     * after it passes, so a later failure leaves earlier fields copied but unsaved, because saving
     * happens only in `onClick`.
     */
    private boolean validate()  {

        if (!binding.etSlopeRat.getText().toString().isEmpty()){
            courseSlope = parseField(binding.etSlopeRat.getText().toString());
            if (courseSlope>=156 || courseSlope<=54){
                Toast.makeText(this, "Please enter Slope between 54 and 156", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (campoGolfData!=null)
                this.campoGolfData.setCourseSlope(binding.etSlopeRat.getText().toString());
        }else {
            Toast.makeText(this, "Please enter Slope between 54 and 156", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!binding.etCourseRat.getText().toString().isEmpty()) {
            courseRating = parseField(binding.etCourseRat.getText().toString());
            if (courseRating>=111 || courseRating<=49){
                Toast.makeText(this, "Please enter course rating between 49 and 111", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (campoGolfData!=null)
                this.campoGolfData.setCourseRating(binding.etCourseRat.getText().toString());
        }else{
            Toast.makeText(this, "Please enter course rating between 49 and 111", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!binding.etPlayHandicap.getText().toString().isEmpty()){
            realHandicap = parseField(binding.etPlayHandicap.getText().toString());
            // The playing handicap is not copied into `campoGolfData`, since it belongs to the
            // player rather than the course.
            if (realHandicap>=55 || realHandicap<=-11){
                Toast.makeText(this, "Please enter playing handicap between -11 and 55", Toast.LENGTH_SHORT).show();
                return false;
            }
        }else{
            Toast.makeText(this, "Please enter playing handicap between -11 and 55", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!binding.etPlayCon.getText().toString().isEmpty()){
            pcc = parseField(binding.etPlayCon.getText().toString());
            if (pcc>=3 || pcc<=-3){
                Toast.makeText(this, "Please enter playing condition between -3 and 3", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (campoGolfData!=null)
                this.campoGolfData.setPcc(binding.etPlayCon.getText().toString());
        }else{
            Toast.makeText(this, "Please enter playing condition between -3 and 3", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //text that is not a number falls outside every range, so the field's toast is shown
    private Float parseField(String text) {
        try {
            return Float.valueOf(text);
        } catch (NumberFormatException e) {
            return Float.POSITIVE_INFINITY;
        }
    }
}
