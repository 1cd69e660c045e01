/*
 * Robolectric tests of how InteraccionBBDD stores golf courses in SQLite. campoDelServidor builds
 * a CampoGolf from the server's campos.json through GsonConvert, in the shape the app parses from
 * an obtenerCampoId response. The first test inserts the club and its layouts, reads them back
 * through selectCamposGolf and obtenerJsonCampoGolf, and compares both with resumen, so that any
 * change in holes, locations or their order shows up. The second test stores two layouts under one
 * club and checks that deleting by club id removes both layouts and their holes.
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
import java.util.Collections;

import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.Hoyos;
import es.cyvovel.mikadi.modelo.beans.Localizaciones;
import es.cyvovel.mikadi.modelo.beans.Recorrido;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesHoyos;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesRecorrido;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;

@RunWith(RobolectricTestRunner.class)
public class CampoGolfBbddTest {

    /** Hoyos (número, par, hcp) y sus localizaciones (tipo y coordenadas), en su orden. */
    private static String resumen(CampoGolf campo) {
        // Name and version come first, so a lost version also breaks the comparison.
        StringBuilder s = new StringBuilder(campo.getNombre() + " v" + campo.getVersion());
        // Only the first layout is summarised; holes of any other layout are not compared.
        for (Hoyos h : campo.getGolf_recorridos().get(0).getHoyos()) {
            s.append("\n").append(h.getNumero()).append(" par ").append(h.getPar()).append(" hcp ").append(h.getHcp());
            for (Localizaciones l : h.getLocalizaciones()) {
                // Each location is written as type@latitude,longitude in stored order, so a
                // reordering changes the string.
                s.append(" ").append(l.getTipo()).append("@").append(l.getLatitud()).append(",").append(l.getLongitud());
            }
        }
        return s.toString();
    }

    // La respuesta de obtenerCampoId, guardada como BuscarCampoId y leída como Jugar: el mismo campo
    /** El campo n (0 o 1) de campos.json, como lo trae obtenerCampoId. */
    private static CampoGolf campoDelServidor(Context app, int n) {
        // Wraps the course in {"error": false, "campo": …}, the object parseJsonObtenerCampo
        // reads.
        JsonObject respuesta = new JsonObject();
        respuesta.addProperty("error", false);
        // campos.json is loaded as a classpath resource next to ServidorMikadi, and entry n must
        // exist in its array.
        respuesta.add("campo", JsonParser.parseReader(new InputStreamReader(ServidorMikadi.class
                .getResourceAsStream("campos.json"), StandardCharsets.UTF_8)).getAsJsonArray().get(n).getAsJsonObject().get("campo"));
        return new GsonConvert(respuesta.toString(), app).parseJsonObtenerCampo().getCampo();
    }

    @Test
    public void campoDelServidorIdaYVueltaPorSqlite() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CampoGolf campo = campoDelServidor(app, 0);
        // The blue tee values differ from the yellow 71.8 checked below, which shows that each tee
        // keeps its own columns.
        campo.getGolf_recorridos().get(0).setAzules_val("73.2");
        campo.getGolf_recorridos().get(0).setAzules_slope("135");

        InteraccionBBDD bd = new InteraccionBBDD(app, "golf_club");
        bd.insertarGolfClub(campo);
        bd.insertarRecorrido(campo.getGolf_recorridos());
        // A new InteraccionBBDD reads the data back, so the check goes through SQLite and not
        // through the object just inserted.
        CampoGolf leido = new GsonConvert(new InteraccionBBDD(app, "golf_club").selectCamposGolf(1), app).obtenerJsonCampoGolf();

        assertEquals(resumen(campo), resumen(leido));
        assertEquals(18, leido.getGolf_recorridos().get(0).getHoyos().size());
        // Hole 1 is par 4, handicap 7, with locations EG, MG, FG and CO in that order; the
        // coordinates of CO are not fixed by this check.
        assertTrue(resumen(leido).contains("\n1 par 4 hcp 7 EG@40.45343,-3.69965 MG@40.45332,-3.69965 FG@40.45322,-3.69965 CO@"));
        // las barras azules guardan sus propios datos, al insertar y al actualizar
        assertEquals("73.2 135 71.8", leido.getGolf_recorridos().get(0).getAzules_val() + " "
                + leido.getGolf_recorridos().get(0).getAzules_slope() + " " + leido.getGolf_recorridos().get(0).getAmarillas_val());
        // The update path must also write the blue tee rating: 73.2 becomes 72.5.
        campo.getGolf_recorridos().get(0).setAzules_val("72.5");
        new InteraccionBBDD(app, "golf_club").actualizarRecorrido(campo.getGolf_recorridos());
        leido = new GsonConvert(new InteraccionBBDD(app, "golf_club").selectCamposGolf(1), app).obtenerJsonCampoGolf();
        assertEquals("72.5", leido.getGolf_recorridos().get(0).getAzules_val());
    }

    // Un club con dos recorridos: al borrarlo (actualizar o restaurar) no queda ninguno ni sus hoyos
    @Test
    public void borrarRecorridoBorraTodosLosDelClub() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CampoGolf campo = campoDelServidor(app, 0);
        Recorrido segundo = campoDelServidor(app, 1).getGolf_recorridos().get(0);
        // The second course's layout is moved to the first club, so that one club id owns two
        // layouts.
        segundo.setId_club(campo.getId_club());
        InteraccionBBDD bd = new InteraccionBBDD(app, "golf_club");
        bd.insertarRecorrido(campo.getGolf_recorridos());
        bd.insertarRecorrido(Collections.singletonList(segundo));
        // comprobarDatos returns the number of rows whose column equals the value: here both
        // layouts of the club.
        assertEquals(2, new InteraccionBBDD(app, UtilidadesRecorrido.TABLA_RECORRIDOS)
                .comprobarDatos(UtilidadesRecorrido.RECORRIDO_CLUB_ID, String.valueOf(campo.getId_club())));

        // Deleting by club id must remove every layout of the club, not only the first one.
        bd.borrarRecorrido(campo.getId_club());
        assertEquals(0, new InteraccionBBDD(app, UtilidadesRecorrido.TABLA_RECORRIDOS)
                .comprobarDatos(UtilidadesRecorrido.RECORRIDO_CLUB_ID, String.valueOf(campo.getId_club())));
        // The holes of the second layout go too; none remain under its layout id.
        assertEquals(0, new InteraccionBBDD(app, UtilidadesHoyos.TABLA_HOYOS)
                .comprobarDatos(UtilidadesHoyos.HOYOS_ID_RECORRIDO, String.valueOf(segundo.getId_recorrido())));
    }
}
