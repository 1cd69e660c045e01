/*
 * Backs the bag configuration list, where each row shows a club with an in-use check mark and a
 * distance spinner. Edits are written straight into the Palo objects held by the adapter. add
 * keeps the list sorted, using each Palo as its own comparator. getView binds a row, stores its
 * index in the recycled ViewHolder and wires listeners that toggle the in-use flag or change the
 * distance, and either change marks BagConfigActivity as changed. Nothing is saved here;
 * InteraccionPalos.updatePalos is the method shown that writes these fields to the database.
 */
package es.cyvovel.mikadi.modelo.dao.Palos;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import es.cyvovel.mikadi.BagConfigActivity;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;
import es.cyvovel.mikadi.modelo.beans.BolsaPalos;
import es.cyvovel.mikadi.modelo.beans.EscribirDistancia;
import es.cyvovel.mikadi.modelo.beans.Palo;

import java.util.ArrayList;
import java.util.Collections;

public class ScanPalosAdapter extends BaseAdapter {

    /**
     * Row indices stored in the holders point into this list, so its order must not change while
     * rows are displayed.
     */
    private final ArrayList<Palo> mListPalos = new ArrayList<Palo>();
    private BolsaPalos bolsaPalos = null;
    private Integer pos = 0;
    private Context context;
    private Activity activity;
    private ListView listview;
    private LayoutInflater inflater;

    public ScanPalosAdapter(Context context, Activity activity, ListView lista) {
        this.context = context;
        this.activity = activity;
        this.listview = lista;
    }


    /**
     * The list is re-sorted after every insertion with the new Palo as comparator, so rows always
     * appear in that order.
     */
    public void add(Palo msg) {
        mListPalos.add(msg);
        Collections.sort(mListPalos, msg);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListPalos.size();
    }

    /**
     * Returns the index itself, not the Palo; getView reads clubs from mListPalos directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Cached row views plus per-row state. posicion links the row's listeners to an index in
     * mListPalos, and isCheck mirrors the check icon currently shown.
     */
    private class ViewHolder {
        ImageView unCheck;
        ImageView check;
        TitilliumBold nombrePalo;
        ImageView palo;
        ImageView arrow;
        Spinner metros;
        int posicion;
        Boolean isCheck;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder holder;
        // A recycled row reuses its holder, so the text, images, spinner and listeners below are
        // all rebound for the new position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.scan_palo, null);
            holder = new ViewHolder();
            holder.nombrePalo = (TitilliumBold) convertView.findViewById(R.id.nombrePalo);
            holder.metros = (Spinner) convertView.findViewById(R.id.bagConfigScreen_sp_drive);

            holder.check = (ImageView) convertView.findViewById(R.id.bagConfigScreen_imgChk_drive);
            holder.palo = (ImageView) convertView.findViewById(R.id.bagConfigScreen_img_drive);
            holder.arrow = (ImageView) convertView.findViewById(R.id.bagConfigScreen_img_arrow1);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();



        if (mListPalos != null) {
            if (mListPalos.size() > 0) {
                Palo datosPalo = mListPalos.get(position);
                if (datosPalo != null) {
                    EscribirDistancia.devolverMetrica(context);

                    final String numero  = datosPalo.getNumero();
                    final String letra  = datosPalo.getLetra();

                    // Slots 0 to 31 hold 10, 20, …, 320, because slot c holds (c+1)*10. For
                    // example, slot 14 holds 150.
                    Float[] arrFloat = new Float[33];
                    for (int c = 0; c < 33; c++) {
                        float distancia = (c + 1) * 10;
                        arrFloat[c] = distancia;
                    }

                    // La última posición guarda la distancia actual del palo, seleccionada por defecto
                    Float dist = Float.valueOf(datosPalo.getMetros());
                    arrFloat[32] = dist;

                    final String distancia = datosPalo.getDesc();
                    // Labels come from EscribirDistancia. The spinner index still maps one-to-one
                    // onto the positions of arrFloat.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_setting_spinner, EscribirDistancia.devolverDistanciaArray(arrFloat, context));
                    holder.posicion = position;
                    holder.metros.setAdapter(adapter);
                    // Slot 32 shows the club's current distance. The listener ignores position 32,
                    // so this default selection never marks the bag as changed.
                    holder.metros.setSelection(32);

                    holder.nombrePalo.setText(distancia + " (" + letra + numero + ")");
                    holder.palo.setImageResource(obtenerPalo(datosPalo));

                    if (!datosPalo.isEnUso()){
                        holder.check.setImageResource(R.drawable.uncheck);
                        holder.isCheck = false;
                    } else{
                        holder.check.setImageResource(R.drawable.checked);
                        holder.isCheck = true;
                    }


                } else {
                    holder.nombrePalo.setText("N/A");
                }
            }
        }

        // The club image, the name and the check mark all toggle the in-use flag; the arrow only
        // opens the spinner.
        holder.palo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleButton(holder);
            }
        });
        holder.nombrePalo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleButton(holder);
            }
        });
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleButton(holder);
            }
        });
        holder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.metros.performClick();
            }
        });
        holder.metros.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int selectedPosition, long id) {
                // Rebuilds the same 10..320 list so the chosen index can be mapped back to a
                // distance. For example, selectedPosition 14 gives (14+1)*10 = 150, and setMetros
                // receives 150.
                String[] arrStr = new String[33];
                Float[] arrFloat = new Float[33];
                for (int d = 0; d < 33; d++) {
                    int k = (d + 1) * 10;
                    float distancia = k;
                    int f = EscribirDistancia.devolverDistanciaInt(distancia, context);
                    arrStr[d] = String.valueOf(f);
                    arrFloat[d] = distancia;
                }
                // Position 32 is the club's own current distance, so choosing it leaves the Palo
                // and the changed flag untouched.
                if (selectedPosition != 32) {
                    BagConfigActivity.setCambiado(true);
                    // The club is found through the index stored when this row was last bound.
                    final Palo datosPalo = mListPalos.get(holder.posicion);
                    datosPalo.setMetros(Math.round(arrFloat[selectedPosition]));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        return convertView;
    }

    /**
     * Marks the bag changed, flips isCheck and the icon together, then copies the new state into
     * the Palo at holder.posicion.
     */
    private void toggleButton(ViewHolder holder) {
        BagConfigActivity.setCambiado(true);

        holder.check.getDrawable();
        if(holder.isCheck){
            holder.isCheck = false;
            holder.check.setImageResource(R.drawable.uncheck);
        } else{
            holder.isCheck = true;
            holder.check.setImageResource(R.drawable.checked);
        }

        final Palo datosPalo = mListPalos.get(holder.posicion);

        datosPalo.setEnUso(holder.isCheck);

    }

    /**
     * Chooses the icon by case-sensitive substring tests on the description, checked in this
     * order. A description containing both Drive and Iron therefore gets the driver image. Wedge
     * and Pitch reuse the iron image, and any unmatched description falls back to the driver.
     */
    private int obtenerPalo(Palo datosPalo) {
        String nombrePalo = datosPalo.getDesc();

        if (nombrePalo.contains("Drive"))
            return R.drawable.driver;

        if (nombrePalo.contains("Iron"))
            return R.drawable.hierro;

        if (nombrePalo.contains("Wood"))
            return R.drawable.madera;

        if (nombrePalo.contains("Hybrid"))
            return R.drawable.hibrido;

        if (nombrePalo.contains("Putt"))
            return R.drawable.putt;

        if (nombrePalo.contains("Wedge") || nombrePalo.contains("Pitch"))
            return R.drawable.hierro;

        return R.drawable.driver;
    }
}
