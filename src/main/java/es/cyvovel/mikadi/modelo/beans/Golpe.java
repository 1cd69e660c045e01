/*
 * Holds one recorded golf shot (position, creation time, hole, club, deletion flag, distance since
 * the previous shot and two free-text tags) and lets it be passed through an Android Parcel. The
 * position-based constructors stamp the current time and clear the deletion flag. The
 * Jugador/ContextoPartido constructor instead starts a shot with id 0 for a player on the match's
 * current hole. writeToParcel and the Parcel constructor form one format, so their field order
 * must stay identical.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Golpe implements Parcelable {

    private Long idGolpe;
    private Coordenadas coordenadas;
    private Date fechaHora;
    private Jugador jugador;
    private Integer hoyo;
    private Palo palo;
    /**
     * Soft-delete flag: the shot stays in its list, but every count and query in GolpeEnHoyo skips
     * shots with this set.
     */
    private boolean borrado;
    /**
     * Starts at 0, so constructors without a distance argument and the no-arg constructor leave it
     * 0 rather than null.
     */
    private Integer distanciaUltimoGolpe=0;
    private String area;
    private String align;

    public Golpe(){

    }

    public Golpe(Coordenadas coordenadas, Integer hoyo, Palo palo) {
        this.coordenadas = coordenadas;
        SimpleDateFormat sdfFechaHora = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // The timestamp is the construction moment in every position-based constructor.
        this.fechaHora = new Date();
        this.hoyo = hoyo;
        this.palo = palo;
        this.borrado = false;
    }

    public Golpe(Coordenadas coordenadas, Integer hoyo, Palo palo, Integer distanceInMeters) {
        this.coordenadas = coordenadas;
        SimpleDateFormat sdfFechaHora = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        this.fechaHora = new Date();
        this.hoyo = hoyo;
        this.palo = palo;
        this.borrado = false;
        this.distanciaUltimoGolpe = distanceInMeters;

    }

    /**
     * Even when an id and deletion flag are supplied, fechaHora is still set to now.
     */
    public Golpe(Coordenadas coordenadas, Integer hoyo, Palo palo, boolean borrado, Long idGolpe) {
        this.coordenadas = coordenadas;
        SimpleDateFormat sdfFechaHora = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        this.fechaHora = new Date();
        this.hoyo = hoyo;
        this.palo = palo;
        this.borrado = borrado;
        this.idGolpe = idGolpe;
    }

    public Golpe(Coordenadas coordenadas, Integer hoyo, Palo palo, boolean borrado, Long idGolpe,Integer distanciaUltimo) {
        this.coordenadas = coordenadas;
        SimpleDateFormat sdfFechaHora = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        this.fechaHora = new Date();
        this.hoyo = hoyo;
        this.palo = palo;
        this.borrado = borrado;
        this.idGolpe = idGolpe;
        this.distanciaUltimoGolpe = distanciaUltimo;
    }

    /**
     * Coordinates, club and fechaHora stay null here; a null fechaHora is written to a Parcel as
     * -1 and read back as null.
     */
    public Golpe(Jugador jugador, ContextoPartido contextoPartido) {
        setIdGolpe(Long.valueOf(0));
        setJugador(jugador);

        // With no current hole object, falls back to getHoyoJuego; otherwise it takes the current
        // hole's number.
        if(contextoPartido.getHoyoActual()==null){
            setHoyo(contextoPartido.getHoyoJuego());
        }
        else{
            setHoyo(contextoPartido.getHoyoActual().getNumero());
        }
    }

    public Jugador getJugador() {
        return jugador;
    }

    public void setJugador(Jugador jugador) {
        this.jugador = jugador;
    }

    public Palo getPalo() {
        return palo;
    }

    public void setPalo(Palo palo) {
        this.palo = palo;
    }

    public Integer getHoyo() {
        return hoyo;
    }

    public void setHoyo(Integer hoyo) {
        this.hoyo = hoyo;
    }

    public Coordenadas getCoordenadas() {
        return coordenadas;
    }

    public void setCoordenadas(Coordenadas coordenadas) {
        this.coordenadas = coordenadas;
    }

    public Integer getDistanciaUltimoGolpe() {
        return distanciaUltimoGolpe;
    }

    public void setDistanciaUltimoGolpe(Integer distanciaUltimoGolpe) {
        this.distanciaUltimoGolpe = distanciaUltimoGolpe;
    }

    /**
     * Only the hole is set, so distanciaUltimoGolpe is 0 and every other reference field is null.
     */
    public Golpe(Integer hoyo) {
        this.hoyo = hoyo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align= align;
    }


    public Date getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(Date fechaHora) {
        this.fechaHora = fechaHora;
    }

    public boolean isBorrado() {
        return borrado;
    }

    public void setBorrado(boolean borrado) {
        this.borrado = borrado;
    }


    public Long getIdGolpe() {
        return idGolpe;
    }

    public void setIdGolpe(Long idGolpe) {
        this.idGolpe = idGolpe;
    }


    /**
     * Precondition: coordenadas must be non-null, because it is dereferenced for latitude and
     * longitude.
     */
    public String imprimir() {
        String texto = "Hoyo: " + hoyo + ", Fecha&Hora: " + fechaHora + ", Latitud: " + coordenadas.getLat() +
                ", Longitud: " + coordenadas.getLng();
        return texto;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Long goes out as a presence byte (0 or 1) followed by the value only when
        // present; the constructor reads it in the same way.
        if (idGolpe == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(idGolpe);
        }
        dest.writeValue(coordenadas);
        // -1 stands for a null date, so a Date holding exactly -1 ms would come back as null.
        dest.writeLong(fechaHora != null ? fechaHora.getTime() : -1L);
        if (hoyo == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(hoyo);
        }
        dest.writeValue(palo);
        dest.writeByte((byte) (borrado ? 0x01 : 0x00));
        // writeValue is used instead of writeInt so that a null distance survives the round trip.
        dest.writeValue(distanciaUltimoGolpe);
        dest.writeString(area);
        dest.writeString(align);
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel; a
     * mismatch shifts every later field.
     */
    protected Golpe(Parcel in) {
        idGolpe = in.readByte() == 0x00 ? null : in.readLong();
        coordenadas = (Coordenadas) in.readValue(Coordenadas.class.getClassLoader());
        long tmpFechaHora = in.readLong();
        fechaHora = tmpFechaHora != -1L ? new Date(tmpFechaHora) : null;
        hoyo = in.readByte() == 0x00 ? null : in.readInt();
        palo = (Palo) in.readValue(Palo.class.getClassLoader());
        borrado = in.readByte() != 0x00;
        distanciaUltimoGolpe = (Integer) in.readValue(Integer.class.getClassLoader());
        area = in.readString();
        align = in.readString();
    }

    /**
     * The static CREATOR is what Parcelable looks up to rebuild Golpe objects from a Parcel.
     */
    public static final Creator<Golpe> CREATOR = new Creator<Golpe>() {
        @Override
        public Golpe createFromParcel(Parcel in) {
            return new Golpe(in);
        }

        @Override
        public Golpe[] newArray(int size) {
            return new Golpe[size];
        }
    };
}
