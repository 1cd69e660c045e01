// Stand-in for ISchwarz23's SortableTableView (de.codecrafters.tableview.TableView): a header row over a ListView of data rows.
package de.codecrafters.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import de.codecrafters.tableview.listeners.TableDataClickListener;
import de.codecrafters.tableview.model.TableColumnDpWidthModel;
import de.codecrafters.tableview.toolkit.SimpleTableDataAdapter;
import de.codecrafters.tableview.toolkit.SimpleTableHeaderAdapter;

public class TableView<T> extends LinearLayout {
    private final LinearLayout cabecera;
    private final ListView filas;
    private final List<TableDataClickListener<T>> clickListeners = new ArrayList<>();
    private int columnCount;
    private SimpleTableHeaderAdapter headerAdapter;
    private SimpleTableDataAdapter dataAdapter;
    private TableColumnDpWidthModel columnModel;

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cabecera = new LinearLayout(context);
        filas = new ListView(context);
        addView(cabecera, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(filas, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        filas.setOnItemClickListener((parent, view, position, id) -> {
            for (TableDataClickListener<T> l : clickListeners) {
                @SuppressWarnings("unchecked")
                T dato = (T) dataAdapter.getRowData(position);
                l.onDataClicked(position, dato);
            }
        });
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        refrescar();
    }

    public void setHeaderBackgroundColor(int color) {
        cabecera.setBackgroundColor(color);
    }

    public void setHeaderAdapter(SimpleTableHeaderAdapter adapter) {
        headerAdapter = adapter;
        refrescar();
    }

    public void setDataAdapter(SimpleTableDataAdapter adapter) {
        dataAdapter = adapter;
        refrescar();
    }

    public void setColumnModel(TableColumnDpWidthModel model) {
        columnModel = model;
        columnCount = model.getColumnCount();
        refrescar();
    }

    public void addDataClickListener(TableDataClickListener<T> listener) {
        clickListeners.add(listener);
    }

    private LayoutParams parametros(int columna) {
        return columnModel != null ? new LayoutParams(columnModel.getColumnWidth(columna), LayoutParams.WRAP_CONTENT)
                : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }

    private void refrescar() {
        cabecera.removeAllViews();
        for (int c = 0; headerAdapter != null && c < columnCount; c++) {
            cabecera.addView(headerAdapter.getHeaderView(c), parametros(c));
        }
        filas.setAdapter(dataAdapter == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return dataAdapter.getRowCount();
            }

            @Override
            public Object getItem(int position) {
                return dataAdapter.getRowData(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout fila = new LinearLayout(getContext());
                for (int c = 0; c < columnCount; c++) {
                    fila.addView(dataAdapter.getCellView(position, c), parametros(c));
                }
                return fila;
            }
        });
    }
}
