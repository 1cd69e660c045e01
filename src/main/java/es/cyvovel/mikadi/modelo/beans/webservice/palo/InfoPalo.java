/*
 * Holds one palo name with a metre count and an activo flag, and renders them as a JSON-style
 * object through toString, which ListaAuxPalo uses when it prints its list.
 */
package es.cyvovel.mikadi.modelo.beans.webservice.palo;

public class InfoPalo {
    private String palo;
    private int metros;
    private boolean activo;

    /**
     * Leaves activo at its default false; activo is only set through the three-argument
     * constructor.
     */
    public InfoPalo(String palo, int metros) {
        this.palo = palo;
        this.metros = metros;
    }

    public InfoPalo(String palo, int metros, boolean activo) {
        this.palo = palo;
        this.metros = metros;
        this.activo = activo;
    }

    public String getPalo() {
        return palo;
    }

    public void setPalo(String palo) {
        this.palo = palo;
    }

    public int getMetros() {
        return metros;
    }

    public void setMetros(int metros) {
        this.metros = metros;
    }

    @Override
    public String toString() {
        // Quotes every value, numbers and booleans included, so metros 150 and activo true come
        // out as "metros" : "150" and "activo" : "true".
        return "{" +
                "\"palo\" : \"" + palo +
                "\", \"metros\" : \"" + metros +
                "\", \"activo\" : \""+activo  +
                "\"}";
    }
}
