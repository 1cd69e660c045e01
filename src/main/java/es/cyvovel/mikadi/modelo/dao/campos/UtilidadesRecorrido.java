/*
 * Keeps the table and column names of the course table and builds two SQL strings from them: one
 * creates the table and the other reads all courses of a club. Each row has six base columns
 * followed by four text columns for each of six tee colours: negras, blancas, amarillas, azules,
 * rojas and doradas. The columns come in the same order in both statements, so result positions
 * follow the order of the create statement.
 */
package es.cyvovel.mikadi.modelo.dao.campos;

public class UtilidadesRecorrido {
	
	/**
	 * These fields are public static but not final, so they can be reassigned at runtime. The two
	 * SQL strings below are concatenated once, during class initialisation, and keep the names as
	 * they were at that moment.
	 */
	public static String BASE_DATOS="bd_campos";
	public static String TABLA_RECORRIDOS="golf_recorridos";
	public static String RECORRIDO_ID="id_recorrido";
	public static String RECORRIDO_CLUB_ID="id_club";
	public static String RECORRIDO_NOMBRE="nombre";
	public static String RECORRIDO_NUM_HOYOS="num_hoyos";
	public static String RECORRIDO_LATITUD="latitud";
	public static String RECORRIDO_LONGITUD="longitud";
	
	/**
	 * Every colour group uses the same four suffixes: uso, val, slope and lon. A new colour needs
	 * four fields here and matching additions at the same position in both statements below.
	 */
	public static String RECORRIDO_NEGRAS_USO="negras_uso"; 
	public static String RECORRIDO_NEGRAS_VAL="negras_val"; 
	public static String RECORRIDO_NEGRAS_SLOPE="negras_slope"; 
	public static String RECORRIDO_NEGRAS_LON="negras_lon";
	
	public static String RECORRIDO_BLANCAS_USO="blancas_uso"; 
	public static String RECORRIDO_BLANCAS_VAL="blancas_val"; 
	public static String RECORRIDO_BLANCAS_SLOPE="blancas_slope"; 
	public static String RECORRIDO_BLANCAS_LON="blancas_lon";
	
	public static String RECORRIDO_AMARILLAS_USO="amarillas_uso"; 
	public static String RECORRIDO_AMARILLAS_VAL="amarillas_val"; 
	public static String RECORRIDO_AMARILLAS_SLOPE="amarillas_slope"; 
	public static String RECORRIDO_AMARILLAS_LON="amarillas_lon";
	
	public static String RECORRIDO_AZULES_USO="azules_uso"; 
	public static String RECORRIDO_AZULES_VAL="azules_val"; 
	public static String RECORRIDO_AZULES_SLOPE="azules_slope"; 
	public static String RECORRIDO_AZULES_LON="azules_lon";
	
	public static String RECORRIDO_ROJAS_USO="rojas_uso"; 
	public static String RECORRIDO_ROJAS_VAL="rojas_val"; 
	public static String RECORRIDO_ROJAS_SLOPE="rojas_slope"; 
	public static String RECORRIDO_ROJAS_LON="rojas_lon";
	
	public static String RECORRIDO_DORADAS_USO="doradas_uso"; 
	public static String RECORRIDO_DORADAS_VAL="doradas_val"; 
	public static String RECORRIDO_DORADAS_SLOPE="doradas_slope"; 
	public static String RECORRIDO_DORADAS_LON="doradas_lon";
	
	/**
	 * This must stay below the column fields, because a static initializer cannot read a later
	 * static field by its simple name. The id is a plain primary key with no generator, so each
	 * insert must supply it. Only the 24 colour columns may be null.
	 */
	public static String CREAR_TABLA_RECORRIDOS =
			"CREATE TABLE "+ TABLA_RECORRIDOS +"("+
					RECORRIDO_ID +" bigint(21) NOT NULL PRIMARY KEY, "+RECORRIDO_CLUB_ID +" bigint(21) NOT NULL, "+
					RECORRIDO_NOMBRE +" varchar(255) NOT NULL, "+RECORRIDO_NUM_HOYOS +" int(11) NOT NULL, "+
			        RECORRIDO_LATITUD +" double NOT NULL, "+RECORRIDO_LONGITUD +" double NOT NULL, "+
			        
