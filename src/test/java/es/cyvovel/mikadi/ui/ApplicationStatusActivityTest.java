/*
 * Robolectric test of ApplicationStatusActivity with a paired simulated bracelet. Before the
 * activity opens, it sets preferences, stores the bracelet in the associated-bracelet table and
 * puts the bracelet in golf mode. It then opens MainActivity and waits until the app reconnects
 * the bracelet and switches it to sport mode. It follows the bracelet icon to the status screen
 * and checks every status value there. The server is started before each test and stopped, with
 * SharedGolfTracker reset, after.
 */
package es.cyvovel.mikadi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.cyvovel.mikadi.Espera;
import es.cyvovel.mikadi.MainActivity;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.PulseraSimulada;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.InfoPulsera;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.configuracion.UtilidadesPulseraAsociada;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStatusActivityTest {

    private ServidorMikadi servidor;

    @Before
    public void preparar() throws Exception {
        servidor = Arranque.prepararEntorno();
    }

    @After
    public void parar() {
        // The tracker singleton is reset first, so a connection made here does not carry into
        // another test in the same process.
        SharedGolfTracker.INSTANCE.restartGolfTrackerDevice();
        servidor.parar();
    }

    /** Pulsera emparejada (en modo golf) y preferencias puestas: MainActivity la reconecta y la pasa a modo sport;
     *  la pantalla de estado muestra lo que tiene el dispositivo. */
    @Test
    public void muestraEstadoDelDispositivoYLaPulsera() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so MainActivity sees these values as it starts. A distance
        // of "1" is shown later as "Yards".
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_bool_pulsera", true).putString("pref_nombre_grupo", "Amigos")
                .putString("pref_distancia", "1").putBoolean("pref_bool_cambio_auto", false).commit();
        // The stored name and MAC are what MainActivity reconnects to without a scan.
        new InteraccionBBDD(app, UtilidadesPulseraAsociada.TABLA_PULSERAASOC)
                .insertarPulseraAsociada(PulseraSimulada.NOMBRE, PulseraSimulada.MAC);

        PulseraSimulada pulsera = new PulseraSimulada();
        pulsera.setModo(PulseraSimulada.MODO_GOLF);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both conditions are required: a connection alone would not show that the bracelet left
        // golf mode.
        Espera.hasta("pulsera reconectada y fuera del modo golf", () -> InfoPulsera.isConectada()
                && pulsera.getModo() == PulseraSimulada.MODO_SPORT);
        main.findViewById(R.id.homeIconPulsera).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ApplicationStatusActivity estado = Robolectric.buildActivity(ApplicationStatusActivity.class, intent).setup().get();

        // On and off are read from resources, so these checks follow the app's strings rather than
        // fixed text.
        String on = estado.getString(R.string.strOn), off = estado.getString(R.string.strOff);
        assertEquals(on, texto(estado, R.id.tvValueBt));
        assertEquals(on, texto(estado, R.id.tvValueGps));
        assertEquals(on, texto(estado, R.id.tvValueInternet));
        assertEquals(on, texto(estado, R.id.tvValueLocation));
        assertEquals("Amigos", texto(estado, R.id.tvValueGroup));
        assertEquals("Yards", texto(estado, R.id.tvValueDistance));
        // Off here matches the false stored under pref_bool_cambio_auto.
        assertEquals(off, texto(estado, R.id.tvValueHoleRec));
        assertEquals(on, texto(estado, R.id.tvValueSaveData));
        assertEquals("Enable", texto(estado, R.id.tvValueWatch));
        // The Bluetooth device row shows the simulated bracelet's name, and the bracelet row shows
        // strConnect.
        assertEquals(PulseraSimulada.NOMBRE, texto(estado, R.id.tvValueBtDevice));
        assertEquals(estado.getString(R.string.strConnect), texto(estado, R.id.tvValueBrace));
    }

    private static String texto(ApplicationStatusActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
