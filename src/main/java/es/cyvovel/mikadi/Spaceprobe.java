/*
 * Row object with six String fields, each with a plain getter and setter; all start null and
 * nothing is validated, so readers get null for any field never set.
 */
package es.cyvovel.mikadi;

/**
 * Fila de la tabla de prueba de la pantalla pruebas.
 */
public class Spaceprobe {

    /**
     * Accessor names mirror these field names letter for letter, so any rename must change the
     * getter and setter with it.
     */
    private String id, name, propellant, destiation, qweqewwq, asdasdasdas;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPropellant() {
        return propellant;
    }

    public void setPropellant(String propellant) {
        this.propellant = propellant;
    }

    public String getDestiation() {
        return destiation;
    }

    public void setDestiation(String destiation) {
        this.destiation = destiation;
    }

    public String getQweqewwq() {
        return qweqewwq;
    }

    public void setQweqewwq(String qweqewwq) {
        this.qweqewwq = qweqewwq;
    }

    public String getAsdasdasdas() {
        return asdasdasdas;
    }

    public void setAsdasdasdas(String asdasdasdas) {
        this.asdasdasdas = asdasdasdas;
    }
}
