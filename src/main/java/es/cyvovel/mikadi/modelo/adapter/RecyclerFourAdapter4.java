/*
 * Shows one horizontal row of per-hole stroke counts, the same as the adapter for id_jugador "2"
 * but counting only the shots of id_jugador "3". Each cell is an equal share of recyclerWidth. On
 * bind, par comes from the course's first route, and the shot count comes from
 * conseguirGolpesHoyo. Strokes minus par selects a border drawable, and holes with no counted
 * shots show 0 with the border cleared.
 */
package es.cyvovel.mikadi.modelo.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase para conformar una RecyclerView específica para el control de los golpes adicionales.
 **/
public class RecyclerFourAdapter4 extends RecyclerView.Adapter<RecyclerFourAdapter4.ViewHolder> {
    String TAG = getClass().getSimpleName();
    Context context;
    int recyclerWidth;
    /**
     * Hole numbers starting at 1; the par lookup uses number minus 1 as the index into the first
     * route's holes.
     */
    ArrayList<Integer> arrayList;
    /**
     * Number of cells across the row; 0 would make the width division in onCreateViewHolder throw.
     */
    int displayItemCount;

    Typeface typeface;
    /**
     * Shot records read on every bind through their "hoyo", "borrado" and "id_jugador" keys.
     */
    JSONArray totalGolpes;
    /**
     * Only the first route of the course supplies par for each hole.
     */
    CampoGolf campoGolf;

    public RecyclerFourAdapter4(Context context, ArrayList<Integer> arrayList, int recyclerWidth, int displayItemCount, JSONArray totalGolpes, CampoGolf campoGolf) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerWidth = recyclerWidth;
        this.displayItemCount = displayItemCount;
        // The font is created once per adapter rather than once per bind.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium-Bold.otf");
        this.totalGolpes = totalGolpes;
        this.campoGolf = campoGolf;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_item_score, parent, false);
        // Each cell gets the integer quotient: a 720 px row with 4 cells gives 180 px each.
        view.getLayoutParams().width = recyclerWidth / displayItemCount;
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Integer numHoyo = arrayList.get(position);
        Integer golpesHoyo = 0;

        //Par del hoyo según el primer recorrido del campo.
        Integer par = campoGolf.getGolf_recorridos().get(0).getHoyos().get(arrayList.get(position)-1).getPar();

        try {
            // A JSONException from a malformed record leaves golpesHoyo at 0, which later clears
            // the border.
            golpesHoyo = conseguirGolpesHoyo(numHoyo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.tvNumber.setText(golpesHoyo + "");
        holder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));
        holder.tvNumber.setTypeface(typeface);

        //RESTAMOS EL PAR CON LOS GOLPES PARA SABER SI ES UN PAR DOUBLE BOGEY ETC. TAMBIEN PUEDE SER UN MENOS TOP, ETC...
        Integer score = golpesHoyo-par;

        // Example: par 3 with 5 strokes gives 2, the double-bogey border, and 6 strokes gives 3,
        // caught by the "3 or more" branch. Eagle (-2) is the lowest score with its own border.
        if(score == 0){
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_par));
        } else if(score == -1){
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_birdie));
        }else if(score == -2){
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_eagle));
        }else if(score == 1){
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_bogey));
        }else if(score == 2){
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_double_bogey));
        }else if(score >= 3){
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_3_bogey));
        }

        // This overrides the white set above, so the final text color is homeBackground.
        holder.tvNumber.setTextColor(context.getResources().getColor(R.color.homeBackground));
        holder.tvNumber.setTextSize(16);

        // Runs after the score branches, so a hole with no counted shots always ends with no
        // background.
        if(golpesHoyo == 0){
            holder.tvNumber.setBackground(null);
        }

    }

    /**
     * Walks every record and adds one for each that matches numHoyo, has a borrado value
     * containing "0", and has id_jugador exactly "3". With an empty array the result is 0.
     */
    private Integer conseguirGolpesHoyo(Integer numHoyo) throws JSONException {
        Integer numGolpes = 0;
        for (int i = 0; i < totalGolpes.length(); i++) {
            JSONObject jsonGolpe = totalGolpes.getJSONObject(i);
            Integer hoyo = jsonGolpe.getInt("hoyo");
            boolean borrado;
            if(jsonGolpe.getString("borrado").contains("0") && jsonGolpe.getString("id_jugador").equals("3")){
                borrado = false;
            }else{
                borrado = true;
            }

            if (hoyo == numHoyo && !borrado) {
                numGolpes += 1;
            }
        }
        return numGolpes;
    }

    @Override
    public int getItemCount() {
        // The row has as many cells as holes passed in.
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumber;
        RelativeLayout relativeTop;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The TextView is resolved once here, so binds only update its text, color and
            // background.
            tvNumber = itemView.findViewById(R.id.horizontal_item_tv_number);
        }
    }

    /**
     * Método para obtener el ancho de la pantalla.
     * @return devuelve el ancho
     */
    public int getScreenWidth() {

        // The width comes from the default display's size in pixels, as the x value of the filled
        // Point.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }
}
