/*
 * Stores and reads the app's local SQLite data: associated devices (pulsera name and MAC),
 * players, golf clubs with their courses, holes and hole locations, matches, shots and handicap
 * records. Each instance opens the database once through ConexionSQLiteHelper, and every method
 * shares that single SQLiteDatabase handle. Course data is written top-down: the course, then its
 * holes, then each hole's locations. Read paths rebuild the same nesting as org.json objects or
 * hand-built JSON text by running one more query per parent row. A few methods close the shared
 * handle when they finish, after which the instance can run no more queries; the others leave
 * closing to cerrarConexion.
 */
package es.cyvovel.mikadi.modelo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.Golpe;
import es.cyvovel.mikadi.modelo.beans.GolpeEnHoyo;
import es.cyvovel.mikadi.modelo.beans.HandicapCalculator;
import es.cyvovel.mikadi.modelo.beans.Hoyos;
import es.cyvovel.mikadi.modelo.beans.InfoPulsera;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.beans.Localizaciones;
import es.cyvovel.mikadi.modelo.beans.Partido;
import es.cyvovel.mikadi.modelo.beans.Recorrido;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.ResultadosIndGrupo;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesHandicap;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesHoyos;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesLocalizaciones;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesRecorrido;
import es.cyvovel.mikadi.modelo.dao.configuracion.UtilidadesPulseraAsociada;
import es.cyvovel.mikadi.modelo.dao.partido.UtilidadesPartido;
import es.cyvovel.mikadi.modelo.dao.partido.UtlidadesGolpes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance wraps one open database handle, so callers that use a closing method (the device
 * inserts, insertInfoMikadi, selectCamposGolf, insertarPartido, actualizarPartido) need a new
 * InteraccionBBDD for any later query. Most methods assume rows exist with the column names they
 * ask for: Cursor.getColumnIndex returns -1 for an unknown name, and reading column -1 throws.
 */
public class InteraccionBBDD {
    /**
     * Table name given at construction. Among the shown methods only comprobarDatos reads it;
     * every other method names its table explicitly or through the Utilidades constants.
     */
    private String nombreTabla;
    /**
     * Single handle used by every query, insert, update and delete here. It is never reopened, so
     * once any method closes it the instance is spent.
     */
    private SQLiteDatabase db;
    private Context context;

    /**
     * Opens the database immediately, so constructing the object has the cost of opening or
     * creating the schema through the helper, with the schema version taken from
     * Mikadi.VERSIONBDD.
     */
    public InteraccionBBDD(Context context, String nombreTabla) {
        ConexionSQLiteHelper conn = new ConexionSQLiteHelper(context, UtilidadesPulseraAsociada.BASE_DATOS, null, Mikadi.VERSIONBDD);
        // Inserts, updates and deletes below also go through this handle. SQLiteOpenHelper
        // normally returns the same writable database from getReadableDatabase and only falls back
        // to read-only when the file cannot be opened for writing, in which case those writes
        // would fail.
        SQLiteDatabase db = conn.getReadableDatabase();
        this.context = context;

        this.nombreTabla = nombreTabla;
        this.db = db;
    }

    /**
     * Releases the shared handle. Call it after methods that leave the connection open; calling it
     * after a method that already closed db is a second close on the same object.
     */
    public void cerrarConexion() {
        this.db.close();
    }

    /**
     * Counts the rows of nombreTabla whose column equals the given value and returns the count.
     * The column name is spliced into the SQL text while the value is bound as an argument; for
     * example, comprobarDatos("nombre", "X") on a table with two such rows returns 2.
     */
    public long comprobarDatos(String columnaBuscar, String datosBuscar) {
        return DatabaseUtils.queryNumEntries(db, this.nombreTabla, columnaBuscar + "=?", new String[]{datosBuscar});
    }

    /**
     * Stores only the device name, leaving the MAC column out of the row. Returns the new row id,
     * or -1 if SQLite rejects the insert, which is how SQLiteDatabase.insert reports failure.
     */
    public Long insertarPulseraAsociada(String deviceName) {
        ContentValues values = new ContentValues();
        values.put(UtilidadesPulseraAsociada.PULSERAASOC_NOMBRE, deviceName);
        Long idRespuesta = db.insert(UtilidadesPulseraAsociada.TABLA_PULSERAASOC, null, values);
        // Closing here ends this instance's connection, so a caller that inserts the device and
        // then wants to read it back must create a new instance first.
        db.close();
        return idRespuesta;
    }

    /**
     * Same as the one-argument overload but also stores the MAC, which the
     * buscarUltimaPulseraUsada lookups read back. It also closes db before returning.
     */
    public Long insertarPulseraAsociada(String deviceName, String deviceMac) {
        ContentValues values = new ContentValues();
        values.put(UtilidadesPulseraAsociada.PULSERAASOC_NOMBRE, deviceName);
        values.put(UtilidadesPulseraAsociada.PULSERAASOC_MAC, deviceMac);

        Long idRespuesta = db.insert(UtilidadesPulseraAsociada.TABLA_PULSERAASOC, null, values);
        db.close();
        return idRespuesta;
    }

    /**
     * Returns the MAC column of the row produced by OBTENER_ULTIMA_PULSERA, or null when the query
     * returns no rows or the stored MAC is null, as it is for rows written by the name-only
     * insert.
     */
    public String buscarUltimaPulseraUsada() {
        String deviceMac = null;
        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery(UtilidadesPulseraAsociada.OBTENER_ULTIMA_PULSERA, args);
        // The loop overwrites the result on every row, so if the query returns several rows the
        // value from the last one is kept.
        if (c.moveToFirst()) {
            do {
                deviceMac = c.getString(c.getColumnIndex(UtilidadesPulseraAsociada.PULSERAASOC_MAC));

            } while (c.moveToNext());
        }
        c.close();
        return deviceMac;
    }

    /**
     * Same query and last-row rule as buscarUltimaPulseraUsada, but returns the device name
     * column; null when there are no rows.
     */
    public String buscarUltimaPulseraUsadaNombre() {
        String nombre = null;
        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery(UtilidadesPulseraAsociada.OBTENER_ULTIMA_PULSERA, args);
        if (c.moveToFirst()) {
            do {
                nombre = c.getString(c.getColumnIndex(UtilidadesPulseraAsociada.PULSERAASOC_NOMBRE));

            } while (c.moveToNext());
        }
        c.close();
        return nombre;
    }

    /**
     * Builds an InfoPulsera from the name and MAC of the last row the query returns, or returns
     * null when there are none, so callers must check for null before reading its fields.
     */
    public InfoPulsera buscarUltimaPulseraUsadaCompleta() {
        InfoPulsera infoPulsera = null;
        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery(UtilidadesPulseraAsociada.OBTENER_ULTIMA_PULSERA, args);
        if (c.moveToFirst()) {
            do {
                infoPulsera = new InfoPulsera(c.getString(c.getColumnIndex(UtilidadesPulseraAsociada.PULSERAASOC_NOMBRE)),
                        c.getString(c.getColumnIndex(UtilidadesPulseraAsociada.PULSERAASOC_MAC)));
            } while (c.moveToNext());
        }
        c.close();
        return infoPulsera;
    }

    /**
     * Inserts one club row built by generarValuesCampoGolf. The nullColumnHack "id_club" only
     * matters for an empty ContentValues, which cannot occur here because every field is put.
     * Returns the row id or -1 on failure.
     */
    public Long insertarGolfClub(CampoGolf modelo) {
        ContentValues values = generarValuesCampoGolf(modelo);
        Long idRespuesta = db.insert("golf_club", "id_club", values);
        return idRespuesta;
    }

    /**
     * Rewrites every column of the club whose id_club matches and returns the number of rows
     * changed, 0 if that club is not stored. The id is concatenated into the where clause rather
     * than bound.
     */
    public Integer actualizarCampo(CampoGolf modelo) {
        ContentValues values = generarValuesCampoGolf(modelo);
        return db.update("golf_club", values, "id_club=" + modelo.getId_club(), null);
    }

    /**
     * Maps a CampoGolf onto the golf_club columns; both the insert and the update use it, so a new
     * column only needs adding here.
     */
    private ContentValues generarValuesCampoGolf(CampoGolf modelo) {
        ContentValues values = new ContentValues();
        values.put("id_club", modelo.getId_club());
        values.put("id_pais", modelo.getId_pais());
        values.put("id_provincia", modelo.getId_provincia());
        values.put("nombre", modelo.getNombre());
        values.put("longitud", modelo.getLongitud());
        values.put("latitud", modelo.getLatitud());
        values.put("fic_logo", modelo.getFic_logo());
        values.put("ciudad", modelo.getCiudad());
        values.put("direccion", modelo.getDireccion());
        values.put("cod_postal", modelo.getCod_postal());
        values.put("web", modelo.getWeb());
        values.put("telefono", modelo.getTelefono());
        values.put("email", modelo.getEmail());
        values.put("version", modelo.getVersion());
        // The club's hole count comes from its first course only, so golf_recorridos must hold at
        // least one Recorrido; an empty list throws IndexOutOfBoundsException and neither the
        // insert nor the update runs.
        values.put("num_hoyos", modelo.getGolf_recorridos().get(0).getNum_hoyos());
        return values;

    }

    /**
     * Scans every stored club and returns the id of the nearest one within 1000 metres of the
     * given point, or null if none is that close. Example: clubs at 800 m and 300 m and another at
     * 1500 m; the 800 m club is taken first, the 300 m club replaces it, the 1500 m club is
     * skipped, and the 300 m club's id is returned.
     */
    public Integer selectCamposCercanos(Double latitud, Double longitud) {
        Location targetLocation = new Location("");
        targetLocation.setLatitude(latitud);
        targetLocation.setLongitude(longitud);
        new LatLng(latitud, longitud);
        Location targetLocationTable;
        String[] args = new String[]{

        };

        Integer idCampoCercano = null;
        float distanciaActual = 0;
        Cursor c = this.db.rawQuery("SELECT id_club, longitud, latitud FROM golf_club", args);
        if (c.moveToFirst()) {
            do {
                targetLocationTable = new Location("");
                String id = c.getString(c.getColumnIndex("id_club"));
                // Coordinates are read as text and parsed, so a null or non-numeric latitud or
                // longitud in any row throws and aborts the whole search.
                Double lat = Double.parseDouble(c.getString(c.getColumnIndex("latitud")));
                Double lng = Double.parseDouble(c.getString(c.getColumnIndex("longitud")));
                targetLocationTable.setLatitude(lat);
                targetLocationTable.setLongitude(lng);
                float distancia = targetLocation.distanceTo(targetLocationTable);
                // Only clubs within 1000 metres; keep the closest one
                if (distancia <= 1000) {
                    // distanciaActual starts at 0 and 0 means no candidate yet, so the first club
                    // inside the radius is always accepted and later ones replace it only when
                    // strictly closer.
                    if (distancia < distanciaActual || distanciaActual == 0) {
                        distanciaActual = distancia;
                        idCampoCercano = Integer.parseInt(id);
                    }
                }

            } while (c.moveToNext());
        }
        c.close();
        return idCampoCercano;
    }

