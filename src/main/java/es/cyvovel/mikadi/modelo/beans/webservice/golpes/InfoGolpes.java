/*
 * Holds eight String values (fecha, hoyo, lat, lng, palo, area, align, distance) with a getter and
 * setter for each and a toString that prints all eight. Nothing is parsed or checked, so numeric
 * values stay in whatever text form the caller used. ListaAuxGolpes prints its list through this
 * toString.
 */
package es.cyvovel.mikadi.modelo.beans.webservice.golpes;

public class InfoGolpes {

    private String fecha;
    private String hoyo;
    private String lat;
    private String lng;
    private String palo;
    private String area;
    private String align;
    private String distance;

    /**
     * Arguments are stored exactly as given; area and align are assigned in swapped order, which
     * changes nothing since each goes to its own field.
     */
    public InfoGolpes(String fecha, String hoyo, String lat, String lng, String palo, String area, String align, String distance) {
        this.fecha = fecha;
        this.hoyo = hoyo;
        this.lat = lat;
        this.lng = lng;
        this.palo = palo;
        this.align = align;
        this.area = area;
        this.distance = distance;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHoyo() {
        return hoyo;
    }

    public void setHoyo(String hoyo) {
        this.hoyo = hoyo;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPalo() {
        return palo;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes and a null prints as 'null', e.g. hoyo "3"
        // appears as hoyo='3'.
        return "InfoGolpes{" +
                "fecha='" + fecha + '\'' +
                ", hoyo='" + hoyo + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", palo='" + palo + '\'' +
                ", area='" + area + '\'' +
                ", align='" + align + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }

    public void setPalo(String palo) {
        this.palo = palo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
