/*
 * Keeps the player's clubs in a map keyed by NFC tag and shares one lazily created instance
 * through getInstance. The lookups find a club by tag, id, letter plus number, or by the distance
 * closest to a given number of metres. Next and previous navigation walks the ids cyclically and
 * skips clubs that are not in use.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

public class BolsaPalos implements Parcelable {

    /**
     * Created on the first getInstance call; the public constructor still allows further separate
     * instances.
     */
    private static BolsaPalos instance = null;
    public static final Parcelable.Creator<BolsaPalos> CREATOR
            = new Parcelable.Creator<BolsaPalos>() {
        public BolsaPalos createFromParcel(Parcel in) {
            return new BolsaPalos(in);
        }

        public BolsaPalos[] newArray(int size) {
            return new BolsaPalos[size];
        }
    };
    /**
     * A TreeMap, so every loop below visits clubs in tag order, and that order settles ties and
     * which match wins.
     */
    private Map<String, Palo> bolsaPalos = null;

    public BolsaPalos() {
        bolsaPalos = new TreeMap<String, Palo>();
    }

    protected BolsaPalos(Parcel in) {
    }

    /**
     * Instance falsamente singletone de bolsa de palos
     */
    public static BolsaPalos getInstance() {
        // Creation is synchronized so that concurrent first calls build only one instance.
        createInstance();
        return instance;
    }

    private static synchronized void createInstance() {

        if (instance == null) {
            instance = new BolsaPalos();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * Obtener palo mediante nfc
     */
    public Palo getPalo(String idPalo) {
        return bolsaPalos.get(idPalo);
    }

    /**
     * Obtener palo mediante metros
     */
    public Palo getPalo(Double metros, Integer golpes) {
        // Only clubs in use are considered, and a strictly smaller gap is needed to replace the
        // pick, so on equal gaps the first club in tag order wins. For example, 150 metres against
        // clubs of 140 and 165 picks the 140 one (gap 10 against 15). When golpes is above zero
        // the club with id 0 is skipped, and a negative golpes picks nothing. Both arguments must
        // be non-null because they are unboxed.
        Palo palo = null;
        Double distancia = Double.MAX_VALUE;
        for (String key : bolsaPalos.keySet()) {
            // calculo la distancia con el metro del palo
            Palo palotmp = bolsaPalos.get(key);
            if (palotmp.isEnUso()) {
                Double tmp = Math.abs(metros - palotmp.getMetros());
                if (tmp < distancia) {
                    if (golpes > 0 && palotmp.getId() != 0) {
                        distancia = tmp;
                        palo = palotmp;
                    }
                    if (golpes == 0) {
                        distancia = tmp;
                        palo = palotmp;
                    }
                }
            }
        }
        return palo;
    }


    /**
     * Obtener palo mediante ID
     */
    public Palo getPalo(Integer id) {
        Palo palo = null;
        for (String key : bolsaPalos.keySet()) {
            Palo palotmp = bolsaPalos.get(key);
            // The loop does not stop at a match, so the last matching club in tag order is
            // returned; the result is null when nothing matches.
            if (palotmp.getId() == id) {
                palo = palotmp;
            }
        }
        return palo;
    }

    /**
     * Obtener palo mediante abreviaturas
     */
    public Palo getPaloLetraNumero(String letraNumeroPalo) {
        Palo palo = null;
        for (String key : bolsaPalos.keySet()) {
            Palo palotmp = bolsaPalos.get(key);
            // Compares the concatenation of letter and number, so letter "H" and number "7" match
            // "H7"; with several matches, the last one in tag order wins.
            if ((palotmp.getLetra() + palotmp.getNumero()).equals(letraNumeroPalo)) {
                palo = palotmp;
            }
        }
        return palo;
    }

    /**
     * Obtener key palo mediante abreviaturas
     */
    public Integer obtenerKeyPalo(String letra, String numero) {
        for (String key : bolsaPalos.keySet()) {
            Palo paloActual = bolsaPalos.get(key);
            // Returns the id of the first match in tag order; TextUtils.equals treats two nulls as
            // equal, and null is returned when nothing matches.
            if (TextUtils.equals(paloActual.getLetra(), letra) && TextUtils.equals(paloActual.getNumero(), numero)) {
                return paloActual.getId();
            }
        }
        return null;
    }

    /**
     * Obtener la siguiente pala
     */
    public Palo obtenerKeyPalaSig(Integer keyPalo) {
        // The guard ensures some in-use club has an id between 0 and size-1, so the recursion
        // stops there. Ids past size-1 wrap to 0. For example, with 4 clubs and only ids 0 and 2
        // in use, keyPalo 2 tries 3, finds it unused, recurses to 4, wraps to 0 and returns club
        // 0.
        if (!hayPaloEnUso()) {
            return null;
        }
        Integer keySiguente = keyPalo + 1;
        Integer tam = bolsaPalos.size() - 1;
        if (keySiguente > tam) {
            keySiguente = 0;
        }
        for (String key : bolsaPalos.keySet()) {
            Palo paloActual = bolsaPalos.get(key);
            if (paloActual.getId() == keySiguente && paloActual.isEnUso()) {
                return paloActual;
            }
        }
        return obtenerKeyPalaSig(keySiguente);
    }

    /**
     * Obtener la pala anterior
     */
    public Palo obtenerKeyPalaAnte(Integer keyPalo) {
        if (!hayPaloEnUso()) {
            return null;
        }
        // Ids below 0 wrap to size-1. For example, with 4 clubs and only ids 1 and 3 in use,
        // keyPalo 1 tries 0, recurses to -1, wraps to 3 and returns club 3.
        Integer keyAnterior = keyPalo - 1;
        Integer tam = bolsaPalos.size();
        if (keyAnterior < 0) {
            keyAnterior = tam - 1;
        }
        for (String key : bolsaPalos.keySet()) {
            Palo paloActual = bolsaPalos.get(key);
            if (paloActual.getId() == keyAnterior && paloActual.isEnUso()) {
                return paloActual;
            }
        }
        return obtenerKeyPalaAnte(keyAnterior);
    }

    /**
     * Indica si hay algun palo en uso con id entre cero y tamano menos uno
     */
    private boolean hayPaloEnUso() {
        Integer tam = bolsaPalos.size();
        for (String key : bolsaPalos.keySet()) {
            Palo palo = bolsaPalos.get(key);
            // Limiting ids to 0 through size-1 matches the range the navigation methods wrap
            // within.
            if (palo.isEnUso() && palo.getId() >= 0 && palo.getId() < tam) {
                return true;
            }
        }
        return false;
    }

    /**
     * Meter un palo en la bolsa
     */
    public void addPalo(Palo palo) {
        // A club whose tag is already present replaces the stored one.
        bolsaPalos.put(palo.getEtiquetaNfc(), palo);
    }

    //GETTER Y SETTERS

    public Map<String, Palo> getBolsaPalos() {
        // Returns the live map, so changes made through it affect every lookup.
        return bolsaPalos;
    }

    public void setBolsaPalos(Map<String, Palo> bolsaPalos) {
        // A map that is not sorted changes the visiting order that the lookups rely on to break
        // ties.
        this.bolsaPalos = bolsaPalos;
    }
}
