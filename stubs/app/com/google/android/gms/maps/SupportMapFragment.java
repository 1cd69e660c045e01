// Stand-in for Google Play services' com.google.android.gms.maps.SupportMapFragment: a Fragment showing the GoogleMap stand-in's plain view.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap mapa;
    private final List<OnMapReadyCallback> pendientes = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapa = new GoogleMap(inflater.getContext());
        return mapa.getVista();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pendientes) {
            entregar(callback);
        }
        pendientes.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapa = null;
    }

    /** Entrega el mapa en el hilo principal, en cuanto la vista existe. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapa != null) {
            entregar(callback);
        } else {
            pendientes.add(callback);
        }
    }

    private void entregar(OnMapReadyCallback callback) {
        GoogleMap listo = mapa;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(listo));
    }
}
