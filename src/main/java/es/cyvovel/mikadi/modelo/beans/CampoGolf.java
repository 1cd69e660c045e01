/*
 * Holds one golf club as Gson builds it from server JSON (the SerializedName keys) and lets it
 * travel between Android components as a Parcelable. The Parcel constructor and writeToParcel are
 * a matched pair: both must keep the same field order and the same presence-byte scheme for
 * nullable values, so a new field has to be added to both at the same position. obtenerHoyoInicio
 * uses only the first entry of golf_recorridos. It turns each hole's fourth stored point into a
 * Location through generarLocationCampo and picks the hole nearest the player inside a fixed
 * radius.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.cyvovel.mikadi.Mikadi;

import java.util.ArrayList;
import java.util.List;

public class CampoGolf implements Parcelable{



    @SerializedName("id_club")          private int id_club;
    /**
     * The JSON key is "id_partito" while the field is id_partido; Gson maps the key exactly as
     * written here.
     */
    @SerializedName("id_partito")       private Long id_partido;
    @SerializedName("ciudad")           private String ciudad;
    @SerializedName("cod_postal")       private int cod_postal;
    @SerializedName("comentario_club")  private String comentario_club;
    @SerializedName("direccion")        private String direccion;
    @SerializedName("email")            private String email;
    @SerializedName("fic_logo")         private String fic_logo;
    @SerializedName("id_pais")          private int id_pais;
    @SerializedName("id_provincia")     private int id_provincia;
    @SerializedName("latitud")          private Double latitud;
    @SerializedName("longitud")         private Double longitud;
    @SerializedName("nombre")           private String nombre;
    @SerializedName("telefono")         private String telefono;
    @SerializedName("web")              private String web;
    @SerializedName("version")          private Integer version;
    /**
     * The Parcel constructor overwrites this default and sets null when the sender's list was
     * null, so callers of getGolf_recorridos cannot count on a non-null list.
     */
    @SerializedName("golf_recorridos")  private List<Recorrido> golf_recorridos = new ArrayList<>();
    @SerializedName("courseRating")      private String courseRating;
    @SerializedName("courseSlope")      private String courseSlope;
    @SerializedName("pcc")              private String pcc;


    public Long getId_partido() {
        return id_partido;
    }

    public void setId_partido(Long id_partido) {
        this.id_partido = id_partido;
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so reading one value out of order would shift every later value.
     */
    protected CampoGolf(Parcel in) {
        id_club = in.readInt();
        ciudad = in.readString();
        cod_postal = in.readInt();
        comentario_club = in.readString();
        direccion = in.readString();
        email = in.readString();
        fic_logo = in.readString();
        id_pais = in.readInt();
        id_provincia = in.readInt();
        // A leading byte of 0 marks a null latitude, and any other byte means a double follows;
        // longitud below uses the same scheme.
        if (in.readByte() == 0) {
            latitud = null;
        } else {
            latitud = in.readDouble();
        }
        if (in.readByte() == 0) {
            longitud = null;
        } else {
            longitud = in.readDouble();
        }
        nombre = in.readString();
        telefono = in.readString();
        web = in.readString();
        // Only byte 0x01 rebuilds the list, using Recorrido's class loader to recreate its
        // elements. The 0x00 that is written for a null list leaves golf_recorridos null.
        if (in.readByte() == 0x01) {
            golf_recorridos = new ArrayList<Recorrido>();
            in.readList(golf_recorridos, Recorrido.class.getClassLoader());
        } else {
            golf_recorridos = null;
        }
        // readValue gives back null when null was written, which is why these two are read as
        // boxed Long and Integer rather than primitives.
        id_partido = (Long) in.readValue(Long.class.getClassLoader());
        version = (Integer) in.readValue(Integer.class.getClassLoader());
        courseRating = in.readString();
        courseSlope = in.readString();
        pcc = in.readString();
    }

    public String getCourseRating() {
        return courseRating;
    }

    public void setCourseRating(String courseRating) {
        this.courseRating = courseRating;
    }

    public String getCourseSlope() {
        return courseSlope;
    }

    public void setCourseSlope(String courseSlope) {
        this.courseSlope = courseSlope;
    }

    public String getPcc() {
        return pcc;
    }

    public void setPcc(String pcc) {
        this.pcc = pcc;
    }

    @Override
    public String toString() {
        // The nested route list is printed through each Recorrido's own toString.
        return "CampoGolf{" +
                "id_club=" + id_club +
                ", id_partido=" + id_partido +
                ", ciudad='" + ciudad + '\'' +
                ", cod_postal=" + cod_postal +
                ", comentario_club='" + comentario_club + '\'' +
                ", direccion='" + direccion + '\'' +
                ", email='" + email + '\'' +
                ", fic_logo='" + fic_logo + '\'' +
                ", id_pais=" + id_pais +
                ", id_provincia=" + id_provincia +
                ", latitud=" + latitud +
                ", longitud=" + longitud +
                ", nombre='" + nombre + '\'' +
                ", telefono='" + telefono + '\'' +
                ", web='" + web + '\'' +
                ", version=" + version +
                ", golf_recorridos=" + golf_recorridos +
                ", courseRating='" + courseRating + '\'' +
                ", courseSlope='" + courseSlope + '\'' +
                ", pcc='" + pcc + '\'' +
                '}';
    }

    public List<Recorrido> getGolf_recorridos() {
        return golf_recorridos;
    }

    public void setGolf_recorridos(List<Recorrido> golf_recorridos) {
        this.golf_recorridos = golf_recorridos;
    }

    public int getId_club() {
        return id_club;
    }

    public void setId_club(int id_club) {
        this.id_club = id_club;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public int getCod_postal() {
        return cod_postal;
    }

    public void setCod_postal(int cod_postal) {
        this.cod_postal = cod_postal;
    }

    public String getComentario_club() {
        return comentario_club;
    }

    public void setComentario_club(String comentario_club) {
        this.comentario_club = comentario_club;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFic_logo() {
        return fic_logo;
    }

    public void setFic_logo(String fic_logo) {
        this.fic_logo = fic_logo;
    }

    public int getId_pais() {
        return id_pais;
    }

    public void setId_pais(int id_pais) {
        this.id_pais = id_pais;
    }

    public int getId_provincia() {
        return id_provincia;
    }

    public void setId_provincia(int id_provincia) {
        this.id_provincia = id_provincia;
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

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
    * Obtenemos el hoyo más cercano al jugador dentro del radio de selección (por defecto el 1)
    */
    public int obtenerHoyoInicio(Location location) {
        int hoyo = 1;
        float distancia = 0;

        // Precondition: golf_recorridos is non-null and non-empty, and its first route holds at
        // least num_hoyos holes, each with at least four localizaciones. Otherwise this loop
        // throws an exception instead of falling back to hole 1.
        int numHoyos = getGolf_recorridos().get(0).getNum_hoyos();
        for (int i = 0; i < numHoyos; i++) {
            // Loop index i is 0-based, and the hole number returned is i + 1.
            Location tmp = generarLocationCampo(i);
            float metros = location.distanceTo(tmp);
            // Only holes closer than Mikadi.METROSSELECIONARHOYO count. If none is inside that
            // radius, hole stays at its default of 1.
            if (metros < Mikadi.METROSSELECIONARHOYO) {
                // distancia == 0 means no hole has matched yet, so the first hole inside the
                // radius is always taken. After that, only a strictly smaller distance replaces
                // it. Example: hole 2 at 120 m and hole 3 at 90 m, both inside the radius, give 3.
                if(distancia==0 || metros < distancia) {
                    distancia = metros;
                    hoyo = (i + 1);
                }
            }
        }

        return hoyo;
    }

    private Location generarLocationPrueba() {
        Location location = new Location("");
        location.setLatitude(Mikadi.LATIICIO.floatValue());
        location.setLongitude(Mikadi.LNGIICIO.floatValue());

        return location;
    }

    private Location generarLocationCampo(int hoyo) {
        // Index 3 of the hole's localizaciones is the point used as that hole's position for the
        // nearest-hole search.
        Double latitud = this.getGolf_recorridos().get(0).getHoyos().get(hoyo).getLocalizaciones().get(3).getLatitud();
        Double longitud = this.getGolf_recorridos().get(0).getHoyos().get(hoyo).getLocalizaciones().get(3).getLongitud();

        Location location = new Location("");
        // latitud and longitud are unboxed here, so a null coordinate in the data throws a
        // NullPointerException.
        location.setLatitude(latitud);
        location.setLongitude(longitud);

        return location;
    }


    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id_club);
        dest.writeString(ciudad);
        dest.writeInt(cod_postal);
        dest.writeString(comentario_club);
        dest.writeString(direccion);
        dest.writeString(email);
        dest.writeString(fic_logo);
        dest.writeInt(id_pais);
        dest.writeInt(id_provincia);
        // Writes 0x00 for null or 0x01 plus the double; the Parcel constructor reads this same
        // byte to decide whether a double follows.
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
        dest.writeString(nombre);
        dest.writeString(telefono);
        dest.writeString(web);
        // The list gets the same presence byte so that a null list survives the round trip as null
        // rather than as an empty list.
        if (golf_recorridos == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(golf_recorridos);
        }
        // writeValue records a type marker, so a null Long or Integer round-trips as null through
        // readValue.
        dest.writeValue(id_partido);
        dest.writeValue(version);
        dest.writeString(courseRating);
        dest.writeString(courseSlope);
        dest.writeString(pcc);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CampoGolf> CREATOR = new Parcelable.Creator<CampoGolf>() {
        @Override
        public CampoGolf createFromParcel(Parcel in) {
            return new CampoGolf(in);
        }

        @Override
        public CampoGolf[] newArray(int size) {
            return new CampoGolf[size];
        }
    };
}
