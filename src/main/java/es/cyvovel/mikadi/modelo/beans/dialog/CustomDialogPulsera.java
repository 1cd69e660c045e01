/*
 * Shows an alert dialog about the wristband's state and, from its positive button, either connects
 * to a known MAC address or opens the Pulsera screen to search for one. Connecting is a chain of
 * library callbacks: connect stores the device in SharedGolfTracker, then the device mode is read
 * and, if it differs from the requested mode, it is set. The chain reports back through
 * conexionSuccess or conexionError on the hosting activity. The first constructor supplies the
 * progress bar and image used while connecting from MainActivity; the second supplies the flags
 * and context strings that only the Jugar debug message prints.
 */
package es.cyvovel.mikadi.modelo.beans.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.vallara.callback.OnConnectSuccessListener;
import com.vallara.callback.OnFailureListener;
import com.vallara.callback.OnReadDeviceModeSuccessListener;
import com.vallara.callback.OnSuccessListener;
import com.vallara.enums.DeviceMode;
import com.vallara.main.GolfTrackerDevice;
import com.vallara.main.GolfTrackerManager;

import es.cyvovel.mikadi.Jugar;
import es.cyvovel.mikadi.MainActivity;
import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.Pulsera;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.InfoPulsera;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;
import es.cyvovel.mikadi.modelo.interfaz.AsyncConectarPulseraDialog;

public class CustomDialogPulsera {

    private Activity activity;
    private Context context;
    private DeviceMode mode;
    private String deviceMac;
    private GolfTrackerManager golfTrackerManager;
    private AsyncConectarPulseraDialog delegate;
    private static String TAG = CustomDialogPulsera.class.getSimpleName();
    private ProgressBar progressBar;
    private ImageView imgPulsera;
    private GolfTrackerDevice golfTrackerDevice;
    /**
     * These four flags are only read by mensajeJugar, which prints them as text; the connection
     * logic never looks at them.
     */
    private boolean isPulseraIniciada,isEscribiendo, pulseraBloqueada, reconectado;
    private String stringContexto, stringContextoActualizado;

    public CustomDialogPulsera(ImageView imgPulsera, ProgressBar progressBar, DeviceMode mode,
                               String deviceMac, Context context, Activity activity) {
        this.mode = mode;
        this.deviceMac = deviceMac;
        this.context = context;
        this.activity = activity;
        this.progressBar = progressBar;
        this.imgPulsera = imgPulsera;
        // The activity must implement AsyncConectarPulseraDialog or this cast throws
        // ClassCastException; every success or error result of the connection chain is sent to
        // this delegate.
        delegate = (AsyncConectarPulseraDialog) activity;
    }


    public CustomDialogPulsera(DeviceMode mode,String deviceMac, Context context,
                               Activity activity, boolean isPulseraIniciada, boolean isEscribiendo, boolean pulseraBloqueada,
                               boolean reconectado, String stringContexto, String stringContextoActualizado) {
        this.mode = mode;
        this.deviceMac = deviceMac;
        this.context = context;
        this.activity = activity;
        this.isPulseraIniciada = isPulseraIniciada;
        this.isEscribiendo = isEscribiendo;
        this.pulseraBloqueada = pulseraBloqueada;
        this.reconectado = reconectado;
        this.stringContexto = stringContexto;
        this.stringContextoActualizado = stringContextoActualizado;

        // Same precondition as the first constructor: the activity doubles as the callback target
        // for the connection result.
        delegate = (AsyncConectarPulseraDialog) activity;
    }

    /**
     * Construir un dialogo con diferentes textos en funcion de donde se haya invocado
     */

    public void contruirDialog(){
        // The message is built before the builder so its text depends on which activity opened the
        // dialog and on the debug preference.
        String mensaje = contruirMensajePulsera();
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(activity);
        dialogo1.setTitle(context.getString(R.string.main_dialogo_pulsera_titulo));
        dialogo1.setMessage(mensaje);
        dialogo1.setCancelable(true);
        dialogo1.setNegativeButton(context.getString(R.string.strCerrar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogo1, int id) {
                dialogo1.cancel();
            }
        });

