/*
 * Main settings menu: onCreate binds each row of the layout to the screen it opens, and both the
 * back arrow and system back close the menu and start MainActivity. The rows open global settings,
 * app preferences, the bracelet screen, the account editor, the bag configuration, or a support
 * page in an external app. The menu keeps no state of its own, and each target screen is started
 * on top of it without closing it.
 */
package es.cyvovel.mikadi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class PreferenciasPrincipal extends AppCompatActivity {

    Button btn_preferenciasApp;
    Button btn_preferenciasPulsera;
    Button btAtras;
    RelativeLayout configScreen_rel_Settings, configScreen_rel_YourAccount, configScreen_rel_YourBeg, configScreen_rel_YourBracelet, configScreen_rel_GlobalSettings, configScreen_rel_support;
    ImageView configScreen_img_back;
    TextView gs_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferencias_principal);

        // A custom action bar view is set and then the bar is hidden, so the screen shows only the
        // layout's own header.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        getSupportActionBar().hide();

        configScreen_rel_YourBracelet = findViewById(R.id.configScreen_rel_YourBracelet);
        configScreen_rel_GlobalSettings = findViewById(R.id.configScreen_rel_GlobalSettings);
        configScreen_rel_support = findViewById(R.id.configScreen_rel_support);
        configScreen_rel_Settings = findViewById(R.id.configScreen_rel_Settings);
        configScreen_rel_YourAccount = findViewById(R.id.configScreen_rel_YourAccount);
        configScreen_rel_YourBeg = findViewById(R.id.configScreen_rel_YourBeg);
        configScreen_img_back = findViewById(R.id.configScreen_img_back);
        gs_version = findViewById(R.id.settingScreen_version);
        // The version label is fixed text rather than read from the package.
        gs_version.setText("V.2.00");

        configScreen_rel_GlobalSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent jugar = new Intent(PreferenciasPrincipal.this, PantallaGlobalSet.class);
                startActivity(jugar);
            }
        });

        configScreen_rel_Settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent jugar = new Intent(PreferenciasPrincipal.this, PantallaPreferencias.class);
                startActivity(jugar);
            }
        });

        configScreen_rel_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The support address is a string resource opened with ACTION_VIEW, so whichever
                // app handles that URI shows it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.strSupport)));
                startActivity(browserIntent);
            }
        });

        configScreen_rel_YourBracelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent jugar = new Intent(PreferenciasPrincipal.this, PreferenciasPulsera.class);
                startActivity(jugar);
            }
        });

        configScreen_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                salir();
            }
        });


        configScreen_rel_YourAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account screen comes back here by finishing itself and starting this
                // activity again.
                Intent jugar = new Intent(PreferenciasPrincipal.this, PreferenciasCuenta.class);
                startActivity(jugar);
            }
        });
        configScreen_rel_YourBeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent jugar = new Intent(PreferenciasPrincipal.this, BagConfigActivity.class);
                startActivity(jugar);
            }
        });
    }

    /**
     * System back behaves like the back arrow and goes through salir.
     */
    @Override
    public void onBackPressed() {
        salir();
    }

    private void salir() {
        // Finishes the menu and explicitly starts MainActivity, the same way PreferenciasCuenta
        // returns here.
        finish();
        Intent jugar = new Intent(this, MainActivity.class);
        startActivity(jugar);
    }

}
