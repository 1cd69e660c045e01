/*
 * Names the location table and its columns and builds two statements: one creates the table, and
 * the other returns every location of one hole, taking the hole id as its single parameter.
 */
package es.cyvovel.mikadi.modelo.dao.campos;

public class UtilidadesLocalizaciones {

    public static String BASE_DATOS="bd_campos";
    public static String TABLA_LOCALIZACIONES="golf_localizaciones";
    public static String LOCALIZACIONES_ID="id_localiza";
    /**
     * Filter column of the select. It is not declared unique, so one hole can have several rows.
     */
    public static String LOCALIZACIONES_ID_HOYO="id_hoyo";
    public static String LOCALIZACIONES_LONGITUD="longitud";
    public static String LOCALIZACIONES_LATITUD="latitud";
    /**
     * Text NOT NULL with no constraint on its values.
     */
    public static String LOCALIZACIONES_TIPO="tipo";

    public static String CREAR_TABLA_LOCALIZACIONES= "CREATE TABLE " + TABLA_LOCALIZACIONES+ " ("
        + LOCALIZACIONES_ID+" bigint(21) NOT NULL PRIMARY KEY, "
        + LOCALIZACIONES_ID_HOYO+" bigint(21) NOT NULL,"
        + LOCALIZACIONES_LONGITUD+" double NOT NULL,"
        + LOCALIZACIONES_LATITUD+" double NOT NULL,"
        + LOCALIZACIONES_TIPO+" text NOT NULL)";

    /**
     * Sentencia para obtener datos de la tabla localizaciones
     */
    public static String OBTENER_TABLA_LOCALIZACIONES_POR_ID_HOYO= "SELECT "
            + LOCALIZACIONES_ID+", "
            + LOCALIZACIONES_ID_HOYO+", "
            + LOCALIZACIONES_LONGITUD+", "
            + LOCALIZACIONES_LATITUD+", "
            + LOCALIZACIONES_TIPO + " FROM " + TABLA_LOCALIZACIONES + " WHERE "
            + LOCALIZACIONES_ID_HOYO + "=?";
}
