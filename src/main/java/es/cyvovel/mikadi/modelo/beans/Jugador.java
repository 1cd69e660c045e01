/*
 * Models one player: profile data, a handicap, a Tarjeta, a BolsaPalos and the GolpeEnHoyo that
 * stores the shots played. The shot methods (addGolpe, addGolpeReturn, getNumGolpesHoyo,
 * removeUltimo, modificarGolpe and the counters) all delegate to that GolpeEnHoyo, so it must be
 * non-null before any of them is called. The object is Parcelable. The Parcel constructor reads
 * fields in the same order writeToParcel writes them, and CREATOR rebuilds instances.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Jugador implements Parcelable {
	
	private String nombre;
    private String apellido;
    private String nick;
    /**
     * Boxed so that "no handicap" can be null; the parcel code keeps that null with a flag byte.
     */
    private Double handicap;
    private String email;
    private String movil;
    private String fecha_nac;
    private String genero;
    private String peso;
    private String altura;
    private String grupo;
    private Tarjeta tarjeta;
    private GolpeEnHoyo golpeEnHoyo;
    private BolsaPalos bolsaPalos;
	private Integer idJugador;
	private byte[] foto;
	private String prefijoMovil;

    /**
     * Sets only the name and surname; tarjeta and golpeEnHoyo stay null, so the shot methods need
     * setGolpeEnHoyo first.
     */
    public Jugador(String nombre, String apellido) {
		super();
		this.nombre = nombre;
		this.apellido = apellido;
	}

    /**
     * Creates a fresh Tarjeta and GolpeEnHoyo so shots can be recorded straight away.
     */
    public Jugador(String nombre, String apellido, String email, Double handicap) {
        super();
        this.nombre = nombre;
        this.apellido = apellido;
        this.email = email;
        this.handicap = handicap;
        this.tarjeta = new Tarjeta();
        this.golpeEnHoyo = new GolpeEnHoyo();
    }

    /**
     * Stores prefix into prefijoMovil but has no grupo argument, so grupo stays null; it also
     * creates an empty Tarjeta and GolpeEnHoyo.
     */
    public Jugador(byte[] foto, String nombre, String apellido, String nick, Double handicap, String email, String prefix, String movil, String fecha_nac, String genero, String peso, String altura) {
        super();
        this.nombre = nombre;
        this.apellido = apellido;
        this.nick = nick;
        this.handicap = handicap;
        this.email = email;
        this.movil = movil;
        this.prefijoMovil = prefix;
        this.fecha_nac = fecha_nac;
        this.genero = genero;
        this.peso = peso;
        this.altura = altura;
        this.foto = foto;
        this.tarjeta = new Tarjeta();
        this.golpeEnHoyo = new GolpeEnHoyo();
    }

    /**
     * Unlike the constructor taking a prefix, this one sets grupo and leaves prefijoMovil null.
     */
    public Jugador(String nombre, String apellido, String nick, Double handicap, String email, String movil, String grupo, String fecha_nac, String genero, String peso, String altura, byte[] foto) {
        super();
        this.nombre = nombre;
        this.apellido = apellido;
        this.nick = nick;
        this.handicap = handicap;
        this.email = email;
        this.movil = movil;
        this.grupo = grupo;
        this.fecha_nac = fecha_nac;
        this.genero = genero;
        this.peso = peso;
        this.altura = altura;
        this.foto = foto;
        this.tarjeta = new Tarjeta();
        this.golpeEnHoyo = new GolpeEnHoyo();
    }

    /**
     * Stores the caller's GolpeEnHoyo reference as given and leaves tarjeta and bolsaPalos null.
     */
    public Jugador(String nombre, String apellido, Double hcp, Integer idJugador, GolpeEnHoyo golpeEnHoyo) {
		super();
		this.nombre = nombre;
		this.apellido = apellido;
		this.handicap = hcp;
		this.idJugador = idJugador;
		this.golpeEnHoyo = golpeEnHoyo;
	}

	public String getPrefijoMovil() {
		return prefijoMovil;
	}

	public void setPrefijoMovil(String prefijoMovil) {
		this.prefijoMovil = prefijoMovil;
	}

	public GolpeEnHoyo getGolpeEnHoyo() {
		return golpeEnHoyo;
	}

	public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }


    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

	public String getApellido() {
        return apellido;
    }

	public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public String getEmail() {
        return email;
    }

	public void setEmail(String email) {
        this.email = email;
    }

    public Double getHandicap() {
        return handicap;
    }

	public Integer getIdJugador() {
		return idJugador;
	}

	public void setIdJugador(Integer idJugador) {
		this.idJugador = idJugador;
	}

	public void setGolpeEnHoyo(GolpeEnHoyo golpeEnHoyo) {
		this.golpeEnHoyo = golpeEnHoyo;
	}

    public void setHandicap(Double handicap) {
        this.handicap = handicap;
    }


    public Tarjeta getTarjeta() {
        return tarjeta;
    }

    public void setTarjeta(Tarjeta tarjeta) {
        this.tarjeta = tarjeta;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getMovil() {
        return movil;
    }

	public void setMovil(String movil) {
        this.movil = movil;
    }

    public String getFecha_nac() {
        return fecha_nac;
    }

	public void setFecha_nac(String fecha_nac) {
        this.fecha_nac = fecha_nac;
    }

    public String getGenero() {
        return genero;
    }

	public void setGenero(String genero) {
        this.genero = genero;
    }

    public String getPeso() {
        return peso;
    }

	public void setPeso(String peso) {
        this.peso = peso;
    }

    public String getAltura() {
        return altura;
    }

    public void setAltura(String altura) {
        this.altura = altura;
    }

	public byte[] getFoto() {
		return foto;
	}

	public void setFoto(byte[] foto) {
		this.foto = foto;
	}

	/**
	 * Passes index 0 to GolpeEnHoyo.add, whereas addGolpeReturn calls add without an index;
	 * GolpeEnHoyo decides where each shot lands.
	 */
	public void addGolpe(Golpe golpe){
		this.golpeEnHoyo.add(0,golpe);
	}

	/**
	 * Adds the shot, then asks GolpeEnHoyo for the shot count of numHoyo, so the caller gets the
	 * count as it stands after the addition.
	 */
	public Integer addGolpeReturn(Integer numHoyo, Golpe golpe){
		this.golpeEnHoyo.add(golpe);
		return this.golpeEnHoyo.numGolpeHoyo(numHoyo);
	}

	public BolsaPalos getBolsaPalos() {
		return bolsaPalos;
	}

	public void setBolsaPalos(BolsaPalos bolsaPalos) {
		this.bolsaPalos = bolsaPalos;
	}

	public Integer getSizeGolpes(){
		return this.golpeEnHoyo.size();
	}

	public Integer getNumGolpesHoyo(Integer numHoyo){
		return this.golpeEnHoyo.numGolpeHoyo(numHoyo);
	}

	public Integer getNumTotalGolpes() {
		return this.golpeEnHoyo.getNumeroGolpes();
	}

	public Integer hoyosJugados(){
		return this.golpeEnHoyo.hoyosJugados();
	}

	/**
	 * Delegates to borrarUltimoGoleHoyo and returns the shot it hands back, so a caller can undo
	 * the last shot on a hole.
	 */
	public Golpe removeUltimo(Integer numHoyo){
		Golpe golpeBorrado = this.golpeEnHoyo.borrarUltimoGoleHoyo(numHoyo);
		return golpeBorrado;
	}

	/**
	 * Changes the club of the shot that getGolpeHoyo returns for hoyoJuego. That lookup must find
	 * a shot, since setPalo is called on the result without a check.
	 */
	public void modificarGolpe(Integer hoyoJuego, Palo palo) {
		Golpe golpe = this.golpeEnHoyo.getGolpeHoyo(hoyoJuego);
		golpe.setPalo(palo);
	}

	public GolpeEnHoyo obtenerGolpesHoyo() {
		return this.golpeEnHoyo;
	}


    /**
     * Reads in the exact order writeToParcel writes. The handicap is restored from its flag byte,
     * and the nested objects and idJugador come back through readValue, which also restores nulls.
     */
    protected Jugador(Parcel in    ) {
         nombre = in.readString();
         apellido = in.readString();
         nick = in.readString();
         // A 0x00 byte means the handicap was null and no double follows; otherwise the next
         // double is the value.
         handicap = in.readByte() == 0x00 ? null : in.readDouble();
         email = in.readString();
         movil = in.readString();
         fecha_nac = in.readString();
         genero = in.readString();
         peso = in.readString();
         altura = in.readString();
         grupo = in.readString();
         tarjeta = (Tarjeta ) in.readValue(Tarjeta .class.getClassLoader());
         golpeEnHoyo = (GolpeEnHoyo ) in.readValue(GolpeEnHoyo .class.getClassLoader());
         bolsaPalos = (BolsaPalos ) in.readValue(BolsaPalos .class.getClassLoader());
         idJugador = (Integer ) in.readValue(Integer .class.getClassLoader());
         foto = in.createByteArray();
         prefijoMovil = in.readString();
    }

    public static final Parcelable.Creator<Jugador > CREATOR = new Parcelable.Creator<Jugador >() {
        @Override
        public Jugador createFromParcel(Parcel in) {
            return new Jugador (in);
        }

        @Override
        public Jugador [] newArray(int size) {
            return new Jugador [size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nombre);
        dest.writeString(apellido);
        dest.writeString(nick);
        // Writes 0x00 for a null handicap and skips the double, or 0x01 followed by the value,
        // because writeDouble cannot take null.
        if (handicap == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(handicap);
        }
        dest.writeString(email);
        dest.writeString(movil);
        dest.writeString(fecha_nac);
        dest.writeString(genero);
        dest.writeString(peso);
        dest.writeString(altura);
        dest.writeString(grupo);
        // writeValue tags each object with its type, so Tarjeta, GolpeEnHoyo and BolsaPalos must
        // be types Parcel.writeValue supports, such as Parcelable or Serializable.
        dest.writeValue(tarjeta);
        dest.writeValue(golpeEnHoyo);
        dest.writeValue(bolsaPalos);
        dest.writeValue(idJugador);
        // writeByteArray accepts a null foto, and createByteArray gives it back as null.
        dest.writeByteArray(foto);
        dest.writeString(prefijoMovil);
    }
}
