/*
 * Carries one player's game on one course: group, score, holes played, total, start and
 * modification dates, and an optional ListaAuxGolpes attached after construction.
 */
package es.cyvovel.mikadi.modelo.beans.webservice.partido;

import es.cyvovel.mikadi.modelo.beans.webservice.golpes.ListaAuxGolpes;

public class InfoPartido {
    private String id_jugador;
    private Integer id_campo;
    private String grupo;
    private String scrore;
    /**
     * Integer fields are boxed, so they may hold null when the caller passes null.
     */
    private Integer hoyos_jugados;
    private Integer total_juego;
    private String fec_inicio;
    private String fec_mod;
    private ListaAuxGolpes listaAuxGolpes;

    public InfoPartido(String id_jugador, Integer id_campo, String grupo, String scrore, Integer hoyos_jugados, Integer total_juego, String fec_inicio, String fec_mod) {
        this.id_jugador = id_jugador;
        this.id_campo = id_campo;
        this.grupo = grupo;
        this.scrore = scrore;
        this.hoyos_jugados = hoyos_jugados;
        this.total_juego = total_juego;
        this.fec_inicio = fec_inicio;
        this.fec_mod = fec_mod;
    }
    /**
     * listaAuxGolpes is not a constructor argument, so it stays null until this setter is called;
     * calling it again replaces the previous list.
     */
    public void setListaAuxGolpes(ListaAuxGolpes listaAuxGolpes) {
        this.listaAuxGolpes = listaAuxGolpes;
    }
}
