/*
 * Turns a golf course and its group results into the table's column headers, row headers and cells
 * through MyTableViewModel, and supplies a padded TextView for every header and cell. inflateTable
 * must run before the table has data: it builds the model lists and hands them to setAllItems.
 * Alignment comes from the model per column position, so a column's header and its cells share one
 * gravity, while row headers are centred.
 */
package es.cyvovel.mikadi.ui.tableView;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaObtenerGrupo;
import es.cyvovel.mikadi.ui.tableView.model.CellModel;
import es.cyvovel.mikadi.ui.tableView.model.ColumnHeaderModel;
import es.cyvovel.mikadi.ui.tableView.model.RowHeaderModel;

/**
 * Adaptador de la tabla de resultados del grupo: cada celda y cabecera es un TextView.
 */
public class MyTableAdapter extends AbstractTableAdapter<ColumnHeaderModel, RowHeaderModel, CellModel> {

    /**
     * Source both of the lists given to setAllItems and of the per-column alignment and cell type
     * read while binding.
     */
    private MyTableViewModel myTableViewModel;

    public MyTableAdapter(Context context) {
        super(context);
        this.myTableViewModel = new MyTableViewModel();
    }

    /**
     * Genera las cabeceras y celdas a partir del campo y de los resultados del grupo.
     */
    public void inflateTable(CampoGolf campoGolf, RespuestaObtenerGrupo respuestaObtenerGrupo, Context context) {
        myTableViewModel.generateListForTableView(campoGolf, respuestaObtenerGrupo, context);
        // Runs after generation so setAllItems receives the lists just built.
        setAllItems(myTableViewModel.getColumHeaderModeList(), myTableViewModel.getRowHeaderModelList(),
                myTableViewModel.getCellModelList());
    }

    /**
     * Every header and cell view is a bare TextView, so the holder keeps it typed for the bind
     * methods.
     */
    static class TextoViewHolder extends AbstractViewHolder {

        final TextView texto;

        TextoViewHolder(TextView itemView) {
            super(itemView);
            texto = itemView;
        }
    }

    private TextoViewHolder crearTexto() {
        TextView texto = new TextView(mContext);
        // 8 dp converted to pixels for this screen, e.g. 16 px at density 2.
        int margen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mContext.getResources().getDisplayMetrics());
        texto.setPadding(margen, margen, margen, margen);
        return new TextoViewHolder(texto);
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        // Headers all share one view type, matching the single crearTexto path.
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {
        // Cells take their type from the model, yet every type builds the same padded TextView
        // below.
        return myTableViewModel.getCellItemViewType(position);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        return crearTexto();
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition) {
        TextView texto = ((TextoViewHolder) holder).texto;
        // Gravity is set on every bind because a reused TextView may come from another column.
        texto.setGravity(myTableViewModel.getColumnTextAlign(columnPosition));
        // String.valueOf takes any data object and shows a null one as the text "null".
        texto.setText(String.valueOf(((CellModel) cellItemModel).getData()));
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        return crearTexto();
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition) {
        TextView texto = ((TextoViewHolder) holder).texto;
        texto.setGravity(myTableViewModel.getColumnTextAlign(columnPosition));
        texto.setText(((ColumnHeaderModel) columnHeaderItemModel).getData());
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        return crearTexto();
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel, int rowPosition) {
        TextView texto = ((TextoViewHolder) holder).texto;
        // Always centred, unlike columns, whose alignment comes from the model.
        texto.setGravity(Gravity.CENTER);
        texto.setText(((RowHeaderModel) rowHeaderItemModel).getData());
    }

    @Override
    public View onCreateCornerView() {
        // An empty TextView fills the corner above the row headers.
        return new TextView(mContext);
    }
}
