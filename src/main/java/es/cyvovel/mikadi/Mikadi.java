/*
 * Holds app-wide settings and small static helpers: server endpoints built from one base URL,
 * status codes, tuning numbers, and helpers for validating input, converting between Location,
 * LatLng and Coordenadas, splitting date strings and mapping language names. The battery helpers
 * work as a pair: getBatteryPercentage yields a 0–100 level, and obtenerRefrescoGPS and
 * obtenerCambioMetros compare such a level against LV_BAT_1 and LV_BAT_2 to raise the stored GPS
 * interval and distance preferences when charge is low. The only shared state is the public static
 * fields, several of which are not final.
 */
package es.cyvovel.mikadi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.BatteryManager;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;

import es.cyvovel.mikadi.modelo.beans.Coordenadas;
import es.cyvovel.mikadi.modelo.beans.Preferencias;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Mikadi {

    public static final String VERSION = "1.45";
    public static String MAIN = "MainActivity";
    public static String PREFPULSERA = "PreferenciasPulsera";

    public static final String BOTONCAMBIOGOLPE = "golpe";
    public static final String BOTONCAMBIOPALO = "palo";
    public static final String BOTONCAMBIOHOYO = "hoyo";

    public static final String URLFINAL = "https://greens.example/json2/";
    public static final String PRODUCCIONURL = "https://greens.example/json2/";
    public static final String PREPRODUCCIONNURL = "https://greens.example/json/";

    public static final String MAPGOLGCOURSE = "https://www.greens.example";
    public static final String MAPGOLGCOURSESUPPORT = "https://www.greens.example/?page=faq&lang=en";

    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 10;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 7;
    public static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    public static final Float LATITUDPRUEBA = 40.448353F;
    public static final Float LNGPRUEBA = -3.673931F;
    public static final Float LATIICIO = 40.4623F;
    public static final Float LNGIICIO = -3.5953953F;
    public static final Float METROSSELECIONARHOYO = 100F;
    public static final Integer LIMITERESULTADOS = 10;
    public static final Integer NUMMAXGOLES = 20;
    public static final Integer PRUEBA = 0;
    public static final Integer NUMCAMBIOSALEJA = 2;
    /**
     * Tied to NUMCAMBIOSALEJA, so both counts change together (currently 2).
     */
    public static final Integer NUMCAMBIOSACERCA = NUMCAMBIOSALEJA;
    public static final Long TEMPSTART = 3000L;
    public static final Long TEMPINTERVAL = 1000L;
    public static final Float CHA_DISTANCIAMG = 20F;
    public static final Float CHA_DISTANCIASALIENDO = 30F;
    public static final Integer TIEMPORECONEXIONPULSERA = 3000; //EN MILISEGUNDOS
    public static final Integer VERSIONBDD = 5;
    public static final String FECHA = "12/6/2018";
    public static final String AUTOR = "ACME";
    public static final String IDPALOAPP = "bracelet.golf";
    public static final String MIKADYCACHE = "mikadycachecampos.txt";
    // autoridad del FileProvider del manifest: las capturas se comparten por content://
    public static final String PROVEEDOR_FICHEROS = "es.cyvovel.mikadi.fileprovider";
    public static final String MIKADYLOG = "mikady.txt";
    public static final String MIKADIFITNESS = "aui.mikadi.fitness";
    public static final long TIEMPOSTARTTIMEPULSERA = 5000;
    public static final long TIEMPOPOLYINICIO = 60000;
    public static final long TIEMPOPOLYQUITA = 1000;
    public static final long TIEMPOINTERVALO = 1000;

    public static final String NFCVACIO = "NFC-E001";
    public static final String NEDDLOCATION = "GPS-E001";
    public static final String PULSERASALIR = "PUL-E008";
    public static final String PULSERANOECONTRADA = "PUL-E001";
    public static final String PULSERAERRORESCR = "PUL-E002";
    public static final String PULSERADESCONECTADA = "PUL-E003";
    public static final String PULSERANORECONEC = "PUL-E004";
    public static final String PULSERANORECONEC2 = "PUL-E005";
    public static final String PULSERARECONECTADA = "PUL-E006";
    public static final String PULSERAERROR = "PUL-E007";
    public static final String PULSERADATOSOK = "PUL-001";
    public static final String HOYOAUTOINFO = "CAMBIOHOYO-001";

    /**
     * These endpoint strings are concatenated once at class initialisation, so changing URLFINAL
     * redirects every endpoint below it. PRODUCCIONURL and PREPRODUCCIONNURL are not referenced
     * here.
     */
    public static final String URLCOMENTARIOS = URLFINAL + "obtenerComentarios.php";
    public static final String URLSUBIRPARTIDO = URLFINAL + "subirPartido.php";
    public static final String URLSUBIRJUGADOR = URLFINAL + "subirJugador.php";
    public static final String URLSUBIRPULSERA = URLFINAL + "subirPulsera.php";
    public static final String URLRECUPERARJUGADOR = URLFINAL + "bajarJugador.php";
    public static final String URLMODIFICARGREEN = URLFINAL + "modificarGreen.php";
    public static final String URLSUBIRPALOS = URLFINAL + "subirBolsaPalos.php";
    public static final String URLGRUPO = URLFINAL + "subirResultadoGrupo.php";
    public static final String URLOBTENERGRUPO = URLFINAL + "obtenerResultadoGrupo.php";
    public static final String URLBUSCARCAMPOID = URLFINAL + "obtenerCampoId.php";
    public static final String URLBUSCARNOMBRE = URLFINAL + "obtenerCamposNombre.php";
    public static final String URLBUSCARCAMPOS = URLFINAL + "obtenerCamposCercanos.php";

    public static final Integer NUMJUGADORES = 3;
    public static final Integer NUMHOYOSJUGADORCOMPARTIR = NUMJUGADORES;

    /**
     * Non-final and initialised from NUMMAXGOLES, so it starts at 20 but may be reassigned at
     * runtime.
     */
    public static Integer BAT_MIN_JUGAR = NUMMAXGOLES;

    /**
     * Minimum GPS wait values that obtenerRefrescoGPS enforces in the medium and low battery
     * bands. They are in the same unit as the stored preference.
     */
    public static Integer GPS_CONF_1 = 10000;
    public static Integer GPS_CONF_2 = 20000;

    /**
     * Minimum metre thresholds that obtenerCambioMetros enforces in the low battery bands. They
     * take their values from VERSIONBDD (5) and LIMITERESULTADOS (10).
     */
    public static Integer MTS_CONF_1 = VERSIONBDD;
    public static Integer MTS_CONF_2 = LIMITERESULTADOS;

    /**
     * Battery percentage boundaries. A level of 40 or above counts as high, 30–39 as medium, and
     * anything below 30 as low.
     */
    public static Integer LV_BAT_1 = 40;
    public static Integer LV_BAT_2 = 30;

    /**
     * Positive scores get an explicit plus sign, while zero and negative scores print as is: 3
     * gives "+3", 0 gives "0", -2 gives "-2".
     */
    public static String obtenerSignoScore(Integer score) {
        if (score > 0) {
            return "+" + score;
        } else if (score == 0) {
            return String.valueOf(score);
        } else {
            return String.valueOf(score);
        }
    }

    /**
     * Float.parseFloat throws NullPointerException for null, so both exceptions map to false.
     * Forms such as "1e3" or "2.5f" count as valid.
     */
    public static boolean isFloat(String s) {
        try {
            Float.parseFloat(s);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        } catch (NullPointerException nfe) {
            return false;
        }
    }

    public static boolean isValidEmailAddress(String email) {
        Pattern p = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isGooglePlayServicesAvailable(Context con, Activity act) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int status = googleApiAvailability.isGooglePlayServicesAvailable(con);
        // A resolvable error shows the platform dialog on act, but the method still returns false.
        // Callers must check again once the user has acted.
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                // Let the user resolve the problem
                googleApiAvailability.getErrorDialog(act, status, 2404).show();
            }
            return false;
        }
        return true;
    }

    public static boolean checkPermissions(Context con) {
        int permissionState1 = ActivityCompat.checkSelfPermission(con, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionState2 = ActivityCompat.checkSelfPermission(con, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both fine and coarse location must be granted. Holding only one of them returns false.
        return permissionState1 == PackageManager.PERMISSION_GRANTED && permissionState2 == PackageManager.PERMISSION_GRANTED;
    }

    public static void startGpsService(listaCampos ListaCampos) {
    }

    public static LatLng locationToLatLng(Location loc) {
        return new LatLng(loc.getLatitude(), loc.getLongitude());
    }

    /**
     * Only latitude and longitude are set. Accuracy, time and altitude keep the Location defaults,
     * so the result is suitable for distance calculations only.
     */
    public static Location genererarLocation(LatLng ubi) {
        Location targetLocation = new Location("");
        targetLocation.setLatitude(ubi.latitude);
        targetLocation.setLongitude(ubi.longitude);
        return targetLocation;
    }

    public static Location generarLocation(Coordenadas coo) {
        Location targetLocation = new Location("");
        targetLocation.setLatitude(coo.getLat());
        targetLocation.setLongitude(coo.getLng());
        return targetLocation;
    }

    /**
     * The input must start with the "yyyy-MM-dd HH:mm" layout. SimpleDateFormat ignores trailing
     * text such as seconds. Any parse failure, or null input, returns null instead of throwing.
     */
    public static Date stringToDate(String fecha) {
        try {
            Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(fecha);
            return date1;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the text before the first space, i.e. the date part of a "date time" string. A
     * string with no space comes back whole.
     */
    public static String parseFecha(String fecha) {
        String[] valores = fecha.split(" ");
        return valores[0];
    }

    public static boolean puedoAnotarGrupo(Context con) {
        // Group scoring is allowed only when the annotations preference is on and a group name is
        // stored.
        return Preferencias.obtenerAnotacionesGrupo(con) && !"".equals(Preferencias.obtenerGrupo(con));
    }

    public static String trimString(String string) {
        // Lowercases the string and removes plain spaces only, so "Green Park" becomes
        // "greenpark". Tabs and other whitespace stay.
        return string.toLowerCase().replace(" ", "");
    }

    public static String parseIdioma(String idioma) {
        // Only the four exact spellings are recognised. Any other value, including upper-case
        // "ESPAÑOL", falls back to "en".
        switch (idioma) {
            case "English":
            case "english":
                return "en";
            case "Español":
            case "español":
                return "es";
            default:
                return "en";
        }
    }

    /**
     * At high battery the preference is returned unchanged. Lower bands only raise it to a floor.
     * For example, level 35 with a stored 5000 falls in the medium band and returns GPS_CONF_1
     * (10000), while level 20 with a stored 25000 already exceeds GPS_CONF_2 and returns 25000.
     */
    public static Integer obtenerRefrescoGPS(Integer batLevel, Context con) {
        Integer gps = Preferencias.obtenerTiempoEsperaGPS(con);

        if (batLevel >= LV_BAT_1) {

            return gps;

        } else if (batLevel >= LV_BAT_2 && batLevel < LV_BAT_1) {

            if (gps <= GPS_CONF_1) {
                return GPS_CONF_1;
            } else {
                return gps;
            }

        } else {
            if (gps <= GPS_CONF_2) {
                return GPS_CONF_2;
            } else {
                return gps;
            }

        }
    }

    /**
     * Follows the same banding as obtenerRefrescoGPS but for metres. For example, level 35 with a
     * stored 3 returns MTS_CONF_1 (5), and level 10 with a stored 8 returns MTS_CONF_2 (10).
     */
    public static Integer obtenerCambioMetros(Integer batLevel, Context con) {
        Integer metros = Preferencias.obtenerLimiteActualizacionMetros(con);

        if (batLevel >= LV_BAT_1) {

            return metros;

        } else if (batLevel >= LV_BAT_2 && batLevel < LV_BAT_1) {

            if (metros <= MTS_CONF_1) {
                return MTS_CONF_1;
            } else {
                return metros;
            }

        } else {
            if (metros <= MTS_CONF_2) {
                return MTS_CONF_2;
            } else {
                return metros;
            }

        }
    }

    public static int getBatteryPercentage(Context con) {
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for this sticky broadcast returns the last battery intent
        // without subscribing, so nothing needs to be unregistered.
        Intent batteryStatus = con.registerReceiver(null, iFilter);

        int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

        // The level is divided by the device-reported scale because the scale need not be 100. For
        // example, level 45 with scale 100 gives 0.45, which is returned as 45 after truncation.
        float batteryPct = level / (float) scale;

        return (int) (batteryPct * 100);
    }
}
