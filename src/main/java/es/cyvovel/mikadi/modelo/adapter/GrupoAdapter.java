/*
 * Shows one player's per-hole scores as a horizontal row of cells and adds up that player's
 * strokes as the cells are bound. The caller supplies the hole numbers to show in arrayList, the
 * group result response, and num, the index of the player in getListaResultados. The same num also
 * picks which of eight half/full counter pairs receives the strokes. RecyclerView binds a cell
 * again whenever it scrolls back into view, so golpesContados keeps the value already added for
 * each hole and only the change is added. Each cell's border shows the score against that hole's
 * par, taken from the first recorrido of campoGolf.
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
import es.cyvovel.mikadi.modelo.beans.Hoyos;
import es.cyvovel.mikadi.modelo.beans.Recorrido;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaObtenerGrupo;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.ResultadosIndGrupo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrupoAdapter extends RecyclerView.Adapter<GrupoAdapter.ViewHolder> {

    String TAG = getClass().getSimpleName();
    Context context;
    ArrayList<Integer> arrayList;
    int recyclerWidth;
    int displayItemCount;
    Typeface typeface;
    JSONArray totalGolpes;
    CampoGolf campoGolf;
    int num = 0;
    RespuestaObtenerGrupo obtenerGrupo;
    /**
     * Maps a hole number to the stroke count already added to the totals for it. For example, hole
     * 3 bound with 5 and later with 6 adds 5 and then 1, so the total is 6 and not 11.
     */
    private final HashMap<Integer, Integer> golpesContados = new HashMap<>();
    /**
     * There is one Half/Full pair for each player index num from 0 to 7. Half takes holes numbered
     * 9 or below and Full takes holes 10 and up, so Full holds only the back holes, not the whole
     * round.
     */
    private int totalGolpesHalf = 0, totalGolpesFull = 0, totalGolpesHalf2 = 0, totalGolpesFull2 = 0, totalGolpesHalf3 = 0, totalGolpesFull3 = 0,
            totalGolpesHalf4 = 0, totalGolpesFull4 = 0, totalGolpesHalf5 = 0, totalGolpesFull5 = 0, totalGolpesHalf6 = 0, totalGolpesFull6 = 0,
            totalGolpesHalf7 = 0, totalGolpesFull7 = 0, totalGolpesHalf8 = 0, totalGolpesFull8 = 0;

    public GrupoAdapter(Context context, ArrayList<Integer> arrayList, int recyclerWidth, int displayItemCount, JSONArray totalGolpes, CampoGolf campoGolf, RespuestaObtenerGrupo obtenerGrupo, int num) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerWidth = recyclerWidth;
        this.displayItemCount = displayItemCount;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium-Bold.otf"); // Usar Assets
        this.totalGolpes = totalGolpes;
        this.campoGolf = campoGolf;
        this.obtenerGrupo = obtenerGrupo;
        this.num = num;
    }

    /**
     * Every total counts only the holes whose cells have been bound so far, so a hole that never
     * scrolled into view is not in it.
     */
    public int getTotalGolpesHalf() {
        return totalGolpesHalf;
    }

    public int getTotalGolpesFull() {
        return totalGolpesFull;
    }

    public int getTotalGolpesHalf2() {
        return totalGolpesHalf2;
    }

    public int getTotalGolpesFull2() {
        return totalGolpesFull2;
    }

    public int getTotalGolpesHalf3() {
        return totalGolpesHalf3;
    }

    public int getTotalGolpesFull3() {
        return totalGolpesFull3;
    }

    public int getTotalGolpesHalf4() {
        return totalGolpesHalf4;
    }

    public int getTotalGolpesFull4() {
        return totalGolpesFull4;
    }

    public int getTotalGolpesHalf5() {
        return totalGolpesHalf5;
    }

    public int getTotalGolpesFull5() {
        return totalGolpesFull5;
    }

    public int getTotalGolpesHalf6() {
        return totalGolpesHalf6;
    }

    public int getTotalGolpesFull6() {
        return totalGolpesFull6;
    }

    public int getTotalGolpesHalf7() {
        return totalGolpesHalf7;
    }

    public int getTotalGolpesFull7() {
        return totalGolpesFull7;
    }

    public int getTotalGolpesHalf8() {
        return totalGolpesHalf8;
    }

    public int getTotalGolpesFull8() {
        return totalGolpesFull8;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_item_score, parent, false);
        // Integer division decides the cell width. For example, a width of 1000 with 9 cells gives
        // 111 px each, and the 1 px left over is not filled. A displayItemCount of 0 would throw
        // ArithmeticException.
        view.getLayoutParams().width = recyclerWidth / displayItemCount; // dividing the recycler width by the
        // number of item to show horizontally
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relativeTop;
        TextView tvNumber;

        public ViewHolder(View itemView) {
            super(itemView);

            tvNumber = itemView.findViewById(R.id.horizontal_item_tv_number);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Integer numHoyo = arrayList.get(position);
        Integer golpes = 0;
        // Hole numbers start at 1, so hole n reads index n-1 of the hoyos list of the first
        // recorrido, which assumes that list is ordered by hole.
        Integer par = campoGolf.getGolf_recorridos().get(0).getHoyos().get(arrayList.get(position) - 1).getPar();
        try {
            // If the stroke JSON is malformed, the exception is only printed and golpes stays 0.
            golpes = conseguirGolpesHoyo(numHoyo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The number shown comes from this player's ResultadosIndGrupo, not from the totalGolpes
        // array.
        ResultadosIndGrupo resInd = obtenerGrupo.getListaResultados().get(num);
        int founded = resInd.getHoyo(numHoyo);
        holder.tvNumber.setText(String.valueOf(founded));

        // put returns the value stored earlier for this hole, or null the first time the hole is
        // bound.
        Integer previo = golpesContados.put(numHoyo, founded);
        if (previo != null)
            founded -= previo; // solo se suma la diferencia con lo ya contado para este hoyo

        // A num outside 0–7 changes no total, although the cell is still drawn.
        switch (num) {
            case 0:
                if (numHoyo <= 9)
                    totalGolpesHalf += founded;
                else
                    totalGolpesFull += founded;
                break;
            case 1:
                if (numHoyo <= 9)
                    totalGolpesHalf2 += founded;
                else
                    totalGolpesFull2 += founded;
                break;
            case 2:
                if (numHoyo <= 9)
                    totalGolpesHalf3 += founded;
                else
                    totalGolpesFull3 += founded;
                break;
            case 3:
                if (numHoyo <= 9)
                    totalGolpesHalf4 += founded;
                else
                    totalGolpesFull4 += founded;
                break;
            case 4:
                if (numHoyo <= 9)
                    totalGolpesHalf5 += founded;
                else
                    totalGolpesFull5 += founded;
                break;
            case 5:
                if (numHoyo <= 9)
                    totalGolpesHalf6 += founded;
                else
                    totalGolpesFull6 += founded;
                break;
            case 6:
                if (numHoyo <= 9)
                    totalGolpesHalf7 += founded;
                else
                    totalGolpesFull7 += founded;
                break;
            case 7:
                if (numHoyo <= 9)
                    totalGolpesHalf8 += founded;
                else
                    totalGolpesFull8 += founded;
                break;
            default:
                break;
        }

        holder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));
        holder.tvNumber.setTypeface(typeface);
        // The border is picked from the score minus par. For example, par 4 with 3 strokes gives
        // -1, which is a birdie, and 7 strokes gives 3, which falls through to border_3_bogey like
        // any value above 2.
        int valor = resInd.getHoyo(numHoyo) - par;
        if (valor == 0) {
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_par));
        } else if (valor == -1) {
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_birdie));
        } else if (valor <= -2) {
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_eagle));
        } else if (valor == 1) {
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_bogey));
        } else if (valor == 2) {
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_double_bogey));
        } else {
            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.border_3_bogey));
        }
        holder.tvNumber.setTextColor(context.getResources().getColor(R.color.homeBackground));
        holder.tvNumber.setTextSize(16.0f);
        // A score of 0 removes the border chosen above, so only the number is shown.
        if (resInd.getHoyo(numHoyo) == 0)
            holder.tvNumber.setBackground(null);
    }

    // Cuenta los golpes no borrados de un hoyo
    private Integer conseguirGolpesHoyo(Integer hoyo) throws JSONException {
        // A stroke counts only when its "borrado" string contains "0" and its "id_jugador" equals
        // "0". Any other entry is treated as deleted. A missing key makes getInt or getString
        // throw, which stops the whole count.
        Integer golpesHoyo = 0;

        for (int i = 0; i < totalGolpes.length(); i++) {
            JSONObject obj = totalGolpes.getJSONObject(i);

            Integer hoyoStr = obj.getInt("hoyo");
            boolean borrado = true;
            if (obj.getString("borrado").contains("0") && obj.getString("id_jugador").equals("0")) {
                borrado = false;
            }

            if (hoyoStr.equals(hoyo) && !borrado)
                golpesHoyo += 1; //sumamos 1 por cada golpe no borrado del hoyo
        }

        return golpesHoyo;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /*****
     * Get Screen Width
     *****/
    public int getScreenWidth() {
        // Returns the width of the default display in pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }
}