    /**
     * Serialises every stored club into a JSON array text, one object per row with keys id_club,
     * nombre, lng, lat, direccion, telefono, web and num_hoyos. All values are copied as strings,
     * including coordinates. An empty table gives "[]".
     */
    public String selectInfoCampoGolf() throws org.json.JSONException {
        JSONArray jsonPadre = new JSONArray();
        JSONObject jsonHijo;
        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery("SELECT * FROM golf_club", args);
        if (c.moveToFirst()) {
            do {
                jsonHijo = new JSONObject();
                jsonHijo.put("id_club", c.getString(c.getColumnIndex("id_club")));
                jsonHijo.put("nombre", c.getString(c.getColumnIndex("nombre")));
                jsonHijo.put("lng", c.getString(c.getColumnIndex("longitud")));
                jsonHijo.put("lat", c.getString(c.getColumnIndex("latitud")));
                jsonHijo.put("direccion", c.getString(c.getColumnIndex("direccion")));
                jsonHijo.put("telefono", c.getString(c.getColumnIndex("telefono")));
                jsonHijo.put("web", c.getString(c.getColumnIndex("web")));
                jsonHijo.put("num_hoyos", c.getString(c.getColumnIndex("num_hoyos")));
                jsonPadre.put(jsonHijo);

            } while (c.moveToNext());
        }
        c.close();
        return jsonPadre.toString();
    }


    /**
     * Loads the player stored with id_jugador 0. If several rows match, the last one wins; if none
     * do, null is returned. The Jugador is built without an id, so getIdJugador on the result
     * holds whatever the Jugador constructor leaves there.
     */
    public Jugador obtenerJugador() {
        JSONArray jsonPadre = new JSONArray();
        Jugador jugador = null;
        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery("SELECT * FROM jugador WHERE id_jugador=0", args);
        if (c.moveToFirst()) {
            do {
                String nombre = c.getString(c.getColumnIndex("nombre"));
                String apellido = c.getString(c.getColumnIndex("apellidos"));
                String nick = c.getString(c.getColumnIndex("nick"));
                String hcp = c.getString(c.getColumnIndex("hcp"));
                String email = c.getString(c.getColumnIndex("mail"));
                String movil = c.getString(c.getColumnIndex("mobile"));
                String prefijo = c.getString(c.getColumnIndex("prefijo"));
                String peso = c.getString(c.getColumnIndex("peso"));
                String altura = c.getString(c.getColumnIndex("altura"));
                String date = c.getString(c.getColumnIndex("nacimiento"));
                String gender = c.getString(c.getColumnIndex("genero"));
                String grupo = c.getString(c.getColumnIndex("grupo"));
                byte[] foto = c.getBlob(c.getColumnIndex("foto"));
                Double handicap = null;
                // A null hcp column stays a null handicap instead of being parsed; non-null text
                // must be numeric or parseDouble throws NumberFormatException.
                if (hcp != null) {
                    handicap = Double.parseDouble(hcp);
                }
                jugador = new Jugador(foto, nombre, apellido, nick, handicap, email, prefijo, movil, date, gender, peso, altura);


            } while (c.moveToNext());
        }
        c.close();
        return jugador;
    }

    /**
     * Same mapping as obtenerJugador but for the id passed in, which is bound as a query argument.
     * It returns null when the id is unknown.
     */
    public Jugador obtenerJugadorById(String id) {
        JSONArray jsonPadre = new JSONArray();
        Jugador jugador = null;
        String[] args = new String[]{
                id
        };
        Cursor c = this.db.rawQuery("SELECT * FROM jugador WHERE id_jugador=?", args);
        if (c.moveToFirst()) {
            do {
                String nombre = c.getString(c.getColumnIndex("nombre"));
                String apellido = c.getString(c.getColumnIndex("apellidos"));
                String nick = c.getString(c.getColumnIndex("nick"));
                String hcp = c.getString(c.getColumnIndex("hcp"));
                String email = c.getString(c.getColumnIndex("mail"));
                String movil = c.getString(c.getColumnIndex("mobile"));
                String prefijo = c.getString(c.getColumnIndex("prefijo"));
                String peso = c.getString(c.getColumnIndex("peso"));
                String altura = c.getString(c.getColumnIndex("altura"));
                String date = c.getString(c.getColumnIndex("nacimiento"));
                String gender = c.getString(c.getColumnIndex("genero"));
                String grupo = c.getString(c.getColumnIndex("grupo"));
                byte[] foto = c.getBlob(c.getColumnIndex("foto"));
                Double handicap = null;
                if (hcp != null) {
                    handicap = Double.parseDouble(hcp);
                }
                jugador = new Jugador(foto, nombre, apellido, nick, handicap, email, prefijo, movil, date, gender, peso, altura);


            } while (c.moveToNext());
        }
        c.close();
        return jugador;
    }


    /**
     * Returns a flat list holding two entries per mikadi row, version then dato. Two rows (v1, d1)
     * and (v2, d2) give [v1, d1, v2, d2], and an empty table gives an empty list.
     */
    public List<String> obtenerInfoMikadi() {
        List<String> infoMikadi = new ArrayList<String>();
        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery("SELECT * FROM mikadi", args);
        if (c.moveToFirst()) {
            do {
                infoMikadi.add(c.getString(c.getColumnIndex("version")));
                infoMikadi.add(c.getString(c.getColumnIndex("dato")));

            } while (c.moveToNext());
        }
        c.close();
        return infoMikadi;
    }

    /**
     * Writes one mikadi row with the fixed version text "2.00" and the given value as dato, then
     * closes db. Returns the new row id, or -1 if the insert fails.
     */
    public Long insertInfoMikadi(String id) {
        ContentValues values = new ContentValues();
        values.put("version", "2.00");
        values.put("dato", id);
        Long idInsetado = db.insert("mikadi", null, values);
        db.close();
        return idInsetado;
    }

    /**
     * Lists every player except id 0, each with the shots it made in the given match. The
     * idPartido argument is only used for that per-player shot lookup, not to filter which players
     * are returned.
     */
    public List<Jugador> obtenerJugadoresNo0(String idPartido) {
        List<Jugador> jugadores = new ArrayList<Jugador>();
        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery("SELECT * FROM jugador WHERE id_jugador!=0", args);
        Jugador jugador;
        if (c.moveToFirst()) {
            do {
                String id_jugador = c.getString(c.getColumnIndex("id_jugador"));
                String nombre = c.getString(c.getColumnIndex("nombre"));
                String apellido = c.getString(c.getColumnIndex("apellidos"));
                String nick = c.getString(c.getColumnIndex("nick"));
                String hcp = c.getString(c.getColumnIndex("hcp"));

                // Runs a second query for this player while the outer cursor is still open on the
                // same handle; the GolpeEnHoyo gets one Golpe per shot row, each carrying only its
                // hole number.
                GolpeEnHoyo golpeEnHoyo = new GolpeEnHoyo(obtenerGolpesJugador(idPartido, id_jugador));

                Double handicap = null;
                if (hcp != null)
                    handicap = Double.parseDouble(hcp);


                jugadores.add(jugador = new Jugador(nombre, apellido, handicap, Integer.valueOf(id_jugador), golpeEnHoyo));


            } while (c.moveToNext());
        }
        c.close();
        return jugadores;
    }

    /**
     * Same as obtenerJugadoresNo0 but includes the player with id 0, so the list covers every
     * stored player.
     */
    public List<Jugador> obtenerJugadoresTodos(String idPartido) {
        List<Jugador> jugadores = new ArrayList<Jugador>();
        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery("SELECT * FROM jugador", args);
        Jugador jugador;
        if (c.moveToFirst()) {
            do {
                String id_jugador = c.getString(c.getColumnIndex("id_jugador"));
                String nombre = c.getString(c.getColumnIndex("nombre"));
                String apellido = c.getString(c.getColumnIndex("apellidos"));
                String nick = c.getString(c.getColumnIndex("nick"));
                String hcp = c.getString(c.getColumnIndex("hcp"));
                GolpeEnHoyo golpeEnHoyo = new GolpeEnHoyo(obtenerGolpesJugador(idPartido, id_jugador));
                Double handicap = null;
                if (hcp != null)
                    handicap = Double.parseDouble(hcp);


                jugadores.add(jugador = new Jugador(nombre, apellido, handicap, Integer.valueOf(id_jugador), golpeEnHoyo));


            } while (c.moveToNext());
        }
        c.close();
        return jugadores;
    }


    /**
     * Returns every stored player with the full profile (photo, contact, body data), plus the id
     * set explicitly after construction. It does not load shots. An empty table gives an empty
     * list.
     */
    public List<Jugador> obtenerJugadores() {
        List<Jugador> listaJugadores = new ArrayList<Jugador>();
        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery("SELECT * FROM jugador", args);
        Jugador jugador;
        if (c.moveToFirst()) {
            do {
                // Here the id is read with getInt, while the shot-loading readers above read it as
                // text and convert it with Integer.valueOf.
                Integer id_jugador = c.getInt(c.getColumnIndex("id_jugador"));
                String nombre = c.getString(c.getColumnIndex("nombre"));
                String apellido = c.getString(c.getColumnIndex("apellidos"));
                String nick = c.getString(c.getColumnIndex("nick"));
                String hcp = c.getString(c.getColumnIndex("hcp"));
                String email = c.getString(c.getColumnIndex("mail"));
                String movil = c.getString(c.getColumnIndex("mobile"));
                String prefijo = c.getString(c.getColumnIndex("prefijo"));
                String peso = c.getString(c.getColumnIndex("peso"));
                String altura = c.getString(c.getColumnIndex("altura"));
                String date = c.getString(c.getColumnIndex("nacimiento"));
                String gender = c.getString(c.getColumnIndex("genero"));
                String grupo = c.getString(c.getColumnIndex("grupo"));
                byte[] foto = c.getBlob(c.getColumnIndex("foto"));

                Double handicap = null;
                if (hcp != null) {
                    handicap = Double.parseDouble(hcp);
                }
                jugador = new Jugador(foto, nombre, apellido, nick, handicap, email, prefijo, movil, date, gender, peso, altura);
                jugador.setIdJugador(id_jugador);
                listaJugadores.add(jugador);

            } while (c.moveToNext());
        }
        c.close();
        return listaJugadores;
    }

    /**
     * Sets the group name on every player row and returns how many rows were changed, as a long.
     */
    public Long actualizarGrupo(String nombreGrupo) {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        values.put("grupo", nombreGrupo);
        // The where clause is null, so the update is not limited to one player; with three stored
        // players the result is 3.
        return (long) db.update("jugador", values, null, null);
    }

    /**
     * Builds a JSON text for one club, nesting its first course with that course's holes and
     * locations under golf_recorridos. Returns null when the club id is not stored. It closes db,
     * so it must be the last call on this instance.
     */
    public String selectCamposGolf(Integer id_club) throws Exception {
        String json = null;
        String[] args = new String[]{
                id_club.toString()

        };
        Cursor c = this.db.rawQuery("SELECT id_club, id_pais, id_provincia, nombre, fic_logo, ciudad, direccion, cod_postal, num_hoyos, web, version, telefono, email, longitud, latitud FROM golf_club WHERE id_club = ?", args);
        if (c.moveToFirst()) {
            do {
                String id = c.getString(c.getColumnIndex("id_club"));
                String pais = c.getString(c.getColumnIndex("id_pais"));
                String provincia = c.getString(c.getColumnIndex("id_provincia"));
                String nombre = c.getString(c.getColumnIndex("nombre"));
                String fic_logo = c.getString(c.getColumnIndex("fic_logo"));

                String ciudad = c.getString(c.getColumnIndex("ciudad"));
                String direccion = c.getString(c.getColumnIndex("direccion"));
                String cod_postal = c.getString(c.getColumnIndex("cod_postal"));
                String web = c.getString(c.getColumnIndex("web"));
                String telefono = c.getString(c.getColumnIndex("telefono"));
                String mail = c.getString(c.getColumnIndex("email"));
                String lng = c.getString(c.getColumnIndex("longitud"));
                String lat = c.getString(c.getColumnIndex("latitud"));
                Integer version = c.getInt(c.getColumnIndex("version"));
                // Numeric fields id_club, cod_postal, latitud and longitud are written without
                // quotes, and every other field is quoted. Version is read with getInt and then
                // emitted as a quoted string. The nested course object sits inside a one-element
                // array.
                json = ("{\"id_club\":" + id + ",\"ciudad\":\"" + ciudad + "\",\"cod_postal\": " + cod_postal + ", " + "\"direccion\": \"" + direccion + "\", \"email\": \"" + mail + "\", " +
                        "\"fic_logo\": \"" + fic_logo + "\", \"id_pais\": \"" + pais + "\", \"id_provincia\": \"" + provincia + "\", \"latitud\": " + lat + ", \"longitud\": " + lng + ", \"nombre\": \"" + nombre + "\", \"telefono\": \"" + telefono + "\", \"web\": \"" + web + "\", \"version\": \"" + version + "\", \"golf_recorridos\": [" + selectRecorridosGolf(id) + "]}");
            } while (c.moveToNext());
        }
        c.close();
        // This close is why selectCamposGolfSinCerrar exists: the match readers below call that
        // variant while their own cursor is still open, and they need db to stay usable.
        db.close();

        return json;
    }

