/*
 * Collects CambioHoyo entries in insertion order and can dump them to the Android log for
 * inspection.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ListaCambioHoyo {

    private List<CambioHoyo> cambioHoyos = new ArrayList<CambioHoyo>();

    public List<CambioHoyo> getCambioHoyos() {
        return cambioHoyos;
    }

    public void setCambioHoyos(List<CambioHoyo> CambioHoyos) {
        this.cambioHoyos = CambioHoyos;
    }

    public void addCambio(CambioHoyo cambioHoyo) {
        this.cambioHoyos.add(cambioHoyo);
    }

    /**
     * Builds one text line per entry, numbered from 0 in list order, from getEntragaGreen,
     * getMitadGreen and getFinalGreen. It logs them all in a single debug message under the tag
     * cambioHoyoAuto, and an empty list logs an empty string.
     */
    public void ver() {
        String ver = "";
        Integer i = 0;
        for (CambioHoyo cambio : cambioHoyos) {
            ver = ver+"Vuelta numero: "+i;
            ver = ver+" Entrada de Green: "+cambio.getEntragaGreen();
            ver = ver+" Mitad de Green: "+cambio.getMitadGreen();
            ver = ver+" Final de Green: "+cambio.getFinalGreen();
            ver = ver+"\n";
            i++;
        }
        Log.d("cambioHoyoAuto",ver);
    }

    @Override
    public String toString() {
        return "ListaCambioHoyo{" +
                "cambioHoyos=" + cambioHoyos +
                '}';
    }
}
