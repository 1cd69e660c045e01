/*
 * Drives the home screen in a simulated device against the local test server that
 * Arranque.prepararEntorno starts before each test and the teardown stops. One test covers a fresh
 * install from start to finish. It checks that the database has been seeded, that the status flags
 * and the icon are right, and that each home button fires an intent for its expected screen. The
 * intents are read back in click order from the activity's queue of started activities.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.EstadoDispositivo;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.ui.ApplicationStatusActivity;
import es.cyvovel.mikadi.ui.HandicapActivity;
import es.cyvovel.mikadi.ui.StatisticsActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ServidorMikadi servidor;

    @Before
    public void preparar() throws Exception {
        // Each test gets its own server so that no uploaded data carries over between tests.
        servidor = Arranque.prepararEntorno();
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /** Instalación nueva: siembra la BD, muestra los estados y cada acceso abre su pantalla. */
    @Test
    public void inicioSiembraMuestraEstadosYAbrePantallas() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Seeding runs outside the test thread. The check needs one more player than
        // Mikadi.NUMJUGADORES and at least one course info row.
        Espera.hasta("BD sembrada", () ->
                new InteraccionBBDD(main, "jugador").obtenerJugadores().size() == Mikadi.NUMJUGADORES + 1
                        && new InteraccionBBDD(main, "mikadi").obtenerInfoMikadi().size() > 0);

        // EstadoDispositivo is a shared singleton that MainActivity fills during setup. The test
        // expects GPS and internet to be on and no bracelet.
        EstadoDispositivo estado = EstadoDispositivo.getInstance();
        assertTrue(estado.getGps());
        assertTrue(estado.getInternet());
        assertEquals(false, estado.getPulsera());
        // The check compares the resource id the drawable was created from, not its pixels.
        assertEquals(R.drawable.internet_blanco,
                shadowOf(main.<ImageView>findViewById(R.id.homeIconNFC).getDrawable()).getCreatedFromResId());

        // Insertion order keeps every click paired with the intent that getNextStartedActivity
        // pops next.
        Map<Integer, Class<? extends Activity>> destinos = new LinkedHashMap<>();
        destinos.put(R.id.homeScreen_rel_jugar, listaCampos.class);
        destinos.put(R.id.homeScreen_rel_varResualtAdos, ListaPartidos.class);
        destinos.put(R.id.homeScreen_rel_verCampos, StatisticsActivity.class);
        destinos.put(R.id.homeScreen_rel_configuration, HandicapActivity.class);
        destinos.put(R.id.homeIconGPS, PreferenciasPrincipal.class);
        destinos.put(R.id.homeIconInternet, Comentarios.class);
        destinos.put(R.id.homeIconPulsera, ApplicationStatusActivity.class);
        for (Map.Entry<Integer, Class<? extends Activity>> d : destinos.entrySet()) {
            main.findViewById(d.getKey()).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(d.getValue().getName(), intent.getComponent().getClassName());
            // A non-null resolve means the target activity is declared, so the intent would
            // actually open a screen.
            assertNotNull(main.getPackageManager().resolveActivity(intent, 0));
        }

        // This icon opens a web page through an ACTION_VIEW intent rather than an in-app screen.
        main.findViewById(R.id.homeIconNFC).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.app-home.example?lang=en", web.getDataString());
    }
}
