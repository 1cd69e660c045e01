/*
 * Groups Golpe shots by club description, keeps only those near each club's reference distance,
 * and then avg writes each group's mean and longest shot onto the club objects. Call append for
 * every shot before avg; each avg call adds to the same palos list, so calling it twice repeats
 * entries.
 */
package es.cyvovel.mikadi.modelo.beans;

import java.util.ArrayList;

public class PalosAvgAux {
    private ArrayList<PaloAvgAux> listPalos;
    private ArrayList<Golpe> golpes;
    private ArrayList<Palo> palos;
    private ArrayList<String> paloName;
    private BolsaPalos bolsaPalos;

    public PalosAvgAux(BolsaPalos bolsaPalos) {
        this.listPalos = new ArrayList<>();
        this.golpes = new ArrayList<>();
        this.palos = new ArrayList<>();
        this.paloName = new ArrayList<>();
        this.bolsaPalos = bolsaPalos;
    }

    public void append(Golpe golpe){
        PaloAvgAux paloAvgAux = new PaloAvgAux(golpe);
        // The lookup key is letra followed by numero, and shots whose club is not in the bag are
        // ignored. The found club only supplies the bounds; the shot's own Palo is the one stored.
        Palo paloActual = bolsaPalos.getPaloLetraNumero(paloAvgAux.getPalo().getLetra()+paloAvgAux.getPalo().getNumero());
        if (paloActual != null){
            int distancia = paloAvgAux.getDistance();
            if (canAdd(paloActual, distancia)){
                // paloName mirrors listPalos by description: the first shot of a club creates its
                // entry, and later shots are merged into the entry with the same desc.
                if (!paloName.contains(paloAvgAux.getPalo().getDesc())){
                    listPalos.add(paloAvgAux);
                    paloName.add(paloAvgAux.getPalo().getDesc());
                } else {
                    for (PaloAvgAux paloAux:listPalos) {
                        if (paloAux.getPalo().getDesc().equals(paloAvgAux.getPalo().getDesc())){
                            paloAux.addDistance(paloAvgAux.getDistance());
                        }
                    }
                }
            }
        }

    }

    private boolean canAdd(Palo palo, int distance){
        // Integer band of plus or minus 30%: metroDefecto 150 gives 195 and 105, and both limits
        // are themselves rejected. The club coded PU is never accepted.
        int maxDis = palo.getMetroDefecto()*30/100 + palo.getMetroDefecto();
        int minDis = palo.getMetroDefecto() - (palo.getMetroDefecto()*30/100);
        return  distance > 0
                && distance < maxDis
                && distance > minDis
                && !(palo.getLetra() + palo.getNumero()).equals("PU");
    }

    public ArrayList<Palo> avg(){
        for (PaloAvgAux paloAvgAux:listPalos){
            this.palos.add(paloAvgAux.getPalo());
            // Integer mean of the group, e.g. 320 over 2 shots gives 160; this changes the Palo
            // taken from the group's first shot.
            paloAvgAux.getPalo().setMetroDefecto(paloAvgAux.getDistance()/paloAvgAux.getNumeroGolpes());
            paloAvgAux.getPalo().setMetrosCd(paloAvgAux.getMaxDistance());
        }
        return this.palos;
    }

}
