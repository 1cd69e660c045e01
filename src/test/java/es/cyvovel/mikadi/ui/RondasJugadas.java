package es.cyvovel.mikadi.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import es.cyvovel.mikadi.Espera;
import es.cyvovel.mikadi.MainActivity;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.Golpe;
import es.cyvovel.mikadi.modelo.beans.HandicapCalculator;
import es.cyvovel.mikadi.modelo.beans.Localizaciones;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.modelo.dispositivos.gps.GpsLocation;

/**
 * Rondas guardadas como al acabar de jugar: el campo bajado del servidor por BuscarCampoId y los golpes
 * anotados por ContextoPartido en cada posición, guardados con crearPartidoBdd.
 * La ronda r (0, 1, ...) se juega el 1+r de mayo: par en todos los hoyos con green en regulación y 2 putts,
 * salvo en sus r últimos hoyos, donde un golpe de más con el PW (60 m) pierde el green y la calle.
 * Distancias: driver 200+5r m, madera 3 180 m, hierro 7 110 m. Calle al centro en los pares 4 y 5.
 */
final class RondasJugadas {

    /** Metros por grado de latitud a 40,45° (radio de curvatura del meridiano del WGS84). */
    private static final double METROS_GRADO = 111042.5;

    /**
     * This class holds only static helpers and is never instantiated.
     */
    private RondasJugadas() {
    }

    /** Pantalla de inicio abierta, con los jugadores ya creados en la base de datos. */
    static MainActivity abrirInicio() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main activity creates the four players in the background. Tests that save rounds
        // need them in place first.
        Espera.hasta("jugadores", () -> new InteraccionBBDD(main, "jugador").obtenerJugadores().size() == 4);
        return main;
    }

    /** Pulsa una vista y abre la actividad que lanza, con su Intent. */
    static <T extends Activity> T abrir(Activity desde, View boton, Class<T> clase) {
        boton.performClick();
        Intent intent = shadowOf(desde).getNextStartedActivity();
        T actividad = Robolectric.buildActivity(clase, intent).setup().get();
        // Runs what the new activity posted during setup, so its views are filled before the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return actividad;
    }

    static List<ContextoPartido> jugar(CampoGolf campo, int rondas) throws InterruptedException {
        List<ContextoPartido> jugadas = new ArrayList<>();
        for (int r = 0; r < rondas; r++) {
            ContextoPartido c = new ContextoPartido(1, 1, salida(campo, 1), campo, app());
            // Calendar months are 0-based, so 4 is May. Day 1+r makes r=0 the oldest round and
            // r=rondas-1 the newest.
            c.crearPartido(campo, 1, 4, app()).setFechaHora(new GregorianCalendar(2024, 4, 1 + r, 10, 0).getTime());
            c.setHoyoJuego(1);
            c.setLocationCambio(salida(campo, 1));
            for (int h = 1; h <= 18; h++) {
                if (h > 1) {
                    c.setLocationActual(salida(campo, h));
                    c.aumentarHoyo();
                }
                // h > 18 - r marks the last r holes: none for r=0, holes 16 to 18 for r=3.
                jugarHoyo(c, campo.getGolf_recorridos().get(0).getHoyos().get(h - 1).getPar(), h > 18 - r, 200 + 5 * r);
            }
            c.crearPartidoBdd();
            List<Golpe> golpes = c.getJugadorPrincipal().getGolpeEnHoyo().getListaGolpes();
            // Saving is asynchronous. The next round starts only once the last stroke of the hole
            // has its database id.
            Espera.hasta("golpes guardados", () -> golpes.get(golpes.size() - 1).getIdGolpe() != null);
            jugadas.add(c);
        }
        return jugadas;
    }

    /** Guarda el hándicap de la ronda en el WHS como HandiCapCalcActivity (CR 71,8, slope 129, PCC 0, HJ 0). */
    static void guardarHandicap(ContextoPartido c) throws InterruptedException {
        HandicapCalculator calculo = new HandicapCalculator(71.8f, 129f, 0f, 0f, c.getPartido(), true);
        calculo.setPartidoId(c.getIdPartido());
        // El id de la fila es la hora en milisegundos
        long ahora = System.currentTimeMillis();
        // Two inserts within the same millisecond would get the same row id, so this waits for the
        // clock to tick.
        Espera.hasta("otro milisegundo", () -> System.currentTimeMillis() != ahora);
        new InteraccionBBDD(app(), UtilidadesPartido.TABLA_PARTIDO).insertHandicap(calculo);
    }

    private static void jugarHoyo(ContextoPartido c, int par, boolean fallo, int driver) {
        Location salida = c.getLocationActual();
        double lat = salida.getLatitude(), lng = salida.getLongitude();
        // Rows are indexed by par - 3, with two entries (letter, number) per shot. Par 5 is D R, W
        // 3, then I 7. A par outside 3..5 goes out of bounds.
        String[][] palos = {{"I", "7"}, {"D", "R", "I", "7"}, {"D", "R", "W", "3", "I", "7"}};
        int[][] metros = {{110}, {driver, 110}, {driver, 180, 110}};
        // par - 2 shots reach the green, e.g. driver then 110 m on a par 4. With two putts the
        // hole is par, or par + 1 after a miss.
        for (int i = 0; i < par - 2; i++) {
            lat = golpe(c, palos[par - 3][2 * i], palos[par - 3][2 * i + 1], lat, lng, metros[par - 3][i]);
        }
        if (fallo) {
            lat = golpe(c, "P", "W", lat, lng, 60);
        }
        // Putts move 0 m, so both are marked where the approach or the missed PW stopped.
        golpe(c, "P", "U", lat, lng, 0);
        golpe(c, "P", "U", lat, lng, 0);
        // Botones de calle de Jugar: van al golpe de salida
        List<Golpe> hoyo = c.getJugadorPrincipal().getGolpeEnHoyo().obtenerGolpesHoyoNoBorrados(c.getHoyoJuego());
        // Par 3 holes get no fairway mark. A miss marks the tee shot off-centre.
        if (par > 3) {
            hoyo.get(hoyo.size() - 1).setAlign(fallo ? "ic_right_center" : "ic_center");
            hoyo.get(hoyo.size() - 1).setArea("TE");
        }
    }

    /** Anota un golpe en (lat, lng) con el palo dado; devuelve la latitud a la que llega. */
    private static double golpe(ContextoPartido c, String letra, String numero, double lat, double lng, int metros) {
        Location aqui = punto(lat, lng);
        GpsLocation.getInstance().setLocation(aqui);
        c.setLocationActual(aqui);
        c.setLetraPalo(letra);
        c.setNumeroPalo(numero);
        c.anotarGolpe(c.getIdPartido(), app());
        // Only latitude moves, so every shot heads north: 110 m adds 110 / 111042.5 ≈ 0.00099°.
        return lat + metros / METROS_GRADO;
    }

    private static Location salida(CampoGolf campo, int hoyo) {
        // Only the first route of the course is used, and the tee is the first location of type
        // "CO".
        for (Localizaciones l : campo.getGolf_recorridos().get(0).getHoyos().get(hoyo - 1).getLocalizaciones()) {
            if ("CO".equals(l.getTipo())) {
                return punto(l.getLatitud(), l.getLongitud());
            }
        }
        throw new IllegalStateException("Hoyo sin salida: " + hoyo);
    }

    private static Location punto(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
