/*
 * Loads and saves stick records ("palos") in a local SQLite table through a single database handle
 * opened in the constructor. Reading the whole table fills the shared BolsaPalos instance, and
 * later calls return that instance unchanged once it holds any entry. A lookup by id returns a
 * fresh list instead. Writes go back entry by entry, keyed by the description column, and set only
 * the in-use flag and the metres.
 */
package es.cyvovel.mikadi.modelo.dao.Palos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.modelo.beans.BolsaPalos;
import es.cyvovel.mikadi.modelo.beans.Palo;
import es.cyvovel.mikadi.modelo.dao.ConexionSQLiteHelper;
import es.cyvovel.mikadi.modelo.dao.configuracion.UtilidadesPulseraAsociada;

import java.util.ArrayList;
import java.util.Map;

public class InteraccionPalos {

    private Context context;
    private SQLiteDatabase db;
    private BolsaPalos bolsaPalos;
    private String nombreTabla;

    /**
     * Opens the database through the helper with the app's schema version; this one handle stays
     * open and is used by every query and update in the class.
     */
    public InteraccionPalos(Context context) {
        ConexionSQLiteHelper conn = new ConexionSQLiteHelper(context, UtilidadesPulseraAsociada.BASE_DATOS, null, Mikadi.VERSIONBDD);
        SQLiteDatabase db = conn.getReadableDatabase();
        this.context = context;
        this.nombreTabla = UtilidadesPalos.TABLA_BOLSA_PALOS;
        this.db = db;
    }


    public BolsaPalos selectPalos() {
        // BolsaPalos is a shared instance, so rows loaded once serve every later call; a database
        // change made after that is not seen unless the bag is emptied first.
        bolsaPalos = BolsaPalos.getInstance();

        if (bolsaPalos.getBolsaPalos().size() > 0)
            return bolsaPalos;

        String SELECT_DATOS = UtilidadesPalos.OBTENER_PALOS;
        String[] args = new String[]{

        };
        // The query has no placeholders, so the argument array is empty.
        Cursor c = db.rawQuery(SELECT_DATOS, args);

        if (c.moveToFirst()) {
            do {
                int id = c.getInt(c.getColumnIndex(UtilidadesPalos.PALO_ID));
                String letra = c.getString(c.getColumnIndex(UtilidadesPalos.PALO_LETRA));
                String numero = c.getString(c.getColumnIndex(UtilidadesPalos.PALO_NUMERO));
                String descr = c.getString(c.getColumnIndex(UtilidadesPalos.PALO_DESC));
                int metros = c.getInt(c.getColumnIndex(UtilidadesPalos.PALO_METROS));
                int metrosDefecto = c.getInt(c.getColumnIndex(UtilidadesPalos.PALO_METROS_DEFECTO));
                int uso = c.getInt(c.getColumnIndex(UtilidadesPalos.PALO_USO));

                // Only a stored 0 means not in use; any other value, such as 1 or 2, counts as in
                // use.
                boolean enUso = true;
                if (uso == 0)
                    enUso = false;
                Palo palo = new Palo(id, letra, numero, descr, metros, metrosDefecto, enUso);
                bolsaPalos.addPalo(palo);

            } while (c.moveToNext());
        }
        c.close();
        return bolsaPalos;
    }

    /**
     * Each call builds a new list, separate from the shared bag; an id with no matching row gives
     * an empty list.
     */
    public ArrayList<Palo> selectPalosId(String idPalo) {
        ArrayList<Palo> palos = new ArrayList<Palo>();

        String SELECT_DATOS = UtilidadesPalos.OBTENER_PALO_ID;
        String[] args = new String[]{
                idPalo
        };
        Cursor c = db.rawQuery(SELECT_DATOS, args);
        if (c.moveToFirst()) {
            do {
                int id = c.getInt(c.getColumnIndex(UtilidadesPalos.PALO_ID));
                String letra = c.getString(c.getColumnIndex(UtilidadesPalos.PALO_LETRA));
                String numero = c.getString(c.getColumnIndex(UtilidadesPalos.PALO_NUMERO));
                String descr = c.getString(c.getColumnIndex(UtilidadesPalos.PALO_DESC));
                int metros = c.getInt(c.getColumnIndex(UtilidadesPalos.PALO_METROS));
                int metrosDefecto = c.getInt(c.getColumnIndex(UtilidadesPalos.PALO_METROS_DEFECTO));
                int uso = c.getInt(c.getColumnIndex(UtilidadesPalos.PALO_USO));

                boolean enUso = true;
                if (uso == 0)
                    enUso = false;
                Palo palo = new Palo(id, letra, numero, descr, metros, metrosDefecto, enUso);
                palos.add(palo);

            } while (c.moveToNext());
        }
        c.close();
        return palos;
    }



    public int updatePalos(BolsaPalos bolsaPalos){
        int respuesta = 0;
        // One ContentValues object serves every entry; each pass overwrites both keys before the
        // update, so no value from an earlier entry carries over.
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Palo> entry : bolsaPalos.getBolsaPalos().entrySet()) {
            int valorUso = 1;
            if(!entry.getValue().isEnUso()){
                valorUso = 0;
            }
            values.put(UtilidadesPalos.PALO_USO, valorUso);
            values.put(UtilidadesPalos.PALO_METROS, entry.getValue().getMetros());
            String desc = entry.getValue().getDesc();
            // Rows are matched by description, not by id, so every row sharing that description
            // receives the same use flag and metres.
            db.update(UtilidadesPalos.TABLA_BOLSA_PALOS, values, UtilidadesPalos.PALO_DESC + "=?", new String[]{String.valueOf(desc)});
        }
        return respuesta;
    }

}
