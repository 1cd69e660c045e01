/*
 * Gson fills the five fields from JSON keys named by @SerializedName, and the public no-arg
 * constructor lets it create instances. Parcelable support writes the fields in declaration order,
 * with latitude and longitude as nullable boxed Doubles, so objects with missing coordinates still
 * survive Intent extras.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Punto de un hoyo (tipo EG, MG, FG, CO, ...), tal como lo manda el servidor.
 */
public class Localizaciones implements Parcelable {

    @SerializedName("id_localiza")
    private int id_localiza;

    @SerializedName("id_hoyo")
    private int id_hoyo;

    /**
     * Boxed so that a missing or null JSON value stays null instead of becoming 0.0.
     */
    @SerializedName("latitud")
    private Double latitud;

    @SerializedName("longitud")
    private Double longitud;

    @SerializedName("tipo")
    private String tipo;

    public Localizaciones() {
    }

    public int getId_localiza() {
        return id_localiza;
    }

    public Double getLatitud() {
        return latitud;
    }

    public void setLatitud(Double latitud) {
        this.latitud = latitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public void setLongitud(Double longitud) {
        this.longitud = longitud;
    }

    public String getTipo() {
        return tipo;
    }

    protected Localizaciones(Parcel in) {
        id_localiza = in.readInt();
        id_hoyo = in.readInt();
        // A leading byte of 0 means the value was null and no double follows; any other byte means
        // a double follows.
        latitud = in.readByte() == 0x00 ? null : in.readDouble();
        longitud = in.readByte() == 0x00 ? null : in.readDouble();
        tipo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id_localiza);
        dest.writeInt(id_hoyo);
        // Marker byte first: 0 for null, or 1 followed by the eight-byte double; createFromParcel
        // depends on this exact order for both coordinates.
        if (latitud == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(latitud);
        }
        if (longitud == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(longitud);
        }
        dest.writeString(tipo);
    }

    public static final Parcelable.Creator<Localizaciones> CREATOR = new Parcelable.Creator<Localizaciones>() {
        @Override
        public Localizaciones createFromParcel(Parcel in) {
            return new Localizaciones(in);
        }

        @Override
        public Localizaciones[] newArray(int size) {
            return new Localizaciones[size];
        }
    };
}
