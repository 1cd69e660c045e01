/*
 * Edits and stores the single local player profile. onCreate builds the spinners, attaches change
 * listeners, then loads the player from the "jugador" table and fills the form. Two flags
 * coordinate this: isTerminado stays false while the form is being filled, so programmatic edits
 * are ignored. Once it is true, any user edit, spinner choice, country change or photo tap sets
 * isCambiado. Leaving through the back arrow or system back asks to save only when isCambiado is
 * set; saving validates with comprobarDatos, writes the player with guardarBdd, optionally sends
 * it to the server, and returns to PreferenciasPrincipal.
 */
package es.cyvovel.mikadi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

import es.cyvovel.mikadi.common.BaseActivity;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.EnviarJugador;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.Preferencias;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PreferenciasCuenta extends BaseActivity implements View.OnClickListener {

    public static String TAG = "PreferenciasCuenta";
    /**
     * Request code that onActivityResult matches to recognise the camera result started by
     * takePhoto.
     */
    final static int REQUEST_IMAGE_CAPTURE = 1;
    CountryCodePicker ccp;
    ImageView imgback, imgPhoto;
    RelativeLayout relYearOfBirth, relPhoto;
    ImageView imgSelectPhoto;
    Spinner spGender, spYear;
    TextView tvYearOfBirth;
    Context context;
    String[] arrYears, arrGender;
    /**
     * Title for the error dialog: comprobarDatos writes it and mostarMensaje reads it, so it must
     * be set before that dialog is shown; being static, it is shared by all instances.
     */
    public static String MENSAJEERROR;
    private ImageView yourAcScreen_img_back;
    private EditText yourAcScreen_et_YearOfBirth;
    private EditText yourAcScreen_sp_Gender;

    private EditText pc_nombre;
    private EditText pc_apellido;
    private EditText pc_nick;
    private EditText pc_email;
    private EditText pc_hcp;
    private EditText pc_movil;
    private EditText pc_peso;
    private EditText pc_altura;
    private Jugador jugador;
    private Boolean isDescargado = false;
    /**
     * Dirty flag that starts false (copied from isDescargado); the back arrow and onBackPressed
     * check it to decide whether to offer saving.
     */
    private Boolean isCambiado = isDescargado;
    /**
     * Becomes true only once the form shows the stored player, or when there is none, which keeps
     * the setText calls in completarPantalla from marking the form as changed.
     */
    private Boolean isTerminado = isDescargado;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("fds", "beforeTextChanged: ");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("fds", "beforeTextChanged: ");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits made while completarPantalla is filling fields arrive here too; the
            // isTerminado check ignores them.
            if (isTerminado) {
                isCambiado = true;
            }

        }


    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferencias_cuenta);

        // Keeps the keyboard closed when the screen opens even though the layout has editable
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        ccp = findViewById(R.id.ccp);
        pc_nombre = findViewById(R.id.pc_nombre);
        pc_apellido = findViewById(R.id.pc_apellido);
        pc_nick = findViewById(R.id.pc_nick);
        pc_hcp = findViewById(R.id.pc_hcp);
        pc_email = findViewById(R.id.pc_email);
        pc_movil = findViewById(R.id.pc_movil);
        pc_peso = findViewById(R.id.pc_peso);
        pc_altura = findViewById(R.id.pc_altura);

        yourAcScreen_img_back = findViewById(R.id.yourAcScreen_img_back);

        // Clears the field when it still shows the literal placeholder "NAME" (any case, ignoring
        // surrounding spaces); hasFocus is not checked, so this runs on both gaining and losing
        // focus.
        pc_nombre.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (pc_nombre.getText().toString().trim().equalsIgnoreCase("NAME")) {
                    pc_nombre.setText("");
                }
            }
        });

        pc_apellido.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same placeholder clearing as the name field, for the literal "SURNAME".
                if (pc_apellido.getText().toString().trim().equalsIgnoreCase("SURNAME")) {
                    pc_apellido.setText("");
                }
            }
        });

        // Order matters: initScreen assigns the spinners, imgSelectPhoto and context that
        // listnearScreen and obtenerJugador use. The watchers are attached before obtenerJugador,
        // so only isTerminado, still false, keeps the initial fill from counting as a change.
        initScreen();
        listnearScreen();
        obtenerJugador();

        yourAcScreen_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unsaved changes lead to the save prompt; otherwise the screen goes straight back
                // to the menu.
                if (isCambiado) {
                    mostrarMensajeGuardar();
                } else {
                    salir();
                }

            }
        });

        spGender.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 0 is the placeholder, so choosing it never counts as a change. The
                // spinner can report the selection made by completarPantalla after isTerminado is
                // already true; comparing with the stored player's gender index keeps that
                // restored value from marking the form dirty.
                if (isTerminado && position != 0
                        && (jugador == null || position != obtenerGenero(jugador.getGenero()))) {
                    isCambiado = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        spYear.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Same rule for the year: the index of the stored birth date is not treated as a
                // change; for example, "1-1-1990" maps to the row holding "1990".
                if (isTerminado && position != 0
                        && (jugador == null || position != obtenerAnoNac(jugador.getFecha_nac()))) {
                    isCambiado = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                // Any country pick after loading counts as a change, even re-picking the country
                // already shown.
                if (isTerminado) {
                    isCambiado = true;
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Mirrors the back arrow so both exits go through the same save check.
        if (isCambiado) {
            mostrarMensajeGuardar();
        } else {
            salir();
        }
    }

    private void salir() {
        // Finishes this screen and starts the settings menu explicitly instead of relying on the
        // back stack to return to it.
        finish();
        Intent jugar = new Intent(this, PreferenciasPrincipal.class);
        startActivity(jugar);
    }


    private void mostrarMensajeGuardar() {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(getString(R.string.strTitleWantSave));
        dialogo1.setCancelable(true);
        // "Yes" saves only when comprobarDatos passes; otherwise the error dialog appears and the
        // user stays on this screen with the edits kept.
        dialogo1.setPositiveButton(getString(R.string.pg_NFCSi), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                //Si guarda
                if (comprobarDatos()) {
                    guardarBdd();
                } else {
                    mostarMensaje();
                }
            }
        });
        // "No" discards the edits and leaves; cancelling the dialog, which is allowed, just
        // returns to the form.
        dialogo1.setNeutralButton(R.string.pg_NFCNo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogo1, int id) {
                salir();
            }
        });
        dialogo1.show();
    }

    private void mostarMensaje() {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        // The title comes from MENSAJEERROR, filled by the comprobarDatos call made just before.
        dialogo1.setTitle(MENSAJEERROR);
        dialogo1.setMessage(getString(R.string.strTextSave));
        dialogo1.setCancelable(true);
        dialogo1.setNegativeButton(getString(R.string.strClose), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogo1, int id) {
                dialogo1.cancel();
            }
        });

        dialogo1.show();
    }

    /**
     * Only name, surname, handicap and email decide the result: name and surname must be
     * non-blank, while handicap and email may be empty but must be valid when filled. Messages are
     * overwritten in order, so the last failing check wins; a blank name plus a bad email shows
     * the email message.
     */
    private boolean comprobarDatos() {

        Boolean isNameOK = pc_nombre.getText().toString().trim().length() > 0;

        Boolean isSurnameOK = pc_apellido.getText().toString().trim().length() > 0;

        Boolean isNickOK = pc_nick.getText().toString().trim().length() > 0;

        Boolean isHCPOK = isHcpValido();

        Boolean isEmailOK = isEmailValido();

        Boolean isMovOK = pc_movil.getText().toString().trim().length() > 0;

        Boolean isPeOK = pc_peso.getText().toString().trim().length() > 0;

        Boolean isAlturaOK = pc_altura.getText().toString().trim().length() > 0;

        Boolean isGeneroOK = spGender.getSelectedItem().toString().trim().length() > 0;

        Boolean result = true;

        if (!isNameOK || !isSurnameOK) {
            MENSAJEERROR = getApplicationContext().getResources().getString(R.string.comentarios_campos_obligatorios_titulo);
        }

        if (!isHCPOK) {
            MENSAJEERROR = getApplicationContext().getResources().getString(R.string.strHCPEntero);
        }

        if (!isEmailOK) {
            MENSAJEERROR = getApplicationContext().getResources().getString(R.string.strEmailTipo);
        }

        if (!isHCPOK || !isEmailOK || !isNameOK || !isSurnameOK) {
            result = false;
        }

        return result;
    }

    private void obtenerJugador() {
        // context must already be set by initScreen; the query reads the "jugador" table, and a
        // null result means no player was saved before.
        InteraccionBBDD conn = new InteraccionBBDD(context, "jugador");

        jugador = conn.obtenerJugador();

        if (jugador != null) {

            completarPantalla();
        } else {
            //Si no creaste anteriormente para el juego un jugador
            // no tiene cuenta creada entonces no se descarga nada pero está terminado
            isTerminado = true;
        }


    }

    private void completarPantalla() {

        // The stored prefix must be digits only, because Integer.parseInt turns it into the
        // calling code, e.g. "44" selects the country with that code; a null or empty prefix
        // leaves the picker's default.
        String prefix = jugador.getPrefijoMovil();
        if (prefix != null && prefix.length() > 0) {
            ccp.setCountryForPhoneCode(Integer.parseInt(prefix));
        }
        pc_nombre.setText(jugador.getNombre());
        pc_apellido.setText(jugador.getApellido());
        pc_nick.setText(jugador.getNick());

        // A null handicap leaves the field empty rather than showing "null".
        if (jugador.getHandicap() != null) {
            pc_hcp.setText(String.valueOf(jugador.getHandicap()));
        }
        pc_email.setText(jugador.getEmail());

        pc_movil.setText(jugador.getMovil());
        pc_peso.setText(jugador.getPeso());
        pc_altura.setText(jugador.getAltura());
        // Both spinners are set by index; unknown or missing values fall back to position 0, the
        // placeholder.
        spYear.setSelection(obtenerAnoNac(jugador.getFecha_nac()));
        spGender.setSelection(obtenerGenero(jugador.getGenero()));

        if (jugador.getFoto() != null) {

            // The photo is stored as encoded image bytes, PNG as produced by bitmapToByte, and is
            // decoded back here for display.
            Bitmap bitmap = BitmapFactory.decodeByteArray(jugador.getFoto(), 0, jugador.getFoto().length);

            imgPhoto.setImageBitmap(bitmap);

        }


        // Set last so that every setText above ran with change tracking off.
        isTerminado = true;
    }

    /**
     * Takes the third "-"-separated part as the year, matching the "1-1-<year>" form written by
     * guardarBdd, and returns its position in arrYears. arrYears[1] is the current year and each
     * later entry is one year earlier, so a year N years back lands at index N+1; a null date or a
     * year outside the list gives 0.
     */
    private int obtenerAnoNac(String fecha_nac) {
        Integer index = 0;
        if (fecha_nac == null) return index;
        for (String item : arrYears) {
            String year = fecha_nac.split("-")[2];
            if (item.equals(year)) {
                return index;
            } else {
                index++;
            }
        }

        return 0;
    }

    /**
     * Returns the spinner position for a stored gender: 1 for "Hombre"/"Male", 2 for
     * "Mujer"/"Female", 0 otherwise. guardarBdd stores the spinner's displayed text, so a stored
     * value restores only when that text equals one of these literals.
     */
    private int obtenerGenero(String genero) {
        if (genero == null) return 0;

        if (genero.equals("Hombre") || genero.equals("Male")) {
            return 1;
        } else if (genero.equals("Mujer") || genero.equals("Female")) {
            return 2;
        }
        return 0;
    }

    /**
     * One shared watcher covers every text field, so an edit to any of them sets the same dirty
     * flag.
     */
    private void listnearScreen() {

        pc_nombre.addTextChangedListener(textWatcher);
        pc_apellido.addTextChangedListener(textWatcher);
        pc_nick.addTextChangedListener(textWatcher);
        pc_hcp.addTextChangedListener(textWatcher);
        pc_email.addTextChangedListener(textWatcher);
        pc_movil.addTextChangedListener(textWatcher);
        pc_peso.addTextChangedListener(textWatcher);
        pc_altura.addTextChangedListener(textWatcher);
        // The activity itself handles the photo tap in onClick.
        imgSelectPhoto.setOnClickListener(this);
    }

    /**
     * Builds both spinners from arrays whose index 0 is a placeholder label; the position logic in
     * obtenerAnoNac, obtenerGenero and the selection listeners depends on that layout.
     */
    private void initScreen() {

        context = this;
        spGender = findViewById(R.id.yourAcScreen_sp_Gender);
        spYear = findViewById(R.id.spinnerYear);

        imgback = findViewById(R.id.yourAcScreen_img_back);
        relYearOfBirth = findViewById(R.id.yourAcScreen_rel_YearOfBirth);
        imgPhoto = findViewById(R.id.yourAcScreen_img_Photo);
        relPhoto = findViewById(R.id.yourAcScreen_rel_Photo);
        imgSelectPhoto = findViewById(R.id.yourAcScreen_img_selectPhoto);

        arrYears = obtenerListaAnos();
        arrGender = obtenerListaGeneros();

        ArrayAdapter<String> adapterGender = new ArrayAdapter<>(context,
                R.layout.item_gender_spinner, arrGender);

        ArrayAdapter<String> adapterYear = new ArrayAdapter<>(context,
                R.layout.item_gender_spinner, arrYears);
        spGender.setAdapter(adapterGender);
        spYear.setAdapter(adapterYear);
    }

    private String[] obtenerListaGeneros() {
        // Order must stay placeholder, male, female to match the indexes returned by
        // obtenerGenero.
        String[] arrYears = {
                getResources().getString(R.string.strGender),
                getResources().getString(R.string.pc_hombre),
                getResources().getString(R.string.pc_mujer)
        };
        return arrYears;
    }

    private String[] obtenerListaAnos() {
        // 101 entries: index 0 is the placeholder and indexes 1 to 100 count down from the current
        // year, so the oldest choice is 99 years before it.
        String[] arrYears = new String[101];
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int ano = year;
        arrYears[0] = getResources().getString(R.string.strYearofbirth);
        for (int index = 1; index <= 100; index++) {
            arrYears[index] = String.valueOf(ano);
            ano--;
        }
        return arrYears;
    }

    @Override
    public void onClick(View v) {
        // Any click handled here, including opening the camera, marks the form changed even if no
        // photo is then taken.
        isCambiado = true;
        if (v == imgback) {
            finish();
        } else if (v == imgSelectPhoto) {
            takePhoto();

        }

    }

    private void guardarBdd() {


        String nombre = pc_nombre.getText().toString();
        String apellido = pc_apellido.getText().toString();
        String nick = pc_nick.getText().toString();
        // Raw handicap text; it is parsed below, and a blank or unparsable value becomes null
        // rather than stopping the save.
        String hcp = pc_hcp.getText().toString();
        String email = pc_email.getText().toString();
        String movil = pc_movil.getText().toString();
        String prefijo = ccp.getSelectedCountryCode();
        String peso = pc_peso.getText().toString();
        String altura = pc_altura.getText().toString();
        // If a placeholder row is still selected, its label text is what gets saved.
        String gender = spGender.getSelectedItem().toString();
        String anoNac = spYear.getSelectedItem().toString();

        // Only the year is chosen, so the birth date is stored as 1 January in day-month-year
        // form, e.g. "1-1-1990", which obtenerAnoNac later splits on "-".
        String date = "1-1-" + anoNac;
        // Captures whatever imgPhoto currently shows, the decoded stored photo or a new camera
        // thumbnail, and converts it to PNG bytes.
        imgPhoto.buildDrawingCache();
        Bitmap bmap = imgPhoto.getDrawingCache();
        byte[] imageData = bitmapToByte(bmap);
        Double hcp2 = null;
        try {
            hcp2 = Double.parseDouble(hcp);
        } catch (Exception e) {
            Log.i(TAG, "guardarBdd: ");
        }
        jugador = new Jugador(
                imageData,
                nombre,
                apellido,
                nick,
                hcp2,
                email,
                prefijo,
                movil,
                date,
                gender,
                peso,
                altura
        );

        // Every save uses id 0.
        jugador.setIdJugador(0);

        InteraccionBBDD conn = new InteraccionBBDD(context, "jugador");
        //Solo actualiza el jugador
        // si tiene compartir datos permitido se envia el jugador al servidor

        if (Preferencias.isCompartirActivado(getApplicationContext())) {

            enviarPartidoServidor();
        }

        // updateJugador returning -1 signals failure; the screen then stays open with a toast,
        // otherwise it returns to the menu.
        if (conn.updateJugador(jugador) != -1) {
            salir();
        } else {
            Toast.makeText(context, "An error has occurred", Toast.LENGTH_SHORT).show();
        }
    }

    private void enviarPartidoServidor() {


        // ANDROID_ID identifies this device alongside the player data sent to the server.
        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        EnviarJugador enviarPartido = new EnviarJugador(jugador, android_id, context);
        enviarPartido.execute();
    }

    private byte[] bitmapToByte(Bitmap bitmap) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 is ignored; an IOException from closing
            // the stream yields null instead of bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] x = stream.toByteArray();
            stream.close();
            return x;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void datePicker() {

        Calendar c = Calendar.getInstance();
        if (tvYearOfBirth.getText().toString().contains("-")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date dt;
            try {
                dt = sdf.parse(tvYearOfBirth.getText().toString());
                c.setTime(dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int myear,
                                          int monthOfYear, int dayOfMonth) {
                        int year = myear;
                        int month = monthOfYear + 1;
                        int day = dayOfMonth;
                        String strMonth;

                        if (month <= 9) {
                            strMonth = "0" + month;
                        } else {
                            strMonth = "" + month;
                        }
                        tvYearOfBirth.setText(day + "-" + strMonth + "-" + year);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is started only when some app can handle the intent, which avoids an
        // ActivityNotFoundException on devices without one.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {

            // Without an output URI, the camera returns a small thumbnail Bitmap in the "data"
            // extra; it is only shown here and is read back from imgPhoto when saving.
            Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");

            imgPhoto.setImageBitmap(imageBitmap);

            int width = imageBitmap.getWidth();
            int height = imageBitmap.getHeight();
            Log.i("generarListaDesdeCache", "onActivityResult: ");
        }
    }

    /**
     * A blank handicap is valid; otherwise the text must pass Mikadi.isFloat and lie between -11
     * and 55 inclusive, so "54.5" passes while "60" or "abc" fails.
     */
    public boolean isHcpValido() {
        if (pc_hcp.getText().toString().trim().length() > 0) {
            if (Mikadi.isFloat(pc_hcp.getText().toString())) {
                Double hcp = Double.valueOf(pc_hcp.getText().toString());
                return hcp >= -11 && hcp <= 55;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * A blank email is valid; otherwise Mikadi.isValidEmailAddress decides.
     */
    public boolean isEmailValido() {
        if (pc_email.getText().toString().trim().length() > 0) {
            return Mikadi.isValidEmailAddress(String.valueOf(pc_email.getText()));
        }

        return true;
    }
}
