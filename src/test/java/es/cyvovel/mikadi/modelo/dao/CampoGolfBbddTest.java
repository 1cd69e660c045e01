/*
 * Round-trip test for courses through SQLite. It takes the first course from the server's
 * campos.json resource and wraps it as an obtenerCampoId response with error false. It parses that
 * with GsonConvert, inserts the club and then its routes through InteraccionBBDD, and reads the
 * course back by id 1. The stored and the read course must give the same resumen, with 18 holes
 * and hole 1's locations in order.
 */
package es.cyvovel.mikadi.modelo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.Hoyos;
import es.cyvovel.mikadi.modelo.beans.Localizaciones;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;

@RunWith(RobolectricTestRunner.class)
public class CampoGolfBbddTest {

    /** Hoyos (número, par, hcp) y sus localizaciones (tipo y coordenadas), en su orden. */
    private static String resumen(CampoGolf campo) {
        // Covers name, version and only the first route. Locations are appended in list order, so
        // a change of order in storage changes the string.
        StringBuilder s = new StringBuilder(campo.getNombre() + " v" + campo.getVersion());
        for (Hoyos h : campo.getGolf_recorridos().get(0).getHoyos()) {
            s.append("\n").append(h.getNumero()).append(" par ").append(h.getPar()).append(" hcp ").append(h.getHcp());
            for (Localizaciones l : h.getLocalizaciones()) {
                s.append(" ").append(l.getTipo()).append("@").append(l.getLatitud()).append(",").append(l.getLongitud());
            }
        }
        return s.toString();
    }

    // La respuesta de obtenerCampoId, guardada como BuscarCampoId y leída como Jugar: el mismo campo
    @Test
    public void campoDelServidorIdaYVueltaPorSqlite() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JsonObject respuesta = new JsonObject();
        respuesta.addProperty("error", false);
        // Takes the "campo" member of the first array element in campos.json, so the test depends
        // on that element being course 1.
        respuesta.add("campo", JsonParser.parseReader(new InputStreamReader(ServidorMikadi.class
                .getResourceAsStream("campos.json"), StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject().get("campo"));
        CampoGolf campo = new GsonConvert(respuesta.toString(), app).parseJsonObtenerCampo().getCampo();

        InteraccionBBDD bd = new InteraccionBBDD(app, "golf_club");
        // The club row goes in before its routes.
        bd.insertarGolfClub(campo);
        bd.insertarRecorrido(campo.getGolf_recorridos());
        // A separate InteraccionBBDD instance does the read. selectCamposGolf returns JSON text
        // that obtenerJsonCampoGolf turns back into a CampoGolf.
        CampoGolf leido = new GsonConvert(new InteraccionBBDD(app, "golf_club").selectCamposGolf(1), app).obtenerJsonCampoGolf();

        assertEquals(resumen(campo), resumen(leido));
        assertEquals(18, leido.getGolf_recorridos().get(0).getHoyos().size());
        // Pins hole 1's par and hcp, the EG, MG and FG coordinates, and that CO comes right after
        // them.
        assertTrue(resumen(leido).contains("\n1 par 4 hcp 7 EG@40.45343,-3.69965 MG@40.45332,-3.69965 FG@40.45322,-3.69965 CO@"));
    }
}
