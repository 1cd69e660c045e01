/*
 * Holds a player's per-hole card rows and computes the average strokes for holes of a given par.
 */
package es.cyvovel.mikadi.modelo.beans;

import java.util.ArrayList;
import java.util.List;

public class ListaTarjetaJugador {

    private List<TarjetaJugador> tarjetaJugadors = new ArrayList<TarjetaJugador>();

    public List<TarjetaJugador> getTarjetaJugadors() {
        return tarjetaJugadors;
    }

    public void setTarjetaJugadors(List<TarjetaJugador> tarjetaJugadors) {
        this.tarjetaJugadors = tarjetaJugadors;
    }

    public void add(TarjetaJugador tarjeta) {
        this.getTarjetaJugadors().add(tarjeta);
    }

    /**
     * Sums getGolpes over every row with that par but divides only by rows with more than zero
     * strokes. For example, par-4 rows with 5, 3 and 0 strokes give 8 / 2 = 4.0. With no counted
     * rows, 0/0 is NaN and 0 is returned.
     */
    public Float getNumPar(Integer par) {
        Float numPar = 0F;
        Float numGolpes = 0f;
        for (TarjetaJugador tarjetaJugador : tarjetaJugadors) {
            if (tarjetaJugador.getPar() == par && (tarjetaJugador.getGolpes()>0))
                numPar++;
            if (tarjetaJugador.getPar() == par)
                numGolpes+=tarjetaJugador.getGolpes();
    }
        Float resultado = numGolpes / numPar;
        if (resultado.isNaN())
            return 0F;
        return resultado;
    }
}
