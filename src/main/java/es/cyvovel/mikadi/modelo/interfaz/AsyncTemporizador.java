package es.cyvovel.mikadi.modelo.interfaz;

/**
 * Interfaz para controlar eventos durante el juego.
 */
public interface AsyncTemporizador {

    /** Marker para saber cuando finaliza el temporizador*/
    void finTemporizador();
}
