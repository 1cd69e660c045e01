/*
 * Holds one hole of a course as read by Gson, whose @SerializedName keys map the JSON fields onto
 * the ids, numero, par, hcp, the six lon_* strings and a list of Localizaciones. It also lets the
 * hole travel between Android components as a Parcelable. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, and CREATOR is the entry Android uses to rebuild
 * the object. getLocalizacionPorTipo scans the localizaciones list to pick one location by its
 * tipo.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Hoyos implements Parcelable {

	@SerializedName("id_hoyo")
    private int id_hoyo;

    @SerializedName("id_recorrido")
	private int id_recorrido;

    @SerializedName("numero")
	private int numero;

    @SerializedName("par")
	private int par;

    @SerializedName("hcp")
	private int hcp;

    @SerializedName("lon_negras")
	private String lon_negras;

    @SerializedName("lon_blancas")
	private String lon_blancas;

    @SerializedName("lon_amarillas")
	private String lon_amarillas;

    @SerializedName("lon_azules")
	private String lon_azules;

    @SerializedName("lon_rojas")
	private String lon_rojas;

    @SerializedName("lon_doradas")
	private String lon_doradas;

	@SerializedName("localizaciones")
	private List<Localizaciones> localizaciones = new ArrayList<>();

	public int getId_hoyo() {
		return id_hoyo;
	}

	public void setId_hoyo(int id_hoyo) {
		this.id_hoyo = id_hoyo;
	}

	public int getId_recorrido() {
		return id_recorrido;
	}

	public void setId_recorrido(int id_recorrido) {
		this.id_recorrido = id_recorrido;
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	public int getPar() {
		return par;
	}

	public void setPar(int par) {
		this.par = par;
	}

	public int getHcp() {
		return hcp;
	}

	public void setHcp(int hcp) {
		this.hcp = hcp;
	}

	public String getLon_negras() {
		return lon_negras;
	}

	public void setLon_negras(String lon_negras) {
		this.lon_negras = lon_negras;
	}

	public String getLon_blancas() {
		return lon_blancas;
	}

	public void setLon_blancas(String lon_blancas) {
		this.lon_blancas = lon_blancas;
	}

	public String getLon_amarillas() {
		return lon_amarillas;
	}

	public void setLon_amarillas(String lon_amarillas) {
		this.lon_amarillas = lon_amarillas;
	}

	public String getLon_azules() {
		return lon_azules;
	}

	public void setLon_azules(String lon_azules) {
		this.lon_azules = lon_azules;
	}

	public String getLon_rojas() {
		return lon_rojas;
	}

	public void setLon_rojas(String lon_rojas) {
		this.lon_rojas = lon_rojas;
	}

	public String getLon_doradas() {
		return lon_doradas;
	}

	public void setLon_doradas(String lon_doradas) {
		this.lon_doradas = lon_doradas;
	}

	public List<Localizaciones> getLocalizaciones() {
		return localizaciones;
	}

	/**
	 * Returns the first element whose getTipo() equals tipo, in list order. Later elements with
	 * the same tipo are never reached, and when none matches the result is null, so callers must
	 * check it.
	 */
	public Localizaciones getLocalizacionPorTipo(String tipo){
		Localizaciones loc = null;

		for (Localizaciones localizaciones : getLocalizaciones()){
            if (localizaciones.getTipo().equals(tipo)){
                return localizaciones;
            }
        }
        return loc;
    }

	public void setLocalizaciones(List<Localizaciones> localizaciones) {
		this.localizaciones = localizaciones;
	}

	/**
	 * Must mirror writeToParcel step by step: five ints, six strings, then a flag byte. Reading in
	 * any other order would shift every later value.
	 */
	protected Hoyos(Parcel in) {
		id_hoyo = in.readInt();
		id_recorrido = in.readInt();
		numero = in.readInt();
		par = in.readInt();
		hcp = in.readInt();
		lon_negras = in.readString();
		lon_blancas = in.readString();
		lon_amarillas = in.readString();
		lon_azules = in.readString();
		lon_rojas = in.readString();
		lon_doradas = in.readString();
		// The byte 0x01 means a list follows, while 0x00 restores a null list instead of an empty
		// one, so null stays distinct across the parcel.
		if (in.readByte() == 0x01) {
			localizaciones = new ArrayList<Localizaciones>();
			in.readList(localizaciones, Localizaciones.class.getClassLoader());
		} else {
			localizaciones = null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id_hoyo);
		dest.writeInt(id_recorrido);
		dest.writeInt(numero);
		dest.writeInt(par);
		dest.writeInt(hcp);
		dest.writeString(lon_negras);
		dest.writeString(lon_blancas);
		dest.writeString(lon_amarillas);
		dest.writeString(lon_azules);
		dest.writeString(lon_rojas);
		dest.writeString(lon_doradas);
		// Writes the presence flag before the list so null can be told apart from a list; the
		// constructor reads this same byte to decide whether to call readList.
		if (localizaciones == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(localizaciones);
		}
	}

	public static final Parcelable.Creator<Hoyos> CREATOR = new Parcelable.Creator<Hoyos>()
	{
		@Override
		public Hoyos createFromParcel(Parcel in)
		{
			return new Hoyos(in);
		}

		@Override
		public Hoyos[] newArray(int size)
		{
			return new Hoyos[size];
		}
	};




}
