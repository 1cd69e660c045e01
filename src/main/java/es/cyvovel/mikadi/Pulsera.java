/*
 * Screen that scans over Bluetooth for golf tracker devices through GolfTrackerManager and lists
 * them in a ScanDeviceAdapter. When launched with a "name" extra, it instead waits for the device
 * with that name and hands it to the adapter to connect directly. onCreate reads the extras, then
 * initScreen checks location permissions and GPS before startScan. If Bluetooth is off, startScan
 * sends the user to the system enable prompt, and onActivityResult restarts the scan when that
 * succeeds. The progress bar stops a scan and btnScan starts one; leaving returns to the screen
 * named by the "activity" extra.
 */
package es.cyvovel.mikadi;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.vallara.callback.OnFailureListener;
import com.vallara.callback.OnScanSuccessListener;
import com.vallara.callback.OnSuccessListener;
import com.vallara.main.GolfTrackerDevice;
import com.vallara.main.GolfTrackerManager;
import com.google.android.material.snackbar.Snackbar;

import es.cyvovel.mikadi.modelo.dispositivos.pulsera.ScanDeviceAdapter;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.Utils;

import java.util.Objects;

public class Pulsera extends AppCompatActivity {
    private static final int PERMISSION_ACCESS_COARSE_LOCATION = 1;
    /**
     * Request code for the system Bluetooth-enable prompt. onActivityResult matches it to restart
     * the scan after RESULT_OK, and both startScan and verifyBluetoothState use it.
     */
    public  static final int REQUEST_ENABLE_BT = 1001;
    GolfTrackerManager golfTrackerManager;
    ListView lvScanbeacon;
    ScanDeviceAdapter adapter;
    Context context;
    private ImageView btnScan , imgAtras;
    private ProgressBar progressBar;
    /**
     * Value of the "activity" extra. salir uses it to choose the screen to return to, and a null
     * value means MainActivity.
     */
    public String stringActivity;
    public String nombreBuscar= null;
    /**
     * Set to true only when a "name" extra is present. In that mode scan results are not listed
     * but matched against nombreBuscar.
     */
    public Boolean buscarPulsera = false;

