/*
 * Opens Comentarios from the home internet icon against a ServidorMikadi and submits a star rating
 * with a comment. A reply is detected when the server-response TextView changes from the text
 * captured just before the click, and the expected texts come from string resources. One test
 * checks the required-fields dialog and the stored comment; the other stops the server first and
 * expects the failure text.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;

@RunWith(RobolectricTestRunner.class)
public class ComentariosTest {

    /**
     * Started before each test and stopped after it, so stored comments never carry over.
     */
    private ServidorMikadi servidor;

    @Before
    public void preparar() throws Exception {
        servidor = Arranque.prepararEntorno();
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /** Abre Comentarios desde el icono de internet del inicio. */
    private Comentarios abrir() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.homeIconInternet).performClick();
        // The started intent is built by hand, so Comentarios receives exactly the extras
        // MainActivity put in.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Comentarios.class, intent).setup().get();
    }

    private static String respuesta(Comentarios c) {
        return ((TextView) c.findViewById(R.id.tv_respuestaServer)).getText().toString();
    }

    /** Sin texto avisa de los campos obligatorios; con estrellas y texto el servidor lo guarda y se da las gracias. */
    @Test
    public void enviaValoracionYComentario() throws Exception {
        Comentarios c = abrir();
        ((RatingBar) c.findViewById(R.id.ratingBar)).setRating(4);
        // With stars but no text the screen shows the required-fields dialog instead of sending.
        c.findViewById(R.id.btnSubmit).performClick();
        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(c.getString(R.string.comentarios_campos_obligatorios_texto),
                shadowOf(aviso).getMessage().toString());

        ((EditText) c.findViewById(R.id.textArea)).setText("Muy buen campo");
        // Capturing the current text first lets the wait end on any change, success or failure;
        // the next assertion tells which.
        String enviando = respuesta(c);
        c.findViewById(R.id.btnSubmit).performClick();
        Espera.hasta("respuesta del servidor", () -> !respuesta(c).equals(enviando));
        assertEquals(c.getString(R.string.comentarios_respuesta_ok), respuesta(c));
        // Exactly one stored comment confirms the earlier attempt without text was not saved.
        assertEquals(1, servidor.comentarios().size());
        JsonObject guardado = servidor.comentarios().get(0);
        assertEquals("Muy buen campo", guardado.get("comentarios").getAsString());
        // The server keeps the rating as the string "4" although the bar was set with a number.
        assertEquals("4", guardado.get("estrellas").getAsString());
    }

    /** Con el servidor caído la pantalla muestra su texto de fallo. */
    @Test
    public void servidorCaidoMuestraFallo() throws Exception {
        Comentarios c = abrir();
        // Stopping the server after the screen opens makes only the submission fail.
        servidor.parar();
        ((RatingBar) c.findViewById(R.id.ratingBar)).setRating(2);
        ((EditText) c.findViewById(R.id.textArea)).setText("Sin red");
        String enviando = respuesta(c);
        c.findViewById(R.id.btnSubmit).performClick();
        // Same change-based wait, so a request that never answers ends as an Espera timeout.
        Espera.hasta("respuesta de error", () -> !respuesta(c).equals(enviando));
        assertEquals(c.getString(R.string.comentarios_respuesta_fail), respuesta(c));
    }
}
