/*
 * Lists the Palo entries of the stored BolsaPalos and, when the user leaves, asks whether to save
 * if the static isCambiado flag is set. Other code can set that flag through setCambiado. onCreate
 * binds the ListView to a ScanPalosAdapter and clears the flag. It then looks up the back image
 * and loads the bag through InteraccionPalos, adding each Palo to the adapter. Saving writes the
 * bag back with updatePalos and, when sharing is enabled in Preferencias, also sends it to a
 * server tagged with the device's ANDROID_ID. Every exit path finishes this screen and opens
 * PreferenciasPrincipal.
 */
package es.cyvovel.mikadi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import es.cyvovel.mikadi.common.BaseActivity;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.EnviarBolsaPalos;
import es.cyvovel.mikadi.modelo.beans.BolsaPalos;
import es.cyvovel.mikadi.modelo.beans.Palo;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.dao.Palos.InteraccionPalos;
import es.cyvovel.mikadi.modelo.dao.Palos.ScanPalosAdapter;

import java.util.Map;

public class BagConfigActivity extends BaseActivity {
    private ScanPalosAdapter scanPalosAdapter;
    private ListView bagScreen_lv_scanPalo;
    Context context;
    private BolsaPalos bolsaPalos;
    /**
     * Shared by every instance and read by both the back image and the back key to choose between
     * the save prompt and leaving directly.
     */
    private static boolean isCambiado = false;
    ImageView bagConfigScreen_img_back;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bag_config);

        bagScreen_lv_scanPalo = (ListView) findViewById(R.id.bagScreen_lv_scanPalo);
        scanPalosAdapter = new ScanPalosAdapter(getApplicationContext(), this, bagScreen_lv_scanPalo);
        bagScreen_lv_scanPalo.setAdapter(scanPalosAdapter);


        // Cleared on each creation so a change flagged on an earlier visit does not trigger the
        // prompt again.
        isCambiado = false;

        // initScreen must run first: it assigns context, which obtenerBolsasPalos passes to
        // InteraccionPalos, and the back image that gets its listener just below.
        initScreen();
        obtenerBolsasPalos();


        bagConfigScreen_img_back.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BagConfigActivity.isCambiado()) {
                            mostarMensaje();
                        } else {
                            salir();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (BagConfigActivity.isCambiado()) {
            mostarMensaje();
        } else {
            salir();
        }
    }


    /**
     * Finishes this activity before starting PreferenciasPrincipal, so this screen is not left on
     * the back stack.
     */
    private void salir() {
        finish();
        Intent jugar = new Intent(this, PreferenciasPrincipal.class);
        startActivity(jugar);
    }


    /**
     * "Yes" saves and then leaves, and "No" leaves without saving. Because the dialog is
     * cancelable, dismissing it keeps the user here with the flag still set.
     */
    private void mostarMensaje() {

        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(getString(R.string.strTitleWantSave));
        dialogo1.setCancelable(true);
        dialogo1.setPositiveButton(getString(R.string.pg_NFCSi), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                salvarBolsaPalos();
                salir();
            }
        });
        dialogo1.setNeutralButton(getString(R.string.pg_NFCNo), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                salir();
            }
        });


        dialogo1.show();
    }


    /**
     * The bag is always written locally first; the server copy is sent only when Preferencias
     * reports sharing as enabled.
     */
    private void salvarBolsaPalos() {
        InteraccionPalos conn = new InteraccionPalos(context);
        conn.updatePalos(bolsaPalos);
        if (Preferencias.isCompartirActivado(getApplicationContext()))
            enviarServidor();
    }

    private void enviarServidor() {
        // ANDROID_ID is sent along with the bag so the server can tell which device it came from.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        EnviarBolsaPalos enviarBolsaPalos = new EnviarBolsaPalos(id, bolsaPalos);
        enviarBolsaPalos.execute();
    }

    /**
     * If selectPalos throws, the message is logged, bolsaPalos keeps its previous value and the
     * list stays empty.
     */
    private void obtenerBolsasPalos() {

        InteraccionPalos conn = new InteraccionPalos(context);
        try {
            bolsaPalos = conn.selectPalos();
            anadirLista();
        } catch (Exception e) {
            Log.d("palos", e.getMessage());
        }

    }

    private void anadirLista() {

        // Only the map values are added and the keys are ignored, so rows appear in the map's
        // iteration order.
        for (Map.Entry<String, Palo> entry : bolsaPalos.getBolsaPalos().entrySet()) {

            scanPalosAdapter.add(entry.getValue());
        }

    }

    private void initScreen() {
        context = this;
        bagConfigScreen_img_back = (ImageView) findViewById(R.id.bagConfigScreen_img_back);
    }

    public static final boolean isCambiado() {
        return isCambiado;
    }

    public static final void setCambiado(boolean cambiado) {
        isCambiado = cambiado;
    }
}