    private MyCountDownTimer countDownTimer;
    /**
     * Passed to MyCountDownTimer as 60000 ms together with the 1000 ms interval below, only in
     * search-by-name mode.
     */
    private long startTime = 60000;
    private final long interval = 1 * 1000;
    /**
     * Shown only in search-by-name mode, and dismissed when the matching device is reported.
     */
    public ProgressDialog prgDailog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_pulsera);
        btnScan = findViewById(R.id.btnScan);
        progressBar = findViewById(R.id.progressBar2);
        imgAtras = findViewById(R.id.configScreen_img_back);

        if(getIntent().hasExtra("activity")){
            stringActivity = getIntent().getExtras().getString("activity");
        }
        // Search mode sets up the progress dialog and countDownTimer before initScreen starts the
        // first scan. The scan callback cancels the timer on a match, so the timer must already
        // exist by then.
        if(getIntent().hasExtra("name")){
            nombreBuscar = getIntent().getExtras().getString("name");

            buscarPulsera = true;
            prgDailog = ProgressDialog.show(this, "", "Searching Bracelet");
            countDownTimer = new MyCountDownTimer(startTime, interval, this);
            countDownTimer.start();
        }

        initScreen();
        // The progress bar is visible while scanning and doubles as the stop control.
        progressBar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopCurrentScan();
                    }
                }
        );
        btnScan.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startScan();
                    }
                }
        );
        imgAtras.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       salir();
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        salir();
    }

    /**
     * Stops any scan, then picks the return screen: MainActivity when stringActivity is null or
     * equals Mikadi.MAIN, and PreferenciasPulsera for any other value. This activity is finished
     * before the new one is started.
     */
    private void salir(){
        stopCurrentScan();
        Intent jugar;
        if(stringActivity==null){
            jugar      = new Intent(this, MainActivity.class);
        }else{
            if(stringActivity.equals(Mikadi.MAIN)){
                jugar      = new Intent(this, MainActivity.class);
            }else{
                jugar      = new Intent(this, PreferenciasPulsera.class);
            }
        }
        finish();

        startActivity(jugar);
    }

    /**
     * Rebuilds the adapter and GolfTrackerManager on every call, including the second call after
     * permission is granted. It puts the UI into scanning state (progress bar shown, btnScan
     * hidden) before deciding whether it can scan. Scanning starts only when permissions are
     * granted and the GPS provider is on; otherwise it shows the GPS dialog or requests
     * permissions.
     */
    private void initScreen() {
        context = Pulsera.this;
        lvScanbeacon = findViewById(R.id.scanScreen_lv_scanDevice);
        adapter = new ScanDeviceAdapter(context,lvScanbeacon,this, stringActivity);
        lvScanbeacon.setAdapter(adapter);
        golfTrackerManager = new GolfTrackerManager(context);
        progressBar.setVisibility(View.VISIBLE);
        btnScan.setVisibility(View.GONE);
        if(Mikadi.checkPermissions(getApplicationContext())){
            // comprobar si gps esta encendido
            LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                startScan();
            }else{
                dialogoGps();
            }
        }else{
            requestPermissions();
        }

    }

    /**
     * The dialog's button starts a new Pulsera, whose onCreate runs initScreen again and so
     * rechecks whether GPS is enabled.
     */
    private void dialogoGps(){
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Pulsera.this);
        dialogo1.setTitle(getString(R.string.j_titulo_error_gps));
        dialogo1.setMessage(getString(R.string.j_texto_error_gps));
        dialogo1.setCancelable(true);
        dialogo1.setPositiveButton(getString(R.string.j_btn_error_gps), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogo1, int id) {
                Intent main = new Intent(Pulsera.this, Pulsera.class);
                startActivity(main);
            }
        });
        dialogo1.show();
    }

    /**
     * Requests fine and coarse location with request code 34, which onRequestPermissionsResult
     * checks. If the system reports that a rationale should be shown for either permission, the
     * request is deferred until the user taps OK on an indefinite snackbar.
     */
    private void requestPermissions() {
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        boolean shouldProvideRationale2 = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (shouldProvideRationale || shouldProvideRationale2) { showSnackbar(R.string.permission_rationale, android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(Pulsera.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 34);
            }
        });
        } else {
            ActivityCompat.requestPermissions(Pulsera.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 34);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only code 34 is handled. Only the first result decides, and given the order in the
        // request that is ACCESS_FINE_LOCATION. An empty results array, as from a cancelled
        // request, leaves the screen as it is.
        if (requestCode == 34) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initScreen();
                } else {
                    // On denial, the snackbar's action opens the app-details settings page for
                    // this package, where the user can grant the permission.
                    showSnackbar(R.string.permission_denied_explanation, R.string.settings,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setAction(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package",
                                            "es.cyvovel.mikadi", null);
                                    intent.setData(uri);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                }
            }
        }
    }
    /**
     * LENGTH_INDEFINITE keeps the message on screen until its action is tapped or it is dismissed.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(findViewById(android.R.id.content), getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE).setAction(getString(actionStringId), listener).show();
    }


    /**
     * Called from onActivityResult code 1002 once GPS is on. On success it empties the list and
     * restarts the scan with stopScan followed by startScan. On failure it launches the
     * Bluetooth-enable prompt with REQUEST_ENABLE_BT, so the result path restarts the scan.
     */
    private void verifyBluetoothState() {
        golfTrackerManager.isBluetoothEnabled(new OnSuccessListener() {
            @Override
            public void onSuccess(boolean isSuccess) {

                if (adapter!=null){
                    adapter.clearDevices();
                }
                stopScan();
                startScan();
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int code, String errorMessage) {

                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);

            }
        });
    }

    /**
     * With Bluetooth off, only the enable prompt is launched, and the scan is retried from
     * onActivityResult after RESULT_OK. Otherwise the device list is cleared, so each scan starts
     * from an empty list.
     */
    private void startScan() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()){
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }else{
            if (golfTrackerManager != null) {

                if (adapter!=null) {
                    adapter.clearDevices();
                }
                golfTrackerManager.startScan(new OnScanSuccessListener() {
                    @Override
                    public void onSuccess(final GolfTrackerDevice IBD) {
                        // In list mode every reported device is added to the adapter. In search
                        // mode only a device whose Bluetooth name equals nombreBuscar is used, and
                        // Objects.equals keeps a null name from throwing. countDownTimer is
                        // non-null here because onCreate creates it whenever search mode is turned
                        // on.
                        if(!buscarPulsera){
                            adapter.addDevice(IBD);
                        }else{
                            String nombre = IBD.getBtdevice().getName();
                            if(Objects.equals(nombre, nombreBuscar)){
                                if (prgDailog != null && prgDailog.isShowing())
                                    prgDailog.dismiss();
                                countDownTimer.cancel();
                                adapter.conectarDirectamente(IBD);
                            }
                        }

                    }
                }, new OnFailureListener() {
                    @Override
                    public void onFailure(final int code, final String errorMessage) {
                        // Scan failures are only logged; the UI stays in scanning state.
                        Log.d("debugLog", "ERROR: " +errorMessage);
                    }
                });
            } else {
                Log.e("debugLog","null manager");
            }

        }


    }

    /**
     * Switches the UI back to idle (progress bar hidden, btnScan shown) even when the manager is
     * null, then asks the manager to stop. Both callbacks post their toast through runOnUiThread,
     * so it is shown on the main thread whichever thread the callback runs on.
     */
    private void stopScan() {
        progressBar.setVisibility(View.GONE);
        btnScan.setVisibility(View.VISIBLE);
        if (golfTrackerManager != null) {
            golfTrackerManager.stopScan(new OnSuccessListener() {
                @Override
                public void onSuccess(boolean isStop) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            generateSuccessToast("Scanning stop");
                        }
                    });
                }
            }, new OnFailureListener() {
                @Override
                public void onFailure(final int code, final String errorMessage) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            generateErrorToast(code, errorMessage);
                        }
                    });
                }
            });
        }
    }

    public void generateErrorToast(int code, String error) {
        // Formats the text as "code:- <code> - <error>"; for example, code 5 with "timeout" gives
        // "code:- 5 - timeout".
        Toast.makeText(context, "code:- " + code + " - " + error, Toast.LENGTH_SHORT).show();
    }

    public void generateSuccessToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike calling stopScan directly, this leaves the UI untouched when no manager exists yet.
     */
    public void stopCurrentScan() {
        if (golfTrackerManager != null) {
            stopScan();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == RESULT_OK) {
                    startScan();
                } else {
                    // A refusal leaves the screen without a running scan; the user has to start
                    // one with btnScan.
                    generateSuccessToast("Please enable bluetooth from settings.");
                }
                break;

            // If GPS is now on, Bluetooth is checked and scanning resumes. Otherwise any open
            // Utils.adialog is dismissed before a new location dialog is shown, so only one is on
            // screen at a time.
            case 1002:
                LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
                if ( manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
                    verifyBluetoothState();
                }else {
                    if (Utils.adialog != null && Utils.adialog.isShowing()) {
                        Utils.adialog.dismiss();
                    }
                    Utils.showDialogTostartLocation(Pulsera.this);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here keeps a scan from continuing after the activity is gone.
        if (golfTrackerManager != null) {
            stopScan();
        }
    }

}
