/*
 * Tests the bracelet screen against PulseraSimulada, with the pairing stored beforehand. Setup
 * stores the associated bracelet row and turns the bracelet preference on before any test opens
 * the screen. The tests cover connecting and releasing, setting the time with and without a stored
 * profile, and a reset. Teardown restarts the SharedGolfTracker singleton before stopping the
 * server, so no connection survives into the next test.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.PulseraSimulada;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.configuracion.UtilidadesPulseraAsociada;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;

/** La pantalla "Tu pulsera" con la pulsera ya emparejada (como la deja Pulsera) y en alcance. */
@RunWith(RobolectricTestRunner.class)
public class PreferenciasPulseraTest {

    private ServidorMikadi servidor;
    private PulseraSimulada pulsera;
    private PreferenciasPulsera pantalla;

    @Before
    public void preparar() throws Exception {
        servidor = Arranque.prepararEntorno();
        // The simulated bracelet is created before the screen opens, so it is in range when the
        // screen starts looking for it.
        pulsera = new PulseraSimulada();
        Context app = RuntimeEnvironment.getApplication();
        new InteraccionBBDD(app, UtilidadesPulseraAsociada.TABLA_PULSERAASOC)
                .insertarPulseraAsociada(PulseraSimulada.NOMBRE, PulseraSimulada.MAC);
        Preferencias.activarPulsera(app);
    }

    @After
    public void parar() {
        // SharedGolfTracker is a process-wide singleton. Without this restart, the next test would
        // start already connected.
        SharedGolfTracker.INSTANCE.restartGolfTrackerDevice();
        servidor.parar();
    }

    private void abrir() {
        pantalla = Robolectric.buildActivity(PreferenciasPulsera.class).setup().get();
    }

    private String estado() {
        return ((TextView) pantalla.findViewById(R.id.connPulsera)).getText().toString();
    }

    private void conectar() throws InterruptedException {
        pantalla.findViewById(R.id.btnpulseraConectar).performClick();
        // The status label changing to pp_brandStatOn is the only sign of a connection that this
        // screen exposes.
        Espera.hasta("conectada", () -> estado().equals(pantalla.getString(R.string.pp_brandStatOn)));
    }

    @Test
    public void conectaYDesconecta() throws Exception {
        abrir();
        conectar();
        assertTrue(pulsera.isConectada());
        // "Buscar pulsera" con una conectada: la suelta y abre la búsqueda
        pantalla.findViewById(R.id.btn_preferencias_conectarPulsera).performClick();
        // The search button first releases the connected bracelet and then starts the Pulsera
        // screen. Reopening afterwards must show the off status.
        Espera.hasta("desconectada", () -> !pulsera.isConectada());
        assertEquals(Pulsera.class.getName(), shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());
        abrir();
        assertEquals(pantalla.getString(R.string.pp_brandStatusOff), estado());
    }

    @Test
    public void inicializaLaHoraSinPerfilPideLosDatos() throws Exception {
        // Golf mode is set first so that the switch to sport mode proves the initialization ran.
        // The clock must be within 60000 ms of now.
        pulsera.setModo(PulseraSimulada.MODO_GOLF);
        abrir();
        pantalla.findViewById(R.id.btnpulseraInitialize).performClick();
        Espera.hasta("aviso de datos personales", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(pantalla.getString(R.string.pp_brandStatOn), estado());
        long desfase = Math.abs(pulsera.getHora().getTimeInMillis() - System.currentTimeMillis());
        assertTrue("hora de la pulsera desfasada " + desfase + " ms", desfase < 60000);
        assertEquals(PulseraSimulada.MODO_SPORT, pulsera.getModo());
        assertEquals(pantalla.getString(R.string.pp_noDatosPersoTitulo),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void inicializaConLosDatosDelPerfil() throws Exception {
        // el perfil tal como lo guarda PreferenciasCuenta (género del desplegable, "1-1-año")
        Jugador yo = new Jugador(null, "Luis", "Gil", "luis", 12.0, "luis@correo.es", "34", "600000000",
                "1-1-1980", pantalla(R.string.pc_hombre), "80", "180");
        // generarUsuarios creates player 0 and updateJugador overwrites it with the profile. The
        // birth date uses the same "1-1-year" form the account screen saves.
        yo.setIdJugador(0);
        InteraccionBBDD bd = new InteraccionBBDD(RuntimeEnvironment.getApplication(), "jugador");
        bd.generarUsuarios(yo, 0);
        bd.updateJugador(yo);
        abrir();
        pantalla.findViewById(R.id.btnpulseraInitialize).performClick();
        // A weight above zero shows the profile has reached the bracelet. The age may be one year
        // off depending on the date, and the male string maps to gender 0.
        Espera.hasta("datos en la pulsera", () -> pulsera.getPeso() > 0);
        assertEquals(0, pulsera.getGenero());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1980, pulsera.getEdad(), 1);
        assertEquals(180, pulsera.getAltura());
        assertEquals(80, pulsera.getPeso());
        // el progreso se cierra y no hay aviso de datos que falten
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void reinicia() throws Exception {
        abrir();
        conectar();
        pantalla.findViewById(R.id.btnPulseraReset).performClick();
        // One reset is counted, and the screen falls back to the off status.
        Espera.hasta("reiniciada", () -> pulsera.getReinicios() == 1);
        assertEquals(pantalla.getString(R.string.pp_brandStatusOff), estado());
    }

    /**
     * Reads strings from the application because the pantalla field is still null before abrir.
     */
    private static String pantalla(int texto) {
        return RuntimeEnvironment.getApplication().getString(texto);
    }
}
