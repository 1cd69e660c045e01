/*
 * Collects InfoPalo entries in insertion order and prints them as one bracketed list.
 */
package es.cyvovel.mikadi.modelo.beans.webservice.palo;

import java.util.ArrayList;
import java.util.List;

public class ListaAuxPalo {
    private List<InfoPalo> listaPalos = new ArrayList<>();

    public ListaAuxPalo() {
    }

    public void add(InfoPalo infoPalo) {
        listaPalos.add(infoPalo);
    }

    @Override
    public String toString() {
        // Delegates to List.toString, so two entries give "[" + first + ", " + second + "]" using
        // each InfoPalo's own JSON-style text.
        return listaPalos.toString();
    }
}
