/*
 * Reads the local app info table at startup. If the table is empty it stores the device's
 * ANDROID_ID; otherwise it compares the first stored value with "2.00" and only logs the result.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;

import java.util.List;

/** Clase asíncrona que comprueba en la base de datos local la versión guardada y, si no hay ninguna,
 * inserta el identificador del dispositivo. */
public class InnitVersion extends AsyncTask<Void, Void, Void> {

    private Context context;
    private final static String TAG = "InnitVersion";

    public InnitVersion(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        InteraccionBBDD conn = new InteraccionBBDD(context, "mikadi");
        String id;
        List<String> infoMikadi = conn.obtenerInfoMikadi();

        // When a row already exists nothing changes, because neither branch of the comparison
        // writes to the database.
        if (infoMikadi.size() <= 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            conn.insertInfoMikadi(id);
            Log.i(TAG, "Version actualizada");
        }
        else {
            String version = infoMikadi.get(0);
            // This is an exact string match, so any other text, such as "2.0", logs that an update
            // is needed.
            if(version.equals("2.00"))
                Log.i(TAG, "Version correcta");
            else
                Log.i(TAG, "Version necesita actualizarse");
        }

        return null;
    }
}
