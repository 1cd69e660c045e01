package es.cyvovel.mikadi.modelo.beans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PalosAvgAuxTest {

    /** Solo cuentan los golpes a más de 0 m y a menos de un 30 % de la distancia del palo; el putt nunca. */
    @Test
    public void mediaEnteraYMaximoDeLosGolpesDentroDelMargenDelPalo() {
        Palo driver = new Palo(0, "D", "R", "Drive", 250, 250, true);
        Palo putt = new Palo(1, "P", "U", "Putt", 10, 10, true);
        Palo hierro7 = new Palo(8, "I", "7", "Iron7", 110, 110, true);
        BolsaPalos bolsa = new BolsaPalos();
        bolsa.addPalo(driver);
        bolsa.addPalo(putt);
        bolsa.addPalo(hierro7);

        PalosAvgAux medias = new PalosAvgAux(bolsa);
        // Driver: 175 y 325 quedan fuera (250 ± 75), y el golpe de 0 m
        for (int metros : new int[]{325, 200, 175, 240, 0}) {
            // Only 200 and 240 count: mean 220, maximum 240.
            medias.append(new Golpe(new Coordenadas(40.45, -3.7), 1, driver, metros));
        }
        medias.append(new Golpe(new Coordenadas(40.45, -3.7), 1, putt, 10));
        medias.append(new Golpe(new Coordenadas(40.45, -3.7), 1, hierro7, 100));
        // 30 % of 110 is 33, so both count. 102.5 shows as 102, so the mean is truncated.
        medias.append(new Golpe(new Coordenadas(40.45, -3.7), 1, hierro7, 105));

        List<String> resultado = new ArrayList<>();
        for (Palo palo : medias.avg()) {
            resultado.add(palo.getDesc() + " " + palo.getMetroDefecto() + "/" + palo.getMetrosCd());
        }
        // The putt does not appear in the result at all.
        assertEquals(List.of("Drive 220/240", "Iron7 102/105"), resultado);
    }
}
