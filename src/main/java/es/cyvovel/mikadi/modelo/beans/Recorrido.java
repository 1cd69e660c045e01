/*
 * Holds one course as Gson builds it from JSON, where each field takes the key named in its
 * SerializedName annotation, and lets Android pass it between components as a Parcelable. Besides
 * identifiers, name, hole count and optional coordinates, it keeps four string values for each of
 * six tee colours plus a list of Hoyos entries. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them, with a presence byte ahead of each nullable Double and
 * ahead of the list. The helper methods read only the hoyos list, summing or counting par values
 * by list position or by hole number.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Recorrido implements Parcelable {

    /**
     * JSON keys match the field names one to one; a field can be renamed without breaking Gson
     * only while its annotation keeps the old key.
     */
    @SerializedName("id_recorrido")
    private int id_recorrido;

    @SerializedName("id_club")
    private int id_club;

    @SerializedName("nombre")
    private String nombre;

    @SerializedName("num_hoyos")
    private int num_hoyos;

    /**
     * Boxed so a missing value can stay null; because of this, the Parcel code writes a presence
     * byte before it.
     */
    @SerializedName("longitud")
    private Double longitud;

    @SerializedName("latitud")
    private Double latitud;

    /**
     * Each colour has the same four string fields with the suffixes _uso, _val, _slope and _lon,
     * and the pattern repeats for blancas, amarillas, azules, rojas and doradas; they are stored
     * and parcelled as raw strings and never parsed in this class.
     */
    @SerializedName("negras_uso")
    private String negras_uso;

    @SerializedName("negras_val")
    private String negras_val;

    @SerializedName("negras_slope")
    private String negras_slope;

    @SerializedName("negras_lon")
    private String negras_lon;

    @SerializedName("blancas_uso")
    private String blancas_uso;

    @SerializedName("blancas_val")
    private String blancas_val;

    @SerializedName("blancas_slope")
    private String blancas_slope;

    @SerializedName("blancas_lon")
    private String blancas_lon;

    @SerializedName("amarillas_uso")
    private String amarillas_uso;

    @SerializedName("amarillas_val")
    private String amarillas_val;

    @SerializedName("amarillas_slope")
    private String amarillas_slope;

    @SerializedName("amarillas_lon")
    private String amarillas_lon;

    @SerializedName("azules_uso")
    private String azules_uso;

    @SerializedName("azules_val")
    private String azules_val;

    @SerializedName("azules_slope")
    private String azules_slope;

    @SerializedName("azules_lon")
    private String azules_lon;

    @SerializedName("rojas_uso")
    private String rojas_uso;

    @SerializedName("rojas_val")
    private String rojas_val;

    @SerializedName("rojas_slope")
    private String rojas_slope;

    @SerializedName("rojas_lon")
    private String rojas_lon;

    @SerializedName("doradas_uso")
    private String doradas_uso;

    @SerializedName("doradas_val")
    private String doradas_val;

    @SerializedName("doradas_slope")
    private String doradas_slope;

    @SerializedName("doradas_lon")
    private String doradas_lon;

    /**
     * Can be null after unparcelling when the writer held null, and the par helpers iterate it
     * without a null check, so callers need a non-null list before using them.
     */
    @SerializedName("hoyos")
    private List<Hoyos> hoyos = new ArrayList<>();

    /**
     * Reads in the same order writeToParcel writes: the ints and name, then the flagged
     * coordinates, then the 24 colour strings in negras, blancas, amarillas, azules, rojas,
     * doradas order, then the flagged list; adding or moving a field on only one side shifts every
     * later read.
     */
    protected Recorrido(Parcel in) {
        id_recorrido = in.readInt();
        id_club = in.readInt();
        nombre = in.readString();
        num_hoyos = in.readInt();
        // A zero byte means writeToParcel saw null and wrote no double, so nothing more is read
        // for this field; any other byte is followed by the double.
        if (in.readByte() == 0) {
            longitud = null;
        } else {
            longitud = in.readDouble();
        }
        if (in.readByte() == 0) {
            latitud = null;
        } else {
            latitud = in.readDouble();
        }
        negras_uso = in.readString();
        negras_val = in.readString();
        negras_slope = in.readString();
        negras_lon = in.readString();
        blancas_uso = in.readString();
        blancas_val = in.readString();
        blancas_slope = in.readString();
        blancas_lon = in.readString();
        amarillas_uso = in.readString();
        amarillas_val = in.readString();
        amarillas_slope = in.readString();
        amarillas_lon = in.readString();
        azules_uso = in.readString();
        azules_val = in.readString();
        azules_slope = in.readString();
        azules_lon = in.readString();
        rojas_uso = in.readString();
        rojas_val = in.readString();
        rojas_slope = in.readString();
        rojas_lon = in.readString();
        doradas_uso = in.readString();
        doradas_val = in.readString();
        doradas_slope = in.readString();
        doradas_lon = in.readString();
        // Only the exact value 1 means a list follows; writeToParcel writes 0 or 1, and 0 restores
        // null rather than an empty list.
        if (in.readByte() == 0x01) {
            hoyos = new ArrayList<>();
            // readList appends to the fresh list, using the Hoyos class loader to rebuild each
            // element written by writeList.
            in.readList(hoyos, Hoyos.class.getClassLoader());
        } else {
            hoyos = null;
        }
    }

    /**
     * Android looks up this static field by name to recreate Recorrido objects; newArray sizes
     * arrays for typed array reads.
     */
    public static final Creator<Recorrido> CREATOR = new Creator<Recorrido>() {
        @Override
        public Recorrido createFromParcel(Parcel in) {
            return new Recorrido(in);
        }

        @Override
        public Recorrido[] newArray(int size) {
            return new Recorrido[size];
        }
    };

    /**
     * Adds the par of every entry in list order; an empty list gives 0, and pars 4, 3 and 5 give
     * 12.
     */
    public Integer conseguirTotalPar() {
        Integer totalPar = 0;
        for (Hoyos hoyo : this.hoyos) {
            totalPar += hoyo.getPar();
        }
        return totalPar;
    }

    /**
     * Sums the par of list positions 0 to 8, whatever their hole numbers. When the list is
     * shorter, get throws and the catch returns the sum so far, so six entries of par 4 give 24.
     * Any other exception in the loop also ends it early with the partial sum.
     */
    public int conseguirTotalParHalf() {
        int totalPar = 0;
        for (int i = 0; i < 9; i++) {
            try {
                totalPar += this.hoyos.get(i).getPar();
            } catch (Exception e) {
                return totalPar;
            }
        }
        return totalPar;
    }

    /**
     * Sums par from list position 9 to the end, so an 18-entry list uses positions 9 to 17, and a
     * list of 9 or fewer entries gives 0 because the loop never runs. An exception ends the loop
     * with the partial sum. Together with conseguirTotalParHalf it covers each position once.
     */
    public int conseguirTotalParFull() {
        int totalPar = 0;
        for (int i = 9; i < this.hoyos.size(); i++) {
            try {
                totalPar += this.hoyos.get(i).getPar();
            } catch (Exception e) {
                return totalPar;
            }
        }
        return totalPar;
    }

    /**
     * Scans the list in order and returns the par of the first entry whose getNumero matches
     * numHoyo, or null when none does, so callers must handle null before unboxing.
     */
    public Integer conseguirParHoyo(Integer numHoyo) {
        for (Hoyos hoyo : this.hoyos) {
            if (hoyo.getNumero() == numHoyo) {
                return hoyo.getPar();
            }
        }
        return null;
    }

    /**
     * Counts entries whose par equals the given value: pars 4, 3, 4, 5 with par 4 give 2, and no
     * match gives 0.
     */
    public Integer getNum_hoyosPar(int par) {
        Integer numHoyos = 0;
        for (Hoyos hoyo : this.hoyos) {
            if (hoyo.getPar() == par) {
                numHoyos++;
            }
        }
        return numHoyos;
    }

    public String getRojas_lon() {
        return rojas_lon;
    }

    public void setRojas_lon(String rojas_lon) {
        this.rojas_lon = rojas_lon;
    }

    public String getDoradas_uso() {
        return doradas_uso;
    }

    public void setDoradas_uso(String doradas_uso) {
        this.doradas_uso = doradas_uso;
    }

    public String getDoradas_val() {
        return doradas_val;
    }

    public void setDoradas_val(String doradas_val) {
        this.doradas_val = doradas_val;
    }

    public String getDoradas_slope() {
        return doradas_slope;
    }

    public void setDoradas_slope(String doradas_slope) {
        this.doradas_slope = doradas_slope;
    }

    public String getDoradas_lon() {
        return doradas_lon;
    }

    public void setDoradas_lon(String doradas_lon) {
        this.doradas_lon = doradas_lon;
    }

    public int getId_recorrido() {
        return id_recorrido;
    }

    public void setId_recorrido(int id_recorrido) {
        this.id_recorrido = id_recorrido;
    }

    public int getId_club() {
        return id_club;
    }

    public void setId_club(int id_club) {
        this.id_club = id_club;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getNum_hoyos() {
        return num_hoyos;
    }

    public void setNum_hoyos(int num_hoyos) {
        this.num_hoyos = num_hoyos;
    }

    public Double getLongitud() {
        return longitud;
    }

    public void setLongitud(Double longitud) {
        this.longitud = longitud;
    }

    public Double getLatitud() {
        return latitud;
    }

    public void setLatitud(Double latitud) {
        this.latitud = latitud;
    }

    public String getNegras_uso() {
        return negras_uso;
    }

    public void setNegras_uso(String negras_uso) {
        this.negras_uso = negras_uso;
    }

    public String getNegras_val() {
        return negras_val;
    }

    public void setNegras_val(String negras_val) {
        this.negras_val = negras_val;
    }

    public String getNegras_slope() {
        return negras_slope;
    }

    public void setNegras_slope(String negras_slope) {
        this.negras_slope = negras_slope;
    }

    public String getNegras_lon() {
        return negras_lon;
    }

    public void setNegras_lon(String negras_lon) {
        this.negras_lon = negras_lon;
    }

    public String getBlancas_uso() {
        return blancas_uso;
    }

    public void setBlancas_uso(String blancas_uso) {
        this.blancas_uso = blancas_uso;
    }

    public String getBlancas_val() {
        return blancas_val;
    }

    public void setBlancas_val(String blancas_val) {
        this.blancas_val = blancas_val;
    }

    public String getBlancas_slope() {
        return blancas_slope;
    }

    public void setBlancas_slope(String blancas_slope) {
        this.blancas_slope = blancas_slope;
    }

    public String getBlancas_lon() {
        return blancas_lon;
    }

    public void setBlancas_lon(String blancas_lon) {
        this.blancas_lon = blancas_lon;
    }

    public String getAmarillas_uso() {
        return amarillas_uso;
    }

    public void setAmarillas_uso(String amarillas_uso) {
        this.amarillas_uso = amarillas_uso;
    }

    public String getAmarillas_val() {
        return amarillas_val;
    }

    public void setAmarillas_val(String amarillas_val) {
        this.amarillas_val = amarillas_val;
    }

    public String getAmarillas_slope() {
        return amarillas_slope;
    }

    public void setAmarillas_slope(String amarillas_slope) {
        this.amarillas_slope = amarillas_slope;
    }

    public String getAmarillas_lon() {
        return amarillas_lon;
    }

    public void setAmarillas_lon(String amarillas_lon) {
        this.amarillas_lon = amarillas_lon;
    }

    public String getAzules_uso() {
        return azules_uso;
    }

    public void setAzules_uso(String azules_uso) {
        this.azules_uso = azules_uso;
    }

    public String getAzules_val() {
        return azules_val;
    }

    public void setAzules_val(String azules_val) {
        this.azules_val = azules_val;
    }

    public String getAzules_slope() {
        return azules_slope;
    }

    public void setAzules_slope(String azules_slope) {
        this.azules_slope = azules_slope;
    }

    public String getAzules_lon() {
        return azules_lon;
    }

    public void setAzules_lon(String azules_lon) {
        this.azules_lon = azules_lon;
    }

    public String getRojas_uso() {
        return rojas_uso;
    }

    public void setRojas_uso(String rojas_uso) {
        this.rojas_uso = rojas_uso;
    }

    public String getRojas_val() {
        return rojas_val;
    }

    public void setRojas_val(String rojas_val) {
        this.rojas_val = rojas_val;
    }

    public String getRojas_slope() {
        return rojas_slope;
    }

    public void setRojas_slope(String rojas_slope) {
        this.rojas_slope = rojas_slope;
    }

    public List<Hoyos> getHoyos() {
        return hoyos;
    }

    public void setHoyos(List<Hoyos> hoyos) {
        this.hoyos = hoyos;
    }

    /**
     * Lists every field, including the hole list through its own toString, so the output grows
     * with the number of holes.
     */
    @Override
    public String toString() {
        return "Recorrido{" +
                "id_recorrido=" + id_recorrido +
                ", id_club=" + id_club +
                ", nombre='" + nombre + '\'' +
                ", num_hoyos=" + num_hoyos +
                ", longitud=" + longitud +
                ", latitud=" + latitud +
                ", negras_uso='" + negras_uso + '\'' +
                ", negras_val='" + negras_val + '\'' +
                ", negras_slope='" + negras_slope + '\'' +
                ", negras_lon='" + negras_lon + '\'' +
                ", blancas_uso='" + blancas_uso + '\'' +
                ", blancas_val='" + blancas_val + '\'' +
                ", blancas_slope='" + blancas_slope + '\'' +
                ", blancas_lon='" + blancas_lon + '\'' +
                ", amarillas_uso='" + amarillas_uso + '\'' +
                ", amarillas_val='" + amarillas_val + '\'' +
                ", amarillas_slope='" + amarillas_slope + '\'' +
                ", amarillas_lon='" + amarillas_lon + '\'' +
                ", azules_uso='" + azules_uso + '\'' +
                ", azules_val='" + azules_val + '\'' +
                ", azules_slope='" + azules_slope + '\'' +
                ", azules_lon='" + azules_lon + '\'' +
                ", rojas_uso='" + rojas_uso + '\'' +
                ", rojas_val='" + rojas_val + '\'' +
                ", rojas_slope='" + rojas_slope + '\'' +
                ", rojas_lon='" + rojas_lon + '\'' +
                ", doradas_uso='" + doradas_uso + '\'' +
                ", doradas_val='" + doradas_val + '\'' +
                ", doradas_slope='" + doradas_slope + '\'' +
                ", doradas_lon='" + doradas_lon + '\'' +
                ", hoyos=" + hoyos +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order the Parcel constructor reads; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id_recorrido);
        dest.writeInt(id_club);
        dest.writeString(nombre);
        dest.writeInt(num_hoyos);
        // writeDouble takes a primitive, so a null coordinate is marked by a 0 byte with no value
        // after it, while a 1 byte comes before a present value.
        if (longitud == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(longitud);
        }
        if (latitud == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(latitud);
        }
        dest.writeString(negras_uso);
        dest.writeString(negras_val);
        dest.writeString(negras_slope);
        dest.writeString(negras_lon);
        dest.writeString(blancas_uso);
        dest.writeString(blancas_val);
        dest.writeString(blancas_slope);
        dest.writeString(blancas_lon);
        dest.writeString(amarillas_uso);
        dest.writeString(amarillas_val);
        dest.writeString(amarillas_slope);
        dest.writeString(amarillas_lon);
        dest.writeString(azules_uso);
        dest.writeString(azules_val);
        dest.writeString(azules_slope);
        dest.writeString(azules_lon);
        dest.writeString(rojas_uso);
        dest.writeString(rojas_val);
        dest.writeString(rojas_slope);
        dest.writeString(rojas_lon);
        dest.writeString(doradas_uso);
        dest.writeString(doradas_val);
        dest.writeString(doradas_slope);
        dest.writeString(doradas_lon);
        // A null list writes only the 0 marker, so the reader sets hoyos to null instead of an
        // empty list.
        if (hoyos == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // writeList writes the size and then each element through writeValue, so each Hoyos
            // must be a type Parcel can write.
            dest.writeList(hoyos);
        }
    }
}
