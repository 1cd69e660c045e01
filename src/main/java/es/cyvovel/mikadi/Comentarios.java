/*
 * Collects a star rating and a comment, sends them to a comment server in the background, then
 * shows the result. onCreate hides the action bar and wires the rating bar, whose listener labels
 * one to four stars. Submitting requires text and at least one whole star. It then starts
 * EnviarComentarios with this activity as the AsyncResponseComentarios callback, hides the form
 * and shows the response panel. respuestaServidor fills that panel with success or failure text
 * and colour. Tapping the panel or the back image, or pressing back, opens MainActivity.
 */
package es.cyvovel.mikadi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import es.cyvovel.mikadi.modelo.beans.AsyncTask.EnviarComentarios;
import es.cyvovel.mikadi.modelo.interfaz.AsyncResponseComentarios;

public class Comentarios extends AppCompatActivity implements AsyncResponseComentarios{

    private RatingBar ratingBar;
    private EditText textArea;
    private Button btnSubmit;
    private TextView tv_valorEstrellas;
    private TextView tv_respuestaServer;
    private RelativeLayout contenedor_formulario;
    private RelativeLayout contenedor_respuesta_server;
    private ImageView scanScreen_img_back;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comentarios);

        //Escondemos la toolbar
        getSupportActionBar().hide();

        // Order matters: addListenerOnRatingBar assigns textArea and scanScreen_img_back, and the
        // submit and back listeners set up in addListenerOnButton use both.
        addListenerOnRatingBar();
        addListenerOnButton();
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity without calling finish, so this activity stays underneath it.
        salir();
    }

    private void addListenerOnRatingBar() {

        ratingBar = (RatingBar)findViewById(R.id.ratingBar);
        textArea = (EditText)findViewById(R.id.textArea);
        tv_valorEstrellas = (TextView)findViewById(R.id.tv_valorEstrellas);
        scanScreen_img_back = findViewById(R.id.ScanScreen_img_back);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                String valoracion = null;
                // The rating is truncated, so 3.5 stars gives 3 and the "good" label. Zero or any
                // value of five or more falls to default, which leaves valoracion null and passes
                // null to setText.
                switch ((int) rating){

                    case 1:
                        valoracion = getString(R.string.comentarios_rating_poor);
                        break;
                    case 2:
                        valoracion = getString(R.string.comentarios_rating_bad);
                        break;
                    case 3:
                        valoracion = getString(R.string.comentarios_rating_good);
                        break;
                    case 4:
                        valoracion = getString(R.string.comentarios_rating_vgood);
                        break;
                    default:
                        break;
                }

                tv_valorEstrellas.setText(valoracion);

            }
        });
    }

    private void addListenerOnButton() {

        tv_respuestaServer = (TextView)findViewById(R.id.tv_respuestaServer);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        contenedor_formulario = (RelativeLayout) findViewById(R.id.contenedor_formulario);
        contenedor_respuesta_server = (RelativeLayout) findViewById(R.id.contenedor_respuesta_server);

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Primero comprobamos que se ha escrito texto en el comentario y el rating no vale 0
                if(textArea.getText().toString().length() > 0 &&
                   (int) ratingBar.getRating() > 0){

                    // The device's ANDROID_ID is sent with the comment as its sender identifier.
                    String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                    String comentario = textArea.getText().toString();
                    int rating_int = (int) ratingBar.getRating();

                    Context appContext = getApplicationContext();

                    // The task receives the endpoint, the text, the whole-star rating, the device
                    // id, this activity for the result callback, and the application context.
                    EnviarComentarios enviarComentarios = new EnviarComentarios("https://comments-host.example/json2/obtenerComentarios.php"
                            ,comentario, rating_int, id, Comentarios.this, appContext);

                    // execute returns immediately, so the form is hidden before any answer
                    // arrives. The response panel shows its existing text until respuestaServidor
                    // replaces it.
                    enviarComentarios.execute();

                    //Seteamos la visibilidad del formulario a false y mostramos el contenedor_respuesta_server
                    contenedor_formulario.setVisibility(View.GONE);
                    contenedor_respuesta_server.setVisibility(View.VISIBLE);

                }
                else{
                    // The dialog has a title and message but no buttons; being cancelable, it is
                    // closed by tapping outside it or pressing back.
                    dialogo();
                }
            }
        });

        scanScreen_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salir();
            }
        });

        //Hacemos clickable el tv_respuestaServer para volver a la pantalla anterior
        tv_respuestaServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salir();
            }
        });

    }

    /**
     * Like the back key, this opens MainActivity without finishing the comment screen.
     */
    private void salir() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void dialogo(){
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(getString(R.string.comentarios_campos_obligatorios_titulo));
        dialogo1.setMessage(getString(R.string.comentarios_campos_obligatorios_texto));
        dialogo1.setCancelable(true);
        dialogo1.show();
    }

    @Override
    public void respuestaServidor(boolean bien) {

        // true shows the success text on green; false shows the failure text on colorAccent.
        if(bien) {
            tv_respuestaServer.setText(getString(R.string.comentarios_respuesta_ok));
            tv_respuestaServer.setBackgroundResource(R.color.green);
        }
        else {
            tv_respuestaServer.setText(getString(R.string.comentarios_respuesta_fail));
            tv_respuestaServer.setBackgroundResource(R.color.colorAccent);
        }

    }
}
