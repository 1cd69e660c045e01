/*
 * Shows one cell per hole number, with an icon for the alignment of that hole's last stroke that
 * is not marked deleted, taken from a JSON array of strokes. Each cell gets an equal share of the
 * given recycler width. On each bind, getFairway filters the strokes for the bound hole and
 * returns the last match's "golpe_alineacion", and onBindViewHolder maps that value to a drawable.
 * A center result also adds the hole to the fairHlf or fairFull count once, so the counts only
 * cover holes whose cells have been bound so far.
 */
package es.cyvovel.mikadi.modelo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerEightAdapter extends RecyclerView.Adapter<RecyclerEightAdapter.ViewHolder>{

    Context context;
    ArrayList<Integer> arrayList;
    int recyclerWidth, displayItemCount;
    Typeface typeface;
    JSONArray totalGolpes;
    CampoGolf campoGolf;
    String TAG = getClass().getSimpleName();

    /**
     * totalGolpes is scanned on every bind and is not copied here, so later changes to the array
     * show up on the next rebind. Its entries must hold "hoyo" and "borrado", and
     * "golpe_alineacion" for the ones that get shown.
     */
    public RecyclerEightAdapter(Context context, ArrayList<Integer> arrayList, int recyclerWidth, int displayItemCount, JSONArray totalGolpes, CampoGolf campoGolf) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerWidth = recyclerWidth;
        this.displayItemCount = displayItemCount;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium-Bold.otf");
        this.totalGolpes = totalGolpes;
        this.campoGolf = campoGolf;
    }

    // Fairways acertados en los hoyos 1-9 y en los hoyos 10-18.
    public int fairHlf = 0;
    public int fairFull = 0;
    /**
     * Holds the holes already counted, so recycling or rebinding a center cell never counts the
     * same hole twice.
     */
    private final HashSet<Integer> hoyosContados = new HashSet<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_item, parent, false);
        // The width comes from integer division, so 900 px across 9 cells gives 100 px each, and
        // 1000 px across 9 gives 111 px with the remainder unused. A displayItemCount of zero
        // would throw.
        view.getLayoutParams().width = recyclerWidth / displayItemCount;
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Integer numHoyo = arrayList.get(position);
        // Only the image view is used, so the hole number cell is hidden.
        holder.tvNumber.setVisibility(View.GONE); // No necesitamos el numero de hoyo


        holder.imgGir.setVisibility(View.VISIBLE);

        // Obtenemos alineación según id hoyo y registramos el fairway para estadísticas si acierta
        String align = getFairway( numHoyo );

        Log.e( "ALign", align  );




        // Recycled holders keep the previous hole's icon and tint, so both are reset before the
        // new value is applied. An empty alignment leaves the cell blank.
        holder.imgGir.setImageResource(android.R.color.transparent);
        holder.imgGir.clearColorFilter();
        if(!align.equals("")){
            switch ( align  ){
                case "ic_short":
                    holder.imgGir.setImageResource(R.drawable.flecha_short);
                    // Every arrow icon is tinted opaque white, while the center icon keeps its own
                    // colours because the filter was cleared above.
                    holder.imgGir.setColorFilter(Color.argb( 255, 255,255,255));
                    break;
                case  "ic_long":
                    holder.imgGir.setImageResource(R.drawable.flecha_long);
                    holder.imgGir.setColorFilter(Color.argb( 255, 255,255,255));
                    break;
                case "ic_center":
                    holder.imgGir.setImageResource(R.drawable.gir_true);
                    // Only a center alignment counts as a fairway hit.
                    calculateFairway(numHoyo);
                    break;
                case "ic_left_center":
                    holder.imgGir.setImageResource(R.drawable.icon_cam_dir_izquierda);
                    holder.imgGir.setColorFilter(Color.argb( 255, 255,255,255));
                    break;
                case "ic_right_center":
                    holder.imgGir.setImageResource(R.drawable.icon_cam_dir_derecha);
                    holder.imgGir.setColorFilter(Color.argb( 255, 255,255,255));
                    break;
                case "ic_right_short":
                    holder.imgGir.setImageResource(R.drawable.flecha_right_short);
                    holder.imgGir.setColorFilter(Color.argb( 255, 255,255,255));
                    break;
                case "ic_right_long":
                    holder.imgGir.setImageResource(R.drawable.flecha_right_long);
                    holder.imgGir.setColorFilter(Color.argb( 255, 255,255,255));
                    break;
                case "ic_left_long":
                    holder.imgGir.setImageResource(R.drawable.flecha_left_long);
                    holder.imgGir.setColorFilter(Color.argb( 255, 255,255,255));
                    break;
                case "ic_left_short":
                    holder.imgGir.setImageResource(R.drawable.flecha_left_short);
                    holder.imgGir.setColorFilter(Color.argb( 255, 255,255,255));
                    break;
                default:
                    // Any alignment string not listed above leaves the cell blank.
                    holder.imgGir.setImageResource(android.R.color.transparent );


            }
        }



    }

    // Cuenta los fairways acertados
    private void calculateFairway(int pos){
        // HashSet.add returns false when the hole is already there, which ends the method before a
        // second count.
        if (!hoyosContados.add(pos)){
            return;
        }
        // Holes 1 to 9 go to fairHlf and higher numbers to fairFull. For example, hole 4 adds to
        // fairHlf and hole 12 adds to fairFull.
        if (pos <= 9){
            fairHlf++;
        }

        if (pos > 9){
            fairFull++;
        }

    }

    // Devuelve la alineación del último golpe registrado en el hoyo, o "" si no hay
    private String getFairway(Integer numHoyo){

        String numGolpes = "";

        if (totalGolpes.length() > 0){
            JSONArray jsonArray = new JSONArray();

            // Strokes are kept in array order, so "last" means the last matching entry in
            // totalGolpes and not the latest by any time field. Entries that fail to parse are
            // skipped.
            for (int i = 0; i < totalGolpes.length(); i++) {
                try {
                    // el último golpe no borrado del hoyo
                    if (totalGolpes.getJSONObject(i).getInt("hoyo") == numHoyo && totalGolpes.getJSONObject(i).getString("borrado").contains("0")) {

                        jsonArray.put(totalGolpes.getJSONObject(i));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try{

                // When no stroke matched, index -1 makes getJSONObject throw a JSONException. The
                // catch below handles it, and the method returns "".
                JSONObject jsonGolpe = jsonArray.getJSONObject( jsonArray.length() -1 );
                Integer hoyo = jsonGolpe.getInt("hoyo");
                String borrado = jsonGolpe.getString("borrado");
                boolean borradoB;

                Log.e(TAG, "getFairway: " + hoyo +" "+ borrado);

                // A stroke counts as not deleted when its "borrado" text contains the character 0,
                // which is the same test used by the filter above.
                if (borrado.contains("0")) {
                    borradoB = false;
                } else {
                    borradoB = true;
                }

                Log.e(TAG, "getFairway: " +  hoyo.equals(numHoyo));

                if (hoyo.equals(numHoyo)){
                    Log.e(TAG, "getFairway: " +  numHoyo);
                    if (!borradoB){
                        Log.e("GOLPEIC", jsonGolpe.getString("golpe_alineacion") );
                        return jsonGolpe.getString("golpe_alineacion");
                    }
                }
            }catch (JSONException e){
                Log.e(TAG, "getFairway: " + e.getMessage());
                e.printStackTrace();
            }
        }

        // This is reached with an empty string when there are no strokes, no match, or a parse
        // error.
        return numGolpes;
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The views are looked up once per holder and reused on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvNumber;
        ImageView imgGir;
        RelativeLayout relativeTop;


        public ViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.horizontal_item_tv_number);
            imgGir = itemView.findViewById(R.id.horizontal_item_tv_image);

        }
    }

    /**
     * Returns the pixel width of the default display from WindowManager, and it does not depend on
     * the adapter's data.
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
