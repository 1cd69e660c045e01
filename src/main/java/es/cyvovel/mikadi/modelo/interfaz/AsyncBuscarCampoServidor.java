package es.cyvovel.mikadi.modelo.interfaz;

import es.cyvovel.mikadi.modelo.beans.ListaDatosRecorrido;

/**
 * Interfaz para responder una solicitud de parte del servidor.
 */
public interface AsyncBuscarCampoServidor {

    /**
     *
     * @param listaDatosRecorrido lista de recorridos
     */
    void processFinish(ListaDatosRecorrido listaDatosRecorrido);
    /**
     * Called instead of processFinish when the request fails; s carries the error text.
     */
    void processFinishError(String s);

}
