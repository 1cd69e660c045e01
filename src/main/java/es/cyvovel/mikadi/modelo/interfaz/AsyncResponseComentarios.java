package es.cyvovel.mikadi.modelo.interfaz;

/**
 * Interfaz para responder una solicitud.
 */
public interface AsyncResponseComentarios {

    /**
     * Respuesta a la solicitud.
     *
     * @param bool true o false
     */
    void respuestaServidor(boolean bool);
}
