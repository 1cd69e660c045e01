/*
 * Tests the settings screens reached from home through the GPS icon and then
 * PreferenciasPrincipal. Each step builds the next activity from the intent the previous click
 * started. Preferences are clicked through the PreferenceFragment list, and list dialogs are
 * answered through the latest shadow AlertDialog. Data recovery reads what the tests first POST to
 * the local server under a fixed ANDROID_ID. The BolsaPalos singleton is emptied after each test
 * so that a recovered bag does not leak into other tests.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.provider.Settings;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.TreeMap;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.BolsaPalos;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.Partido;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.Palos.InteraccionPalos;
import es.cyvovel.mikadi.modelo.dao.configuracion.UtilidadesPulseraAsociada;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;

@RunWith(RobolectricTestRunner.class)
public class PantallaPreferenciasTest {

    /**
     * Written into Settings.Secure before MainActivity starts. The uploads in the recovery test
     * use the same id, so the app finds that player on the server.
     */
    private static final String ID = "a1b2c3";
    private ServidorMikadi servidor;
    private MainActivity main;

    @Before
    public void preparar() throws Exception {
        servidor = Arranque.prepararEntorno();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ID);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening screens before the players exist would leave the preferences with no player to
        // read or overwrite.
        Espera.hasta("jugadores creados", () -> new InteraccionBBDD(main, "jugador").obtenerJugador() != null);
    }

    @After
    public void parar() {
        servidor.parar();
        BolsaPalos.getInstance().setBolsaPalos(new TreeMap<>()); // la bolsa recuperada no pasa a otras pruebas
    }

    /** Inicio → icono GPS → la opción dada de PreferenciasPrincipal. */
    private <T extends Activity> T abrir(int opcion, Class<T> clase) {
        // Each activity is built from the popped intent, so it receives whatever extras the click
        // put there. Every click must be followed by its own getNextStartedActivity.
        main.findViewById(R.id.homeIconGPS).performClick();
        PreferenciasPrincipal principal = Robolectric.buildActivity(PreferenciasPrincipal.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        principal.findViewById(opcion).performClick();
        return Robolectric.buildActivity(clase, shadowOf(principal).getNextStartedActivity()).setup().get();
    }

    /** Pulsa la preferencia de esa clave en la lista del fragmento. */
    private static void pulsar(Activity a, int marco, String clave) {
        PreferenceFragment f = (PreferenceFragment) a.getFragmentManager().findFragmentById(marco);
        // Idling lets the fragment attach its list adapter before the items are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView lista = f.getView().findViewById(android.R.id.list);
        ListAdapter adapter = lista.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are compared by identity with findPreference, and position i doubles as the
            // row id. A key that is not in the list throws AssertionError instead of silently
            // clicking nothing.
            if (adapter.getItem(i) == f.findPreference(clave)) {
                lista.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("No está " + clave);
    }

    /** Elige la opción dada del diálogo de lista abierto. */
    private static void elegir(int posicion) {
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        // The position indexes the dialog's entries, so 0 and 1 follow the order of the
        // ListPreference entries.
        shadowOf(dialogo).clickOnItem(posicion);
        dialogo.dismiss(); // ListPreference lo cierra en un fotograma que aquí no llega
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void subir(String ruta, String json) throws Exception {
        // setDoOutput turns the request into a POST of the UTF-8 JSON body. Any status other than
        // 200 fails the test before the app is touched.
        HttpURLConnection c = (HttpURLConnection) new URL(servidor.getUrl() + "/json2/" + ruta).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void ajustesGuardadosConLaClaveQueLeePreferencias() {
        PantallaPreferencias ajustes = abrir(R.id.configScreen_rel_Settings, PantallaPreferencias.class);
        pulsar(ajustes, R.id.content_frame, "pref_auto_hole_change");
        elegir(0); // Manual
        assertFalse(Preferencias.obtenerCambioHoyoBool(ajustes));

        PantallaGlobalSet globales = abrir(R.id.configScreen_rel_GlobalSettings, PantallaGlobalSet.class);
        pulsar(globales, R.id.content_frame2, "pref_distancia");
        elegir(1); // Yardas
        assertEquals(1, Preferencias.obtenerMetrica(globales));
    }

    @Test
    public void recuperarDatosTraeJugadorPulseraBolsaYAjustes() throws Exception {
        // cnf_cambiohoyo is sent as false and cnf_nombregrupo as a group name, so the last two
        // asserts can only pass if the recovered settings were applied.
        subir("subirJugador.php", "{\"id_jugador\":\"" + ID + "\",\"nombre\":\"Ana\",\"apellido\":\"Ruiz\",\"hcp\":\"12.4\","
                + "\"mail\":\"ana@correo.es\",\"movil\":\"600111222\",\"prefijo\":\"34\",\"fecha\":\"1990\",\"genero\":\"Mujer\","
                + "\"peso\":\"60\",\"altura\":\"170\",\"cnf_metrica\":\"1\",\"cnf_vibracion\":\"false\",\"cnf_cambiohoyo\":\"false\","
                + "\"cnf_compartir\":\"true\",\"cnf_anotgrupo\":\"true\",\"cnf_nombregrupo\":\"Amigos\"}");
        subir("subirPulsera.php", "{\"id_jugador\":\"" + ID + "\",\"mac\":\"C4:7C:8D:6A:1F:02\",\"nombre\":\"#GF-Mikadi\"}");
        // The palos value is itself a JSON array serialized as a string, hence the double
        // escaping.
        subir("subirBolsaPalos.php", "{\"id_jugador\":\"" + ID + "\",\"palos\":\"[{\\\"palo\\\":\\\"Drive\\\",\\\"metros\\\":\\\"230\\\",\\\"activo\\\":\\\"true\\\"},"
                + "{\\\"palo\\\":\\\"Iron3\\\",\\\"metros\\\":\\\"150\\\",\\\"activo\\\":\\\"true\\\"}]\"}");

        PantallaPreferencias ajustes = abrir(R.id.configScreen_rel_Settings, PantallaPreferencias.class);
        pulsar(ajustes, R.id.content_frame, "pref_recuperar_datos");
        Espera.hasta("pregunta de recuperar", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The positive button confirms the recovery. Idling then runs the results posted back to
        // the main thread.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ruiz", new InteraccionBBDD(ajustes, "jugador").obtenerJugador().getApellido());
        assertEquals("C4:7C:8D:6A:1F:02", new InteraccionBBDD(ajustes, UtilidadesPulseraAsociada.TABLA_PULSERAASOC).buscarUltimaPulseraUsada());
        // The test expects id "0" to carry the 230 metres uploaded for the first club, and id "12"
        // to be in use, matching the second club uploaded as active.
        assertEquals(230, new InteraccionPalos(ajustes).selectPalosId("0").get(0).getMetros());
        assertTrue(new InteraccionPalos(ajustes).selectPalosId("12").get(0).isEnUso());
        assertFalse(Preferencias.obtenerCambioHoyoBool(ajustes));
        assertEquals("Amigos", Preferencias.obtenerGrupo(ajustes));
    }

    @Test
    public void recuperarDatosDeJugadorDesconocidoMuestraElError() throws Exception {
        // Nothing is uploaded, so the server knows no player for the fixed id. An error dialog
        // appears and the local surname keeps its placeholder value.
        PantallaPreferencias ajustes = abrir(R.id.configScreen_rel_Settings, PantallaPreferencias.class);
        pulsar(ajustes, R.id.content_frame, "pref_recuperar_datos");
        Espera.hasta("diálogo de error", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(ajustes.getString(R.string.pg_recuperar_dialog_error_titulo),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(ajustes.getString(R.string.pg_iniciales_jugador_apellido), new InteraccionBBDD(ajustes, "jugador").obtenerJugador().getApellido());
    }

    @Test
    public void restaurarDatosFabricaBorraPartidosYCamposYDevuelveLosAjustes() throws Exception {
        InteraccionBBDD bdd = new InteraccionBBDD(main, UtilidadesPartido.TABLA_PARTIDO);
        // The course comes from the server's JSON for club 1. The club, its routes and one match
        // are stored, and two settings are moved off their defaults, so the restore has something
        // to undo.
        CampoGolf campo = new Gson().fromJson(servidor.campo(1), CampoGolf.class);
        bdd.insertarGolfClub(campo);
        bdd.insertarRecorrido(campo.getGolf_recorridos());
        new InteraccionBBDD(main, UtilidadesPartido.TABLA_PARTIDO).insertarPartido(new Partido(campo, 1, new Date(), null, 18), 1, 0, 0, 0);
        Preferencias.setCambioHoyo(main, false);
        Preferencias.setNombreGrupo(main, "Amigos");

        PantallaPreferencias ajustes = abrir(R.id.configScreen_rel_Settings, PantallaPreferencias.class);
        pulsar(ajustes, R.id.content_frame, "pref_restaurar_datos");
        // Restoring ends by finishing the screen, so isFinishing marks the point after which the
        // data is gone.
        Espera.hasta("vuelta a PreferenciasPrincipal", () -> ajustes.isFinishing());

        InteraccionBBDD despues = new InteraccionBBDD(ajustes, UtilidadesPartido.TABLA_PARTIDO);
        assertEquals(0, despues.selectInfoPartidos(UtilidadesPartido.OBTENER_PARTIDOS).length());
        // "[]" is the serialized empty course list. The hole-change setting returns to true and
        // the group name to an empty string.
        assertEquals("[]", despues.selectInfoCampoGolf());
        assertTrue(Preferencias.obtenerCambioHoyoBool(ajustes));
        assertEquals("", Preferencias.obtenerGrupo(ajustes));
        assertEquals(PreferenciasPrincipal.class.getName(), shadowOf(ajustes).getNextStartedActivity().getComponent().getClassName());
    }
}
