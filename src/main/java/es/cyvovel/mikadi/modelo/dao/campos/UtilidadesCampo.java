package es.cyvovel.mikadi.modelo.dao.campos;

/**
 * Esta clase se utilizará para establecer los nombres de los campos de la tabla golf club que se utilizarán a lo largo del
 * proyecto.
 * Al ser todo cadenas para evitar equivocaciones en la escritura se ponen todos en una clase para facilitar su manipulación
 */

public class UtilidadesCampo {

    //--------------------Nombre de la base de datos----------------------------------------------/
    public static final String BASE_DATOS="bd_campos";

    //------------------------------Nombre tabla campos --------------------------------------------
    public static final String TABLA_GOLF_CLUB="golf_club";
    //-------------------------Nombre campos tabla campos---------------------------------
    public static final String CLUB_ID="id_club";
    /**
     * The constant is named CLUB_PAIS, but the column it names is id_pais, a NOT NULL bigint.
     */
    public static final String CLUB_PAIS="id_pais";
    public static final String CLUB_PROVINCIA="id_provincia";
    public static final String CLUB_NOMBRE="nombre";
    public static final String CLUB_FIC_LOGO="fic_logo";
    /**
     * This is nullable int(2). In the CREATE it comes right after fic_logo, but in
     * OBTENER_TABLA_GOLF_CLUB_POR_CLUBID it comes after cod_postal. Reading columns by position
     * gives different results for the two queries.
     */
    public static final String CLUB_NUMHOYOS="num_hoyos";
    public static final String CLUB_CIUDAD="ciudad";
    public static final String CLUB_DIRECCION="direccion";
    public static final String CLUB_COD_POSTAL="cod_postal";
    /**
     * New rows that omit this column get 1.
     */
    public static final String CLUB_VERSION="version";
    /**
     * Longitud and latitud default to NULL, so OBTENER_CAMPOS_CERCANOS can return rows without
     * coordinates.
     */
    public static final String CLUB_LONGITUD="longitud";
    public static final String CLUB_LATITUD="latitud";
    public static final String CLUB_MAIL="email";
    public static final String CLUB_TELEFONO="telefono";
    public static final String CLUB_WEB="web";

    /**
     * Sentecia para crear la tabla de campos
     */
    public static final String CREAT_TABLA_GOLF_CLUB = "CREATE TABLE "+TABLA_GOLF_CLUB+" ("
            + CLUB_ID+" bigint(21) NOT NULL PRIMARY KEY, "
            + CLUB_PAIS+" bigint(21) NOT NULL, "
            + CLUB_PROVINCIA+" bigint(21) NOT NULL, "
            + CLUB_NOMBRE+" text NOT NULL, "
            + CLUB_FIC_LOGO+" text, "
            + CLUB_NUMHOYOS+" int(2), "
            + CLUB_CIUDAD+" mediumtext NOT NULL, "
            + CLUB_DIRECCION+" mediumtext NOT NULL, "
            + CLUB_COD_POSTAL+" varchar(255) NOT NULL, "
            + CLUB_WEB+" varchar(255) NOT NULL, "
            + CLUB_VERSION+" int(11) DEFAULT 1,"
            + CLUB_TELEFONO+" tinytext NOT NULL, "
            + CLUB_MAIL+"  tinytext NOT NULL, "
            + CLUB_LONGITUD+" double DEFAULT NULL, "
            + CLUB_LATITUD+" double DEFAULT NULL)";

    /**
     * Sentencia para obtener todos los campos de la tabla
     */
    public static final String OBTENER_TABLA_GOLF_CLUB_POR_CLUBID = "SELECT "
            + CLUB_ID+", "
            + CLUB_PAIS+", "
            + CLUB_PROVINCIA+", "
            + CLUB_NOMBRE+", "
            + CLUB_FIC_LOGO+", "
            + CLUB_CIUDAD+", "
            + CLUB_DIRECCION+", "
            + CLUB_COD_POSTAL+", "
            + CLUB_NUMHOYOS+", "
            + CLUB_WEB+", "
            + CLUB_VERSION+", "
            + CLUB_TELEFONO+", "
            + CLUB_MAIL+", "
            + CLUB_LONGITUD+", "
            + CLUB_LATITUD + " FROM " + TABLA_GOLF_CLUB +" WHERE "
            + CLUB_ID + " = ?";

    /**
     * Sentecia para obtener los campos cercanos (por el momento todos)
     */
    public static final String OBTENER_CAMPOS_CERCANOS = "SELECT " +
            CLUB_ID + ", " +
            CLUB_LONGITUD + ", " +
            CLUB_LATITUD + " FROM " + TABLA_GOLF_CLUB;



    /**
     * Servirá para obtener todos los campos.
     */
    public static final String OBTENER_TODOS_CAMPOS = "SELECT " +
                    "*" +
                " FROM " + TABLA_GOLF_CLUB;

    /**
     * SELECT * returns columns in CREATE order, not in the order of the explicit SELECT above.
     * Read them by name.
     */
    public static final String  OBTENER_INFO_CAMPO= "SELECT "+
            "* FROM "+TABLA_GOLF_CLUB+" WHERE "+CLUB_ID+" =?";

    /**
     * id_club is the primary key, so this returns at most one row.
     */
    public static final String  OBTENER_NOMBRE_CAMPO= "SELECT "+
            CLUB_NOMBRE+" FROM "+TABLA_GOLF_CLUB+" WHERE "+CLUB_ID+" =?";



}
