package es.cyvovel.mikadi.modelo.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.Palo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Adaptador del RecyclerView al que se le pasan los clubs de golf en formato Palo.
 */
public class ClubAdapter extends RecyclerView.Adapter<ClubAdapter.ViewHolder> {

    private static String TAG = "StrokeEditorAdapter";
    LayoutInflater inflater;
    private ArrayList<Palo> mListValues = new ArrayList<>();
    private boolean isReversed = false;

    private ProgressDialog prgDailog;
    private RecyclerView listview;
    private Context context;
    private Double lat = null, lng = null;

    /**
     * Constructor del adaptador
     *
     * @param listView Vista del adaptador
     * @param context  Contexto
     * @param values   Array con los clubs de golf en formato Palo
     */
    public ClubAdapter(RecyclerView listView, Context context, ArrayList<Palo> values) {
        this.listview = listView;
        this.context = context;
        // The caller's list is kept, not copied, so changes made through this adapter or by the
        // caller show up on both sides.
        this.mListValues = values;
    }

    /**
     * Agregación de un nuevo club, o actualización si ya existe en la lista
     *
     * @param datosRecorrido club de golf
     */
    public void add(final Palo datosRecorrido) {
        // Duplicates are found with Palo.equals, so a club equal to one already in the list is
        // never added a second time.
        if (!hasIdClub(datosRecorrido))
            mListValues.add(datosRecorrido);
        else
            updateDevice(datosRecorrido);
    }

    /**
     * Reversión de la lista de clubs
     */
    public void reverse() {
        // The same list the caller passed in is reversed in place.
        if (!isReversed)
            Collections.reverse(mListValues);
    }

    /**
     * Comprobar si el ID de un club de golf ya existe en la lista
     *
     * @param datosRecorrido club de golf
     * @return Valor booleano que corresponda si el ID del club existe o no en la lista
     */
    private boolean hasIdClub(Palo datosRecorrido) {
        for (Palo golpe : mListValues) {
            if (golpe.equals(datosRecorrido))
                return true;
        }
        return false;
    }

    /**
     * Obtención de la lista de clubs en formato Palo
     *
     * @return array con los clubs en formato Palo
     */
    public ArrayList<Palo> getmListValues() {
        return mListValues;
    }

    /**
     * Eliminación de un club específico de la lista
     *
     * @param golpe club a eliminar
     */
    public void remove(Palo golpe) {
        mListValues.remove(golpe);
        notifyDataSetChanged();
    }

    /**
     * Actualización de la vista de un club específico
     */
    public void updateView(ViewHolder viewHolder, int pos) {
        notifyItemChanged(pos);
    }

    /**
     * Vaciado de los clubs presentes en la lista
     */
    public void clearSE() {
        // This also empties the caller's list. Nothing is notified when the list is already empty.
        if (mListValues != null && mListValues.size() > 0) {
            mListValues.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Actualización de un club de golf en la lista
     *
     * @param datosRecorrido nuevo club a actualizar
     */
    private void updateDevice(Palo datosRecorrido) {
        int indexInBonded = mListValues.indexOf(datosRecorrido);
        Palo palo = mListValues.get(indexInBonded);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) listview.getLayoutManager();

        if (linearLayoutManager != null) {
            View v = listview.getChildAt(indexInBonded - linearLayoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    public int getItemCount() {
        return mListValues.size();
    }

    public Palo getItem(int i) {
        return mListValues.get(i);
    }

    @Override
    public ClubAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view takes its layout params from the parent but is not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_palo_club, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClubAdapter.ViewHolder holder, int position) {
        // When the list is empty nothing is bound.
        if (mListValues != null && mListValues.size() > 0) {
            Palo datosPalo = mListValues.get(position);
            // For example, a description "Iron" with letra "H" and numero 7 shows "Iron (H7)".
            holder.tvNumber.setText(datosPalo.getDesc() + " (" + datosPalo.getLetra() + datosPalo.getNumero() + ")");
            holder.tvPalo.setText(String.valueOf(datosPalo.getMetroDefecto()));
            holder.tvGroup.setText(String.valueOf(datosPalo.getMetrosCd()));
            holder.imgAlign.setImageResource(obtenerPalo(datosPalo));
        }
    }

    /**
     * Esta función obtiene el drawable según el tipo de palo indicado en su descripción
     *
     * @return Devuelve el elemento drawable correspondiente al palo
     */
    private int obtenerPalo(Palo datosPalo) {
        // Matching is a case-sensitive substring test in the order below, and the first match
        // wins. A description containing both "Drive" and "Iron" gets the driver image. The
        // description must not be null.
        String nombrePalo = datosPalo.getDesc();
        if (nombrePalo.contains("Drive")) {
            return R.drawable.driver;
        } else if (nombrePalo.contains("Iron")) {
            return R.drawable.hierro;
        } else if (nombrePalo.contains("Wood")) {
            return R.drawable.madera;
        } else if (nombrePalo.contains("Hybrid")) {
            return R.drawable.hibrido;
        } else if (nombrePalo.contains("Putt")) {
            return R.drawable.putt;
        } else if (nombrePalo.contains("Wedge") || nombrePalo.contains("Pitch")) {
            return R.drawable.hierro;
        }
        // Any description that matches none of the names falls back to the driver image.
        return R.drawable.driver;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAlign, imgLocation;
        TextView tvNumber, tvPalo, tvDistance, tvGroup;

        public ViewHolder(View itemView) {
            super(itemView);

            tvNumber = itemView.findViewById(R.id.nombrePalo);
            tvPalo = itemView.findViewById(R.id.bagConfigScreen_sp_drive);
            tvGroup = itemView.findViewById(R.id.bagConfigScreen_sp_drive2);
            imgAlign = itemView.findViewById(R.id.bagConfigScreen_img_drive);
        }
    }
}
