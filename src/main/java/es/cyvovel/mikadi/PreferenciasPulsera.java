/*
 * Manages the paired wristband. It hosts a preference fragment, shows the last stored band's name,
 * address and connection state, and offers connect/disconnect, initialize and reset actions.
 * Device access goes through the object held by the SharedGolfTracker singleton. That object is
 * re-read into the golfTrackerDevice field before most operations and written back after a
 * successful connect. Initialization is an asynchronous chain: connect if needed, set the device
 * clock, switch to sport mode, then load the player from the database and send gender, age, height
 * and weight. One progress dialog is reused throughout, with its text updated at each step.
 */
package es.cyvovel.mikadi;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.vallara.callback.OnConnectSuccessListener;
import com.vallara.callback.OnFailureListener;
import com.vallara.callback.OnReadPersonalInfoSuccessListener;
import com.vallara.callback.OnSuccessListener;
import com.vallara.enums.DeviceMode;
import com.vallara.enums.Gender;
import com.vallara.main.GolfTrackerDevice;
import com.vallara.main.GolfTrackerManager;
import com.vallara.main.PersonalInfoModel;
import com.google.android.material.snackbar.Snackbar;

import es.cyvovel.mikadi.modelo.beans.InfoPulsera;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.beans.fragmentPreferences.MyCustomSwitchPreference;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.configuracion.UtilidadesPulseraAsociada;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PreferenciasPulsera extends AppCompatActivity {

    ImageView btAtras;
    Button btnConectar;
    private Button btnpulseraInitialize, btnpulseraConectar, btnPulseraReset;
    /**
     * Single progress dialog reused by every device operation on this screen; each step overwrites
     * its title and message instead of creating a new dialog.
     */
    private ProgressDialog prgDailog;
    private boolean isConectada = false;
    private View view0;
    private View view1;
    private View view2;
    /**
     * Last used band, read from the database in innit; null when none is stored. Its address is
     * what conectarManualmentePulsera connects to.
     */
    private InfoPulsera infoPulsera;
    /**
     * Recreated on every manual connect attempt; only the connect call uses it.
     */
    private GolfTrackerManager golfTrackerManager;
    /**
     * Local copy of the device held by SharedGolfTracker, refreshed from the singleton in most
     * methods so it follows the shared state instead of a value captured earlier; may be null.
     */
    private GolfTrackerDevice golfTrackerDevice;
    private RelativeLayout rl1;
    private RelativeLayout rl0;
    private TextView nombrePulsera;
    private TextView connPulsera;
    private LinearLayout ln1;
    private LinearLayout propiedadesPulsera;
    private MyCustomSwitchPreference switchPreference;

    /**
     * Fragmento que muestra las preferencias de la pulsera.
     */
    public static class MyPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Inflates the preference hierarchy from the preferenciaspulsera XML; the activity
            // places this fragment in content_frame_pulsera.
            addPreferencesFromResource(R.xml.preferenciaspulsera);

        }

    }

    @Override
    public void onBackPressed() {
        // Back always goes through salir, so it opens the main preferences screen instead of
        // returning to whatever activity started this one.
        salir();
    }



    /**
     * Sale de la ventana en la que estamos actualmente y vuelve a las preferencias principales
     */
    private void salir() {
        // finish runs first so this screen leaves the back stack; the main preferences screen is
        // then started explicitly.
        finish();
        Intent jugar = new Intent(this, PreferenciasPrincipal.class);
        startActivity(jugar);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferencias_pulsera);
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame_pulsera, new MyPreferenceFragment())
                .commit();
        // A custom action bar view is installed and then hidden, so the settingScreen_img_back
        // image wired below to salir is the screen's back control.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        getSupportActionBar().hide();
        this.btAtras        = (ImageView) findViewById(R.id.settingScreen_img_back);
        this.btnConectar    = (Button) findViewById(R.id.btn_preferencias_conectarPulsera);
        
        this.btnpulseraInitialize    = (Button) findViewById(R.id.btnpulseraInitialize);
        this.btnpulseraConectar    = (Button) findViewById(R.id.btnpulseraConectar);
        this.btnPulseraReset    = (Button) findViewById(R.id.btnPulseraReset);
        this.view0          = findViewById(R.id.view0);
        this.view1          = findViewById(R.id.view1);
        this.view2          = findViewById(R.id.view2);
        this.rl1            = (RelativeLayout)  findViewById(R.id.Rl1);
        this.rl0            = (RelativeLayout)  findViewById(R.id.Rl0);
        this.ln1            = (LinearLayout)    findViewById(R.id.ln1);
        this.nombrePulsera  = (TextView)        findViewById(R.id.nombrePulsera);
        this.connPulsera  = (TextView)        findViewById(R.id.connPulsera);

        // Back presses and outside touches cannot close the dialog. Its Cancel button only
        // dismisses it: the pending device call keeps running, and its callbacks can still update
        // or reopen the dialog.
        this.prgDailog = new ProgressDialog(this);
        prgDailog.setCancelable(false);
        prgDailog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        btAtras.setOnClickListener(
        new View.OnClickListener(){


            @Override
            public void onClick(View v) {
                salir();
            }
        });

        // Disconnects if connected, then reconnects; see desconectarConectarPulsera.
        btnpulseraConectar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                desconectarConectarPulsera();
            }
        });
    
        // Initialize and reset act only when the band is enabled; otherwise the click does
        // nothing.
        btnpulseraInitialize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InfoPulsera.isActivada(getApplicationContext()))
                    initializePulsera();
            }
        });
    
        btnPulseraReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InfoPulsera.isActivada(getApplicationContext()))
                    resetPulsera();
            }
        });
        // Enables the band setting first, then acts only if location permission is held. Without
        // permission this click just requests it. With permission and an enabled band, an existing
        // shared device is disconnected before the search screen opens; with no device the search
        // screen opens directly.
        btnConectar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferencias.activarPulsera(getApplicationContext());
                if ( Mikadi.checkPermissions(getApplicationContext())){
                    if (InfoPulsera.isActivada(getApplicationContext()))
                    {
                        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
                        if (golfTrackerDevice != null)
                            desconectarPulsera();
                        else
                            buscarPulsera();


                    }
                }
                else
                {
                    requestPermissions(); //ask permissions
                }

            }
        });
        // Permission is also checked on entry, so the request can appear before any button is
        // used.
        if (!Mikadi.checkPermissions(getApplicationContext()))
            requestPermissions();
        innit();


    }

    /**
     * Opens the band search screen with Mikadi.PREFPULSERA under the "activity" extra.
     */
    private void buscarPulsera()
    {
        Intent jugar = new Intent(this, Pulsera.class);
        jugar.putExtra("activity", Mikadi.PREFPULSERA);
        startActivity(jugar);
    }

    /**
     * Asks for fine and coarse location together under request code 34. If neither permission
     * needs a rationale, the request is made directly; otherwise an indefinite snackbar shows the
     * rationale and its OK action makes the same request.
     */
    private void requestPermissions() {


        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        boolean shouldProvideRationale2 = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (!shouldProvideRationale && !shouldProvideRationale2 ) {

            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and checked "Never ask again".
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    34);
        }
        else
        {
            showSnackbar(R.string.permission_rationale,
                    android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                // Request permission
                ActivityCompat.requestPermissions(PreferenciasPulsera.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        34);
            }
        }
        );
        }
    }

    /**
     * The snackbar is attached to the root content view and uses LENGTH_INDEFINITE, so it stays
     * until its action is used.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId, View.OnClickListener onClickListener) {
        Snackbar.make(
                findViewById(android.R.id.content),
                getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), onClickListener)
                .show();
    }
    
    /**
     * desconexión manual de la pulsera.
     */
    private void desconectarConectarPulsera() {
    
        //En caso de que sea nula es que se ha desconectado en algún momento.
        // es una forma de unirlas aunque se haya desconectado.
        //En caso de que no fuese nula es que ha sido conectada y ahora se quiere desconectar;
        if (golfTrackerDevice != null) {
        
            // When connected, the band is disconnected and then reconnected. Success and failure
            // both lead to the same reconnect, so a failed disconnect still goes on to connect.
            if (golfTrackerDevice.isDeviceConnected()) {
                /**
                 * if Device is connected. Show DisProgress while Disconnecting
                 */
                prgDailog.setTitle(this.getResources().getString(R.string.strDesconectando));
                prgDailog.setMessage(this.getResources().getString(R.string.strDesconectando));
                prgDailog.show();
            
                golfTrackerDevice.disconnect(new OnSuccessListener() {
                    @Override
                    public void onSuccess(final boolean isSuccess) {
                    
                        // Dialog and view work is posted to the UI thread because the thread of
                        // this callback is chosen by the device library.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                prgDailog.dismiss();
                                conectarManualmentePulsera(false);
                            }
                        });
                    }
                }, new OnFailureListener() {
                    @Override
                    public void onFailure(int errorCode, final String msg) {
                    
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                prgDailog.dismiss();
                                conectarManualmentePulsera(false);
                            }
                        });
                    }
                });
            } else {
            
                // Not connected: go straight to connecting. conectarManualmentePulsera returns at
                // once if InfoPulsera still reports a connection.
                conectarManualmentePulsera(false);
            
            }
        }
        else {
            //EN caso de que se diese la opción de desconectar con desconecar solo. en caso de haber error y no conectar la golftracker
            //hay que ver el caso
            conectarManualmentePulsera(false);
        }
    
    
    }
    
    /**
     * desconexión manual de la pulsera.
     */
    private void desconectarPulsera() {
        
        //En caso de que sea nula es que se ha desconectado en algún momento.
        // es una forma de unirlas aunque se haya desconectado.
        //En caso de que no fuese nula es que ha sido conectada y ahora se quiere desconectar;
        if (golfTrackerDevice != null) {
            
            // Unlike desconectarConectarPulsera, this path shows no dialog and opens the search
            // screen after a successful disconnect. A failed disconnect leaves the user on this
            // screen with nothing shown.
            if (golfTrackerDevice.isDeviceConnected()) {

                golfTrackerDevice.disconnect(new OnSuccessListener() {
                    @Override
                    public void onSuccess(final boolean isSuccess) {
            
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                buscarPulsera();
                            }
                        });
                    }
                }, new OnFailureListener() {
                    @Override
                    public void onFailure(int errorCode, final String msg) {
                
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
    
                            }
                        });
                    }
                });
            }
            else{
                // Already disconnected: the search screen is started without the "activity" extra
                // that buscarPulsera adds.
                Intent jugar = new Intent(this, Pulsera.class);
                startActivity(jugar);
            }
        
        
        }

    }
    
    
    private void resetPulsera() {
        // Reset needs a live connection as reported by InfoPulsera. It uses the golfTrackerDevice
        // field as last refreshed from the singleton.
        if (!InfoPulsera.isConectada())
            return;
        
        prgDailog.setTitle(getResources().getText(R.string.strDesconectando));
        prgDailog.setMessage(getResources().getText(R.string.strDesconectando));
        prgDailog.show();
        
        // On success the dialog is dismissed and the status label is set to off. On failure
        // nothing changes, so the dialog stays open until its Cancel button is used.
        golfTrackerDevice.resetDevice(new OnSuccessListener() {
            @Override
            public void onSuccess(final boolean isSuccess) {
                
                if (prgDailog != null && prgDailog.isShowing()) {
                    prgDailog.dismiss();
                }
                
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connPulsera.setText(getString(R.string.pp_brandStatusOff));
                    }
                });
            
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        
    }
    
    
    /**
     * Entry to the initialization chain. If not connected, it first connects with ponerHora true,
     * and the connect success handler then calls ponerHoraPulsera.
     */
    private void initializePulsera() {
        if (InfoPulsera.isConectada()) {
    
            ponerHoraPulsera();

            
        }
        else{
            conectarManualmentePulsera(true);
            
        
        }
    }
    
    /**
     * Step four of initialization: loads the player from the "jugador" table. If every required
     * field is present it sends the data; otherwise it closes the progress dialog and shows an
     * alert. A ParseException from the birth date propagates to ponerSportMode.
     */
    private void ponerDatosPerso() throws ParseException {
//Obtengo el jugador de la BBDD para poder reseatearlo si hace falta.
        InteraccionBBDD bd = new InteraccionBBDD(getApplicationContext(), "jugador");
        
        Jugador jugador = bd.obtenerJugador();
        if (comprobarJugador(jugador)) {
            obtenerDatosJugador(jugador);
        } else {
            alertDatosPersonales();
            //mostrar alert de que no se tienen los datos personales.
        }
    
    }
    
    private boolean comprobarJugador(Jugador jugador) {
        //El jugador existe.
        //El jugador tiene sexo
        //El jugador tiene fecha de nacimiento.
        //  El jugador tiene altura
        // El jugador tiene Peso.
        String ano = this.getString(R.string.strYearofbirth);
        // Gender, height, weight and birth date must all be non-null, and the first three
        // non-empty. A birth date containing "1-1-" followed by the strYearofbirth string counts
        // as absent. This is a substring test, so "11-1-" plus that string also matches.
        return jugador != null &&
                jugador.getGenero() != null &&
                jugador.getAltura() != null &&
                jugador.getPeso() != null &&
                jugador.getFecha_nac() != null &&
                !jugador.getFecha_nac().contains("1-1-"+ano) &&
                jugador.getPeso().length() > 0 &&
                jugador.getAltura().length() > 0 &&
                jugador.getGenero().length() > 0;
        
    }
    
    private void alertDatosPersonales() {
        // Closes the dialog left open by the chain before the alert appears; the initialization
        // ends here without sending data.
        prgDailog.cancel();
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(getString( R.string.pp_noDatosPersoTitulo));
        dialogo1.setMessage(getString( R.string.pp_noDatosPersoTexto));
        dialogo1.setCancelable(true);
        
        
        //Botón de Aceptar.
        dialogo1.setPositiveButton(getString(R.string.lp_botonDialogo), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                
                // Accept opens PreferenciasCuenta on top of this screen, which stays on the back
                // stack.
                Intent main = new Intent(PreferenciasPulsera.this, PreferenciasCuenta.class);
            
                startActivity(main);
            }
        });
        
        dialogo1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        
        dialogo1.show();
    }
    
    private void obtenerDatosJugador(Jugador jugador) throws ParseException {
        //Obtener Datos
        //FECHA
        String fechaNac = jugador.getFecha_nac();
        // The birth date must be stored as day-month-year with dashes, e.g. "15-06-1990"; any
        // other format throws ParseException.
        DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
        Date d2 = df2.parse(fechaNac);
        Date hoy = new Date();
        int dias = fechasDiferenciaEnDias(d2, hoy);
        // Age is whole days divided by 365, with leap days not removed. Born 15-06-1990, today
        // 15-06-2020 gives 10958 / 365 = 30. Today 10-06-2020 gives 10953 / 365 = 30 too, five
        // days before the thirtieth birthday.
        int edad = dias / 365;
        int peso = 0;
        if (jugador.getPeso().length() > 0) {
            // Weight is parsed as a whole number, so a value such as "70.5" makes Integer.parseInt
            // throw NumberFormatException rather than ParseException.
            peso = Integer.parseInt(jugador.getPeso());
        }
        float altura = 0;
        if (jugador.getAltura().length() > 0) {
            // Height may have decimals here; it is cast to int when sent, so 175.9 becomes 175.
            altura = Float.parseFloat(jugador.getAltura());
        }
        Gender gender;
        // Only the exact strings "Hombre" and "Male" map to MALE; any other value, including
        // another letter case, maps to FEMALE.
        if (jugador.getGenero().equals("Hombre") || jugador.getGenero().equals("Male")) {
            gender = Gender.MALE;
        } else {
            gender = Gender.FEMALE;
        }
        ponerDatosJugador(gender, edad, peso, altura);
    }
    
    private void ponerDatosJugador(Gender gender, int edad, int peso, float altura) {
        // Final step of initialization. Success closes the dialog. The failure callback posts an
        // empty task, so the dialog stays open.
        prgDailog.setMessage(getString(R.string.pp_settingInfo));
        //Ponerlos
        golfTrackerDevice.setPersonalInfo(gender, edad, (int) altura, peso, new OnSuccessListener() {
            @Override
            public void onSuccess(final boolean isSuccess) {
                
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prgDailog.cancel();
                    }
                });
        
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                
            
            }
        });
        
    }
    
    private void getPersonalInfo() {
        // Asks the cached device for its stored personal info; with no device nothing happens, and
        // the callbacks do not act on the returned model.
        if (golfTrackerDevice != null) {
            
            golfTrackerDevice.getPersonalInfo(new OnReadPersonalInfoSuccessListener() {
                @Override
                public void onSuccess(final PersonalInfoModel personalInfoModel) {
                    if (personalInfoModel != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    
                    }
                }
                
                
            }, new OnFailureListener() {
                @Override
                public void onFailure(int code, final String message) {
                }
            });
        
        
        }
    }
    
    /**
     * Función para obetener la diferencia en días desde una fecha inicial hasta una final.
     */
    public static int fechasDiferenciaEnDias(Date fechaInicial, Date fechaFinal) {
        
        // Each date is formatted and re-parsed with the default MEDIUM date format. That drops the
        // time of day, so both become midnight in the default time zone. If a parse fails, the
        // original date keeps its time.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String fechaInicioString = df.format(fechaInicial);
        try {
            fechaInicial = df.parse(fechaInicioString);
        } catch (ParseException ex) {
        }
        
        String fechaFinalString = df.format(fechaFinal);
        try {
            fechaFinal = df.parse(fechaFinalString);
        } catch (ParseException ex) {
        }
        
        long fechaInicialMs = fechaInicial.getTime();
        long fechaFinalMs = fechaFinal.getTime();
        long diferencia = fechaFinalMs - fechaInicialMs;
        // The division is on longs, so it truncates before Math.floor runs. For example, 1 to 11
        // January is 864000000 / 86400000 = 10. A span one hour short of whole days, such as one
        // that crosses a daylight-saving change, counts one day fewer. A final date before the
        // initial one gives zero or a negative count.
        double dias = Math.floor(diferencia / (1000 * 60 * 60 * 24));
        return ((int) dias);
    }
    
    private void ponerHoraPulsera() {

        // Re-read because this can run right after a connect that stored a new device in the
        // singleton.
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
        //ponemos el date.
        int mYear;
        int mMonth;
        int mDay;
        int mHour;
        int mMinute;
        int mSecond;
    
        // Obtener la fecha actual
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        mSecond = c.get(Calendar.SECOND);
    
    
        c.set(mYear, mMonth, mDay, mHour, mMinute, mSecond);
        // The dialog opens only if it is not already showing, so a chain that starts from a
        // connect keeps the same dialog open.
        if (!prgDailog.isShowing()) {
            prgDailog.setTitle(getResources().getString(R.string.pp_initPulsera));
            prgDailog.show();
        }
        prgDailog.setMessage(getString(R.string.strCambiandoHora));
    
        // Step two: success moves on to ponerSportMode on the UI thread; failure closes the dialog
        // and ends the chain.
        golfTrackerDevice.setTimeToDevice(c, new OnSuccessListener() {
            @Override
            public void onSuccess(final boolean isSuccess) {
            
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ponerSportMode();
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int code, final String message) {
            
            
            
                if (prgDailog != null && prgDailog.isShowing()) {
                    prgDailog.dismiss();
                }
            
            }
        });
    
    }
    
    private void conectarManualmentePulsera(final boolean ponerHora) {
        //En caso de que sea nula es que se ha desconectado en algún momento.
        // es una forma de unirlas aunque se haya desconectado.
        //En caso de que no fuese nula es que ha sido conectada y ahora se quiere desconectar;
        if (InfoPulsera.isConectada() && !ponerHora) {
            //está conectada y el caso es que no se quiere inicializar.
            return;
        }
        
        if (ponerHora ) {
            prgDailog.setTitle(getResources().getString(R.string.pp_initPulsera));
        }
        else{
            prgDailog.setTitle(getResources().getString(R.string.strConectando));
        }
        String message = getResources().getString(R.string.strConectando);
        
        prgDailog.setMessage(message);
        prgDailog.show();
        // This refresh is overwritten after a successful connect, when the new device is stored in
        // the singleton and comprobarPulseraConectada reads it back.
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
        // A stored band is needed here, because its address is read from infoPulsera, which is
        // loaded in innit.
        String deviceMac = infoPulsera.getMacPulsera();
        //Instanceamos y conectamos
        golfTrackerManager = new GolfTrackerManager(getApplicationContext());
        golfTrackerManager.connect(deviceMac, new OnConnectSuccessListener() {
            @Override
            public void onSuccess(final GolfTrackerDevice golfTrackerDevice) {
                // The callback parameter shadows the field. Storing it in the singleton first lets
                // comprobarPulseraConectada and ponerHoraPulsera pick it up.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedGolfTracker.INSTANCE.setGolfTrackerDevice(golfTrackerDevice);
                        comprobarPulseraConectada();
                        // With ponerHora the dialog stays open for the initialization chain;
                        // otherwise the connect ends by closing it.
                        if (ponerHora) {
                            ponerHoraPulsera();
                        }
                        else{

                            prgDailog.cancel();
                        }
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int errorCode, final String msg) {
                // Failure only closes the dialog; the status label keeps its previous text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (prgDailog != null && prgDailog.isShowing()) {
                            prgDailog.dismiss();
                        }
                    }
                });
                
            }
        });
        
        
    }

    private void innit() {
        // The status label is set from the shared device before the band is loaded, so it reflects
        // any connection already held in the singleton.
        comprobarPulseraConectada();
        InteraccionBBDD bd  = new InteraccionBBDD(getApplicationContext(),UtilidadesPulseraAsociada.TABLA_PULSERAASOC);
        infoPulsera         =  bd.buscarUltimaPulseraUsadaCompleta();
        // With no stored band, mostrarOcultos is not called, so those views keep the visibility
        // set in the layout.
        if (infoPulsera == null){
            //Significa que no tiene pulsera.
            //Hay que decírselo de algún modo.
        }
        else{
            mostrarOcultos();
            // Label format is name, " -- ", then the band's address.
            nombrePulsera.setText(infoPulsera.getNombrePulsera() + " -- "+infoPulsera.getMacPulsera());
            golfTrackerDevice   = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
        }

    }
    
    private void comprobarPulseraConectada() {
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
        // With no shared device the label keeps its current text.
        if (golfTrackerDevice == null) {
            return;
        }
    
        if (golfTrackerDevice.isDeviceConnected()) {
            connPulsera.setText(getString(R.string.pp_brandStatOn));
        }
        else{
            connPulsera.setText(getString(R.string.pp_brandStatusOff));
            
        }
    }
    
    /**
     * Reveals the band rows, dividers and the three action buttons; innit calls it only when a
     * stored band exists.
     */
    private void mostrarOcultos()
    {
        view0.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        rl0.setVisibility(View.VISIBLE);
        rl1.setVisibility(View.VISIBLE);
        ln1.setVisibility(View.VISIBLE);
        btnpulseraInitialize.setVisibility(View.VISIBLE);
        btnpulseraConectar.setVisibility(View.VISIBLE);
        btnPulseraReset.setVisibility(View.VISIBLE);
    }
    
    private void ponerSportMode() {
        // Step three: switch to sport mode, then on success load and send the player data. A
        // ParseException from the birth date is only logged, and the dialog stays open.
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
    
        prgDailog.setMessage(getString(R.string.strCambioModo));
        golfTrackerDevice.setDeviceMode(DeviceMode.SportMode, new OnSuccessListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ponerDatosPerso();
                        } catch (ParseException e) {
                            Log.i("", "run: ");
                        }
                    }
                });
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(final int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (prgDailog != null && prgDailog.isShowing()) {
                            prgDailog.dismiss();
                        }
                    }
                });
            
            }
        });
    
    }
    /**
     * COmprueba si hay algún dispositivo en memoria y si parece estar conectado
     */
    private  boolean comprobarPulsera() {
        
        
        // Also refreshes the cached field as a side effect. It returns false when there is no
        // device and otherwise the device's own connected flag.
        golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();
        if (golfTrackerDevice == null) { //no hay dispositivo.
            return false;
        }
        else{ //Hay que comprobar que parece estar conectado.
            return golfTrackerDevice.isDeviceConnected();
            
        }
    }
    
    private boolean isPulseraActivada(){
        // Reads the band-enabled setting as a boolean from the app preferences.
        return Preferencias.obtenerPulseraActivadaBool(getApplicationContext());
    }
    
    

}
