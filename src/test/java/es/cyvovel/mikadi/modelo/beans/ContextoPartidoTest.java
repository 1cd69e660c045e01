/*
 * Robolectric tests of the play rules in ContextoPartido on course 1. Before every test, a
 * ServidorMikadi is started, its course JSON is converted to a CampoGolf, and the server is
 * stopped at once; the course object is all the tests need. The tests cover which point the green
 * distances are measured from, the running score over played holes only, and deleting a stroke and
 * cycling clubs. Positions come from punto on a fixed meridian, and strokes are added with golpes.
 */
package es.cyvovel.mikadi.modelo.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;

/** Reglas de Jugar: distancia al green y puntuación, en el club 1 (hoyos 1, 2, 3: par 4, 5, 3). */
@RunWith(RobolectricTestRunner.class)
public class ContextoPartidoTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private CampoGolf campo;

    @Before
    public void campo() throws Exception {
        // The server lives only long enough to serve campo(1); nothing later reaches it.
        ServidorMikadi servidor = ServidorMikadi.arrancar(0);
        campo = new GsonConvert(servidor.campo(1).toString(), app).obtenerJsonCampoGolf();
        servidor.parar();
    }

    // Cerca del hoyo se mide desde la posición; más lejos que el tee (CO) + 30 m, desde el tee
    @Test
    public void distanciaAlGreenDesdeLaPosicionODesdeElTee() {
        // Hole 1, near enough that distances are taken from the player's position. MG must equal
        // the straight distance to the green's middle point, within 1 cm.
        ContextoPartido cerca = new ContextoPartido(1, 0, punto(40.4520), campo, app);
        assertEquals(punto(40.4520).distanceTo(cerca.obtenerLocMG()), cerca.obtenerMG(), 0.01);
        // Farther south, the position is beyond the tee (CO) plus 30 m, so EG, MG and FG are all
        // measured from the tee location instead.
        ContextoPartido lejos = new ContextoPartido(1, 0, punto(40.4460), campo, app);
        Location tee = lejos.obtenerLocCO();
        assertEquals(tee.distanceTo(lejos.obtenerLocEG()), lejos.obtenerEG(), 0.01);
        assertEquals(tee.distanceTo(lejos.obtenerLocMG()), lejos.obtenerMG(), 0.01);
        assertEquals(tee.distanceTo(lejos.obtenerLocFG()), lejos.obtenerFG(), 0.01);
    }

    // Solo cuentan los hoyos jugados: golpes menos par, con su signo
    @Test
    public void puntuacionDeLosHoyosJugados() {
        Jugador jugador = new Jugador("Ana", "Ruiz", null, 0, new GolpeEnHoyo());
        // A null position is enough for scoring, which does not use distances.
        ContextoPartido contexto = new ContextoPartido(1, 0, null, campo, app);
        contexto.setJugadorPrincipal(jugador);
        // Hole 1 (par 4) takes 5 strokes, +1, and hole 3 (par 3) takes 2, −1. That gives 0, with
        // hole 2 still unplayed and not counted.
        golpes(jugador, 1, 5);
        golpes(jugador, 3, 2);
        assertEquals(0, contexto.calcularScore().intValue());
        // Hole 2 (par 5) in 3 strokes adds −2, so the signed total is "-2".
        golpes(jugador, 2, 3);
        assertEquals("-2", contexto.calcularScore(jugador));
        // obtenerSignoScore adds "+" only to positive values; zero has no sign.
        assertEquals("-2 0 +1", Mikadi.obtenerSignoScore(-2) + " " + Mikadi.obtenerSignoScore(0) + " " + Mikadi.obtenerSignoScore(1));
    }

    // Borrar quita el último golpe del hoyo; sin palos en uso, cambiar de palo deja el que había
    @Test
    public void borrarGolpeYCambiarDePalo() {
        Jugador jugador = new Jugador("Ana", "Ruiz", null, 0, new GolpeEnHoyo());
        ContextoPartido contexto = new ContextoPartido(1, 0, null, campo, app);
        contexto.setJugadorPrincipal(jugador);
        golpes(jugador, 1, 2);
        // setNumGolpes(2) marks the stroke count that borrarGolpe works from. The second stroke is
        // flagged borrado and kept in the list, and the first stays unflagged.
        contexto.setNumGolpes(2);
        contexto.borrarGolpe(app);
        assertFalse(jugador.getGolpeEnHoyo().getListaGolpes().get(0).isBorrado());
        assertTrue(jugador.getGolpeEnHoyo().getListaGolpes().get(1).isBorrado());

        BolsaPalos bolsa = new BolsaPalos();
        // Both clubs pass false as the last argument. Going up and then down from D/R ends back at
        // "DR".
        bolsa.addPalo(new Palo(0, "D", "R", "Drive", 250, 250, false));
        bolsa.addPalo(new Palo(1, "P", "U", "Putt", 10, 10, false));
        jugador.setBolsaPalos(bolsa);
        contexto.setLetraPalo("D");
        contexto.setNumeroPalo("R");
        contexto.aumentarPalo();
        contexto.bajarPalo();
        assertEquals("DR", contexto.getLetraPalo() + contexto.getNumeroPalo());
    }

    /**
     * Only latitude varies; longitude and provider are fixed, so distances between two punto
     * results run along one meridian.
     */
    private static Location punto(double lat) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(-3.69965);
        return l;
    }

    private static void golpes(Jugador jugador, int hoyo, int cuantos) {
        for (int i = 0; i < cuantos; i++) jugador.addGolpe(new Golpe(hoyo));
    }
}
