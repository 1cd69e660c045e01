/*
 * Dialog that asks for a course name and a country, then starts a BuscarCampoNombre search with
 * both. onCreate binds the views and registers this object as click listener for accept and
 * cancel. Accept validates the name: too short keeps the dialog open and shows the error text,
 * otherwise the search task starts and the dialog closes.
 */
package es.cyvovel.mikadi.modelo.beans.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.rilixtech.CountryCodePicker;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.BuscarCampoNombre;

public class CustomDialogBuscarCampos extends Dialog implements android.view.View.OnClickListener {

    private Activity activity;
    private Context context;
    private CountryCodePicker ccp;
    private TextView textError;
    private EditText et_nombre;

    private TitilliumBold btn_aceptar;
    private TitilliumBold btn_cancelar;

    public CustomDialogBuscarCampos(Activity a, Context context) {
        super(a);
        this.activity = a;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_buscar);


        this.ccp = (CountryCodePicker) findViewById(R.id.ccp);
        this.et_nombre = (EditText) findViewById(R.id.et_nombre);

        this.btn_aceptar = (TitilliumBold) findViewById(R.id.btn_aceptar);
        this.btn_cancelar = (TitilliumBold) findViewById(R.id.btn_cancelar);

        textError = (TextView) findViewById(R.id.textError);
        // Hidden at creation; only a failed validation in buscar makes it visible.
        textError.setVisibility(View.GONE);
        innitListener();

    }

    private  void innitListener (){


        btn_aceptar.setOnClickListener(this);
        btn_cancelar.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Any id other than accept, including cancel, just closes the dialog.
        switch (view.getId()) {

            case R.id.btn_aceptar:
                buscar();
                break;

            case R.id.btn_cancelar:
                dismiss();
                break;

            default:
                dismiss();
                break;
        }

    }

    private void buscar(){

        // The picked country's name code travels with the name to the search task.
        String code = this.ccp.getSelectedCountryNameCode();
        String nombre = String.valueOf(this.et_nombre.getText());

        // Needs more than three characters: "Golf" (4) starts the search, "Gol" (3) shows the
        // error and keeps the dialog open.
        if (nombre.length() >3) {
            BuscarCampoNombre bcn = new BuscarCampoNombre(nombre, code, context,activity );
            bcn.execute();
            // Closed right after starting the task, so results arrive independently of this
            // dialog.
            dismiss();
        } else
            textError.setVisibility(View.VISIBLE);



    }

    /**
     * et_nombre is bound only in onCreate, so before the dialog is first shown this does nothing.
     */
    public void clearEdit(){

        if (et_nombre != null)
            et_nombre.getText().clear();
    }

}
