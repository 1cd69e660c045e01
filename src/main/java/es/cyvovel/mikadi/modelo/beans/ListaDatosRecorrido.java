/*
 * Wraps a list of DatosRecorrido that callers fill with addRecorridoDatos, read by index and sort
 * in place.
 */
package es.cyvovel.mikadi.modelo.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListaDatosRecorrido {

    private List<DatosRecorrido> listaDatosRecorridos = new ArrayList<DatosRecorrido>();

    public List<DatosRecorrido> getDatosRecorridos() {
        return listaDatosRecorridos;
    }

    public void addRecorridoDatos(DatosRecorrido datosRecorrido) {
        this.listaDatosRecorridos.add(datosRecorrido);
    }

    public Integer size() {
        return listaDatosRecorridos.size();
    }

    /**
     * Indexes straight into the list, so i must be between 0 and size() - 1.
     */
    public DatosRecorrido getChildAt(int i) {
        return listaDatosRecorridos.get(i);
    }

    /**
     * Collections.sort uses the natural order of DatosRecorrido, so that class must implement
     * Comparable. The sort is stable and reorders the same list getDatosRecorridos returns.
     */
    public void ordenar() {
        Collections.sort(listaDatosRecorridos);
    }
}
