/*
 * Holds the golf_golpes table name, its column names and the SQL for storing and reading the
 * individual strokes of a match. Each stroke row is tied by foreign keys to a match in the table
 * named by UtilidadesPartido and to a jugador row. Building CREAR_TABLA_GOLPES reads
 * UtilidadesPartido fields, which initialises that class first. Strokes can be marked with borrado
 * = 1 or removed outright for a whole match. None of the selects here test borrado, so marked rows
 * come back with the rest.
 */
package es.cyvovel.mikadi.modelo.dao.partido;

public class UtlidadesGolpes {

    public static String TABLA_GOLPES = "golf_golpes";
    public static String GOLPES_ID = "id_golpe";
    public static String GOLPES_ID_PARTIDO = "id_partido";
    public static String GOLPES_ID_JUGADOR = "id_jugador";
    public static String GOLPES_PALO = "id_palo";
    public static String GOLPES_COOR_LAT = "latitud";
    public static String GOLPES_COOR_LNG = "longitud";
    public static String GOLPES_HOYO = "hoyo";
    public static String GOLPES_BORRADO = "borrado";
    public static String GOLPES_DISTANCIAULTIMO = "distancia_ultimo";
    public static String GOLPES_ORDEN = "golpe_orden";
    public static String GOLPES_ZONA_CAMPO = "golpe_zona_campo";
    public static String GOLPES_ALINEACION = "golpe_alineacion";
    public static String GOLPES_DISTANCIA_EJE = "golpe_distancia_eje";
    public static String GOLPES_DISTANCIA_CALLE = "golpe_distancia_calle";
    public static String GOLPES_INCLINACION = "golpe_inclinacion";
    public static String GOLPES_STROKESGAINED = "golpe_strokesgained";
    public static String GOLPES_REVISADO = "golpe_revisado";


    /**
     * Latitude, longitude, club and both ids are required, and the evaluation columns hold short
     * text values; both foreign keys cascade, so deleting a match or player deletes its strokes.
     */
    public static String CREAR_TABLA_GOLPES = "CREATE TABLE "+TABLA_GOLPES+" (" + GOLPES_ID + " INTEGER PRIMARY KEY, " +
            GOLPES_ID_PARTIDO + "  INTEGER NOT NULL, " +
            GOLPES_ID_JUGADOR + "  INTEGER NOT NULL, " +
            GOLPES_PALO + " int(1) NOT NULL," +
            GOLPES_COOR_LAT + " double NOT NULL, " +
            GOLPES_COOR_LNG + " double NOT NULL, " +
            GOLPES_HOYO + " int(1)," +

            GOLPES_ORDEN + " int(2)," +
            GOLPES_ZONA_CAMPO + " VARCHAR(5)," +
            GOLPES_ALINEACION + " VARCHAR(5)," +
            GOLPES_DISTANCIA_EJE + " VARCHAR(5)," +
            GOLPES_DISTANCIA_CALLE + " VARCHAR(5)," +
            GOLPES_INCLINACION + " VARCHAR(5)," +
            GOLPES_STROKESGAINED + " VARCHAR(5)," +
            GOLPES_REVISADO + " int(1)," +

            GOLPES_DISTANCIAULTIMO + " int(3), " + GOLPES_BORRADO + " TINYINT, " +
            " FOREIGN KEY (" + GOLPES_ID_PARTIDO + ") REFERENCES "+UtilidadesPartido.TABLA_PARTIDO+"(" +UtilidadesPartido.PARTIDO_ID +")" +
            " ON UPDATE CASCADE ON DELETE CASCADE" +
            " FOREIGN KEY (" + GOLPES_ID_JUGADOR + ") REFERENCES jugador(id_jugador)" +
            " ON UPDATE CASCADE ON DELETE CASCADE)";

    public static String EVALGOLPES = "ENUM(TE,FW,GR,RO,RC,BK,OB)";

    /**
     * Returns only the strokes recorded with id_jugador 0 for the bound match; binding 7 gives
     * match 7's rows whose player id is 0.
     */
    public static String OBTENER_GOLPES_PARTIDO = "SELECT * FROM " + TABLA_GOLPES+ " WHERE "+ GOLPES_ID_PARTIDO+" =? AND "+GOLPES_ID_JUGADOR+"=0";

    public static String OBTENER_GOLPES_PARTIDO2 = "SELECT * FROM " + TABLA_GOLPES+ " WHERE "+ GOLPES_ID_PARTIDO+" =? ";

    public static String OBTENER_TODOS_GOLPES_PARTIDO = "SELECT * FROM " + TABLA_GOLPES+ " WHERE "+ GOLPES_ID_PARTIDO+" =?";

    public static String BORRAR_GOLPE = "UPDATE "+TABLA_GOLPES+" SET "+GOLPES_BORRADO+" = 1 WHERE "+GOLPES_ID+" = ?" ;

    /**
     * Every stroke in the table, grouped by ascending match id.
     */
    public static String OBTENER_TODOS_GOLPES = "SELECT * FROM "+TABLA_GOLPES+" ORDER BY " + GOLPES_ID_PARTIDO;

    /**
     * Physically deletes every stroke of the bound match, unlike the flag update above.
     */
    public static String BORRAR_GOLPE_ID_PARTIDO = "DELETE FROM " + TABLA_GOLPES + " WHERE " + GOLPES_ID_PARTIDO + " = ?";

    /**
     * Parameters bind in order: match id first, then player id.
     */
    public static String OBTENER_GOLPES_PARTIDO_JUGADOR = "SELECT * FROM "+TABLA_GOLPES + " WHERE "+
            GOLPES_ID_PARTIDO+" =? AND "+GOLPES_ID_JUGADOR+"=?";
}
