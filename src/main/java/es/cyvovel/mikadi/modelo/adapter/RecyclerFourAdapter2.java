/*
 * Shows the stroke count on each listed hole for the player whose "id_jugador" is "1", with a
 * border that marks the result against par. conseguirGolpesHoyo counts that player's live entries
 * for the hole in the shared shot array. onBindViewHolder subtracts the par of the hole on the
 * course's first route and chooses the drawable from the difference. Unplayed holes show 0 with no
 * background.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerFourAdapter2 extends RecyclerView.Adapter<RecyclerFourAdapter2.ViewHolder>{

    Context context;
    ArrayList<Integer> arrayList;
    int recyclerWidth, displayItemCount;
    Typeface typeface;
    JSONArray totalGolpes;
    CampoGolf campoGolf;
    String TAG = getClass().getSimpleName();

    public RecyclerFourAdapter2(Context context, ArrayList<Integer> arrayList, int recyclerWidth, int displayItemCount, JSONArray totalGolpes, CampoGolf campoGolf) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerWidth = recyclerWidth;
        this.displayItemCount = displayItemCount;

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium-Bold.otf");

        this.totalGolpes = totalGolpes;
        this.campoGolf = campoGolf;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_item_score, parent, false);
        // Items split the list width evenly by integer division, and a displayItemCount of 0
        // throws ArithmeticException.
        view.getLayoutParams().width = recyclerWidth / displayItemCount;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Integer numHoyo = arrayList.get(position);

        Integer golpesHoyo = 0;
        // The 1-based hole number indexes the first route's hole list, so hole 1 reads index 0. A
        // number outside that list throws IndexOutOfBoundsException.
        Integer par = campoGolf.getGolf_recorridos().get(0).getHoyos().get(arrayList.get(position) - 1).getPar();

        try {
            golpesHoyo = conseguirGolpesHoyo(numHoyo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If counting threw, golpesHoyo is still 0, and the hole is drawn as unplayed.
        holder.tvNumber.setText("" + golpesHoyo);
        holder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));
        holder.tvNumber.setTypeface(typeface);

        // Example: par 5 with 6 strokes gives 1 and the bogey border, and 3 strokes gives -2 and
        // the eagle border. Eagle here is exactly -2. A difference of -3 or less matches no branch
        // and leaves the background as it was.
        Integer score = (golpesHoyo - par);

        if(score == 0) {
            //PAR
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_par));

        } else if (score == -1){
            //BIRDIE
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_birdie));
        } else if(score == -2) {
            //EAGLE
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_eagle));
        } else if (score == 1) {
            //BOGEY
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_bogey));
        } else if (score == 2){
            //DOUBLE BOGEY
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_double_bogey));
        } else if(score >= 3) {
            //3_BOGEY
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_3_bogey));

        }
        // This colour replaces the white set above, so the text ends up in homeBackground at 16
        // scaled pixels.
        holder.tvNumber.setTextColor(context.getResources().getColor(R.color.homeBackground));
        holder.tvNumber.setTextSize(16);
        // This runs after the chain so that unplayed holes, whose difference is minus the par (for
        // example -3 on a par 3), end with no background.
        if(golpesHoyo == 0){
            holder.tvNumber.setBackground(null);
        }
    }

    private Integer conseguirGolpesHoyo(Integer numHoyo) throws JSONException{
        Integer numGolpes = 0;
        for (int i = 0; i < totalGolpes.length(); i++) {
            JSONObject jsonGolpe = totalGolpes.getJSONObject(i);
            Integer hoyo = jsonGolpe.getInt("hoyo");
            boolean borradoB;

            // An entry is counted only if its "borrado" contains 0 and its "id_jugador" is exactly
            // "1". Any other entry is treated as deleted, and a missing key throws out of the
            // whole count.
            if (jsonGolpe.getString("borrado").contains("0") && jsonGolpe.getString("id_jugador").equals("1")) {
                borradoB = false;
            } else {
                borradoB = true;
            }

            if (hoyo == numHoyo && borradoB == false){
                numGolpes++;
            }
        }
        return numGolpes;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvNumber;
        RelativeLayout relativeTop;


        public ViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.horizontal_item_tv_number);
        }
    }

    /**
     * Returns the width in pixels of the default display, read through the window service.
     */
    public int getScreenWidth(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;

        return screenWidth;
    }

}
