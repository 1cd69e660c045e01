/*
 * Keeps one RecTarjeta per hole number in a map, created as a TreeMap so entries iterate in
 * ascending hole order. add replaces any record already stored for that hole, and remove on an
 * absent hole changes nothing.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.TreeMap;

class Tarjeta implements Parcelable {
    private Map<Integer, RecTarjeta> registros;

    public Tarjeta() {
        this.registros = new TreeMap<>();
    }

    public Map<Integer, RecTarjeta> getRegistros() {
        return registros;
    }

    /**
     * The given map replaces the TreeMap, so ordering and null handling in add and remove then
     * follow the supplied map.
     */
    public void setRegistros(Map<Integer, RecTarjeta> registros) {
        this.registros = registros;
    }

    public void add(Integer numHoyo, RecTarjeta recTarjeta) {
        this.registros.put(numHoyo, recTarjeta);
    }

    public void remove(Integer nunHoyo) {
        this.registros.remove(nunHoyo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected Tarjeta(Parcel in) {
    }

    public static final Creator<Tarjeta> CREATOR = new Creator<Tarjeta>() {
        @Override
        public Tarjeta createFromParcel(Parcel in) {
            return new Tarjeta(in);
        }

        @Override
        public Tarjeta[] newArray(int size) {
            return new Tarjeta[size];
        }
    };
}
