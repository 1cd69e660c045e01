package es.cyvovel.mikadi.modelo.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampoData{
	/**
	 * Null when the JSON has no golf_recorridos key. Callers iterating it must check for that
	 * first.
	 */
	@SerializedName("golf_recorridos")
	private List<GolfRecorridosItem> golfRecorridos;

	/**
	 * The top-level coordinates are doubles, while the coordinates in GolfRecorridosItem and
	 * LocalizacionesItem are Strings. Code moving between the levels has to parse or format them.
	 * A missing key leaves 0.0 here, not null.
	 */
	@SerializedName("latitud")
	private double latitud;

	@SerializedName("id_club")
	private int idClub;

	@SerializedName("direccion")
	private String direccion;

	@SerializedName("fic_logo")
	private String ficLogo;

	@SerializedName("nombre")
	private String nombre;

	@SerializedName("longitud")
	private double longitud;

	@SerializedName("web")
	private String web;

	@SerializedName("ciudad")
	private String ciudad;

	/**
	 * An int keeps no leading zeros, so a postal code "08001" is held and printed as 8001. A
	 * missing key leaves 0.
	 */
	@SerializedName("cod_postal")
	private int codPostal;

	@SerializedName("telefono")
	private String telefono;

	@SerializedName("id_pais")
	private String idPais;

	@SerializedName("id_provincia")
	private String idProvincia;

	@SerializedName("email")
	private String email;

	public void setGolfRecorridos(List<GolfRecorridosItem> golfRecorridos){
		this.golfRecorridos = golfRecorridos;
	}

	/**
	 * Returns the stored list itself, so a caller that adds or removes items changes this object.
	 */
	public List<GolfRecorridosItem> getGolfRecorridos(){
		return golfRecorridos;
	}

	public void setLatitud(double latitud){
		this.latitud = latitud;
	}

	public double getLatitud(){
		return latitud;
	}

	public void setIdClub(int idClub){
		this.idClub = idClub;
	}

	public int getIdClub(){
		return idClub;
	}

	public void setDireccion(String direccion){
		this.direccion = direccion;
	}

	public String getDireccion(){
		return direccion;
	}

	public void setFicLogo(String ficLogo){
		this.ficLogo = ficLogo;
	}

	public String getFicLogo(){
		return ficLogo;
	}

	public void setNombre(String nombre){
		this.nombre = nombre;
	}

	public String getNombre(){
		return nombre;
	}

	public void setLongitud(double longitud){
		this.longitud = longitud;
	}

	public double getLongitud(){
		return longitud;
	}

	public void setWeb(String web){
		this.web = web;
	}

	public String getWeb(){
		return web;
	}

	public void setCiudad(String ciudad){
		this.ciudad = ciudad;
	}

	public String getCiudad(){
		return ciudad;
	}

	public void setCodPostal(int codPostal){
		this.codPostal = codPostal;
	}

	public int getCodPostal(){
		return codPostal;
	}

	public void setTelefono(String telefono){
		this.telefono = telefono;
	}

	public String getTelefono(){
		return telefono;
	}

	public void setIdPais(String idPais){
		this.idPais = idPais;
	}

	public String getIdPais(){
		return idPais;
	}

	public void setIdProvincia(String idProvincia){
		this.idProvincia = idProvincia;
	}

	public String getIdProvincia(){
		return idProvincia;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	/**
	 * Labels use the JSON key names, not the Java field names. Every value, numbers and lists
	 * included, is wrapped in single quotes, and a null prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"CampoData{" + 
			"golf_recorridos = '" + golfRecorridos + '\'' + 
			",latitud = '" + latitud + '\'' + 
			",id_club = '" + idClub + '\'' + 
			",direccion = '" + direccion + '\'' + 
			",fic_logo = '" + ficLogo + '\'' + 
			",nombre = '" + nombre + '\'' + 
			",longitud = '" + longitud + '\'' + 
			",web = '" + web + '\'' + 
			",ciudad = '" + ciudad + '\'' + 
			",cod_postal = '" + codPostal + '\'' + 
			",telefono = '" + telefono + '\'' + 
			",id_pais = '" + idPais + '\'' + 
			",id_provincia = '" + idProvincia + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}


    /**
     * Declared static, so Gson can create these items without an enclosing CampoData instance.
     * Making the class non-static would tie every item to an outer object.
     */
    public static class LocalizacionesItem{
	@SerializedName("longitud")
	private String longitud;

	@SerializedName("latitud")
	private String latitud;

	@SerializedName("tipo")
	private String tipo;

	/**
	 * id_localiza and id_hoyo are Strings, so any comparison with numeric ids needs a parse.
	 */
	@SerializedName("id_localiza")
	private String idLocaliza;

	@SerializedName("id_hoyo")
	private String idHoyo;

		public void setLongitud(String longitud){
			this.longitud = longitud;
		}

		public String getLongitud(){
			return longitud;
		}

		public void setLatitud(String latitud){
			this.latitud = latitud;
		}

		public String getLatitud(){
			return latitud;
		}

		public void setTipo(String tipo){
			this.tipo = tipo;
		}

		public String getTipo(){
			return tipo;
		}

		public void setIdLocaliza(String idLocaliza){
			this.idLocaliza = idLocaliza;
		}

		public String getIdLocaliza(){
			return idLocaliza;
		}

		public void setIdHoyo(String idHoyo){
			this.idHoyo = idHoyo;
		}

		public String getIdHoyo(){
			return idHoyo;
		}

		@Override
	 	public String toString(){
			return 
				"LocalizacionesItem{" + 
				"longitud = '" + longitud + '\'' + 
				",latitud = '" + latitud + '\'' + 
				",tipo = '" + tipo + '\'' + 
				",id_localiza = '" + idLocaliza + '\'' + 
				",id_hoyo = '" + idHoyo + '\'' + 
				"}";
			}
	}

    /**
     * All lengths and the par are Strings. conseguirTotalPar depends on par holding digits only.
     */
    public static class HoyosItem{
	@SerializedName("par")
	private String par;

	@SerializedName("id_recorrido")
	private String idRecorrido;

	@SerializedName("numero")
	private String numero;

	@SerializedName("hcp")
	private String hcp;

	@SerializedName("lon_negras")
	private String lonNegras;

	/**
	 * Null when the hole has no localizaciones key. toString then prints the text null in quotes.
	 */
	@SerializedName("localizaciones")
	private List<LocalizacionesItem> localizaciones;

	@SerializedName("lon_blancas")
	private String lonBlancas;

	@SerializedName("lon_amarillas")
	private String lonAmarillas;

	@SerializedName("lon_rojas")
	private String lonRojas;

	@SerializedName("id_hoyo")
	private String idHoyo;

	@SerializedName("lon_azules")
	private String lonAzules;

	@SerializedName("lon_doradas")
	private String lonDoradas;

		public void setPar(String par){
			this.par = par;
		}

		public String getPar(){
			return par;
		}

		public void setIdRecorrido(String idRecorrido){
			this.idRecorrido = idRecorrido;
		}

		public String getIdRecorrido(){
			return idRecorrido;
		}

		public void setNumero(String numero){
			this.numero = numero;
		}

		public String getNumero(){
			return numero;
		}

		public void setHcp(String hcp){
			this.hcp = hcp;
		}

		public String getHcp(){
			return hcp;
		}

		public void setLonNegras(String lonNegras){
			this.lonNegras = lonNegras;
		}

		public String getLonNegras(){
			return lonNegras;
		}

		public void setLocalizaciones(List<LocalizacionesItem> localizaciones){
			this.localizaciones = localizaciones;
		}

		/**
		 * Returns the stored list itself, not a copy.
		 */
		public List<LocalizacionesItem> getLocalizaciones(){
			return localizaciones;
		}

		public void setLonBlancas(String lonBlancas){
			this.lonBlancas = lonBlancas;
		}

		public String getLonBlancas(){
			return lonBlancas;
		}

		public void setLonAmarillas(String lonAmarillas){
			this.lonAmarillas = lonAmarillas;
		}

		public String getLonAmarillas(){
			return lonAmarillas;
		}

		public void setLonRojas(String lonRojas){
			this.lonRojas = lonRojas;
		}

		public String getLonRojas(){
			return lonRojas;
		}

		public void setIdHoyo(String idHoyo){
			this.idHoyo = idHoyo;
		}

		public String getIdHoyo(){
			return idHoyo;
		}

		public void setLonAzules(String lonAzules){
			this.lonAzules = lonAzules;
		}

		public String getLonAzules(){
			return lonAzules;
		}

		public void setLonDoradas(String lonDoradas){
			this.lonDoradas = lonDoradas;
		}

		public String getLonDoradas(){
			return lonDoradas;
		}

		@Override
	 	public String toString(){
			return 
				"HoyosItem{" + 
				"par = '" + par + '\'' + 
				",id_recorrido = '" + idRecorrido + '\'' + 
				",numero = '" + numero + '\'' + 
				",hcp = '" + hcp + '\'' + 
				",lon_negras = '" + lonNegras + '\'' + 
				",localizaciones = '" + localizaciones + '\'' + 
				",lon_blancas = '" + lonBlancas + '\'' + 
				",lon_amarillas = '" + lonAmarillas + '\'' + 
				",lon_rojas = '" + lonRojas + '\'' + 
				",id_hoyo = '" + idHoyo + '\'' + 
				",lon_azules = '" + lonAzules + '\'' + 
				",lon_doradas = '" + lonDoradas + '\'' + 
				"}";
			}
	}

    /**
     * Declared static for the same reason as LocalizacionesItem. The slope, val, uso and lon
     * values for each tee colour are Strings kept exactly as received.
     */
    public static class GolfRecorridosItem{
	@SerializedName("negras_val")
	private String negrasVal;

	@SerializedName("blancas_slope")
	private String blancasSlope;

	@SerializedName("azules_uso")
	private String azulesUso;

	@SerializedName("doradas_lon")
	private String doradasLon;

	@SerializedName("azules_slope")
	private String azulesSlope;

	@SerializedName("rojas_slope")
	private String rojasSlope;

	@SerializedName("nombre")
	private String nombre;

	@SerializedName("blancas_lon")
	private String blancasLon;

	@SerializedName("doradas_val")
	private String doradasVal;

	@SerializedName("longitud")
	private String longitud;

	@SerializedName("negras_uso")
	private String negrasUso;

	@SerializedName("negras_lon")
	private String negrasLon;

	@SerializedName("amarillas_slope")
	private String amarillasSlope;

	@SerializedName("blancas_uso")
	private String blancasUso;

	@SerializedName("rojas_val")
	private String rojasVal;

	/**
	 * conseguirTotalPar reads this list and requires it to be non-null.
	 */
	@SerializedName("hoyos")
	private List<HoyosItem> hoyos;

	@SerializedName("azules_lon")
	private String azulesLon;

	@SerializedName("amarillas_val")
	private String amarillasVal;

	@SerializedName("doradas_uso")
	private String doradasUso;

	/**
	 * numHoyos is kept as received and is never checked against hoyos.size().
	 */
	@SerializedName("num_hoyos")
	private String numHoyos;

	@SerializedName("latitud")
	private String latitud;

	@SerializedName("id_recorrido")
	private String idRecorrido;

	@SerializedName("id_club")
	private String idClub;

	@SerializedName("blancas_val")
	private String blancasVal;

	@SerializedName("rojas_uso")
	private String rojasUso;

	@SerializedName("amarillas_uso")
	private String amarillasUso;

	@SerializedName("azules_val")
	private String azulesVal;

	@SerializedName("doradas_slope")
	private String doradasSlope;

	@SerializedName("negras_slope")
	private String negrasSlope;

	@SerializedName("amarillas_lon")
	private String amarillasLon;

	@SerializedName("rojas_lon")
	private String rojasLon;


		/**
		 * Adds up the par of every entry in hoyos and returns 0 for an empty list. For example,
		 * pars "4", "3" and "5" give 12. The sum covers only the holes actually in the list,
		 * whatever numHoyos says. A null hoyos list throws NullPointerException.
		 */
		public Integer conseguirTotalPar(){
			// The boxed Integer is unboxed and reboxed on every +=. A primitive int would give the
			// same result.
			Integer totalPar = 0;
			for(HoyosItem hoyo : hoyos){
				// Each par must be a plain base-10 integer string. A null, blank or non-numeric
				// value such as "4a" or " 4" throws NumberFormatException, and the partial sum is
				// lost.
				totalPar += Integer.parseInt(hoyo.getPar());
			}
			return totalPar;
		}

		public void setNegrasVal(String negrasVal){
			this.negrasVal = negrasVal;
		}

		public String getNegrasVal(){
			return negrasVal;
		}

		public void setBlancasSlope(String blancasSlope){
			this.blancasSlope = blancasSlope;
		}

		public String getBlancasSlope(){
			return blancasSlope;
		}

		public void setAzulesUso(String azulesUso){
			this.azulesUso = azulesUso;
		}

		public String getAzulesUso(){
			return azulesUso;
		}

		public void setDoradasLon(String doradasLon){
			this.doradasLon = doradasLon;
		}

		public String getDoradasLon(){
			return doradasLon;
		}

		public void setAzulesSlope(String azulesSlope){
			this.azulesSlope = azulesSlope;
		}

		public String getAzulesSlope(){
			return azulesSlope;
		}

		public void setRojasSlope(String rojasSlope){
			this.rojasSlope = rojasSlope;
		}

		public String getRojasSlope(){
			return rojasSlope;
		}

		public void setNombre(String nombre){
			this.nombre = nombre;
		}

		public String getNombre(){
			return nombre;
		}

		public void setBlancasLon(String blancasLon){
			this.blancasLon = blancasLon;
		}

		public String getBlancasLon(){
			return blancasLon;
		}

		public void setDoradasVal(String doradasVal){
			this.doradasVal = doradasVal;
		}

		public String getDoradasVal(){
			return doradasVal;
		}

		public void setLongitud(String longitud){
			this.longitud = longitud;
		}

		public String getLongitud(){
			return longitud;
		}

		public void setNegrasUso(String negrasUso){
			this.negrasUso = negrasUso;
		}

		public String getNegrasUso(){
			return negrasUso;
		}

		public void setNegrasLon(String negrasLon){
			this.negrasLon = negrasLon;
		}

		public String getNegrasLon(){
			return negrasLon;
		}

		public void setAmarillasSlope(String amarillasSlope){
			this.amarillasSlope = amarillasSlope;
		}

		public String getAmarillasSlope(){
			return amarillasSlope;
		}

		public void setBlancasUso(String blancasUso){
			this.blancasUso = blancasUso;
		}

		public String getBlancasUso(){
			return blancasUso;
		}

		public void setRojasVal(String rojasVal){
			this.rojasVal = rojasVal;
		}

		public String getRojasVal(){
			return rojasVal;
		}

		public void setHoyos(List<HoyosItem> hoyos){
			this.hoyos = hoyos;
		}

		/**
		 * Returns the stored list itself, so changes made through it affect conseguirTotalPar.
		 */
		public List<HoyosItem> getHoyos(){
			return hoyos;
		}

		public void setAzulesLon(String azulesLon){
			this.azulesLon = azulesLon;
		}

		public String getAzulesLon(){
			return azulesLon;
		}

		public void setAmarillasVal(String amarillasVal){
			this.amarillasVal = amarillasVal;
		}

		public String getAmarillasVal(){
			return amarillasVal;
		}

		public void setDoradasUso(String doradasUso){
			this.doradasUso = doradasUso;
		}

		public String getDoradasUso(){
			return doradasUso;
		}

		public void setNumHoyos(String numHoyos){
			this.numHoyos = numHoyos;
		}

		public String getNumHoyos(){
			return numHoyos;
		}

		public void setLatitud(String latitud){
			this.latitud = latitud;
		}

		public String getLatitud(){
			return latitud;
		}

		public void setIdRecorrido(String idRecorrido){
			this.idRecorrido = idRecorrido;
		}

		public String getIdRecorrido(){
			return idRecorrido;
		}

		public void setIdClub(String idClub){
			this.idClub = idClub;
		}

		public String getIdClub(){
			return idClub;
		}

		public void setBlancasVal(String blancasVal){
			this.blancasVal = blancasVal;
		}

		public String getBlancasVal(){
			return blancasVal;
		}

		public void setRojasUso(String rojasUso){
			this.rojasUso = rojasUso;
		}

		public String getRojasUso(){
			return rojasUso;
		}

		public void setAmarillasUso(String amarillasUso){
			this.amarillasUso = amarillasUso;
		}

		public String getAmarillasUso(){
			return amarillasUso;
		}

		public void setAzulesVal(String azulesVal){
			this.azulesVal = azulesVal;
		}

		public String getAzulesVal(){
			return azulesVal;
		}

		public void setDoradasSlope(String doradasSlope){
			this.doradasSlope = doradasSlope;
		}

		public String getDoradasSlope(){
			return doradasSlope;
		}

		public void setNegrasSlope(String negrasSlope){
			this.negrasSlope = negrasSlope;
		}

		public String getNegrasSlope(){
			return negrasSlope;
		}

		public void setAmarillasLon(String amarillasLon){
			this.amarillasLon = amarillasLon;
		}

		public String getAmarillasLon(){
			return amarillasLon;
		}

		public void setRojasLon(String rojasLon){
			this.rojasLon = rojasLon;
		}

		public String getRojasLon(){
			return rojasLon;
		}

		@Override
	 	public String toString(){
			return 
				"GolfRecorridosItem{" + 
				"negras_val = '" + negrasVal + '\'' + 
				",blancas_slope = '" + blancasSlope + '\'' + 
				",azules_uso = '" + azulesUso + '\'' + 
				",doradas_lon = '" + doradasLon + '\'' + 
				",azules_slope = '" + azulesSlope + '\'' + 
				",rojas_slope = '" + rojasSlope + '\'' + 
				",nombre = '" + nombre + '\'' + 
				",blancas_lon = '" + blancasLon + '\'' + 
				",doradas_val = '" + doradasVal + '\'' + 
				",longitud = '" + longitud + '\'' + 
				",negras_uso = '" + negrasUso + '\'' + 
				",negras_lon = '" + negrasLon + '\'' + 
				",amarillas_slope = '" + amarillasSlope + '\'' + 
				",blancas_uso = '" + blancasUso + '\'' + 
				",rojas_val = '" + rojasVal + '\'' + 
				",hoyos = '" + hoyos + '\'' + 
				",azules_lon = '" + azulesLon + '\'' + 
				",amarillas_val = '" + amarillasVal + '\'' + 
				",doradas_uso = '" + doradasUso + '\'' + 
				",num_hoyos = '" + numHoyos + '\'' + 
				",latitud = '" + latitud + '\'' + 
				",id_recorrido = '" + idRecorrido + '\'' + 
				",id_club = '" + idClub + '\'' + 
				",blancas_val = '" + blancasVal + '\'' + 
				",rojas_uso = '" + rojasUso + '\'' + 
				",amarillas_uso = '" + amarillasUso + '\'' + 
				",azules_val = '" + azulesVal + '\'' + 
				",doradas_slope = '" + doradasSlope + '\'' + 
				",negras_slope = '" + negrasSlope + '\'' + 
				",amarillas_lon = '" + amarillasLon + '\'' + 
				",rojas_lon = '" + rojasLon + '\'' + 
				"}";
			}
	}
}
