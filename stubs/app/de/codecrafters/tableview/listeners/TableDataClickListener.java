// Stand-in for ISchwarz23's SortableTableView (de.codecrafters.tableview.listeners.TableDataClickListener).
package de.codecrafters.tableview.listeners;

public interface TableDataClickListener<T> {
    void onDataClicked(int rowIndex, T clickedData);
}
