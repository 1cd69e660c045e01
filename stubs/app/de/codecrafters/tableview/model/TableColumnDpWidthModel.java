// Stand-in for ISchwarz23's SortableTableView (de.codecrafters.tableview.model.TableColumnDpWidthModel): column widths in dp.
package de.codecrafters.tableview.model;

import android.content.Context;
import android.util.SparseIntArray;

public class TableColumnDpWidthModel {
    private final float densidad;
    private final int columnCount;
    private final int defaultWidthDp;
    private final SparseIntArray anchos = new SparseIntArray();

    public TableColumnDpWidthModel(Context context, int columnCount, int defaultColumnWidthInDp) {
        densidad = context.getResources().getDisplayMetrics().density;
        this.columnCount = columnCount;
        defaultWidthDp = defaultColumnWidthInDp;
    }

    public void setColumnWidth(int columnIndex, int widthInDp) {
        anchos.put(columnIndex, widthInDp);
    }

    public int getColumnCount() {
        return columnCount;
    }

    /** Ancho en píxeles de la columna. */
    public int getColumnWidth(int columnIndex) {
        // Takes only the column index; the library's getColumnWidth also receives the table width
        // in pixels.
        return (int) (anchos.get(columnIndex, defaultWidthDp) * densidad);
    }
}
