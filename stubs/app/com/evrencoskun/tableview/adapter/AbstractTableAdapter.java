// Stand-in for evrencoskun's TableView (com.evrencoskun.tableview.adapter.AbstractTableAdapter), with the 0.8.x callbacks a subclass implements.
package com.evrencoskun.tableview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
    protected Context mContext;
    protected List<CH> mColumnHeaderItems = new ArrayList<>();
    protected List<RH> mRowHeaderItems = new ArrayList<>();
    protected List<List<C>> mCellItems = new ArrayList<>();
    private TableView tableView;

    public AbstractTableAdapter(Context context) {
        mContext = context;
    }

    /** Lo llama TableView.setAdapter. */
    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        mColumnHeaderItems = columnHeaderItems != null ? columnHeaderItems : new ArrayList<>();
        mRowHeaderItems = rowHeaderItems != null ? rowHeaderItems : new ArrayList<>();
        mCellItems = cellItems != null ? cellItems : new ArrayList<>();
        if (tableView != null) {
            tableView.rellenar();
        }
    }

    public List<CH> getColumnHeaderItems() {
        return mColumnHeaderItems;
    }

    public List<RH> getRowHeaderItems() {
        return mRowHeaderItems;
    }

    public List<List<C>> getCellItems() {
        return mCellItems;
    }

    public abstract int getColumnHeaderItemViewType(int position);

    public abstract int getRowHeaderItemViewType(int position);

    public abstract int getCellItemViewType(int position);

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel, int rowPosition);

    public abstract View onCreateCornerView();
}
