/*
 * Holds one player's row from the data entries of a group reply: name, surname, hcp, puntosSTB,
 * score, holes noted, a value for each of holes 1 to 18 and numGolpes. Values are read through one
 * getter per field, or by hole number through getHoyo, which picks among the eighteen hole fields.
 * A local anotadoTee flag, with no SerializedName annotation, starts false and can only be
 * switched on through setAnotadoTee.
 */
package es.cyvovel.mikadi.modelo.beans.webservice.respuestas;

import com.google.gson.annotations.SerializedName;

public class ResultadosIndGrupo {

    @SerializedName("nombre")
    private String nombre;
    @SerializedName("apellido")
    private String apellido;
    /**
     * hcp and score are kept as strings exactly as received, not parsed to numbers.
     */
    @SerializedName("hcp")
    private String hcp;
    @SerializedName("puntosSTB")
    private Integer puntosSTB;
    @SerializedName("score")
    private String score;
    @SerializedName("hoyosAnotados")
    private Integer hoyosAnotados;
    /**
     * hoyo1 to hoyo18 are boxed, so a hole absent from the JSON or passed as null stays null.
     */
    @SerializedName("hoyo1")
    private Integer hoyo1;
    @SerializedName("hoyo2")
    private Integer hoyo2;
    @SerializedName("hoyo3")
    private Integer hoyo3;
    @SerializedName("hoyo4")
    private Integer hoyo4;
    @SerializedName("hoyo5")
    private Integer hoyo5;
    @SerializedName("hoyo6")
    private Integer hoyo6;
    @SerializedName("hoyo7")
    private Integer hoyo7;
    @SerializedName("hoyo8")
    private Integer hoyo8;
    @SerializedName("hoyo9")
    private Integer hoyo9;
    @SerializedName("hoyo10")
    private Integer hoyo10;
    @SerializedName("hoyo11")
    private Integer hoyo11;
    @SerializedName("hoyo12")
    private Integer hoyo12;
    @SerializedName("hoyo13")
    private Integer hoyo13;
    @SerializedName("hoyo14")
    private Integer hoyo14;
    @SerializedName("hoyo15")
    private Integer hoyo15;
    @SerializedName("hoyo16")
    private Integer hoyo16;
    @SerializedName("hoyo17")
    private Integer hoyo17;
    @SerializedName("hoyo18")
    private Integer hoyo18;
    @SerializedName("numgolpes")
    private Integer numGolpes;

    //Indica si el jugador ya ha anotado desde el TEE
    private boolean anotadoTee;

