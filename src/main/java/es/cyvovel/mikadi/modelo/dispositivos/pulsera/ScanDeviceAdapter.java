/*
 * Lists the bracelets found by a Bluetooth scan and takes the one the user picks through a fixed
 * setup chain. addDevice keeps only devices whose name starts with the expected bracelet type, and
 * getView draws each row with a connect button. A successful connection stores the device in
 * SharedGolfTracker and then runs setDeviceModeSport, actualizarFechaHora, actualizarDatosJugador
 * and almacenoPulsera. Each step starts from the previous step's success callback, and the chain
 * ends in volverPreferencias. The progress dialog, the activity and the name and MAC fields are
 * shared by every step.
 */
package es.cyvovel.mikadi.modelo.dispositivos.pulsera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.vallara.callback.OnConnectSuccessListener;
import com.vallara.callback.OnFailureListener;
import com.vallara.callback.OnSuccessListener;
import com.vallara.enums.DeviceMode;
import com.vallara.main.GolfTrackerDevice;

import es.cyvovel.mikadi.MainActivity;
import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.PreferenciasPulsera;
import es.cyvovel.mikadi.Pulsera;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.EnviarPulsera;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.configuracion.UtilidadesPulseraAsociada;

import java.util.ArrayList;
import java.util.Calendar;

