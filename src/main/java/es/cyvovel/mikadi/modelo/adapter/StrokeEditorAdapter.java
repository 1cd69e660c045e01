/*
 * Lists the shots (Golpe) of a hole for editing, one row each with its order number, club, area,
 * final-position icon and distance. Each constructor stores exactly one of three host activities.
 * Every tap on a row part is forwarded to the matching dialog method on whichever host is set.
 * Rows are kept in a private list that add fills, skipping shots that equal one already stored.
 * remove and clearSE refresh the whole list, while add and reverse change the data without
 * notifying, so callers must refresh afterwards.
 */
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

import es.cyvovel.mikadi.Jugar;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.StatsAllMapActivity;
import es.cyvovel.mikadi.StatsMapActivity;
import es.cyvovel.mikadi.modelo.beans.BolsaPalos;
import es.cyvovel.mikadi.modelo.beans.Golpe;
import es.cyvovel.mikadi.modelo.beans.Palo;

import java.util.ArrayList;
import java.util.Collections;

public class StrokeEditorAdapter extends RecyclerView.Adapter<StrokeEditorAdapter.ViewHolder> {

    private static String TAG = "StrokeEditorAdapter";

    LayoutInflater inflater;
    private Context context;
    private Jugar activity;
    private StatsMapActivity activity2;
    private StatsAllMapActivity activity3;
    /**
     * Backing list for the rows; final, so it is cleared and refilled rather than replaced, and
     * getmListValues hands out this same instance.
     */
    private final ArrayList<Golpe> mListValues = new ArrayList<>();
    private RecyclerView listview;
    /**
     * Gates reverse.
     */
    private boolean isReversed = false;

    private Double lat = null;
    private Double lng = null;

    private ProgressDialog prgDailog;

    /**
     * The three constructors differ only in which host field they fill; the other two stay null,
     * and the click handlers rely on that to pick the host. The ProgressDialog uses the host
     * activity as its context.
     */
    public StrokeEditorAdapter(RecyclerView listview, Context context, Jugar activity) {
        this.listview = listview;
        this.context = context;
        this.activity = activity;
        prgDailog = new ProgressDialog(activity);
    }

    public StrokeEditorAdapter(RecyclerView listview, Context context, StatsAllMapActivity activity) {
        this.listview = listview;
        this.context = context;
        this.activity3 = activity;
        prgDailog = new ProgressDialog(activity);
    }

    public StrokeEditorAdapter(RecyclerView listview, Context context, StatsMapActivity activity) {
        this.listview = listview;
        this.context = context;
        this.activity2 = activity;
        prgDailog = new ProgressDialog(activity);
    }

    /**
     * Appends the shot only if no stored shot equals it; otherwise it goes to updateDevice and the
     * list size stays the same.
     */
    public void add(final Golpe datosRecorrido) {

        if (!hasIdClub(datosRecorrido)) {
            mListValues.add(datosRecorrido);
        } else {
            updateDevice(datosRecorrido);
        }
    }

    /**
     * Reverses the stored order in place while isReversed is false; no notify is sent, so row
     * numbers change only after the caller refreshes.
     */
    public void reverse() {
        if (!isReversed) {
            Collections.reverse(mListValues);
        }
    }

    //comprueba si el golpe pasado como parametro ya está en la lista
    private boolean hasIdClub(Golpe datosRecorrido) {
        // Comparison uses Golpe.equals, so what counts as a duplicate depends entirely on that
        // method.
        for (Golpe temp : mListValues) {
            if (temp.equals(datosRecorrido)) return true;
        }

        return false;
    }

    /**
     * Returns the live list itself, so edits made through it bypass add's duplicate check and need
     * a notify call to be shown.
     */
    public ArrayList<Golpe> getmListValues() {
        return mListValues;
    }

    public void remove(Golpe golpe) {
        // List.remove drops the first equal shot only, and the full refresh renumbers every
        // following row.
        mListValues.remove(golpe);
        notifyDataSetChanged();
    }

    /**
     * The holder argument plays no part; only pos is refreshed.
     */
    public void updateView(ViewHolder holder, int pos) {
        notifyItemChanged(pos);
    }

    public void clearSE() {
        // Skipping the refresh when the list is already empty avoids a redundant redraw.
        if (mListValues != null && mListValues.size() > 0) {
            mListValues.clear();
            notifyDataSetChanged();
        }
    }

