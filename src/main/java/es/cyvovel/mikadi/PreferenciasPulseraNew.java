/*
 * Displays the activity_preferencias_pulsera_new layout and nothing more; it has no fields,
 * listeners or device access.
 */
package es.cyvovel.mikadi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PreferenciasPulseraNew extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferencias_pulsera_new);
    }
}
