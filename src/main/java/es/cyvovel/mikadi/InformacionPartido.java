/*
 * Shows one record from the partido table: its "nombre" in a TextView and its "golpes" entries in
 * a list. The record is selected by the "idPartido" extra of the launching intent. innitPantalla
 * reads the rows through InteraccionBBDD as JSON and copies every "golpes" string into list, then
 * gives list to MyCustomAdapter for the ListView.
 */
package es.cyvovel.mikadi;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import es.cyvovel.mikadi.modelo.beans.MyCustomAdapter;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformacionPartido extends AppCompatActivity {
    public ArrayList<String> list = new ArrayList<>();
    String idPartido = null;
    TextView tv_nombreCampo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacion_partido);

        Bundle bundle = getIntent().getExtras();
        tv_nombreCampo = (TextView) findViewById(R.id.tv_nombreCampo);

        // Without the extra, idPartido stays null and is passed to the query as it is.
        if (bundle.getString("idPartido") != null) {
            idPartido = bundle.getString("idPartido");
        }
        innitPantalla();

    }

    private void innitPantalla() {
        InteraccionBBDD conn = new InteraccionBBDD(getApplicationContext(), UtilidadesPartido.TABLA_PARTIDO);
        try {
            JSONArray partido = conn.selectPartidoPorId(idPartido);

            // If several rows come back, the TextView ends with the last row's name, while the
            // entries of all rows are collected into list.
            for (int i = 0; i < partido.length(); i++) {
                new ArrayList<String>();

                JSONObject jsn = partido.getJSONObject(i);
                String nombre = jsn.getString("nombre");
                tv_nombreCampo.setText(nombre);

                JSONArray golpes = jsn.getJSONArray("golpes");
                for (int b = 0; b < golpes.length(); b++) {

                    String golpe = golpes.getString(b);
                    list.add(golpe);
                }
            }

            MyCustomAdapter adapter = new MyCustomAdapter(list,this);
            ListView lView = (ListView) findViewById(R.id.lv_informacionPartido);
            lView.setAdapter(adapter);

        } catch (final JSONException e) {
            Log.d("resultados", "ERROR: " + e.getMessage());
        }
    }
}
