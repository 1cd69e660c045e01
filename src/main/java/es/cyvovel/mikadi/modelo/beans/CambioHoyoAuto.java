/*
 * Decides whether the player is on the green or leaving it by comparing one stored distance to the
 * middle of the green with two thresholds from Mikadi. The caller updates the distance with
 * setDistanciaMitadGreen before asking again.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.util.Log;

import es.cyvovel.mikadi.Mikadi;

public class CambioHoyoAuto {

    /**
     * estoyGreen stays null until estoyGreen() or its setter runs, while cambiarHoyo starts false.
     */
    private Boolean estoyGreen,
            cambiarHoyo;

    private Float distanciaMitadGreen;

    private Integer hoyoCambiado;

    private boolean viendoAnotarTee;

    public CambioHoyoAuto(Float distanciaMitadGreen) {
        super();
        this.distanciaMitadGreen = distanciaMitadGreen;
        this.hoyoCambiado = 0;
        this.cambiarHoyo = false;
        this.viendoAnotarTee = false;
    }

    /**
     * Latches: the check runs only while the value is null or false, so once the distance falls to
     * the threshold or below, later calls return true even after the player moves away, until
     * setEstoyGreen resets it.
     */
    public Boolean estoyGreen() {
        Log.e("TAG", "estoyGreen: ");
        if (estoyGreen == null || !estoyGreen) {
            // distanciaMitadGreen must be non-null here because it is unboxed for the comparison.
            if (distanciaMitadGreen <= Mikadi.CHA_DISTANCIAMG)
                estoyGreen = true;
            else
                estoyGreen = false;
        }
        return estoyGreen;
    }

    /**
     * Recomputed on every call without latching: true while the distance is at or above the
     * leaving threshold.
     */
    public Boolean estoySaliendoGreen() {
        Log.e("TAG", "estoySaliendoGreen: ");
        if (this.distanciaMitadGreen >= Mikadi.CHA_DISTANCIASALIENDO) {
            cambiarHoyo = true;
        } else
            cambiarHoyo = false;

        return cambiarHoyo;
    }

    /**
     * Returns the raw field, which is null until estoyGreen() or the setter has run.
     */
    public Boolean getEstoyGreen() {
        return estoyGreen;
    }

    public void setEstoyGreen(Boolean estoyGreen) {
        this.estoyGreen = estoyGreen;
    }

    public Boolean getCambiarHoyo() {
        return cambiarHoyo;
    }

    public void setCambiarHoyo(Boolean cambiarHoyo) {
        this.cambiarHoyo = cambiarHoyo;
    }

    public boolean isViendoAnotarTee() {
        return viendoAnotarTee;
    }

    public void setViendoAnotarTee(boolean viendoAnotarTee) {
        this.viendoAnotarTee = viendoAnotarTee;
    }

    public Float getDistanciaMitadGreen() {
        return distanciaMitadGreen;
    }

    public void setDistanciaMitadGreen(Float distanciaMitadGreen) {
        this.distanciaMitadGreen = distanciaMitadGreen;
    }

    public Integer getHoyoCambiado() {
        return hoyoCambiado;
    }

    public void setHoyoCambiado(Integer hoyoCambiado) {
        this.hoyoCambiado = hoyoCambiado;
    }
}
