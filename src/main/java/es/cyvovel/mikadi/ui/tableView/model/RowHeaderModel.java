package es.cyvovel.mikadi.ui.tableView.model;

/**
 * Cabecera de fila (iniciales del jugador) de la tabla de resultados del grupo.
 */
public class RowHeaderModel {

    private String mData;

    public RowHeaderModel(String mData) {
        this.mData = mData;
    }

    public String getData() {
        return mData;
    }
}
