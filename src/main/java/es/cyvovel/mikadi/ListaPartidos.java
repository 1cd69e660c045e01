/*
 * Lists saved matches from the local match table as two-line HTML rows in a swipe list. innit
 * loads the rows at offset 0, formats each with generarHTML, and sets the adapter, the delete
 * swipe menu and the click handlers. addOffset reloads from a later offset. Tapping a row opens
 * Resultados with its id_partido. Swipe-delete asks for confirmation, deletes the row, then starts
 * a fresh instance of this screen. jsonPartido is shared by all of these, and list positions index
 * into it, so it must always match the adapter's array.
 */
package es.cyvovel.mikadi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.Recorrido;
import es.cyvovel.mikadi.modelo.beans.webservice.GsonConvert;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListaPartidos extends AppCompatActivity {

    private SwipeMenuListView listView;
    private ImageView ScanScreen_img_back, addOffset;
    private ProgressDialog prgDailog;

    private ArrayList<Spanned> listaPartidos = new ArrayList<Spanned>();


    private Spanned[] spannedArray;
    private ArrayAdapter adapter;
    private InteraccionBBDD conn;
    /**
     * Holds the rows on screen, in the same order as spannedArray, so an adapter position is also
     * an index here.
     */
    private JSONArray jsonPartido;
    private LinearLayout portada;
    private RelativeLayout contendorListaPartidos;
    /**
     * Start row for the next query, increased in steps of 5 by addOffset.
     */
    private int offset = 0;

    @Override
    public void onBackPressed() {
        salir();
    }

    /**
     * Finishes this screen and opens a new MainActivity.
     */
    private void salir() {
        finish();
        Intent intent = new Intent(ListaPartidos.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_partidos);
        getSupportActionBar().hide();

        listView = (SwipeMenuListView) findViewById(R.id.listadoPartidos);
        ScanScreen_img_back = (ImageView) findViewById(R.id.ScanScreen_img_back);
        addOffset = (ImageView) findViewById(R.id.addOffset);
        portada = (LinearLayout) findViewById(R.id.portada);
        contendorListaPartidos = (RelativeLayout) findViewById(R.id.contendorListaPartidos);
        prgDailog = new ProgressDialog(ListaPartidos.this);
        // Connection scoped to the match table, used for paging queries.
        conn = new InteraccionBBDD(getApplicationContext(), UtilidadesPartido.TABLA_PARTIDO);
        innit();

        ScanScreen_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salir();

            }
        });

        addOffset.setOnClickListener(v -> addOffset());

        // The progress dialog's Cancel button only dismisses it.
        prgDailog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    private void addOffset() {

        try {
            // Each tap moves 5 rows further. If the query returns fewer than 10 rows, offset
            // returns to 0 while those rows stay on screen, so the next tap queries offset 5
            // again. For example, offsets go 5, 10, then a short result resets and the next tap is
            // 5.
            offset = offset + 5;
            jsonPartido = conn.selectInfoPartidos(UtilidadesPartido.OBTENER_PARTIDOS_FECHA, offset);
            if (jsonPartido.length() < 10) {
                offset = 0;
            }
            spannedArray = new Spanned[jsonPartido.length()];
            for (int i = 0; i < jsonPartido.length(); i++) {
                JSONObject jsn = jsonPartido.getJSONObject(i);
                Spanned aux = generarHTML(jsn);
                spannedArray[i] = aux;
            }
            // jsonPartido has just been replaced, so the adapter is rebuilt from the new array to
            // keep positions aligned.
            adapter = null;
            adapter = contructor(spannedArray);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void innit() {

        try {
            // First load always starts at offset 0.
            jsonPartido = conn.selectInfoPartidos(UtilidadesPartido.OBTENER_PARTIDOS_FECHA, offset);
            spannedArray = new Spanned[jsonPartido.length()];
            for (int i = 0; i < jsonPartido.length(); i++) {
                JSONObject jsn = jsonPartido.getJSONObject(i);
                Spanned aux = generarHTML(jsn);
                spannedArray[i] = aux;
            }
            adapter = contructor(spannedArray);
            listView.setAdapter(adapter);

            // Every row gets a single red delete item; as the only item, it has index 0 in
            // onMenuItemClick.
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    // Create a delete_deshabilitado item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            getApplicationContext());
                    // Set a background
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                            0x25)));
                    // Set a width
                    deleteItem.setWidth(170);
                    // Set a icon
                    deleteItem.setIcon(R.drawable.trash);
                    // Set a title
                    deleteItem.setTitle(R.string.strDelete);
                    deleteItem.setTitleColor(Color.WHITE);
                    // Add to menu
                    menu.addMenuItem(deleteItem);
                }
            };

            listView.setMenuCreator(creator);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Hides the list and shows the cover before Resultados opens.
                        mostrarPantallas();
                        // position indexes jsonPartido directly, which works because the adapter
                        // was built from it in the same order.
                        Integer partido = jsonPartido.getJSONObject(position).getInt("id_partido");
                        Intent registerIntent = new Intent(ListaPartidos.this, Resultados.class);
                        registerIntent.putExtra("idPartido", partido);
                        startActivity(registerIntent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

            listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // Index 0 is the delete item created above; no other index is handled.
                    switch (index) {
                        case 0:
                            // delete_deshabilitado
                            try {
                                mostrarMensajeConfirmacion(position);
                            } catch (Exception e) {
                                Log.d("TAG", "onMenuItemClick: ");
                            }
                            break;
                    }
                    // In SwipeMenuListView, returning false closes the swipe menu after the click.
                    return false;
                }
            });

        } catch (Exception e) {
            // Any failure while loading or formatting rows is only logged, and the list stays as
            // far as it was set up.
            Log.d("TAG", "innit: ");
        }
    }

    private void mostrarPantallas() {
        contendorListaPartidos.setVisibility(View.GONE);
        portada.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the row's id_partido and deletes it. On success it shows the progress dialog and
     * starts a new ListaPartidos, which loads the list again from the database at offset 0.
     */
    private void borrarPartido(int position) {
        try {
            JSONObject jsonObject = jsonPartido.getJSONObject(position);
            Integer idPartido = (Integer) jsonObject.getInt("id_partido");
            // Calls the overload that takes the match id and a context, not this position-based
            // one.
            if (borrarPartido(idPartido, getApplicationContext())) {
                prgDailog.setTitle(getResources().getText(R.string.strBorrandoResultado));
                prgDailog.show();
                // Hilo que vuelve a abrir la lista de partidos
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(ListaPartidos.this, ListaPartidos.class);
                        startActivity(i);
                    }
                }).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelable dialog: the positive button deletes the row at position, and the neutral button
     * only closes the dialog.
     */
    private void mostrarMensajeConfirmacion(int position) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(ListaPartidos.this);
        dialogo1.setTitle(getString(R.string.lp_borrarPartido));
        dialogo1.setCancelable(true);
        dialogo1.setPositiveButton(getString(R.string.lp_borrarPartidoSi), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                borrarPartido(position);
            }
        });
        dialogo1.setNeutralButton(getString(R.string.lp_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                dialogo1.cancel();
            }
        });
        dialogo1.show();
    }

    /**
     * Binds each Spanned to the R.id.textview inside the simple_list_01 row layout.
     */
    private ArrayAdapter<Spanned> contructor(Spanned[] lista) {
        ArrayAdapter<Spanned> adaptador;
        adaptador = new ArrayAdapter<Spanned>(this, R.layout.simple_list_01, R.id.textview, lista);
        return adaptador;
    }

    /**
     * Opens its own InteraccionBBDD and returns the result of borrarPartido2; only true leads to
     * the reload.
     */
    private boolean borrarPartido(Integer idPartido, Context context) {
        InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
        return conn.borrarPartido2(idPartido);
    }


    /**
     * Builds one row: the course name parsed from the "campo" JSON by GsonConvert, then the date
     * part of fecha_inicio, the holes played, the first route's hole count, the holes label, the
     * total, and the score sign from Mikadi.obtenerSignoScore.
     */
    private Spanned generarHTML(JSONObject jsonObject) throws JSONException {

        GsonConvert json = new GsonConvert(jsonObject.getString("campo"), getApplicationContext());
        CampoGolf campoGolf = json.obtenerJsonCampoGolf();

        Integer totalScore = jsonObject.getInt(UtilidadesPartido.PARTIDO_SCOREJUEGO);
        String totalScoreSigno = Mikadi.obtenerSignoScore(totalScore);
        String totalGoal = jsonObject.getString(UtilidadesPartido.PARTIDO_TOTALJUEGO);
        String fecha_inicio = jsonObject.getString("fecha_inicio");
        String holes_player = jsonObject.getString(UtilidadesPartido.PARTIDO_HOYOS_JUGADOS);


        String campo = campoGolf.getNombre();
        // Takes the hole count from the first route only, so the course must have at least one
        // route.
        Integer holes = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getNum_hoyos();
        String hoyos = getResources().getString(R.string.lp_numhoyo);

        // fecha_inicio is split on spaces; the date is the part before the first space. A value
        // with no space makes formatoFecha[1] throw an index exception, which reaches innit's or
        // addOffset's catch.
        String[] formatoFecha = fecha_inicio.split(" ");

        fecha_inicio = formatoFecha[0];
        String horaInicio = formatoFecha[1];

        String texto = "<p>" + campo + "</p>" + "<span>" + fecha_inicio + " - (" + holes_player  + ") " + holes + " - " + hoyos + " - " + totalGoal + " (" + totalScoreSigno + ")" + "</span>";

        // Html.fromHtml turns the p paragraph and the span into styled text, so the course name
        // appears above the detail line.
        return Html.fromHtml(texto);
    }

}
