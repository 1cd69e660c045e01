/*
 * Robolectric tests of the Jugar screen on club 1, opened the same way the app opens it. @Before
 * creates the players, opens listaCampos and starts the location service. It then sets the tee fix
 * and runs BuscarCampoId, and builds Jugar from the intent listaCampos starts. It also captures
 * the same GoogleMap so tests can inspect markers and lines. The tests move the player with andar
 * and click with clic. Both helpers idle the main looper, so updates to views and map are visible
 * right away. The tests cover distances, hole changes, scoring on the tee screen, the stroke
 * editor and correcting the green position.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.adapter.StrokeEditorAdapter;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.BuscarCampoId;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.InnitUsuarios;
import es.cyvovel.mikadi.modelo.beans.Golpe;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesLocalizaciones;
import es.cyvovel.mikadi.modelo.dispositivos.gps.GpsLocation;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringService;

/** Jugar un partido en el club 1 (campos.json): hoyo 1, par 4, de sur a norte por la longitud LNG. */
@RunWith(RobolectricTestRunner.class)
public class JugarTest {

    /**
     * Every position uses the same longitude LNG; TEE is the tee latitude and MG the latitude
     * checked against the "MG" marker and used as the last point on the green.
     */
    private static final double LNG = -3.69965, TEE = 40.45027, MG = 40.45332;

    private ServidorMikadi servidor;
    /**
     * Kept to drive Jugar's lifecycle down to destroy in jugarUnHoyo.
     */
    private ActivityController<Jugar> controlador;
    private Jugar jugar;
    /**
     * The map of Jugar's newMap fragment, captured through getMapAsync.
     */
    private GoogleMap mapa;

    @Before
    public void abrirJugar() throws Exception {
        servidor = Arranque.prepararEntorno();
        Application app = RuntimeEnvironment.getApplication();
        new InnitUsuarios(app).execute(); // lo que hace MainActivity al arrancar
        // listaCampos arranca el servicio de posiciones; el servicio da el fix a GpsLocation
        listaCampos lista = Robolectric.buildActivity(listaCampos.class).setup().get();
        // Created after listaCampos and before the first fix, so the fix set in andar reaches
        // GpsLocation.
        Robolectric.buildService(LocationMonitoringService.class).create();
        andar(TEE, LNG);
        Espera.hasta("fix del GPS", () -> GpsLocation.getInstance().getLocation() != null);
        // el campo se descarga como en listaCampos.processFinish, que abre Jugar
        new BuscarCampoId(1, app, lista, null, false).execute();
        Intent[] abrir = new Intent[1];
        // The intent is stored from inside the lambda because getNextStartedActivity consumes it
        // and cannot be called again.
        Espera.hasta("Jugar abierto", () -> (abrir[0] = shadowOf(lista).getNextStartedActivity()) != null);
        assertEquals(Jugar.class.getName(), abrir[0].getComponent().getClassName());
        controlador = Robolectric.buildActivity(Jugar.class, abrir[0]).setup();
        jugar = controlador.get();
        ((SupportMapFragment) jugar.getSupportFragmentManager().findFragmentById(R.id.newMap))
                .getMapAsync(m -> mapa = m);
        // Waits for both the test's map and Jugar's own, so the course markers are drawn before
        // any test starts.
        Espera.hasta("mapa", () -> mapa != null && jugar.getMapaJugar() != null);
    }

    @After
    public void parar() {
        // Each test gets a new server, so this one must be released.
        servidor.parar();
    }

