/*
 * Collects the names for the player table, the statement that creates it and four queries that
 * read players, setting the row with id 0 apart from the rest.
 */
package es.cyvovel.mikadi.modelo.dao.jugador;

public class UtilidadesJugador {
	
    public static final String BASE_DATOS="bd_campos";
	
	/**
	 * These strings are final and built only from constants, so they are compile-time constants
	 * that Java copies into the classes using them. Those classes must be recompiled after a
	 * change here.
	 */
	public static final String TABLA_JUGADOR="jugador";
	public static final String JUGADOR_ID="id_jugador";
	public static final String JUGADOR_GRUPO="grupo";
	public static final String JUGADOR_NOMBRE="nombre";
	public static final String JUGADOR_APELLIDOS = "apellidos"; 
	public static final String JUGADOR_NICK="nick"; 
	public static final String JUGADOR_HCP = "hcp";
	public static final String JUGADOR_MAIL = "mail"; 
	public static final String JUGADOR_MOBILE="mobile";
	public static final String JUGADOR_MOBILE_PREFIJO = "prefijo";
	public static final String JUGADOR_NACIMIENTO = "nacimiento"; 
	public static final String JUGADOR_GENERO = "genero"; 
	public static final String JUGADOR_PESO = "peso"; 
	public static final String JUGADOR_ALTURA = "altura"; 
	public static final String JUGADOR_FOTO = "foto"; 

    /**
     * SELECT * returns the columns in creation order: id is 1, hcp is 6, prefijo is 9 and foto is
     * 14, a blob. OBTENER_JUGADOR fixes the id to 0, and OBTENER_JUGADORES_NO_0 returns every
     * other row.
     */
    public static final String OBTENER_JUGADORES = "SELECT * FROM "+TABLA_JUGADOR;
    public static final String OBTENER_JUGADOR = "SELECT * FROM "+TABLA_JUGADOR+" WHERE "+JUGADOR_ID+"=0";
    public static final String OBTENER_JUGADOR2 = "SELECT * FROM "+TABLA_JUGADOR+" WHERE "+JUGADOR_ID+"=?";
    public static final String OBTENER_JUGADORES_NO_0 = "SELECT * FROM "+TABLA_JUGADOR+" WHERE "+JUGADOR_ID+"!=0";
	
	/**
	 * The id has no generator, so each insert must supply it.
	 */
	public static final String CREAR_TABLA_JUGADOR = 
			"CREATE TABLE "+TABLA_JUGADOR+" ("+JUGADOR_ID+" int(1) NOT NULL PRIMARY KEY, "+JUGADOR_GRUPO+" VARVHAR(70),"+
            		       JUGADOR_NOMBRE+" VARCHAR(70), "+JUGADOR_APELLIDOS+" VARCHAR(70), "+JUGADOR_NICK+" VARCHAR(70), "+JUGADOR_HCP+" INTEGER(70), "+JUGADOR_MAIL+" VARCHAR(70), "+JUGADOR_MOBILE+ " VARCHAR(70), "+JUGADOR_MOBILE_PREFIJO+" VARCHAR(10),"+
            		       JUGADOR_NACIMIENTO+" VARCHAR(70), "+JUGADOR_GENERO+" VARCHAR(70), "+JUGADOR_PESO+" VARCHAR(70), "+JUGADOR_ALTURA+" VARCHAR(70), "+JUGADOR_FOTO+" BLOB)";
}
