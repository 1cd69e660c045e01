/*
 * Debug screen for the file handled by MakeDebug. One button calls leerFicheroPlano, and another
 * deletes the file and writes "Borrado" into a TextView created in code. The back image starts
 * MainActivity. When Mikadi.PRUEBA is 1, the log container is shown and the image container is
 * hidden.
 */
package es.cyvovel.mikadi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import es.cyvovel.mikadi.modelo.beans.MakeDebug;

import java.util.ArrayList;

public class LeerFichero extends AppCompatActivity {
    private Button button, borrar;
    private MakeDebug makeDebug;
    private TextView textView;
    private ImageView yourAcScreen_img_back;
    private final String TAG = "TAG";
    private RelativeLayout contenedor_log;
    private LinearLayout milay, contenedorImagen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leer_fichero);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().hide();
        yourAcScreen_img_back = (ImageView) findViewById(R.id.yourAcScreen_img_back);
        button = (Button) findViewById(R.id.button);
        borrar = (Button) findViewById(R.id.borrar);
        milay = (LinearLayout) findViewById(R.id.milay);
        contenedor_log = (RelativeLayout) findViewById(R.id.contenedor_log);
        contenedorImagen = (LinearLayout) findViewById(R.id.contenedorImagen);
        // This TextView is not in the layout; it is created here and appended to milay to show
        // status text.
        textView = new TextView(this);
        milay.addView(textView);

        makeDebug = new MakeDebug(getApplicationContext());
        // Only the test value 1 switches the screen to log mode; any other value keeps the
        // layout's default visibility.
        if(Mikadi.PRUEBA == 1){
            contenedor_log.setVisibility(View.VISIBLE);
            contenedorImagen.setVisibility(View.GONE);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                obtenerDatosPlanos();
            }
        });

        borrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeDebug.borrarFichero();
                textView.setText("Borrado");
            }
        });

        yourAcScreen_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new MainActivity without finishing this screen, so this screen stays on
                // the back stack.
                Intent jugar = new Intent(LeerFichero.this, MainActivity.class);
                startActivity(jugar);
            }
        });


    }



    private void obtenerDatosPlanos() {
        // Nothing is written to the screen here; only a log entry is made after reading.
        makeDebug.leerFicheroPlano();
        Log.i(TAG, "obtenerDatosPlanos: ");
    }

    /**
     * Appends each TextView from leerFichero to milay in list order; if this fails, for example on
     * a null list, the message goes through debugLog.
     */
    private void obtenerDatosPantalla() {
        ArrayList<TextView> myTextViews = makeDebug.leerFichero();
        try {
            for (int i = 0; i < myTextViews.size(); i++) {
                milay.addView(myTextViews.get(i));
            }
        } catch (Exception e) {
            makeDebug.debugLog(e.getMessage());
        }
        milay.getHorizontalFadingEdgeLength();
    }
}
