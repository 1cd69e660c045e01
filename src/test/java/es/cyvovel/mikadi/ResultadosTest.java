/*
 * Robolectric tests of the Resultados activity, the round summary and scorecard screen. Each test
 * prepares the environment with Arranque.prepararEntorno and stores a round through PartidoJugado.
 * It then opens Resultados with the round's id in the "idPartido" extra and compares the texts of
 * summary views and scorecard row cells, read through texto and celda. Activities started by a
 * click are only recorded, so the tests build them by hand from the recorded intent. The main
 * looper is idled so that posted work fills the views before they are read.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.Palo;
import es.cyvovel.mikadi.modelo.dispositivos.gps.GpsLocation;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringService;

@RunWith(RobolectricTestRunner.class)
public class ResultadosTest {

    /**
     * Server of the current test; each test assigns it first so that parar can stop it.
     */
    private ServidorMikadi servidor;

    @After
    public void parar() {
        // Runs after every test, so one test's server is stopped before the next test starts its
        // own.
        servidor.parar();
    }

    /** Resumen y tarjeta de una ronda de 18 hoyos; compartir manda la captura. */
    @Test
    public void tarjetaYResumen() throws Exception {
        servidor = Arranque.prepararEntorno();
        CampoGolf campo = PartidoJugado.bajarCampo(1);
        // Stores a round with one entry per hole in the strokes and putts arrays and returns its
        // row id.
        long id = PartidoJugado.guardar(campo, PartidoJugado.GOLPES_18, PartidoJugado.PUTTS_18);
        // The long id is narrowed to an int extra.
        Intent abrir = new Intent().putExtra("idPartido", (int) id);
        // visible() attaches the window so that views are laid out; without it, RecyclerView rows
        // have no view holders for celda to read.
        Resultados r = Robolectric.buildActivity(Resultados.class, abrir).setup().visible().get();
        // Advances the paused main looper by two seconds, running delayed posts that fill the
        // summary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Club de Golf Las Encinas", texto(r, R.id.nom_campo));
        assertEquals("87", texto(r, R.id.resumeScreen_tv_goalCount));
        // 87 strokes on a par-72 course (parCampoTotal below) give 87 − 72 = +15.
        assertEquals("+15", texto(r, R.id.resumeScreen_tv_golpCount));
        // birdies, pares, bogeys, dobles, triples o más
        assertEquals("1 4 11 1 1", texto(r, R.id.resumeScreen_tv_birdiesCount) + " " + texto(r, R.id.resumeScreen_tv_paresCount)
                + " " + texto(r, R.id.resumeScreen_tv_bogeyCount1) + " " + texto(r, R.id.resumeScreen_tv_bogeyCount2)
                + " " + texto(r, R.id.resumeScreen_tv_bogeyCount3));
        // El mapa de la ronda se prepara al abrir: hoyo 1, 4 golpes
        assertEquals("1 4", texto(r, R.id.tv_textoBotonesMapaHoyo) + " " + texto(r, R.id.mapa_golpesHoyo));
        // Adelante: la tarjeta completa (en horizontal)
        r.findViewById(R.id.jugarScreen_img_forward).performClick();
        // Idle again so that the scorecard rows shown by the forward click are bound before celda
        // reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Tarjeta, primeros 9: hoyo, hcp, par, golpes y putts del hoyo 2; totales de ida y de la ronda
        assertEquals("2 3 5 4 2", celda(r, R.id.recycler_one, 1) + " " + celda(r, R.id.recycler_two, 1) + " "
                + celda(r, R.id.recycler_three, 1) + " " + celda(r, R.id.recycler_four, 1) + " " + celda(r, R.id.recycler_six, 1));
        assertEquals("36 42 18", texto(r, R.id.parCampo) + " " + texto(r, R.id.totalGolpes) + " " + texto(r, R.id.tvPutt));
        // The back nine is the difference of the totals: 87 − 42 = 45 strokes and 36 − 18 = 18
        // putts. In the GIR check below, 5 of 9 holes is 55.6% and shows as 55%, so the percentage
        // is truncated, not rounded.
        assertEquals("72 87 36", texto(r, R.id.parCampoTotal) + " " + texto(r, R.id.totalGolpesTotal) + " " + texto(r, R.id.tvPuttTotal));
        // +/- par y GIR (golpes sin putts ≤ par − 2) de cada mitad, cada hoyo una vez: ida 42 − 36 y hoyos 1, 2, 5, 6, 9; vuelta 45 − 36
        assertEquals("6 55% 9 0%", texto(r, R.id.tvNetScore) + " " + texto(r, R.id.tvGir) + " "
                + texto(r, R.id.tvNetScore2) + " " + texto(r, R.id.tvGir2));

        r.findViewById(R.id.btnCompartir).performClick();
        // Robolectric only records the started intent; no chooser is shown.
        Intent elegir = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, elegir.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and the screenshot Uri travels in
        // that inner intent's EXTRA_STREAM.
        Uri captura = ((Intent) elegir.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = r.getContentResolver().openInputStream(captura)) {
            // read() returns -1 at end of stream, so a value of 0 or more proves the screenshot
            // holds at least one byte.
            assertTrue(in.read() >= 0);
        }
    }

    /** Desde la tarjeta, Jugar en modo editor de golpes; se borra un golpe y se guarda en la ronda. */
    @Test
    public void editarGolpes() throws Exception {
        servidor = Arranque.prepararEntorno();
        CampoGolf campo = PartidoJugado.bajarCampo(1);
        long id = PartidoJugado.guardar(campo, PartidoJugado.GOLPES_18, PartidoJugado.PUTTS_18);
        Resultados r = Robolectric.buildActivity(Resultados.class, new Intent().putExtra("idPartido", (int) id)).setup().visible().get();
        // Robolectric does not run services started by the app, so the location service is created
        // from the intent Resultados recorded.
        Robolectric.buildService(LocationMonitoringService.class, shadowOf(r.getApplication()).getNextStartedService()).create();
        // The position is set again after the service exists, so that the service sees a fresh
        // fix.
        Arranque.ponerPosicion(40.4503, -3.7002);
        // The editor is opened only once the GpsLocation singleton holds a location.
        Espera.hasta("fix del GPS", () -> GpsLocation.getInstance().getLocation() != null);
        r.findViewById(R.id.jugarScreen_img_forward).performClick();
        r.findViewById(R.id.img_edit).performClick();
        // The edit click only records the Jugar intent; the activity is built from it here.
        Jugar jugar = Robolectric.buildActivity(Jugar.class, shadowOf(r).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // El editor muestra los 4 golpes del hoyo 1; se borra el primero
        RecyclerView golpes = jugar.findViewById(R.id.rvGolpeList);
        // Hole 1 has 4 strokes, the same count the first test reads from the round map.
        assertEquals(4, golpes.getAdapter().getItemCount());
        // Tapping a stroke's number opens a confirmation dialog, and its accept button deletes the
        // stroke.
        golpes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNumber).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_aceptar).performClick();
        assertEquals(3, golpes.getAdapter().getItemCount());
        jugar.findViewById(R.id.jugarScreen_img_back).performClick();
        // Leaving with the save button writes the change; the write is not awaited, hence the wait
        // below for hole 1 to hold 3 stored strokes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exitSave).performClick();
        Espera.hasta("golpe borrado guardado", () -> PartidoJugado.golpesGuardados(id, 1) == 3);

        // A new activity reads the round from the database again: one stroke fewer turns 87 into
        // 86.
        Resultados otra = Robolectric.buildActivity(Resultados.class, new Intent().putExtra("idPartido", (int) id)).setup().get();
        assertEquals("86", texto(otra, R.id.resumeScreen_tv_goalCount));
    }

    /** Reglas de la tarjeta: solo cuentan los hoyos jugados, y el hándicap de la ronda pide los 18. */
    @Test
    public void rondaIncompleta() throws Exception {
        servidor = Arranque.prepararEntorno();
        CampoGolf campo = PartidoJugado.bajarCampo(1);
        // A round of two holes only: 6 strokes with 2 putts, then 4 strokes with 1 putt.
        long id = PartidoJugado.guardar(campo, new int[]{6, 4}, new int[]{2, 1});
        Resultados r = Robolectric.buildActivity(Resultados.class, new Intent().putExtra("idPartido", (int) id)).setup().get();
        // 6 en el par 4 y 4 en el par 5: +1 con 10 golpes, no 10 − 72
        assertEquals("10 +1", texto(r, R.id.resumeScreen_tv_goalCount) + " " + texto(r, R.id.resumeScreen_tv_golpCount));
        // The bracketed 2 matches the two holes stored.
        assertTrue(texto(r, R.id.resumeScreen_tv_address).startsWith("(2) 18"));
        r.findViewById(R.id.tvWhsValue).performClick();
        // With fewer than 18 holes, the handicap click starts no activity and only shows the
        // strAllRound toast.
        assertEquals(null, shadowOf(r).getNextStartedActivity());
        assertEquals(r.getString(R.string.strAllRound), ShadowToast.getTextOfLatestToast());
    }

    /** Borrado el último golpe del hoyo, la fila de palos de la tarjeta muestra el del golpe que queda. */
    @Test
    public void paloDelUltimoGolpeNoBorrado() throws Exception {
        servidor = Arranque.prepararEntorno();
        // Builds the match context for one hole of 3 strokes and 1 putt; nothing is stored until
        // crearPartidoBdd.
        ContextoPartido partido = PartidoJugado.jugar(PartidoJugado.bajarCampo(1), new int[]{3}, new int[]{1});
        partido.crearPartidoBdd();
        long id = partido.getIdPartido();
        // Storing is not awaited by crearPartidoBdd, so the test polls until the 3 strokes are in
        // the database.
        Espera.hasta("golpes guardados", () -> PartidoJugado.golpesGuardados(id) == 3);
        // Puts the stroke count at 3 so that borrarGolpe removes the last stroke of the hole.
        partido.setNumGolpes(3);
        partido.borrarGolpe(RuntimeEnvironment.getApplication());
        partido.actualizarPartidoBdd();
        Espera.hasta("golpe borrado guardado", () -> PartidoJugado.golpesGuardados(id, 1) == 2);
        Resultados r = Robolectric.buildActivity(Resultados.class, new Intent().putExtra("idPartido", (int) id)).setup().visible().get();
        r.findViewById(R.id.jugarScreen_img_forward).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Palo hierro = partido.getJugadorPrincipal().getBolsaPalos().getPalo(8);
        // The first cell of the club row (hole 1) must show club 8 of the player's bag, written as
        // its letter followed by its number.
        assertEquals(hierro.getLetra() + hierro.getNumero(), celda(r, R.id.recycler_nine, 0));
    }

    private static String texto(Resultados r, int id) {
        // Casts to TextView, so an id of any other view type throws ClassCastException.
        return ((TextView) r.findViewById(id)).getText().toString();
    }

    private static String celda(Resultados r, int idFila, int posicion) {
        RecyclerView fila = r.findViewById(idFila);
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so callers must make the activity visible and idle the looper first.
        return ((TextView) fila.findViewHolderForAdapterPosition(posicion).itemView.findViewById(R.id.horizontal_item_tv_number)).getText().toString();
    }
}
