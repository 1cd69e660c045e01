package es.cyvovel.mikadi.modelo.interfaz;

/**
 * Interfaz para responder una solicitud de la pulsera.
 */
public interface AsyncConectarPulseraDialog {

    /**
     * Se ha conectado la pulsera.
     * */
    void conexionSuccess();

    /**
     * Hubo un error al conectar la pulsera.
     * */
    void conexionError();
}
