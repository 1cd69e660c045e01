/*
 * Exit dialog for a match in progress: shows the main player's holes played, signed score and
 * total strokes taken from ContextoPartido. With at least one hole played it offers save-and-exit,
 * otherwise exit without saving, plus a cancel button. The hosting Activity must implement
 * AsyncSalir; the choice is reported through salirAync(boolean), after the match is saved when
 * saving was chosen.
 */
package es.cyvovel.mikadi.modelo.beans.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;
import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.interfaz.AsyncSalir;

public class CustomDialogClass extends Dialog implements android.view.View.OnClickListener {

    public Activity c;
    public Dialog d;
    public ContextoPartido contextoPartido;
    private AsyncSalir delegate;
    public Long idPartido;

    public TitilliumBold tv_holePlayed;
    public TitilliumBold tv_netScoreValue;
    public TitilliumBold tv_TotaltScoreValue;
    public TitilliumBold btn_cancel;
    public TitilliumBold btn_exitSave;
    public TitilliumBold btn_exitCancel;

    public CustomDialogClass(Activity a, ContextoPartido contextoPartido, Long idPartido) {
        super(a);
        this.c = a;
        this.contextoPartido = contextoPartido;
        this.idPartido = idPartido;
        // The Activity is cast to AsyncSalir here, so one that does not implement it fails at
        // construction.
        this.delegate = (AsyncSalir) a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        this.btn_exitSave = (TitilliumBold) findViewById(R.id.btn_exitSave);
        this.btn_cancel = (TitilliumBold) findViewById(R.id.btn_cancel);
        this.btn_exitCancel = (TitilliumBold) findViewById(R.id.btn_exitCancel);
        this.tv_holePlayed = (TitilliumBold) findViewById(R.id.tv_holePlayed);
        this.tv_netScoreValue = (TitilliumBold) findViewById(R.id.tv_netScoreValue);
        this.tv_TotaltScoreValue = (TitilliumBold) findViewById(R.id.tv_TotaltScoreValue);
        
        innitText();
        innitListener();
    }

    private void innitListener() {
        btn_exitSave.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_exitCancel.setOnClickListener(this);
    }

    /**
     * Reads the match state each time the dialog is created; the score is formatted with its sign
     * by Mikadi.obtenerSignoScore.
     */
    private void innitText (){
        Integer score = contextoPartido.calcularScore();
        String scoreSigno = Mikadi.obtenerSignoScore(score);

        String hoyosJugados = String.valueOf(contextoPartido.getJugadorPrincipal().hoyosJugados());

        tv_holePlayed.setText(hoyosJugados);
        tv_netScoreValue.setText(scoreSigno);
        tv_TotaltScoreValue.setText(String.valueOf(contextoPartido.getJugadorPrincipal().getNumTotalGolpes()));

        // Exactly one exit button is visible: with 0 holes played only exit-without-saving shows,
        // so an empty match cannot be stored.
        if (contextoPartido.getJugadorPrincipal().hoyosJugados() <= 0){
            btn_exitSave.setVisibility(View.GONE);
            btn_exitCancel.setVisibility(View.VISIBLE);
        } else{
            btn_exitSave.setVisibility(View.VISIBLE);
            btn_exitCancel.setVisibility(View.GONE);
        }

        // Cancel stays visible here, letting the user return to the match.
        btn_cancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Cancel has no case of its own and falls into default, which only closes the dialog.
        switch (v.getId()) {

            case R.id.btn_exitCancel:
                salir(false);
                break;
            case R.id.btn_exitSave:
                // Saving happens before salirAync(true), so the delegate is notified after the
                // match is stored.
                salvarBdd();
                salir(true);
                break;
            default:
                dismiss();
                break;
        }
        // Every click ends with the dialog closed, including after the exit callbacks.
        dismiss();
    }

    private void salir(boolean salvar){
        delegate.salirAync(salvar);
    }

    private void salvarBdd() {

        // An idPartido of 0 means the match is not stored yet, so it is created; any other value
        // updates the existing record.
        if (this.idPartido == 0) {
            contextoPartido.crearPartidoBdd();
        }else
            contextoPartido.actualizarPartidoBdd();

    }

}
