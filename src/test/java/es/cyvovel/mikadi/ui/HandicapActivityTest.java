/*
 * Checks the handicap index screen against rounds played by RondasJugadas. Chosen rounds are saved
 * to the WHS table, HandicapActivity is opened from the home screen's configuration entry, and its
 * index text and round list are read. The index is also checked in default SharedPreferences under
 * "trueIndex". One test swipes the first row to reveal its delete background and taps it. The
 * index, the row count and the stored preference must then all match the nine remaining rounds.
 */
package es.cyvovel.mikadi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import es.cyvovel.mikadi.PartidoJugado;
import es.cyvovel.mikadi.MainActivity;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;

/**
 * Cada ronda r se guarda en el WHS con HJ 0, CR 71,8 y slope 129: hace 72+r golpes sin doble bogey,
 * así que su diferencial es 113/129 · (72 + r − 71,8) = 0,876 · (r + 0,2).
 */
@RunWith(RobolectricTestRunner.class)
public class HandicapActivityTest {

    private ServidorMikadi servidor;

    @Before
    public void preparar() throws Exception {
        servidor = Arranque.prepararEntorno();
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /** Diez rondas: índice con las 8 mejores (r=0..7) = 3,2; borrada la mejor, las 8 mejores son r=1..8 = 4,1. */
    @Test
    public void indiceConLasOchoMejoresYBorrarUnaRonda() throws Exception {
        MainActivity main = RondasJugadas.abrirInicio();
        for (ContextoPartido ronda : RondasJugadas.jugar(PartidoJugado.bajarCampo(1), 10)) {
            // guardarHandicap waits for the clock to tick before each insert, so the ten rows get
            // distinct ids.
            RondasJugadas.guardarHandicap(ronda);
        }
        HandicapActivity handicap = abrirHandicap(main);
        // The mean of r+0.2 over r=0..7 is 3.7, and 3.7 × 0.876 = 3.24, shown as "3.2".
        assertEquals("3.2", texto(handicap, R.id.tvHandicapIndex));

        RecyclerView lista = handicap.findViewById(R.id.rvHandicapList);
        assertEquals(10, lista.getAdapter().getItemCount());
        // La primera fila es la ronda más antigua, la mejor
        View fila = lista.getChildAt(0);
        assertEquals("Club de Golf Las Encinas", texto(fila, R.id.tvAreaName));
        // tvAreaDistance shows the round's differential: r=0 gives 0.876 × 0.2 = 0.175, rounded to
        // "0.2".
        assertEquals("0.2", texto(fila, R.id.tvAreaDistance));

        deslizar(fila);
        View borrar = fila.findViewById(R.id.view_background);
        assertTrue(borrar.isEnabled());
        borrar.performClick();
        // Runs pending main-looper tasks, so any work the delete click posted is done before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Without r=0, the mean of r+0.2 over r=1..8 is 4.7, and 4.7 × 0.876 = 4.12, shown as
        // "4.1".
        assertEquals("4.1", texto(handicap, R.id.tvHandicapIndex));
        assertEquals(9, lista.getAdapter().getItemCount());
        assertEquals("4.1", PreferenceManager.getDefaultSharedPreferences(handicap).getString("trueIndex", null));
    }

    /** Con menos de 3 rondas no hay índice; con 3 a 8, el índice es la media de todas. */
    @Test
    public void menosDeTresRondasSinIndiceYHastaOchoLaMediaDeTodas() throws Exception {
        MainActivity main = RondasJugadas.abrirInicio();
        List<ContextoPartido> rondas = RondasJugadas.jugar(PartidoJugado.bajarCampo(1), 3);
        RondasJugadas.guardarHandicap(rondas.get(0));
        RondasJugadas.guardarHandicap(rondas.get(1));
        HandicapActivity handicap = abrirHandicap(main);
        assertEquals("--", texto(handicap, R.id.tvHandicapIndex));
        assertEquals(View.VISIBLE, handicap.findViewById(R.id.tvNoIndex).getVisibility());
        // Below three rounds "trueIndex" holds an empty string rather than being absent, since an
        // absent key would return the null default.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(handicap).getString("trueIndex", null));

        RondasJugadas.guardarHandicap(rondas.get(2));
        handicap = abrirHandicap(main);
        // The mean of r+0.2 over r=0..2 is 1.2, and 1.2 × 0.876 = 1.05, shown as "1.1".
        assertEquals("1.1", texto(handicap, R.id.tvHandicapIndex));
        assertEquals("1.1", PreferenceManager.getDefaultSharedPreferences(handicap).getString("trueIndex", null));
    }

    private static HandicapActivity abrirHandicap(MainActivity main) {
        return RondasJugadas.abrir(main, main.findViewById(R.id.homeScreen_rel_configuration), HandicapActivity.class);
    }

    /** Arrastra el dedo por la fila hacia la derecha, más de media fila. */
    private static void deslizar(View fila) {
        // All four events share down time t and are 10 ms apart, so the row sees one gesture: a
        // short move first, then a move to 90% of the width.
        long t = SystemClock.uptimeMillis();
        float y = fila.getHeight() / 2f, ancho = fila.getWidth();
        fila.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        fila.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, y, 0));
        fila.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, ancho * 0.9f, y, 0));
        fila.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, ancho * 0.9f, y, 0));
    }

    private static String texto(HandicapActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }
}