    /**
     * Same JSON text as selectCamposGolf without the version field, and it leaves db open so that
     * it can be called in the middle of another method's cursor loop. Returns null when no club
     * has that id.
     */
    public String selectCamposGolfSinCerrar(Integer id_club) throws Exception {
        String json = null;
        String[] args = new String[]{
                id_club.toString()

        };
        Cursor c = this.db.rawQuery("SELECT id_club, id_pais, id_provincia, nombre, fic_logo, ciudad, direccion, cod_postal, num_hoyos, web, version, telefono, email, longitud, latitud FROM golf_club WHERE id_club = ?", args);
        if (c.moveToFirst()) {
            do {
                String id = c.getString(c.getColumnIndex("id_club"));
                String pais = c.getString(c.getColumnIndex("id_pais"));
                String provincia = c.getString(c.getColumnIndex("id_provincia"));
                String nombre = c.getString(c.getColumnIndex("nombre"));
                String fic_logo = c.getString(c.getColumnIndex("fic_logo"));

                String ciudad = c.getString(c.getColumnIndex("ciudad"));
                String direccion = c.getString(c.getColumnIndex("direccion"));
                String cod_postal = c.getString(c.getColumnIndex("cod_postal"));
                String web = c.getString(c.getColumnIndex("web"));
                String telefono = c.getString(c.getColumnIndex("telefono"));
                String mail = c.getString(c.getColumnIndex("email"));
                String lng = c.getString(c.getColumnIndex("longitud"));
                String lat = c.getString(c.getColumnIndex("latitud"));

                json = ("{\"id_club\":" + id + ",\"ciudad\":\"" + ciudad + "\",\"cod_postal\": " + cod_postal + ", " + "\"direccion\": \"" + direccion + "\", \"email\": \"" + mail + "\", " +
                        "\"fic_logo\": \"" + fic_logo + "\", \"id_pais\": \"" + pais + "\", \"id_provincia\": \"" + provincia + "\", \"latitud\": " + lat + ", \"longitud\": " + lng + ", \"nombre\": \"" + nombre + "\", \"telefono\": \"" + telefono + "\", \"web\": \"" + web + "\", \"golf_recorridos\": [" + selectRecorridosGolf(id) + "]}");
            } while (c.moveToNext());
        }

        c.close();
        return json;
    }

    /**
     * Returns the club name for the given id, or null if no club matches. The match readers use it
     * to add a display name per row.
     */
    private String selectNombreCampo(String idCampo) {
        String nombreCampo = null;
        String[] args = new String[]{
                idCampo

        };
        Cursor c = this.db.rawQuery("SELECT nombre FROM golf_club WHERE id_club =?", args);
        if (c.moveToFirst()) {
            do {
                nombreCampo = c.getString(c.getColumnIndex("nombre"));

            } while (c.moveToNext());
        }

        c.close();
        return nombreCampo;
    }

    /**
     * Returns a JSONObject with the club's name, coordinates, first course, address, phone, web
     * and version. If the id is not stored, the object is empty, and the callers that then call
     * get on those keys throw JSONException.
     */
    public JSONObject selectInfoCampo(String idCampo) throws org.json.JSONException {
        JSONObject jsonObject = new JSONObject();
        String[] args = new String[]{
                idCampo
        };
        Cursor c = this.db.rawQuery("SELECT * FROM golf_club WHERE id_club =?", args);
        if (c.moveToFirst()) {
            do {
                jsonObject.put("nombre", c.getString(c.getColumnIndex("nombre")));
                // Coordinates are read with getDouble, so they go into the JSON as numbers, unlike
                // selectInfoCampoGolf, which copies them as strings.
                jsonObject.put("lat", c.getDouble(c.getColumnIndex("latitud")));
                jsonObject.put("lng", c.getDouble(c.getColumnIndex("longitud")));
                // The nested course is a flat object of course columns without holes;
                // selectRecorridosGolf is the variant that also attaches holes.
                jsonObject.put("golf_recorridos", selecrInfoRecorridosGolf(idCampo));
                jsonObject.put("direccion", c.getString(c.getColumnIndex("direccion")));
                jsonObject.put("telefono", c.getString(c.getColumnIndex("telefono")));
                jsonObject.put("web", c.getString(c.getColumnIndex("web")));
                jsonObject.put("version", c.getString(c.getColumnIndex("version")));
            } while (c.moveToNext());
        }
        c.close();
        return jsonObject;
    }

    /**
     * Copies every column of the first course the query returns into one object, with nulls turned
     * into empty strings. A club with no courses gives an empty object, and any further courses
     * are ignored.
     */
    private JSONObject selecrInfoRecorridosGolf(String id_club) throws org.json.JSONException {
        JSONObject rowObject = new JSONObject();
        String[] args = new String[]{
                id_club

        };
        Cursor c = this.db.rawQuery(UtilidadesRecorrido.OBTENER_TABLA_RECORRIDOS_POR_ID_CLUB, args);
        c.moveToFirst();
        // Only the first row is read, so for a club with several courses the others do not appear
        // in any JSON built from this method or selectRecorridosGolf.
        if (c.moveToFirst()) {
            int totalColumn = c.getColumnCount();
            for (int i = 0; i < totalColumn; i++) {
                if (c.getString(i) != null) {
                    rowObject.put(c.getColumnName(i), c.getString(i));
                } else {
                    rowObject.put(c.getColumnName(i), "");
                }
            }
        }

        c.close();
        return rowObject;
    }

    /**
     * Same first-row copy as selecrInfoRecorridosGolf, plus a hoyos array loaded with that
     * course's id, so the result carries the full course, hole and location tree for one course.
     */
    private JSONObject selectRecorridosGolf(String id_club) throws org.json.JSONException {
        JSONObject rowObject = new JSONObject();
        String[] args = new String[]{
                id_club

        };
        Cursor c = this.db.rawQuery(UtilidadesRecorrido.OBTENER_TABLA_RECORRIDOS_POR_ID_CLUB, args);
        c.moveToFirst();
        if (c.moveToFirst()) {
            int totalColumn = c.getColumnCount();
            for (int i = 0; i < totalColumn; i++) {
                if (c.getString(i) != null) {
                    rowObject.put(c.getColumnName(i), c.getString(i));
                } else {
                    rowObject.put(c.getColumnName(i), "");
                }
            }
            // Reads the course id from the current row before the cursor is closed; a result
            // without the RECORRIDO_ID column would make getColumnIndex return -1 and the read
            // throw.
            rowObject.put("hoyos", selectHoyos(c.getString(c.getColumnIndex(UtilidadesRecorrido.RECORRIDO_ID))));
        }

        c.close();
        return rowObject;
    }

