/*
 * Robolectric tests that play a match in the Jugar screen from start to finish. Each test runs
 * against a fresh test server from prepararEntorno: club 1 is stored in SQLite, the location
 * service gets the tee position, and Jugar opens with a GPS fix. The tests then click buttons or
 * press keys on the simulated bracelet. They check what the server received, what SQLite kept and
 * what the views show. Espera.hasta polls for the results of background uploads. The GpsLocation
 * and SharedGolfTracker singletons outlive a test, so @Before resets them.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.PulseraSimulada;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.configuracion.UtilidadesPulseraAsociada;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.modelo.dispositivos.gps.GpsLocation;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringService;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;
import es.cyvovel.mikadi.ui.ViewGroupResultActivity;

/** Jugar un partido: grupo, fin, pulsera y compartir. */
@RunWith(RobolectricTestRunner.class)
public class JugarPartidaTest {

    // Salida del hoyo 1 del club 1 (campos.json, tipo CO)
    private static final double TEE_LAT = 40.45027, TEE_LNG = -3.69965;

    private ServidorMikadi servidor;
    private Application app;

    @Before
    public void preparar() throws Exception {
        // Gives the server the app talks to in this test; parar must stop it so the next test can
        // start its own.
        servidor = Arranque.prepararEntorno();
        app = RuntimeEnvironment.getApplication();
        // estado estático de la app que otra prueba pudo dejar
        GpsLocation.getInstance().resetSignalFromGps();
        SharedGolfTracker.INSTANCE.setGolfTrackerDevice(null);
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /** El campo 1 bajado por BuscarCampoId (servidor → SQLite) y leído de la BD como CustomDialogInfoCampo. */
    private Intent intentJugar() throws Exception {
        // la app ya pasó por el inicio, que crea los jugadores en la BD
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity creates the players in the background, so the course is only read after
        // exactly four player rows exist.
        Espera.hasta("jugadores en la BD", () -> new InteraccionBBDD(app, "jugador").obtenerJugadores().size() == 4);
        PartidoJugado.bajarCampo(1);
        // The CampoGolf is rebuilt from the JSON stored in SQLite, so Jugar gets what the database
        // holds rather than the server's copy.
        CampoGolf campo = new GsonConvert(new InteraccionBBDD(app, "golf_club").selectCamposGolf(1), app)
                .obtenerJsonCampoGolf();
        // Same "campoGolf" extra that listaCampos puts on the intent that opens Jugar.
        return new Intent(app, Jugar.class).putExtra("campoGolf", campo);
    }

    /** El servicio de localización recibe la posición del tee: Jugar empieza con señal. */
    private ActivityController<Jugar> abrirJugar() throws Exception {
        // Built first because it runs MainActivity and the course download; the GPS service and
        // fix come after.
        Intent intent = intentJugar();
        // The service has to exist and be started before ponerPosicion, or the tee fix would not
        // reach GpsLocation.
        Robolectric.buildService(LocationMonitoringService.class).create().startCommand(0, 1);
        Arranque.ponerPosicion(TEE_LAT, TEE_LNG);
        // Jugar is only built once GpsLocation holds a location, so it opens with signal.
        Espera.hasta("posición GPS", () -> GpsLocation.getInstance().getLocation() != null);
        return Robolectric.buildActivity(Jugar.class, intent).setup();
    }

    @Test
    public void juegoEnGrupo() throws Exception {
        Preferencias.setAnotarGrupo(app, true);
        // The server receives this name as "lospinos", so lower case and no space is what reaches
        // the group row.
        Preferencias.setNombreGrupo(app, "Los Pinos");
        Jugar jugar = abrirJugar().get();
        // Two strokes on hole 1; moving to the next hole triggers the upload of the group row.
        golpes(jugar, 2);
        jugar.findViewById(R.id.btn_mas_hoyo).performClick();
        // The upload runs in the background, so the test polls until the server has at least one
        // group row.
        Espera.hasta("resultado del grupo", () -> !servidor.resultadosGrupo().isEmpty());
        JsonObject fila = servidor.resultadosGrupo().get(0);
        assertEquals("lospinos", fila.get("nombreGrupo").getAsString());
        assertEquals(2, fila.get("hoyo1").getAsInt());

        // botón de grupo (en la pantalla del tee): la clasificación que trae BuscarResultadosGrupo
        jugar.findViewById(R.id.img_tee).performClick();
        View grupo = jugar.findViewById(R.id.verResultadosGrupo);
        assertEquals(View.VISIBLE, grupo.getVisibility());
        grupo.performClick();
        // The activity is only started after the group results come back; peek does not consume
        // the intent, so getNextStartedActivity below still returns it.
        Espera.hasta("ViewGroupResultActivity", () -> shadowOf(jugar).peekNextStartedActivity() != null);
        Intent intent = shadowOf(jugar).getNextStartedActivity();
        assertEquals(ViewGroupResultActivity.class.getName(), intent.getComponent().getClassName());
        ViewGroupResultActivity vista = Robolectric.buildActivity(ViewGroupResultActivity.class, intent).setup().get();
        // The results view fills in the background; "Jugador" is the name expected in the first
        // player's column.
        Espera.hasta("fila del grupo", () -> "Jugador".contentEquals(((TextView) vista.findViewById(R.id.tvJugador1)).getText()));
    }

    @Test
    public void subidaDelGrupoConSusValores() throws Exception {
        Preferencias.setAnotarGrupo(app, true);
        Preferencias.setNombreGrupo(app, "Los Pinos");
        Jugar jugar = abrirJugar().get();
        golpes(jugar, 5);
        jugar.findViewById(R.id.btn_mas_hoyo).performClick();
        Espera.hasta("hoyo 1 subido", () -> !servidor.resultadosGrupo().isEmpty());
        // Hole 1 is par 4 and took 5 strokes, so the score is 4 + 1, shown as "+1".
        assertEquals("+1", servidor.resultadosGrupo().get(0).get("score").getAsString());
        // la fila se sustituye: hoyo 1 par 4 en 5, hoyo 2 par 5 en 3
        golpes(jugar, 3);
        jugar.findViewById(R.id.btn_mas_hoyo).performClick();
        // The same row is replaced on each upload, so the wait is on hoyo2 changing, not on a new
        // row.
        Espera.hasta("hoyo 2 subido", () -> servidor.resultadosGrupo().get(0).get("hoyo2").getAsInt() == 3);
        JsonObject fila = servidor.resultadosGrupo().get(0);
        // Replacement, not append: still a single row for the group.
        assertEquals(1, servidor.resultadosGrupo().size());
        assertEquals(5, fila.get("hoyo1").getAsInt());
        // Holes not yet played are sent as 0.
        assertEquals(0, fila.get("hoyo3").getAsInt());
        // 5 + 3 = 8 strokes against par 4 + 5 = 9, so the score becomes "-1".
        assertEquals("-1", fila.get("score").getAsString());
        assertEquals(8, fila.get("numgolpes").getAsInt());
        assertEquals(2, fila.get("hoyosAnotados").getAsInt());
    }

    @Test
    public void finDelPartido() throws Exception {
        // salir sin jugar: sin guardar no queda partido
        Jugar jugar = abrirJugar().get();
        // The back arrow opens the exit dialog instead of closing the screen.
        jugar.findViewById(R.id.jugarScreen_img_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exitCancel).performClick();
        assertTrue(jugar.isFinishing());
        // Leaving without saving leaves no row in the match list.
        assertEquals(0, partidosGuardados());

        // cuatro hoyos, guardar y salir: el partido queda en la BD y se sube
        jugar = abrirJugar().get();
        // Four holes with one stroke each.
        jugarHoyos(jugar, 4);
        jugar.findViewById(R.id.jugarScreen_img_back).performClick();
        Dialog fin = ShadowDialog.getLatestDialog();
        // The exit dialog counts the holes played.
        assertEquals("4", ((TextView) fin.findViewById(R.id.tv_holePlayed)).getText().toString());
        fin.findViewById(R.id.btn_exitSave).performClick();
        // Saving is checked right after the click, while the upload to the server is awaited
        // separately.
        assertEquals(1, partidosGuardados());
        Espera.hasta("partido en el servidor", () -> servidor.partidos().size() == 1);
        assertEquals("4", servidor.partidos().get(0).get("hoyos_jugados").getAsString());
        // After saving, Jugar goes back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(jugar).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pulseraDuranteElJuego() throws Exception {
        // pulsera activa y emparejada: el inicio la conecta
        PulseraSimulada pulsera = new PulseraSimulada();
        // The bracelet has to be both enabled in the preferences and paired in the table for Jugar
        // to connect to it on start.
        Preferencias.activarPulsera(app);
        new InteraccionBBDD(app, UtilidadesPulseraAsociada.TABLA_PULSERAASOC)
                .insertarPulseraAsociada(PulseraSimulada.NOMBRE, PulseraSimulada.MAC);
        Jugar jugar = abrirJugar().get();
        // Index 0 of the golf data holds the current hole; the wait covers the connection, golf
        // mode and the first hole data.
        Espera.hasta("modo golf y datos del hoyo 1", () -> pulsera.getModo() == PulseraSimulada.MODO_GOLF
                && pulsera.getDatosGolf() != null && pulsera.getDatosGolf()[0] == 1);
        // Index 1 holds 4, the par of hole 1.
        assertEquals(4, pulsera.getDatosGolf()[1]);

        // A: hoyo; F: golpe; H: palo
        pulsera.pulsar('A', true);
        Espera.hasta("hoyo 2 en la pulsera", () -> pulsera.getDatosGolf()[0] == 2);
        assertEquals("2", texto(jugar, R.id.tv_hoyoActual));
        pulsera.pulsar('F', true);
        // Index 5 holds the stroke count sent to the bracelet.
        Espera.hasta("golpe en la pulsera", () -> pulsera.getDatosGolf()[5] == 1);
        assertEquals("1", texto(jugar, R.id.tv_numGolpe));
        // Club letter before the press, to detect the change.
        String palo = texto(jugar, R.id.tv_letraPalo);
        pulsera.pulsar('H', false);
        Espera.hasta("otro palo", () -> !palo.equals(texto(jugar, R.id.tv_letraPalo)));
        // con los avisos en la pulsera se ignora el palo, pero no lo que venga después
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_pul_conf", "1").commit();
        pulsera.pulsar('H', true);
        pulsera.pulsar('A', true);
        // If the ignored club press blocked later input, the hole would stay at 2 and this wait
        // would time out.
        Espera.hasta("hoyo 3 tras el palo ignorado", () -> "3".equals(texto(jugar, R.id.tv_hoyoActual)));

        // The bracelet icon shows an alert with the connection state; it must include the
        // connected text and the paired MAC.
        jugar.findViewById(R.id.homeIconPulsera).performClick();
        String estado = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(estado, estado.contains(app.getString(R.string.main_dialogo_pulsera_texto_2)
                + app.getString(R.string.j_salir_text_yes)));
        assertTrue(estado, estado.contains(PulseraSimulada.MAC));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compartirPantalla() throws Exception {
        // Native graphics mode lets the screen capture have real pixels and dimensions.
        Jugar jugar = abrirJugar().get();
        // Share opens a chooser whose EXTRA_INTENT is the actual ACTION_SEND.
        jugar.findViewById(R.id.jugarScreen_img_share).performClick();
        Intent selector = shadowOf(jugar).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent compartir = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        // la otra app la lee por content:// con permiso de lectura, no por la ruta del fichero
        Uri captura = compartir.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, captura.getScheme());
        assertTrue(captura.getPath().endsWith(".png"));
        // Bitmask test: the read permission flag must be set among the other flags.
        assertTrue((compartir.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // un PNG de verdad, del tamaño de la pantalla
        byte[] png;
        // Opening through the ContentResolver shows the provider serves the file behind the
        // content URI.
        try (InputStream in = jugar.getContentResolver().openInputStream(captura)) {
            png = in.readAllBytes();
        }
        BitmapFactory.Options tam = new BitmapFactory.Options();
        // Only the bounds are decoded, enough to read width and height without building a bitmap.
        tam.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(png, 0, png.length, tam);
        View contenido = jugar.findViewById(android.R.id.content);
        // Compared as "WxH" text, so a failure shows both sizes at once.
        assertEquals(contenido.getWidth() + "x" + contenido.getHeight(), tam.outWidth + "x" + tam.outHeight);
    }

    @Test
    public void finConTresHoyosNoSeSube() throws Exception {
        // A thread-safe list, because the queue listener can run on threads other than the test's.
        List<String> pedidas = new CopyOnWriteArrayList<>();
        // Registered before Jugar opens, so every request queued from then on has its URL
        // recorded.
        AppController.getInstance().getRequestQueue().addRequestEventListener((peticion, evento) -> {
            if (evento == RequestQueue.RequestEvent.REQUEST_QUEUED) pedidas.add(peticion.getUrl());
        });
        Jugar jugar = abrirJugar().get();
        // Three holes, against the four in finDelPartido that do get uploaded.
        jugarHoyos(jugar, 3);
        jugar.findViewById(R.id.jugarScreen_img_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exitSave).performClick();
        // The match is still saved locally.
        assertEquals(1, partidosGuardados());
        // EnviarPartido, si se lanzara, ya habría pedido su subida al acabar las tareas anteriores a esta
        boolean[] hecho = {false};
        AsyncTask.SERIAL_EXECUTOR.execute(() -> hecho[0] = true);
        // Once the marker task has run, every task queued before it on the serial executor has
        // finished.
        Espera.hasta("tareas en curso", () -> hecho[0]);
        // The recorded URLs go into the failure message.
        assertFalse(pedidas.toString(), pedidas.toString().contains("subirPartido"));
    }

    /** Los partidos de la lista de partidos (ListaPartidos). */
    private int partidosGuardados() throws Exception {
        // Counts the entries returned for the match list query, with 0 as its second argument.
        return new InteraccionBBDD(app, UtilidadesPartido.TABLA_PARTIDO)
                .selectInfoPartidos(UtilidadesPartido.OBTENER_PARTIDOS_FECHA, 0).length();
    }

    private static String texto(Jugar jugar, int id) {
        return ((TextView) jugar.findViewById(id)).getText().toString();
    }

    /**
     * Adds n strokes to the current hole without changing hole.
     */
    private static void golpes(Jugar jugar, int n) {
        for (int i = 0; i < n; i++) {
            jugar.findViewById(R.id.btn_mas_golpes).performClick();
        }
    }

    /** Un golpe en cada hoyo y al siguiente. */
    private static void jugarHoyos(Jugar jugar, int hoyos) {
        for (int i = 0; i < hoyos; i++) {
            jugar.findViewById(R.id.btn_mas_golpes).performClick();
            jugar.findViewById(R.id.btn_mas_hoyo).performClick();
        }
    }
}
