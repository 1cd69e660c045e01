/*
 * Implements each ITableViewListener callback with an empty body, so no tap or long press on a
 * header or cell does anything.
 */
package es.cyvovel.mikadi.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;

/**
 * Oyente de la tabla de resultados del grupo: la tabla es de solo lectura, los toques no hacen nada.
 */
public class MyTableViewListener implements ITableViewListener {

    public MyTableViewListener(TableView pTableView) {
    }

    /**
     * Arguments come column first, then row, both zero-based.
     */
    @Override
    public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
    }

    @Override
    public void onCellLongPressed(RecyclerView.ViewHolder cellView, int column, int row) {
    }

    @Override
    public void onColumnHeaderClicked(RecyclerView.ViewHolder columnHeaderView, int column) {
    }

    @Override
    public void onColumnHeaderLongPressed(RecyclerView.ViewHolder columnHeaderView, int column) {
    }

    @Override
    public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int row) {
    }

    @Override
    public void onRowHeaderLongPressed(RecyclerView.ViewHolder rowHeaderView, int row) {
    }
}
