/*
 * A dialog for editing one player's first name, surname and handicap, which saves them and updates
 * that player's row on the host activity. onCreate binds the views, wires the listeners, then
 * fills the fields from the Jugador. It also sets the switch from whether the activity's action
 * row for that player is visible. On accept, guardarInfo checks the handicap and name, writes them
 * to the Jugador and then to the database, and updates the row's name, action and data views
 * before dismissing. Player ids 1, 2 and 3 map to activity rows 2, 3 and 4; any other id skips the
 * image and the row updates.
 */
package es.cyvovel.mikadi.modelo.beans.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;

public class CustomDialogTee extends Dialog implements
        View.OnClickListener {

    private EditText nombre, apellido, hcp;
    private ImageView imageView;
    private TextView textError;
    private Switch anotar;

    /**
     * Host activity whose views are read when the dialog opens and changed after a save; context
     * is used for string resources and the database helper.
     */
    private Activity c;
    private Jugador jugador;
    private Context context;
    private ContextoPartido contextoPartido;
    private TitilliumBold btn_aceptar, btn_cancelar;


    /**
     * Only stores references; views can't be looked up until onCreate has set the layout.
     */
    public CustomDialogTee(Activity a, ContextoPartido contextoPartido, Jugador jugador, Context context) {
        super(a);
        this.c = a;
        this.contextoPartido = contextoPartido;
        this.jugador = jugador;
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_tee);

        nombre = findViewById(R.id.et_nombre);
        apellido = findViewById(R.id.et_apellido);
        hcp = findViewById(R.id.et_hcp);
        anotar = findViewById(R.id.sw_anotar);
        imageView = findViewById(R.id.iv_img);
        btn_cancelar = findViewById(R.id.btn_cancelar);
        btn_aceptar = findViewById(R.id.btn_aceptar);
        textError = findViewById(R.id.textError);

        // The error line stays hidden until a check in guardarInfo fails.
        textError.setVisibility(View.GONE);

        // Listeners and prefill run after every findViewById above, since both use those fields.
        innitListener();
        completarDatos();

    }

    @Override
    public void onClick(View v) {
        // Any click other than accept, meaning cancel, closes the dialog without saving anything.
        switch (v.getId()) {
            case R.id.btn_aceptar:
                guardarInfo();
                break;
            default:
                dismiss();
                break;
        }
    }

    // Devuelve true si falta el nombre o el apellido
    private boolean comprobarDatos() {
        String nombrePantalla = String.valueOf(nombre.getText());
        String apellidoPantalla = String.valueOf(apellido.getText());

        if (nombrePantalla.length() > 0 && apellidoPantalla.length() > 0) {
            return false;
        } else {
            return true;
        }
    }


    private void innitListener() {
        nombre.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus, and clears the field only when it holds
                // "NAME" in any letter case.
                if (nombre.getText().toString().equalsIgnoreCase("NAME")) {
                    nombre.setText("");
                }
            }
        });
        btn_cancelar.setOnClickListener(this);
        btn_aceptar.setOnClickListener(this);
    }

    /**
     * Fields equal to the default resource strings are left empty, so placeholder text is not
     * loaded as real input.
     */
    private void completarDatos() {

        comprobarActivado();
        String nombreJugador;

        nombreJugador = jugador.getNombre();

        if (!nombreJugador.equals(context.getString(R.string.strFirstname))) {
            nombre.setText(nombreJugador);
        }

        if (!jugador.getApellido().equals(context.getString(R.string.jugar_tabla_apellidos))) {
            apellido.setText(jugador.getApellido());
        }

        // A null handicap leaves the field blank; a value of 12.5 shows as "12.5".
        if (jugador.getHandicap() != null) {
            hcp.setText(String.valueOf(jugador.getHandicap()));
        }

        // For an unknown id the image keeps whatever the layout sets.
        switch (jugador.getIdJugador()) {
            case 1:
                imageView.setImageResource(R.drawable.jugador_rojo);
                break;
            case 2:
                imageView.setImageResource(R.drawable.jugador_verde);
                break;
            case 3:
                imageView.setImageResource(R.drawable.jugador_azul);
                break;
            default:
                break;
        }


    }

    /**
     * Only INVISIBLE turns the switch off; VISIBLE or GONE turns it on. cambiarPantalla sets
     * INVISIBLE when a save is made with the switch off, so the switch reopens in the state it was
     * saved with.
     */
    private void comprobarActivado() {
        switch (jugador.getIdJugador()) {
            case 1:
                RelativeLayout segundoJugadorAnotar2 = c.findViewById(R.id.anotarTee2Anotar);
                activarBotones(segundoJugadorAnotar2);
                break;
            case 2:
                RelativeLayout tercerJugadorAnotar = c.findViewById(R.id.anotarTee3Anotar);
                activarBotones(tercerJugadorAnotar);
                break;
            case 3:
                RelativeLayout cuartoJugadorAnotar = c.findViewById(R.id.anotarTee4Anotar);
                activarBotones(cuartoJugadorAnotar);
                break;
            default:
                break;
        }
    }

    private void activarBotones(RelativeLayout botones) {
        if (botones.getVisibility() == View.INVISIBLE) {
            anotar.setChecked(false);
        } else {
            anotar.setChecked(true);
        }
    }

    private void guardarInfo() {
        String nombreString;
        String apellidoString;
        String hcpString;

        nombreString = String.valueOf(nombre.getText());
        apellidoString = String.valueOf(apellido.getText());
        hcpString = String.valueOf(hcp.getText());

        // An empty handicap keeps the previous value. A value that won't parse, or lies outside
        // the open range (-10, 40), shows the error and returns with the dialog still open. For
        // example, 39.9 is accepted, while 40 and -10 are both rejected.
        if (!hcpString.equals("")) {
            Double hcpDouble;
            try {
                hcpDouble = Double.valueOf(hcpString);
            } catch (NumberFormatException e) {
                textError.setText(R.string.strHCPEntero);
                textError.setVisibility(View.VISIBLE);
                return;
            }
            if (hcpDouble > -10 && hcpDouble < 40) {
                jugador.setHandicap(Double.parseDouble(hcpString));
            } else {
                textError.setText(R.string.strHCPEntero);
                textError.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Only the first name is required, so an empty surname is stored as is. If the name is
        // empty, a handicap accepted above is already set on jugador, but nothing is written to
        // the database.
        if (!(nombreString.equals(""))) {
            jugador.setNombre(nombreString);
            jugador.setApellido(apellidoString);
            guardarBaseDatos();
        } else {
            errorJug();
            return;
        }

        TextView textView;
        RelativeLayout botones;
        RelativeLayout tabla;

        // Id 1 updates the activity's "Tee2" views, id 2 the "Tee3" views and id 3 the "Tee4"
        // views.
        switch (jugador.getIdJugador()) {
            case 1:
                textView = c.findViewById(R.id.anotarTee2Nombre);
                botones = c.findViewById(R.id.anotarTee2Anotar);
                tabla = c.findViewById(R.id.anotarTee2Datos);

                cambiarPantalla(textView, botones, tabla);

                break;
            case 2:
                textView = c.findViewById(R.id.anotarTee3Nombre);
                botones = c.findViewById(R.id.anotarTee3Anotar);
                tabla = c.findViewById(R.id.anotarTee3Datos);

                cambiarPantalla(textView, botones, tabla);

                break;
            case 3:
                textView = c.findViewById(R.id.anotarTee4Nombre);
                botones = c.findViewById(R.id.anotarTee4Anotar);
                tabla = c.findViewById(R.id.anotarTee4Datos);

                cambiarPantalla(textView, botones, tabla);

                break;
            default:
                break;
        }


        // This point is reached only after the data has been saved; every error path returns
        // earlier and keeps the dialog open.
        dismiss();

    }

    private void errorJug(){
        textError.setText(context.getString(R.string.pg_anotar_tee_nombre_error));
        textError.setVisibility(View.VISIBLE);
    }

    private void guardarBaseDatos() {
        // A new helper is made on each save, for the "jugador" table, and writes the whole Jugador
        // object.
        InteraccionBBDD interaccionBBDD = new InteraccionBBDD(context, "jugador");
        interaccionBBDD.updateJugador(jugador);

    }

    /**
     * When the switch is on, both the action row and the data row are shown. When it is off, the
     * action row is INVISIBLE, so it keeps its space and comprobarActivado can read it, and the
     * data row is GONE.
     */
    private void cambiarPantalla(TextView nombre, RelativeLayout botones, RelativeLayout puntos) {
        nombre.setText(jugador.getNombre());
        if (anotar.isChecked()) {
            botones.setVisibility(View.VISIBLE);
            puntos.setVisibility(View.VISIBLE);
        } else {
            botones.setVisibility(View.INVISIBLE);
            puntos.setVisibility(View.GONE);
        }
    }

}