    @Test
    public void jugarUnHoyo() throws Exception {
        assertEquals("1", texto(R.id.tv_hoyoActual));
        // Hole 1 of club 1 is par 4.
        assertEquals("4", texto(R.id.tv_parActual));
        andar(TEE, LNG);
        // Order is front, centre, back of the green.
        assertEquals("328 339 351", distancias()); // en el tee: inicio < centro < fondo
        andar(40.4510, LNG);
        // About 81 m less to each point after moving north to 40.4510.
        assertEquals("247 258 270", distancias());
        // Changes the club; its letter is later part of the stroke marker title.
        clic(R.id.btn_mas_palo);
        String palo = texto(R.id.tv_letraPalo);
        clic(R.id.btn_mas_golpes);
        assertEquals("1", texto(R.id.tv_numGolpe));
        // la flecha de calle elegida se ve entera, las otras atenuadas
        clic(R.id.imgLeftFair);
        ImageView izquierda = jugar.findViewById(R.id.imgLeftFair);
        // alpha, image alpha of the chosen arrow, then alpha of the other two.
        assertEquals("1.0 255 0.3 0.3", izquierda.getAlpha() + " " + izquierda.getImageAlpha() + " "
                + jugar.findViewById(R.id.imgCenterFair).getAlpha() + " " + jugar.findViewById(R.id.imgRightFair).getAlpha());
        andar(40.4520, LNG);
        assertEquals("135 147 159", distancias());
        clic(R.id.btn_mas_golpes);
        // Moves on so that the second stroke, taken at 40.4520, gets a marker and a line segment
        // too.
        andar(40.4525, LNG);
        // cada golpe en el mapa con su palo, y la línea de golpes entre ellos
        Marker primero = marcador(jugar.getString(R.string.strGolpe) + "[" + palo + "]");
        // The marker stays where the first stroke was taken, not where the player is now.
        assertEquals(40.4510, primero.getPosition().latitude, 1e-6);
        // The stroke line must contain both stroke positions.
        assertTrue(lineaPor(primero.getPosition(), new LatLng(40.4520, LNG)));
        // el hoyo a mano
        clic(R.id.btn_mas_hoyo);
        // Hole 2 is par 5 and starts with no strokes.
        assertEquals("2 5 0", texto(R.id.tv_hoyoActual) + " " + texto(R.id.tv_parActual) + " " + texto(R.id.tv_numGolpe));
        clic(R.id.btn_menos_hoyo);
        // Going back restores hole 1 with its two strokes.
        assertEquals("1 4 2", texto(R.id.tv_hoyoActual) + " " + texto(R.id.tv_parActual) + " " + texto(R.id.tv_numGolpe));
        // y solo (cambio automático activado por defecto): al salir del green pasa al 2
        andar(MG, LNG);
        // Standing at MG keeps hole 1.
        assertEquals("1", texto(R.id.tv_hoyoActual));
        andar(MG + 0.0005, LNG);
        // 0.0005 degrees further north is off the green, and the hole changes by itself.
        assertEquals("2", texto(R.id.tv_hoyoActual));
        // al cerrar la pantalla, su mapa deja de pedir posiciones
        LocationManager gps = jugar.getSystemService(LocationManager.class);
        // Listener count while Jugar is alive; destroying it must remove exactly one.
        int escuchas = shadowOf(gps).getLocationUpdateListeners().size();
        controlador.pause().stop().destroy();
        assertEquals(escuchas - 1, shadowOf(gps).getLocationUpdateListeners().size());
    }

    @Test
    public void anotarEnElTeeHastaCuatroJugadores() throws Exception {
        // Opens the tee screen where players 2 to 4 are edited and scored.
        clic(R.id.img_tee);
        // The three arrays are indexed together: i is player i + 2.
        int[] editar = {R.id.contenedorModificarJugadorTee2, R.id.contenedorModificarJugadorTee3, R.id.contenedorModificarJugadorTee4};
        int[] nombres = {R.id.anotarTee2Nombre, R.id.anotarTee3Nombre, R.id.anotarTee4Nombre};
        int[] mas = {R.id.anotarTee2BtnMas, R.id.anotarTee3BtnMas, R.id.anotarTee4BtnMas};
        for (int i = 0; i < 3; i++) {
            clic(editar[i]);
            Dialog tee = ShadowDialog.getLatestDialog();
            ((EditText) tee.findViewById(R.id.et_nombre)).setText("Jug" + (i + 2));
            ((EditText) tee.findViewById(R.id.et_apellido)).setText("Ruiz");
            tee.findViewById(R.id.sw_anotar).performClick();
            if (i == 0) { // solo "-" en el hándicap: su aviso, sin fallar
                ((EditText) tee.findViewById(R.id.et_hcp)).setText("-");
                tee.findViewById(R.id.btn_aceptar).performClick();
                // With "-" the dialog shows its error and stays open.
                assertEquals(View.VISIBLE, tee.findViewById(R.id.textError).getVisibility());
                ((EditText) tee.findViewById(R.id.et_hcp)).setText("");
            }
            tee.findViewById(R.id.btn_aceptar).performClick();
            assertEquals("Jug" + (i + 2), texto(nombres[i]));
            // Player i + 2 gets i + 1 taps: player 2 ends on par 4, player 3 on 5, player 4 on 6.
            for (int g = 0; g <= i; g++) clic(mas[i]); // el primer toque anota el par, los demás uno
        }
        // One tap for player 1: the par, 4.
        clic(R.id.anotarTee1BtnMas);
        // Format is strokes then the difference from par, 4 - 4 = 0.
        assertEquals("4 (0)", texto(R.id.anotarTee1Resultados));
        assertEquals("4 (0)", texto(R.id.anotarTee2Resultados));
        assertEquals("5 (+1)", texto(R.id.anotarTee3Resultados));
        assertEquals("6 (+2)", texto(R.id.anotarTee4Resultados));
        // The third stored player is the one edited as Jug3 with its surname.
        Jugador jug3 = new InteraccionBBDD(jugar, "jugador").obtenerJugadores().get(2);
        assertEquals("Jug3 Ruiz", jug3.getNombre() + " " + jug3.getApellido());
        // por hoyo: en el 2 nadie ha jugado aún, el total sigue
        clic(R.id.btn_mas_hoyo);
        // On hole 2 the strokes start again at 0 while the total keeps 6 (+2).
        assertEquals("0 0", texto(R.id.anotarTee1Golpes) + " " + texto(R.id.anotarTee4Golpes));
        assertEquals("6 (+2)", texto(R.id.anotarTee4Resultados));
    }

