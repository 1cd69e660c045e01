package es.cyvovel.mikadi.modelo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.Palo;
import es.cyvovel.mikadi.modelo.dao.Palos.InteraccionPalos;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase para conformar una RecyclerView específica para el control de los golpes adicionales. Puedes controlar el fairway en los 18 hoyos, o en sus mitades.
 **/
public class RecyclerNineAdapter extends RecyclerView.Adapter<RecyclerNineAdapter.ViewHolder> {
    String TAG = getClass().getSimpleName();
    Context context;
    public int fairHlf = 0;
    public int fairFull = 0;

    int recyclerWidth;//Establecemos el width del recycler
    ArrayList<Integer> arrayList;//Agregamos los hoyos al array
    int displayItemCount; //CAMBIAMOS EL VALOR DE ESTA VARIABLE PARA DETERMINAR EL NÚMERO DE ELEMENTOS QUE DESEAMOS EXHIBIR
    Typeface typeface;
    JSONArray totalGolpes;
    CampoGolf campoGolf;

    /**
     * Método para inicializar el constructor de la clase
     * @param context - el contexto de la actividad
     * @param arrayList - el Array donde se almacenan todos los hoyos
     * @param recyclerWidth - atributo relacionado al tamaño
     * @param displayItemCount - atributo para definir el tamaño del recycler.
     */
    public RecyclerNineAdapter(Context context, ArrayList<Integer> arrayList, int recyclerWidth, int displayItemCount, JSONArray totalGolpes, CampoGolf campoGolf) {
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
        view.getLayoutParams().width = recyclerWidth / displayItemCount; // DEFINIMOS EL WIDTH DE CADA ÍTEM DE FORMA DINÁMICA
        return new ViewHolder(view);
    }
    /**
     * Método para ajustar los componentes del Recycler
     * @param holder - contenedor del recycler
     * @param position - posición del recycler
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Integer numHoyo = arrayList.get(position);

        holder.tvNumber.setVisibility(View.VISIBLE);
        holder.imgGir.setVisibility(View.GONE);

        holder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));
        holder.tvNumber.setTypeface(typeface);

        try {
            String align = getFairway(numHoyo);
            holder.tvNumber.setText(align);
        } catch (JSONException e) {
            holder.tvNumber.setText("");
            e.printStackTrace();
        }

    }
    /**
     * Método para contar el fairway en los nueve primeros o en los nueve segundos hoyos.
     * @param pos - posición del golpe
     */
    private void calculateFairway(int pos) {
        if (pos < 9) fairHlf += 1;
        if(pos >= 9) fairFull += 1;
    }
    /**
     * Método para conseguir el palo del último golpe del hoyo
     * @param numHoyo - el número de hoyo a evaluar
     * @return la letra y el número del palo, o vacío si no se encuentra.
     */
    private String getFairway(Integer numHoyo) throws JSONException {

        if(totalGolpes.length() > 0){
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < totalGolpes.length(); i++) {
                try {
                    // el último golpe no borrado del hoyo
                    if(totalGolpes.getJSONObject(i).getInt("hoyo") == numHoyo && totalGolpes.getJSONObject(i).getString("borrado").contains("0")){
                        jsonArray.put(totalGolpes.getJSONObject(i));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject jsonGolpe = jsonArray.getJSONObject(jsonArray.length()-1);
            Integer hoyo = jsonGolpe.getInt("hoyo");
            boolean borrado;
            if(jsonGolpe.getString("borrado").contains("0")){
                borrado = false;
            }else{
                borrado = true;
            }

            if (hoyo.equals(numHoyo) && !borrado) {
                InteraccionPalos interaccionPalos = new InteraccionPalos(context);
                try {
                    ArrayList<Palo> palosList = interaccionPalos.selectPalosId(jsonGolpe.getString("id_palo"));

                    for (Palo palo : palosList) {
                        if(String.valueOf(palo.getId()).equals(jsonGolpe.getString("id_palo"))){
                            Log.e("Palo", palo.toString());
                            return palo.getLetra() + palo.getNumero();
                        }
                    }
                } catch (Exception ex) {
                    Log.d("palos", ex.getMessage());
                }
            }
        }
        return "";
    }
    /**
     * Método para obtener el tamaño del Array del Recycler
     * @return - tamaño del array del recycler.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Método para contener los TextView'S y las imágenes de la RecyclerView.
     */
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
     * Método para obtener el ancho de la pantalla
     * @return el ancho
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
