/*
 * Shows, for each hole in the list, the strokes played minus that hole's par, and keeps running
 * totals for the front nine, the back nine and the whole list. conseguirGolpesHoyo supplies the
 * strokes by counting live entries for the hole in the shared shot array, for any player. The par
 * comes from the course's first route. Every bind calls recalcularScores, which rebuilds all three
 * public totals over every listed hole, not only the visible ones.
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

import androidx.recyclerview.widget.RecyclerView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerFiveAdapter extends RecyclerView.Adapter<RecyclerFiveAdapter.ViewHolder>{

    Context context;
    ArrayList<Integer> arrayList;
    int recyclerWidth, displayItemCount;
    Typeface typeface;
    JSONArray totalGolpes;
    CampoGolf campoGolf;
    String TAG = getClass().getSimpleName();

    public RecyclerFiveAdapter(Context context, ArrayList<Integer> arrayList, int recyclerWidth, int displayItemCount, JSONArray totalGolpes, CampoGolf campoGolf) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerWidth = recyclerWidth;
        this.displayItemCount = displayItemCount;

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium-Bold.otf");

        this.totalGolpes = totalGolpes;
        this.campoGolf = campoGolf;
    }

    //Variables para calcular el resultado sobre el par
    public int tvNetScoreHalf = 0;      // Resultado sobre el par acumulado en los hoyos 1-9
    public int tvNetScoreFull = 0;      // Resultado sobre el par acumulado en los hoyos 10-18
    public int tvNetScoreTotal = 0;     // Resultado sobre el par total
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_item, parent, false);
        // Items split the list width evenly by integer division, and a displayItemCount of 0
        // throws ArithmeticException.
        view.getLayoutParams().width = recyclerWidth / displayItemCount;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Integer numHoyo = arrayList.get(position);

        Integer golpesHoyo = 0;
        // Hole numbers are 1-based and index the first route's hole list, so hole 18 reads index
        // 17. A number outside that list throws IndexOutOfBoundsException.
        Integer par = campoGolf.getGolf_recorridos().get(0).getHoyos().get(arrayList.get(position) - 1).getPar();

        try {
            golpesHoyo = conseguirGolpesHoyo(numHoyo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));
        holder.tvNumber.setTypeface(typeface);

        // Hacemos scores y las mostramos
        Integer score = golpesHoyo - par;

        // The totals are rebuilt on every bind, so each bound item costs a pass over the whole
        // shot array for every listed hole.
        recalcularScores();
        // A hole with no live strokes shows 0 rather than minus its par. For example, par 4 with
        // no shots shows 0, not -4, and par 4 with 5 strokes shows 1.
        if(golpesHoyo != 0){

            holder.tvNumber.setText( String.valueOf(score) );

        }else{

            holder.tvNumber.setText( String.valueOf( 0  ) );
        }


    }

    private void recalcularScores() {
        // The totals are zeroed first so that repeated binds do not add the same holes again.
        tvNetScoreHalf = 0;
        tvNetScoreFull = 0;
        tvNetScoreTotal = 0;
        for (Integer hoyo : arrayList) {
            int golpes;
            try {
                golpes = conseguirGolpesHoyo(hoyo);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            // Holes without strokes add nothing. A hole whose count throws was already skipped by
            // the continue above.
            if (golpes != 0) {
                int s = golpes - campoGolf.getGolf_recorridos().get(0).getHoyos().get(hoyo - 1).getPar();
                tvNetScoreTotal += s;
                if (hoyo <= 9)
                    tvNetScoreHalf += s;
                if (hoyo > 9)
                    tvNetScoreFull += s;
            }
        }
    }

    /**
     * Counts entries whose "hoyo" equals the hole and whose "borrado" contains the character 0. A
     * missing key or a non-object entry throws out of the whole count.
     */
    private Integer conseguirGolpesHoyo(Integer numHoyo) throws JSONException{
        Integer numGolpes = 0;
        for (int i = 0; i < totalGolpes.length(); i++) {
            JSONObject jsonGolpe = totalGolpes.getJSONObject(i);
            Integer hoyo = jsonGolpe.getInt("hoyo");
            boolean borradoB;

            if (jsonGolpe.getString("borrado").contains("0")) {
                borradoB = false;
            } else {
                borradoB = true;
            }

            if (hoyo.equals(numHoyo) && borradoB == false){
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

        public ViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.horizontal_item_tv_number);
        }
    }

    public int getScreenWidth(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;

        return screenWidth;
    }

}
