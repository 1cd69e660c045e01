/*
 * The app's home screen. On creation it asks for external-storage write permission on API 23 and
 * later, binds the icons and menu tiles, and starts two background initialisation tasks. It then
 * records network, GPS and wristband state in the shared EstadoDispositivo singleton. Tiles and
 * icons open other screens or a browser page; the play tile checks battery saver first when the
 * wristband preference is on. A connected GolfTrackerDevice is published to SharedGolfTracker, and
 * getDeviceMode, cambioModoGolf and ponerHoraPulsera read it back from there. Device callbacks are
 * posted with runOnUiThread before they touch views or state.
 */
package es.cyvovel.mikadi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallara.callback.OnConnectSuccessListener;
import com.vallara.callback.OnFailureListener;
import com.vallara.callback.OnReadDeviceModeSuccessListener;
import com.vallara.callback.OnSuccessListener;
import com.vallara.enums.DeviceMode;
import com.vallara.main.GolfTrackerDevice;
import com.vallara.main.GolfTrackerManager;

import es.cyvovel.mikadi.modelo.beans.AsyncTask.InnitUsuarios;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.InnitVersion;
import es.cyvovel.mikadi.modelo.beans.EstadoDispositivo;
import es.cyvovel.mikadi.modelo.beans.InfoPulsera;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;
import es.cyvovel.mikadi.modelo.interfaz.AsyncConectarPulseraDialog;
import es.cyvovel.mikadi.ui.ApplicationStatusActivity;
import es.cyvovel.mikadi.ui.HandicapActivity;
import es.cyvovel.mikadi.ui.StatisticsActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implements AsyncConectarPulseraDialog so that other code can report a wristband connection
 * result through conexionSuccess or conexionError, which update the same state and icons as
 * conectarMac's own callbacks.
 */
public class MainActivity extends AppCompatActivity implements AsyncConectarPulseraDialog {

    /**
     * Public, non-final log tag shared by the wristband connection log calls.
     */
    public static String TAG = "pulseraConexion";
    /**
     * Spinner shown in place of imgPulsera while a connection attempt is running; ocultarIconos
     * and mostrarIconos swap the two views.
     */
    private ProgressBar pg_homeIconPulsera;
    private ImageView
            img,
            imgNFC,
            imgGPS,
            imgInternet,
            imgPulsera
            ;
    private RelativeLayout
            relJugar,
            relVerResultados,
            relVarCampos,
            relconfigiration;

    /**
     * Singleton fetched in innitDispositivos; every state setter and cambiarEstadosPantallas
     * depend on it being assigned first.
     */
    EstadoDispositivo estadoDispositivo;
    /**
     * Refreshed from SharedGolfTracker before each device call, so this copy may lag behind the
     * shared one between calls.
     */
    private GolfTrackerDevice golfTrackerDevice = null;
    /**
     * MAC of the last stored wristband, loaded in buscarConectarPulsera; it stays null until then
     * or if none is stored.
     */
    private String deviceMac = null;
    private String nombrePulsera = null;

