package es.cyvovel.mikadi.modelo.beans.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import es.cyvovel.mikadi.Jugar;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;
import es.cyvovel.mikadi.modelo.beans.AsyncTask.BuscarCampoId;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.DatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.interfaz.AsyncResponse;

/**
 * Creacion de un dialogo con:
 * - Nombre, direccion, telefono y web del club
 * - Botón nueva ruta y de cancelar
 *
 * Acciones:
 * - En caso el partido haya sido empezado, muestra el boton continuar
 * - Si pulsa nueva ruta, busca el campo y abre el juego
 * - Si pulsa continuar, abre el juego con el partido empezado
 */

public class CustomDialogInfoCampo extends Dialog implements android.view.View.OnClickListener {

    private Activity activity;
    private Intent intent;
    private TextView tv_nombreCampo, tv_direccion, tv_telefono;
    private TitilliumBold tv_web, btn_aceptar, btn_cancelar, btn_continuar, tv_texto;
    private ImageView iv_url;
    private AsyncResponse delegate;
    private ProgressDialog prgDailog;
    private Context context;
    private boolean isEmpezado;
    private DatosRecorrido datosRecorrido;
    private String[] jsonCampo;
    private CampoGolf campoGolf;

    /**
     * The activity must implement AsyncResponse, because the constructor casts it and fails
     * otherwise. The same ProgressDialog is later shown while the club is fetched from the server.
     */
    public CustomDialogInfoCampo(Activity activity, Context context, DatosRecorrido datosRecorrido, ProgressDialog prgDailog) {
        super(activity);
        this.activity = activity;
        this.datosRecorrido = datosRecorrido;
        this.context = context;
        this.delegate = (AsyncResponse) activity;
        this.prgDailog = prgDailog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_infocampo);

        tv_nombreCampo = findViewById(R.id.tv_nombreCampo);
        tv_direccion = findViewById(R.id.tv_direccion);
        tv_telefono = findViewById(R.id.tv_telefono);
        iv_url = findViewById(R.id.iv_url);
        btn_aceptar = findViewById(R.id.btn_aceptar);

        btn_cancelar = findViewById(R.id.btn_cancelar);
        btn_continuar = findViewById(R.id.btn_continuar);
        tv_texto = findViewById(R.id.tv_texto);
        tv_web = findViewById(R.id.tv_web);

        tv_nombreCampo.setText(datosRecorrido.getNombre());
        tv_direccion.setText(datosRecorrido.getDireccion());
        tv_telefono.setText(datosRecorrido.getTelefono());
        iv_url.setTag(datosRecorrido.getWeb());

        // Created before the check and the listeners because both the Continue and New Route paths
        // add extras to this one intent before starting Jugar.
        intent = new Intent(activity, Jugar.class);
        try {
            // Runs after every view is bound, since it relabels btn_aceptar and shows
            // btn_continuar and tv_texto. Any failure is only logged and the dialog opens in its
            // new-route form. The visibility changes come last, so they never apply partially.
            isPartidoEmpezado();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * Al pulsar sobre el telefono
         */
        tv_telefono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });

        /**
         * Mostrar el enlace de la web
         */

        iv_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarWeb();
            }
        });

        tv_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarWeb();
            }
        });

        /**
         * Listener del boton Nueva Ruta
         */

        btn_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buscarCampo();
            }
        });

        /**
         * Listener del boton Continuar
         */

        btn_continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is made visible only when getIdPartido() is non-null, so this
                // unboxing does not meet null. abrirJugar then adds campoGolf as well.
                intent.putExtra("idPartido", datosRecorrido.getIdPartido().longValue());
                abrirJugar();
            }
        });

        /**
         * Listener boton Cancelar
         */

        btn_cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    private void mostrarWeb() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(iv_url.getTag())));
        activity.startActivity(browserIntent);
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Comprobar si existe un partido empezado que coincida con el codigo del club de golf.
     * Si está empezado, nos aparecen dos opciones, la de nueva partida, que seria ir a empezar
     * uno nuevo, y un boton de continuar, que te llevaría a seguir en la ruta
     */

    private void isPartidoEmpezado() throws Exception {
        isEmpezado = false;
        jsonCampo = new String[]{null};

        // Conectar con la BBDD
        InteraccionBBDD conn = new InteraccionBBDD(this.context, "golf_club");
        jsonCampo[0] = conn.selectCamposGolf(datosRecorrido.getId_club());

        // Si el club no esta en la base de datos
        if (jsonCampo[0] == null) {
           return;
        }

        // Si el club esta guardado y hay un partido empezado, se muestra la opcion de continuar
        GsonConvert json = new GsonConvert(jsonCampo[0], context);
        campoGolf = json.obtenerJsonCampoGolf();

        if (campoGolf == null || datosRecorrido.getIdPartido() == null) {
            return;
        }

        isEmpezado = true;
        btn_aceptar.setText(context.getString(R.string.lp_nuevoDialogoPartido));
        btn_continuar.setVisibility(View.VISIBLE);
        tv_texto.setVisibility(View.VISIBLE);

    }

   /*
   En este caso miraremos la versión y si no concuerda con la de ahora mismo la podremos actualizar
    */

    private void buscarCampo() {

        // si no esta en la base de datos
        if(campoGolf == null) {
            // pongo un false en pedirActualizar para que no aparezca aviso de nueva version
            buscarServidor(false);

            // si cambia la version se busca en el servidor avisando de la actualizacion
        } else if (!campoGolf.getVersion().equals(datosRecorrido.getVersion())
                && datosRecorrido.getVersion() != null) {

            // Reached only when both versions exist and differ, e.g. stored "3" against route "4".
            // If the route version is null, the second test fails and the stored copy is opened
            // instead.
            buscarServidor(true);
        } else {
            abrirJugar();
        }
        // Closes in every branch. The server lookup keeps running on its own behind prgDailog, not
        // this dialog.
        dismiss();
    }

    /**
     * llamar a hilo async mandando un booleano a true o false para la version
     * @param actualizar
     */
    private void buscarServidor(boolean actualizar) {
        // Shown before the task starts, so it is visible for the whole lookup.
        prgDailog.setTitle(context.getResources().getText(R.string.strBuscandoCampo));
        prgDailog.show();
        BuscarCampoId t = new BuscarCampoId(datosRecorrido.getId_club(), context,activity, prgDailog, actualizar);
        t.execute();
    }

    private void llamar(){
        Intent callIntent = new Intent(Intent.ACTION_CALL);

        callIntent.setData(Uri.parse("tel:" + tv_telefono.getText()));
        // Checked again here because starting ACTION_CALL without CALL_PHONE throws
        // SecurityException. Without the permission this returns and nothing happens.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        activity.startActivity(callIntent);
    }
    /*
    Pedir el permiso de llamada si falta; cuando el usuario lo haya aceptado vuelve a pulsar el botón.
     */

    public void request() {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Request code 10. The result is not handled in this class, so the call is only placed
            // on a later tap once the permission is granted.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CALL_PHONE},
                    10);
        } else {
            llamar();
        }
    }

    private void abrirJugar(){
        // Both callers reach this with campoGolf already set: Continue only appears after it
        // parsed, and buscarCampo's else branch requires it.
        intent.putExtra("campoGolf", campoGolf);
        activity.startActivity(intent);
    }
}
