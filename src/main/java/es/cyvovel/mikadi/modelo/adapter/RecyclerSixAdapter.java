/*
 * Shows, for each hole number in a list, how many shots with id_palo 1 were recorded on that hole,
 * one fixed-width cell per hole in a horizontal RecyclerView. onCreateViewHolder sizes each cell
 * from the width given to the constructor. onBindViewHolder first looks the hole up in the first
 * route of the CampoGolf, then counts matching shots through conseguirGolpesHoyo. That count
 * rescans the whole totalGolpes JSON array on every bind. The adapter holds the caller's list and
 * array by reference, so later changes to them show up on the next bind.
 */
package es.cyvovel.mikadi.modelo.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerSixAdapter extends RecyclerView.Adapter<RecyclerSixAdapter.ViewHolder> {

    String TAG = getClass().getSimpleName();
    Context context;
    int recyclerWidth, displayItemCount;
    Typeface typeface;
    ArrayList<Integer> arrayList;
    /**
     * Array of shot objects, each read for id_palo, hoyo and borrado; it is walked from start to
     * end for every bound cell.
     */
    JSONArray totalGolpes;

    CampoGolf campoGolf;

    public RecyclerSixAdapter(Context context, ArrayList<Integer> arrayList, int recyclerWidth, int displayItemCount, JSONArray totalGolpes, CampoGolf campoGolf) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerWidth = recyclerWidth;
        this.displayItemCount = displayItemCount;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium-Bold.otf");
        this.totalGolpes = totalGolpes;
        this.campoGolf = campoGolf;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so every row uses the same single view type.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(context)
                .inflate(R.layout.horizontal_item, parent, false);

        // Integer division spreads the row evenly, e.g. 1080 px over 9 items gives 120 px per
        // cell; a displayItemCount of 0 throws ArithmeticException.
        view.getLayoutParams().width = recyclerWidth / displayItemCount;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Integer numHoyo = arrayList.get(position);
        Integer paloPutt = 0;
        // Hole numbers are 1-based, so hole 1 reads index 0 of the first route's hole list; a
        // number past the end of that list throws IndexOutOfBoundsException before any counting
        // happens.
        Integer par = campoGolf.getGolf_recorridos().get(0).getHoyos().get(arrayList.get(position)-1).getPar();
        try {
            paloPutt = conseguirGolpesHoyo(numHoyo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.tvNumber.setText(String.valueOf(paloPutt));
        holder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));
        holder.tvNumber.setTypeface(typeface);
    }

    // cuenta los golpes de putt (id_palo 1) no borrados del hoyo indicado
    private Integer conseguirGolpesHoyo(Integer numHoyo) throws JSONException {
        Integer numGolpes = 0;

        for(int i =0; i < totalGolpes.length(); i++){
            JSONObject jsonGolpe = totalGolpes.getJSONObject(i);
            // Writes every shot at error level on each pass, so a single bind logs the whole
            // array.
            Log.e("Golper6",jsonGolpe.toString());
            Integer id_palo = jsonGolpe.getInt("id_palo");
            Integer hoyo = jsonGolpe.getInt("hoyo");
            // A shot is treated as present only when its borrado text contains "0", so "0" keeps
            // it and "1" leaves it out.
            boolean borradoB = !jsonGolpe.getString("borrado").contains("0");

            if(id_palo.equals(1) && hoyo.equals(numHoyo) && !borradoB){
                numGolpes = numGolpes +1;
            }
        }

        return numGolpes;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNumber;
        RelativeLayout relativeTop;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvNumber = itemView.findViewById(R.id.horizontal_item_tv_number);

        }
    }

    /**
     * Returns the default display's width in pixels, which is not necessarily the recyclerWidth
     * used to size the cells.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

}
