/*
 * Keeps the last three distances, named EG, MG and FG, and compares new readings against them.
 * Each comparison gives "Igual" when the values are equal, "Acercandose" when the new value is
 * smaller and "Alejandose" when it is larger. The single-value compare methods return one label,
 * while compararDistacias builds a CambioHoyo from all three at once. None of them updates the
 * stored distances, so callers must set the new values afterwards before comparing the next
 * reading.
 */
package es.cyvovel.mikadi.modelo.beans;

import java.text.SimpleDateFormat;
import java.util.Objects;

public class UltimaDistanciaGreen {
    private SimpleDateFormat date;
    private Float distanciaEG;
    private Float distanciaMG;
    private Float distanciaFG;
    private Boolean estoyGrenn;


    public UltimaDistanciaGreen(Float distanciaEG, Float distanciaMG, Float distanciaFG) {
        this.distanciaEG = distanciaEG;
        this.distanciaMG = distanciaMG;
        this.distanciaFG = distanciaFG;
        this.estoyGrenn = false;
    }

    public Float getDistanciaEG() {
        return distanciaEG;
    }

    public void setDistanciaEG(Float distanciaEG) {
        this.distanciaEG = distanciaEG;
    }

    public Float getDistanciaMG() {
        return distanciaMG;
    }

    public void setDistanciaMG(Float distanciaMG) {
        this.distanciaMG = distanciaMG;
    }

    public Float getDistanciaFG() {
        return distanciaFG;
    }

    public void setDistanciaFG(Float distanciaFG) {
        this.distanciaFG = distanciaFG;
    }

    /**
     * Objects.equals copes with a null stored value, but the < check then unboxes both values, so
     * a null on only one side throws NullPointerException. For example, a stored 120.0 and an eg
     * of 115.5 give "Acercandose"; compareMg and compareFg follow the same steps.
     */
    public String compareEg(Float eg) {
        if (Objects.equals(eg, this.distanciaEG)) {
            return "Igual";
        } else if (eg < this.distanciaEG) {
            return "Acercandose";
        } else {
            return "Alejandose";
        }
    }

    public String compareMg(Float mg) {
        if (Objects.equals(mg, this.distanciaMG)) {
            return "Igual";
        } else if (mg < this.distanciaMG) {
            return "Acercandose";
        } else {
            return "Alejandose";
        }
    }

    public String compareFg(Float fg) {
        if (Objects.equals(fg, this.distanciaFG)) {
            return "Igual";
        } else if (fg < this.distanciaFG) {
            return "Acercandose";
        } else {
            return "Alejandose";
        }
    }

    /**
     * Takes primitive floats and compares them with == and < against the unboxed stored values, so
     * any stored null throws NullPointerException. The three labels go to CambioHoyo in EG, MG, FG
     * order.
     */
    public CambioHoyo compararDistacias(float eg, float mg, float fg) {
        String estadoEg;
        String estadoMg;
        String estadoFg;

        if (eg == this.distanciaEG) {
            estadoEg = "Igual";
        } else if (eg < this.distanciaEG) {
            estadoEg = "Acercandose";
        } else {
            estadoEg = "Alejandose";
        }

        if (mg == this.distanciaMG) {
            estadoMg = "Igual";
        } else if (mg < this.distanciaMG) {
            estadoMg = "Acercandose";
        } else {
            estadoMg = "Alejandose";
        }

        if (fg == this.distanciaFG) {
            estadoFg = "Igual";
        } else if (fg < this.distanciaFG) {
            estadoFg = "Acercandose";
        } else {
            estadoFg = "Alejandose";
        }
        CambioHoyo cambioHoyo = new CambioHoyo(estadoEg, estadoMg, estadoFg);
        return cambioHoyo;
    }

    public Boolean getEstoyGrenn() {
        return estoyGrenn;
    }

    public void setEstoyGrenn(Boolean estoyGrenn) {
        this.estoyGrenn = estoyGrenn;
    }
}
