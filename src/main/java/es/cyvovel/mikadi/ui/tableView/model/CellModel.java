package es.cyvovel.mikadi.ui.tableView.model;

/**
 * Celda de la tabla de resultados del grupo.
 */
public class CellModel {

    private String mId;
    private Object mData;

    public CellModel(String pId, Object mData) {
        this.mId = pId;
        this.mData = mData;
    }

    public Object getData() {
        return mData;
    }
}
