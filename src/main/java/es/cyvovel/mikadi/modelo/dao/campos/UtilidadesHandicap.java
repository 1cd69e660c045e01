/*
 * Keeps the handicap table and column names together with the statements that create the table,
 * fetch rows by handicap id or by partido id, list only rows whose activa is 1, and delete one row
 * by id. Every statement except the active list takes exactly one positional parameter. The
 * selects use *, so columns come back in the order of the CREATE statement.
 */
package es.cyvovel.mikadi.modelo.dao.campos;

/**
 * En esta clase se usa para guardar los datos de la tabla Handicap
 */
public class UtilidadesHandicap {

    public static String TABLA_HANDICAP="golf_handicap";
    /**
     * Has the same value as BASE_DATOS in UtilidadesHoyos and UtilidadesLocalizaciones.
     */
    public static String BASE_DATOS="bd_campos";

    //---------------------------------------------CAMPOS-----------------------------
    public static String HANDICAP_ID="id_handicap";
    public static String HANDICAP_REAL="realHandicap";
    public static String HANDICAP_COURSE_RATING="courseRating";
    public static String HANDICAP_COURSE_SLOPE="courseSlope";
    public static String HANDICAP_PCC="pcc";
    /**
     * Defaults to 0, so a row inserted without this column is left out of OBTENER_TABLA_HANDICAP,
     * which matches only 1.
     */
    public static String HANDICAP_ACTIVA="activa";
    public static String HANDICAP_PARTIDO="partido";
    public static String HANDICAP_SD="sd";
    public static String HANDICAP_DOUBLE_BOGEY="dobleBogey";
    public static String HANDICAP_STABLEFORD="stableford";
    /**
     * DATETIME with CURRENT_TIMESTAMP as its default, so omitting it on insert stores the
     * insertion time.
     */
    public static String HANDICAP_FETCHA= "fecha";
    /**
     * int(11) NOT NULL, while the handicap id is bigint(21).
     */
    public static String HANDICAP_PARTIDO_ID="partido_id";

    /**
     * Sentencia para crear la tabla handicap
     */
    public static String CREAR_TABLA_HANDICAP = "CREATE TABLE " + TABLA_HANDICAP+ "("
            + HANDICAP_ID+" bigint(21) NOT NULL PRIMARY KEY, "
            + HANDICAP_REAL+" double DEFAULT NULL,"
            + HANDICAP_COURSE_RATING+"  int(11) DEFAULT NULL,"
            + HANDICAP_COURSE_SLOPE+" int(11) DEFAULT NULL,"
            + HANDICAP_PCC+" int(11) DEFAULT NULL,"
            + HANDICAP_ACTIVA+" int(11) DEFAULT 0,"
            + HANDICAP_PARTIDO+" LONGTEXT DEFAULT NULL,"
            + HANDICAP_SD+" double DEFAULT NULL,"
            + HANDICAP_DOUBLE_BOGEY+" int(11) NOT NULL,"
            + HANDICAP_STABLEFORD+" int(11) NOT NULL,"
            + HANDICAP_FETCHA+" DATETIME DEFAULT CURRENT_TIMESTAMP,"
            + HANDICAP_PARTIDO_ID+" int(11) NOT NULL)";


    /**
     * Sentencia para obtener datos de la tabla handicap por id handicap
     */
    public static String OBTENER_TABLA_HANDICAP_ID = "SELECT *" +
            " FROM " +TABLA_HANDICAP+ " WHERE "
            +HANDICAP_ID+" =?";

    /**
     * Nothing in the CREATE statement makes partido_id unique, so this query can return several
     * rows for one value.
     */
    public static String OBTENER_TABLA_PARTIDO_ID = "SELECT *" +
            " FROM " +TABLA_HANDICAP+ " WHERE "
            +HANDICAP_PARTIDO_ID+" =?";

    /**
     * Sentencia para devolver solamente los handicap activos
     */
    public static String OBTENER_TABLA_HANDICAP = "SELECT *" +
            " FROM " +TABLA_HANDICAP+ " WHERE " +HANDICAP_ACTIVA+" = 1";

    /**
     * Because the handicap id is the primary key, this removes at most one row.
     */
    public static String BORRAR_ID_HANDICAP="DELETE FROM " + TABLA_HANDICAP + " WHERE " +
            HANDICAP_ID +" = ?";

}