    /**
     * Arguments are positional and hoyo1 to hoyo18 are all Integer, so swapping two holes in a
     * call still compiles.
     */
    public ResultadosIndGrupo(String nombre, String apellido, String hcp, Integer puntosSTB, String score, Integer hoyosAnotados, Integer hoyo1, Integer hoyo2, Integer hoyo3, Integer hoyo4, Integer hoyo5, Integer hoyo6, Integer hoyo7, Integer hoyo8, Integer hoyo9, Integer hoyo10, Integer hoyo11, Integer hoyo12, Integer hoyo13, Integer hoyo14, Integer hoyo15, Integer hoyo16, Integer hoyo17, Integer hoyo18, Integer numGolpes) {
        this.nombre = nombre;
        this.apellido = apellido;
        this.hcp = hcp;
        this.puntosSTB = puntosSTB;
        this.score = score;
        this.hoyosAnotados = hoyosAnotados;
        this.hoyo1 = hoyo1;
        this.hoyo2 = hoyo2;
        this.hoyo3 = hoyo3;
        this.hoyo4 = hoyo4;
        this.hoyo5 = hoyo5;
        this.hoyo6 = hoyo6;
        this.hoyo7 = hoyo7;
        this.hoyo8 = hoyo8;
        this.hoyo9 = hoyo9;
        this.hoyo10 = hoyo10;
        this.hoyo11 = hoyo11;
        this.hoyo12 = hoyo12;
        this.hoyo13 = hoyo13;
        this.hoyo14 = hoyo14;
        this.hoyo15 = hoyo15;
        this.hoyo16 = hoyo16;
        this.hoyo17 = hoyo17;
        this.hoyo18 = hoyo18;
        this.numGolpes = numGolpes;
        // Every row built here starts with the flag off.
        this.anotadoTee = false;
    }
    /**
     * One-way switch: no method turns the flag back to false.
     */
    public void setAnotadoTee() {
        this.anotadoTee = true;
    }
    /**
     * Reads the anotadoTee flag under the getter name getAnotadorTee.
     */
    public boolean getAnotadorTee() {
        return anotadoTee;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public String getHcp() {
        return hcp;
    }

    public Integer getPuntosSTB() {
        return puntosSTB;
    }

    public String getScore() {
        return score;
    }

    public Integer getNumGolpes() {
        return numGolpes;
    }

    public Integer getHoyosAnotados() {
        return hoyosAnotados;
    }

    /**
     * Returns the same value as getHoyo(1).
     */
    public Integer getHoyo1() {
        return hoyo1;
    }
    /**
     * The Integer argument is unboxed by the switch, so a null hoyo throws NullPointerException.
     * For 1 to 18 it returns that field, for example getHoyo(7) gives hoyo7, which may itself be
     * null.
     */
    public Integer getHoyo(Integer hoyo){
        switch (hoyo){
            case 1 : return hoyo1;
            case 2 : return hoyo2;
            case 3 : return hoyo3;
            case 4 : return hoyo4;
            case 5 : return hoyo5;
            case 6 : return hoyo6;
            case 7 : return hoyo7;
            case 8 : return hoyo8;
            case 9 : return hoyo9;
            case 10 : return hoyo10;
            case 11 : return hoyo11;
            case 12 : return hoyo12;
            case 13 : return hoyo13;
            case 14 : return hoyo14;
            case 15 : return hoyo15;
            case 16 : return hoyo16;
            case 17 : return hoyo17;
            case 18 : return hoyo18;
        }
        // Any number outside 1 to 18, such as 0 or 19, falls through to here, giving 0, which
        // looks the same as a stored 0.
        return 0;
    }

    /**
     * Each per-hole getter returns its field unchanged, null included; unboxing a null result to
     * int throws NullPointerException.
     */
    public Integer getHoyo2() {
        return hoyo2;
    }

    public Integer getHoyo3() {
        return hoyo3;
    }

    public Integer getHoyo4() {
        return hoyo4;
    }

    public Integer getHoyo5() {
        return hoyo5;
    }

    public Integer getHoyo6() {
        return hoyo6;
    }

    public Integer getHoyo7() {
        return hoyo7;
    }

    public Integer getHoyo8() {
        return hoyo8;
    }

    public Integer getHoyo9() {
        return hoyo9;
    }

    public Integer getHoyo10() {
        return hoyo10;
    }

    public Integer getHoyo11() {
        return hoyo11;
    }

    public Integer getHoyo12() {
        return hoyo12;
    }

    public Integer getHoyo13() {
        return hoyo13;
    }

    public Integer getHoyo14() {
        return hoyo14;
    }

    public Integer getHoyo15() {
        return hoyo15;
    }

    public Integer getHoyo16() {
        return hoyo16;
    }

    public Integer getHoyo17() {
        return hoyo17;
    }

    public Integer getHoyo18() {
        return hoyo18;
    }

    @Override
    public String toString() {
        // Includes anotadoTee alongside the deserialized fields, so logged rows show the local
        // flag as well.
        return "ResultadosIndGrupo{" +
                "nombre='" + nombre + '\'' +
                ", apellido='" + apellido + '\'' +
                ", hcp='" + hcp + '\'' +
                ", puntosSTB=" + puntosSTB +
                ", score='" + score + '\'' +
                ", hoyosAnotados=" + hoyosAnotados +
                ", hoyo1=" + hoyo1 +
                ", hoyo2=" + hoyo2 +
                ", hoyo3=" + hoyo3 +
                ", hoyo4=" + hoyo4 +
                ", hoyo5=" + hoyo5 +
                ", hoyo6=" + hoyo6 +
                ", hoyo7=" + hoyo7 +
                ", hoyo8=" + hoyo8 +
                ", hoyo9=" + hoyo9 +
                ", hoyo10=" + hoyo10 +
                ", hoyo11=" + hoyo11 +
                ", hoyo12=" + hoyo12 +
                ", hoyo13=" + hoyo13 +
                ", hoyo14=" + hoyo14 +
                ", hoyo15=" + hoyo15 +
                ", hoyo16=" + hoyo16 +
                ", hoyo17=" + hoyo17 +
                ", hoyo18=" + hoyo18 +
                ", numGolpes=" + numGolpes +
                ", anotadoTee=" + anotadoTee +
                '}';
    }
}
