/*
 * Reads and writes the app's settings in the default SharedPreferences file of the given Context,
 * with one static getter or setter per key. Numeric settings are stored as strings and parsed with
 * Integer.parseInt on every read. The public static constants serve as each getter's fallback when
 * its key is absent, and setConfDefault writes many of them back. Setters commit with apply(), so
 * a getter called right after a setter already sees the new value in memory, while the disk write
 * happens in the background.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferencias {
    /**
     * String defaults for numeric settings; apart from PREF_NOMBRE_GRUPO, each is parsed by
     * Integer.parseInt when its key is missing, so it must stay the text of a decimal integer or
     * the getter throws NumberFormatException.
     */
    public static String PREF_DISTANCIA = "0";
    public static String PREF_PULSERA = "0";
    public static String PREF_LAM = "1";
    public static String PREF_PUL_CONF ="0";
    /**
     * Boolean defaults are unboxed when passed to getBoolean, and setConfDefault writes several of
     * them back as the stored value.
     */
    public static Boolean PREF_BOOL_PULSERA = false;
    public static Boolean PREF_BOOL_COMPARTIR = true;
    public static String PREF_GPS = "2000";
    public static Boolean PREF_BOOL_ANOTACIONES_GRUPO = false;
    /**
     * Default group name, returned as-is by obtenerGrupo, so callers can receive an empty string.
     */
    public static String PREF_NOMBRE_GRUPO = "";
    public static String PREF_DEBUG = "0";
    /**
     * Fallback for pref_bool_gestion_bateria, which no setter here writes and setConfDefault does
     * not reset.
     */
    public static boolean PREF_BOOL_GESTION_BAT = true;
    public static Boolean PREF_BOOL_DEBUG = false;
    public static String PREF_REFRESCO = "600";
    public static String PREF_DELAY = "0";
    public static String PREF_TEMP_GPS = "5000";
    public static String PREF_LAST_INTERVAL = "3000";
    public static String PREF_MOVIL_VIBRAR = "0";
    public static String PREF_TIEMPO_MOVIL_VIBRAR = "500";
    public static void anadirPulseraPreferencias(Context context, String deviceAddress){

    }
    public static Boolean PREF_TEST = false;
    public static Boolean PREF_BOOL_MOVIL_VIBRAR = false;
    public static Boolean PREF_BOOL_CAMBIO_AUTO = true;
    public static Boolean PREF_BOOL_PART_SIMULADO=false;
    public static Boolean PREF_BOOL_PART_GOLPES_SIMULADOS=false;
    /**
     * Fallback for pref_tiempo_espera_simulado, read by obtenerRepeticionesSimulacon.
     */
    public static String PREF_TIEMPO_ESPERA_SIMULADO = "0";

    /**
     * Reads pref_distancia, the same key as obtenerMetrica and the key written by setMetrica, so
     * both getters always agree; with nothing stored it returns parseInt("0") = 0.
     */
    public static int obtenerDistancias(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        // SharedPreferences throws ClassCastException if the key holds a non-String value, and
        // parseInt throws NumberFormatException for stored text such as "" or "abc"; the same
        // applies to every numeric getter below.
        int distancia = Integer.parseInt(SP.getString("pref_distancia", PREF_DISTANCIA));
        return distancia;
    }

    /**
     * Reads the string key pref_pulsera, a separate entry from the boolean pref_bool_pulsera, so
     * activarPulsera does not change this value.
     */
    public static int obtenerPulseraActivada(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        int activada = Integer.parseInt(SP.getString("pref_pulsera", PREF_PULSERA));
        return activada;
    }
    /**
     * Reads pref_lam, written by setLimiteActualizacionMetros; unset it yields 1.
     */
    public static int obtenerLimiteActualizacionMetros(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        int mts = Integer.parseInt(SP.getString("pref_lam", PREF_LAM));
        return mts;
    }

    /**
     * Reads pref_pul_conf; no setter here writes it and setConfDefault leaves it alone, so it
     * changes only through code outside this class.
     */
    public static int obtenerMostrarPulsera(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return Integer.parseInt(SP.getString("pref_pul_conf", PREF_PUL_CONF));
    }

    /**
     * Returns false until activarPulsera has stored true under pref_bool_pulsera.
     */
    public static boolean obtenerPulseraActivadaBool(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        boolean bool = SP.getBoolean("pref_bool_pulsera", PREF_BOOL_PULSERA);
        return bool;
    }

    public static boolean obtenerGestionBateria(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        boolean bool = SP.getBoolean("pref_bool_gestion_bateria", PREF_BOOL_GESTION_BAT);
        return bool;
    }

    /**
     * Defaults to true when pref_bool_compartir is absent; setCompartir and setConfDefault write
     * it.
     */
    public static boolean isCompartirActivado(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        boolean bool = SP.getBoolean("pref_bool_compartir", PREF_BOOL_COMPARTIR);
        return bool;
    }

    /**
     * Can only set the flag to true; neither this class nor setConfDefault ever writes it back to
     * false.
     */
    public static void activarPulsera(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putBoolean("pref_bool_pulsera", true).apply();
    }

    /**
     * With nothing stored it returns 2000; after setTiempoRefrescoGps(context, "5000") it returns
     * 5000, even before the background write finishes, because apply() updates the in-memory copy
     * at once.
     */
    public static int obtenerTiempoRefrescoGPS(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        int tiempoRefresco = Integer.parseInt(SP.getString("pref_gps", PREF_GPS));
        return tiempoRefresco;
    }

    public static boolean obtenerAnotacionesGrupo(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        boolean bool = SP.getBoolean("pref_bool_anotaciones_grupo", PREF_BOOL_ANOTACIONES_GRUPO);
        return bool;
    }

    /**
     * Returns the stored group name, or "" when none is set.
     */
    public static String obtenerGrupo(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        String nombreGrupo = SP.getString("pref_nombre_grupo", PREF_NOMBRE_GRUPO);
        return nombreGrupo;
    }

    /**
     * Reads the numeric key pref_debug, independent of the boolean pref_bool_debug read by
     * obtenerDebugBool and written by setDebugBool.
     */
    public static int obtenerDebug(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        int tiempoRefresco = Integer.parseInt(SP.getString("pref_debug", PREF_DEBUG));
        return tiempoRefresco;
    }

    public static boolean obtenerDebugBool(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        boolean bool = SP.getBoolean("pref_bool_debug", PREF_BOOL_DEBUG);
        return bool;
    }

    /**
     * Reads pref_refresco; unset it yields 600, and setTiempoRefrescoPulsera overwrites it.
     */
    public static int obtenerTiempoRefrescoPulsera(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        int tiempoRefresco = Integer.parseInt(SP.getString("pref_refresco", PREF_REFRESCO));
        return tiempoRefresco;
    }

    /**
     * Reads pref_delay, with 0 when unset.
     */
    public static int obtenerTiempoDelayTempoPulsera(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        int tiempoRefresco = Integer.parseInt(SP.getString("pref_delay", PREF_DELAY));
        return tiempoRefresco;
    }

    /**
     * Reads pref_temp_gps with a fallback of 5000; nothing in this class writes the key.
     */
    public static int obtenerTiempoEsperaGPS(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        int tiempoRefresco = Integer.parseInt(SP.getString("pref_temp_gps", PREF_TEMP_GPS));
        return tiempoRefresco;
    }

    /**
     * Reads the key pref_fast_interval and falls back to PREF_LAST_INTERVAL, giving 3000 when
     * unset; no setter here writes this key.
     */
    public static int obtenerFastEsperaGPS(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        int FasttiempoRefresco = Integer.parseInt(SP.getString("pref_fast_interval", PREF_LAST_INTERVAL));
        return FasttiempoRefresco;
    }

    /**
     * Reads the numeric key pref_movil_vibrar, which is separate from the boolean
     * pref_bool_movil_vibrar used by obtenerMovilVibracion and setVibracion.
     */
    public static int movilVibrar(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        int FasttiempoRefresco = Integer.parseInt(SP.getString("pref_movil_vibrar", PREF_MOVIL_VIBRAR));
        return FasttiempoRefresco;
    }

    /**
     * Reads pref_tiempo_movil_vibrar, written by setTiempoMovilVibrar; unset it yields 500.
     */
    public static int tiempoMovilVibrar(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        int FasttiempoRefresco = Integer.parseInt(SP.getString("pref_tiempo_movil_vibrar", PREF_TIEMPO_MOVIL_VIBRAR));
        return FasttiempoRefresco;
    }

    /**
     * Same key and default as obtenerDistancias, so the two always return the same number.
     */
    public static int obtenerMetrica(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        int metrica = Integer.parseInt(SP.getString("pref_distancia", PREF_DISTANCIA));
        return metrica;
    }
    public static boolean obtenerPrueba(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        boolean prueba = SP.getBoolean("pref_test", PREF_TEST);
        return prueba;
    }

    public static boolean obtenerMovilVibracion(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        boolean bool = SP.getBoolean("pref_bool_movil_vibrar", PREF_BOOL_MOVIL_VIBRAR);
        return bool;
    }
    /**
     * Defaults to true; setCambioHoyo and setConfDefault write pref_bool_cambio_auto.
     */
    public static boolean obtenerCambioHoyoBool(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        boolean bool = SP.getBoolean("pref_bool_cambio_auto", PREF_BOOL_CAMBIO_AUTO);
        return bool;
    }
    /**
     * Reads pref_bool_part_simulado; like pref_bool_part_golpes_simulado below, it has no setter
     * in this class.
     */
    public static boolean ObtenerSimulado(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        boolean bool = SP.getBoolean("pref_bool_part_simulado", PREF_BOOL_PART_SIMULADO);
        return bool;
    }
    public static boolean ObtenerSimuladoGolpes(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        boolean bool = SP.getBoolean("pref_bool_part_golpes_simulado", PREF_BOOL_PART_GOLPES_SIMULADOS);
        return bool;
    }
    /**
     * Parses pref_tiempo_espera_simulado, giving 0 when unset.
     */
    public static int obtenerRepeticionesSimulacon(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        int metrica = Integer.parseInt(SP.getString("pref_tiempo_espera_simulado", PREF_TIEMPO_ESPERA_SIMULADO));
        return metrica;
    }
    /**
     * Each setter opens its own editor and calls apply(), so a sequence of setters performs
     * separate asynchronous writes rather than one batch.
     */
    public static void setCambioHoyo(Context context, boolean activate){
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putBoolean("pref_bool_cambio_auto", activate).apply();
    }
    /**
     * The string is stored without any check, so passing non-numeric text makes later calls to
     * obtenerMetrica and obtenerDistancias throw NumberFormatException.
     */
    public static void setMetrica(Context context, String metrica) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putString("pref_distancia", metrica).apply();
    }

    public static void setVibracion(Context context, boolean vibracion) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putBoolean("pref_bool_movil_vibrar", vibracion).apply();
    }
    public static void setCompartir(Context context, boolean compartir) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putBoolean("pref_bool_compartir", compartir).apply();
    }

    public static void setAnotarGrupo(Context context, boolean anotar) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putBoolean("pref_bool_anotaciones_grupo", anotar).apply();
    }

    /**
     * Under SharedPreferences rules a null name removes the key, after which obtenerGrupo falls
     * back to "".
     */
    public static void setNombreGrupo(Context context, String nombre) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putString("pref_nombre_grupo", nombre).apply();
    }

    public static void setTiempoRefrescoGps(Context context, String tiempo) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putString("pref_gps", tiempo).apply();
    }

    public static void setLimiteActualizacionMetros(Context context, String lam) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putString("pref_lam", lam).apply();
    }

    /**
     * The Boolean argument is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public static void setDebugBool(Context context, Boolean bool) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putBoolean("pref_bool_debug", bool).apply();
    }

    public static void setTiempoRefrescoPulsera(Context context, String refresco) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putString("pref_refresco", refresco).apply();
    }

    public static void setTiempoDelayTempoPulsera(Context context, String refresco) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putString("pref_delay", refresco).apply();

    }

    public static void setTiempoMovilVibrar(Context context, String vibrar) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        SP.edit().putString("pref_tiempo_movil_vibrar", vibrar).apply();

    }

    /**
     * Writes whatever the twelve listed defaults hold at call time, one apply() each; keys such as
     * pref_pulsera, pref_pul_conf, pref_bool_pulsera, pref_bool_gestion_bateria, pref_debug,
     * pref_temp_gps, pref_fast_interval, pref_movil_vibrar, pref_test and the two simulation flags
     * keep their stored values.
     */
    public static void setConfDefault(Context context){
        setMetrica(context, PREF_DISTANCIA);

        setVibracion(context, PREF_BOOL_MOVIL_VIBRAR);

        setCambioHoyo(context, PREF_BOOL_CAMBIO_AUTO);

        setCompartir(context, PREF_BOOL_COMPARTIR);

        setAnotarGrupo(context, PREF_BOOL_ANOTACIONES_GRUPO);

        setNombreGrupo(context, PREF_NOMBRE_GRUPO);

        setTiempoRefrescoGps(context, PREF_GPS);

        setLimiteActualizacionMetros(context, PREF_LAM);

        setDebugBool(context, PREF_BOOL_DEBUG);

        setTiempoRefrescoPulsera(context, PREF_REFRESCO);

        setTiempoDelayTempoPulsera(context, PREF_DELAY);

        setTiempoMovilVibrar(context, PREF_TIEMPO_MOVIL_VIBRAR);
    }

}
