package es.cyvovel.mikadi.ui.tableView.model;

/**
 * Cabecera de columna de la tabla de resultados del grupo.
 */
public class ColumnHeaderModel {

    private String mData;

    public ColumnHeaderModel(String mData) {
        this.mData = mData;
    }

    public String getData() {
        return mData;
    }
}
