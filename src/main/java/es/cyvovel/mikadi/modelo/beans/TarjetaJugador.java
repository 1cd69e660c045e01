/*
 * Holds a hole number, its par and the strokes taken as boxed Integers, so any of them can be
 * null; the constructor sets all three and the setters change them one at a time.
 */
package es.cyvovel.mikadi.modelo.beans;

public class TarjetaJugador {
    private Integer numHoyo;
    private Integer par;
    private Integer golpes;

    public TarjetaJugador(Integer numHoyo, Integer par, Integer golpes) {
        this.numHoyo = numHoyo;
        this.par = par;
        this.golpes = golpes;
    }

    public Integer getNumHoyo() {
        return numHoyo;
    }

    public void setNumHoyo(Integer numHoyo) {
        this.numHoyo = numHoyo;
    }

    public Integer getPar() {
        return par;
    }

    public void setPar(Integer par) {
        this.par = par;
    }

    public Integer getGolpes() {
        return golpes;
    }

    public void setGolpes(Integer golpes) {
        this.golpes = golpes;
    }
}
