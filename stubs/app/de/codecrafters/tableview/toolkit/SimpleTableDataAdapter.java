// Stand-in for ISchwarz23's SortableTableView (de.codecrafters.tableview.toolkit.SimpleTableDataAdapter): rows of Strings, one TextView per cell.
package de.codecrafters.tableview.toolkit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class SimpleTableDataAdapter {
    private final Context context;
    private final String[][] data;

    public SimpleTableDataAdapter(Context context, String[][] data) {
        this.context = context;
        this.data = data;
    }

    public int getRowCount() {
        return data.length;
    }

    public String[] getRowData(int rowIndex) {
        return data[rowIndex];
    }

    /**
     * Takes no parent ViewGroup, unlike the library's getCellView(rowIndex, columnIndex,
     * parentView).
     */
    public View getCellView(int rowIndex, int columnIndex) {
        TextView texto = new TextView(context);
        texto.setPadding(20, 10, 20, 10);
        String[] fila = data[rowIndex];
        texto.setText(columnIndex < fila.length ? fila[columnIndex] : "");
        return texto;
    }
}