    private void updateDevice(Golpe datosRecorrido) {
        // Only reached after hasIdClub found an equal shot, so indexOf returns a valid index here.
        int indexInBonded = mListValues.indexOf(datosRecorrido);
        final Golpe golpe = mListValues.get(indexInBonded);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) listview.getLayoutManager();
        if (linearLayoutManager != null) {
            // Converts the list index into a child index among the views on screen, e.g. shot 7
            // with first visible item 5 gives child 2; a shot scrolled off screen yields an index
            // with no matching child.
            int positionToUpdate = indexInBonded - linearLayoutManager.findFirstVisibleItemPosition(); // posición del golpe entre las vistas visibles
            View view = listview.getChildAt(positionToUpdate);
        }
    }

    @Override
    public int getItemCount() {
        return mListValues.size();
    }

    public Golpe getItem(int i) {
        return mListValues.get(i);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(context)
                .inflate(R.layout.item_stroke_editor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mListValues != null && mListValues.size() > 0) {
            // The position is captured in the click lambdas at bind time, so dialogs receive the
            // row index as it was when the row was last bound.
            final Golpe golpe = mListValues.get(position);
            // Rows are numbered from 1 by list position, not by any value stored in the shot.
            holder.tvNumber.setText(String.valueOf(position + 1));
            holder.tvNumber.setOnClickListener(v -> {
                // Host order is Jugar, then StatsMapActivity, then StatsAllMapActivity, matching
                // whichever constructor ran.
                if (activity != null) activity.showDeleteDialog(position, golpe);
                else if (activity2 != null) activity2.showDeleteDialog(position, golpe);
                else activity3.showDeleteDialog(position, golpe);
            });

            Palo palo = golpe.getPalo();
            // A missing club is replaced on the shot itself by entry 0 of the BolsaPalos bag; the
            // club label is only written on this bind when a club was already present.
            if (palo != null) {
                // The club label is the letter and number joined by string concatenation, so the
                // result is never null.
                String paloText = golpe.getPalo().getLetra() + golpe.getPalo().getNumero();
                if (paloText != null) {
                    holder.tvPalo.setText(paloText);
                } else {
                    golpe.setPalo(BolsaPalos.getInstance().getPalo(0));
                }
            } else {
                golpe.setPalo(BolsaPalos.getInstance().getPalo(0));
            }

            // Null and empty areas both clear the text, so a recycled row never keeps the previous
            // shot's area.
            if (golpe.getArea() != null) {
                if (!golpe.getArea().isEmpty()) {
                    holder.tvGroup.setText(golpe.getArea());
                } else
                    holder.tvGroup.setText("");
            } else
                holder.tvGroup.setText("");

            if (golpe.getAlign() != null) {
                if (!golpe.getAlign().isEmpty()) {
                    // Maps each stored icon name to its drawable; a value matching no case leaves
                    // the image as it was.
                    switch (golpe.getAlign()) {
                        case "ic_left_center":
                            holder.imgAlign.setImageResource(R.drawable.flecha_left_center);
                            break;
                        case "ic_long":
                            holder.imgAlign.setImageResource(R.drawable.flecha_long);
                            break;
                        case "ic_left_long":
                            holder.imgAlign.setImageResource(R.drawable.flecha_left_long);
                            break;
                        case "ic_right_long":
                            holder.imgAlign.setImageResource(R.drawable.flecha_right_long);
                            break;
                        case "ic_right_center":
                            holder.imgAlign.setImageResource(R.drawable.flecha_right_center);
                            break;
                        case "ic_center":
                            holder.imgAlign.setImageResource(R.drawable.diana_buen);
                            break;
                        case "ic_left_short":
                            holder.imgAlign.setImageResource(R.drawable.flecha_left_short);
                            break;
                        case "ic_short":
                            holder.imgAlign.setImageResource(R.drawable.flecha_short);
                            break;
                        case "ic_right_short":
                            holder.imgAlign.setImageResource(R.drawable.flecha_right_short);
                            break;
                    }
                } else
                    holder.imgAlign.setImageResource(android.R.color.transparent);
            } else
                holder.imgAlign.setImageResource(android.R.color.transparent);

            // A null distance leaves the cell empty rather than showing "null".
            if (golpe.getDistanciaUltimoGolpe() != null) {
                holder.tvDistance.setText(String.valueOf(golpe.getDistanciaUltimoGolpe()));
            } else
                holder.tvDistance.setText("");

            holder.tvPalo.setOnClickListener(v -> {
                if (activity != null) activity.showGolfClubDialog(position, golpe);
                else if (activity2 != null) activity2.showGolfClubDialog(position, golpe);
                else activity3.showGolfClubDialog(position, golpe);
            });

            holder.tvGroup.setOnClickListener(v -> {
                if (activity != null) activity.showShotAreaDialog(position, golpe);
                else if (activity2 != null) activity2.showShotAreaDialog(position, golpe);
                else activity3.showShotAreaDialog(position, golpe);
            });

            holder.imgAlign.setOnClickListener(v -> {
                if (activity != null) activity.showFinalPosDialog(position, golpe);
                else if (activity2 != null) activity2.showFinalPosDialog(position, golpe);
                else activity3.showFinalPosDialog(position, golpe);
            });

            holder.tvDistance.setOnClickListener(v -> {
                if (activity != null) activity.showShotDistanceDialog(position, golpe);
                else if (activity2 != null) activity2.showShotDistanceDialog(position, golpe);
                else activity3.showShotDistanceDialog(position, golpe);
            });

            // The map action does not depend on the row, so the position and shot are not passed.
            holder.imgLocation.setOnClickListener(v -> {
                if (activity != null) activity.showMapSE();
                else if (activity2 != null) activity2.showMapSE();
                else activity3.showMapSE();
            });

        }
    }

    /**
     * Caches the six row views from item_stroke_editor; each one gets its own click handler in
     * onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNumber;
        TextView tvPalo;
        TextView tvGroup;
        TextView tvDistance;
        ImageView imgAlign;
        ImageView imgLocation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvPalo = itemView.findViewById(R.id.tvPalo);
            tvGroup = itemView.findViewById(R.id.tvGroup);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            imgAlign = itemView.findViewById(R.id.imgAlign);
            imgLocation = itemView.findViewById(R.id.imgLocation);
        }
    }
}
