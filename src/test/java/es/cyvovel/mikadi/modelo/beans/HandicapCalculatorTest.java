package es.cyvovel.mikadi.modelo.beans;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.cyvovel.mikadi.PartidoJugado;
import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;

@RunWith(RobolectricTestRunner.class)
public class HandicapCalculatorTest {

    private ServidorMikadi servidor;

    @After
    public void parar() {
        servidor.parar();
    }

    /**
     * Índice 0 en el campo 1 (rating 71.8, slope 129, PCC 0): hándicap de campo −0.2, redondeado a 0: ningún golpe de ventaja.
     * Cada hoyo da par − golpes + 2 puntos, nunca menos de 0 (el 8 en el par 5 del hoyo 7 da 0), y cuenta como
     * mucho par + 2 golpes (ese 8 cuenta 7). Stableford 13 + 9 = 22; golpes ajustados 41 + 45 = 86;
     * diferencial 113/129 · (86 − 71.8) = 12.44.
     */
    @Test
    public void stablefordYDiferencialSinGolpesDeVentaja() throws Exception {
        servidor = Arranque.prepararEntorno();
        ContextoPartido ronda = PartidoJugado.jugar(PartidoJugado.bajarCampo(1), PartidoJugado.GOLPES_18, PartidoJugado.PUTTS_18);
        // The arguments are rating, slope, PCC and index. The second calculator below changes only
        // the last one, the index.
        HandicapCalculator c = new HandicapCalculator(71.8f, 129f, 0f, 0f, ronda.getPartido());
        // 0 · 129/113 + 71.8 − 72 = −0.2, which rounds to 0.
        assertEquals(0f, c.getCourseHandicap(), 0f);
        assertEquals(0, (int) c.getExtraStrokes().stream().mapToInt(Integer::intValue).sum());
        assertEquals(22f, c.getStablefordPoints(), 0f);
        assertEquals(86f, c.getDoubleBogey(), 0f);
        // 113/129 · (86 − 71.8) = 113/129 · 14.2 = 12.44.
        assertEquals(12.44f, c.getSd(), 0.01f);

        // índice 1: 0.94 se redondea a 1, un golpe de ventaja en el hoyo de hándicap 1
        HandicapCalculator uno = new HandicapCalculator(71.8f, 129f, 0f, 1f, ronda.getPartido());
        // 1 · 129/113 − 0.2 = 0.94.
        assertEquals(1, (int) uno.getExtraStrokes().stream().mapToInt(Integer::intValue).sum());
    }
}
