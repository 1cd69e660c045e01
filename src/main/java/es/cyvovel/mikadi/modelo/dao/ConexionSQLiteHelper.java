/*
 * Creates and migrates the app's local SQLite schema through the Android SQLiteOpenHelper
 * lifecycle. onCreate builds every table from scratch, and onUpgrade runs the stepwise versionN
 * migrations that apply to the stored schema version. Table names and most DDL strings come from
 * the Utilidades* constant classes, while golf_club, jugador and mikadi are defined inline here.
 * Both paths also clear the app cache directory through the static deleteCache/deleteDir helpers,
 * which other code can call too.
 */
package es.cyvovel.mikadi.modelo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import es.cyvovel.mikadi.modelo.dao.Palos.UtilidadesPalos;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesHandicap;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesHoyos;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesLocalizaciones;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesRecorrido;
import es.cyvovel.mikadi.modelo.dao.configuracion.UtilidadesPulseraAsociada;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.modelo.dao.partido.UtlidadesGolpes;

import java.io.File;

public class ConexionSQLiteHelper extends SQLiteOpenHelper {
    /**
     * Kept so that onCreate and onUpgrade, which receive only the database, can clear the cache
     * directory.
     */
    private Context context;

    /**
     * SQLiteOpenHelper compares version with the one stored in the database file. On first open,
     * that comparison decides whether onCreate, onUpgrade or neither runs.
     */
    public ConexionSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs before any table work, so the cache directory is emptied even if a later statement
        // throws; deleteCache never throws itself.
        deleteCache(context);

        // Each table is dropped before it is created, so a CREATE cannot fail on an existing table
        // and the resulting schema is the same whatever the file held.
        db.execSQL("DROP TABLE IF EXISTS " + UtilidadesPulseraAsociada.TABLA_PULSERAASOC);
        db.execSQL(UtilidadesPulseraAsociada.CREAR_TABLA_PULSERAASOC);

        db.execSQL("DROP TABLE IF EXISTS golf_club");
        // Fresh installs get the version column here, and version3 adds the same column to older
        // databases, so both paths end with it.
        db.execSQL("CREATE TABLE golf_club (id_club bigint(21) NOT NULL PRIMARY KEY, id_pais bigint(21) NOT NULL, id_provincia bigint(21) NOT NULL, " +
                "nombre text NOT NULL, fic_logo text, num_hoyos int(2), ciudad mediumtext NOT NULL, direccion mediumtext NOT NULL, cod_postal varchar(255) NOT NULL," +
                " web varchar(255) NOT NULL, version int(11) DEFAULT 1,telefono tinytext NOT NULL, email  tinytext NOT NULL, longitud double DEFAULT NULL, latitud double DEFAULT NULL)");

        db.execSQL("DROP TABLE IF EXISTS " + UtilidadesRecorrido.TABLA_RECORRIDOS);
        db.execSQL(UtilidadesRecorrido.CREAR_TABLA_RECORRIDOS);
        db.execSQL("DROP TABLE IF EXISTS " + UtilidadesHoyos.TABLA_HOYOS);
        db.execSQL(UtilidadesHoyos.CREAR_TABLA_HOYOS);
        db.execSQL("DROP TABLE IF EXISTS " + UtilidadesLocalizaciones.TABLA_LOCALIZACIONES);
        db.execSQL(UtilidadesLocalizaciones.CREAR_TABLA_LOCALIZACIONES);
        db.execSQL("DROP TABLE IF EXISTS " + UtilidadesPalos.TABLA_BOLSA_PALOS);
        db.execSQL(UtilidadesPalos.CREAR_BOLSA_PALOS);
        // Seeds the bag table with its rows right after it is created. InteraccionPalos only reads
        // and updates these rows; it never inserts.
        db.execSQL(UtilidadesPalos.INSERTAR_BOLSA_PALOS);
        db.execSQL("DROP TABLE IF EXISTS " + UtilidadesPartido.TABLA_PARTIDO);
        db.execSQL(UtilidadesPartido.CREAR_TABLE_PARTIDO);
        db.execSQL("DROP TABLE IF EXISTS " + UtlidadesGolpes.TABLA_GOLPES);
        db.execSQL(UtlidadesGolpes.CREAR_TABLA_GOLPES);
        db.execSQL("DROP TABLE IF EXISTS jugador");
        db.execSQL("CREATE TABLE jugador (id_jugador int(1) NOT NULL PRIMARY KEY, grupo VARVHAR(70),nombre VARCHAR(70), apellidos VARCHAR(70), nick VARCHAR(70), " +
                "hcp INTEGER(70), mail VARCHAR(70), mobile VARCHAR(70), prefijo VARCHAR(10),nacimiento VARCHAR(70), genero VARCHAR(70), peso VARCHAR(70), altura VARCHAR(70), foto BLOB)");

        db.execSQL("CREATE TABLE mikadi (version VARVHAR(70),dato VARCHAR(70), dato_2 VARCHAR(70))");

