/*
 * Shows golf round statistics from the local database, filtered by course and by how many recent
 * rounds to include. onCreate loads every stored match and fills the course spinner with distinct
 * course names plus a final "all" entry. Picking a course rebuilds matches and a parallel
 * campoGolfList, then refreshData computes one entry per match in several parallel statistic
 * lists. refreshRound then offers round counts, and choosing one makes refreshDataRounds average
 * the last N entries of those lists. The share button captures the screen, saves it as a PNG and
 * hands it to a share chooser once storage permission is granted.
 */
package es.cyvovel.mikadi.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.StatsAllMapActivity;
import es.cyvovel.mikadi.databinding.ActivityStatisticsBinding;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.Palo;
import es.cyvovel.mikadi.modelo.beans.webservice.DefaultExclusionStrategy;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringService;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringServiceMarshmallow;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * Actividad que muestra las estadisticas de los partidos
 */
public class StatisticsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * All stored match rows as the database returns them; each row holds "campo" (course JSON as a
     * string), "golpes" (shot array as a string), "id_partido" and the played-holes count. Course
     * filtering only reads it.
     */
    private JSONArray partidos = new JSONArray();
    private ArrayAdapter<String> adapter;
    private InteraccionBBDD interaccionBBDD;
    private ActivityStatisticsBinding binding;
    private ArrayAdapter<String> roundsAdapter;
    /**
     * Matches of the selected course, in partidos order; after a course is selected, index i here
     * lines up with index i of campoGolfList and of every statistic list below.
     */
    private final ArrayList<JSONObject> matches = new ArrayList<>();
    /**
     * Course names for the course spinner: distinct names in HashSet order followed by the "all"
     * label, whose last position onItemSelected treats as every course.
     */
    private final ArrayList<String> campo = new ArrayList<>();
    /**
     * Labels of the rounds spinner, each a count followed by the rounds text; only the count is
     * later parsed back out of them.
     */
    private final ArrayList<String> round = new ArrayList<>();
    /**
     * One value per match in matches order, filled by refreshData; refreshDataRounds averages a
     * tail of this list and of the lists below.
     */
    private final ArrayList<Integer> netScore = new ArrayList<>();
    /**
     * Average strokes on par-3 holes per match, unrounded, and NaN when the course has no par-3
     * holes; par4Golpe and par5Golpe follow the same rule.
     */
    private final ArrayList<Double> par3Golpe = new ArrayList<>();
    private final ArrayList<Double> par4Golpe = new ArrayList<>();
    private final ArrayList<Double> par5Golpe = new ArrayList<>();
    /**
     * Putts per played hole per match, already rounded to one decimal; girs and fairways hold
     * rounded percentages of played holes.
     */
    private final ArrayList<Double> putts = new ArrayList<>();
    private final ArrayList<Double> girs = new ArrayList<>();
    private final ArrayList<Double> fairways = new ArrayList<>();
    /**
     * Courses parsed from each match in matches, each carrying its match id, in the same order as
     * matches; sent whole to the club distance screen.
     */
    private ArrayList<CampoGolf> campoGolfList = new ArrayList<>();
    /**
     * Copy of the tail of campoGolfList chosen by the rounds spinner; the map screen receives it
     * together with the ids of its matches.
     */
    private ArrayList<CampoGolf> campoGolfListPart = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_statistics);
        // requireNonNull throws if the theme provides no support action bar; the bar gets a custom
        // view and is then hidden, leaving the screen's own back image for navigation.
        Objects.requireNonNull(getSupportActionBar()).setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        getSupportActionBar().hide();
        interaccionBBDD = new InteraccionBBDD(this, "golf_club");

        /** Mostrar censo campos*/
        try {
            // Any exception while loading or parsing rows is only printed, so the screen still
            // opens with whatever names were collected.
            partidos = interaccionBBDD.selectInfoPartidos(UtilidadesPartido.OBTENER_PARTIDOS);
            for (int i = 0; i < partidos.length(); i++) {
                // Each row's "campo" is itself a JSON string, so it is parsed again just to read
                // the course name.
                campo.add(new JSONObject(partidos.getJSONObject(i).getString("campo")).getString("nombre"));
            }
            // A HashSet removes duplicate names but also loses database order, so course order in
            // the spinner is unspecified. The "all" label is appended afterwards and therefore
            // sits last, but only if loading got this far; after a parse failure it is missing and
            // the last real course would be handled as "all".
            HashSet<String> hashSet = new HashSet<>(campo);
            campo.clear();
            campo.addAll(hashSet);
            campo.add(getResources().getString(R.string.strAll));
            Log.e("Campos", campo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new ArrayAdapter<>(StatisticsActivity.this, R.layout.item_course_spinner, campo);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        binding.spCourse.setAdapter(adapter);
        binding.spCourse.setOnItemSelectedListener(this);

        // Selecting position 0 makes the spinner report a selection to onItemSelected, which loads
        // statistics for the first entry; with an empty list no statistics are loaded.
        if (!campo.isEmpty()) {
            binding.spCourse.setSelection(0);
        }
        adapter.notifyDataSetChanged();
        // Starts empty; refreshRound replaces this adapter every time the course changes.
        roundsAdapter = new ArrayAdapter<>(StatisticsActivity.this, R.layout.item_round_spinner, round);
        binding.spRounds.setAdapter(roundsAdapter);
        binding.spRounds.setOnItemSelectedListener(this);

        /**
         * Volver atrás
         */
        binding.jugarScreenImgBack.setOnClickListener(v -> finish());

        /**
         * Ir a distancias por palo
         */
        binding.imgClubDis.setOnClickListener(v -> {
            // A location service is started before leaving; API levels above 23 use
            // LocationMonitoringService, 23 and below the Marshmallow variant.
            if (Build.VERSION.SDK_INT > 23) {
                startService(new Intent(this, LocationMonitoringService.class));
            } else {
                startService(new Intent(this, LocationMonitoringServiceMarshmallow.class));
            }
            // The course list goes as a Gson JSON string extra and covers every match of the
            // selected course, not just the rounds subset.
            if (!campoGolfList.isEmpty()) {
                Intent intent = new Intent(this, ClubDistanceActivity.class);
                Gson gson = new Gson();
                intent.putExtra("campoGolfList", gson.toJson(campoGolfList));
                startActivity(intent);
            } else {
                Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
            }

        });


        /**
         * Ir a mapa general Estadísticas
         */
        binding.jugarScreenImgMap.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT > 23) {
                startService(new Intent(this, LocationMonitoringService.class));
            } else {
                startService(new Intent(this, LocationMonitoringServiceMarshmallow.class));
            }

            // Ids of the matches in the current rounds subset, as strings; campoGolfListPart stays
            // empty until a rounds selection has run refreshDataRounds.
            ArrayList<String> longs = new ArrayList<>();
            for (int k = 0; k < campoGolfListPart.size(); k++) {
                longs.add(campoGolfListPart.get(k).getId_partido().toString());
            }
            if (!campoGolfList.isEmpty()) {
                Intent i = new Intent(this, StatsAllMapActivity.class);
                // The single course and id extras come from the first match of the selected
                // course, while the list extras describe the rounds subset.
                i.putExtra("campoGolf", campoGolfList.get(0));
                i.putExtra("idPartido", campoGolfList.get(0).getId_partido());
                i.putExtra("idPartidoList", longs);
                i.putExtra("campoGolfList", campoGolfListPart);
                startActivity(i);
            } else {
                Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requestPermissions checks storage permission; sharing continues there directly
                // or in onRequestPermissionsResult once the user grants it.
                requestPermissions();
            }
        });

    }

    private void prepareCompartir() {
        // The steps run in order on the main thread: capture the visible screen, write it to a PNG
        // file, then share that file by URI.
        Bitmap bitmap = capturaPantalla();
        File imagePath = salvarBitmap(bitmap);
        compartir(imagePath);
    }


    private Bitmap capturaPantalla() {
        View v = findViewById(android.R.id.content).getRootView();
        v.setDrawingCacheEnabled(true);
        // The bitmap is copied before the cache is disabled, because disabling the drawing cache
        // discards the cached bitmap the copy comes from.
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return b;
    }

    public boolean isStoragePermissionGranted() {
        // Runtime permission checks exist only from API 23; below that the manifest permission is
        // granted at install, so true is returned without asking. When it is missing, a request
        // with code 1 is launched and false is returned at once without waiting for the answer.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;

            } else {

                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v("TAG", "Permission is granted");
            return true;

        }
    }

    private File salvarBitmap(Bitmap bm) {
        String path;
        // From Android Q the public Pictures directory is used without a permission check; older
        // versions need the storage permission, write to a Golf folder at the storage root, and
        // return null when it is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Golf";
        } else {
            if (!isStoragePermissionGranted()) {
                return null;
            }
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Golf";
        }

        // Naming by the current time in milliseconds gives each capture its own file.
        String fileName = System.currentTimeMillis() + ".png";
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates missing parent folders; its result is not checked, so a failure
            // only shows up when the stream is opened.
            dir.mkdirs();
        }
        File outFile = new File(path, fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(outFile);
            // PNG is lossless, so the compressor ignores the quality value 85. On any write error
            // a toast is shown, yet outFile is still returned.
            bm.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Storage Permission not Granted", Toast.LENGTH_SHORT).show();
        }
        return outFile;
    }



    private void compartir(File imagePath) {

        // FileProvider turns the file into a content URI under the authority
        // Mikadi.PROVEEDOR_FICHEROS; getUriForFile throws IllegalArgumentException if the file
        // lies outside the paths that provider is configured to expose.
        Uri uri = FileProvider.getUriForFile(this, Mikadi.PROVEEDOR_FICHEROS, imagePath);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "MikadiGolf");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Here's my score");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to the content URI for this share.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The chooser lets the user pick the target app; ActivityNotFoundException is caught
            // when no app can handle the send.
            startActivity(Intent.createChooser(shareIntent, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestPermissions() {
        // With storage permission already granted, the capture is shared right away; otherwise a
        // request with code 7 is made and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            prepareCompartir();
        } else {
            solicitarPermisos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 7, the one solicitarPermisos uses, resumes sharing, and only when the
        // first result is a grant; a denial does nothing.
        if (requestCode == 7 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            prepareCompartir();
        }
    }

    private void solicitarPermisos() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    7);
        }
    }


    private void refreshRound() {
        round.clear();
        // Offers each of the fixed counts 5, 10, 20 and 30 that is below the number of matches,
        // then the total itself, so no label exceeds matches.size(). For example 12 matches give
        // 5, 10 and 12; 30 matches give 5, 10, 20 and 30; 0 matches give a single 0 label.
        if (matches.size() <= 5) {
            round.add(matches.size() + " " + getResources().getString(R.string.strRounds));
        }
        if (matches.size() <= 10 && matches.size() > 5) {
            round.add("5" + " " + getResources().getString(R.string.strRounds));
            round.add(matches.size() + " " + getResources().getString(R.string.strRounds));
        }
        if (matches.size() <= 20 && matches.size() > 10) {
            round.add("5" + " " + getResources().getString(R.string.strRounds));
            round.add("10" + " " + getResources().getString(R.string.strRounds));
            round.add(matches.size() + " " + getResources().getString(R.string.strRounds));
        }
        if (matches.size() <= 30 && matches.size() > 20) {
            round.add("5" + " " + getResources().getString(R.string.strRounds));
            round.add("10" + " " + getResources().getString(R.string.strRounds));
            round.add("20" + " " + getResources().getString(R.string.strRounds));
            round.add(matches.size() + " " + getResources().getString(R.string.strRounds));
        }
        if (matches.size() > 30) {
            round.add("5" + " " + getResources().getString(R.string.strRounds));
            round.add("10" + " " + getResources().getString(R.string.strRounds));
            round.add("20" + " " + getResources().getString(R.string.strRounds));
            round.add("30" + " " + getResources().getString(R.string.strRounds));
            round.add(matches.size() + " " + getResources().getString(R.string.strRounds));
        }
        roundsAdapter.notifyDataSetChanged();
        // A fresh adapter with the dropdown layout replaces the old one, and selecting its first
        // label makes the rounds spinner run refreshDataRounds with the smallest offered count.
        roundsAdapter = new ArrayAdapter<>(StatisticsActivity.this, R.layout.item_round_spinner, round);
        roundsAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        binding.spRounds.setAdapter(roundsAdapter);
        if (!round.isEmpty()) {
            binding.spRounds.setSelection(0);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == binding.spCourse) {
            // The last course entry is the "all" label, so every match is taken without a name
            // check; any other position keeps only matches whose course name equals the selected
            // one.
            if (position == campo.size() - 1) {
                matches.clear();
                campoGolfList.clear();
                for (int i = 0; i < partidos.length(); i++) {
                    try {
                        JSONObject jsonObject = new JSONObject(partidos.getJSONObject(i).getString("campo"));
                        // matches and campoGolfList are appended together for each kept match so
                        // their indexes stay aligned; the match id is copied onto each course for
                        // the map and distance screens.
                        matches.add(partidos.getJSONObject(i));
                        GsonConvert json = new GsonConvert(jsonObject.toString(), this);
                        CampoGolf campoGolf = json.obtenerJsonCampoGolf();
                        campoGolf.setId_partido(Long.valueOf(partidos.getJSONObject(i).getString("id_partido")));
                        campoGolfList.add(campoGolf);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                String camp = campo.get(position);
                matches.clear();
                campoGolfList.clear();
                for (int i = 0; i < partidos.length(); i++) {
                    try {
                        JSONObject jsonObject = new JSONObject(partidos.getJSONObject(i).getString("campo"));
                        if (jsonObject.getString("nombre").equals(camp)) {
                            matches.add(partidos.getJSONObject(i));
                            GsonConvert json = new GsonConvert(jsonObject.toString(), this);
                            CampoGolf campoGolf = json.obtenerJsonCampoGolf();
                            campoGolf.setId_partido(Long.valueOf(partidos.getJSONObject(i).getString("id_partido")));
                            campoGolfList.add(campoGolf);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Statistics are recomputed for the new match set before refreshRound rebuilds the
            // round counts, because refreshDataRounds reads the lists refreshData fills.
            try {
                refreshData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            refreshRound();
        }
        if (parent == binding.spRounds) {
            // Keeps only the digits of the label, so a label of 12 followed by the rounds text
            // becomes 12, the number of final entries to average.
            int round = Integer.parseInt(this.round.get(position).replaceAll("[^0-9]", ""));
            refreshDataRounds(round);
        }
        Log.e("CampoGolf", campoGolfList.toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * For each match, walks the holes of the course's first route, derives per-hole strokes,
     * putts, GIR and fairway hits from the shot array, and appends one value to each statistic
     * list; the final match also fills the "Last" views. A JSONException from reading a match or
     * from getPutting ends the loop early, leaving the lists shorter than matches.
     */
    private void refreshData() throws JSONException {
        netScore.clear();
        par3Golpe.clear();
        par4Golpe.clear();
        par5Golpe.clear();
        putts.clear();
        girs.clear();
        fairways.clear();
        for (int i = 0; i < matches.size(); i++) {
            JSONObject jsonObject = matches.get(i);
            JSONArray totalGolpesJSONArray = new JSONArray(jsonObject.getString("golpes"));
            CampoGolf campoGolf = obtenerJsonCampoGolf(jsonObject.getString("campo"));
            // Number of holes actually played, the divisor for putt, GIR and fairway rates; when
            // it is 0 the divisions give NaN or Infinity, which round displays as 0.0.
            int hoyoJugado = jsonObject.getInt(UtilidadesPartido.PARTIDO_HOYOS_JUGADOS);

            Integer tvNetScoreTotal = 0;

            Integer par3 = 0;
            Integer par4 = 0;
            Integer par5 = 0;
            Double putt = (double) 0;
            Double par3Golpe = (double) 0;
            Double par4Golpe = (double) 0;
            Double par5Golpe = (double) 0;
            Double gir = (double) 0;
            Double fairway = (double) 0;

            // Only the first route of the course is used; hole j of its list is matched to shots
            // whose "hoyo" equals j + 1.
            int numhoyo = campoGolf.getGolf_recorridos().get(0).getNum_hoyos();

            for (int j = 0; j < numhoyo; j++) {
                Integer golpesHoyo = 0;
                Integer golpeshoyoGir = 0;
                Integer par = campoGolf.getGolf_recorridos().get(0).getHoyos().get(j).getPar();

                try {
                    // A failure while counting one hole leaves its strokes at 0, so that hole is
                    // treated as unplayed instead of ending the whole match.
                    golpesHoyo = conseguirGolpesHoyo(totalGolpesJSONArray, j + 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    golpeshoyoGir = conseguirGolpesHoyoNoPutt(totalGolpesJSONArray, j + 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Holes are grouped by par; a hole without shots still adds 1 to its par count
                // with 0 strokes, which lowers that par's average.
                if (par == 3) {
                    par3 = par3 + 1;
                    par3Golpe = par3Golpe + golpesHoyo;
                }
                if (par == 4) {
                    par4 = par4 + 1;
                    par4Golpe = par4Golpe + golpesHoyo;
                }
                if (par == 5) {
                    par5 = par5 + 1;
                    par5Golpe = par5Golpe + golpesHoyo;
                }

                Integer score = golpesHoyo - par;


                // Holes without strokes are skipped so unplayed holes add nothing; e.g. 5 strokes
                // on a par 4 adds +1, while a par 4 with no shots adds 0 instead of -4.
                if (golpesHoyo != 0) {
                    tvNetScoreTotal = tvNetScoreTotal + score;
                }

                putt = putt + getPutting(totalGolpesJSONArray, j + 1);

                if (golpesHoyo != 0) {
                    // Green in regulation means non-putt strokes of at most par minus 2: 2 on a
                    // par 4 or 1 on a par 3 counts, 3 on a par 4 does not.
                    if (golpeshoyoGir <= par - 2) {
                        gir = gir + (float) 1;
                    }
                }

                // A fairway counts when the last non-deleted shot of the hole has alignment
                // "ic_center"; getFairway returns an empty string when there is no such shot, so
                // those holes never count.
                if (getFairway(totalGolpesJSONArray, j + 1).equals("ic_center")) {
                    fairway = fairway + (float) 1;
                }
            }
            // Double divided by Integer is floating point: e.g. 10 strokes over 3 par-3 holes
            // gives 3.333..., and a course with no par-3 holes gives 0.0 / 0, which is NaN and is
            // later shown as 0.0 by round.
            Double par3avg = (par3Golpe / par3);
            Double par4avg = (par4Golpe / par4);
            Double par5avg = (par5Golpe / par5);
            // Only the last match in matches fills the "Last" views, but the loop still runs for
            // every match to build the lists.
            if (i == matches.size() - 1) {
                binding.tvNetScoreLast.setText(tvNetScoreTotal.toString());
                binding.tvPar345Last.setText(round(par3avg) + "/" + round(par4avg) + "/" + round(par5avg));
                // e.g. 32 putts over 18 played holes is 1.777..., shown as 1.8; 9 greens in
                // regulation over 18 holes is shown as 50.0.
                binding.tvPuttingLast.setText("" + round(putt / hoyoJugado));
                binding.tvGirLast.setText("" + round((gir / hoyoJugado) * 100));
                binding.tvFairwayLast.setText("" + round((fairway / hoyoJugado) * 100));
            }

            netScore.add(tvNetScoreTotal);
            this.par3Golpe.add(par3avg);
            this.par4Golpe.add(par4avg);
            this.par5Golpe.add(par5avg);
            // Putt, GIR and fairway values are stored already rounded, while par averages stay
            // unrounded until they are displayed.
            putts.add(round(putt / hoyoJugado));
            girs.add(round((gir / hoyoJugado) * 100));
            fairways.add(round((fairway / hoyoJugado) * 100));
        }
    }

    private void refreshDataRounds(int count) {
        // Each subList takes the last count entries; count comes from a rounds label, which
        // refreshRound keeps at or below matches.size(), and a count of 0 gives empty lists that
        // average to 0. subList throws if count exceeds a list's size.
        List<Integer> netScoreS = netScore.subList(netScore.size() - count, netScore.size());
        List<Double> par3GolpeS = par3Golpe.subList(par3Golpe.size() - count, par3Golpe.size());
        List<Double> par4GolpeS = par4Golpe.subList(par4Golpe.size() - count, par4Golpe.size());
        List<Double> par5GolpeS = par5Golpe.subList(par5Golpe.size() - count, par5Golpe.size());
        List<Double> puttsS = putts.subList(putts.size() - count, putts.size());
        List<Double> girsS = girs.subList(girs.size() - count, girs.size());
        // campoGolfListPart is copied into a new list because a subList view would fail once
        // campoGolfList is cleared on the next course change.
        campoGolfListPart = new ArrayList<>(campoGolfList.subList(campoGolfList.size() - count, campoGolfList.size()));
        List<Double> fairwaysS = fairways.subList(fairways.size() - count, fairways.size());

        double netScore = calculateAverageInt(netScoreS);
        double par3Golpe = calculateAverage(par3GolpeS);
        double par4Golpe = calculateAverage(par4GolpeS);
        double par5Golpe = calculateAverage(par5GolpeS);
        double putts = calculateAverage(puttsS);
        double girs = calculateAverage(girsS);
        double fairways = calculateAverage(fairwaysS);


        // Net score is rounded to one decimal and then cast, which truncates: an average of 3.66
        // becomes 3.7 and then 3.
        binding.tvNetScore.setText(String.valueOf((int) round(netScore)));
        binding.tvPar345.setText(round(par3Golpe) + "/" + round(par4Golpe) + "/" + round(par5Golpe));
        binding.tvPutting.setText(String.valueOf(round(putts)));
        binding.tvGir.setText(String.valueOf(round(girs)));
        binding.tvFairway.setText(String.valueOf(round(fairways)));
    }

    /**
     * Sums into an Integer and divides as double, e.g. [2, 3, 6] gives 11 / 3.0 = 3.666...; an
     * empty list returns 0.
     */
    private double calculateAverageInt(List<Integer> data) {
        Integer avg = 0;
        if (!data.isEmpty()) {
            for (Integer mark : data) {
                avg += mark;
            }
            return avg / ((double) data.size());
        }
        return avg;
    }

    /**
     * Same as calculateAverageInt for doubles; a single NaN in the list makes the result NaN,
     * which round then shows as 0.0.
     */
    private double calculateAverage(List<Double> data) {
        Double avg = 0.0;
        if (!data.isEmpty()) {
            for (Double mark : data) {
                avg += mark;
            }
            return avg / data.size();
        }
        return avg;
    }


    /***
     * Conseguir golpes de un hoyo exceptuando todos los golpes que se marcaron como que se han borrado posteriormente
     */
    private Integer conseguirGolpesHoyo(JSONArray totalGolpesJSONArray, Integer numHoyo) throws JSONException {
        // Counts the non-deleted shots whose "hoyo" equals numHoyo, e.g. four present shots and
        // one deleted on hole 3 give 4; a hole with no shots gives 0. A shot missing "hoyo" or
        // "borrado" throws JSONException, which the caller turns into 0 for that hole.
        Integer numGolpes = 0;
        for (int a = 0; a < totalGolpesJSONArray.length(); a++) {
            JSONObject jsonGolpe = totalGolpesJSONArray.getJSONObject(a);
            // Conseguir datos del golpe en JSON
            Integer hoyo = jsonGolpe.getInt("hoyo");
            // A shot counts as present only when its "borrado" string contains "0"; any other
            // value marks it deleted.
            boolean borradoB = !jsonGolpe.getString("borrado").contains("0");

            if (hoyo.equals(numHoyo)) {
                if (!borradoB) {
                    numGolpes += 1;
                }
            }
        }
        return numGolpes;
    }

    /***
     * Conseguir golpes de un hoyo exceptuando todos los golpes que se marcaron como que se han borrado posteriormente y los golpes con palo put.
     */
    private Integer conseguirGolpesHoyoNoPutt(JSONArray totalGolpes, Integer numHoyo) throws JSONException {

        Integer numGolpes = 0;
        for (int a = 0; a < totalGolpes.length(); a++) {
            JSONObject jsonGolpe = totalGolpes.getJSONObject(a);
            // Conseguir datos del golpe en JSON
            Integer hoyo = jsonGolpe.getInt("hoyo");
            boolean borradoB = !jsonGolpe.getString("borrado").contains("0");

            if (hoyo.equals(numHoyo)) {
                if (!borradoB) {
                    // Putter shots are recognised by comparing "id_palo" as a string with
                    // Palo.getIdPut(); what remains is the strokes taken before reaching the
                    // green, used for the GIR check.
                    if (!jsonGolpe.getString("id_palo").equals(String.valueOf(Palo.getIdPut()))) {
                        numGolpes += 1;
                    }
                }
            }
        }
        return numGolpes;
    }


    /***
     * Se obtienen los golpes de putting de cada hoyo
     */
    private Integer getPutting(JSONArray totalGolpes, Integer numHoyo) throws JSONException {
        Integer putt = 0;
        if (totalGolpes.length() > 0) {
            // First collects this hole's shots, skipping any entry whose "hoyo" cannot be read,
            // then counts the non-deleted ones; an entry without "borrado" throws out of the
            // method into refreshData.
            JSONArray jsonArray = new JSONArray();
            for (int z = 0; z < totalGolpes.length(); z++) {
                try {
                    if (totalGolpes.getJSONObject(z).getInt("hoyo") == numHoyo) {
                        jsonArray.put(totalGolpes.getJSONObject(z));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonGolpe = jsonArray.getJSONObject(j);
                // Conseguir datos del golpe en JSON
                Integer hoyo = jsonGolpe.getInt("hoyo");
                boolean borradoB = !jsonGolpe.getString("borrado").contains("0");

                if (hoyo.equals(numHoyo)) {
                    if (!borradoB) {
                        try {
                            // Putts are recognised here by the club id string "1"; a shot without
                            // "id_palo" is logged and not counted.
                            if (jsonGolpe.getString("id_palo").equals("1")) {
                                putt = putt + 1;
                            }
                        } catch (Exception e) {
                            Log.d("palos", e.getMessage());
                        }
                    }
                }
            }
        }
        return putt;
    }

    /***
     * Obtener Fairway si ha sido alineado o no
     */
    private String getFairway(JSONArray totalGolpes, Integer numHoyo) {
        // Returns the "golpe_alineacion" value of the hole's last non-deleted shot, or an empty
        // string when the hole has no such shot or the field is missing.
        String numGolpes = "";
        if (totalGolpes.length() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int z = 0; z < totalGolpes.length(); z++) {
                try {
                    // el último golpe no borrado del hoyo
                    if (totalGolpes.getJSONObject(z).getInt("hoyo") == numHoyo && totalGolpes.getJSONObject(z).getString("borrado").contains("0")) {
                        jsonArray.put(totalGolpes.getJSONObject(z));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                // With no collected shots the index is -1, so getJSONObject throws JSONException
                // and the catch falls through to the empty result.
                JSONObject jsonGolpe = jsonArray.getJSONObject(jsonArray.length() - 1);
                Integer hoyo = jsonGolpe.getInt("hoyo");
                String borrado = jsonGolpe.getString("borrado");
                Log.e("TAG", "getFairway: " + hoyo + " " + borrado);
                boolean borradoB = !borrado.contains("0");
                Log.e("TAG", "getFairway: " + hoyo.equals(numHoyo));
                if (hoyo.equals(numHoyo)) {
                    Log.e("TAG", "getFairway: " + numHoyo);
                    if (!borradoB) {
                        Log.e("GOLPEIC", jsonGolpe.getString("golpe_alineacion"));
                        return jsonGolpe.getString("golpe_alineacion");
                    }
                }
            } catch (JSONException e) {
                Log.e("TAG", "getFairway: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return numGolpes;
    }

    /***
     * Obtener campo mediante json
     */
    public CampoGolf obtenerJsonCampoGolf(String campoJson) {
        // Parses the course JSON with Gson, skipping whatever fields DefaultExclusionStrategy
        // excludes; a parse failure is logged and null is returned.
        CampoGolf campo = null;
        String json = campoJson;
        try {
            final GsonBuilder builder = new GsonBuilder();
            builder.setExclusionStrategies(new DefaultExclusionStrategy());
            final Gson gson = builder.create();
            campo = gson.fromJson(json, CampoGolf.class);
        } catch (Exception e) {
            Log.d("infoDebug", "ERROR OBTENIENDO JSON: " + e.getMessage());
        }
        return campo;
    }


    /***
     * Redondear un número
     */
    public static double round(double value) {
        // Rounds half up to one decimal, e.g. 2.25 becomes 2.3 and 1.777 becomes 1.8.
        // BigDecimal.valueOf rejects NaN and infinities with NumberFormatException, so zero
        // divisions and NaN averages display as 0.0.
        try {
            BigDecimal bd = BigDecimal.valueOf(value);
            bd = bd.setScale(1, RoundingMode.HALF_UP);
            return bd.doubleValue();

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0.0;
        }
    }
}
