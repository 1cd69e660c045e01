/*
 * Holds three direction readings taken at the entry, middle and end of the green, and updates a
 * caller's counter when all three say the player is moving away or all three say the player is
 * approaching.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.util.Log;

public class CambioHoyo {
    private String entragaGreen;
    private String mitadGreen;
    private String finalGreen;

    public CambioHoyo(String entragaGreen, String mitadGreen, String finalGreen) {
        this.entragaGreen = entragaGreen;
        this.mitadGreen = mitadGreen;
        this.finalGreen = finalGreen;
    }

    public String getEntragaGreen() {
        return entragaGreen;
    }

    public void setEntragaGreen(String entragaGreen) {
        this.entragaGreen = entragaGreen;
    }

    public String getMitadGreen() {
        return mitadGreen;
    }

    public void setMitadGreen(String mitadGreen) {
        this.mitadGreen = mitadGreen;
    }

    public String getFinalGreen() {
        return finalGreen;
    }

    public void setFinalGreen(String finalGreen) {
        this.finalGreen = finalGreen;
    }

    /**
     * Returns contador plus 1 when all three readings contain "Alejandose", and 0 otherwise, which
     * resets the count. For example, 2 becomes 3 or 0. All three fields must be non-null.
     */
    public Integer comprobarAleja(Integer contador) {
        Integer contadorTmp = 0;
        if (this.entragaGreen.contains("Alejandose") && this.mitadGreen.contains("Alejandose") && this.finalGreen.contains("Alejandose")) {
            contadorTmp = contador + 1;
        }
        Log.d("contador", "1. Contador: " + contadorTmp);

        return contadorTmp;
    }

    /**
     * Same rule for "Acercandose": for example, 2 becomes 3 when all three match and 0 otherwise.
     */
    public Integer comprobarAcerca(Integer contador) {
        Integer contadorTmpAcerco = 0;
        if (this.entragaGreen.contains("Acercandose") && this.mitadGreen.contains("Acercandose") && this.finalGreen.contains("Acercandose")) {
            contadorTmpAcerco = contador + 1;
        }
        Log.d("contador", "1. Contador: " + contadorTmpAcerco);

        return contadorTmpAcerco;
    }
}