    @Test
    public void editarGolpes() throws Exception {
        clic(R.id.btn_mas_golpes);
        // Two strokes, so the editor lists two rows.
        clic(R.id.btn_mas_golpes);
        clic(R.id.img_tee);
        // Opens the stroke editor from the tee screen.
        clic(R.id.img_edit);
        List<Golpe> golpes = editor().getmListValues();
        assertEquals(2, golpes.size());
        Golpe golpe = golpes.get(0);
        // Each pair is the field tapped in row 0 and the option chosen in its dialog: club I7,
        // area FW, centre alignment.
        int[][] elegir = {{R.id.tvPalo, R.id.tvI7}, {R.id.tvGroup, R.id.tvFW}, {R.id.imgAlign, R.id.imgC}};
        for (int[] e : elegir) {
            Dialog d = abrirEnFila(0, e[0]);
            d.findViewById(e[1]).performClick();
            d.findViewById(R.id.btn_aceptar).performClick();
        }
        Dialog d = abrirEnFila(0, R.id.tvDistance);
        ((EditText) d.findViewById(R.id.etStrDis)).setText("150");
        d.findViewById(R.id.btn_aceptar).performClick();
        // All four values are read back from the same Golpe object in the adapter's list.
        assertEquals("I7 FW ic_center 150", golpe.getPalo().getLetra() + golpe.getPalo().getNumero() + " "
                + golpe.getArea() + " " + golpe.getAlign() + " " + golpe.getDistanciaUltimoGolpe());
        assertEquals("I7", texto(fila(0), R.id.tvPalo));
        // en otro golpe, aceptar sin elegir no le pone el palo ni la distancia del anterior
        Golpe otro = golpes.get(1);
        // Second stroke's club and distance before the empty accepts.
        String antes = otro.getPalo().getLetra() + otro.getPalo().getNumero() + " " + otro.getDistanciaUltimoGolpe();
        abrirEnFila(1, R.id.tvPalo).findViewById(R.id.btn_aceptar).performClick();
        abrirEnFila(1, R.id.tvDistance).findViewById(R.id.btn_aceptar).performClick();
        assertEquals(antes, otro.getPalo().getLetra() + otro.getPalo().getNumero() + " " + otro.getDistanciaUltimoGolpe());
        // añadir una fila y borrar otra
        clic(R.id.ivAddHoyo);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_aceptar).performClick();
        // Adding a row brings the list from 2 to 3.
        assertEquals(3, editor().getItemCount());
        // Accepting the dialog opened from the row number removes that row.
        abrirEnFila(0, R.id.tvNumber).findViewById(R.id.btn_aceptar).performClick();
        assertEquals(2, editor().getItemCount());
        // The removed row was the stroke edited above.
        assertFalse(editor().getmListValues().contains(golpe));
    }

    @Test
    public void corregirElGreen() throws Exception {
        clic(R.id.img_map);
        // Shows the map zoomed to the green.
        clic(R.id.acercarGreen);
        Marker mg = marcador("MG");
        // el jugador acerca el mapa al green y arrastra la bandera hacia arriba
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(mg.getPosition(), 21));
        shadowOf(Looper.getMainLooper()).idle();
        View vista = jugar.getSupportFragmentManager().findFragmentById(R.id.newMap).getView();
        // The touch starts at the view centre, where the marker now is.
        float x = vista.getWidth() / 2f, y = vista.getHeight() / 2f;
        tocar(vista, MotionEvent.ACTION_DOWN, x, y);
        // Screen y decreases northward, so dragging up must raise the latitude.
        tocar(vista, MotionEvent.ACTION_MOVE, x, y - 60);
        tocar(vista, MotionEvent.ACTION_UP, x, y - 100);
        LatLng nuevo = mg.getPosition();
        assertTrue(nuevo.latitude > MG);
        // The positive button of the confirmation sends the correction.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Espera.hasta("corrección enviada", () -> !servidor.verdes().isEmpty());
        JsonObject enviado = servidor.verdes().get(0);
        // The exact latitude of the dragged marker must arrive in the request.
        assertEquals("MG 1 " + nuevo.latitude, enviado.get("tagGreen").getAsString() + " "
                + enviado.get("hoyoJuego").getAsString() + " " + enviado.get("lat").getAsDouble());
        // guardado en SQLite (leído con getDouble: el DAO lo lee con getString, que redondea a 6 cifras)
        try (Cursor c = SQLiteDatabase.openDatabase(jugar.getDatabasePath(UtilidadesLocalizaciones.BASE_DATOS).getPath(), null, SQLiteDatabase.OPEN_READONLY)
                .rawQuery("SELECT latitud FROM golf_localizaciones WHERE id_localiza = 1011", null)) {
            assertTrue(c.moveToFirst());
            // Tight tolerance, since getDouble keeps full precision.
            assertEquals(nuevo.latitude, c.getDouble(0), 1e-9);
        }
    }

    /** El jugador llega a otro punto unos segundos después (el GPS da una posición cada 2 s). */
    private static void andar(double lat, double lng) {
        // Three seconds pass first, more than the 2 s between fixes, so the new position is not
        // held back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Arranque.ponerPosicion(lat, lng);
        // Runs the handlers that deliver the fix to the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clic(int id) {
        jugar.findViewById(id).performClick();
        // Idles so the click's posted work has run before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String texto(int id) {
        // Looks ids up from the content root.
        return texto(jugar.findViewById(android.R.id.content), id);
    }

    private static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /** Inicio, centro y fondo del green. */
    private String distancias() {
        return texto(R.id.tv_distanciaFG) + " " + texto(R.id.tv_distanciaMG) + " " + texto(R.id.tv_distanciaEG);
    }

    /** El marcador con ese título o esa etiqueta. */
    private Marker marcador(String nombre) {
        // Stroke markers match by title, course markers can match by tag.
        for (Marker m : mapa.getMarkers()) if (nombre.equals(m.getTitle()) || nombre.equals(m.getTag())) return m;
        throw new AssertionError("Sin marcador " + nombre);
    }

    private boolean lineaPor(LatLng a, LatLng b) {
        // Both points must be in one polyline, not in separate ones.
        for (Polyline l : mapa.getPolylines()) if (l.getPoints().contains(a) && l.getPoints().contains(b)) return true;
        return false;
    }

    private StrokeEditorAdapter editor() {
        return (StrokeEditorAdapter) ((RecyclerView) jugar.findViewById(R.id.rvGolpeList)).getAdapter();
    }

    private View fila(int posicion) {
        // Idles before lookup; the RecyclerView has no holder for a row it has not laid out yet.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder fila = ((RecyclerView) jugar.findViewById(R.id.rvGolpeList)).findViewHolderForAdapterPosition(posicion);
        // A null holder means the row is not on screen.
        assertNotNull(fila);
        return fila.itemView;
    }

    private Dialog abrirEnFila(int posicion, int id) {
        fila(posicion).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog opened by that field in the row.
        return ShadowDialog.getLatestDialog();
    }

    private static void tocar(View vista, int accion, float x, float y) {
        // The same time is used as down and event time for each event.
        long t = SystemClock.uptimeMillis();
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t, accion, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
