/*
 * Holds a golf round: course, starting and current hole, date and time, players, context, group
 * name and a validity flag, and travels between components as a Parcelable. Nullable fields carry
 * a presence byte, the date uses -1 for none and valido is a three-state byte. The Parcel
 * constructor must read everything in the same order writeToParcel writes it.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Partido implements Parcelable {
    private String nombreGrupo =null;
    /**
     * Constructed objects start with valido false, but one restored from a Parcel can hold null.
     */
    private Boolean valido=false;
    private Integer hoyoInicio;
    private Integer num_hoyo;
    private CampoGolf campoGolf;
    private Date fechaHora;
    private List<Jugador> jugadores;
    private ContextoPartido contextoPartido;

    protected Partido(Parcel in) {
        campoGolf = in.readParcelable(CampoGolf.class.getClassLoader());
        // A presence byte of 0 means the Integer was null and no int follows it.
        if (in.readByte() == 0) {
            hoyoInicio = null;
        } else {
            hoyoInicio = in.readInt();
        }
        if (in.readByte() == 0) {
            num_hoyo = null;
        } else {
            num_hoyo = in.readInt();
        }
        long tmpFechaHora = in.readLong();
        // -1 marks a null date, so a Date exactly 1 ms before the epoch would also come back as
        // null.
        fechaHora = tmpFechaHora != -1 ? new Date(tmpFechaHora) : null;
        if (in.readByte() == 0x01) {
            // The restored list is always a new ArrayList filled by readList, whatever list type
            // was written.
            jugadores = new ArrayList<Jugador>();
            in.readList(jugadores, Jugador.class.getClassLoader());
        } else {
            jugadores = null;
        }
        contextoPartido = in.readParcelable(ContextoPartido.class.getClassLoader());
        nombreGrupo = in.readString();
        byte tmpValido = in.readByte();
        // Byte 0 gives null, 1 gives true and any other value false, mirroring the 0/1/2 encoding
        // in writeToParcel.
        valido = tmpValido == 0 ? null : tmpValido == 1;
    }

    public Partido(CampoGolf campoGolf, Integer hoyoInicio, Date fechaHora, ContextoPartido contextoPartido, Integer num_hoyo) {
        this.campoGolf = campoGolf;
        this.hoyoInicio = hoyoInicio;
        this.fechaHora = fechaHora;
        this.contextoPartido = contextoPartido;
        this.num_hoyo = num_hoyo;
        // Starts with an empty list so add and remove work right away.
        jugadores = new ArrayList<>();
    }

    /**
     * Leaves the holes, date, context and group name null and keeps the given list itself, so
     * later add and remove calls change the caller's list.
     */
    public Partido(CampoGolf campoGolf, List<Jugador> jugadors) {
        this.campoGolf = campoGolf;
        this.jugadores = jugadors;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(campoGolf, flags);
        if (hoyoInicio == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(hoyoInicio);
        }
        if (num_hoyo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(num_hoyo);
        }
        dest.writeLong(fechaHora != null ? fechaHora.getTime() : -1L);
        if (jugadores == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(jugadores);
        }
        dest.writeParcelable(contextoPartido, flags);

        dest.writeString(nombreGrupo);
        dest.writeByte((byte) (valido == null ? 0 : valido ? 1 : 2));
    }

    public CampoGolf getCampoGolf() {
        return campoGolf;
    }

    public Integer getNum_hoyo() {
        return num_hoyo;
    }

    public void setNum_hoyo(Integer num_hoyo) {
        this.num_hoyo = num_hoyo;
    }

    public void setCampoGolf(CampoGolf campoGolf) {
        this.campoGolf = campoGolf;
    }

    public Integer getHoyoInicio() {
        return hoyoInicio;
    }

    public void setHoyoInicio(Integer hoyoInicio) {
        this.hoyoInicio = hoyoInicio;
    }

    public Date getFechaHora() {
        return fechaHora;
    }

    public String getNombreGrupo(){
        return  this.nombreGrupo;
    }

    public void setNombreGrupo(String nombreGrupo){
        this.nombreGrupo=nombreGrupo;
    }

    public void setFechaHora(Date fechaHora) {
        this.fechaHora = fechaHora;
    }

    public List<Jugador> getJugadores() {
        return jugadores;
    }

    public void setJugadores(List<Jugador> jugadores) {
        this.jugadores = jugadores;
    }

    public ContextoPartido getContextoPartido() {
        return contextoPartido;
    }

    public void setContextoPartido(ContextoPartido contextoPartido) {
        this.contextoPartido = contextoPartido;
    }

    public void add(Jugador jugador) {
        // Throws NullPointerException when jugadores is null, which happens if the two-argument
        // constructor was given null or a Parcel carried no list.
        jugadores.add(jugador);
    }

    public void remove(Jugador jugador) {
        // Drops only the first element equal to jugador, and does nothing if none matches.
        jugadores.remove(jugador);
    }

    /**
     * Required by the framework to recreate Partido objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Partido> CREATOR = new Parcelable.Creator<Partido>() {
        @Override
        public Partido createFromParcel(Parcel in) {
            return new Partido(in);
        }

        @Override
        public Partido[] newArray(int size) {
            return new Partido[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getValido() {
        return valido;
    }

    public void setValido(Boolean valido) {
        this.valido = valido;
    }


}
