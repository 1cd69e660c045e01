// Stands in for the app's JSON web service (its *.example hosts), on com.sun.net.httpserver.
package es.cyvovel.mikadi.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorMikadi {

    private static final double RADIO_KM = 100;
    private static final String MESES = "JanFebMarAprMayJunJulAugSepOctNovDec";
    // Catálogo de palos de UtilidadesPalos: desc;letra;numero;numero de la etiqueta (id = posición)
    private static final String[] PALOS = {"Drive;D;R;0", "Putt;P;U;1", "LobWedge;L;W;0", "SandWedge;S;W;0",
            "GapWedge;G;W;0", "Pitch;P;W;1", "Iron9;I;9;9", "Iron8;I;8;8", "Iron7;I;7;7", "Iron6;I;6;6",
            "Iron5;I;5;5", "Iron4;I;4;4", "Iron3;I;3;3", "Iron2;I;2;2", "Wood7;W;7;7", "Wood5;W;5;5",
            "Wood3;W;3;3", "Hybrid6;H;6;6", "Hybrid5;H;5;5", "Hybrid4;H;4;4", "Hybrid3;H;3;3"};

    private final HttpServer servidor;
    private final JsonArray campos; // [{"codePais", "campo": CampoGolf}]
    private final Map<String, JsonObject> jugadores = new LinkedHashMap<>(); // id_jugador -> respuesta de bajarJugador
    private final List<JsonObject> resultadosGrupo = new ArrayList<>();
    private final List<JsonObject> partidos = new ArrayList<>();
    private final List<JsonObject> comentarios = new ArrayList<>();
    private final List<JsonObject> verdes = new ArrayList<>();

    private ServidorMikadi(int puerto) throws IOException {
        try (InputStream in = ServidorMikadi.class.getResourceAsStream("campos.json")) {
            campos = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        }
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), puerto), 0);
        servidor.createContext("/", this::atender);
    }

    public static ServidorMikadi arrancar(int puerto) throws IOException {
        ServidorMikadi s = new ServidorMikadi(puerto);
        s.servidor.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        ServidorMikadi s = arrancar(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("ServidorMikadi en " + s.getUrl());
    }

    public int getPuerto() {
        return servidor.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPuerto();
    }

    public void parar() {
        servidor.stop(0);
    }

    public synchronized Map<String, JsonObject> jugadores() {
        return new LinkedHashMap<>(jugadores);
    }

    public synchronized List<JsonObject> resultadosGrupo() {
        return new ArrayList<>(resultadosGrupo);
    }

    public synchronized List<JsonObject> partidos() {
        return new ArrayList<>(partidos);
    }

    public synchronized List<JsonObject> comentarios() {
        return new ArrayList<>(comentarios);
    }

    public synchronized List<JsonObject> verdes() {
        return new ArrayList<>(verdes);
    }

    public synchronized JsonObject campo(int idClub) {
        JsonObject c = buscarCampo(idClub);
        return c == null ? null : c.deepCopy();
    }

    private synchronized void atender(HttpExchange ex) throws IOException {
        String ruta = ex.getRequestURI().getPath();
        String cuerpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject p;
        try {
            JsonElement e = JsonParser.parseString(cuerpo);
            p = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            p = new JsonObject();
        }
        int codigo = 200;
        JsonElement r;
        try {
            switch (ruta.substring(ruta.lastIndexOf('/') + 1)) {
                case "obtenerCamposCercanos.php": r = cercanos(p); break;
                case "obtenerCamposNombre.php": r = porNombre(p); break;
                case "obtenerCampoId.php": r = porId(p); break;
                case "conseguirCampoFinal_Coor.php": r = campoFinal(p); break;
                case "subirJugador.php": r = subirJugador(p); break;
                case "subirPulsera.php": r = subirPulsera(p); break;
                case "subirBolsaPalos.php": r = subirBolsa(p); break;
                case "bajarJugador.php":
                    r = jugadores.get(texto(p, "id_jugador"));
                    if (r == null) {
                        codigo = 404;
                        r = error("code", "Jugador desconocido");
                    }
                    break;
                case "subirPartido.php": r = guardar(partidos, p); break;
                case "obtenerComentarios.php": r = guardar(comentarios, p); break;
                case "subirResultadoGrupo.php": r = subirResultado(p); break;
                case "obtenerResultadoGrupo.php": r = obtenerResultado(p); break;
                case "modificarGreen.php": r = modificarGreen(p); break;
                default:
                    codigo = 404;
                    r = error("code", "No existe " + ruta);
            }
        } catch (IllegalArgumentException e) {
            r = error("code", e.getMessage());
        } catch (RuntimeException e) {
            codigo = 500;
            r = error("code", String.valueOf(e));
        }
        byte[] b = r.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(codigo, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    // A: campos a menos de RADIO_KM, del más cercano al más lejano
    private JsonElement cercanos(JsonObject p) {
        Double lat = numero(p, "lat"), lon = numero(p, "lon");
        List<JsonObject> lista = new ArrayList<>();
        if (lat != null && lon != null) {
            for (JsonElement e : campos) {
                JsonObject c = e.getAsJsonObject().getAsJsonObject("campo");
                if (distanciaKm(lat, lon, c) <= RADIO_KM) lista.add(c);
            }
            lista.sort(Comparator.comparingDouble(c -> distanciaKm(lat, lon, c)));
        }
        return listaCampos(lista, "No hay campos cerca");
    }

    // B: nombre que contiene el texto, del país dado
    private JsonElement porNombre(JsonObject p) {
        String nombre = texto(p, "nombreCampo"), pais = texto(p, "codePais");
        List<JsonObject> lista = new ArrayList<>();
        for (JsonElement e : campos) {
            JsonObject o = e.getAsJsonObject(), c = o.getAsJsonObject("campo");
            if (nombre != null && c.get("nombre").getAsString().toLowerCase(Locale.ROOT).contains(nombre.trim().toLowerCase(Locale.ROOT))
                    && (pais == null || pais.equalsIgnoreCase(o.get("codePais").getAsString()))) lista.add(c);
        }
        return listaCampos(lista, "No hay campos con ese nombre");
    }

    private JsonElement porId(JsonObject p) {
        Double id = numero(p, "id");
        JsonObject c = id == null ? null : buscarCampo(id.intValue());
        if (c == null) return error("code", "No existe el campo");
        JsonObject r = ok();
        r.add("campo", c);
        return r;
    }

    // D: el campo más cercano, sin envoltorio
    private JsonElement campoFinal(JsonObject p) {
        JsonArray lista = cercanos(p).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("listaCampos");
        if (lista == null) return error("code", "No hay campos cerca");
        return buscarCampo(lista.get(0).getAsJsonObject().get("id_club").getAsInt());
    }

    private JsonElement listaCampos(List<JsonObject> lista, String mensaje) {
        JsonArray r = new JsonArray();
        if (lista.isEmpty()) {
            r.add(error("code", mensaje));
            return r;
        }
        JsonArray filas = new JsonArray();
        for (JsonObject c : lista) {
            JsonObject rec = c.getAsJsonArray("golf_recorridos").get(0).getAsJsonObject(), f = new JsonObject();
            f.add("id_club", c.get("id_club"));
            f.add("id_recorrido", rec.get("id_recorrido"));
            f.add("nombre", c.get("nombre"));
            f.add("num_hoyos", rec.get("num_hoyos"));
            f.add("lat", c.get("latitud"));
            f.add("lng", c.get("longitud"));
            for (String k : new String[]{"version", "web", "direccion", "telefono", "email"}) f.add(k, c.get(k));
            filas.add(f);
        }
        JsonObject o = ok();
        o.add("listaCampos", filas);
        r.add(o);
        return r;
    }

    // E, F, G: se guardan ya con las claves que lee RecuperarDatosUsuario
    private JsonObject jugador(JsonObject p) {
        String id = texto(p, "id_jugador");
        if (id == null) throw new IllegalArgumentException("Falta id_jugador");
        return jugadores.computeIfAbsent(id, k -> {
            JsonObject j = new JsonObject(), pulsera = new JsonObject(), cnf = new JsonObject();
            j.addProperty("id_jugador", k);
            for (String c : new String[]{"nombre", "apellidos", "hcp", "mail", "movil", "prefijo", "peso", "altura", "genero", "fecha"})
                j.add(c, JsonNull.INSTANCE);
            pulsera.add("nombre", JsonNull.INSTANCE);
            pulsera.add("mac", JsonNull.INSTANCE);
            j.add("pulsera", pulsera);
            j.add("bolsaPalos", new JsonArray());
            cnf.add("metrica", JsonNull.INSTANCE);
            for (String c : new String[]{"vibracion", "cambiohoyo", "compartir", "anotgrupo"}) cnf.addProperty(c, 0);
            cnf.add("nombregrupo", JsonNull.INSTANCE);
            j.add("configuracion", cnf);
            return j;
        });
    }

    private JsonElement subirJugador(JsonObject p) {
        JsonObject j = jugador(p), cnf = j.getAsJsonObject("configuracion");
        for (String c : new String[]{"nombre", "hcp", "mail", "movil", "prefijo", "peso", "altura", "genero", "fecha"})
            j.addProperty(c, texto(p, c));
        j.addProperty("apellidos", texto(p, "apellido"));
        cnf.addProperty("metrica", texto(p, "cnf_metrica"));
        for (String c : new String[]{"vibracion", "cambiohoyo", "compartir", "anotgrupo"}) {
            String v = texto(p, "cnf_" + c);
            cnf.addProperty(c, "true".equalsIgnoreCase(v) || "1".equals(v) ? 1 : 0);
        }
        cnf.addProperty("nombregrupo", texto(p, "cnf_nombregrupo"));
        return ok();
    }

    private JsonElement subirPulsera(JsonObject p) {
        JsonObject pulsera = jugador(p).getAsJsonObject("pulsera");
        pulsera.addProperty("nombre", texto(p, "nombre"));
        pulsera.addProperty("mac", texto(p, "mac"));
        return ok();
    }

    private JsonElement subirBolsa(JsonObject p) {
        JsonObject j = jugador(p);
        JsonElement palos = p.get("palos");
        if (palos != null && palos.isJsonPrimitive()) palos = JsonParser.parseString(palos.getAsString());
        JsonArray bolsa = new JsonArray();
        if (palos != null && palos.isJsonArray()) {
            for (JsonElement e : palos.getAsJsonArray()) {
                JsonObject palo = e.getAsJsonObject();
                String desc = texto(palo, "palo");
                for (int id = 0; id < PALOS.length; id++) {
                    String[] c = PALOS[id].split(";");
                    if (!c[0].equals(desc)) continue;
                    JsonObject b = new JsonObject();
                    b.addProperty("etiqueta", "bracelet.golf;" + id + ";" + c[1] + ";" + c[3] + ";" + c[0]);
                    b.addProperty("activo", "true".equalsIgnoreCase(texto(palo, "activo")) ? "1" : "0");
                    b.addProperty("letra", c[1]);
                    b.addProperty("numero", c[2]);
                    b.addProperty("desc", c[0]);
                    b.addProperty("metros", String.valueOf(entero(palo, "metros")));
                    bolsa.add(b);
                    break;
                }
            }
        }
        j.add("bolsaPalos", bolsa);
        return ok();
    }

    // I, M: se guardan tal cual; un reintento idéntico no se duplica
    private JsonElement guardar(List<JsonObject> lista, JsonObject p) {
        if (!lista.contains(p)) lista.add(p);
        return ok();
    }

    // J: una fila por grupo, campo, día y usuario
    private JsonElement subirResultado(JsonObject p) {
        JsonObject f = new JsonObject();
        f.addProperty("nombre", texto(p, "nombre"));
        f.addProperty("apellido", texto(p, "apellidos"));
        String hcp = texto(p, "hcp");
        f.addProperty("hcp", hcp == null ? "null" : hcp);
        f.addProperty("score", texto(p, "score"));
        f.addProperty("puntosSTB", entero(p, "puntosSTB"));
        f.addProperty("hoyosAnotados", entero(p, "hoyosJugados"));
        int[] golpes = new int[19];
        String lista = texto(p, "listaGolpes");
        Matcher m = Pattern.compile("(\\d+)=(-?\\d+)").matcher(lista == null ? "" : lista);
        while (m.find()) {
            int h = Integer.parseInt(m.group(1));
            if (h >= 1 && h <= 18) golpes[h] = Integer.parseInt(m.group(2));
        }
        for (int h = 1; h <= 18; h++) f.addProperty("hoyo" + h, golpes[h]);
        f.addProperty("numgolpes", entero(p, "numGolpes"));
        for (String c : new String[]{"idUsuario", "nombreGrupo", "idCampo", "idRecorrido", "fecha"}) f.addProperty(c, texto(p, c));
        f.addProperty("dia", dia(texto(p, "fecha")));
        f.addProperty("fecha_comienzo", comienzo(texto(p, "fecha")));
        resultadosGrupo.removeIf(o -> mismoGrupo(o, f) && igual(o, f, "dia") && igual(o, f, "idUsuario"));
        resultadosGrupo.add(f);
        return ok();
    }

    // K: todas las filas del grupo, campo y día (la del que pregunta incluida)
    private JsonElement obtenerResultado(JsonObject p) {
        String d = dia(texto(p, "fecha"));
        JsonArray data = new JsonArray();
        String comienzo = null;
        for (JsonObject o : resultadosGrupo) {
            if (!mismoGrupo(o, p) || d != null && !d.equals(texto(o, "dia"))) continue;
            data.add(o);
            String c = texto(o, "fecha_comienzo");
            if (c != null && (comienzo == null || c.compareTo(comienzo) < 0)) comienzo = c;
        }
        if (data.size() == 0) {
            JsonObject r = error("cod", 1);
            r.add("data", data);
            return r;
        }
        JsonObject r = new JsonObject();
        r.addProperty("error", false);
        r.addProperty("cod", 0);
        r.add("data", data);
        r.addProperty("fecha_comienzo", comienzo);
        r.addProperty("nombre_grupo", texto(p, "nombreGrupo"));
        return r;
    }

    private static boolean mismoGrupo(JsonObject fila, JsonObject p) {
        return texto(fila, "nombreGrupo") != null && igual(fila, p, "nombreGrupo") && igual(fila, p, "idCampo");
    }

    private static boolean igual(JsonObject a, JsonObject b, String k) {
        String x = texto(a, k), y = texto(b, k);
        return x == null ? y == null : x.trim().equals(y == null ? null : y.trim());
    }

    // L: mueve el punto del green y sube la versión del campo
    private JsonElement modificarGreen(JsonObject p) {
        Double lat = numero(p, "lat"), lon = numero(p, "lon"), ctr = numero(p, "ctr"), idCampo = numero(p, "idCampo");
        if (lat == null || lon == null || ctr == null || Math.abs(lat + lon - ctr) > 1e-6) return error("code", "ctr incorrecto");
        JsonObject c = idCampo == null ? null : buscarCampo(idCampo.intValue());
        if (c == null) return error("code", "No existe el campo");
        String idRec = texto(p, "idRecorrido"), hoyo = texto(p, "hoyoJuego"), tag = texto(p, "tagGreen");
        for (JsonElement re : c.getAsJsonArray("golf_recorridos")) {
            if (idRec != null && !idRec.equals(re.getAsJsonObject().get("id_recorrido").getAsString())) continue;
            for (JsonElement he : re.getAsJsonObject().getAsJsonArray("hoyos")) {
                if (!he.getAsJsonObject().get("numero").getAsString().equals(hoyo)) continue;
                for (JsonElement le : he.getAsJsonObject().getAsJsonArray("localizaciones")) {
                    JsonObject l = le.getAsJsonObject();
                    if (!l.get("tipo").getAsString().equals(tag)) continue;
                    l.addProperty("latitud", lat);
                    l.addProperty("longitud", lon);
                    c.addProperty("version", c.get("version").getAsInt() + 1);
                    verdes.add(p);
                    return ok();
                }
            }
        }
        return error("code", "No existe el punto del green");
    }

    private JsonObject buscarCampo(int idClub) {
        for (JsonElement e : campos) {
            JsonObject c = e.getAsJsonObject().getAsJsonObject("campo");
            if (c.get("id_club").getAsInt() == idClub) return c;
        }
        return null;
    }

    private static double distanciaKm(double lat, double lon, JsonObject c) {
        double la = Math.toRadians(c.get("latitud").getAsDouble()), lb = Math.toRadians(lat);
        double dLa = la - lb, dLo = Math.toRadians(c.get("longitud").getAsDouble() - lon);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    // Día "yyyy-MM-dd" de un Date.toString() ("Wed Dec 10 21:42:05 GMT+01:00 2025") o de "yyyy-MM-dd HH:mm"
    private static String dia(String fecha) {
        String c = comienzo(fecha);
        return c == null ? null : c.substring(0, 10);
    }

    private static String comienzo(String fecha) {
        if (fecha == null) return null;
        String[] t = fecha.trim().split("\\s+");
        int mes = t.length == 6 ? MESES.indexOf(t[1]) : -1;
        if (mes >= 0 && t[3].length() >= 5) {
            return String.format(Locale.ROOT, "%s-%02d-%02d %s", t[5], mes / 3 + 1, Integer.parseInt(t[2]), t[3].substring(0, 5));
        }
        return fecha.matches("\\d{4}-\\d{2}-\\d{2}.*") ? (fecha + " 00:00").substring(0, 16) : null;
    }

    private static String texto(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.equals("null") ? null : s;
    }

    private static Double numero(JsonObject o, String k) {
        try {
            return Double.valueOf(texto(o, k));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int entero(JsonObject o, String k) {
        Double d = numero(o, k);
        return d == null ? 0 : d.intValue();
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.addProperty("code", "OK");
        return o;
    }

    private static JsonObject error(String clave, Object valor) {
        JsonObject o = new JsonObject();
        o.addProperty("error", true);
        if (valor instanceof Number) o.addProperty(clave, (Number) valor);
        else o.addProperty(clave, String.valueOf(valor));
        return o;
    }
}
