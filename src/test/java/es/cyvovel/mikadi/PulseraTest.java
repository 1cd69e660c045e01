/*
 * Robolectric tests that drive bracelet pairing through the real activities and a simulated
 * bracelet. Each screen is reached by clicking a view and then building whatever activity the
 * previous screen started, via abrir, so the intents and their extras are the ones the app
 * produced. The first test goes from the home screen down to the scan list, connects to the one
 * bracelet listed, and checks both the stored row and the status shown on return. The other two
 * enter straight at PreferenciasPulsera with location permissions granted, differing only in
 * whether the Bluetooth adapter is on.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.PulseraSimulada;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.InfoPulsera;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.configuracion.UtilidadesPulseraAsociada;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;

@RunWith(RobolectricTestRunner.class)
public class PulseraTest {

    /**
     * Only the first test sets this, so parar has to allow for null.
     */
    private ServidorMikadi servidor;

    @After
    public void parar() {
        // SharedGolfTracker.INSTANCE is static and lives across tests in the same process, so it
        // is reset after every test whether or not that test connected.
        SharedGolfTracker.INSTANCE.restartGolfTrackerDevice();
        if (servidor != null) {
            servidor.parar();
        }
    }

    /**
     * Pops the next intent recorded by desde's shadow, so each started activity can be consumed
     * only once. It asserts the target class and builds that activity from the same intent. If
     * nothing was started, getNextStartedActivity returns null and the call fails on getComponent.
     */
    private static <T extends Activity> T abrir(Activity desde, Class<T> clase) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    // Inicio → GPS → Preferencias → Tu pulsera → Buscar pulsera → la "#GF" de la lista → conectar
    @Test
    public void buscaYEmparejaLaPulsera() throws Exception {
        servidor = Arranque.prepararEntorno();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.homeIconGPS).performClick();
        PreferenciasPrincipal principal = abrir(main, PreferenciasPrincipal.class);
        principal.findViewById(R.id.configScreen_rel_YourBracelet).performClick();
        PreferenciasPulsera ajustes = abrir(principal, PreferenciasPulsera.class);
        ajustes.findViewById(R.id.btn_preferencias_conectarPulsera).performClick();
        Pulsera pulsera = abrir(ajustes, Pulsera.class);
        final ListView lista = pulsera.findViewById(R.id.scanScreen_lv_scanDevice);
        // The scan's results arrive asynchronously, so the test waits for exactly one row: the
        // simulated bracelet and nothing else.
        Espera.hasta("la pulsera en la lista", () -> lista.getChildCount() == 1);
        assertEquals(PulseraSimulada.NOMBRE,
                ((TextView) lista.getChildAt(0).findViewById(R.id.Scan_device_item_deviceName)).getText().toString());
        // Connecting ends with Pulsera starting PreferenciasPulsera. The wait peeks rather than
        // pops so that abrir can still consume that intent.
        lista.getChildAt(0).findViewById(R.id.Scan_device_item_btnConnect).performClick();
        Espera.hasta("vuelta a la pulsera", () -> shadowOf(pulsera).peekNextStartedActivity() != null);
        PreferenciasPulsera vuelta = abrir(pulsera, PreferenciasPulsera.class);

        // The pairing must have been persisted: the last used bracelet read back from the
        // associated-bracelet table carries the simulated MAC.
        InfoPulsera guardada = new InteraccionBBDD(pulsera, UtilidadesPulseraAsociada.TABLA_PULSERAASOC)
                .buscarUltimaPulseraUsadaCompleta();
        assertEquals(PulseraSimulada.MAC, guardada.getMacPulsera());
        assertEquals(PulseraSimulada.NOMBRE + " -- " + PulseraSimulada.MAC,
                ((TextView) vuelta.findViewById(R.id.nombrePulsera)).getText().toString());
        assertEquals(vuelta.getString(R.string.pp_brandStatOn),
                ((TextView) vuelta.findViewById(R.id.connPulsera)).getText().toString());
    }

    // Sin la pulsera, desde "Tu pulsera" (sin extras) → Buscar pulsera
    private Pulsera buscarSinPulsera(boolean bluetooth) {
        // Permissions are granted before the screen opens, so the only thing that differs between
        // the two callers is the adapter's enabled state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
        PreferenciasPulsera ajustes = Robolectric.buildActivity(PreferenciasPulsera.class).setup().get();
        ajustes.findViewById(R.id.btn_preferencias_conectarPulsera).performClick();
        return abrir(ajustes, Pulsera.class);
    }

    @Test
    public void conElBluetoothApagadoPideEncenderlo() {
        Pulsera pulsera = buscarSinPulsera(false);
        // With the adapter off, Pulsera asks for ACTION_REQUEST_ENABLE for a result. Answering
        // RESULT_CANCELED has to produce the settings toast.
        ShadowActivity.IntentForResult pedido = shadowOf(pulsera).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, pedido.intent.getAction());
        shadowOf(pulsera).receiveResult(pedido.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Please enable bluetooth from settings.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sinPulseraEnAlcanceLaListaQuedaVacia() throws Exception {
        Pulsera pulsera = buscarSinPulsera(true);
        // solo otro aparato BLE en alcance
        new PulseraSimulada("Auriculares", "00:11:22:33:44:55").anunciar();
        shadowOf(Looper.getMainLooper()).idle();
        ListView lista = pulsera.findViewById(R.id.scanScreen_lv_scanDevice);
        // Zero rows means the non-bracelet device was filtered out, not merely not yet shown.
        assertEquals(0, lista.getAdapter().getCount());
        // Tapping the progress bar stops the scan, shows the toast and brings the scan button
        // back.
        pulsera.findViewById(R.id.progressBar2).performClick();
        assertEquals("Scanning stop", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, pulsera.findViewById(R.id.btnScan).getVisibility());
    }
}
