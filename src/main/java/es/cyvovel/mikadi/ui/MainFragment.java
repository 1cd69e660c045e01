/*
 * Shows a golf group's name, start date and a score table built from a golf course and a group
 * response, hiding the table behind a progress bar while it is filled. The three-argument
 * constructor stores both objects as JSON in the fragment arguments. onCreate rebuilds them from
 * those arguments when the group field is null, which is the case when the fragment is created
 * through the empty constructor. onCreateView then binds the views, installs the table adapter,
 * fills the header texts and passes the course, group and context to the adapter.
 */
package es.cyvovel.mikadi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrencoskun.tableview.TableView;
import com.google.gson.Gson;

import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaObtenerGrupo;
import es.cyvovel.mikadi.ui.tableView.MyTableAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * A fragment containing a simple view.
 */
public class MainFragment extends Fragment {
    private static final String LOG_TAG = MainFragment.class.getSimpleName();


    /**
     * View Instances
     **/
    private TableView mTableView;
    private MyTableAdapter mTableAdapter;


    private ProgressBar mProgressBar;

    private CampoGolf campoGolf;
    private Context context;
    private RespuestaObtenerGrupo respuestaObtenerGrupo;

    /**
     * Header views for the group name and start date, bound in onCreateView and filled by
     * completarInfoPartido.
     */
    private TextView grupo_nombre,grupo_fecha;

    public MainFragment () {

    }

    public MainFragment (RespuestaObtenerGrupo respuestaObtenerGrupo, Context context) {
        this.respuestaObtenerGrupo = respuestaObtenerGrupo;
        this.context = context;
    }

    public MainFragment (CampoGolf campoGolf, RespuestaObtenerGrupo respuestaObtenerGrupo, Context context) {
        this.campoGolf = campoGolf;
        this.respuestaObtenerGrupo = respuestaObtenerGrupo;
        this.context = context;
        // el sistema lo recrea con el constructor vacío: los datos quedan en los argumentos
        Bundle datos = new Bundle();
        datos.putString("campoGolf", new Gson().toJson(campoGolf));
        datos.putString("grupo", new Gson().toJson(respuestaObtenerGrupo));
        setArguments(datos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a data constructor already set the group object, the in-memory objects are kept and
        // no JSON is parsed. The context is taken from the host the fragment is attached to.
        if (respuestaObtenerGrupo == null && getArguments() != null) {
            campoGolf = new Gson().fromJson(getArguments().getString("campoGolf"), CampoGolf.class);
            respuestaObtenerGrupo = new Gson().fromJson(getArguments().getString("grupo"), RespuestaObtenerGrupo.class);
            context = getContext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        grupo_nombre = rootView.findViewById(R.id.grupo_nombre);
        grupo_fecha = rootView.findViewById(R.id.grupo_fecha);
        mProgressBar = rootView.findViewById(R.id.progressBar);
        mTableView = rootView.findViewById(R.id.my_TableView);
        // This must run before inflateTable below, because it creates mTableAdapter.
        initializeTableView(mTableView);

        // The header is filled and the table inflated between these calls, so the table is visible
        // again once they return.
        showProgressBar();
        completarInfoPartido();
        mTableAdapter.inflateTable(campoGolf,respuestaObtenerGrupo,context);
        hideProgressBar();

        return rootView;
    }

    private void completarInfoPartido () {
        if (respuestaObtenerGrupo.getFechaComienzo()!=null) {
            try {
                // Any exception from parsing or formatting skips only the date text, and
                // completarNombreGrupo still runs after the try block.
                Date dFechaPartido = Mikadi.stringToDate(respuestaObtenerGrupo.getFechaComienzo());

                Calendar cal = Calendar.getInstance();
                cal.setTime(dFechaPartido);

                // Calendar.MONTH is zero-based, hence the +1. For example, 5 March 2021 becomes
                // "5/3/2021", with no zero padding.
                String tvFecha = cal.get(Calendar.DAY_OF_MONTH) + "/" +
                                        (cal.get(Calendar.MONTH) + 1) + "/" +
                                        cal.get(Calendar.YEAR);
                grupo_fecha.setText(tvFecha);
            } catch (Exception e) {}
        }
        completarNombreGrupo();
    }

    private void completarNombreGrupo () {
        grupo_nombre.setText(respuestaObtenerGrupo.getNombreGrupo());
    }

    private void initializeTableView(TableView mTableView) {
        // Create TableView Adapter
        mTableAdapter = new MyTableAdapter(getContext());
        mTableView.setAdapter(mTableAdapter);
        // The listener is given the same TableView it is registered on.
        mTableView.setTableViewListener(new MyTableViewListener(mTableView));
    }

    /**
     * INVISIBLE keeps the table's layout space, so the layout does not shift when the two views
     * swap visibility.
     */
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTableView.setVisibility(View.INVISIBLE);
    }

    public void hideProgressBar() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mTableView.setVisibility(View.VISIBLE);
    }
}