        db.execSQL("DROP TABLE IF EXISTS " + UtilidadesHandicap.TABLA_HANDICAP);
        // Also created by version4, so fresh installs and upgraded databases both have this table.
        db.execSQL(UtilidadesHandicap.CREAR_TABLA_HANDICAP);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case calls every later step explicitly, in order. For example, oldVersion 1 runs
        // version2, version3, version4 and version5, while oldVersion 4 runs only version5. Any
        // other oldVersion runs no migration. A new step needs a versionN method, a call appended
        // to each existing case and a case of its own.
        switch (oldVersion) {
            case 1:
                version2(db);
                version3(db);
                version4(db);
                version5(db);
                break;
            case 2:
                version3(db);
                version4(db);
                version5(db);
                break;
            case 3:
                version4(db);
                version5(db);
                break;
            case 4:
                version5(db);
                break;
            default:
        }
        // The cache is cleared after any upgrade, whichever steps ran.
        deleteCache(context);
    }


    /**
     * Any exception is caught and only printed, so callers such as onCreate and onUpgrade never
     * fail because of the cache.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first because File.delete removes only empty directories, and the directory
     * passed in is deleted too. It returns false as soon as one child fails, leaving the remaining
     * entries and the directory in place. Null, or a path that is neither a file nor a directory,
     * also yields false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }


    /**
     * Adds club detail columns to the bag table and shot analysis columns to the shots table. None
     * of these statements is inside a try/catch, so an error here propagates out of onUpgrade and
     * the later steps do not run.
     */
    private void version2(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + UtilidadesPalos.TABLA_BOLSA_PALOS + " ADD " + UtilidadesPalos.PALO_MARCA + " VARCHAR(30)");
        db.execSQL("ALTER TABLE " + UtilidadesPalos.TABLA_BOLSA_PALOS + " ADD " + UtilidadesPalos.PALO_MODELO + " VARCHAR(30)");
        db.execSQL("ALTER TABLE " + UtilidadesPalos.TABLA_BOLSA_PALOS + " ADD " + UtilidadesPalos.PALO_VARILLA + " VARCHAR(30)");
        db.execSQL("ALTER TABLE " + UtilidadesPalos.TABLA_BOLSA_PALOS + " ADD " + UtilidadesPalos.PALO_ANGULO + " VARCHAR(30)");

        db.execSQL("ALTER TABLE " + UtlidadesGolpes.TABLA_GOLPES + " ADD " + UtlidadesGolpes.GOLPES_ORDEN + " int(2)");
        db.execSQL("ALTER TABLE " + UtlidadesGolpes.TABLA_GOLPES + " ADD " + UtlidadesGolpes.GOLPES_ZONA_CAMPO + " VARCHAR(5)");
        db.execSQL("ALTER TABLE " + UtlidadesGolpes.TABLA_GOLPES + " ADD " + UtlidadesGolpes.GOLPES_ALINEACION + " VARCHAR(5)");
        db.execSQL("ALTER TABLE " + UtlidadesGolpes.TABLA_GOLPES + " ADD " + UtlidadesGolpes.GOLPES_DISTANCIA_EJE + " VARCHAR(5)");
        db.execSQL("ALTER TABLE " + UtlidadesGolpes.TABLA_GOLPES + " ADD " + UtlidadesGolpes.GOLPES_DISTANCIA_CALLE + " VARCHAR(5)");
        db.execSQL("ALTER TABLE " + UtlidadesGolpes.TABLA_GOLPES + " ADD " + UtlidadesGolpes.GOLPES_INCLINACION + " VARCHAR(5)");
        db.execSQL("ALTER TABLE " + UtlidadesGolpes.TABLA_GOLPES + " ADD " + UtlidadesGolpes.GOLPES_STROKESGAINED + " VARCHAR(5)");
        db.execSQL("ALTER TABLE " + UtlidadesGolpes.TABLA_GOLPES + " ADD " + UtlidadesGolpes.GOLPES_REVISADO + " int(1)");
    }

    private void version3(SQLiteDatabase db) {
        // A failure, such as the column already existing, is only logged, so version4 and version5
        // still run.
        try {
            db.execSQL("ALTER TABLE golf_club ADD version int(11) DEFAULT 1");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void version4(SQLiteDatabase db) {
        // Databases older than version 4 have no handicap table, so this step creates it.
        db.execSQL(UtilidadesHandicap.CREAR_TABLA_HANDICAP);
    }

    private void version5(SQLiteDatabase db) {
        try {
            // Existing rows get 0 through DEFAULT 0. As in version3, a failure is logged and the
            // upgrade continues.
            db.execSQL("ALTER TABLE " + UtilidadesHandicap.TABLA_HANDICAP + " ADD " + UtilidadesHandicap.HANDICAP_PARTIDO_ID + " int(11) DEFAULT 0");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
