/*
 * Rows reuse convertView when the list recycles one; the click listener is replaced on every
 * getView call, so a recycled view always opens the entry at its current position.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import es.cyvovel.mikadi.InformacionPartido;

import java.util.ArrayList;

/**
 * Lista de partidos guardados: cada fila es [nombre, id_partido]; al pulsar se abre su informacion.
 */
public class ListadoPartidos extends BaseAdapter {

    private ArrayList<ArrayList<String>> list;
    private Context context;

    public ListadoPartidos(ArrayList<ArrayList<String>> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the inner list itself; position must lie within 0 to getCount()-1, or get
        // throws.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(list.get(position).get(0));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InformacionPartido.class);
                // Each inner list needs at least two entries: rendering reads only index 0, but a
                // tap on a shorter row throws IndexOutOfBoundsException here.
                intent.putExtra("idPartido", list.get(position).get(1));
                context.startActivity(intent);
            }
        });
        return view;
    }
}
