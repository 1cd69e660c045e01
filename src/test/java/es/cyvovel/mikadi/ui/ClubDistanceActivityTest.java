/*
 * Robolectric test of per-club distances. It plays three rounds on course 1 through RondasJugadas,
 * goes from the home screen to StatisticsActivity and then ClubDistanceActivity, and reads each
 * visible row's club name with its two distance values. The expected rows say that the driver's
 * 200, 205 and 210 m give 205 mean and 210 maximum, while putts get no row.
 */
package es.cyvovel.mikadi.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import es.cyvovel.mikadi.PartidoJugado;
import es.cyvovel.mikadi.MainActivity;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;

@RunWith(RobolectricTestRunner.class)
public class ClubDistanceActivityTest {

    private ServidorMikadi servidor;

    @Before
    public void preparar() throws Exception {
        servidor = Arranque.prepararEntorno();
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /** Tres rondas (driver 200, 205 y 210 m): media y máximo por palo; los putts no cuentan. */
    @Test
    public void distanciaMediaYMaximaPorPalo() throws Exception {
        MainActivity main = RondasJugadas.abrirInicio();
        RondasJugadas.jugar(PartidoJugado.bajarCampo(1), 3);
        StatisticsActivity stats = RondasJugadas.abrir(main, main.findViewById(R.id.homeScreen_rel_verCampos), StatisticsActivity.class);

        ClubDistanceActivity palos = RondasJugadas.abrir(stats, stats.findViewById(R.id.imgClubDis), ClubDistanceActivity.class);

        RecyclerView lista = palos.findViewById(R.id.rvPalo);
        // LinkedHashMap keeps row order for readable failures. Map.equals ignores order, so only
        // names and values are checked.
        Map<String, String> filas = new LinkedHashMap<>();
        // getChildCount counts only rows currently laid out, so a club scrolled off screen would
        // not be collected.
        for (int i = 0; i < lista.getChildCount(); i++) {
            View fila = lista.getChildAt(i);
            filas.put(texto(fila, R.id.nombrePalo), texto(fila, R.id.bagConfigScreen_sp_drive) + "/" + texto(fila, R.id.bagConfigScreen_sp_drive2));
        }
        Map<String, String> esperadas = new LinkedHashMap<>();
        esperadas.put("Iron7 (I7)", "110/110");
        // (200 + 205 + 210) / 3 = 205 and the longest shot is 210, shown as mean/max.
        esperadas.put("Drive (DR)", "205/210");
        esperadas.put("Wood3 (W3)", "180/180");
        esperadas.put("Pitch (PW)", "60/60");
        assertEquals(esperadas, filas);
    }

    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }
}