public class ScanDeviceAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Backing list for the rows. It is final and never null, and row positions index straight into
     * it.
     */
    private  final ArrayList<GolfTrackerDevice> mListValues = new ArrayList<>();
    Context context;
    private final ExtendedBluetoothDevice.AddressComparator comparator = new ExtendedBluetoothDevice.AddressComparator();
    GolfTrackerDevice golfTrackerDevice;
    private ListView listview;
    String TAG = getClass().getSimpleName().toString();

    DeviceMode deviceMode;
    private Activity activity;
    /**
     * Shared by every step of the setup chain, which gives it a new title and shows it again. Only
     * the four-argument constructor creates it, so getView and the chain need an adapter built
     * that way.
     */
    ProgressDialog prgDailog = null;
    private String dondeVuelvo;
    private String nombrePulsera;
    private String macPulsera;
    private String stringActivity;

    /**
     * Leaves listview, activity and the progress dialog null, so an adapter built this way cannot
     * draw rows or run the setup chain.
     */
    public ScanDeviceAdapter(Context context) {
        this.context = context;
    }

    public ScanDeviceAdapter(Context context, ListView listview , Activity activity, String stringActivity) {
        this.context = context;
        this.listview = listview;
        this.activity = activity;
        this.stringActivity = stringActivity;
        prgDailog = new ProgressDialog(activity);
    }

    /**
     * Accepts a device only when its Bluetooth name is non-null and begins with the type name
     * derived from the active bracelet preference. For example, with an expected prefix of "AB", a
     * device named "AB-12" is added and one named "CD-3" is skipped. A device already in the list,
     * judged by GolfTrackerDevice equality, is not added a second time.
     */
    public void addDevice(final GolfTrackerDevice device){
        dondeVuelvo = "preferencias";
        //if davice doseent exist, added to the list
        String nombrePulseraEsperada = device.getBtdevice().getName();
        String nombrePulseraConectar = Utils.obtenerTipoPulsera(Preferencias.obtenerPulseraActivada(context));
        if (nombrePulseraEsperada != null){
            Boolean contiene = nombrePulseraEsperada.startsWith(nombrePulseraConectar);
            if (mListValues!=null && nombrePulseraEsperada.startsWith(nombrePulseraConectar)) {
                if (!(mListValues.contains(device))) {
                    // The list is refreshed only after a real insert, so repeated scan results for
                    // a known device do not redraw it.
                    mListValues.add(device);
                    notifyDataSetChanged();
                } else {
                    updateDevice(device);
                }
            }
        }
    }





    /**
     * Connects to the given device without user input and runs the same setup chain as the connect
     * button. It shows no connecting dialog and does not share the bracelet afterwards.
     */
    public void conectarDirectamente(final GolfTrackerDevice device){
        dondeVuelvo = "main";
        ((Pulsera)context).stopCurrentScan();
        device.connect(new OnConnectSuccessListener() {
            @Override
            public void onSuccess(final GolfTrackerDevice dev) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedGolfTracker.INSTANCE.setGolfTrackerDevice(device);
                        GolfTrackerDevice devices = device;
                        String deviceName = "N/A";
                        String deviceMac = "N/A";
                        if (devices != null) {
                            // The MAC is taken only when the name is non-empty. A device with no
                            // name is recorded as "N/A" for both name and MAC.
                            if (devices.getBtdevice().getName() != null && !devices.getBtdevice().getName().equals("")) {
                                deviceMac = devices.getBtdevice().getAddress();
                                deviceName =devices.getBtdevice().getName();
                            }
                        }
                        macPulsera = deviceMac;
                        nombrePulsera = deviceName;
                        setDeviceModeSport();
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(final int errCode, final String errMessage) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("debugLog", "OnFailureListener");
                    }
                });
            }
        });
    }



    private void updateDevice(GolfTrackerDevice device) {
        int index = mListValues.indexOf(device);

        GolfTrackerDevice savedGolfTrackerBLEDevice = mListValues.get(index);
        View child = listview.getChildAt(index - listview.getFirstVisiblePosition());

    }

    public void clearDevices(){
        // Notifies the list only when something was actually removed.
        if (mListValues!=null && mListValues.size()>0){
            mListValues.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * First step of the setup chain: puts the device read back from SharedGolfTracker into sport
     * mode. On success it moves on to setting the clock. On failure it skips the remaining steps
     * and leaves the screen through volverPreferencias. If no shared device is stored, the chain
     * stops here.
     */
    private void setDeviceModeSport() {
        prgDailog.setTitle(context.getResources().getString(R.string.strCambioModo));
        prgDailog.show();
        // This also refreshes the field that enviarPulsera reads, so the connect button path must
        // call this method before sharing.
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
        deviceMode = DeviceMode.SportMode;
        if (golfTrackerDevice!=null) {
            golfTrackerDevice.setDeviceMode(deviceMode, new OnSuccessListener() {
                @Override
                public void onSuccess(boolean success) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (prgDailog!=null&&prgDailog.isShowing()) {
                                prgDailog.dismiss();
                            }
                            actualizarFechaHora();
                        }
                    });
                }
            }, new OnFailureListener() {
                @Override
                public void onFailure(final int errCode, final String errMessage) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (prgDailog!=null&&prgDailog.isShowing()) {
                                prgDailog.dismiss();
                            }
                            volverPreferencias();
                        }
                    });
                }
            });
        }
    }

    /**
     * Second step: sends the phone's current local time to the device and, on success, goes on to
     * store the bracelet. A failure only closes the dialog and ends the chain without leaving the
     * screen.
     */
    private void actualizarFechaHora() {
        prgDailog.setTitle(context.getResources().getString(R.string.strCambiandoHora));
        prgDailog.show();
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
        Calendar setTimeCalender = Calendar.getInstance();
        // The numeric Calendar field constants select year, month (zero-based), day of month, hour
        // of day, minute and second, matching the variable names.
        int mYear = setTimeCalender.get(1);
        int mMonth = setTimeCalender.get(2);
        int mDay = setTimeCalender.get(5);
        int mHour = setTimeCalender.get(11);
        int mMinute = setTimeCalender.get(12);
        int mSecond = setTimeCalender.get(13);

        // Writing the same values back leaves the calendar at the moment it was created. This set
        // call does not change the milliseconds.
        setTimeCalender.set(mYear, mMonth, mDay, mHour, mMinute, mSecond);
        golfTrackerDevice.setTimeToDevice(setTimeCalender, new OnSuccessListener() {
            @Override
            public void onSuccess(boolean success) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prgDailog.dismiss();
                        actualizarDatosJugador();
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int errCode, final String errMessage) {
                if (prgDailog!=null&&prgDailog.isShowing()) {
                    prgDailog.dismiss();
                }
            }
        });
    }

    private void ponerHoraPulsera() {

    }


    private void actualizarDatosJugador() {
        almacenoPulsera();

    }

    /**
     * Final step: on the UI thread, checks the associated-bracelet table by MAC, inserts the name
     * and MAC recorded at connect time, and returns to the previous screen. It is reached from a
     * UI-thread callback, so runOnUiThread runs the block at once.
     */
    private void almacenoPulsera() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InteraccionBBDD interaccionBBDD = new InteraccionBBDD(context, UtilidadesPulseraAsociada.TABLA_PULSERAASOC);
                // Runs with the same MAC just before the insert. Both calls use macPulsera and
                // nombrePulsera as set in the connect callback, which may be "N/A".
                interaccionBBDD.comprobarDatos(UtilidadesPulseraAsociada.PULSERAASOC_MAC, macPulsera);
                //Procedo a guardar la pulsera seleccionada
                interaccionBBDD.insertarPulseraAsociada(nombrePulsera, macPulsera);
                volverPreferencias();
            }
        });
    }

    /**
     * Chooses the screen to return to from stringActivity. A null value or Mikadi.MAIN opens
     * MainActivity, and any other value opens PreferenciasPulsera.
     */
    private void volverPreferencias() {
        Intent intent;
        if (stringActivity==null){
            intent = new Intent(context, MainActivity.class);
        } else if (stringActivity.equals(Mikadi.MAIN)){
            intent = new Intent(context, MainActivity.class);
        }
        else {
            intent = new Intent(context,PreferenciasPulsera.class);
        }
        context.startActivity(intent);
    }


    /**
     * The row count follows the backing list directly.
     */
    @Override
    public int getCount() {
        return mListValues.size();
    }

    /**
     * Returns the position rather than the device, so getItem(3) yields 3.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder viewHolder;
        // The non-cancelable flag and the cancel button are applied again on every row bind. The
        // button only dismisses the dialog and does not stop a connection in progress.
        prgDailog.setCancelable(false);
        prgDailog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows reuse the views cached in the ViewHolder tag, so findViewById runs only
        // when a row is first inflated.
        if (convertView == null) {
            vi = inflater.inflate(
                    R.layout.scan_device_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvDevicename = (TextView) vi
                    .findViewById(R.id.Scan_device_item_deviceName);
            viewHolder.btnConnect = (Button) vi
                    .findViewById(R.id.Scan_device_item_btnConnect);
            vi.setTag(viewHolder);


        }else{
            viewHolder = (ViewHolder) vi.getTag();
        }

        if (mListValues != null && mListValues.size() > 0) {


                GolfTrackerDevice devices = mListValues.get(position);



                if (devices != null) {
                    // Names that are null or empty are shown as "N/A".
                    if (devices.getBtdevice().getName() != null && !devices.getBtdevice().getName().equals("")) {
                        viewHolder.tvDevicename.setText("" + devices.getBtdevice().getName());
                        Log.d("deviceName", "deviceName: " + devices.getBtdevice().getName());
                    } else {
                        viewHolder.tvDevicename.setText("N/A");
                    }

                }

        }

        // The listener is set again on every bind, so a recycled button always connects to the
        // device at this row's position. The device is read from the list at click time.
        viewHolder.btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prgDailog.setTitle(context.getResources().getString(R.string.strConectando));
                 prgDailog.show();
                GolfTrackerDevice device = mListValues.get(position);
                ((Pulsera)context).stopCurrentScan();
                // On success the connecting dialog is closed, the device is shared and the setup
                // chain starts. On failure the dialog is closed and nothing else happens.
                device.connect(new OnConnectSuccessListener() {
                    @Override
                    public void onSuccess(final GolfTrackerDevice dev) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SharedGolfTracker.INSTANCE.setGolfTrackerDevice(device);
                                if (prgDailog !=null&& prgDailog.isShowing()) {
                                    prgDailog.dismiss();
                                }
                                GolfTrackerDevice devices = mListValues.get(position);
                                String deviceName = "N/A";
                                String deviceMac = "N/A";
                                if (devices != null) {
                                    if (devices.getBtdevice().getName() != null && !devices.getBtdevice().getName().equals("")) {
                                        deviceMac = devices.getBtdevice().getAddress();
                                        deviceName =devices.getBtdevice().getName();
                                    }
                                }
                                macPulsera = deviceMac;
                                nombrePulsera = deviceName;
                                // This call must come before enviarPulsera because it sets
                                // golfTrackerDevice synchronously, and enviarPulsera passes that
                                // field on. Sharing then runs alongside the remaining chain steps
                                // rather than after them.
                                setDeviceModeSport();
                                boolean compartir = Preferencias.isCompartirActivado(context);
                                if (compartir) {
                                    //Compartimos la información
                                    enviarPulsera();
                                }

                            }
                        });
                    }
                }, new OnFailureListener() {
                    @Override
                    public void onFailure(final int errCode, final String errMessage) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (prgDailog !=null&& prgDailog.isShowing())
                                {
                                    prgDailog.dismiss();
                                }
                            }
                        });
                    }
                });
            }
        });


        return vi;
    }

    /**
     * Sends the device together with this phone's ANDROID_ID through an EnviarPulsera AsyncTask.
     * It is reached only when sharing is enabled in preferences.
     */
    private void enviarPulsera() {
        // Obtenemos ANDROID ID
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Pulsera en AsyncTask
        EnviarPulsera ep = new EnviarPulsera(androidId,golfTrackerDevice);
        ep.execute();
    }


    /**
     * Holds the row views that are looked up once at inflation and kept in the row's tag.
     */
    private class ViewHolder {
        TextView tvDevicename, tvMacAddress,tvURL,tvRssi;
        Button btnConnect;
    }

}
