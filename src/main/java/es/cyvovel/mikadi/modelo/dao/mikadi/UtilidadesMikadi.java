/*
 * Names the single mikadi table and its three 70-character text columns, with the statement that
 * creates it and one that reads back every row.
 */
package es.cyvovel.mikadi.modelo.dao.mikadi;

public class UtilidadesMikadi {
    public static final String MIKADI_VERSION = "version";
    public static final String MIKADI_USUARIO = "dato";
    public static final String MIKADI_DATA_2= "dato_2";

    public static final String TABLA_MIKADI = "mikadi";
    public static final String CREAR_TABLA_MIKADI = "CREATE TABLE "+TABLA_MIKADI+" ("+MIKADI_VERSION+" VARVHAR(70)," +
            MIKADI_USUARIO+" VARCHAR(70), "+MIKADI_DATA_2+" VARCHAR(70))";

    public static final String OBTENER_VERSION = "SELECT * FROM "+TABLA_MIKADI;

}
