/*
 * Shows the getHcp value of each listed hole in a horizontal row of equal-width cells. The holes
 * are read from the first route of the CampoGolf. Apart from the field shown, it matches the par
 * adapter: same layout, same font, and the same width rule.
 */
package es.cyvovel.mikadi.modelo.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;

import java.util.ArrayList;

public class RecyclerTwoAdapter extends RecyclerView.Adapter<RecyclerTwoAdapter.ViewHolder> {

    String TAG = getClass().getSimpleName();
    Context context;
    int recyclerWidth, displayItemCount;
    Typeface typeface;
    /**
     * Hole numbers to show, in display order; held by reference, so the caller's edits appear
     * after the adapter is refreshed.
     */
    ArrayList<Integer> arrayList;

    CampoGolf campoGolf;

    public RecyclerTwoAdapter(Context context, ArrayList<Integer> arrayList, int recyclerWidth, int displayItemCount, CampoGolf campoGolf) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerWidth = recyclerWidth;
        this.displayItemCount = displayItemCount;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium-Bold.otf");
        this.campoGolf = campoGolf;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(context)
                .inflate(R.layout.horizontal_item, parent, false);

        // Each cell gets an equal share by integer division, e.g. 720 px over 6 items gives 120
        // px; a displayItemCount of 0 throws ArithmeticException.
        view.getLayoutParams().width = recyclerWidth / displayItemCount;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Hole numbers are 1-based, so hole 1 reads index 0; the value is turned into text by
        // concatenation, and a number beyond the hole list throws IndexOutOfBoundsException.
        holder.tvNumber.setText(campoGolf.getGolf_recorridos().get(0).getHoyos().get(arrayList.get(position)-1).getHcp() +"");
        holder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));
        holder.tvNumber.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvNumber = itemView.findViewById(R.id.horizontal_item_tv_number);

        }
    }

    /**
     * Returns the default display width in pixels, which may be wider than the recyclerWidth used
     * for the cells.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

}
