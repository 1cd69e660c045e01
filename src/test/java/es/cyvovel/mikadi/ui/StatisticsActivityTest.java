/*
 * Plays rounds through RondasJugadas or PartidoJugado, then opens StatisticsActivity from the home
 * screen's course entry and compares its text views with figures worked out by hand. The views
 * ending in Last must match the newest round, and the others the mean over r=1..5. One test checks
 * that a nine-hole round's rates are taken over nine holes, and one opens the screen with nothing
 * stored. Each test starts its own server in preparar and stops it in parar.
 */
package es.cyvovel.mikadi.ui;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import es.cyvovel.mikadi.Espera;
import es.cyvovel.mikadi.PartidoJugado;
import es.cyvovel.mikadi.MainActivity;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.Golpe;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    private ServidorMikadi servidor;

    @Before
    public void preparar() throws Exception {
        servidor = Arranque.prepararEntorno();
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /** Seis rondas en Las Encinas: la última (r=5) y la media de las 5 últimas (r=1..5), calculadas a mano. */
    @Test
    public void estadisticasDeLaUltimaRondaYDeLasCincoUltimas() throws Exception {
        MainActivity main = RondasJugadas.abrirInicio();
        // Round r has one extra stroke on each of its last r holes and is on par elsewhere.
        RondasJugadas.jugar(PartidoJugado.bajarCampo(1), 6);

        StatisticsActivity stats = RondasJugadas.abrir(main,
                main.findViewById(R.id.homeScreen_rel_verCampos), StatisticsActivity.class);

        // With stored rounds, the course spinner preselects the played course rather than the
        // "all" entry.
        assertEquals("Club de Golf Las Encinas", ((Spinner) stats.findViewById(R.id.spCourse)).getSelectedItem());
        // r=5 has five extra strokes, matching "5".
        assertEquals("5", texto(stats, R.id.tvNetScoreLast));
        assertEquals("3.3/4.3/5.3", texto(stats, R.id.tvPar345Last));
        assertEquals("2.0", texto(stats, R.id.tvPuttingLast));
        // r=5 misses the green on 5 of its 18 holes: 13/18 = 72.2%.
        assertEquals("72.2", texto(stats, R.id.tvGirLast));
        // 10 of 18 holes gives 55.6%, so the fairway rate is taken over all holes played, as the
        // nine-hole test's 3 of 9 also shows.
        assertEquals("55.6", texto(stats, R.id.tvFairwayLast));

        // Mean extra strokes over r=1..5: (1+2+3+4+5)/5 = 3.
        assertEquals("3", texto(stats, R.id.tvNetScore));
        assertEquals("3.1/4.2/5.2", texto(stats, R.id.tvPar345));
        assertEquals("2.0", texto(stats, R.id.tvPutting));
        // Greens hit over r=1..5: (90 − 15)/90 = 83.3%.
        assertEquals("83.3", texto(stats, R.id.tvGir));
        assertEquals("63.3", texto(stats, R.id.tvFairway));
    }

    /**
     * Ronda de 9 hoyos en Las Encinas, de 18: los 9 primeros de GOLPES_18 con 2 putts. Green en regulación
     * en los hoyos 1, 2, 5, 6 y 9 (5 de 9), calle al centro en los hoyos 1, 2 y 4 (3 de 9).
     */
    @Test
    public void rondaDeNueveHoyosSobreLosHoyosJugados() throws Exception {
        MainActivity main = RondasJugadas.abrirInicio();
        ContextoPartido ronda = PartidoJugado.jugar(PartidoJugado.bajarCampo(1),
                Arrays.copyOf(PartidoJugado.GOLPES_18, 9), Arrays.copyOf(PartidoJugado.PUTTS_18, 9));
        // Botones de calle de Jugar, como en RondasJugadas
        for (int h : new int[]{1, 2, 4}) {
            List<Golpe> hoyo = ronda.getJugadorPrincipal().getGolpeEnHoyo().obtenerGolpesHoyoNoBorrados(h);
            hoyo.get(hoyo.size() - 1).setAlign("ic_center");
        }
        ronda.crearPartidoBdd();
        // Stored strokes are counted until all of them are in, so the screen never reads a partial
        // round.
        Espera.hasta("golpes guardados", () -> PartidoJugado.golpesGuardados(ronda.getIdPartido()) == 42);

        StatisticsActivity stats = RondasJugadas.abrir(main,
                main.findViewById(R.id.homeScreen_rel_verCampos), StatisticsActivity.class);

        // 5/9 = 55.6% and 3/9 = 33.3%, so the denominators are the nine holes played, not the
        // course's 18.
        assertEquals("55.6", texto(stats, R.id.tvGirLast));
        assertEquals("33.3", texto(stats, R.id.tvFairwayLast));
    }

    /** Sin rondas, como tras instalar: la pantalla abre y su lista de campos solo tiene "Todos". */
    @Test
    public void sinRondasAbreConTodosLosCampos() throws Exception {
        MainActivity main = RondasJugadas.abrirInicio();

        StatisticsActivity stats = RondasJugadas.abrir(main,
                main.findViewById(R.id.homeScreen_rel_verCampos), StatisticsActivity.class);

        Spinner campos = stats.findViewById(R.id.spCourse);
        assertEquals(1, campos.getCount());
        assertEquals(stats.getString(R.string.strAll), campos.getSelectedItem());
    }

    private static String texto(StatisticsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
