// Stand-in for evrencoskun's TableView (com.evrencoskun.tableview.TableView): corner, column headers, row headers and cells in one scrolling grid.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;

import java.util.List;

/**
 * Unlike the library's TableView, which recycles header and cell views through RecyclerViews and
 * scrolls both ways, this stub creates a view for every header and cell at once in a TableLayout
 * that scrolls only horizontally.
 */
public class TableView extends HorizontalScrollView {
    private final TableLayout tabla;
    private AbstractTableAdapter<?, ?, ?> adapter;
    private ITableViewListener listener;

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabla = new TableLayout(context);
        addView(tabla);
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        rellenar();
    }

    public AbstractTableAdapter<?, ?, ?> getAdapter() {
        return adapter;
    }

    public void setTableViewListener(ITableViewListener listener) {
        this.listener = listener;
    }

    /** Rehace la tabla con los datos del adapter. */
    public void rellenar() {
        tabla.removeAllViews();
        List<?> columnas = adapter.getColumnHeaderItems();
        List<?> filas = adapter.getRowHeaderItems();
        List<? extends List<?>> celdas = adapter.getCellItems();
        TableRow cabecera = new TableRow(getContext());
        cabecera.addView(adapter.onCreateCornerView());
        for (int c = 0; c < columnas.size(); c++) {
            AbstractViewHolder h = adapter.onCreateColumnHeaderViewHolder(cabecera, adapter.getColumnHeaderItemViewType(c));
            adapter.onBindColumnHeaderViewHolder(h, columnas.get(c), c);
            escuchar(h, -1, c);
            cabecera.addView(h.itemView);
        }
        tabla.addView(cabecera);
        for (int r = 0; r < filas.size(); r++) {
            TableRow fila = new TableRow(getContext());
            AbstractViewHolder h = adapter.onCreateRowHeaderViewHolder(fila, adapter.getRowHeaderItemViewType(r));
            adapter.onBindRowHeaderViewHolder(h, filas.get(r), r);
            escuchar(h, r, -1);
            fila.addView(h.itemView);
            List<?> datos = r < celdas.size() ? celdas.get(r) : null;
            for (int c = 0; datos != null && c < datos.size(); c++) {
                AbstractViewHolder celda = adapter.onCreateCellViewHolder(fila, adapter.getCellItemViewType(c));
                adapter.onBindCellViewHolder(celda, datos.get(c), c, r);
                escuchar(celda, r, c);
                fila.addView(celda.itemView);
            }
            tabla.addView(fila);
        }
    }

    // fila -1: cabecera de columna; columna -1: cabecera de fila
    private void escuchar(AbstractViewHolder h, int fila, int columna) {
        h.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (fila < 0) {
                listener.onColumnHeaderClicked(h, columna);
            } else if (columna < 0) {
                listener.onRowHeaderClicked(h, fila);
            } else {
                listener.onCellClicked(h, columna, fila);
            }
        });
        h.itemView.setOnLongClickListener(v -> {
            if (listener == null) {
                return false;
            }
            if (fila < 0) {
                listener.onColumnHeaderLongPressed(h, columna);
            } else if (columna < 0) {
                listener.onRowHeaderLongPressed(h, fila);
            } else {
                listener.onCellLongPressed(h, columna, fila);
            }
            return true;
        });
    }
}
