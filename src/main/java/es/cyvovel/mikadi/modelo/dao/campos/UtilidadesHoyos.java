/*
 * Defines the hole table and its column names, a CREATE statement and one query that returns every
 * hole of a given recorrido. The query lists its columns explicitly in the same order as the table
 * and sorts the rows by hole number.
 */
package es.cyvovel.mikadi.modelo.dao.campos;

/**
 * Esta clase es para los nombres de la base de datos de la tabla hoyos
 */
public class UtilidadesHoyos {

    public static String TABLA_HOYOS="golf_hoyos";
    /**
     * Has the same database name as the other campos utility classes.
     */
    public static String BASE_DATOS="bd_campos";

    //---------------------------------------------CAMPOS-----------------------------
    public static String HOYOS_ID="id_hoyo";
    /**
     * Filter column of OBTENER_TABLA_HOYOS_ID_RECORRIDO, bound through its single parameter. No
     * index or foreign key is declared on it.
     */
    public static String HOYOS_ID_RECORRIDO="id_recorrido";
    /**
     * Sort key of the query. With no direction given, the order is ascending, for example hole 1,
     * then 2, then 3.
     */
    public static String HOYOS_NUMERO="numero";
    public static String HOYOS_PAR="par";
    public static String HOYOS_HCP="hcp";
    /**
     * Six length columns follow, one per tee colour. All are int NOT NULL, so an insert must
     * supply every one of them.
     */
    public static String HOYOS_LON_NEGRAS="lon_negras";
    public static String HOYOS_LON_BLANCAS="lon_blancas";
    public static String HOYOS_LON_AMARILLAS="lon_amarillas";
    public static String HOYOS_LON_AZULES="lon_azules";
    public static String HOYOS_LON_ROJAS="lon_rojas";
    public static String HOYOS_LON_DORADAS="lon_doradas";

    /**
     * Sentencia para crear la tabla de hoyos
     */
    public static String CREAR_TABLA_HOYOS= "CREATE TABLE " + TABLA_HOYOS+ "("
            + HOYOS_ID+" bigint(21) NOT NULL PRIMARY KEY, "
            + HOYOS_ID_RECORRIDO+" bigint(21) NOT NULL,"
            + HOYOS_NUMERO+"  int(11) NOT NULL,"
            + HOYOS_PAR+" int(11) NOT NULL,"
            + HOYOS_HCP+" int(11) NOT NULL,"
            + HOYOS_LON_NEGRAS+" int(11) NOT NULL,"
            + HOYOS_LON_BLANCAS+" int(11) NOT NULL,"
            + HOYOS_LON_AMARILLAS+" int(11) NOT NULL,"
            + HOYOS_LON_AZULES+" int(11) NOT NULL,"
            + HOYOS_LON_ROJAS+" int(11) NOT NULL,"
            + HOYOS_LON_DORADAS+" int(11) NOT NULL)";

    /**
     * Sentecia para obtener los campos de la tabla hoyos id recorrido
     */
    public static String OBTENER_TABLA_HOYOS_ID_RECORRIDO = "SELECT "
            + HOYOS_ID + ", "
            +HOYOS_ID_RECORRIDO+", "
            +HOYOS_NUMERO+", "
            + HOYOS_PAR+ ", "
            + HOYOS_HCP+ ", "
            + HOYOS_LON_NEGRAS+ ", "
            + HOYOS_LON_BLANCAS+ ", "
            + HOYOS_LON_AMARILLAS+ ", "
            + HOYOS_LON_AZULES+ ", "
            + HOYOS_LON_ROJAS+ ", "
            + HOYOS_LON_DORADAS +" FROM " +TABLA_HOYOS+ " WHERE "
            +HOYOS_ID_RECORRIDO+" =?"
            +" ORDER BY "+HOYOS_NUMERO;


}
