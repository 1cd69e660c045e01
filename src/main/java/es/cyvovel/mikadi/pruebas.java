/*
 * Screen that fills a six-column TableView from two hard-coded Spaceprobe records. onCreate loads
 * the layout and styles the header, then calls populateData to build the spaceProbes rows before
 * handing them and the header labels to the table's adapters. populateData copies six getter
 * values from each record into a row array sized by the record list.
 */
package es.cyvovel.mikadi;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import de.codecrafters.tableview.TableView;
import de.codecrafters.tableview.listeners.TableDataClickListener;
import de.codecrafters.tableview.model.TableColumnDpWidthModel;
import de.codecrafters.tableview.toolkit.SimpleTableDataAdapter;
import de.codecrafters.tableview.toolkit.SimpleTableHeaderAdapter;

import java.util.ArrayList;

public class pruebas extends AppCompatActivity {
    String[] spaceProbeHeaders = {"id", "Nombre", "Propellant", "Destiation","adsadas","qweqeqeqweqw" };
    /**
     * Filled by populateData; stays null until onCreate calls it.
     */
    String[][] spaceProbes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pruebas);
        TableView<String[]> tb = findViewById(R.id.tableView);
        tb.setColumnCount(6);
        tb.setHeaderBackgroundColor(Color.parseColor("#2ecc71"));
        // Must run before setDataAdapter, which receives spaceProbes and would otherwise get null.
        populateData();
        tb.setHeaderAdapter(new SimpleTableHeaderAdapter(this, spaceProbeHeaders));
        tb.setDataAdapter(new SimpleTableDataAdapter(this, spaceProbes));

        // TableColumnDpWidthModel starts all 6 columns at a width of 200 before the per-column
        // overrides below.
        TableColumnDpWidthModel columnModel = new TableColumnDpWidthModel(getApplicationContext(), 6, 200);
        columnModel.setColumnWidth(1, 400);
        columnModel.setColumnWidth(2, 400);
        columnModel.setColumnWidth(3, 400);
        columnModel.setColumnWidth(4, 400);
        columnModel.setColumnWidth(5, 400);
        columnModel.setColumnWidth(6, 400);
        tb.setColumnModel(columnModel);

        // Any data row click shows the same fixed toast; rowIndex and clickedData are ignored.
        tb.addDataClickListener(new TableDataClickListener<String[]>() {
            @Override
            public void onDataClicked(int rowIndex, String[] clickedData) {
                Toast.makeText(pruebas.this, "fdsafdsfds", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void populateData() {
        Spaceprobe spaceProbe = new Spaceprobe();
        ArrayList<Spaceprobe> spaceprobeList = new ArrayList<Spaceprobe>();
        spaceProbe = new Spaceprobe();
        spaceProbe.setId("1");
        spaceProbe.setName("Nombre 1");
        spaceProbe.setPropellant("Propellant 1");
        spaceProbe.setDestiation("Destiation 1");
        spaceProbe.setQweqewwq("setQweqewwq 1");
        spaceProbe.setAsdasdasdas("setAsdasdasdas 1");
        spaceprobeList.add(spaceProbe);

        spaceProbe = new Spaceprobe();
        spaceProbe.setId("2");
        spaceProbe.setName("Nombre 2");
        spaceProbe.setPropellant("Propellant 2");
        spaceProbe.setDestiation("Destiation 2");
        spaceProbe.setQweqewwq("setQweqewwq 2");
        spaceProbe.setAsdasdasdas("setAsdasdasdas 2");
        spaceprobeList.add(spaceProbe);
        // Rows equal the number of records (2 here) and columns are 6, matching setColumnCount(6).
        spaceProbes = new String[spaceprobeList.size()][6];

        // Row i takes record i's values from getId, getName, getPropellant, getDestiation,
        // getQweqewwq and getAsdasdasdas, in columns 0 to 5.
        for (int i = 0; i < spaceprobeList.size(); i++) {
            Spaceprobe probe = spaceprobeList.get(i);
            this.spaceProbes[i][0] = probe.getId();
            this.spaceProbes[i][1] = probe.getName();
            this.spaceProbes[i][2] = probe.getPropellant();
            this.spaceProbes[i][3] = probe.getDestiation();
            this.spaceProbes[i][4] = probe.getQweqewwq();
            this.spaceProbes[i][5] = probe.getAsdasdasdas();
        }
    }
}
