package es.cyvovel.mikadi.modelo.interfaz;

/**
 * Interfaz para asegurarse de salir del juego.
 */
public interface AsyncSalir {

    /**
     * Preparado para salir del juego.
     * @param salir (true) si está preparado
     */
    void salirAync(boolean salir);
}
