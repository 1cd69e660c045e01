/*
 * Static helpers for the bracelet code: one shows a dialog that sends the user to the location
 * settings, the other maps a bracelet type to the name prefix used for it.
 */
package es.cyvovel.mikadi.modelo.dispositivos.pulsera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import es.cyvovel.mikadi.R;

public class Utils {

    /**
     * Public and static, so other code can reach the last dialog shown; each call overwrites it.
     */
    public static AlertDialog adialog;

    // Pide activar la localización; Pulsera.onActivityResult recibe el código 1002
    public static void showDialogTostartLocation(final Activity activity) {
        AlertDialog.Builder dialogo = new AlertDialog.Builder(activity);
        dialogo.setTitle(activity.getString(R.string.j_titulo_error_gps));
        dialogo.setMessage(activity.getString(R.string.j_texto_error_gps));
        // With no cancel, back cannot close the dialog; OK is the only way out and it opens
        // settings.
        dialogo.setCancelable(false);
        dialogo.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1002);
            }
        });
        adialog = dialogo.show();
    }

    // Prefijo del nombre que anuncia la pulsera: 0 (por defecto) y 1 son la "#GF"; otro valor no filtra
    public static String obtenerTipoPulsera(int tipoPulsera) {
        String nombre = "";
        switch (tipoPulsera) {
            case 0:
            case 1:
                nombre = "#GF";
                break;
        }
        return nombre;
    }
}
