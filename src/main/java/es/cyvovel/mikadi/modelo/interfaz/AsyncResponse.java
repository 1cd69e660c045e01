package es.cyvovel.mikadi.modelo.interfaz;

import es.cyvovel.mikadi.modelo.beans.CampoGolf;

/**
 * Interfaz para responder una solicitud de parte del servidor.
 */
public interface AsyncResponse {

    /**
     * Solicitud correcta.
     * @param campoGolf
     * @param resultado
     */
    void processFinish(CampoGolf campoGolf, String resultado);
    /**
     * Failure path of the request; s carries the error text.
     */
    void processFinishError(String s);
    /**
     * Same as processFinish, but also hands over the golpes count.
     */
    void processFinishGolpes(CampoGolf campoGolf, String resultado, Integer golpes);

}
