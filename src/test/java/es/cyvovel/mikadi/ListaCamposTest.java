package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.DatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.Partido;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dispositivos.gps.GpsLocation;
import es.cyvovel.mikadi.modelo.dispositivos.gps.LocationMonitoringService;

/** Trabajos de listaCampos: buscar un campo y descargarlo. */
@RunWith(RobolectricTestRunner.class)
public class ListaCamposTest {

    private static final String ENCINAS = "Club de Golf Las Encinas", VALDEZARZA = "Golf Valdezarza";

    private final Application app = RuntimeEnvironment.getApplication();
    private ServidorMikadi servidor;
    private listaCampos pantalla;
    private GoogleMap mapa;

    @Before
    public void preparar() throws Exception {
        servidor = Arranque.prepararEntorno();
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /** MainActivity → Jugar (homeScreen_rel_jugar) → listaCampos. */
    private void abrir() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.homeScreen_rel_jugar).performClick();
        pantalla = Robolectric.buildActivity(listaCampos.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((SupportMapFragment) pantalla.getSupportFragmentManager().findFragmentById(R.id.newMap)).getMapAsync(m -> mapa = m);
    }

    /** Abre la pantalla y crea el servicio de GPS que pidió, como el sistema; luego llega un fix. */
    private void abrirConGps(double lat, double lng) {
        abrir();
        Intent servicio;
        do {
            servicio = shadowOf(app).getNextStartedService();
        } while (servicio != null && !servicio.getComponent().getClassName().equals(LocationMonitoringService.class.getName()));
        assertNotNull("listaCampos no arranca LocationMonitoringService", servicio);
        Robolectric.buildService(LocationMonitoringService.class, servicio).create().startCommand(0, 1);
        Arranque.ponerPosicion(lat, lng);
    }

    private RecyclerView lista() {
        return pantalla.findViewById(R.id.scanScreen_lv_scanCampo);
    }

