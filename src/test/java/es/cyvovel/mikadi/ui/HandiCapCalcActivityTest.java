/*
 * Drives the handicap calculator end to end under Robolectric. A stored 18-hole round is opened in
 * Resultados, and a click on its WHS value starts HandiCapCalcActivity, which the test builds from
 * the started intent. btnCalculate is clicked three times: with the course rating empty, with a
 * lone "-" as playing handicap, and with valid values. The two bad inputs must give a range toast
 * and a hidden result panel. The saveToWHS switch then stores the result, which is read back by
 * match id and must show on a freshly built results screen.
 */
package es.cyvovel.mikadi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import es.cyvovel.mikadi.PartidoJugado;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.Resultados;
import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.HandicapCalculator;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesHandicap;

@RunWith(RobolectricTestRunner.class)
public class HandiCapCalcActivityTest {

    private ServidorMikadi servidor;

    @After
    public void parar() {
        servidor.parar();
    }

    /**
     * Hándicap de la ronda de 18 hoyos (87 golpes). Índice 18, rating 71.8, slope 129, PCC 1:
     * hándicap de campo 18·129/113 − 0.2 = 20.35, dos golpes de ventaja en los hoyos de hcp 1 y 2 y uno en el resto;
     * Stableford 22 + 19 = 41; diferencial 113/129 · (87 − 71.8 − 1) = 12.44.
     */
    @Test
    public void calculaYGuardaEnWhs() throws Exception {
        servidor = Arranque.prepararEntorno();
        CampoGolf campo = PartidoJugado.bajarCampo(1);
        long id = PartidoJugado.guardar(campo, PartidoJugado.GOLPES_18, PartidoJugado.PUTTS_18);
        Resultados r = Robolectric.buildActivity(Resultados.class, new Intent().putExtra("idPartido", (int) id)).setup().get();
        r.findViewById(R.id.tvWhsValue).performClick();
        // Robolectric records the intent the click started instead of launching it, so the
        // activity gets whatever extras Resultados put there.
        HandiCapCalcActivity h = Robolectric.buildActivity(HandiCapCalcActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
        assertEquals("87", ((TextView) h.findViewById(R.id.tvMatchResValue)).getText().toString());

        // Sin course rating: su aviso y ningún resultado
        escribir(h, R.id.etPlayHandicap, "18");
        escribir(h, R.id.etSlopeRat, "129");
        escribir(h, R.id.etPlayCon, "1");
        h.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Please enter course rating between 49 and 111", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, h.findViewById(R.id.llCalculation).getVisibility());

        escribir(h, R.id.etCourseRat, "71.8");
        // Solo "-" en el hándicap de juego: su aviso de rango, sin fallar
        escribir(h, R.id.etPlayHandicap, "-");
        h.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Please enter playing handicap between -11 and 55", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, h.findViewById(R.id.llCalculation).getVisibility());

        escribir(h, R.id.etPlayHandicap, "18");
        h.findViewById(R.id.btnCalculate).performClick();
        // Results are shown with one decimal, so 41 Stableford points read "41.0" and the 12.44
        // differential reads "12.4".
        assertEquals("41.0", ((TextView) h.findViewById(R.id.tvStablePointValue)).getText().toString());
        assertEquals("12.4", ((TextView) h.findViewById(R.id.tvRoundHandicapValue)).getText().toString());

        h.findViewById(R.id.swSaveToWHS).performClick();
        // get(0) expects the switch to have written at least one row for the match; an empty
        // result throws IndexOutOfBoundsException instead of failing an assertion.
        HandicapCalculator guardado = new InteraccionBBDD(RuntimeEnvironment.getApplication(), UtilidadesHandicap.TABLA_HANDICAP)
                .selectHandiCapPartidoId(String.valueOf(id)).get(0);
        assertTrue(guardado.getValido());
        // Unlike the screen text, the stored value is unrounded: 113/129 × 14.2 = 12.4388, which
        // is within 0.01 of 12.44.
        assertEquals(12.44f, guardado.getSd(), 0.01f);
        // La tarjeta enseña ya el diferencial de la ronda
        Resultados otra = Robolectric.buildActivity(Resultados.class, new Intent().putExtra("idPartido", (int) id)).setup().get();
        assertEquals("12.4", ((TextView) otra.findViewById(R.id.tvWhsValue)).getText().toString());
    }

    /**
     * Replaces the field's whole text, which is needed when a field is rewritten between clicks.
     */
    private static void escribir(HandiCapCalcActivity h, int id, String texto) {
        ((EditText) h.findViewById(id)).setText(texto);
    }
}
