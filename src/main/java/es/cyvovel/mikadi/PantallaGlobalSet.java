/*
 * A settings screen that fills content_frame2 with a fragment inflated from R.xml.preferencias3
 * and, when created, loads the stored Jugador from the local database. The on-screen back image
 * and the system back key both go through salir, which closes this screen and opens
 * PreferenciasPrincipal.
 */
package es.cyvovel.mikadi;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;

public class PantallaGlobalSet extends AppCompatActivity {

    ImageView btAtras;
    Jugador jugador;
    boolean isDescargado = false;

    @Override
    public void onBackPressed() {
        salir();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pantalla_global_set);
        getSupportActionBar().hide();
        getFragmentManager().beginTransaction().replace(R.id.content_frame2, new MyPreferenceFragment()).commit();

        btAtras = (ImageView) findViewById(R.id.settingScreen_img_back);
        btAtras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                salir();
            }
        });
        init();
    }

    private void salir() {
        // finish only schedules the close, so the startActivity below still runs; finishing first
        // keeps this screen off the back stack, so backing out of PreferenciasPrincipal does not
        // return here.
        finish();
        Intent jugar = new Intent(this, PreferenciasPrincipal.class);
        startActivity(jugar);
    }


    private void init() {
        jugador = obtenerJugador();
    }


    private Jugador obtenerJugador() {
        InteraccionBBDD conn = new InteraccionBBDD(getApplicationContext(), "jugador");
        return conn.obtenerJugador();
    }


    /**
     * Static so the framework can rebuild the fragment after a configuration change without an
     * outer activity instance.
     */
    public static class MyPreferenceFragment extends PreferenceFragment {

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferencias3);
        }
    }

}
