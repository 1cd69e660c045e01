/*
 * Collects InfoGolpes objects in a list and renders them as one string.
 */
package es.cyvovel.mikadi.modelo.beans.webservice.golpes;

import java.util.ArrayList;
import java.util.List;

public class ListaAuxGolpes {

    private List<InfoGolpes> listaGolpes;

    public ListaAuxGolpes() {
        this.listaGolpes = new ArrayList<>();
    }

    public void add(InfoGolpes golpe){
        this.listaGolpes.add(golpe);
    }

    /**
     * Keeps the given list itself, so later changes to it show in toString.
     */
    public ListaAuxGolpes(List<InfoGolpes> listaGolpes) {
        this.listaGolpes = listaGolpes;
    }

    @Override
    public String toString() {

        // Uses the list's own format, e.g. [InfoGolpes{...}, InfoGolpes{...}], or "[]" when empty.
        return String.valueOf(listaGolpes);
    }
}
