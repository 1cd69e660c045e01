package es.cyvovel.mikadi.modelo.interfaz;

import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaObtenerGrupo;

/**
 * Interfaz para responder una solicitud.
 */
public interface AsyncObtenerGrupo {

    /**
     * Se ha obtenido el grupo.
     * @param grupo objeto con datos del grupo
     */
    void processFinishObtenerGrupo(RespuestaObtenerGrupo grupo);

    /**
     * Error al obtener el grupo.
     *
     * @param s texto en función del error
     */
    void processFinishErrorObtenerGrupo(String s);
}
