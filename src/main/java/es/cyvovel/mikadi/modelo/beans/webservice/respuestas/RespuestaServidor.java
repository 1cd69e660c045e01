/*
 * Maps a general server reply: an error flag, a code string, one CampoGolf and a list of
 * DatosRecorrido, read from the JSON keys error, code, campo and listaCampos.
 */
package es.cyvovel.mikadi.modelo.beans.webservice.respuestas;

import com.google.gson.annotations.SerializedName;

import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.DatosRecorrido;

import java.util.List;

public class RespuestaServidor {

    @SerializedName("error")
    private boolean error;
    /**
     * Exposed under the names getMensaje and setMensaje, which read and write this code field.
     */
    @SerializedName("code")
    private String code;
    /**
     * Both getListaCampos/setListaCampos and getCampo/setCampo read and write this one field, so a
     * value set through either pair is seen by both.
     */
    @SerializedName("campo")
    private CampoGolf campo;
    /**
     * The JSON key listaCampos fills listaRecorridos, not the CampoGolf returned by
     * getListaCampos.
     */
    @SerializedName("listaCampos")
    private List<DatosRecorrido> listaRecorridos;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMensaje() {
        return code;
    }

    public void setMensaje(String mensaje) {
        this.code = mensaje;
    }

    public CampoGolf getListaCampos() {
        return campo;
    }

    public void setListaCampos(CampoGolf campo) {
        this.campo = campo;
    }

    public List<DatosRecorrido> getListaRecorridos() {
        return listaRecorridos;
    }

    public void setListaRecorridos(List<DatosRecorrido> listaRecorridos) {
        this.listaRecorridos = listaRecorridos;
    }

    public CampoGolf getCampo() { return campo; }

    public void setCampo(CampoGolf campo) { this.campo = campo; }
}