    /**
     * Returns one JSON object per hole of the course, with every column as a string, nulls as "",
     * and a localizaciones array. No holes gives an empty array.
     */
    private JSONArray selectHoyos(String id_recorrido) throws org.json.JSONException {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject rowObject;

        String[] args = new String[]{
                id_recorrido

        };
        Cursor c = this.db.rawQuery(UtilidadesHoyos.OBTENER_TABLA_HOYOS_ID_RECORRIDO, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {
                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                // The hole id used to load locations is read from the hole row through the column
                // name defined in UtilidadesLocalizaciones, so the hole query's result must expose
                // a column with exactly that name.
                rowObject.put("localizaciones", selectLocalizaciones(c.getString(c.getColumnIndex(UtilidadesLocalizaciones.LOCALIZACIONES_ID_HOYO))));

                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }

        c.close();
        return rowObjectPadre;
    }

    /**
     * Returns one JSON object per location of the hole. Float columns are stored as JSON numbers
     * and every other column as text, with nulls turned into "".
     */
    private JSONArray selectLocalizaciones(String idHoyo) throws org.json.JSONException {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject rowObject;
        String[] args = new String[]{
                idHoyo

        };
        Cursor c = this.db.rawQuery(UtilidadesLocalizaciones.OBTENER_TABLA_LOCALIZACIONES_POR_ID_HOYO, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {
                        rowObject.put(c.getColumnName(i), c.getType(i) == Cursor.FIELD_TYPE_FLOAT ? c.getDouble(i) : c.getString(i)); // getString da 6 cifras
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }

        c.close();
        return rowObjectPadre;
    }


    /**
     * Inserts each course, then its holes, and through insertarHoyos each hole's locations.
     * Returns the number of courses processed, which is the list size even if some inserts fail,
     * because the row id from db.insert is not checked.
     */
    public Integer insertarRecorrido(List<Recorrido> golf_recorridos) {
        int i;
        for (i = 0; i < golf_recorridos.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(UtilidadesRecorrido.RECORRIDO_CLUB_ID, golf_recorridos.get(i).getId_club());
            values.put(UtilidadesRecorrido.RECORRIDO_ID, golf_recorridos.get(i).getId_recorrido());
            values.put(UtilidadesRecorrido.RECORRIDO_NOMBRE, golf_recorridos.get(i).getNombre());
            values.put(UtilidadesRecorrido.RECORRIDO_NUM_HOYOS, golf_recorridos.get(i).getNum_hoyos());
            values.put(UtilidadesRecorrido.RECORRIDO_LONGITUD, golf_recorridos.get(i).getLongitud());
            values.put(UtilidadesRecorrido.RECORRIDO_LATITUD, golf_recorridos.get(i).getLatitud());
            values.put(UtilidadesRecorrido.RECORRIDO_NEGRAS_USO, golf_recorridos.get(i).getNegras_uso());
            values.put(UtilidadesRecorrido.RECORRIDO_NEGRAS_VAL, golf_recorridos.get(i).getNegras_val());
            values.put(UtilidadesRecorrido.RECORRIDO_NEGRAS_SLOPE, golf_recorridos.get(i).getNegras_slope());
            values.put(UtilidadesRecorrido.RECORRIDO_NEGRAS_LON, golf_recorridos.get(i).getNegras_lon());
            values.put(UtilidadesRecorrido.RECORRIDO_BLANCAS_USO, golf_recorridos.get(i).getBlancas_uso());
            values.put(UtilidadesRecorrido.RECORRIDO_BLANCAS_VAL, golf_recorridos.get(i).getBlancas_val());
            values.put(UtilidadesRecorrido.RECORRIDO_BLANCAS_SLOPE, golf_recorridos.get(i).getBlancas_slope());
            values.put(UtilidadesRecorrido.RECORRIDO_BLANCAS_LON, golf_recorridos.get(i).getBlancas_lon());
            values.put(UtilidadesRecorrido.RECORRIDO_AMARILLAS_USO, golf_recorridos.get(i).getAmarillas_uso());
            values.put(UtilidadesRecorrido.RECORRIDO_AMARILLAS_VAL, golf_recorridos.get(i).getAmarillas_val());
            values.put(UtilidadesRecorrido.RECORRIDO_AMARILLAS_SLOPE, golf_recorridos.get(i).getAmarillas_slope());
            values.put(UtilidadesRecorrido.RECORRIDO_AMARILLAS_LON, golf_recorridos.get(i).getAmarillas_lon());
            values.put(UtilidadesRecorrido.RECORRIDO_AZULES_USO, golf_recorridos.get(i).getAzules_uso());
            values.put(UtilidadesRecorrido.RECORRIDO_AZULES_VAL, golf_recorridos.get(i).getAzules_val());
            values.put(UtilidadesRecorrido.RECORRIDO_AZULES_SLOPE, golf_recorridos.get(i).getAzules_slope());
            values.put(UtilidadesRecorrido.RECORRIDO_AZULES_LON, golf_recorridos.get(i).getAzules_lon());
            values.put(UtilidadesRecorrido.RECORRIDO_ROJAS_USO, golf_recorridos.get(i).getRojas_uso());
            values.put(UtilidadesRecorrido.RECORRIDO_ROJAS_VAL, golf_recorridos.get(i).getRojas_val());
            values.put(UtilidadesRecorrido.RECORRIDO_ROJAS_SLOPE, golf_recorridos.get(i).getRojas_slope());
            values.put(UtilidadesRecorrido.RECORRIDO_ROJAS_LON, golf_recorridos.get(i).getRojas_lon());
            values.put(UtilidadesRecorrido.RECORRIDO_DORADAS_USO, golf_recorridos.get(i).getDoradas_uso());
            values.put(UtilidadesRecorrido.RECORRIDO_DORADAS_VAL, golf_recorridos.get(i).getDoradas_val());
            values.put(UtilidadesRecorrido.RECORRIDO_DORADAS_SLOPE, golf_recorridos.get(i).getDoradas_slope());
            values.put(UtilidadesRecorrido.RECORRIDO_DORADAS_LON, golf_recorridos.get(i).getDoradas_lon());
            // The course row is inserted before its holes are written; the holes come from the
            // Recorrido object itself, and its id is the one passed to insertarHoyos.
            db.insert(UtilidadesRecorrido.TABLA_RECORRIDOS, UtilidadesRecorrido.RECORRIDO_ID, values);
            insertarHoyos(golf_recorridos.get(i).getHoyos(), golf_recorridos.get(i).getId_recorrido());
        }
        return i;
    }

    /**
     * Updates each course by its id and then its holes and locations the same way. Rows that do
     * not exist yet are not created, since update on a missing id changes nothing. Returns the
     * list size.
     */
    public Integer actualizarRecorrido(List<Recorrido> golf_recorridos) {
        int i;
        for (i = 0; i < golf_recorridos.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(UtilidadesRecorrido.RECORRIDO_CLUB_ID, golf_recorridos.get(i).getId_club());
            values.put(UtilidadesRecorrido.RECORRIDO_ID, golf_recorridos.get(i).getId_recorrido());
            values.put(UtilidadesRecorrido.RECORRIDO_NOMBRE, golf_recorridos.get(i).getNombre());
            values.put(UtilidadesRecorrido.RECORRIDO_NUM_HOYOS, golf_recorridos.get(i).getNum_hoyos());
            values.put(UtilidadesRecorrido.RECORRIDO_LONGITUD, golf_recorridos.get(i).getLongitud());
            values.put(UtilidadesRecorrido.RECORRIDO_LATITUD, golf_recorridos.get(i).getLatitud());
            values.put(UtilidadesRecorrido.RECORRIDO_NEGRAS_USO, golf_recorridos.get(i).getNegras_uso());
            values.put(UtilidadesRecorrido.RECORRIDO_NEGRAS_VAL, golf_recorridos.get(i).getNegras_val());
            values.put(UtilidadesRecorrido.RECORRIDO_NEGRAS_SLOPE, golf_recorridos.get(i).getNegras_slope());
            values.put(UtilidadesRecorrido.RECORRIDO_NEGRAS_LON, golf_recorridos.get(i).getNegras_lon());
            values.put(UtilidadesRecorrido.RECORRIDO_BLANCAS_USO, golf_recorridos.get(i).getBlancas_uso());
            values.put(UtilidadesRecorrido.RECORRIDO_BLANCAS_VAL, golf_recorridos.get(i).getBlancas_val());
            values.put(UtilidadesRecorrido.RECORRIDO_BLANCAS_SLOPE, golf_recorridos.get(i).getBlancas_slope());
            values.put(UtilidadesRecorrido.RECORRIDO_BLANCAS_LON, golf_recorridos.get(i).getBlancas_lon());
            values.put(UtilidadesRecorrido.RECORRIDO_AMARILLAS_USO, golf_recorridos.get(i).getAmarillas_uso());
            values.put(UtilidadesRecorrido.RECORRIDO_AMARILLAS_VAL, golf_recorridos.get(i).getAmarillas_val());
            values.put(UtilidadesRecorrido.RECORRIDO_AMARILLAS_SLOPE, golf_recorridos.get(i).getAmarillas_slope());
            values.put(UtilidadesRecorrido.RECORRIDO_AMARILLAS_LON, golf_recorridos.get(i).getAmarillas_lon());
            values.put(UtilidadesRecorrido.RECORRIDO_AZULES_USO, golf_recorridos.get(i).getAzules_uso());
            values.put(UtilidadesRecorrido.RECORRIDO_AZULES_VAL, golf_recorridos.get(i).getAzules_val());
            values.put(UtilidadesRecorrido.RECORRIDO_AZULES_SLOPE, golf_recorridos.get(i).getAzules_slope());
            values.put(UtilidadesRecorrido.RECORRIDO_AZULES_LON, golf_recorridos.get(i).getAzules_lon());
            values.put(UtilidadesRecorrido.RECORRIDO_ROJAS_USO, golf_recorridos.get(i).getRojas_uso());
            values.put(UtilidadesRecorrido.RECORRIDO_ROJAS_VAL, golf_recorridos.get(i).getRojas_val());
            values.put(UtilidadesRecorrido.RECORRIDO_ROJAS_SLOPE, golf_recorridos.get(i).getRojas_slope());
            values.put(UtilidadesRecorrido.RECORRIDO_ROJAS_LON, golf_recorridos.get(i).getRojas_lon());
            values.put(UtilidadesRecorrido.RECORRIDO_DORADAS_USO, golf_recorridos.get(i).getDoradas_uso());
            values.put(UtilidadesRecorrido.RECORRIDO_DORADAS_VAL, golf_recorridos.get(i).getDoradas_val());
            values.put(UtilidadesRecorrido.RECORRIDO_DORADAS_SLOPE, golf_recorridos.get(i).getDoradas_slope());
            values.put(UtilidadesRecorrido.RECORRIDO_DORADAS_LON, golf_recorridos.get(i).getDoradas_lon());
            // The course id is concatenated into the where clause, so it must be numeric for the
            // SQL to parse.
            db.update(UtilidadesRecorrido.TABLA_RECORRIDOS, values, UtilidadesRecorrido.RECORRIDO_ID + "=" + golf_recorridos.get(i).getId_recorrido(), null);
            actualizarHoyos(golf_recorridos.get(i).getHoyos(), golf_recorridos.get(i).getId_recorrido());
        }
        return i;
    }


    /**
     * Deletes every location, then every hole, then the course row, for each course of the club.
     * The JSON tree built by selectHoyos supplies the ids. The result is always 1 when no
     * exception occurs, whatever was deleted.
     */
    public Integer borrarRecorrido(Integer id_club) throws JSONException {
        // todos los recorridos del club, no solo el primero
        Cursor c = this.db.rawQuery(UtilidadesRecorrido.OBTENER_TABLA_RECORRIDOS_POR_ID_CLUB, new String[]{String.valueOf(id_club)});
        // Starting with moveToNext from the position before the first row visits every row once,
        // without a separate moveToFirst call.
        while (c.moveToNext()) {
            String idRecorrido = c.getString(c.getColumnIndex(UtilidadesRecorrido.RECORRIDO_ID));
            JSONArray hoyos = selectHoyos(idRecorrido);
            for (int i = 0; i <= hoyos.length() - 1; i++) {
                JSONObject hoyo = (JSONObject) hoyos.get(i);
                JSONArray locs = hoyo.getJSONArray("localizaciones");
                for (int b = 0; b <= locs.length() - 1; b++) {
                    JSONObject loc = (JSONObject) locs.get(b);
                    // Reads the id_localiza and id_hoyo keys, which are column names copied into
                    // the JSON by selectLocalizaciones and selectHoyos; if those tables use
                    // different column names, getString throws JSONException.
                    borrarLoc(loc.getString("id_localiza"));
                }
                borrarHoyo(hoyo.getString("id_hoyo"));
            }
            borrarRec(idRecorrido);
        }
        c.close();
        return 1;
    }


    /**
     * Removes only the club row; courses, holes and locations need borrarRecorrido, and the shown
     * code does not call it from here.
     */
    public void borrarCampo(int id_club) {
        db.delete("golf_club", "id_club=" + id_club, null);
    }

    /**
     * Deletes one location by id; the id is spliced into the SQL, so it must be numeric text.
     */
    public void borrarLoc(String id_loc) {
        db.delete(UtilidadesLocalizaciones.TABLA_LOCALIZACIONES, UtilidadesLocalizaciones.LOCALIZACIONES_ID + "=" + id_loc, null);
    }

    /**
     * Deletes one hole row by id without touching its locations; borrarRecorrido removes those
     * first.
     */
    public void borrarHoyo(String id_hoyo) {
        db.delete(UtilidadesHoyos.TABLA_HOYOS, UtilidadesHoyos.HOYOS_ID + "=" + id_hoyo, null);
    }

    /**
     * Deletes one course row by id; the holes under it stay unless removed beforehand.
     */
    public void borrarRec(String id_rec) {
        db.delete(UtilidadesRecorrido.TABLA_RECORRIDOS, UtilidadesRecorrido.RECORRIDO_ID + "=" + id_rec, null);
    }

    /**
     * Inserts each hole and then its locations, tagging each location with the hole's own id. The
     * course id stored on each row comes from the Hoyos object. Returns the number of holes
     * processed.
     */
    private Integer insertarHoyos(List<Hoyos> hoyos, int id_recorrido) {
        int i;
        for (i = 0; i < hoyos.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(UtilidadesHoyos.HOYOS_ID, hoyos.get(i).getId_hoyo());
            values.put(UtilidadesHoyos.HOYOS_ID_RECORRIDO, hoyos.get(i).getId_recorrido());
            values.put(UtilidadesHoyos.HOYOS_NUMERO, hoyos.get(i).getNumero());
            values.put(UtilidadesHoyos.HOYOS_PAR, hoyos.get(i).getPar());
            values.put(UtilidadesHoyos.HOYOS_HCP, hoyos.get(i).getHcp());
            values.put(UtilidadesHoyos.HOYOS_LON_NEGRAS, hoyos.get(i).getLon_negras());
            values.put(UtilidadesHoyos.HOYOS_LON_BLANCAS, hoyos.get(i).getLon_blancas());
            values.put(UtilidadesHoyos.HOYOS_LON_AMARILLAS, hoyos.get(i).getLon_amarillas());
            values.put(UtilidadesHoyos.HOYOS_LON_AZULES, hoyos.get(i).getLon_azules());
            values.put(UtilidadesHoyos.HOYOS_LON_ROJAS, hoyos.get(i).getLon_rojas());
            values.put(UtilidadesHoyos.HOYOS_LON_DORADAS, hoyos.get(i).getLon_doradas());

            db.insert(UtilidadesHoyos.TABLA_HOYOS, UtilidadesHoyos.HOYOS_ID, values);
            insertarLocalizaciones(hoyos.get(i).getLocalizaciones(), hoyos.get(i).getId_hoyo());
        }
        return i;
    }

    /**
     * Updates each hole matched by its id, then updates its locations. Holes or locations not
     * already stored are not inserted. Returns the list size.
     */
    private Integer actualizarHoyos(List<Hoyos> hoyos, int id_recorrido) {
        int i;
        for (i = 0; i < hoyos.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(UtilidadesHoyos.HOYOS_ID, hoyos.get(i).getId_hoyo());
            values.put(UtilidadesHoyos.HOYOS_ID_RECORRIDO, hoyos.get(i).getId_recorrido());
            values.put(UtilidadesHoyos.HOYOS_NUMERO, hoyos.get(i).getNumero());
            values.put(UtilidadesHoyos.HOYOS_PAR, hoyos.get(i).getPar());
            values.put(UtilidadesHoyos.HOYOS_HCP, hoyos.get(i).getHcp());
            values.put(UtilidadesHoyos.HOYOS_LON_NEGRAS, hoyos.get(i).getLon_negras());
            values.put(UtilidadesHoyos.HOYOS_LON_BLANCAS, hoyos.get(i).getLon_blancas());
            values.put(UtilidadesHoyos.HOYOS_LON_AMARILLAS, hoyos.get(i).getLon_amarillas());
            values.put(UtilidadesHoyos.HOYOS_LON_AZULES, hoyos.get(i).getLon_azules());
            values.put(UtilidadesHoyos.HOYOS_LON_ROJAS, hoyos.get(i).getLon_rojas());
            values.put(UtilidadesHoyos.HOYOS_LON_DORADAS, hoyos.get(i).getLon_doradas());

            db.update(UtilidadesHoyos.TABLA_HOYOS, values, UtilidadesHoyos.HOYOS_ID + "=" + hoyos.get(i).getId_hoyo(), null);
            actualizarLocalizaciones(hoyos.get(i).getLocalizaciones(), hoyos.get(i).getId_hoyo());
        }
        return i;
    }

    /**
     * Deletes each listed hole and then its locations. The locations are matched by hole id, so
     * they go even if their own ids differ from those in the list.
     */
    private void borrarHoyos(List<Hoyos> hoyos, int id_recorrido) {
        int i;
        for (i = 0; i < hoyos.size(); i++) {
            db.delete(UtilidadesHoyos.TABLA_HOYOS, UtilidadesHoyos.HOYOS_ID + "=" + hoyos.get(i).getId_hoyo(), null);
            borrarLocalizaciones(hoyos.get(i).getLocalizaciones(), hoyos.get(i).getId_hoyo(), id_recorrido);
        }
    }

    /**
     * Inserts each location with the hole id given by the caller rather than any value on the
     * Localizaciones object. Returns the number of locations processed.
     */
    private Integer insertarLocalizaciones(List<Localizaciones> localizaciones, int id_hoyo) {
        int i;
        for (i = 0; i < localizaciones.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(UtilidadesLocalizaciones.LOCALIZACIONES_ID, localizaciones.get(i).getId_localiza());
            values.put(UtilidadesLocalizaciones.LOCALIZACIONES_ID_HOYO, id_hoyo);
            values.put(UtilidadesLocalizaciones.LOCALIZACIONES_LONGITUD, localizaciones.get(i).getLongitud());
            values.put(UtilidadesLocalizaciones.LOCALIZACIONES_LATITUD, localizaciones.get(i).getLatitud());
            values.put(UtilidadesLocalizaciones.LOCALIZACIONES_TIPO, localizaciones.get(i).getTipo());

            db.insert(UtilidadesLocalizaciones.TABLA_LOCALIZACIONES, UtilidadesLocalizaciones.LOCALIZACIONES_ID, values);
        }
        return i;
    }

    /**
     * Updates each location by its own id and rewrites its hole id with the given one, so a
     * location can be moved to another hole this way. Returns the list size.
     */
    private Integer actualizarLocalizaciones(List<Localizaciones> localizaciones, int id_hoyo) {
        int i;
        for (i = 0; i < localizaciones.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(UtilidadesLocalizaciones.LOCALIZACIONES_ID, localizaciones.get(i).getId_localiza());
            values.put(UtilidadesLocalizaciones.LOCALIZACIONES_ID_HOYO, id_hoyo);
            values.put(UtilidadesLocalizaciones.LOCALIZACIONES_LONGITUD, localizaciones.get(i).getLongitud());
            values.put(UtilidadesLocalizaciones.LOCALIZACIONES_LATITUD, localizaciones.get(i).getLatitud());
            values.put(UtilidadesLocalizaciones.LOCALIZACIONES_TIPO, localizaciones.get(i).getTipo());


            db.update(UtilidadesLocalizaciones.TABLA_LOCALIZACIONES, values, UtilidadesLocalizaciones.LOCALIZACIONES_ID + "=" + localizaciones.get(i).getId_localiza(), null);

            Log.i("fdsfdas", "actualizarLocalizaciones: ");
        }
        return i;
    }

    /**
     * Each pass runs the same delete of every location with that hole id, so all of them go on the
     * first pass; an empty list deletes nothing, even if the hole has stored locations.
     */
    private void borrarLocalizaciones(List<Localizaciones> localizaciones, int id_hoyo, Integer id_recorrido) {
        int i;
        for (i = 0; i < localizaciones.size(); i++) {

            db.delete(UtilidadesLocalizaciones.TABLA_LOCALIZACIONES, UtilidadesLocalizaciones.LOCALIZACIONES_ID_HOYO + "=" + id_hoyo, null);
        }
    }


    /**
     * Inserts a match row and closes db. The start time comes from partido.getFechaHora and the
     * modification time is now, both formatted as "yyyy-MM-dd HH:mm:ss". Returns the new match id,
     * or -1 if the insert fails.
     */
    public Long insertarPartido(Partido partido, Integer hoyoJuego, Integer score, Integer numGolpesTotales, Integer hoyosJugados) {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        values.put(UtilidadesPartido.PARTIDO_FECHA_INICIA, dateFormat.format(partido.getFechaHora()));
        values.put(UtilidadesPartido.PARTIDO_FECHA_MODIFICACION, dateFormat.format(date));
        values.put(UtilidadesPartido.PARTIDO_HOYO_INICIO, hoyoJuego);
        values.put(UtilidadesPartido.PARTIDO_ID_CAMPO, partido.getCampoGolf().getId_club());
        // The same hole number is stored as both the starting hole and the current hole;
        // actualizarHoyoPartido later changes only the current hole.
        values.put(UtilidadesPartido.PARTIDO_HOYOJUEGO, hoyoJuego);
        values.put(UtilidadesPartido.PARTIDO_NUM_HOYO, partido.getNum_hoyo());
        values.put(UtilidadesPartido.PARTIDO_SCOREJUEGO, score);
        values.put(UtilidadesPartido.PARTIDO_TOTALJUEGO, numGolpesTotales);
        values.put(UtilidadesPartido.PARTIDO_HOYOS_JUGADOS, hoyosJugados);
        values.put(UtilidadesPartido.PARTIDO_GRUPO, partido.getNombreGrupo());
        Long idInsetado = db.insert(UtilidadesPartido.TABLA_PARTIDO, null, values);
        // Because db closes here, a caller that wants to insert shots for the new match must open
        // a new instance with the returned id.
        db.close();
        return idInsetado;
    }

    /**
     * Inserts a player without an explicit id and returns the row id. Any exception, including one
     * thrown by a getter, is turned into -1L.
     */
    public Long insertarJugador(Jugador jugador) {
        try {
            ContentValues values = new ContentValues();
            values.put("nombre", jugador.getNombre());
            values.put("apellidos", jugador.getApellido());
            values.put("nick", jugador.getNick());
            // A null handicap leaves the hcp column out of the row, so the table default applies;
            // in updateJugador the same check leaves the stored handicap unchanged.
            if (jugador.getHandicap() != null) {
                values.put("hcp", jugador.getHandicap());
            }
            values.put("mail", jugador.getEmail());
            values.put("mobile", jugador.getMovil());
            values.put("nacimiento", jugador.getFecha_nac());
            values.put("genero", jugador.getGenero());
            values.put("peso", jugador.getPeso());
            values.put("altura", jugador.getAltura());
            values.put("foto", jugador.getFoto());
            values.put("prefijo", jugador.getPrefijoMovil());
            return db.insert("jugador", null, values);
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Inserts a player with a caller-chosen id and only name and surname filled. insertOrThrow
     * raises on failure, and the catch turns any exception into -1L.
     */
    public Long generarUsuarios(Jugador jugador, Integer idJugador) {
        try {
            ContentValues values = new ContentValues();
            values.put("id_jugador", idJugador);
            values.put("nombre", jugador.getNombre());
            values.put("apellidos", jugador.getApellido());
            return db.insertOrThrow("jugador", null, values);
        } catch (Exception e) {
            return -1L;
        }
    }


    /**
     * Moves the match to another current hole and refreshes its modification time. It returns the
     * id it was given, not the number of rows changed, so an unknown id is not reported.
     */
    public Long actualizarHoyoPartido(Long idPartido, Integer hoyoJuego) {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        values.put(UtilidadesPartido.PARTIDO_HOYOJUEGO, hoyoJuego);
        values.put(UtilidadesPartido.PARTIDO_FECHA_MODIFICACION, dateFormat.format(date));
        db.update(UtilidadesPartido.TABLA_PARTIDO, values, UtilidadesPartido.PARTIDO_ID + "=" + idPartido, null);
        return idPartido;
    }

    /**
     * Rewrites the profile of the player with jugador.getIdJugador() and returns the rows changed,
     * 0 if that id is not stored. The birth date is written as given, not reformatted.
     */
    public int updateJugador(Jugador jugador) {
        ContentValues values = new ContentValues();
        values.put("nombre", jugador.getNombre());
        values.put("apellidos", jugador.getApellido());
        values.put("nick", jugador.getNick());
        if (jugador.getHandicap() != null) {
            values.put("hcp", jugador.getHandicap());
        }
        values.put("mail", jugador.getEmail());
        values.put("mobile", jugador.getMovil());
        values.put("genero", jugador.getGenero());
        values.put("nacimiento", jugador.getFecha_nac());
        values.put("peso", jugador.getPeso());
        values.put("altura", jugador.getAltura());
        values.put("foto", jugador.getFoto());
        values.put("prefijo", jugador.getPrefijoMovil());
// Which row to update, based on the ID

        return db.update("jugador", values, "id_jugador = ?", new String[]{String.valueOf(jugador.getIdJugador())});
    }

    /**
     * Returns the first column of the last row from OBTENER_HOYO_PARTIDO, or 1 when the match has
     * no row, so an unknown match reads as being on hole 1.
     */
    public Integer obtenerHoyoPartido(String id_partido) {
        JSONArray jsonPadre = new JSONArray();
        Integer hoyoJuego = 1;
        String[] args = new String[]{
                id_partido
        };
        Cursor c = this.db.rawQuery(UtilidadesPartido.OBTENER_HOYO_PARTIDO, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                hoyoJuego = c.getInt(a);
            } while (c.moveToNext());
        }
        c.close();
        return hoyoJuego;
    }

    /**
     * Inserts one shot for the match and player and returns its row id. The club (palo) and
     * coordinates must be non-null, since their getters are dereferenced. It leaves db open for
     * further shots.
     */
    public Long insertarGolpe(Long idPartido, Golpe golpe, Integer idJugador) {
        ContentValues values = new ContentValues();
        values.put(UtlidadesGolpes.GOLPES_ID_PARTIDO, idPartido);
        values.put(UtlidadesGolpes.GOLPES_PALO, golpe.getPalo().getId());
        values.put(UtlidadesGolpes.GOLPES_ALINEACION, golpe.getAlign());
        values.put(UtlidadesGolpes.GOLPES_ZONA_CAMPO, golpe.getArea());
        values.put(UtlidadesGolpes.GOLPES_COOR_LAT, golpe.getCoordenadas().getLat());
        values.put(UtlidadesGolpes.GOLPES_COOR_LNG, golpe.getCoordenadas().getLng());
        values.put(UtlidadesGolpes.GOLPES_HOYO, golpe.getHoyo());
        // A boolean goes into ContentValues, which SQLite stores as 1 or 0; the soft delete in
        // borrarGolpe writes 1 into the same column.
        values.put(UtlidadesGolpes.GOLPES_BORRADO, golpe.isBorrado());
        values.put(UtlidadesGolpes.GOLPES_DISTANCIAULTIMO, golpe.getDistanciaUltimoGolpe());
        values.put(UtlidadesGolpes.GOLPES_ID_JUGADOR, idJugador);
        Long idInsetado = db.insert(UtlidadesGolpes.TABLA_GOLPES, null, values);
        return idInsetado;
    }

    /**
     * Rewrites the position, club, alignment, area, hole, deleted flag and distance of the shot
     * with golpe.getIdGolpe(). The match and player columns are left as they are. Returns the
     * number of rows changed.
     */
    public Integer actualizarGolpe(Long idPartido, Golpe golpe) {
        ContentValues values = new ContentValues();
        values.put(UtlidadesGolpes.GOLPES_COOR_LAT, golpe.getCoordenadas().getLat());
        values.put(UtlidadesGolpes.GOLPES_COOR_LNG, golpe.getCoordenadas().getLng());
        values.put(UtlidadesGolpes.GOLPES_PALO, golpe.getPalo().getId());
        values.put(UtlidadesGolpes.GOLPES_ALINEACION, golpe.getAlign());
        values.put(UtlidadesGolpes.GOLPES_ZONA_CAMPO, golpe.getArea());
        values.put(UtlidadesGolpes.GOLPES_HOYO, golpe.getHoyo());
        values.put(UtlidadesGolpes.GOLPES_BORRADO, golpe.isBorrado());
        values.put(UtlidadesGolpes.GOLPES_DISTANCIAULTIMO, golpe.getDistanciaUltimoGolpe());
        Integer idInsetado = db.update(UtlidadesGolpes.TABLA_GOLPES, values, UtlidadesGolpes.GOLPES_ID + " = ?", new String[]{String.valueOf(golpe.getIdGolpe())});
        return idInsetado;
    }

    /**
     * Updates the score, total shots and holes played of the match, stamps the modification time,
     * and closes db. Returns the number of rows changed, 0 for an unknown id.
     */
    public Integer actualizarPartido(Integer score, Integer numGolpes, Long idPartido, Integer hoyosJugados) {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        values.put(UtilidadesPartido.PARTIDO_FECHA_MODIFICACION, dateFormat.format(date));
        values.put(UtilidadesPartido.PARTIDO_SCOREJUEGO, score);
        values.put(UtilidadesPartido.PARTIDO_TOTALJUEGO, numGolpes);
        values.put(UtilidadesPartido.PARTIDO_HOYOS_JUGADOS, hoyosJugados);
        Integer idInsetado = db.update(UtilidadesPartido.TABLA_PARTIDO, values, UtilidadesPartido.PARTIDO_ID + " = ?", new String[]{String.valueOf(idPartido)});
        db.close();
        return idInsetado;
    }

    /**
     * Stores a handicap record. A null handicap id inserts a new row and a non-null one updates
     * the row with that id. Either way it returns the id used. The partido column is written as an
     * empty string.
     */
    public Long insertHandicap(HandicapCalculator handicapCalculator) {
        ContentValues values = new ContentValues();
        values.put(UtilidadesHandicap.HANDICAP_REAL, handicapCalculator.getPhi());
        values.put(UtilidadesHandicap.HANDICAP_COURSE_RATING, handicapCalculator.getRating());
        values.put(UtilidadesHandicap.HANDICAP_COURSE_SLOPE, handicapCalculator.getSlope());
        values.put(UtilidadesHandicap.HANDICAP_PCC, handicapCalculator.getPcc());
        values.put(UtilidadesHandicap.HANDICAP_ACTIVA, handicapCalculator.getValido());
        values.put(UtilidadesHandicap.HANDICAP_PARTIDO, "");
        // getPartidoId must not be null, because intValue is called on it; the id is stored
        // narrowed to int.
        values.put(UtilidadesHandicap.HANDICAP_PARTIDO_ID, handicapCalculator.getPartidoId().intValue());
        values.put(UtilidadesHandicap.HANDICAP_SD, handicapCalculator.getSd());
        values.put(UtilidadesHandicap.HANDICAP_DOUBLE_BOGEY, handicapCalculator.getDoubleBogey());
        values.put(UtilidadesHandicap.HANDICAP_STABLEFORD, handicapCalculator.getStablefordPoints());
        if (handicapCalculator.getHandicapId() == null) {
            // New entries use the current time as id
            long s = System.currentTimeMillis();
            values.put(UtilidadesHandicap.HANDICAP_ID, s);
            db.insert(UtilidadesHandicap.TABLA_HANDICAP, null, values);
            return s;
        } else {
            values.put(UtilidadesHandicap.HANDICAP_ID, handicapCalculator.getHandicapId());
            // The update does not check the rows changed, so an id that no longer exists returns
            // that id even though nothing was written.
            db.update(UtilidadesHandicap.TABLA_HANDICAP, values, UtilidadesHandicap.HANDICAP_ID + "= ?", new String[]{handicapCalculator.getHandicapId().toString()});
            return handicapCalculator.getHandicapId();
        }

    }

    /**
     * Loads the handicap records matched by OBTENER_TABLA_HANDICAP_ID for the given id, each with
     * its club JSON attached. The numeric columns are read as text and parsed, so any of them
     * being null or non-numeric makes this throw.
     */
    public ArrayList<HandicapCalculator> selectHandiCapId(String id_partido) throws Exception {

        ArrayList<HandicapCalculator> calculators = new ArrayList<>();
        HandicapCalculator calculator;

        String[] args = new String[]{

                id_partido
        };
        Cursor c = this.db.rawQuery(UtilidadesHandicap.OBTENER_TABLA_HANDICAP_ID, args);
        c.moveToFirst();
        if (c.moveToFirst()) {
            do {
                calculator = new HandicapCalculator();
                // Float.valueOf(String) throws NullPointerException for a null column and
                // NumberFormatException for text that is not a number; both reach the caller
                // through the throws clause.
                calculator.setPhi(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_REAL))));
                calculator.setRating(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_COURSE_RATING))));
                calculator.setSlope(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_COURSE_SLOPE))));
                calculator.setPcc(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_PCC))));
                // Only a stored 1 counts as valid; 0, any other number or null reads as false.
                calculator.setValido(c.getInt(c.getColumnIndex(UtilidadesHandicap.HANDICAP_ACTIVA)) == 1);
                calculator.setPartido(new Gson().fromJson(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_PARTIDO)), Partido.class));
                calculator.setPartidoId(Long.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_PARTIDO_ID))));
                calculator.setSd(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_SD))));
                calculator.setDoubleBogey(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_DOUBLE_BOGEY))));
                calculator.setStablefordPoints(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_STABLEFORD))));
                calculator.setHandicapId(Long.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_ID))));
                // The stored match id is passed to selectCampoPartidoId, which returns the club
                // JSON text of that match or the literal "campo_name" when the match or its club
                // column is missing.
                calculator.setCampoGolf(selectCampoPartidoId(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_PARTIDO_ID))));
                calculators.add(calculator);
            } while (c.moveToNext());
        }
        c.close();
        return calculators;
    }

    /**
     * Same row mapping as selectHandiCapId but over OBTENER_TABLA_HANDICAP with no arguments. Each
     * record costs one extra match query plus one club lookup.
     */
    public ArrayList<HandicapCalculator> selectHandiCap() throws Exception {

        ArrayList<HandicapCalculator> calculators = new ArrayList<>();
        HandicapCalculator calculator;

        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery(UtilidadesHandicap.OBTENER_TABLA_HANDICAP, args);
        c.moveToFirst();
        if (c.moveToFirst()) {
            do {
                calculator = new HandicapCalculator();
                calculator.setPhi(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_REAL))));
                calculator.setRating(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_COURSE_RATING))));
                calculator.setSlope(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_COURSE_SLOPE))));
                calculator.setPcc(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_PCC))));
                calculator.setValido(c.getInt(c.getColumnIndex(UtilidadesHandicap.HANDICAP_ACTIVA)) == 1);
                calculator.setPartido(new Gson().fromJson(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_PARTIDO)), Partido.class));
                calculator.setPartidoId(Long.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_PARTIDO_ID))));
                calculator.setSd(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_SD))));
                calculator.setDoubleBogey(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_DOUBLE_BOGEY))));
                calculator.setStablefordPoints(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_STABLEFORD))));
                calculator.setHandicapId(Long.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_ID))));
                calculator.setCampoGolf(selectCampoPartidoId(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_PARTIDO_ID))));
                calculators.add(calculator);
            } while (c.moveToNext());
        }
        c.close();
        return calculators;
    }

    /**
     * Same mapping again, over OBTENER_TABLA_PARTIDO_ID with the id bound as the only argument.
     */
    public ArrayList<HandicapCalculator> selectHandiCapPartidoId(String id_partido) throws Exception {

        ArrayList<HandicapCalculator> calculators = new ArrayList<>();
        HandicapCalculator calculator;

        String[] args = new String[]{

                id_partido
        };
        Cursor c = this.db.rawQuery(UtilidadesHandicap.OBTENER_TABLA_PARTIDO_ID, args);
        c.moveToFirst();
        if (c.moveToFirst()) {
            do {
                calculator = new HandicapCalculator();
                calculator.setPhi(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_REAL))));
                calculator.setRating(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_COURSE_RATING))));
                calculator.setSlope(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_COURSE_SLOPE))));
                calculator.setPcc(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_PCC))));
                calculator.setValido(c.getInt(c.getColumnIndex(UtilidadesHandicap.HANDICAP_ACTIVA)) == 1);
                calculator.setPartido(new Gson().fromJson(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_PARTIDO)), Partido.class));
                calculator.setPartidoId(Long.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_PARTIDO_ID))));
                calculator.setSd(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_SD))));
                calculator.setDoubleBogey(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_DOUBLE_BOGEY))));
                calculator.setStablefordPoints(Float.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_STABLEFORD))));
                calculator.setHandicapId(Long.valueOf(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_ID))));
                calculator.setCampoGolf(selectCampoPartidoId(c.getString(c.getColumnIndex(UtilidadesHandicap.HANDICAP_PARTIDO_ID))));
                calculators.add(calculator);
            } while (c.moveToNext());
        }
        c.close();
        return calculators;
    }


    /**
     * Deletes handicap rows by id and reports whether any row was removed. The id is concatenated
     * into the SQL.
     */
    public boolean borrarHandicap(String id_rec) {
        Integer idRespuesta = db.delete(UtilidadesHandicap.TABLA_HANDICAP, UtilidadesHandicap.HANDICAP_ID + "=" + id_rec, null);
        if (idRespuesta > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The id is bound, not concatenated. The update result is not checked, and an exception is
     * only logged.
     */
    public Boolean borrarGolpe(Long idGolpe) {
        // Soft delete: only marks the shot as deleted
        ContentValues v = new ContentValues();
        v.put(UtlidadesGolpes.GOLPES_BORRADO, 1);
        try {
            db.update(UtlidadesGolpes.TABLA_GOLPES, v, UtlidadesGolpes.GOLPES_ID + "= ?", new String[]{idGolpe.toString()});
        } catch (Exception e) {
            Log.d("dfsdafdas", e.getLocalizedMessage());
        }
        // The result is true whether or not a row was marked or an exception was logged, so
        // callers cannot use it to detect failure.
        return true;
    }

    /**
     * Runs the caller's query with the offset bound as its only argument. So queryPartido must
     * contain exactly one placeholder. Each match becomes a JSON object of its columns plus its
     * club JSON under "campo" and its shots under "golpes".
     */
    public JSONArray selectInfoPartidos(String queryPartido, int offset) throws Exception {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject rowObject;
        String[] args = new String[]{
                String.valueOf(offset)

        };
        Cursor c = this.db.rawQuery(queryPartido, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {
                        // Any column whose name contains "id_campo" triggers the lookup; the
                        // parsed value is that club id, and "campo" holds the club as JSON text,
                        // null if the club is not stored, not as a nested object.
                        if (c.getColumnName(i).contains("id_campo")) {
                            Integer idPartido = Integer.parseInt(c.getString(i));
                            String campo = selectCamposGolfSinCerrar(idPartido);
                            rowObject.put("campo", campo);
                        }
                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                // The match id column must be present in the caller's query; shots are loaded with
                // OBTENER_GOLPES_PARTIDO for that id.
                rowObject.put("golpes", selectGolpes(c.getString(c.getColumnIndex(UtilidadesPartido.PARTIDO_ID))));

                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }
        c.close();
        return rowObjectPadre;
    }


    /**
     * Same as the offset overload, for queries that take no arguments.
     */
    public JSONArray selectInfoPartidos(String queryPartido) throws Exception {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject rowObject;
        String[] args = new String[]{};
        Cursor c = this.db.rawQuery(queryPartido, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {
                        if (c.getColumnName(i).contains("id_campo")) {
                            Integer idPartido = Integer.parseInt(c.getString(i));
                            String campo = selectCamposGolfSinCerrar(idPartido);
                            rowObject.put("campo", campo);
                        }
                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                rowObject.put("golpes", selectGolpes(c.getString(c.getColumnIndex(UtilidadesPartido.PARTIDO_ID))));

                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }
        c.close();
        return rowObjectPadre;
    }

    /**
     * Lists matches from OBTENER_PARTIDOS_FECHA with each club's name under "nombre" and the shots
     * under "golpes". A club missing from golf_club gives a null name, which org.json removes
     * rather than stores.
     */
    public JSONArray selectPartido() throws org.json.JSONException {
        JSONArray rowObjectPadre = new JSONArray();
        String nombreCampo;
        JSONObject rowObject;

        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery(UtilidadesPartido.OBTENER_PARTIDOS_FECHA, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {
                        if (c.getColumnName(i).contains("id_campo")) {
                            nombreCampo = selectNombreCampo(c.getString(i));
                            rowObject.put("nombre", nombreCampo);
                        }
                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                rowObject.put("golpes", selectGolpes(c.getString(c.getColumnIndex(UtilidadesPartido.PARTIDO_ID))));
                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }

        c.close();
        return rowObjectPadre;
    }

    /**
     * Lists matches from OBTENER_PARTIDOS_HOY with seven club fields copied in. It does not
     * include shots.
     */
    public JSONArray selectPartidoFecha() throws org.json.JSONException {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject jsonObject;
        JSONObject rowObject;
        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery(UtilidadesPartido.OBTENER_PARTIDOS_HOY, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {
                        if (c.getColumnName(i).contains("id_campo")) {
                            jsonObject = selectInfoCampo(c.getString(i));
                            // JSONObject.get throws when the key is missing, so a match whose club
                            // is not stored makes the whole call fail with JSONException.
                            rowObject.put("nombre", jsonObject.get("nombre"));
                            rowObject.put("lat", jsonObject.get("lat"));
                            rowObject.put("lng", jsonObject.get("lng"));
                            rowObject.put("direccion", jsonObject.get("direccion"));
                            rowObject.put("telefono", jsonObject.get("telefono"));
                            rowObject.put("web", jsonObject.get("web"));
                            rowObject.put("version", jsonObject.get("version"));
                        }
                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }

        c.close();
        return rowObjectPadre;
    }

    /**
     * Lists matches from OBTENER_ULTIMOS_PARTIDOS with the club's name and coordinates only. Like
     * selectPartidoFecha, it fails with JSONException if a match's club is not stored.
     */
    public JSONArray selectUltimosPartidos() throws org.json.JSONException {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject jsonObject;
        JSONObject rowObject;
        String[] args = new String[]{

        };
        Cursor c = this.db.rawQuery(UtilidadesPartido.OBTENER_ULTIMOS_PARTIDOS, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {
                        if (c.getColumnName(i).contains("id_campo")) {
                            jsonObject = selectInfoCampo(c.getString(i));
                            rowObject.put("nombre", jsonObject.get("nombre"));
                            rowObject.put("lat", jsonObject.get("lat"));
                            rowObject.put("lng", jsonObject.get("lng"));
                        }
                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }

                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }

        c.close();
        return rowObjectPadre;
    }

    /**
     * Returns one JSON object per row of OBTENER_GOLPES_PARTIDO for the match, with every column
     * as text and nulls as empty strings.
     */
    public JSONArray selectGolpes(String id_partido) throws org.json.JSONException {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject rowObject;
        String[] args = new String[]{
                id_partido

        };
        Cursor c = this.db.rawQuery(UtlidadesGolpes.OBTENER_GOLPES_PARTIDO, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {

                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }
        c.close();
        return rowObjectPadre;
    }

    /**
     * Same row copy as selectGolpes, over OBTENER_GOLPES_PARTIDO2, which selectInfoPartidoId2 uses
     * instead of the default shot query.
     */
    public JSONArray selectGolpes2(String id_partido) throws org.json.JSONException {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject rowObject;
        String[] args = new String[]{
                id_partido

        };
        Cursor c = this.db.rawQuery(UtlidadesGolpes.OBTENER_GOLPES_PARTIDO2, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {

                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }

        c.close();
        return rowObjectPadre;
    }

    /**
     * Same row copy over OBTENER_TODOS_GOLPES_PARTIDO; selectPartidoPorId uses it for its shots.
     */
    public JSONArray selectTodosGolpes(String id_partido) throws org.json.JSONException {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject rowObject;
        String[] args = new String[]{
                id_partido

        };
        Cursor c = this.db.rawQuery(UtlidadesGolpes.OBTENER_TODOS_GOLPES_PARTIDO, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {

                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }

        c.close();
        return rowObjectPadre;
    }


    /**
     * Builds one result row per player except id 0, with the handicap as text, the signed score
     * from GolpeEnHoyo, holes played, shots on holes 1 to 18 and the total. A null handicap
     * becomes the text "null" through String.valueOf.
     */
    public List<ResultadosIndGrupo> obtenerJugadoresGolpesTee(String idPartido, CampoGolf campoGolf) {
        List<ResultadosIndGrupo> resultadosIndGrupos = new ArrayList<ResultadosIndGrupo>();
        ResultadosIndGrupo resultadosIndGrupo;
        List<Jugador> jugadores = obtenerJugadoresNo0(idPartido);

        for (Jugador jugador : jugadores) {
            resultadosIndGrupo = new ResultadosIndGrupo(jugador.getNombre(), jugador.getApellido(), String.valueOf(jugador.getHandicap()),
                    0, jugador.getGolpeEnHoyo().getScoreSigno(campoGolf, jugador), jugador.hoyosJugados(), jugador.getNumGolpesHoyo(1),
                    jugador.getNumGolpesHoyo(2), jugador.getNumGolpesHoyo(3), jugador.getNumGolpesHoyo(4),
                    jugador.getNumGolpesHoyo(5), jugador.getNumGolpesHoyo(6), jugador.getNumGolpesHoyo(7),
                    jugador.getNumGolpesHoyo(8), jugador.getNumGolpesHoyo(9), jugador.getNumGolpesHoyo(10),
                    jugador.getNumGolpesHoyo(11), jugador.getNumGolpesHoyo(12), jugador.getNumGolpesHoyo(13),
                    jugador.getNumGolpesHoyo(14), jugador.getNumGolpesHoyo(15), jugador.getNumGolpesHoyo(16),
                    jugador.getNumGolpesHoyo(17), jugador.getNumGolpesHoyo(18), jugador.getNumTotalGolpes());

            resultadosIndGrupos.add(resultadosIndGrupo);
        }

        return resultadosIndGrupos;
    }

    /**
     * Same as obtenerJugadoresGolpesTee, but it also includes the player with id 0 because it
     * reads players through obtenerJugadoresTodos.
     */
    public List<ResultadosIndGrupo> obtenerJugadoresGolpesTeeTodos(String idPartido, CampoGolf campoGolf) {
        List<ResultadosIndGrupo> resultadosIndGrupos = new ArrayList<ResultadosIndGrupo>();
        ResultadosIndGrupo resultadosIndGrupo;
        List<Jugador> jugadores = obtenerJugadoresTodos(idPartido);

        for (Jugador jugador : jugadores) {
            resultadosIndGrupo = new ResultadosIndGrupo(jugador.getNombre(), jugador.getApellido(), String.valueOf(jugador.getHandicap()),
                    0, jugador.getGolpeEnHoyo().getScoreSigno(campoGolf, jugador), jugador.hoyosJugados(), jugador.getNumGolpesHoyo(1),
                    jugador.getNumGolpesHoyo(2), jugador.getNumGolpesHoyo(3), jugador.getNumGolpesHoyo(4),
                    jugador.getNumGolpesHoyo(5), jugador.getNumGolpesHoyo(6), jugador.getNumGolpesHoyo(7),
                    jugador.getNumGolpesHoyo(8), jugador.getNumGolpesHoyo(9), jugador.getNumGolpesHoyo(10),
                    jugador.getNumGolpesHoyo(11), jugador.getNumGolpesHoyo(12), jugador.getNumGolpesHoyo(13),
                    jugador.getNumGolpesHoyo(14), jugador.getNumGolpesHoyo(15), jugador.getNumGolpesHoyo(16),
                    jugador.getNumGolpesHoyo(17), jugador.getNumGolpesHoyo(18), jugador.getNumTotalGolpes());

            resultadosIndGrupos.add(resultadosIndGrupo);
        }

        return resultadosIndGrupos;
    }

    /**
     * Counts shots per hole for holes 1 to 18 and returns 19 values. Shots on other hole numbers
     * are not counted, and a shot with a null hole throws.
     */
    private List<Integer> obtenerGolpesHoyo(List<Golpe> golpes) {
        List<Integer> data = new ArrayList<Integer>();
        int hoyo1 = 0;
        int hoyo2 = 0;
        int hoyo3 = 0;
        int hoyo4 = 0;
        int hoyo5 = 0;
        int hoyo6 = 0;
        int hoyo7 = 0;
        int hoyo8 = 0;
        int hoyo9 = 0;
        int hoyo10 = 0;
        int hoyo11 = 0;
        int hoyo12 = 0;
        int hoyo13 = 0;
        int hoyo14 = 0;
        int hoyo15 = 0;
        int hoyo16 = 0;
        int hoyo17 = 0;
        int hoyo18 = 0;
        for (Golpe golpeAux : golpes) {
            if (golpeAux.getHoyo().equals(1)) {
                hoyo1++;

            }
            if (golpeAux.getHoyo().equals(2)) {
                hoyo2++;

            }
            if (golpeAux.getHoyo().equals(3)) {
                hoyo3++;

            }
            if (golpeAux.getHoyo().equals(4)) {
                hoyo4++;

            }
            if (golpeAux.getHoyo().equals(5)) {
                hoyo5++;

            }
            if (golpeAux.getHoyo().equals(6)) {
                hoyo6++;

            }
            if (golpeAux.getHoyo().equals(7)) {
                hoyo7++;

            }
            if (golpeAux.getHoyo().equals(8)) {
                hoyo8++;

            }
            if (golpeAux.getHoyo().equals(9)) {
                hoyo9++;

            }
            if (golpeAux.getHoyo().equals(10)) {
                hoyo10++;

            }
            if (golpeAux.getHoyo().equals(11)) {
                hoyo11++;

            }
            if (golpeAux.getHoyo().equals(12)) {
                hoyo12++;

            }
            if (golpeAux.getHoyo().equals(13)) {
                hoyo13++;

            }
            if (golpeAux.getHoyo().equals(14)) {
                hoyo14++;

            }
            if (golpeAux.getHoyo().equals(15)) {
                hoyo15++;

            }
            if (golpeAux.getHoyo().equals(16)) {
                hoyo16++;

            }
            if (golpeAux.getHoyo().equals(17)) {
                hoyo17++;

            }
            if (golpeAux.getHoyo().equals(18)) {
                hoyo18++;

            }
        }
        // Index 0 repeats the hole-1 count so that index n holds hole n. For shots on holes [1, 1,
        // 3] the list starts [2, 2, 0, 1] and the rest are 0.
        data.add(0, hoyo1);
        data.add(1, hoyo1);
        data.add(2, hoyo2);
        data.add(3, hoyo3);
        data.add(4, hoyo4);
        data.add(5, hoyo5);
        data.add(6, hoyo6);
        data.add(7, hoyo7);
        data.add(8, hoyo8);
        data.add(9, hoyo9);
        data.add(10, hoyo10);
        data.add(11, hoyo11);
        data.add(12, hoyo12);
        data.add(13, hoyo13);
        data.add(14, hoyo14);
        data.add(15, hoyo15);
        data.add(16, hoyo16);
        data.add(17, hoyo17);
        data.add(18, hoyo18);

        return data;
    }


    /**
     * Loads the shots of one player in one match. The match id and the player id are bound in that
     * order, so the query's placeholders must follow the same order.
     */
    public List<Golpe> obtenerGolpesJugador(String idPartido, String idJugador) {
        String[] args = new String[]{
                idPartido,
                idJugador

        };
        Cursor c = this.db.rawQuery(UtlidadesGolpes.OBTENER_GOLPES_PARTIDO_JUGADOR, args);
        c.moveToFirst();
        Golpe golpe;
        List<Golpe> golpes = new ArrayList<Golpe>();
        if (c.moveToFirst()) {
            do {
                // Each Golpe is built from its hole number alone, which is all that the per-hole
                // counts and totals built from it need; the other shot columns are not loaded.
                golpe = new Golpe(Integer.valueOf(c.getInt(c.getColumnIndex(UtlidadesGolpes.GOLPES_HOYO))));
                golpes.add(golpe);
            } while (c.moveToNext());
        }

        c.close();
        return golpes;
    }


    /**
     * Returns the match with the given id as a one-entry array holding the club name and every
     * shot from OBTENER_TODOS_GOLPES_PARTIDO. An unknown id gives an empty array.
     */
    public JSONArray selectPartidoPorId(String id_partido) throws org.json.JSONException {
        JSONArray rowObjectPadre = new JSONArray();
        String nombreCampo;
        JSONObject rowObject;

        String[] args = new String[]{
                id_partido
        };
        Cursor c = this.db.rawQuery(UtilidadesPartido.OBTENER_PARTIDOS_ID, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {
                        if (c.getColumnName(i).contains("id_campo")) {
                            nombreCampo = selectNombreCampo(c.getString(i));
                            rowObject.put("nombre", nombreCampo);
                        }
                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                rowObject.put("golpes", selectTodosGolpes(c.getString(c.getColumnIndex(UtilidadesPartido.PARTIDO_ID))));
                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }
        c.close();
        return rowObjectPadre;
    }

    /**
     * Deletes the match and then its shots. A match with no shots deletes its row but returns
     * false, since the second delete removes 0 rows; any exception is logged and also returns
     * false.
     */
    public boolean borrarPartido(Integer idPartido) {
        try {
            // Shots are only deleted once the match row has been deleted
            if (db.delete(UtilidadesPartido.TABLA_PARTIDO, UtilidadesPartido.PARTIDO_ID + "=" + idPartido, null) > 0
                    && db.delete(UtlidadesGolpes.TABLA_GOLPES, UtlidadesGolpes.GOLPES_ID_PARTIDO + "=" + idPartido, null) > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.d("fdsfds", "borrarPartido: ");
            return false;
        }

    }

    /**
     * Does not delete anything; it sets the match's DATO2 column to "0" and returns whether a row
     * changed. An unknown id returns false.
     */
    public boolean borrarPartido2(Integer idPartido) {
        ContentValues valores = new ContentValues();
        valores.put(UtilidadesPartido.PARTIDO_DATO2, "0");
        try {
            Integer idPartidoAux = 0;
            idPartidoAux = db.update(UtilidadesPartido.TABLA_PARTIDO, valores, UtilidadesPartido.PARTIDO_ID + "=" + idPartido, null);
            if (idPartidoAux > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.d("fdsfds", "borrarPartido: ");
            return false;
        }

    }

    /**
     * Returns the match with that id as an array with its club JSON under "campo" and its shots
     * from selectGolpes. An unknown id gives an empty array.
     */
    public JSONArray selectInfoPartidoId(String id_partido) throws Exception {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject rowObject;
        String[] args = new String[]{id_partido};
        Cursor c = this.db.rawQuery(UtilidadesPartido.OBTENER_PARTIDOS_ID, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {
                        if (c.getColumnName(i).contains("id_campo")) {
                            Integer idPartido = Integer.parseInt(c.getString(i));
                            String nombreCampo = selectCamposGolfSinCerrar(idPartido);
                            rowObject.put("campo", nombreCampo);
                        }
                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                rowObject.put("golpes", selectGolpes(c.getString(c.getColumnIndex(UtilidadesPartido.PARTIDO_ID))));

                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }
        c.close();
        return rowObjectPadre;
    }


    /**
     * Identical to selectInfoPartidoId except that the shots come from selectGolpes2.
     */
    public JSONArray selectInfoPartidoId2(String id_partido) throws Exception {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject rowObject;
        String[] args = new String[]{id_partido};
        Cursor c = this.db.rawQuery(UtilidadesPartido.OBTENER_PARTIDOS_ID, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {
                        if (c.getColumnName(i).contains("id_campo")) {
                            Integer idPartido = Integer.parseInt(c.getString(i));
                            String nombreCampo = selectCamposGolfSinCerrar(idPartido);
                            rowObject.put("campo", nombreCampo);
                        }
                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                rowObject.put("golpes", selectGolpes2(c.getString(c.getColumnIndex(UtilidadesPartido.PARTIDO_ID))));

                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }
        c.close();
        return rowObjectPadre;
    }

    /**
     * Returns the club JSON text for the match's id_campo column. The row object built from
     * earlier columns is only a local and is discarded.
     */
    public String selectCampoPartidoId(String id_partido) throws Exception {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject rowObject;
        String[] args = new String[]{id_partido};
        Cursor c = this.db.rawQuery(UtilidadesPartido.OBTENER_PARTIDOS_ID, args);
        c.moveToFirst();
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {
                        if (c.getColumnName(i).contains("id_campo")) {
                            Integer idPartido = Integer.parseInt(c.getString(i));
                            String nombreCampo = selectCamposGolfSinCerrar(idPartido);
                            // The cursor must be closed before the early return, since the normal
                            // close after the loop is skipped on this path.
                            c.close();
                            return nombreCampo;
                        }
                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }


            } while (c.moveToNext());
        }
        c.close();
        // The literal "campo_name" is returned when the match is unknown or its club column is
        // null. A stored club id with no club row instead gives null from
        // selectCamposGolfSinCerrar.
        return "campo_name";
    }

    /**
     * Lists every match from OBTENER_INFO_PARTIDOS with club JSON under "campo" and shots from
     * selectGolpes. It costs one club query and one shot query per match.
     */
    public JSONArray selectUltimosPartidosTodo() throws Exception {
        JSONArray rowObjectPadre = new JSONArray();
        JSONObject rowObject;
        String[] args = new String[]{};
        Cursor c = this.db.rawQuery(UtilidadesPartido.OBTENER_INFO_PARTIDOS, args);
        c.moveToFirst();
        int a = 0;
        if (c.moveToFirst()) {
            do {
                rowObject = new JSONObject();
                int totalColumn = c.getColumnCount();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getString(i) != null) {
                        if (c.getColumnName(i).contains("id_campo")) {
                            Integer idPartido = Integer.parseInt(c.getString(i));
                            String nombreCampo = selectCamposGolfSinCerrar(idPartido);
                            rowObject.put("campo", nombreCampo);
                        }
                        rowObject.put(c.getColumnName(i), c.getString(i));
                    } else {
                        rowObject.put(c.getColumnName(i), "");
                    }
                }
                rowObject.put("golpes", selectGolpes(c.getString(c.getColumnIndex(UtilidadesPartido.PARTIDO_ID))));

                rowObjectPadre.put(a, rowObject);
                a++;
            } while (c.moveToNext());
        }
        c.close();
        return rowObjectPadre;
    }

    public void verTodosGolpes() {
        JSONArray jsonPadre = new JSONArray();
        String[] args = new String[]{};
        Cursor c = this.db.rawQuery(UtlidadesGolpes.OBTENER_TODOS_GOLPES, args);
        c.moveToFirst();
        c.moveToFirst();
        c.close();
    }

    /**
     * Sets new coordinates on the location with the given id, not on a hole row, and returns the
     * number of rows changed, 0 when no location has that id.
     */
    public int actualizarHoyo(int id_localiza, Double latitud, Double longitud) {
        ContentValues valores = new ContentValues();
        valores.put(UtilidadesLocalizaciones.LOCALIZACIONES_LATITUD, latitud);
        valores.put(UtilidadesLocalizaciones.LOCALIZACIONES_LONGITUD, longitud);
        int id_resultado = db.update(UtilidadesLocalizaciones.TABLA_LOCALIZACIONES,
                valores,
                UtilidadesLocalizaciones.LOCALIZACIONES_ID + "=" + id_localiza,
                null);
        return id_resultado;
    }

}