    /**
     * A new manager is created on every conectarMac call, replacing any earlier one.
     */
    GolfTrackerManager golfTrackerManager;

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("inicio", "onCreate");
        // Runtime permissions exist only from API 23 (M); older versions get them at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();
            }
        }
        // Must come before the findViewById calls, which return null until the layout is inflated.
        setContentView(R.layout.activity_main);

        getSupportActionBar().hide();

        imgNFC = (ImageView) findViewById(R.id.homeIconNFC);
        imgGPS = (ImageView) findViewById(R.id.homeIconGPS);
        imgInternet = (ImageView) findViewById(R.id.homeIconInternet);
        imgPulsera = (ImageView) findViewById(R.id.homeIconPulsera);
        relJugar = (RelativeLayout) findViewById(R.id.homeScreen_rel_jugar);
        relVerResultados = (RelativeLayout) findViewById(R.id.homeScreen_rel_varResualtAdos);
        relVarCampos = (RelativeLayout) findViewById(R.id.homeScreen_rel_verCampos);
        relconfigiration = (RelativeLayout) findViewById(R.id.homeScreen_rel_configuration);
        pg_homeIconPulsera = (ProgressBar) findViewById(R.id.pg_homeIconPulsera);

        // Both tasks are AsyncTasks; execute returns at once, so the rest of onCreate runs without
        // waiting for them.
        innitVersion();
        innitUsuarios();

        // Must follow view binding, because cambiarEstadosPantallas and ocultarIconos write to
        // imgNFC, imgPulsera and the spinner.
        innitDispositivos();

        relconfigiration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jugar = new Intent(MainActivity.this, HandicapActivity.class);
                startActivity(jugar);
            }
        });
        imgInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jugar = new Intent(MainActivity.this, Comentarios.class);
                startActivity(jugar);
            }
        });
        relJugar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the wristband preference on, battery saver is checked first and may show a
                // dialog; otherwise the course list opens directly.
                if(Preferencias.obtenerPulseraActivadaBool(getApplicationContext())){
                    comprobarAhorroEnergia();
                }else{
                    irJugar();
                }
            }
        });

        relVerResultados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jugar = new Intent(MainActivity.this, ListaPartidos.class);
                startActivity(jugar);
            }
        });

        relVarCampos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, StatisticsActivity.class);
                startActivity(intent);
            }
        });


        imgNFC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Display name of the default locale's language in that locale, e.g. "English" or
                // "español"; Mikadi.parseIdioma turns it into the lang query value.
                String lang = Locale.getDefault().getDisplayLanguage();

                String url = "https://www.app-home.example?lang="+ Mikadi.parseIdioma(lang);

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });

        imgPulsera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ApplicationStatusActivity.class);
                startActivity(intent);
            }
        });

        imgGPS.setOnClickListener(v -> {
            Intent intent = new Intent(this, PreferenciasPrincipal.class);
            startActivity(intent);
        });
    }

    /**
     * Builds a key/value summary of the player profile plus the wristband's MAC and name.
     * String.valueOf on a HashMap gives "{k=v, ...}" in no fixed order. Example: height "180",
     * gender "Female", MAC null gives entries playerHeight=180, playerGender=F and deviceMac=null.
     */
    private String generarIntentString(Jugador jugadorMain) {

        Map<String, String> map = new HashMap<String, String>();

        String altura = jugadorMain.getAltura();
        String peso = jugadorMain.getPeso();
        String fecha_nac = jugadorMain.getFecha_nac();
        String genero = jugadorMain.getGenero();

        // Null or empty height and weight are left out instead of sent as blanks.
        if (altura != null && altura.length() > 0)
            map.put("playerHeight", altura);
        if (peso != null && peso.length() > 0)
            map.put("playerWeight", peso);
        // Both compared strings are form placeholders in two languages, meaning no birth date was
        // chosen, so neither is sent.
        if (fecha_nac != null && !fecha_nac.equals("1-1-A\u00f1o nacimiento") && !fecha_nac.equals("1-1-Birth year"))
            map.put("playerBirthDate", fecha_nac);
        // Only the four listed labels add playerGender; the placeholder and any other text add no
        // key.
        if (genero != null && !genero.equals("Genero")) {
            switch (genero) {
                case "Hombre":
                case "Male":
                    map.put("playerGender", "M");
                    break;
                case "Mujer":
                case "Female":
                    map.put("playerGender", "F");
                    break;
            }
        }
        // These two keys are always added, even when the fields are still null.
        map.put("deviceMac", deviceMac);
        map.put("braceletName", nombrePulsera);

        return String.valueOf(map);
    }

    /**
     * True only for PERMISSION_GRANTED; any other result counts as not granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED){

            return true;

        } else {

            return false;

        }
    }

    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Requests the permission only when the system says no rationale is due. When a rationale is
     * due, nothing is asked and the permission stays as it was.
     */
    private void requestPermission(){
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSION_REQUEST_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array, as when the request is interrupted, is treated as
                // denied.
                boolean locationAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (locationAccepted){
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                }else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }

    private Jugador obtenerJugador() {
        // Reads the stored player through a DAO opened on the "jugador" name.
        InteraccionBBDD conn = new InteraccionBBDD(getApplicationContext(), "jugador");
        Jugador jugador = conn.obtenerJugador();
        return jugador;
    }

    /**
     * Back sends the user to the launcher home screen instead of finishing this activity, which
     * stays in the task.
     */
    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
    }

    private void comprobarAhorroEnergia() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // When battery saver is on, the user must confirm in a dialog before the game screen
        // opens.
        if (powerManager.isPowerSaveMode()) {
            contruirDialogoAhorroEnergia();
        } else {
            irJugar();
        }
    }

    private void irJugar() {
        Intent intent = new Intent(this, listaCampos.class);
        // The extra is added only when the wristband is enabled in preferences but not connected,
        // so the next screen receives falloConectar=true.
        if(InfoPulsera.isActivada(getApplicationContext()) && !InfoPulsera.isConectada()){
            intent.putExtra("falloConectar",true);

        }
        startActivity(intent);

    }

    private void contruirDialogoAhorroEnergia() {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(getString(R.string.main_dialog_ener_title));
        dialogo1.setMessage(getString(R.string.main_dialog_ener_text));
        dialogo1.setCancelable(true);
        dialogo1.setNegativeButton(getString(R.string.strCerrar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogo1, int id) {
                dialogo1.cancel();
            }
        });
        // The positive button still continues to the game; closing or cancelling the dialog keeps
        // the user on this screen.
        dialogo1.setPositiveButton(getString(R.string.main_dialog_ener_aceptar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogo1, int id) {
                irJugar();
            }
        });
        dialogo1.show();
    }

    private void innitUsuarios() {
        InnitUsuarios innitUsuarios = new InnitUsuarios(getApplicationContext());
        innitUsuarios.execute();
    }

    private void innitVersion() {
        InnitVersion innitVersion = new InnitVersion(getApplicationContext());
        innitVersion.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The singleton is fetched before the two init calls because both write to it; NFC is not
     * checked on this path.
     */
    private void innitDispositivos() {
        Log.i(TAG, "innitDispositivos: ");

        estadoDispositivo = EstadoDispositivo.getInstance();


        innitInternet();
        innitPulsera();

    }

    private void innitNfc() {
        PackageManager pm = getApplicationContext().getPackageManager();
        // Records whether the hardware reports the NFC feature, then refreshes the icons.
        estadoDispositivo.setNfc(pm.hasSystemFeature(PackageManager.FEATURE_NFC));

        cambiarEstadosPantallas();
    }

    private void innitInternet() {
        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        estadoDispositivo.setInternet(isNetworkAvailable());
        // Reflects whether the GPS provider is switched on in settings, not whether a fix is
        // available.
        estadoDispositivo.setGps(lm.isProviderEnabled(LocationManager.GPS_PROVIDER));

        cambiarEstadosPantallas();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields null, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void innitPulsera() {
        Log.i(TAG, "innitPulsera: innitPulsera()");
        // A disabled wristband preference marks the band absent without any connection attempt.
        if (!InfoPulsera.isActivada(getApplicationContext())) {
            estadoDispositivo.setPulsera(false);
        }else{
            activarPulsera();
        }
    }

    private void activarPulsera(){
        // An already connected band skips the scan and only reads its mode and refreshes the
        // icons.
        if(!InfoPulsera.isConectada()) {
            buscarConectarPulsera();
        }else{
            estadoDispositivo.setPulsera(true);
            getDeviceMode();
            cambiarEstadosPantallas();
        }
    }
    
    private void buscarConectarPulsera(){
        deviceMac = InfoPulsera.obtenerMacUltimaPulsera(getApplicationContext());
        Log.i(TAG, "buscarConectarPulsera: buscando la pulsera con MAC: "+deviceMac);
        nombrePulsera = InfoPulsera.obtenerNombreUltimaPulsera(getApplicationContext());
        // Without a stored MAC no attempt is made and the band state is left unchanged.
        if(deviceMac == null) return;
        // ponerHora is false here, so this path never sends the clock to the band.
        conectarMac(deviceMac, false);
    }

    private void conectarMac(String deviceMac, final boolean ponerHora) {
        // The spinner replaces the band icon until either callback below calls mostrarIconos.
        ocultarIconos();
        golfTrackerManager = new GolfTrackerManager(getApplicationContext());

        Log.i("conectarMac", "golfTrackerManager: "+golfTrackerManager);

        golfTrackerManager.connect(deviceMac, new OnConnectSuccessListener() {
            @Override
            public void onSuccess(GolfTrackerDevice newGolfTrackerDevice) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("conectarMac", "run: la pulsera esta conectada");
                        // The device is published before getDeviceMode runs, because that method
                        // reads it from SharedGolfTracker.
                        SharedGolfTracker.INSTANCE.setGolfTrackerDevice(newGolfTrackerDevice);
                        golfTrackerDevice = newGolfTrackerDevice;
                        estadoDispositivo.setPulsera(true);
                        getDeviceMode();
                        cambiarEstadosPantallas();
                        mostrarIconos();
                        if (ponerHora) {
                            ponerHoraPulsera();
                        }
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure marks the band absent and restores the icon; no retry is
                        // scheduled.
                        Log.i("pulseraConectada", "run: La pulsera ha fallado al reconectar QEWRTT");
                        mostrarIconos();
                        estadoDispositivo.setPulsera(false);
                        cambiarEstadosPantallas();
                    }
                });
            }
        });
    }

    /**
     * Public dialog field; the only use here dismisses it when setting the band's clock fails,
     * after checking that it is non-null and showing.
     */
    public ProgressDialog prgDailog;

    @Override
    public void conexionSuccess() {
        estadoDispositivo.setPulsera(true);
        cambiarEstadosPantallas();
        mostrarIconos();
        pg_homeIconPulsera.setVisibility(View.GONE);
        imgPulsera.setVisibility(View.VISIBLE);
    }

    @Override
    public void conexionError() {
        estadoDispositivo.setPulsera(false);
        cambiarEstadosPantallas();
        mostrarIconos();
        pg_homeIconPulsera.setVisibility(View.GONE);
        imgPulsera.setVisibility(View.VISIBLE);
    }

    private void ocultarIconos() {
        Log.i(TAG, "ocultarIconos: Ocultamos los iconos");
        imgPulsera.setVisibility(View.GONE);
        pg_homeIconPulsera.setVisibility(View.VISIBLE);
    }
    private void mostrarIconos() {
        Log.i(TAG, "mostrarIconos: Mostramos los iconos");
        imgPulsera.setVisibility(View.VISIBLE);
        pg_homeIconPulsera.setVisibility(View.GONE);
    }

    private void getDeviceMode() {
        // Re-reads the shared device; with no device stored nothing happens. A failed read is only
        // logged.
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
        if (golfTrackerDevice != null) {
            golfTrackerDevice.readDeviceMode(new OnReadDeviceModeSuccessListener() {
                @Override
                public void onSuccess(DeviceMode deviceMode) {
                    // Si la pulsera está en modo golf se pasa a modo deporte
                    if (deviceMode.equals(DeviceMode.GolfMode)) {
                        Log.i("conectarMac", "getDeviceMode(): ");
                        cambioModoGolf();
                    }
                }
            }, new OnFailureListener() {
                @Override
                public void onFailure(int code, String message) {
                    Log.i("qwerty", "onFailure: "+message);
                }
            });
        }
    }

    /**
     * Forces the band into SportMode. The success result is only logged and a failure is ignored.
     */
    private void cambioModoGolf() {
        Log.i("conectarMac", "cambioModoGolf: ");
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();

        golfTrackerDevice.setDeviceMode(DeviceMode.SportMode, new OnSuccessListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("conectarMac", "run: cambioModoGolf");
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Maps type code 1 to "#GF"; every other code returns null.
     */
    private String obtenerTipoPulsera(int tipoPulsera) {
        String nombre = null;
        switch (tipoPulsera) {
            case 1:
                nombre = "#GF";
                break;
        }
        return nombre;
    }


    /**
     * Only the internet flag is drawn, on the imgNFC view: the white icon when online, the red one
     * when offline. The GPS and band flags are stored but not drawn here.
     */
    private void cambiarEstadosPantallas() {
        //Icono NFC

        //No se usa el nfc en esta versión
        if (estadoDispositivo.getInternet()) {
            imgNFC.setImageResource(R.drawable.internet_blanco);
        } else {
            imgNFC.setImageResource(R.drawable.internet_rojo);
        }
    }



    private void ponerHoraPulsera() {

        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();

        // The calendar holds the current local time; the fields are read and set back unchanged
        // before it is sent to the band.
        Calendar setTimeCalender = Calendar.getInstance();
        int mYear = setTimeCalender.get(Calendar.YEAR);
        int mMonth = setTimeCalender.get(Calendar.MONTH);
        int mDay = setTimeCalender.get(Calendar.DAY_OF_MONTH);
        int mHour = setTimeCalender.get(Calendar.HOUR_OF_DAY);
        int mMinute = setTimeCalender.get(Calendar.MINUTE);
        int mSecond = setTimeCalender.get(Calendar.SECOND);

        setTimeCalender.set(mYear, mMonth, mDay, mHour, mMinute, mSecond);
        // After the clock is set successfully, the band is forced into sport mode on the UI
        // thread.
        golfTrackerDevice.setTimeToDevice(setTimeCalender, new OnSuccessListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cambioModoGolf();
                    }
                });

            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int code, String message) {
                if (prgDailog != null && prgDailog.isShowing())
                    prgDailog.dismiss();
            }
        });
    }
}
