/*
 * Holds the golf_partido table name, its column names and the SQL text built from them, for
 * creating the table and reading matches back. Every statement is concatenated once when the class
 * is initialised, so reassigning a column field afterwards does not change any query already
 * built. The listing queries return only rows whose dato2 column is null and sort them newest
 * first by start date. The lookups by id take one positional parameter.
 */
package es.cyvovel.mikadi.modelo.dao.partido;

import es.cyvovel.mikadi.Mikadi;

public class UtilidadesPartido {
    public static String TABLA_PARTIDO = "golf_partido";
    public static String PARTIDO_ID = "id_partido";
    public static String PARTIDO_ID_CAMPO = "id_campo";
    public static String PARTIDO_NUM_HOYO = "num_hoyos";
    public static String PARTIDO_HOYO_INICIO ="hoyo_inicio";
    public static String PARTIDO_HOYOS_JUGADOS = "hoyos_jugado";
    public static String PARTIDO_FECHA_INICIA = "fecha_inicio";
    public static String PARTIDO_FECHA_MODIFICACION = "fecha_modificacion";
    public static String PARTIDO_HOYOJUEGO = "hoyoJuego";
    public static String PARTIDO_SCOREJUEGO = "scorejuego";
    public static String PARTIDO_TOTALJUEGO = "totaljuego";
    public static String PARTIDO_DATO1 = "dato1";
    public static String PARTIDO_DATO2 = "dato2";
    public static String PARTIDO_JUGADOR = "id_jugador";
    public static String PARTIDO_GRUPO = "nombre_grupo";

    /**
     * Each match belongs to a golf_club row, and the cascade on id_club means deleting or
     * renumbering a club removes or follows its matches; score, holes played and total start at 0,
     * and both dates default to the insert time.
     */
    public static String CREAR_TABLE_PARTIDO = "CREATE TABLE "+ TABLA_PARTIDO+" ("+ PARTIDO_ID +" INTEGER PRIMARY KEY, "+
            PARTIDO_ID_CAMPO +" bigint(21) NOT NULL," +
            PARTIDO_NUM_HOYO +" int(2), " +
            PARTIDO_HOYO_INICIO +" int(1), " +
            PARTIDO_GRUPO+ " varchar(10)," +
            PARTIDO_DATO1+ " varchar(10)," +
            PARTIDO_DATO2+ " varchar(10)," +
            PARTIDO_SCOREJUEGO + " int(3) DEFAULT 0, "+
            PARTIDO_HOYOS_JUGADOS + " int(3) DEFAULT 0, "+
            PARTIDO_TOTALJUEGO + " int(3) DEFAULT 0, "+
            PARTIDO_HOYOJUEGO+ " int(1), " +
            PARTIDO_FECHA_MODIFICACION + " DATETIME DEFAULT CURRENT_TIMESTAMP, " +
            PARTIDO_FECHA_INICIA + " DATETIME DEFAULT CURRENT_TIMESTAMP, " +
            " FOREIGN KEY ("+PARTIDO_ID_CAMPO+") REFERENCES golf_club(id_club) ON UPDATE CASCADE ON DELETE CASCADE)";

    public static String OBTENER_PARTIDOS = "SELECT * FROM "+TABLA_PARTIDO +" WHERE "+PARTIDO_DATO2+" IS NULL ;";

    /**
     * Compares only the calendar day of fecha_inicio with the current date, so a match started at
     * any hour today is returned.
     */
    public static String OBTENER_PARTIDOS_HOY = "SELECT * FROM "+TABLA_PARTIDO +" WHERE date("+PARTIDO_FECHA_INICIA+") = date('now') AND "+PARTIDO_DATO2+" IS NULL ;";

    public static String OBTENER_ULTIMOS_PARTIDOS = "SELECT * FROM "+TABLA_PARTIDO +
            " WHERE "+PARTIDO_DATO2+" IS NULL  ORDER BY " + PARTIDO_FECHA_INICIA+" desc limit 3";

    /**
     * In LIMIT offset,count the bound parameter is the offset and Mikadi.LIMITERESULTADOS the page
     * size; binding 10 skips the ten newest matches.
     */
    public static String OBTENER_PARTIDOS_FECHA = "SELECT * FROM "+TABLA_PARTIDO +
            " WHERE "+PARTIDO_DATO2+" IS NULL  ORDER BY " + PARTIDO_FECHA_INICIA+" desc LIMIT  ?,"+ Mikadi.LIMITERESULTADOS +";";

    /**
     * Same as the paged query but with the offset fixed at 5, so the five newest matches are
     * always skipped.
     */
    public static String OBTENER_PARTIDOS_FECHA_OFFSET = "SELECT * FROM "+TABLA_PARTIDO +
            " WHERE "+PARTIDO_DATO2+" IS NULL  ORDER BY " + PARTIDO_FECHA_INICIA+" desc LIMIT 5,"+Mikadi.LIMITERESULTADOS +";";

    public static String OBTENER_PARTIDOS_ID = "SELECT * FROM "+TABLA_PARTIDO +" WHERE "+ PARTIDO_ID+" =?";

    public static String OBTENER_ULTIMO_PARTIDOS = "SELECT "+PARTIDO_ID+", "+PARTIDO_ID_CAMPO+", "+PARTIDO_NUM_HOYO+
            ", "+PARTIDO_HOYO_INICIO+", "+PARTIDO_HOYOJUEGO+", "+PARTIDO_FECHA_MODIFICACION+
            ", "+PARTIDO_FECHA_INICIA+", "+PARTIDO_SCOREJUEGO+", "+PARTIDO_TOTALJUEGO+", "+PARTIDO_HOYOS_JUGADOS+
            " FROM "+TABLA_PARTIDO+" WHERE "+PARTIDO_ID+"=? ORDER BY "+PARTIDO_FECHA_INICIA;

    /**
     * Unlike the listings it has no dato2 filter and returns just the single newest match, without
     * score or total.
     */
    public static String OBTENER_INFO_PARTIDOS = "SELECT "+PARTIDO_ID+", "+PARTIDO_ID_CAMPO+", "+PARTIDO_NUM_HOYO+
            ", "+PARTIDO_HOYO_INICIO+", "+PARTIDO_HOYOJUEGO+", "+PARTIDO_FECHA_MODIFICACION+
            ", "+PARTIDO_FECHA_INICIA+ ", " +PARTIDO_HOYOS_JUGADOS+
            " FROM "+TABLA_PARTIDO+" ORDER BY "+PARTIDO_FECHA_INICIA+" desc limit 1";

    public static String OBTENER_HOYO_PARTIDO = "SELECT "+PARTIDO_HOYOJUEGO+" FROM "+TABLA_PARTIDO
            +" WHERE "+PARTIDO_ID +" =?";
}
