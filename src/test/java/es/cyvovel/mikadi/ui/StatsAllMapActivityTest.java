/*
 * Plays six rounds with RondasJugadas and opens StatsAllMapActivity from the statistics screen's
 * map button. It then takes the GoogleMap from the newMap fragment and expects the shot markers to
 * be exactly the hole-18 shots of rounds r=1..5, in order.
 */
package es.cyvovel.mikadi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import es.cyvovel.mikadi.PartidoJugado;
import es.cyvovel.mikadi.MainActivity;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.StatsAllMapActivity;
import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;

@RunWith(RobolectricTestRunner.class)
public class StatsAllMapActivityTest {

    private ServidorMikadi servidor;

    @Before
    public void preparar() throws Exception {
        servidor = Arranque.prepararEntorno();
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /** Seis rondas; la estadística elige las 5 últimas (r=1..5) y el mapa pinta sus golpes del hoyo 18. */
    @Test
    public void golpesDeLasRondasElegidasEnElMapa() throws Exception {
        MainActivity main = RondasJugadas.abrirInicio();
        RondasJugadas.jugar(PartidoJugado.bajarCampo(1), 6);
        StatisticsActivity stats = RondasJugadas.abrir(main, main.findViewById(R.id.homeScreen_rel_verCampos), StatisticsActivity.class);

        StatsAllMapActivity mapa = RondasJugadas.abrir(stats, stats.findViewById(R.id.jugarScreen_img_map), StatsAllMapActivity.class);
        // A one-element array lets the lambda, which may capture only effectively final locals,
        // hand the map out.
        GoogleMap[] google = new GoogleMap[1];
        ((SupportMapFragment) mapa.getSupportFragmentManager().findFragmentById(R.id.newMap)).getMapAsync(g -> google[0] = g);
        // Idling the main looper lets the getMapAsync callback run, so google[0] is set before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> golpes = new ArrayList<>();
        for (Marker m : google[0].getMarkers()) {
            // Only titles of the form "number - club - metres" count as shot markers; a null title
            // or any other text is skipped.
            if (m.getTitle() != null && m.getTitle().matches("\\d+ - .*")) {
                golpes.add(m.getTitle());
            }
        }
        List<String> esperados = new ArrayList<>();
        for (int r = 1; r <= 5; r++) {
            // Hole 18 is one of the last r holes whenever r ≥ 1, so each chosen round plays it as
            // driver, 7-iron, extra PW and two putts.
            esperados.addAll(Arrays.asList("1 - DR - " + (200 + 5 * r), "2 - I7 - 110", "3 - PW - 60", "4 - PU - 0", "5 - PU - 0"));
        }
        assertEquals(esperados, golpes);
    }
}
