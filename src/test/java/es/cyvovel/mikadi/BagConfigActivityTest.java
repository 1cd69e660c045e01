/*
 * Runs the app against a ServidorMikadi started by Arranque, opens the bag screen through the real
 * navigation path and edits club rows. Each test checks that the change reaches the local club
 * table through InteraccionPalos. The first test also checks the upload, keyed by the device
 * ANDROID_ID, and that reopening the screen shows the stored values. The BolsaPalos singleton is
 * emptied before each test and before reopening, so displayed values must come from storage rather
 * than memory.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.BolsaPalos;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.Palos.InteraccionPalos;

@RunWith(RobolectricTestRunner.class)
public class BagConfigActivityTest {

    /**
     * Started in preparar and stopped in parar, so each test has its own server.
     */
    private ServidorMikadi servidor;

    @Before
    public void preparar() throws Exception {
        servidor = Arranque.prepararEntorno();
        // The server keys the uploaded bag by this id; the first test looks up "a1b2c3" in
        // servidor.jugadores().
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        BolsaPalos.getInstance().setBolsaPalos(new TreeMap<>()); // la bolsa en memoria empieza vacía, como al abrir la app
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /** Inicio → icono GPS → "Tu bolsa". */
    private static BagConfigActivity abrirBolsa(MainActivity main) {
        // Each screen is reached by taking the intent the previous activity started and building
        // that activity by hand, because Robolectric does not launch started activities itself.
        main.findViewById(R.id.homeIconGPS).performClick();
        PreferenciasPrincipal principal = Robolectric.buildActivity(PreferenciasPrincipal.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        principal.findViewById(R.id.configScreen_rel_YourBeg).performClick();
        BagConfigActivity bolsa = Robolectric.buildActivity(BagConfigActivity.class,
                shadowOf(principal).getNextStartedActivity()).setup().get();
        // Pumping the main looper lets the club list fill its rows before fila reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return bolsa;
    }

    private static View fila(BagConfigActivity bolsa, int posicion) {
        // getChildAt indexes visible children, so a position matches the list position only while
        // the first rows are on screen.
        return ((ListView) bolsa.findViewById(R.id.bagScreen_lv_scanPalo)).getChildAt(posicion);
    }

    @Test
    public void palosYDistanciasGuardadosMostradosYSubidos() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the home screen has stored a player before the bag is opened.
        Espera.hasta("jugadores creados", () -> new InteraccionBBDD(main, "jugador").obtenerJugador() != null);
        BagConfigActivity bolsa = abrirBolsa(main);

        // Fila 0: Drive (250 m) pasa a 240 m; fila 1: Hybrid3, sin usar, pasa a la bolsa
        assertEquals("Drive (DR)", ((TextView) fila(bolsa, 0).findViewById(R.id.nombrePalo)).getText().toString());
        ((Spinner) fila(bolsa, 0).findViewById(R.id.bagConfigScreen_sp_drive)).setSelection(23);
        // Idling delivers the spinner selection before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is Hybrid3, stored with id "20"; clicking its check image puts it in use.
        fila(bolsa, 1).findViewById(R.id.bagConfigScreen_imgChk_drive).performClick();
        bolsa.findViewById(R.id.bagConfigScreen_img_back).performClick();
        // The back arrow on a changed bag raises a save prompt; its positive button saves and
        // starts the upload.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Club id "0" is Drive; spinner position 23 is the 240 m entry, as the final check of the
        // displayed "240 mts" confirms.
        assertEquals(240, new InteraccionPalos(bolsa).selectPalosId("0").get(0).getMetros());
        assertTrue(new InteraccionPalos(bolsa).selectPalosId("20").get(0).isEnUso());
        // The upload is asynchronous, so the wait polls until the server holds an entry for the
        // device id.
        Espera.hasta("bolsa en el servidor", () -> servidor.jugadores().containsKey("a1b2c3"));
        JsonArray subida = servidor.jugadores().get("a1b2c3").getAsJsonArray("bolsaPalos");
        Map<String, JsonObject> palos = new HashMap<>();
        // Clubs are indexed by desc so the checks do not depend on array order; 21 distinct names
        // means none was dropped or repeated.
        for (JsonElement e : subida) palos.put(e.getAsJsonObject().get("desc").getAsString(), e.getAsJsonObject());
        assertEquals(21, palos.size());
        assertEquals("240", palos.get("Drive").get("metros").getAsString());
        // Values arrive as strings: "240" for metres and "1" for active.
        assertEquals("1", palos.get("Hybrid3").get("activo").getAsString());

        // Al volver a abrir la app y la bolsa, se muestra lo guardado
        BolsaPalos.getInstance().setBolsaPalos(new TreeMap<>());
        // Starts from the same MainActivity again; the emptied singleton forces the reopened
        // screen to read the stored bag.
        BagConfigActivity otra = abrirBolsa(main);
        assertEquals("240 mts", ((Spinner) fila(otra, 0).findViewById(R.id.bagConfigScreen_sp_drive)).getSelectedItem());
    }

    /** El botón atrás del sistema, con la bolsa cambiada, pregunta si guardar como la flecha; "Sí" guarda. */
    @Test
    public void atrasDelSistemaPreguntaSiGuardar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Espera.hasta("jugadores creados", () -> new InteraccionBBDD(main, "jugador").obtenerJugador() != null);
        BagConfigActivity bolsa = abrirBolsa(main);

        // Drive (250 m) pasa a 240 m
        ((Spinner) fila(bolsa, 0).findViewById(R.id.bagConfigScreen_sp_drive)).setSelection(23);
        shadowOf(Looper.getMainLooper()).idle();
        // Calling onBackPressed directly covers the system back path, which must show the same
        // titled save dialog as the arrow.
        bolsa.onBackPressed();
        AlertDialog pregunta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(bolsa.getString(R.string.strTitleWantSave), shadowOf(pregunta).getTitle().toString());
        pregunta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the save finish before the stored distance is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(240, new InteraccionPalos(bolsa).selectPalosId("0").get(0).getMetros());
    }
}
