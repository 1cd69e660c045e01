/*
 * Tests the account profile screen reached through home, then the GPS icon, then the account
 * option. One test fills every field, returns a red photo from a camera stub and saves through the
 * back button's confirm dialog. It then checks the player uploaded to the local server under the
 * fixed ANDROID_ID and reopens the screen to see the saved values. Another test checks that an
 * empty name or a malformed email only raises its titled dialog. NATIVE graphics mode is needed so
 * the bitmap keeps real pixels for the colour check.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreferenciasCuentaTest {

    private ServidorMikadi servidor;

    @Before
    public void preparar() throws Exception {
        servidor = Arranque.prepararEntorno();
        // The id the app reports as the device id, and the key under which servidor.jugadores()
        // stores the upload.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /** Inicio → icono GPS → "Tu cuenta". */
    private PreferenciasCuenta abrirCuenta() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The account screen edits the local player, which only exists after MainActivity's
        // seeding has finished.
        Espera.hasta("jugadores creados", () -> new InteraccionBBDD(main, "jugador").obtenerJugador() != null);
        main.findViewById(R.id.homeIconGPS).performClick();
        PreferenciasPrincipal principal = Robolectric.buildActivity(PreferenciasPrincipal.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        principal.findViewById(R.id.configScreen_rel_YourAccount).performClick();
        return Robolectric.buildActivity(PreferenciasCuenta.class,
                shadowOf(principal).getNextStartedActivity()).setup().get();
    }

    private static void escribir(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    private static String texto(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static void guardar(PreferenciasCuenta cuenta) {
        // Leaving through the back image asks for confirmation. The positive button saves, and
        // idling runs the posted work.
        cuenta.findViewById(R.id.yourAcScreen_img_back).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void perfilGuardadoMostradoYSubido() throws Exception {
        PreferenciasCuenta cuenta = abrirCuenta();
        escribir(cuenta, R.id.pc_nombre, "Ana");
        escribir(cuenta, R.id.pc_apellido, "Ruiz");
        escribir(cuenta, R.id.pc_hcp, "12.4");
        escribir(cuenta, R.id.pc_email, "ana@correo.es");
        escribir(cuenta, R.id.pc_movil, "600111222");
        escribir(cuenta, R.id.pc_peso, "60");
        escribir(cuenta, R.id.pc_altura, "170");
        ((Spinner) cuenta.findViewById(R.id.ccp)).setSelection(1); // Portugal +351
        ((Spinner) cuenta.findViewById(R.id.yourAcScreen_sp_Gender)).setSelection(2);
        ((Spinner) cuenta.findViewById(R.id.spinnerYear)).setSelection(30);
        shadowOf(Looper.getMainLooper()).idle(); // los Spinner avisan tras el layout
        String ano = ((Spinner) cuenta.findViewById(R.id.spinnerYear)).getSelectedItem().toString();

        // La cámara del teléfono devuelve una foto roja
        Intent camara = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Registering a handler for ACTION_IMAGE_CAPTURE lets the shadow package manager resolve
        // the camera intent the photo button starts.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.camara";
        info.activityInfo.name = "com.camara.Foto";
        shadowOf(cuenta.getPackageManager()).addResolveInfoForIntent(camara, info);
        cuenta.findViewById(R.id.yourAcScreen_img_selectPhoto).performClick();
        Bitmap roja = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        roja.eraseColor(Color.RED);
        // The result goes to the very intent started for result, with the bitmap in the "data"
        // extra used by image capture thumbnails.
        shadowOf(cuenta).receiveResult(shadowOf(cuenta).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("data", roja));

        guardar(cuenta);
        Espera.hasta("jugador en el servidor", () -> servidor.jugadores().containsKey("a1b2c3"));
        JsonObject subido = servidor.jugadores().get("a1b2c3");
        // The server keys the surname as "apellidos". Spinner position 1 is expected to send
        // prefix 351, and the year sent is the text read from the year spinner.
        assertEquals("Ruiz", subido.get("apellidos").getAsString());
        assertEquals("351", subido.get("prefijo").getAsString());
        assertEquals(ano, subido.get("fecha").getAsString());

        // Vuelve a "Tu cuenta": lo guardado se muestra otra vez
        PreferenciasCuenta otra = Robolectric.buildActivity(PreferenciasCuenta.class,
                new Intent(cuenta, PreferenciasCuenta.class)).setup().get();
        // A fresh instance built from a plain intent can only show these values by reloading them
        // from storage.
        assertEquals("Ana", texto(otra, R.id.pc_nombre));
        assertEquals("12.4", texto(otra, R.id.pc_hcp));
        assertEquals("600111222", texto(otra, R.id.pc_movil));
        assertEquals("PT", ((com.rilixtech.CountryCodePicker) otra.findViewById(R.id.ccp)).getSelectedCountryNameCode());
        assertEquals(ano, ((Spinner) otra.findViewById(R.id.spinnerYear)).getSelectedItem().toString());
        assertEquals(2, ((Spinner) otra.findViewById(R.id.yourAcScreen_sp_Gender)).getSelectedItemPosition());
        Bitmap foto = ((BitmapDrawable) ((ImageView) otra.findViewById(R.id.yourAcScreen_img_Photo)).getDrawable()).getBitmap();
        // The centre pixel checks that the stored photo is the red capture and not a default
        // image.
        assertEquals(Color.RED, foto.getPixel(foto.getWidth() / 2, foto.getHeight() / 2));
    }

    @Test
    public void campoVacioOInvalidoTieneSuMensajeYNoSeGuarda() throws Exception {
        // Each failed save shows a dialog whose title names the problem: an empty name first, then
        // an email with no domain suffix. The local name stays at its placeholder, so neither
        // attempt was saved.
        PreferenciasCuenta cuenta = abrirCuenta();
        escribir(cuenta, R.id.pc_nombre, "");
        guardar(cuenta);
        assertEquals(cuenta.getString(R.string.comentarios_campos_obligatorios_titulo),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        escribir(cuenta, R.id.pc_nombre, "Ana");
        escribir(cuenta, R.id.pc_email, "ana@correo");
        guardar(cuenta);
        assertEquals(cuenta.getString(R.string.strEmailTipo),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(cuenta.getString(R.string.pg_iniciales_jugador), new InteraccionBBDD(cuenta, "jugador").obtenerJugador().getNombre());
    }
}
