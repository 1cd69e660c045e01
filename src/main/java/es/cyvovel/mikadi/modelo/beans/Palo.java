/*
 * Models one golf club: id, letter and number code, description, distance figures and whether it
 * is in use. An instance doubles as a Comparator that sorts by metros, travels between components
 * through a Parcel, and can render a semicolon-separated label with a fixed prefix. Equality
 * covers every field except metrosCd.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;
import java.util.Objects;

/**
 * Define el objeto PALO
 * Implementa Comparator para poder comparar palos por sus metros
 * Implementa Parcelable para poder pasar el objeto en un bundle
 */
public class Palo implements Comparator<Palo>, Parcelable {
    private int id;
    private String letra;
    private String numero;
    private String desc;
    private int metros;
    /**
     * Reference distance for the club; PalosAvgAux both uses it to set the accepted shot band and
     * overwrites it with the mean of the accepted shots.
     */
    private int metroDefecto;
    /**
     * Set only through setMetrosCd; it is not in the constructor, equals, toString or the Parcel,
     * so a Palo rebuilt from a Parcel always has 0 here.
     */
    private int metrosCd;
    private boolean enUso;

    /**
     * Constructor del objeto Palo
     */
    public Palo(int id, String letra, String numero, String desc, int metros, int metroDefecto, boolean enUso) {
        this.id = id;
        this.letra = letra;
        this.numero = numero;
        this.desc = desc;
        this.metros = metros;
        this.metroDefecto = metroDefecto;
        this.enUso = enUso;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLetra() {
        return letra;
    }

    public void setLetra(String letra) {
        this.letra = letra;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getMetros() {
        return metros;
    }

    public void setMetros(int metros) {
        this.metros = metros;
    }

    public boolean isEnUso() {
        return enUso;
    }

    public void setEnUso(boolean enUso) {
        this.enUso = enUso;
    }

    public String getEtiquetaNfc() {
        // Joins the prefix, id, letra, numero and desc with semicolons, e.g. id 3, letra "H",
        // numero "7", desc "Hierro 7" gives "bracelet.golf;3;H;7;Hierro 7"; a null field appears
        // as the text null.
        String palo = "bracelet.golf;" + id + ";" + letra + ";" + numero + ";" + desc;
        return palo;
    }

    public int getMetroDefecto() {
        return metroDefecto;
    }

    public void setMetroDefecto(int metroDefecto) {
        this.metroDefecto = metroDefecto;
    }

    @Override
    public String toString() {
        return "Palo{" +
                "id=" + id +
                ", letra='" + letra + '\'' +
                ", numero='" + numero + '\'' +
                ", desc='" + desc + '\'' +
                ", metros=" + metros +
                ", metroDefecto=" + metroDefecto +
                ", enUso=" + enUso +
                '}';
    }

    /**
     * Static and constant: returns 1 without reading any Palo.
     */
    public static int getIdPut() {
        return 1;
    }

    /**
     * Ordena los palos de mayor a menor metros
     */
    @Override
    public int compare(Palo o1, Palo o2) {
        int m1 = o1.getMetros();
        int m2 = o2.getMetros();
        // Subtracting o1 from o2 sorts in descending order: metros 150 and 200 give 50, so the 200
        // m club comes first. The receiver's own fields are not read, so any Palo can serve as the
        // comparator.
        return m2 - m1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Palo palo = (Palo) o;

        if (id != palo.id) return false;
        if (!Objects.equals(letra, palo.letra)) return false;
        if (!Objects.equals(numero, palo.numero)) return false;
        if (metros != palo.metros) return false;
        if (metroDefecto != palo.metroDefecto) return false;
        if (enUso != palo.enUso) return false;
        if (!desc.equals(palo.desc)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash is consistent with equals for any field values, since equal objects
        // always get the same hash.
        return 0;
    }

    /**
     *
     * Parcelable code
     *
     */

    protected Palo(Parcel in) {
        // Reads must follow writeToParcel's order exactly, because a Parcel stores values by
        // position; the boolean travels as a byte where any nonzero value means true.
        id = in.readInt();
        letra = in.readString();
        numero = in.readString();
        desc = in.readString();
        metros = in.readInt();
        metroDefecto = in.readInt();
        enUso = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(letra);
        dest.writeString(numero);
        dest.writeString(desc);
        dest.writeInt(metros);
        dest.writeInt(metroDefecto);
        dest.writeByte((byte) (enUso ? 1 : 0));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Palo> CREATOR = new Parcelable.Creator<Palo>() {
        @Override
        public Palo createFromParcel(Parcel in) {
            return new Palo(in);
        }

        @Override
        public Palo[] newArray(int size) {
            return new Palo[size];
        }
    };

    public int getMetrosCd() {
        return metrosCd;
    }

    public void setMetrosCd(int metrosCd) {
        this.metrosCd = metrosCd;
    }
}
