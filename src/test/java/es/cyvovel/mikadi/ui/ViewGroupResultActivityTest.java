/*
 * Checks the group scorecard screen with group scoring turned on for the group "amigos". A stored
 * round's group card is opened from Resultados before anything is uploaded, then directly with
 * only idPartido. After two other cards are posted to the server's subirResultadoGrupo.php, it is
 * opened again. Each opening taps forward and advances the looper before names and RecyclerView
 * cells are read.
 */
package es.cyvovel.mikadi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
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
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import es.cyvovel.mikadi.Espera;
import es.cyvovel.mikadi.PartidoJugado;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.Resultados;
import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;

@RunWith(RobolectricTestRunner.class)
public class ViewGroupResultActivityTest {

    private ServidorMikadi servidor;

    @After
    public void parar() {
        servidor.parar();
    }

    /** La tarjeta del grupo con las filas del servidor; sin ellas, la de los jugadores del partido. */
    @Test
    public void tarjetaDelGrupo() throws Exception {
        servidor = Arranque.prepararEntorno();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_bool_anotaciones_grupo", true).putString("pref_nombre_grupo", "amigos").commit();
        CampoGolf campo = PartidoJugado.bajarCampo(1);
        long id = PartidoJugado.guardar(campo, PartidoJugado.GOLPES_18, PartidoJugado.PUTTS_18);

        // El servidor aún no tiene nada del grupo: los golpes guardados en el móvil
        ViewGroupResultActivity local = abrirGrupo(id);
        assertEquals("Jugador", texto(local, R.id.tvJugador1));
        assertEquals("4", celda(local, R.id.recycler_four, 1));

        // Desde el mapa de la ronda se abre solo con idPartido: el mismo resumen y la misma tarjeta
        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroupResultActivity soloId = Robolectric.buildActivity(ViewGroupResultActivity.class,
                new Intent().putExtra("idPartido", (int) id)).setup().visible().get();
        Espera.hasta("aviso de grupo sin filas", () -> ShadowAlertDialog.getLatestAlertDialog() != aviso);
        assertEquals("1", texto(soloId, R.id.resumeScreen_tv_birdiesCount));
        soloId.findViewById(R.id.jugarScreen_img_forward).performClick();
        // Advances the looper clock two seconds, so tasks posted with a delay up to that time run
        // before the card is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Jugador 4", texto(soloId, R.id.tvJugador1) + " " + celda(soloId, R.id.recycler_four, 1));

        // Dos móviles del grupo han subido su tarjeta
        subir("Luis", "{1=4, 2=4, 3=4}");
        subir("Ana", "{1=5, 2=6, 3=3}");
        ViewGroupResultActivity grupo = abrirGrupo(id);
        assertEquals("Luis Ana", texto(grupo, R.id.tvJugador1) + " " + texto(grupo, R.id.tvJugador2));
        // The only 6 uploaded is the second card's hole 2, so this cell is the second player's
        // second hole.
        assertEquals("6", celda(grupo, R.id.recycler_five, 1));
    }

    private ViewGroupResultActivity abrirGrupo(long id) throws Exception {
        Resultados r = Robolectric.buildActivity(Resultados.class, new Intent().putExtra("idPartido", (int) id)).setup().get();
        // Waits until Resultados hides its progressBar before the group button is tapped.
        Espera.hasta("respuesta del grupo", () -> r.findViewById(R.id.progressBar).getVisibility() != android.view.View.VISIBLE);
        r.findViewById(R.id.jugarScreen_img_grupo).performClick();
        ViewGroupResultActivity g = Robolectric.buildActivity(ViewGroupResultActivity.class, shadowOf(r).getNextStartedActivity())
                .setup().visible().get();
        // Adelante: la tarjeta (en horizontal)
        g.findViewById(R.id.jugarScreen_img_forward).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return g;
    }

    /** Lo que sube la app de otro móvil del grupo (subirResultadoGrupo). */
    private void subir(String nombre, String golpes) throws Exception {
        // The name and stroke list go into the JSON unescaped, so they must contain no quote or
        // backslash; listaGolpes is a "{hole=strokes}" text sent as a string value.
        String cuerpo = "{\"nombre\":\"" + nombre + "\",\"apellidos\":\"X\",\"hcp\":\"null\",\"score\":\"+1\",\"puntosSTB\":\"0\","
                + "\"hoyosJugados\":\"3\",\"listaGolpes\":\"" + golpes + "\",\"numGolpes\":\"13\",\"idUsuario\":\"" + nombre + "\","
                + "\"nombreGrupo\":\"amigos\",\"idCampo\":\"1\",\"idRecorrido\":\"11\",\"fecha\":\""
                + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) + "\"}";
        // setDoOutput(true) makes HttpURLConnection send a POST once the body is written.
        HttpURLConnection c = (HttpURLConnection) new URL(servidor.getUrl() + "/json2/subirResultadoGrupo.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(cuerpo.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode waits for the reply; any status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }

    private static String texto(ViewGroupResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String celda(ViewGroupResultActivity a, int idFila, int posicion) {
        RecyclerView fila = a.findViewById(idFila);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // would throw here; that is why the forward click and the idle come first.
        return ((TextView) fila.findViewHolderForAdapterPosition(posicion).itemView.findViewById(R.id.horizontal_item_tv_number)).getText().toString();
    }
}
