/*
 * Accumulates one club's shots: the summed distance, the number of shots and the longest one,
 * seeded from a single Golpe.
 */
package es.cyvovel.mikadi.modelo.beans;

public class PaloAvgAux {

    private Palo palo;
    private int distance;
    private int numeroGolpes;
    private int maxDistance;

    public PaloAvgAux(Golpe golpe) {
        this.palo = golpe.getPalo();
        this.distance = golpe.getDistanciaUltimoGolpe();
        // The seed shot counts as one, so distance divided by numeroGolpes gives the mean.
        this.numeroGolpes = 1;
        this.maxDistance = golpe.getDistanciaUltimoGolpe();
    }

    public Palo getPalo() {
        return palo;
    }

    public void setPalo(Palo palo) {
        this.palo = palo;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getNumeroGolpes() {
        return numeroGolpes;
    }

    public void setNumeroGolpes(int numeroGolpes) {
        this.numeroGolpes = numeroGolpes;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void addDistance(int distance){
        // Example: seeded with 150, adding 170 gives distance 320, numeroGolpes 2 and maxDistance
        // 170.
        if (distance > this.maxDistance){this.maxDistance = distance;}
        this.distance+=distance;
        this.numeroGolpes++;
    }
}
