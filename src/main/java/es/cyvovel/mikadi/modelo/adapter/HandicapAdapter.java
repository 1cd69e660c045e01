/*
 * Lists saved handicap calculations in the reverse of the order the caller gave them. Each row
 * shows the record's handicap figures, the course name decoded from the JSON stored in the record,
 * and the rounded differential. It also shows a date, hole count and stroke summary read from the
 * local match table by the record's partido id. When a row is swiped open, its background view
 * becomes clickable. Clicking it deletes the record from the database and from the list, then
 * tells the DeleteListener.
 */
package es.cyvovel.mikadi.modelo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.gson.Gson;

import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.databinding.ItemHandicapListBinding;
import es.cyvovel.mikadi.modelo.beans.CampoData;
import es.cyvovel.mikadi.modelo.beans.HandicapCalculator;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.ui.StatisticsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandicapAdapter extends RecyclerView.Adapter<HandicapAdapter.ViewHolder> {

    private static String TAG = "StrokeEditorAdapter";
    InteraccionBBDD conn;
    LayoutInflater inflater;
    /**
     * This is the same list object the caller passed in, not a copy, so the reversal and later
     * removals also change the caller's list.
     */
    private ArrayList<HandicapCalculator> mListValues = new ArrayList<>();
    private boolean isReversed = false;
    private RecyclerView listview;
    private Context context;
    private DeleteListener listener;
    private Double lat = null, lng = null;

    public HandicapAdapter(ArrayList<HandicapCalculator> values, Context context, DeleteListener listener) {
        // The list is reversed in place before it is stored, so row 0 holds the caller's last
        // element.
        reverse(values);
        this.mListValues = values;
        this.context = context;
        this.listener = listener;
        // Database helper on the match table. It is used for lookups while binding and for
        // deleting rows.
        conn = new InteraccionBBDD(context, UtilidadesPartido.TABLA_PARTIDO);
    }

    public void reverse(ArrayList<HandicapCalculator> values) {
        Collections.reverse(values);
    }

    public ArrayList<HandicapCalculator> getmListValues() {
        return mListValues;
    }

    /**
     * Removes by equals and redraws every row.
     */
    public void remove(HandicapCalculator item) {
        mListValues.remove(item);
        notifyDataSetChanged();
    }

    public void updateView(ViewHolder viewHolder, int pos) {
        notifyItemChanged(pos);
    }

    public void clearSE() {
        if (mListValues != null && mListValues.size() > 0) {
            mListValues.clear();
            notifyDataSetChanged();
        }
    }

    private void updateDevice(HandicapCalculator datosRecorrido) {
        int indexInBonded = mListValues.indexOf(datosRecorrido);
        HandicapCalculator v = mListValues.get(indexInBonded);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) listview.getLayoutManager();

        if (linearLayoutManager != null) {
            View viewChild = listview.getChildAt(indexInBonded - linearLayoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null instead of failing.
        if (mListValues == null) {
            return 0;
        }
        return mListValues.size();
    }

    public HandicapCalculator getItem(int i) {
        return mListValues.get(i);
    }

    @NonNull
    @Override
    public HandicapAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated through data binding, and the ViewHolder keeps the binding so views
        // are reached without findViewById.
        ItemHandicapListBinding recyclerRowBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_handicap_list, parent, false);
        return new HandicapAdapter.ViewHolder(recyclerRowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull HandicapAdapter.ViewHolder holder, final int position) {
        if (mListValues != null && mListValues.size() > 0) {
            HandicapCalculator whs = mListValues.get(position);
            if(position == 0) {
                Log.e("campo:   ", whs.getCampoGolf());
            }
            // String concatenation turns any null getter result into the text "null" in this
            // label.
            String des = "HJ: " + whs.getPhi() + " - CR: " + whs.getRating() + " - SR: " + whs.getSlope() + " - PCC: " + whs.getPcc() + " DB: " + whs.getDoubleBogey() + " - SBF: " + whs.getStablefordPoints();

            holder.binding.tvData.setText(des);

            String campoGolfStr = whs.getCampoGolf();

            // If any step in this block fails (parsing the course, looking up the match, reading
            // the JSON or formatting the date), the fields that come after the failing step are
            // not set for this row.
            try {
                Gson gson = new Gson();
                CampoData field = gson.fromJson(campoGolfStr, CampoData.class);
                String nombre = field.getNombre();
                // The hole count shown is taken from the first recorrido of the decoded course.
                String numHoyos = field.getGolfRecorridos().get(0).getNumHoyos();
                holder.binding.tvAreaName.setText(nombre);
                holder.binding.tvAreaDistance.setText(String.valueOf(StatisticsActivity.round(whs.getSd().floatValue())));

                // The match is looked up by the record's partido id, and only the first row
                // returned is used.
                JSONArray partidoArray = conn.selectInfoPartidoId(String.valueOf(whs.getPartidoId()));
                JSONObject jsn = partidoArray.getJSONObject(0);
                Integer papelgolpes = jsn.getInt(UtilidadesPartido.PARTIDO_SCOREJUEGO);
                Integer hoyosJugados = Integer.valueOf(jsn.getInt(UtilidadesPartido.PARTIDO_HOYOS_JUGADOS));

                // The stored start time is rewritten for display. Input that does not match the
                // first pattern gives an empty string.
                String sDate = convertFormat(jsn.getString("fecha_inicio"), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm");
                JSONArray jsonArrayGolpes = new JSONArray(jsn.getString("golpes"));

                // The strokes are stored as a JSON string inside the match row, so they are parsed
                // again on every bind.
                Integer totalGolpesPartido = totalGolpes(jsonArrayGolpes);

                // The label combines the date, the hole count, the non-deleted stroke count, and
                // the scorejuego value as returned by Mikadi.obtenerSignoScore.
                String finalDate = sDate + " - " + numHoyos + " HOLES - " + totalGolpesPartido + " (" + Mikadi.obtenerSignoScore(papelgolpes) + ")";

                holder.binding.tvDate.setText(finalDate);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The background is clickable only while the row is swiped open, so a delete needs a
            // swipe first.
            holder.binding.swipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                @Override
                public void onClosed(SwipeRevealLayout view) {
                    holder.binding.viewBackground.setClickable(false);
                    holder.binding.viewBackground.setEnabled(false);
                }

                @Override
                public void onOpened(SwipeRevealLayout view) {
                    holder.binding.viewBackground.setClickable(true);
                    holder.binding.viewBackground.setEnabled(true);
                }

                @Override
                public void onSlide(SwipeRevealLayout view, float slideOffset) {

                }
            });

            // The record captured at bind time is used rather than position, since positions shift
            // after earlier deletions. Its index is taken before removal so notifyItemRemoved gets
            // the old slot. The listener is called once the list is updated.
            holder.binding.viewBackground.setOnClickListener(v -> {
                conn.borrarHandicap(whs.getHandicapId().toString());
                int currentPos = this.mListValues.indexOf(whs);
                this.mListValues.remove(whs);
                notifyItemRemoved(currentPos);
                listener.onDeleted();
            });

            // A record marked isFirst8 shows the selected checkbox, and any other record shows the
            // empty one.
            if(!whs.isFirst8())
                holder.binding.imgCheckbox.setBackground(ContextCompat.getDrawable(context, R.drawable.checkbox));
            else
                holder.binding.imgCheckbox.setBackground(ContextCompat.getDrawable(context, R.drawable.checkboxselected));


        }
    }

    /**
     * Método para cambiar el formato de una fecha dada cadena
     **/
    public static String convertFormat(String strDate, String oldFormat, String newFormat) {
        // TextUtils.isEmpty also catches null, so both null and empty input return an empty
        // string.
        if (TextUtils.isEmpty(strDate))
            return "";

        // Both patterns use the device's default locale, so month abbreviations in the output
        // follow it.
        SimpleDateFormat sdf = new SimpleDateFormat(oldFormat, Locale.getDefault());

        SimpleDateFormat sdfnew = new SimpleDateFormat(newFormat, Locale.getDefault());

        Date date = null;

        try {

            date = sdf.parse(strDate);

        } catch (ParseException e) {

            Log.e(TAG, e.toString());

            return "";

        }



        return sdfnew.format(date);

    }

    /**
     * Counts every stroke whose "borrado" string contains "0", across all holes and without
     * checking id_jugador. Each entry must have numeric "hoyo" and "id_palo" values, or getInt
     * throws JSONException and the count stops.
     */
    public Integer totalGolpes(JSONArray totalGolpes) throws JSONException {
        Integer golpesPartido = 0;

        for (int i = 0; i < totalGolpes.length(); i++) {
            JSONObject obj = totalGolpes.getJSONObject(i);

            Integer hoyoStr = obj.getInt("hoyo");
            Integer palo = obj.getInt("id_palo");
            boolean borrado = true;
            if (obj.getString("borrado").contains("0")) {
                borrado = false;
            }

            if (!borrado)
                golpesPartido++;
        }

        return golpesPartido;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemHandicapListBinding binding;

        public ViewHolder(ItemHandicapListBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Called after a swipe-and-click delete, once the row has left the list.
     */
    public interface DeleteListener {
        void onDeleted();
    }

}