        // A known MAC leads to a direct connection, while a null MAC sends the user to the Pulsera
        // screen to find a device.
        dialogo1.setPositiveButton(context.getString(R.string.pp_conectarMac), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogo1, int id) {
                // responder a positivo
                if(deviceMac != null){
                    // Only MainActivity swaps the image for the progress bar, since only the first
                    // constructor receives these two views.
                    if (activity instanceof MainActivity) {
                        progressBar.setVisibility(View.VISIBLE);
                        imgPulsera.setVisibility(View.GONE);
                    }

                    // The wristband is marked as activated in preferences before connecting, so
                    // the stored state already reflects the user's choice when the result arrives.
                    if(!Preferencias.obtenerPulseraActivadaBool(context)){
                        Preferencias.activarPulsera(context);
                    }

                    conectarMac(deviceMac, false);
                } else {
                    buscarPulsera();
                }
            }
        });
        dialogo1.show();
    }

    /**
     * Conectar con la pulsera de la MAC indicada
     */

    private void conectarMac(String deviceMac, boolean is) {

        // A new manager is created on each connect attempt and kept in a field; the connected
        // device itself is shared through SharedGolfTracker, not through this manager.
        golfTrackerManager = new GolfTrackerManager(context);
        Log.i("conectarMac", "golfTrackerManager: " + golfTrackerManager);
        golfTrackerManager.connect(deviceMac, new OnConnectSuccessListener() {
            @Override
            public void onSuccess(GolfTrackerDevice newGolfTrackerDevice) {
                // The device is stored and the mode read started from the UI thread, and
                // getDeviceMode reads the device back from the shared holder, so the store must
                // happen first.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        SharedGolfTracker.INSTANCE.setGolfTrackerDevice(newGolfTrackerDevice);
                        getDeviceMode();
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int code, String message) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        volverError();
                    }
                });
            }
        });
    }




    /**
     * Coger el modo en el cual está configurada la pulsera.
     */

    private void getDeviceMode() {

        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();

        // When no device is stored, neither conexionSuccess nor conexionError is called, so the
        // caller gets no result for this attempt.
        if (golfTrackerDevice != null) {
            golfTrackerDevice.readDeviceMode(new OnReadDeviceModeSuccessListener() {
                @Override
                public void onSuccess(DeviceMode deviceMode) {
                    // If the mode already matches the requested mode, no write is done and success
                    // is reported at once; otherwise the mode is written first.
                    if (!deviceMode.equals(mode)) {
                        cambioModoGolf();
                    } else {
                        volverHiloPrincipal();
                    }
                }
            }, new OnFailureListener() {
                @Override
                public void onFailure(int code, String message) {
                    volverError();
                }
            });
        }
    }

    /**
     * Cambiar el modo de la pulsera al modo de juego
     */

    private void cambioModoGolf() {
        // The device is fetched again from the shared holder rather than reusing the field, so
        // this uses whatever device is currently stored.
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();

        golfTrackerDevice.setDeviceMode(mode, new OnSuccessListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        volverHiloPrincipal();
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(final int code, final String message) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        volverError();
                    }
                });
            }
        });
    }


    private void buscarPulsera(){
        // Activation is saved with the application context, and the Pulsera screen is told through
        // the "activity" extra that it was opened from the main flow.
        Preferencias.activarPulsera(context.getApplicationContext());
        Intent jugar = new Intent(activity, Pulsera.class);
        jugar.putExtra("activity", Mikadi.MAIN);
        activity.startActivity(jugar);
    }

    private String contruirMensajePulsera() {
        String mensaje="";


        // Because && binds tighter than ||, MainActivity always gets the main message, while Jugar
        // gets it only when debug is off; for example Jugar with debug off gives
        // mensajeMainActivity.
        if(activity instanceof MainActivity || activity instanceof Jugar && !Preferencias.obtenerDebugBool(context)) {

            mensaje = mensajeMainActivity();
        }

        // Jugar with debug on gets the diagnostic text instead; any other activity falls through
        // both checks and the dialog shows an empty message.
        if(activity instanceof Jugar && Preferencias.obtenerDebugBool(context)) {

            mensaje = mensajeJugar();
        }
        return mensaje;
    }

    private String mensajeJugar(){

        // The diagnostic text shows the connection state plus the flags and the result of
        // comparing the two context strings, as received by the second constructor.
        String mensaje =
                context.getString(R.string.main_dialogo_pulsera_texto_2) + InfoPulsera.isConectadaString(context.getApplicationContext())
                        + "\n\n" + "isPulseraIniciada: " + isPulseraIniciada +
                        "\n\n" + "isEscribiendo: " + isEscribiendo +
                        "\n\n" + "pulseraBloqueada: " + pulseraBloqueada +
                        "\n\n" + "reconectado: " + reconectado +
                        "\n\n" + "Contextos diferentes: " + stringContexto.equals(stringContextoActualizado);
        return mensaje;
    }

    private String mensajeMainActivity(){
        String mensaje;

        // Si hay una pulsera guardada y una MAC conocida, se muestran sus datos
        if(InfoPulsera.obtenerNombreUltimaPulsera(context) != null && deviceMac != null) {

            // With a saved wristband name and a known MAC, the message adds the device name and
            // MAC after the activated and connected lines.
            mensaje = context.getString(R.string.main_dialogo_pulsera_texto_5) + InfoPulsera.isActivadaString(context.getApplicationContext()) +
                    "\n\n" + context.getString(R.string.main_dialogo_pulsera_texto_2) + InfoPulsera.isConectadaString(context.getApplicationContext())+
                    "\n\n" + context.getString(R.string.main_dialogo_pulsera_texto_3) + InfoPulsera.obtenerNombreUltimaPulsera(context.getApplicationContext()) +
                    "\n\n" + context.getString(R.string.main_dialogo_pulsera_texto_4) + deviceMac;

        } else {

            // Without a saved name or with a null MAC, only the activated and connected lines are
            // shown.
            mensaje = context.getString(R.string.main_dialogo_pulsera_texto_5) + InfoPulsera.isActivadaString(context.getApplicationContext()) +
                    "\n\n" + context.getString(R.string.main_dialogo_pulsera_texto_2) + InfoPulsera.isConectadaString(context.getApplicationContext());
        }
        return mensaje;
    }

    /**
     * The delegate call is posted to the UI thread here because the readDeviceMode callback calls
     * this directly without wrapping it in runOnUiThread.
     */
    private void volverHiloPrincipal(){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                delegate.conexionSuccess();
            }
        });
    }

    /**
     * Posted to the UI thread for the same reason, since the readDeviceMode failure callback calls
     * this directly.
     */
    private void volverError(){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                delegate.conexionError();
            }
        });
    }
}
