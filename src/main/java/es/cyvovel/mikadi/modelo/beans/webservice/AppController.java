package es.cyvovel.mikadi.modelo.beans.webservice;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.net.URI;

/**
 * Aplicacion: guarda la instancia y la cola de peticiones Volley por la que pasan todas las
 * llamadas al servidor. Si la propiedad del sistema "mikadi.servidor" tiene una base
 * (p. ej. http://127.0.0.1:8099), cada peticion va a esa base conservando su ruta.
 */
public class AppController extends Application {

    public static final String PROPIEDAD_SERVIDOR = "mikadi.servidor";

    private static volatile AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static AppController getInstance() {
        return mInstance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return cambiarServidor(originalUrl);
                }
            }));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * Cambia esquema, host y puerto de la URL por los de "mikadi.servidor"; sin ella, la deja igual.
     */
    static String cambiarServidor(String url) {
        String servidor = System.getProperty(PROPIEDAD_SERVIDOR);
        if (servidor == null || servidor.trim().isEmpty()) {
            return url;
        }
        URI original = URI.create(url);
        String base = servidor.trim();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String ruta = original.getRawPath() == null ? "" : original.getRawPath();
        String consulta = original.getRawQuery() == null ? "" : "?" + original.getRawQuery();
        return base + ruta + consulta;
    }
}
