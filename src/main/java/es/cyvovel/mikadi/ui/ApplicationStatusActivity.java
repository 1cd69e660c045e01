/*
 * Shows a one-time snapshot of device and app status when the screen is created. It covers
 * Bluetooth, GPS and location, network, device model and OS name, values from the default
 * SharedPreferences, the last wristband name and whether the shared golf tracker is connected.
 * onCreate binds the text views first, and init then fills each of them once using the check
 * methods below. Nothing refreshes them afterwards. getOsName and getDeviceName are static and
 * read only Build, so other classes can call them without an instance.
 */
package es.cyvovel.mikadi.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.vallara.main.GolfTrackerDevice;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.InfoPulsera;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;

import java.lang.reflect.Field;

/**
 * Muestra el estado actual de la aplicación.
 */
public class ApplicationStatusActivity extends AppCompatActivity {

    //VARIABLES
    /** SharedPreference para acceder a los datos dentro de la APK.*/
    SharedPreferences preferences;

    /** TextView del estado de la aplicación */
    TextView tvValueBt, tvValueGps, tvValueInternet, tvValueLocation, tvValueModel, tvValueOs, tvValueSaveData, tvValueWatch, tvValueBtDevice, tvValueBrace, tvValueHoleRec, tvValueDistance, tvValueGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_status);

        // viewBinder must run before init, because init writes into the TextView fields that
        // viewBinder assigns; initListeners needs the layout set above.
        viewBinder();
        init();
        initListeners();
    }

    /**
     * Asigna los objetos de la vista.
     */
    private void viewBinder() {
        tvValueBt = (TextView) findViewById(R.id.tvValueBt);
        tvValueGps = (TextView) findViewById(R.id.tvValueGps);
        tvValueInternet = (TextView) findViewById(R.id.tvValueInternet);
        tvValueLocation = (TextView) findViewById(R.id.tvValueLocation);
        tvValueModel = (TextView) findViewById(R.id.tvValueModel);
        tvValueOs = (TextView) findViewById(R.id.tvValueOs);
        tvValueSaveData = (TextView) findViewById(R.id.tvValueSaveData);
        tvValueWatch = (TextView) findViewById(R.id.tvValueWatch);
        tvValueBtDevice = (TextView) findViewById(R.id.tvValueBtDevice);
        tvValueBrace = (TextView) findViewById(R.id.tvValueBrace);
        tvValueHoleRec = (TextView) findViewById(R.id.tvValueHoleRec);
        tvValueDistance = (TextView) findViewById(R.id.tvValueDistance);
        tvValueGroup = (TextView) findViewById(R.id.tvValueGroup);
    }

    /**
     * Inicializa las variables.
     */
    private void init() {
        // The custom action bar layout is attached and then hidden, so the screen relies on its
        // own back image, wired in initListeners.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        getSupportActionBar().hide();

        TextView tv_version = (TextView) findViewById(R.id.settingScreen_version);
        tv_version.setText("V.2.00");

        // Each read below passes the default used when the key was never written.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        String on = getResources().getString(R.string.strOn);
        String off = getResources().getString(R.string.strOff);

        // Labels show the localized on/off strings from resources rather than raw booleans.
        tvValueBt.setText((isBtEnabled()) ? on : off);
        // GPS is reported on only when fine location permission is granted and the GPS provider is
        // enabled; without the permission the label is off whatever the provider state.
        if (isLocationPermissionGranted()) {
            if (isGpsOn() == true) {
                tvValueGps.setText(on);
            } else {
                tvValueGps.setText(off);
            }
        } else {
            tvValueGps.setText(off);
        }
        // The location row uses the same two checks as the GPS row, so both rows show the same
        // value.
        if (isLocationPermissionGranted()) {
            if (isGpsOn() == true) {
                tvValueLocation.setText(on);
            } else {
                tvValueLocation.setText(off);
            }
        } else {
            tvValueLocation.setText(off);

        }
        tvValueInternet.setText((isOnline()) ? on : off);
        tvValueModel.setText(getDeviceName());
        tvValueOs.setText(getOsName());
        tvValueGroup.setText(preferences.getString("pref_nombre_grupo", ""));
        // Only the value "1" changes this row, to "Yards"; any other value, including the empty
        // default, leaves the text defined in the layout.
        if (preferences.getString("pref_distancia", "").equals("1")) {
            tvValueDistance.setText("Yards");
        }
        // Automatic hole change and data sharing default to on when never set, while the wristband
        // flag defaults to off.
        tvValueHoleRec.setText(preferences.getBoolean("pref_bool_cambio_auto", true) ? on : off);
        tvValueSaveData.setText(preferences.getBoolean("pref_bool_compartir", true) ? on : off);
        tvValueWatch.setText(preferences.getBoolean("pref_bool_pulsera", false) ? "Enable" : "Disable");
        String deviceName = InfoPulsera.obtenerNombreUltimaPulsera(this);
        // A null or empty name leaves the layout's text in place.
        if (deviceName != null && !deviceName.isEmpty()) {
            tvValueBtDevice.setText(deviceName);
        }
        // The connected label is set only when the shared holder has a device and that device
        // reports a live connection; otherwise the layout text stays.
        GolfTrackerDevice golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
        if (golfTrackerDevice != null && golfTrackerDevice.isDeviceConnected()) {
            tvValueBrace.setText(getResources().getString(R.string.strConnect));
        }

    }

    /**
     * Obtiene el nombre del sistema operativo.
     */
    public static String getOsName() {
        // Returned unchanged when no constant of VERSION_CODES equals the running SDK level.
        String nombreOS = "UNKNOWN";
        // getFields returns the public constants of VERSION_CODES, and each one is read
        // reflectively and compared with SDK_INT.
        Field[] fields = Build.VERSION_CODES.class.getFields();

        for (Field field : fields) {
            String fieldName = field.getName();
            try {
                // The fields are static, so the object passed to getInt is ignored. For example,
                // on SDK level 28 the field P matches, giving RELEASE followed by " P". The loop
                // does not stop at a match, so if several constants share the level, the last one
                // visited wins.
                int fieldValue = field.getInt(Build.VERSION_CODES.class);
                if (fieldValue == Build.VERSION.SDK_INT) {
                    nombreOS = Build.VERSION.RELEASE + " " + fieldName;
                }
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return nombreOS;
    }

    /**
     * Obtiene el nombre del dispositivo.
     *
     */
    public static String getDeviceName() {
        // Example: manufacturer "Abc" with model "Abc X1" gives "ABC X1" through the first branch;
        // model "X1" gives "ABC X1" through the second, where only the manufacturer is
        // upper-cased.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return model.toUpperCase();
        } else {
            return manufacturer.toUpperCase() + " " + model;
        }
    }

    /**
     * Comprueba si está encencido el bluetooth del dispositivo.
     *
     * @return boolean bt encendido
     */
    public boolean isBtEnabled() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(this.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter != null) {
            return mBluetoothAdapter.isEnabled();
        } else {
            // A null adapter means the device has no Bluetooth, so the user sees a toast and the
            // method falls through to false.
            Toast.makeText(this, "Bluetooth Not Supported", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Comprueba si se ha dado permiso de localización.
     *
     *
     * @return boolean localización
     */
    public boolean isLocationPermissionGranted() {
        // From API level 23, fine location must be granted at run time, so the current grant state
        // is checked.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    /**
     * Comprueba si hay conexión a internet.
     *
     * @return boolean red conectada
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A null active network gives false, and so does a network that exists but is not
        // connected.
        return ni != null && ni.isConnected();
    }

    /**
     * Comprueba la ubicación del GPS.
     *
     * @return (boolean) gps activo o no
     */
    public boolean isGpsOn() {
        LocationManager lm = (LocationManager) this.getSystemService(this.LOCATION_SERVICE);

        boolean gps_enabled = false;
        // Any exception from the provider query is swallowed, leaving the result false.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        return gps_enabled;
    }

    /**
     * Inicializa los listener.
     */
    private void initListeners() {
        ImageView imageView = (ImageView) findViewById(R.id.jugarScreen_img_back);
        // The back image acts as the up button through onClickBack.
        imageView.setOnClickListener(this::onClickBack);
    }

    /**
     * Método para volver atrás.
     *
     * @param view
     */
    private void onClickBack(View view) {
        // Hands off to the normal back handling, which by default finishes this activity.
        onBackPressed();
    }
}
