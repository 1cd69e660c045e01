/*
 * Robolectric test that opens StatsMapActivity from Resultados for a saved 18-hole round and
 * inspects the GoogleMap it draws. It first creates the location service Resultados asked for and
 * feeds it a position. It then obtains the map through getMapAsync and checks hole 1's stroke
 * markers and the polyline joining them. Next it steps to hole 8 with the plus button, and finally
 * opens the stroke editor to see that tapping a stroke's number asks to delete it.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.dispositivos.gps.GpsLocation;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringService;

@RunWith(RobolectricTestRunner.class)
public class StatsMapActivityTest {

    private ServidorMikadi servidor;

    /** Títulos de los marcadores de golpe (etiqueta 1, 2, ...) que hay en el mapa. */
    private static List<String> golpes(GoogleMap mapa) {
        List<String> t = new ArrayList<>();
        for (Marker m : mapa.getMarkers()) {
            // String.valueOf turns a null tag into "null", so untagged markers and any with
            // non-numeric tags are skipped. Titles keep the order of getMarkers.
            if (String.valueOf(m.getTag()).matches("\\d+")) {
                t.add(m.getTitle());
            }
        }
        return t;
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /** Desde Resultados, los golpes de la ronda sobre el mapa, hoyo a hoyo. */
    @Test
    public void golpesHoyoAHoyo() throws Exception {
        servidor = Arranque.prepararEntorno();
        CampoGolf campo = PartidoJugado.bajarCampo(1);
        long id = PartidoJugado.guardar(campo, PartidoJugado.GOLPES_18, PartidoJugado.PUTTS_18);
        Resultados r = Robolectric.buildActivity(Resultados.class, new Intent().putExtra("idPartido", (int) id)).setup().get();
        // Resultados arranca el servicio de posiciones; el sistema lo crea
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric only records startService, so the service is built, created and given one
        // start command (flags 0, startId 1) by hand.
        Robolectric.buildService(LocationMonitoringService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Arranque.ponerPosicion(40.4503, -3.7002);
        Espera.hasta("posición", () -> GpsLocation.getInstance().getLocation() != null);

        r.findViewById(R.id.jugarScreen_img_map).performClick();
        StatsMapActivity mapa = Robolectric.buildActivity(StatsMapActivity.class, shadowOf(r).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A one-element array lets the lambda store the map. The idle that follows runs the async
        // callback, so g[0] is set before it is used.
        GoogleMap[] g = new GoogleMap[1];
        ((SupportMapFragment) mapa.getSupportFragmentManager().findFragmentById(R.id.newMap)).getMapAsync(m -> g[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // Hoyo 1: salida, hierro y dos putts, unidos por la línea de golpes
        assertEquals("[1 - DR - 0, 2 - I7 - 0, 3 - PU - 0, 4 - PU - 0]", golpes(g[0]).toString());
        // Exactly one polyline has one point per stroke of hole 1.
        assertEquals(1, g[0].getPolylines().stream().filter(p -> p.getPoints().size() == 4).count());
        // Hasta el hoyo 8 (5 golpes), pasando por el 7 (8 golpes)
        for (int h = 2; h <= 8; h++) {
            mapa.findViewById(R.id.btn_masMapa).performClick();
        }
        // The fully qualified name is needed because TextView is not imported in this file.
        assertEquals("H8", ((android.widget.TextView) mapa.findViewById(R.id.tv_textoBotonesMapaHoyo)).getText().toString());
        assertEquals(5, golpes(g[0]).size());

        // Editor de golpes del mapa de la ronda: tocar el número de un golpe pide borrarlo
        mapa.findViewById(R.id.img_edit).performClick();
        // Lets the editor's list lay out; otherwise the view holder at position 0 is null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lista = mapa.findViewById(R.id.rvGolpeList);
        lista.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNumber).performClick();
        // Only checks that the delete dialog appeared. Nothing is confirmed, so the round is left
        // unchanged.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_aceptar));
    }
}
