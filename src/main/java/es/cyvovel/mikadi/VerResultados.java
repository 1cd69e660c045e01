/*
 * Lists the stored matches. innitPantalla reads every row of the match table through
 * InteraccionBBDD.selectPartido and turns each JSON object into a two-item list of its "nombre"
 * and "id_partido" values. The collected list then goes to a ListadoPartidos adapter on
 * lv_listaPartidos.
 */
package es.cyvovel.mikadi;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import es.cyvovel.mikadi.modelo.beans.ListadoPartidos;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerResultados extends AppCompatActivity {

    /**
     * Each entry holds the name and then the id, in that order, and ListadoPartidos receives the
     * entries as they are.
     */
    public ArrayList<ArrayList<String>> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_resultados);
        innitPantalla();

    }

    private void innitPantalla() {
        InteraccionBBDD conn= new InteraccionBBDD(getApplicationContext(), UtilidadesPartido.TABLA_PARTIDO);

        try {
            JSONArray partido = conn.selectPartido();
            for (int i = 0; i < partido.length(); i++) {
                ArrayList<String> partidoUnico= new ArrayList<String>();
                JSONObject jsn = partido.getJSONObject(i);
                String nombre = jsn.getString("nombre");
                String idPartido = jsn.getString("id_partido");
                partidoUnico.add(nombre);
                partidoUnico.add(idPartido);
                list.add(partidoUnico);
            }
            ListadoPartidos adapter = new ListadoPartidos(list, this);
            ListView lView = (ListView) findViewById(R.id.lv_listaPartidos);
            lView.setAdapter(adapter);
        } catch (JSONException e) {
            Log.d("resultados", "ERROR: " + e.getMessage());
        }
    }
}