    /** Nombres de las filas que se ven en la lista. */
    private List<String> filas() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> nombres = new ArrayList<>();
        for (int i = 0; i < lista().getChildCount(); i++) {
            nombres.add(((TextView) lista().getChildAt(i).findViewById(R.id.Scan_device_item_deviceName)).getText().toString());
        }
        return nombres;
    }

    private void esperarFilas(String... nombres) throws InterruptedException {
        Espera.hasta("filas " + Arrays.toString(nombres), () -> filas().equals(Arrays.asList(nombres)));
    }

    /** Guarda el campo del servidor en SQLite como lo hace BuscarCampoId, con la versión dada. */
    private CampoGolf guardarCampo(int idClub, int version) {
        JsonObject json = servidor.campo(idClub);
        json.addProperty("version", version);
        CampoGolf campo = new GsonConvert(json.toString(), app).obtenerJsonCampoGolf();
        InteraccionBBDD bd = new InteraccionBBDD(app, "golf_club");
        bd.insertarGolfClub(campo);
        bd.insertarRecorrido(campo.getGolf_recorridos());
        return campo;
    }

    private Integer versionGuardada(int idClub) throws Exception {
        String json = new InteraccionBBDD(app, "golf_club").selectCamposGolf(idClub);
        return new GsonConvert(json, app).obtenerJsonCampoGolf().getVersion();
    }

    private Intent esperarActividad() throws InterruptedException {
        Intent[] siguiente = new Intent[1];
        Espera.hasta("actividad", () -> (siguiente[0] = shadowOf(pantalla).getNextStartedActivity()) != null);
        return siguiente[0];
    }

    // El primer fix del GPS trae los campos cercanos a la lista y al mapa, y a la caché
    @Test
    public void camposCercanosEnListaMapaYCache() throws Exception {
        abrirConGps(40.4503, -3.7002);
        esperarFilas(ENCINAS, VALDEZARZA);
        assertNotNull(GpsLocation.getInstance().getLocation());
        List<String> marcados = new ArrayList<>();
        for (Marker m : mapa.getMarkers()) {
            if (m.getTag() != null) marcados.add(((DatosRecorrido) m.getTag()).getNombre());
        }
        assertEquals(Arrays.asList(ENCINAS, VALDEZARZA), marcados);

        // Siguiente arranque sin servidor: la lista sale de la caché
        servidor.parar();
        abrir();
        esperarFilas(ENCINAS, VALDEZARZA);

        // Con la caché vacía, su aviso y la pantalla sigue
        app.openFileOutput(Mikadi.MIKADYCACHE, Context.MODE_PRIVATE).close();
        abrir();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Webservice is empty"));
    }

    // Buscar por nombre y país desde la lista, sin pasar por el mapa
    @Test
    public void buscarPorNombre() throws Exception {
        abrir();
        View buscar = pantalla.findViewById(R.id.buscarCampos);
        assertTrue("el botón de buscar no se ve", buscar.isShown());
        buscar.performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        EditText nombre = dialogo.findViewById(R.id.et_nombre);
        nombre.setText("Gol");
        dialogo.findViewById(R.id.btn_aceptar).performClick();
        assertTrue(dialogo.findViewById(R.id.textError).isShown());

        nombre.setText("valdez");
        dialogo.findViewById(R.id.btn_aceptar).performClick();
        esperarFilas(VALDEZARZA);
    }

    // Tocar el mapa y buscar allí da los campos de alrededor de ese punto
    @Test
    public void buscarAlrededorDeUnPunto() throws Exception {
        abrirConGps(40.4503, -3.7002);
        esperarFilas(ENCINAS, VALDEZARZA);
        pantalla.findViewById(R.id.lc_img_map).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View vistaMapa = pantalla.getSupportFragmentManager().findFragmentById(R.id.newMap).getView();
        long t = SystemClock.uptimeMillis();
        vistaMapa.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        vistaMapa.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        pantalla.findViewById(R.id.bajarCampos).performClick();
        esperarFilas(VALDEZARZA, ENCINAS);
    }

    // La ficha del campo (desde una fila): datos, llamar, web; jugar lo descarga a SQLite y abre Jugar
    @Test
    public void fichaDelCampoDescargaYJuega() throws Exception {
        abrirConGps(40.4503, -3.7002);
        esperarFilas(ENCINAS, VALDEZARZA);
        lista().getChildAt(0).performClick();
        Dialog ficha = ShadowDialog.getLatestDialog();
        assertEquals("Calle de los Pinos 1", ((TextView) ficha.findViewById(R.id.tv_direccion)).getText().toString());
        ficha.findViewById(R.id.tv_web).performClick();
        assertEquals("https://campo1.example", shadowOf(pantalla).getNextStartedActivity().getDataString());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ficha.findViewById(R.id.tv_telefono).performClick();
        Intent llamada = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:910000001", llamada.getAction() + " " + llamada.getDataString());

        ficha.findViewById(R.id.btn_aceptar).performClick();
        Intent jugar = esperarActividad();
        assertEquals(Jugar.class.getName(), jugar.getComponent().getClassName());
        CampoGolf campo = jugar.getParcelableExtra("campoGolf");
        assertEquals(18, campo.getGolf_recorridos().get(0).getHoyos().size());
        assertEquals(Integer.valueOf(1), versionGuardada(1));

        // Ya guardado con la misma versión: abre Jugar sin descargar
        lista().getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_aceptar).performClick();
        assertEquals(Jugar.class.getName(), shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());
    }

    // Deslizar la fila de un campo guardado lo vuelve a descargar
    @Test
    public void deslizarRefrescaCampoGuardado() throws Exception {
        guardarCampo(1, 0);
        abrirConGps(40.4503, -3.7002);
        esperarFilas(ENCINAS, VALDEZARZA);
        assertEquals(ENCINAS, deslizar(0));
        assertEquals(Integer.valueOf(1), versionGuardada(1));

        // con el servidor caído: el aviso de error en lugar de la espera sin fin
        servidor.parar();
        deslizar(0);
        assertEquals(app.getString(R.string.j_servidor_error_titulo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    // La fila deslizada es la que se baja, aunque mainList tenga otro orden (servidor y guardados);
    // después, Jugar en un campo sin guardar lo baja y abre Jugar
    @Test
    public void deslizarSegundaFilaYLuegoJugar() throws Exception {
        guardarCampo(1, 0);
        abrirConGps(40.4503, -3.7002);
        esperarFilas(ENCINAS, VALDEZARZA);
        assertEquals(VALDEZARZA, deslizar(1));
        assertEquals(Integer.valueOf(0), versionGuardada(1));

        lista().getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_aceptar).performClick();
        Intent jugar = esperarActividad();
        assertEquals(Jugar.class.getName(), jugar.getComponent().getClassName());
        assertEquals(VALDEZARZA, ((CampoGolf) jugar.getParcelableExtra("campoGolf")).getNombre());
    }

    /** Desliza la fila a la izquierda y espera el aviso de campo actualizado; devuelve su mensaje. */
    private String deslizar(int posicion) throws InterruptedException {
        View fila = lista().getChildAt(posicion);
        float y = fila.getTop() + fila.getHeight() / 2f, x = fila.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        lista().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            lista().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * fila.getWidth() / 10f, y, 0));
        }
        lista().dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 0, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Espera.hasta("campo actualizado", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // Un partido empezado hoy en un campo ofrece continuarlo y abre Jugar con él
    @Test
    public void continuarPartidoDeHoy() throws Exception {
        CampoGolf campo = guardarCampo(2, 1);
        Long idPartido = new InteraccionBBDD(app, "golf_partido")
                .insertarPartido(new Partido(campo, 1, new Date(), null, 9), 1, 0, 0, 0);
        abrir();
        esperarFilas(VALDEZARZA);
        lista().getChildAt(0).performClick();
        View continuar = ShadowDialog.getLatestDialog().findViewById(R.id.btn_continuar);
        assertTrue(continuar.isShown());
        continuar.performClick();
        Intent jugar = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(idPartido.longValue(), jugar.getLongExtra("idPartido", 0));
        assertEquals(VALDEZARZA, ((CampoGolf) jugar.getParcelableExtra("campoGolf")).getNombre());
    }

    // El servidor responde error (no hay campos cerca) y la pantalla muestra su mensaje
    @Test
    public void errorDelServidorEnDialogo() throws Exception {
        abrirConGps(0, 0);
        Espera.hasta("diálogo de error", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(pantalla.getString(R.string.j_servidor_error_titulo), shadowOf(dialogo).getTitle().toString());
        assertEquals("No hay campos cerca", shadowOf(dialogo).getMessage().toString());
    }
}
