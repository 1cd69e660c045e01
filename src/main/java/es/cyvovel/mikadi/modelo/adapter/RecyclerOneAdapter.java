/*
 * RecyclerView adapter that shows each integer of the list in a fixed-width cell. Every cell is
 * sized to recyclerWidth divided by displayItemCount, so about that many fit across; the Titillium
 * font is decoded once in the constructor and set on every bound row, together with white text.
 */
package es.cyvovel.mikadi.modelo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.cyvovel.mikadi.R;

import java.util.ArrayList;

/**
 * Fila "Hoyo" de la tarjeta: el numero de cada hoyo.
 */
public class RecyclerOneAdapter extends RecyclerView.Adapter<RecyclerOneAdapter.ViewHolder> {

    Context context;
    int recyclerWidth, displayItemCount;
    Typeface typeface;
    ArrayList<Integer> arrayList;

    public RecyclerOneAdapter(Context context, ArrayList<Integer> arrayList, int recyclerWidth, int displayItemCount) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerWidth = recyclerWidth;
        this.displayItemCount = displayItemCount;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium-Bold.otf");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(context)
                .inflate(R.layout.horizontal_item, parent, false);

        // Integer division: a width of 1000 px with 9 cells gives 111 px each, leaving 1 px
        // unused; a displayItemCount of 0 throws ArithmeticException.
        view.getLayoutParams().width = recyclerWidth / displayItemCount;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Appending "" turns the Integer into text; setText(int) would instead look up a string
        // resource with that id.
        holder.tvNumber.setText(arrayList.get(position) + "");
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
}
