/*
 * Maps the reply for a group onto fields through Gson's SerializedName keys: cod, error, data,
 * fecha_comienzo and nombre_grupo. Callers check isError and getCod, then read the per-player rows
 * from getListaResultados. Only the group name comes from the constructor; fechaComienzo also has
 * a setter.
 */
package es.cyvovel.mikadi.modelo.beans.webservice.respuestas;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que define el objeto que sera cargado una vez se descargue la informacion
 * del grupo de seguimiento de forma remota
 */
public class RespuestaObtenerGrupo {

    /**
     * Each annotation ties the field to the JSON key named in it, so renaming the field does not
     * change the key read.
     */
    @SerializedName("cod")
    private Integer cod;
    @SerializedName("error")
    private boolean error;
    /**
     * Starts as an empty list for instances built with the constructor, so getListaResultados
     * returns an empty list rather than null until rows are added.
     */
    @SerializedName("data")
    private List<ResultadosIndGrupo> listaResultados = new ArrayList<>();
    @SerializedName("fecha_comienzo")
    private String fechaComienzo;
    @SerializedName("nombre_grupo")
    private String nombreGrupo;

    /**
     * Sets only nombreGrupo; cod stays null, error false and fechaComienzo null until filled from
     * JSON or by setFechaComienzo.
     */
    public RespuestaObtenerGrupo(String nombreGrupo) {
        this.nombreGrupo = nombreGrupo;
    }

    @Override
    public String toString() {
        return "RespuestaObtenerGrupo{" +
                "error=" + error +
                ", cod=" + cod +
                ", listaResultados=" + listaResultados +
                ", fechaComienzo='" + fechaComienzo + '\'' +
                ", nombreGrupo='" + nombreGrupo + '\'' +
                '}';
    }

    public boolean isError() {
        return error;
    }

    public Integer getCod() {
        return cod;
    }

    /**
     * Returns the field itself, so changes made by the caller alter this object's list.
     */
    public List<ResultadosIndGrupo> getListaResultados() {
        return listaResultados;
    }

    public String getFechaComienzo() {
        return fechaComienzo;
    }

    public String getNombreGrupo() {
        return nombreGrupo;
    }

    /**
     * The only setter; the other fields change only through deserialization.
     */
    public void setFechaComienzo(String fechaComienzo) {
        this.fechaComienzo = fechaComienzo;
    }
}
