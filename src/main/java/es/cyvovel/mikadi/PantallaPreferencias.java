/*
 * A settings screen whose fragment, inflated from R.xml.preferencias2, wires three preferences:
 * one starts RecuperarDatosUsuario with the device's ANDROID_ID, one starts RestaurarDatosFabrica,
 * and a list mirrors the flag read by obtenerCambioHoyoBool and written by setCambioHoyo, shown as
 * "1" or "0". The activity implements AsyncSalir so those tasks can call salirAync when they
 * finish. That path, the back image and the system back key all end in salir, which finishes this
 * screen and opens PreferenciasPrincipal.
 */
package es.cyvovel.mikadi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import es.cyvovel.mikadi.modelo.beans.AsyncTask.RecuperarDatosUsuario;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.RestaurarDatosFabrica;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.interfaz.AsyncSalir;

public class PantallaPreferencias extends AppCompatActivity implements AsyncSalir {

    ImageView btAtras;

    @Override
    public void onBackPressed() {
        salir();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pantalla_preferencias);
        getSupportActionBar().hide();
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new MyPreferenceFragment()).commit();

        getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        btAtras = (ImageView) findViewById(R.id.settingScreen_img_back);
        btAtras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                salir();
            }
        });
    }

    @Override
    public void salirAync(boolean salvar) {
        salir();
    }

    //Salir de preferencias
    private void salir() {
        finish();
        Intent jugar = new Intent(this, PreferenciasPrincipal.class);
        startActivity(jugar);
    }


    public static class MyPreferenceFragment extends PreferenceFragment {
        private static String TAG = MyPreferenceFragment.class.getSimpleName();
        private Preference recuperarDatos;
        private Preference restaurarDatos;
        SharedPreferences preferences;
        private ListPreference pref_auto_hole_change;
        private Preference makeDebug;

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferencias2);

            recuperarDatos = findPreference("pref_recuperar_datos");
            restaurarDatos = findPreference("pref_restaurar_datos");

            pref_auto_hole_change = (ListPreference) findPreference("pref_auto_hole_change");

            makeDebug = (Preference) findPreference("pref_bool_debug");

            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

            // Turns the stored boolean into the list's "1"/"0" form, so the list opens showing the
            // current setting instead of whatever value it last persisted itself.
            String value = Preferencias.obtenerCambioHoyoBool(getActivity()) ? "1" : "0";

            pref_auto_hole_change.setValue(value);

            // The fragment must be hosted by PantallaPreferencias or this cast throws; the lambdas
            // below capture this reference to hand the activity to the tasks.
            final PantallaPreferencias activity = (PantallaPreferencias) getActivity();

            // Recuperar los datos del servidor y restaurar los valores de fábrica
            recuperarDatos.setOnPreferenceClickListener(p -> {
                // ANDROID_ID is read at click time and passed to the task together with the
                // activity; returning true marks the click as handled.
                new RecuperarDatosUsuario(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID), activity).execute();
                return true;
            });
            restaurarDatos.setOnPreferenceClickListener(p -> {
                new RestaurarDatosFabrica(activity, activity).execute();
                return true;
            });

            pref_auto_hole_change.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    Log.e("pref_auto_hole_change", newValue.toString());
                    // Only "1" maps to true, so any other value turns the flag off.
                    Preferencias.setCambioHoyo(getActivity(), newValue.toString().equals("1"));
                    pref_auto_hole_change.setValue(newValue.toString());
                    // Returning false stops the framework from storing newValue itself; the
                    // setValue call above has already stored and shown it, so the list and
                    // Preferencias stay in step.
                    return false;
                }
            });
        }
    }

}
