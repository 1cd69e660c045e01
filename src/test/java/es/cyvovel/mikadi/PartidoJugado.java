package es.cyvovel.mikadi;

import android.app.Activity;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import es.cyvovel.mikadi.modelo.beans.AsyncTask.BuscarCampoId;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.InnitUsuarios;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.Coordenadas;
import es.cyvovel.mikadi.modelo.beans.Golpe;
import es.cyvovel.mikadi.modelo.beans.Hoyos;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.Localizaciones;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.modelo.interfaz.AsyncResponse;

/** Rondas guardadas como al acabar un partido: el campo 1 bajado del servidor y ContextoPartido. */
public final class PartidoJugado {

    /** Los 18 hoyos del campo 1 (par 36 + 36): 42 + 45 = 87 golpes (+15), 2 putts por hoyo. */
    public static final int[] GOLPES_18 = {4, 4, 4, 6, 4, 3, 8, 5, 4, 5, 4, 6, 5, 5, 4, 5, 6, 5};
    /**
     * 18 holes at 2 putts give 36 putts, so 87 − 36 = 51 shots are taken off the green.
     */
    public static final int[] PUTTS_18 = {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};

    private PartidoJugado() {
    }

    /** Baja el campo por BuscarCampoId (lo guarda en la base de datos) y lo devuelve. */
    public static CampoGolf bajarCampo(int idClub) throws InterruptedException {
        // Receptor holds the course that BuscarCampoId delivers through processFinish.
        Receptor receptor = new Receptor();
        new BuscarCampoId(idClub, contexto(), receptor, null, false).execute();
        Espera.hasta("campo " + idClub, () -> receptor.campo != null);
        return receptor.campo;
    }

    /** Juega y guarda una ronda: golpes[i] y putts[i] del hoyo i+1 (0 = sin jugar). */
    public static long guardar(CampoGolf campo, int[] golpes, int[] putts) throws Exception {
        ContextoPartido partido = jugar(campo, golpes, putts);
        partido.crearPartidoBdd();
        long id = partido.getIdPartido();
        // Waits until the number of stored golpes matches the in-memory total, so callers can read
        // the database as soon as this returns.
        int esperados = partido.getJugadorPrincipal().getNumTotalGolpes();
        Espera.hasta("golpes guardados", () -> golpesGuardados(id) == esperados);
        return id;
    }

    /** La ronda jugada, aún sin guardar: los golpes del jugador principal, del tee al green. */
    public static ContextoPartido jugar(CampoGolf campo, int[] golpes, int[] putts) throws Exception {
        Context ctx = contexto();
        // crearPartido below is called with 4, so at least four jugadores must exist first.
        if (new InteraccionBBDD(ctx, "jugador").obtenerJugadores().size() < 4) {
            new InnitUsuarios(ctx).execute();
            Espera.hasta("jugadores", () -> new InteraccionBBDD(ctx, "jugador").obtenerJugadores().size() >= 4);
        }
        ContextoPartido partido = new ContextoPartido(1, 1, null, campo, ctx);
        partido.crearPartido(campo, 1, 4, ctx);
        Jugador jugador = partido.getJugadorPrincipal();
        for (int h = 0; h < golpes.length; h++) {
            // Always uses the first recorrido, so golpes.length must not exceed the number of its
            // holes.
            Hoyos hoyo = campo.getGolf_recorridos().get(0).getHoyos().get(h);
            Localizaciones tee = hoyo.getLocalizacionPorTipo("CO"), green = hoyo.getLocalizacionPorTipo("MG");
            // Example: 4 golpes with 2 putts give largos = 2 and f = 0, 0.5, 1, 1. If putts equal
            // golpes, f is always 1, and a hole with 0 golpes adds nothing, so there is never a
            // division by zero.
            int largos = golpes[h] - putts[h];
            for (int g = 0; g < golpes[h]; g++) {
                // Del tee hacia el centro del green; los putts en el green
                double f = g < largos ? (double) g / largos : 1;
                Coordenadas c = new Coordenadas(tee.getLatitud() + f * (green.getLatitud() - tee.getLatitud()),
                        tee.getLongitud() + f * (green.getLongitud() - tee.getLongitud()));
                // Club 0 for the tee shot, 8 for the other long shots and 1 for putts.
                int palo = g >= largos ? 1 : g == 0 ? 0 : 8;
                jugador.addGolpe(new Golpe(c, h + 1, jugador.getBolsaPalos().getPalo(palo)));
            }
        }
        return partido;
    }

    /** Golpes no borrados del hoyo, según la base de datos. */
    public static int golpesGuardados(long idPartido, int hoyo) {
        InteraccionBBDD bd = new InteraccionBBDD(contexto(), UtilidadesPartido.TABLA_PARTIDO);
        try {
            // -1 on any failure, so a polling Espera keeps waiting instead of throwing.
            return Resultados.numGolpeHoyo(bd.selectGolpes(String.valueOf(idPartido)), hoyo);
        } catch (Exception e) {
            return -1;
        } finally {
            bd.cerrarConexion();
        }
    }

    /**
     * Counts the golpes of every hole in the match, or returns -1 on failure.
     */
    public static int golpesGuardados(long idPartido) {
        InteraccionBBDD bd = new InteraccionBBDD(contexto(), UtilidadesPartido.TABLA_PARTIDO);
        try {
            return bd.selectGolpes(String.valueOf(idPartido)).length();
        } catch (Exception e) {
            return -1;
        } finally {
            bd.cerrarConexion();
        }
    }

    private static Context contexto() {
        return RuntimeEnvironment.getApplication();
    }

    /** Quien recibe la respuesta de BuscarCampoId, como listaCampos. */
    public static class Receptor extends Activity implements AsyncResponse {
        /**
         * volatile, so the Espera polling in bajarCampo sees the value written by the callback.
         */
        volatile CampoGolf campo;

        @Override
        public void processFinish(CampoGolf campoGolf, String resultado) {
            campo = campoGolf;
        }

        @Override
        public void processFinishError(String s) {
            // Any download error fails the test at once.
            throw new AssertionError(s);
        }

        @Override
        public void processFinishGolpes(CampoGolf campoGolf, String resultado, Integer golpes) {
        }
    }
}
