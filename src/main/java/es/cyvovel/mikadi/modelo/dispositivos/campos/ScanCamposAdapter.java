/*
 * Holds the golf courses shown in a RecyclerView, one row per club, each showing the course name;
 * rows are only appended one at a time or all cleared together. The player's position, set through
 * setLat and setLng before add, is used to give each new course its distance, and courses added
 * before both are set get none here. Tapping a row opens CustomDialogInfoCampo for that course
 * together with a progress dialog that has a Cancel button.
 */
package es.cyvovel.mikadi.modelo.dispositivos.campos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.DatosRecorrido;
import es.cyvovel.mikadi.modelo.beans.dialog.CustomDialogInfoCampo;

import java.util.ArrayList;

/**
 * Lista de campos de golf (cercanos, empezados o recientes). Al pulsar un campo se abre su
 * informacion, como al pulsar su marcador en el mapa.
 */
public class ScanCamposAdapter extends RecyclerView.Adapter<ScanCamposAdapter.ViewHolder> {

    /**
     * Rows in insertion order, at most one per non-null club id; courses with a null club id can
     * repeat.
     */
    private ArrayList<DatosRecorrido> mListValues = new ArrayList<>();
    private Context context;
    private Activity activity;
    private Double lat = null, lng = null;

    public ScanCamposAdapter(RecyclerView listView, Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Agrega un campo si su club no esta ya en la lista; con la posicion del jugador conocida
     * calcula su distancia.
     */
    public void add(DatosRecorrido datosRecorrido) {
        if (hasIdClub(datosRecorrido)) {
            return;
        }
        // Distance is computed once, at insertion, so changing lat or lng later leaves rows
        // already added as they were.
        if (lat != null && lng != null && datosRecorrido.getLat() != null && datosRecorrido.getLng() != null) {
            datosRecorrido.setDistanciaJugador(lat, lng);
        }
        mListValues.add(datosRecorrido);
        // Only the new last row is notified, so existing rows are not rebound.
        notifyItemInserted(mListValues.size() - 1);
    }

    private boolean hasIdClub(DatosRecorrido datosRecorrido) {
        for (DatosRecorrido recorrido : mListValues) {
            // An entry with a null club id never matches, and a new course with a null id matches
            // nothing either, because equals(null) is false.
            if (recorrido.getId_club() != null && recorrido.getId_club().equals(datosRecorrido.getId_club()))
                return true;
        }
        return false;
    }

    public DatosRecorrido getItem(int position) {
        return mListValues.get(position);
    }

    public void clearDevices() {
        mListValues.clear();
        // Every row goes at once, so a full change is notified instead of per-item removals.
        notifyDataSetChanged();
    }

    /**
     * Read only by add, which needs both lat and lng non-null before it sets any distance.
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    @Override
    public int getItemCount() {
        return mListValues.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scan_device_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener captures this course; the listener is set again on each
        // bind, so a recycled row opens the course it now shows.
        final DatosRecorrido datosRecorrido = mListValues.get(position);
        holder.tvDevicename.setText(datosRecorrido.getNombre());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is only built here, with Cancel dismissing it, and is handed
                // to CustomDialogInfoCampo without being shown.
                ProgressDialog pdialog = new ProgressDialog(activity);
                pdialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                new CustomDialogInfoCampo(activity, context, datosRecorrido, pdialog).show();
            }
        });
    }

    /**
     * Looks up the name view once per row view, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvDevicename;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDevicename = itemView.findViewById(R.id.Scan_device_item_deviceName);
            // La fila de pulseras trae un boton "conectar" que aqui no se usa
            itemView.findViewById(R.id.Scan_device_item_btnConnect).setVisibility(View.GONE);
        }
    }
}
