/*
 * Keeps one list of a player's Golpe shots across all holes and answers per-hole questions from
 * it. It offers list-delegating methods plus queries that filter by hole number and ignore shots
 * flagged borrado. Undo is done by flagging the latest live shot of a hole rather than removing
 * it, so later queries still see the list in insertion order. getScoreSigno totals strokes over
 * par per hole, and the list travels through a Parcel with a presence byte.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import es.cyvovel.mikadi.Mikadi;

import java.util.ArrayList;
import java.util.List;

public class GolpeEnHoyo implements Parcelable {
    private List<Golpe> listaGolpes = new ArrayList<Golpe>();

    /**
     * Keeps the caller's list instance itself, so later changes through either reference are
     * shared.
     */
    public GolpeEnHoyo(List<Golpe> listaGolpes) {
        this.listaGolpes = listaGolpes;
    }

    public GolpeEnHoyo() {
        this.listaGolpes = new ArrayList<Golpe>();
    }

    public List<Golpe> getListaGolpes() {
        return listaGolpes;
    }

    public int size() {
        return listaGolpes.size();
    }

    public boolean isEmpty() {
        return listaGolpes.isEmpty();
    }

    public boolean contains(Object o) {
        return listaGolpes.contains(o);
    }

    public Golpe get(int index) {
        return listaGolpes.get(index);
    }

    public Golpe set(int index, Golpe element) {
        return listaGolpes.set(index, element);
    }

    public boolean add(Golpe golpe) {
        return listaGolpes.add(golpe);
    }

    public void add(int index, Golpe element) {
        listaGolpes.add(index, element);
    }

    public Golpe remove(int index) {
        return listaGolpes.remove(index);
    }

    public boolean remove(Golpe golpe) {
        return listaGolpes.remove(golpe);
    }

    public int indexOf(Object o) {
        return listaGolpes.indexOf(o);
    }

    /**
     * Precondition: every shot has a non-null hole, since getHoyo().equals is called on each.
     * Example: shots on holes 1, 1 and 2, with the second deleted, give numGolpeHoyo(1) = 1.
     */
    public Integer numGolpeHoyo(Integer hoyoId) {
        Integer numGolpes = 0;
        for (Golpe golpe : listaGolpes) {
            if (golpe.getHoyo().equals(hoyoId) && !golpe.isBorrado()) {
                numGolpes ++;
            }
        }
        return numGolpes;
    }

    /**
     * Counts live shots of the hole whose club id matches Palo.getIdPut(); shots with no club are
     * skipped.
     */
    public Integer numGolpePuttHoyo(Integer hoyoId) {
        Integer numGolpes = 0;
        ArrayList<Golpe> golpeArrayList = obtenerGolpesHoyoNoBorrados(hoyoId);
        for (Golpe golpe : golpeArrayList) {
            if(golpe.getPalo()!=null) {
                Log.e("Palo",golpe.getPalo().toString());
                if (golpe.getPalo().getId() == Palo.getIdPut()) {
                    numGolpes++;

                }
            }
        }
        return numGolpes;
    }

    /**
     * Flags the latest live shot of the hole and returns it; repeated calls peel back one shot at
     * a time (shots A, B, C on hole 3: first call flags C, next flags B). The hole must have a
     * live shot, since getGolpeHoyo returns null otherwise.
     */
    public Golpe borrarUltimoGoleHoyo(Integer hoyoId) {
        Golpe golpeBorrar = getGolpeHoyo(hoyoId);
        golpeBorrar.setBorrado(true);
        return golpeBorrar;
    }

    /**
     * Returns a new list each call, but the Golpe objects in it are the same instances held here.
     */
    public ArrayList<Golpe> obtenerGolpesHoyoNoBorrados(Integer hoyoId) {
        ArrayList<Golpe> golpes = new ArrayList<Golpe>() {
        };
        for (Golpe golpe : listaGolpes) {
            if (golpe.getHoyo().equals(hoyoId) && !golpe.isBorrado()) {
                golpes.add(golpe);
            }
        }
        return golpes;
    }

    public ArrayList<Golpe> obtenerTodosGolpesNoBorrados() {
        ArrayList<Golpe> golpes = new ArrayList<Golpe>() {
        };
        for (Golpe golpe : listaGolpes) {
            if (!golpe.isBorrado()) {
                golpes.add(golpe);
            }
        }
        return golpes;
    }


    public Golpe obtenerUltimoGolpeHoyo(Integer hoyoId) {
        Golpe golpe = getGolpeHoyo(hoyoId);
        return golpe;
    }

    /**
     * "Latest" means last in list order, not by fechaHora; returns null when the hole has no live
     * shot.
     */
    public Golpe getGolpeHoyo(Integer hoyoId) {
        List<Golpe> listaGolpeAux = new ArrayList<Golpe>();
        for (Golpe golpe : listaGolpes) {
            if (golpe.getHoyo().equals(hoyoId) && !golpe.isBorrado()) {
                listaGolpeAux.add(golpe);
            }
        }

        if (listaGolpeAux.size() == 0) {
            return null;
        }

        return listaGolpeAux.get(listaGolpeAux.size() - 1);
    }

    public List<Golpe> getGolpesHoyo(Integer hoyoId) {
        List<Golpe> listaGolpeAux = new ArrayList<Golpe>();
        for (Golpe golpe : listaGolpes) {
            if (golpe.getHoyo().equals(hoyoId) && !golpe.isBorrado()) {
                listaGolpeAux.add(golpe);
            }
        }

        return listaGolpeAux;
    }

    public Integer getNumeroGolpes() {
        Integer numGolpes = 0;
        for (Golpe golpe : listaGolpes) {
            if (!golpe.isBorrado()) {
                numGolpes = numGolpes + 1;
            }
        }
        return numGolpes;
    }

    /**
     * Sums shots minus par over holes 1..numHoyos of the first recorrido, skipping holes with 0
     * shots. The shot counts come from jugador.getNumGolpesHoyo, not from this object's list.
     * Example: pars 4 and 3 with 5 and 0 shots give +1.
     */
    public String getScoreSigno(CampoGolf campoGolf, Jugador jugador) {
        //Golpes totales menos PAR calcular.
        Integer score = 0;
        Integer numHoyos = campoGolf.getGolf_recorridos().get(0).getNum_hoyos();
        for (int i = 0; i < numHoyos; i++) {
            Integer golpesHoyo = jugador.getNumGolpesHoyo(i + 1);
            // Assumes the hoyos list holds at least numHoyos entries and that entry i is hole i+1.
            Integer parHoyo = campoGolf.getGolf_recorridos().get(0).getHoyos().get(i).getPar();
            if (golpesHoyo > 0) {
                Integer scoreAux = golpesHoyo - parHoyo;
                score = score + scoreAux;
            }

        }

        return Mikadi.obtenerSignoScore(score);
    }

    /**
     * Counts distinct hole numbers that have at least one live shot; duplicates are detected with
     * equals.
     */
    public Integer hoyosJugados() {
        ArrayList<Integer> hoyosJugados = new ArrayList<Integer>();
        for (Golpe golpe : listaGolpes) {
            if (!golpe.isBorrado() && !hoyosJugados.contains(golpe.getHoyo())) {
                hoyosJugados.add(golpe.getHoyo());
            }
        }

        return hoyosJugados.size();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A presence byte precedes the list so a null list can be restored as null; each element is
     * written through Golpe's Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (listaGolpes == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(listaGolpes);
        }
    }

    protected GolpeEnHoyo(Parcel in) {
        if (in.readByte() == 0x01) {
            listaGolpes = new ArrayList<Golpe>();
            in.readList(listaGolpes, Golpe.class.getClassLoader());
        } else {
            listaGolpes = null;
        }
    }

    public static final Creator<GolpeEnHoyo> CREATOR = new Creator<GolpeEnHoyo>() {
        @Override
        public GolpeEnHoyo createFromParcel(Parcel in) {
            return new GolpeEnHoyo(in);
        }

        @Override
        public GolpeEnHoyo[] newArray(int size) {
            return new GolpeEnHoyo[size];
        }
    };
}