			        RECORRIDO_NEGRAS_USO +" text, "+RECORRIDO_NEGRAS_VAL +" text, "+
			        RECORRIDO_NEGRAS_SLOPE +" text, "+RECORRIDO_NEGRAS_LON +" text, "+
			        
			        RECORRIDO_BLANCAS_USO +" text, "+RECORRIDO_BLANCAS_VAL +" text, "+
			        RECORRIDO_BLANCAS_SLOPE +" text, "+RECORRIDO_BLANCAS_LON +" text, "+
			        
			        RECORRIDO_AMARILLAS_USO +" text, "+RECORRIDO_AMARILLAS_VAL +" text, "+
			        RECORRIDO_AMARILLAS_SLOPE +" text, "+RECORRIDO_AMARILLAS_LON +" text, "+
			        
			        RECORRIDO_AZULES_USO +" text, "+RECORRIDO_AZULES_VAL +" text, "+
			        RECORRIDO_AZULES_SLOPE +" text, "+RECORRIDO_AZULES_LON +" text, "+
			        
			        RECORRIDO_ROJAS_USO +" text, "+RECORRIDO_ROJAS_VAL +" text, "+
			        RECORRIDO_ROJAS_SLOPE +" text, "+RECORRIDO_ROJAS_LON +" text, "+
			        
			        RECORRIDO_DORADAS_USO +" text, "+RECORRIDO_DORADAS_VAL +" text, "+
			        RECORRIDO_DORADAS_SLOPE +" text, "+RECORRIDO_DORADAS_LON +" text )";
	
	/**
	 * Selects 30 columns in a fixed order, so JDBC indexes follow it. Columns 1 to 6 are id, club,
	 * name, holes, latitude and longitude. Each colour then takes four columns: negras is 7 to 10,
	 * blancas 11 to 14 and doradas 27 to 30. The single placeholder is parameter 1, the club id.
	 */
	public static String OBTENER_TABLA_RECORRIDOS_POR_ID_CLUB = "SELECT "+RECORRIDO_ID+", "+RECORRIDO_CLUB_ID+", "+RECORRIDO_NOMBRE+", "+RECORRIDO_NUM_HOYOS+", "+RECORRIDO_LATITUD+", "+RECORRIDO_LONGITUD+", "+
															RECORRIDO_NEGRAS_USO+", "+RECORRIDO_NEGRAS_VAL+", "+RECORRIDO_NEGRAS_SLOPE+", "+RECORRIDO_NEGRAS_LON+", "+
															RECORRIDO_BLANCAS_USO+", "+RECORRIDO_BLANCAS_VAL+", "+RECORRIDO_BLANCAS_SLOPE+", "+RECORRIDO_BLANCAS_LON+", "+
															RECORRIDO_AMARILLAS_USO+", "+RECORRIDO_AMARILLAS_VAL+", "+RECORRIDO_AMARILLAS_SLOPE+", "+RECORRIDO_AMARILLAS_LON+", "+
															RECORRIDO_AZULES_USO+", "+RECORRIDO_AZULES_VAL+", "+RECORRIDO_AZULES_SLOPE+", "+RECORRIDO_AZULES_LON+", "+
															RECORRIDO_ROJAS_USO+", "+RECORRIDO_ROJAS_VAL+", "+RECORRIDO_ROJAS_SLOPE+", "+RECORRIDO_ROJAS_LON+", "+
															RECORRIDO_DORADAS_USO+", "+RECORRIDO_DORADAS_VAL+", "+RECORRIDO_DORADAS_SLOPE+", "+RECORRIDO_DORADAS_LON+
															" FROM "+TABLA_RECORRIDOS+" WHERE "+RECORRIDO_CLUB_ID+"=?";
	
	
}
