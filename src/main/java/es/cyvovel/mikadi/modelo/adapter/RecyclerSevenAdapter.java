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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.Palo;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase para conformar una RecyclerView específica para el control del GIR el fichero calcula el número de GIR en el total de los hoyos 1 al 18.
 * Posteriormente, si se quiere ver el total en los nueve primeros, o en los nueve segundos.
 **/
public class RecyclerSevenAdapter extends RecyclerView.Adapter<RecyclerSevenAdapter.ViewHolder> {
    /**
     * Each item shows a GIR image for one hole. The public counters hold totals for the holes
     * bound so far, not for every hole in arrayList.
     */
    String TAG = getClass().getSimpleName();
    Context context;
    /**
     * girHlf counts holes 1 to 9, girFull holes 10 and above, and girTotal both.
     */
    public int girHlf = 0;
    public int girFull = 0;
    public int girTotal = 0;
    /**
     * These are the holes currently counted as GIR. Scrolling binds a hole many times, and this
     * set keeps it from being counted twice and lets quitarGir undo a count.
     */
    private final HashSet<Integer> hoyosGir = new HashSet<>();

    int recyclerWidth;
    ArrayList<Integer> arrayList;
    int displayItemCount;
    Typeface typeface;
    JSONArray totalGolpes;
    CampoGolf campoGolf;

    /**
     * Constructor.
     * @param context - contexto de la actividad.
     * @param arrayList - array de hoyos
     * @param recyclerWidth - atributo para definir el tamaño del recycler.
     * @param displayItemCount - atributo para definir el tamaño del recycler.
     * @param totalGolpes - total de golpes
     * @param campoGolf - campo de golf.
     */
    public RecyclerSevenAdapter(Context context, ArrayList<Integer> arrayList, int recyclerWidth, int displayItemCount, JSONArray totalGolpes, CampoGolf campoGolf) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerWidth = recyclerWidth;
        this.displayItemCount = displayItemCount;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium-Bold.otf");
        this.totalGolpes = totalGolpes;
        this.campoGolf = campoGolf;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_item, parent, false);
        // Integer division shares recyclerWidth evenly, e.g. 1080 / 9 = 120 px per item. A
        // displayItemCount of 0 throws ArithmeticException.
        view.getLayoutParams().width = recyclerWidth / displayItemCount;
        return new ViewHolder(view);
    }
    /**
     * Método para controlar los datos del recycler, en este caso se calcula si el hoyo es GIR y se actualizan los contadores.
     * @param holder - componente donde se ajustan los datos.
     * @param position - posición en el array.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Hole numbers are 1-based, so hole 1 reads index 0 of the first recorrido's hoyos.
        Integer numHoyo = arrayList.get(position);
        Integer golpesHoyo = 0;
        Integer golpeshoyoGir = 0;

        //Par del hoyo según el primer recorrido del campo.
        Integer par = campoGolf.getGolf_recorridos().get(0).getHoyos().get(arrayList.get(position)-1).getPar();

        try {
            golpesHoyo = conseguirGolpesHoyo(numHoyo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The two counts are read separately, and a JSONException in either leaves only that count
        // at 0.
        try {
            golpeshoyoGir = conseguirGolpesHoyoNoPutt(numHoyo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Holders are reused, so each bind hides the text, shows the image and clears it before a
        // result is set.
        holder.tvNumber.setVisibility(View.GONE);
        holder.imgGir.setVisibility(View.VISIBLE);
        holder.imgGir.setImageResource(android.R.color.transparent);

        // A hole with no live shots shows nothing and loses any GIR it held.
        if(golpesHoyo != 0){
            //ES GIR SI LOS GOLPES SIN CONTAR LOS PUTTS SON PAR - 2 O MENOS.
            if(golpeshoyoGir <= par - 2){
                holder.imgGir.setImageResource(R.drawable.gir_true);

                // add returns false when the hole is already counted, so the counters move only
                // once per hole.
                if(hoyosGir.add(numHoyo)){
                    girTotal += 1;
                    if(numHoyo <= 9) girHlf += 1;
                    if(numHoyo > 9) girFull += 1;
                }
            } else {
                holder.imgGir.setImageResource(R.drawable.ic_cross);
                quitarGir(numHoyo);
            }
        } else {
            holder.imgGir.setImageResource(android.R.color.transparent);
            quitarGir(numHoyo);
        }

    }

    private void quitarGir(Integer numHoyo) {
        // The counters drop only if the hole was counted. For a hole never marked GIR they stay
        // unchanged.
        if(hoyosGir.remove(numHoyo)){
            girTotal -= 1;
            if(numHoyo <= 9) girHlf -= 1;
            if(numHoyo > 9) girFull -= 1;
        }
    }
    /**
     * Método para contar los golpes no borrados del hoyo.
     * @param numHoyo - el número de hoyo.
     * @return - el número de golpes correspondientes al hoyo.
     */
    private Integer conseguirGolpesHoyo(Integer numHoyo) throws JSONException {
        Integer numGolpes = 0;
        for (int i = 0; i < totalGolpes.length(); i++) {
            JSONObject jsonGolpe = totalGolpes.getJSONObject(i);
            Integer hoyo = jsonGolpe.getInt("hoyo");
            boolean borrado;
            // There is no id_jugador check here, so live entries of every player count.
            if(jsonGolpe.getString("borrado").contains("0")){
                borrado = false;
            }else{
                borrado = true;
            }

            if (hoyo.equals(numHoyo) && !borrado) {
                numGolpes += 1;
            }
        }
        return numGolpes;
    }
    /**
     * Método para contar los golpes no borrados del hoyo, en este caso no se tienen en cuenta los PUTT'S.
     * @param numHoyo - el número de hoyo.
     * @return - el número de golpes del hoyo sin contar los putts.
     */
    private Integer conseguirGolpesHoyoNoPutt(Integer numHoyo) throws JSONException {
        Integer numGolpes = 0;
        for (int i = 0; i < totalGolpes.length(); i++) {
            JSONObject jsonGolpe = totalGolpes.getJSONObject(i);
            Integer hoyo = jsonGolpe.getInt("hoyo");
            boolean borrado;
            if(jsonGolpe.getString("borrado").contains("0")){
                borrado = false;
            }else{
                borrado = true;
            }

            // Putts are told apart only by id_palo being equal to the text of Palo.getIdPut().
            if (hoyo.equals(numHoyo) && !borrado && !jsonGolpe.getString("id_palo").equals(String.valueOf(Palo.getIdPut()))) {
                numGolpes += 1;
            }
        }
        return numGolpes;
    }
    /**
     * @return - el tamaño del array.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumber;
        ImageView imgGir;
        RelativeLayout relativeTop;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.horizontal_item_tv_number);
            imgGir = itemView.findViewById(R.id.horizontal_item_tv_image);
        }
    }

    /**
     * Método para obtener el ancho de la pantalla.
     * @return devuelve el ancho de la pantalla.
     */
    public int getScreenWidth() {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }
}
