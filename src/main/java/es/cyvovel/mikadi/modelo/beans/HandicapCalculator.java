/*
 * Derives handicap figures for one match from the first recorrido's holes and the first player's
 * shots. Running completarDatos fills the per-hole lists in a fixed pipeline: scores, hole
 * handicaps, course handicap, handicap rows, extra strokes, then playing par, net double bogey and
 * Stableford points. It finishes with the score differential sd. The Partido constructors and
 * refreshData run that pipeline, and the no-arg constructor runs nothing.
 */
package es.cyvovel.mikadi.modelo.beans;

import java.util.ArrayList;
import java.util.List;

public class HandicapCalculator {
    Partido partido;
    String campoGolf;
    Boolean valido;

    /**
     * Only stored and exposed here; no calculation reads it.
     */
    boolean isFirst8 = false;

    public boolean isFirst8() {
        return isFirst8;
    }

    public void setFirst8(boolean first8) {
        isFirst8 = first8;
    }

    List<Hoyos> hoyos;
    GolpeEnHoyo golpeEnHoyo;


    Float rating;
    Float slope;
    Float pcc;
    Float phi;
    Float sd;
    Float doubleBogey;
    Float stablefordPoints;
    Float courseHandicap;

    /**
     * Per-hole lists are cleared and refilled on each run. calcDatos indexes them by hole number
     * minus 1, so the hole at list position i must be numbered i+1.
     */
    ArrayList<Integer> holesHandicap = new ArrayList<>();
    ArrayList<Integer> playerScores = new ArrayList<>();
    ArrayList<Float> chRows = new ArrayList<>();
    ArrayList<Integer> extraStrokes = new ArrayList<>();
    ArrayList<Integer> playingPar = new ArrayList<>();
    ArrayList<Integer> playingDoubleBogey = new ArrayList<>();
    ArrayList<Integer> netDoubleBogeyAjust = new ArrayList<>();
    ArrayList<Integer> stablefordsPoints = new ArrayList<>();
    String partidoDate;
    Long partidoId;
    Long handicapId;

    public HandicapCalculator() {

    }

    public HandicapCalculator(Float rating, Float slope, Float pcc, Float phi, Partido partido) {
        this.rating = rating;
        this.slope = slope;
        this.pcc = pcc;
        this.phi = phi;
        this.partido = partido;
        completarDatos();
    }

    /**
     * valido is set before the calculation runs, but nothing in the pipeline reads it.
     */
    public HandicapCalculator(Float rating, Float slope, Float pcc, Float phi, Partido partido, boolean isValido) {
        this.rating = rating;
        this.slope = slope;
        this.pcc = pcc;
        this.phi = phi;
        this.partido = partido;
        setValido(isValido);
        completarDatos();
    }

    public String getPartidoDate() {
        return partidoDate;
    }

    public void setPartidoDate(String partidoDate) {
        this.partidoDate = partidoDate;
    }

    /**
     * Replaces all inputs and reruns the pipeline; the per-hole lists are cleared first, so no
     * stale holes remain.
     */
    public void refreshData(Float rating, Float slope, Float pcc, Float phi, Partido partido) {
        this.rating = rating;
        this.slope = slope;
        this.pcc = pcc;
        this.phi = phi;
        this.partido = partido;
        completarDatos();

    }


    /**
     * The order is required, because each step reads lists filled by the one before it. Only
     * recorrido 0 and jugador 0 of the match are used.
     */
    private void completarDatos() {
        hoyos = partido.getCampoGolf().getGolf_recorridos().get(0).getHoyos();
        golpeEnHoyo = partido.getContextoPartido().getJugadores().get(0).getGolpeEnHoyo();
        completarPlayerScores();
        completarHoleHandicap();
        calcCourseHandicap();
        calclarChRow();
        calcExtraStrokes();
        calcDatos();
        calcWhs();

    }

    private void completarPlayerScores() {
        playerScores.clear();
        for (Hoyos hoyo : hoyos) {
            // A hole's score is its count of live shots, so an unplayed hole scores 0.
            playerScores.add(this.golpeEnHoyo.numGolpeHoyo(hoyo.getNumero()));
        }

    }

    private void completarHoleHandicap() {
        holesHandicap.clear();
        for (Hoyos hoyo : hoyos) {
            holesHandicap.add(hoyo.getHcp());
        }
    }

    private void calcCourseHandicap() {
        Integer par = partido.getCampoGolf().getGolf_recorridos().get(0).conseguirTotalPar();
        if ((this.phi != null) && (slope != null) && (rating != null)) {
            // CH = round(phi·slope/113 + rating − par); e.g. phi 10, slope 130, rating 72.1, par
            // 72 → 11.50 + 0.1 = 11.60 → 12. If any input is null, courseHandicap keeps its
            // previous value, and calclarChRow needs it non-null.
            this.courseHandicap = (float) Math.round((this.phi * slope / 113) + (rating - par));
        }
    }


    private void calclarChRow() {
        chRows.clear();
        for (Integer holeHandicap : holesHandicap) {
            // Each row is CH minus the hole's handicap index; with CH 12 and hole index 5 the row
            // is 7.
            float ch = courseHandicap - holeHandicap;
            chRows.add(ch);
        }
    }


    private void calcExtraStrokes() {
        extraStrokes.clear();
        for (Float chRow : chRows) {
            // Bands: below 0 gives 0 strokes, 0–17.x gives 1, 18–35.x gives 2, 36 and up gives 3.
            // With CH 12, hole index 12 gives row 0 and 1 stroke, while index 13 gives −1 and 0
            // strokes.
            if (chRow < 0) {
                extraStrokes.add(0);
            } else if (chRow < 18) {
                extraStrokes.add(1);
            } else if (chRow < 36) {
                extraStrokes.add(2);
            } else {
                extraStrokes.add(3);
            }
        }
    }

    private void calcDatos() {
        int numHoyo;
        int score;
        int ph;
        int et;
        int py;
        int db;
        int ndbas;
        int pfs;

        playingPar.clear();
        playingDoubleBogey.clear();
        netDoubleBogeyAjust.clear();
        stablefordsPoints.clear();

        for (Hoyos hoyo : hoyos) {
            numHoyo = hoyo.getNumero();
            int indice = numHoyo -1;
            ph = hoyo.getPar();
            et = extraStrokes.get(indice);
            score = playerScores.get(indice);
            // Playing par is par plus strokes, and the cap is playing par + 2. Example: par 4, 1
            // stroke, score 8 → py 5, db 7, over by 1 so 7 is recorded; points 4−8+2+1 = −1 → 0.
            // Score 5 → 5 recorded and 2 points.
            py = ph + et;
            db = py + 2;
            ndbas = score - db;
            pfs = (ph - score) + 2 + et;

            playingPar.add(py);
            playingDoubleBogey.add(db);
            // A hole with score 0 records 0 here but earns par+2+strokes Stableford points.
            if (ndbas > 0) {
                netDoubleBogeyAjust.add(db);
            } else {
                netDoubleBogeyAjust.add(score);
            }
            if (pfs > -1) {
                stablefordsPoints.add(pfs);
            } else {
                stablefordsPoints.add(0);
            }

        }

        doubleBogey = calcSumArray(netDoubleBogeyAjust);

        stablefordPoints = calcSumArray(stablefordsPoints);

    }


    /**
     * Sums into a Float; a null element would fail on unboxing.
     */
    private Float calcSumArray(ArrayList<Integer> array) {
        Float sumArray = Float.valueOf(0.00f);
        for (Integer index : array) {
            sumArray = sumArray + index;
        }
        return sumArray;
    }

    public Partido getPartido() {
        return partido;
    }

    public void setPartido(Partido partido) {
        this.partido = partido;
    }

    public List<Hoyos> getHoyos() {
        return hoyos;
    }

    public void setHoyos(List<Hoyos> hoyos) {
        this.hoyos = hoyos;
    }

    public GolpeEnHoyo getGolpeEnHoyo() {
        return golpeEnHoyo;
    }

    public void setGolpeEnHoyo(GolpeEnHoyo golpeEnHoyo) {
        this.golpeEnHoyo = golpeEnHoyo;
    }

    public ArrayList<Integer> getHolesHandicap() {
        return holesHandicap;
    }

    public void setHolesHandicap(ArrayList<Integer> holesHandicap) {
        this.holesHandicap = holesHandicap;
    }

    public ArrayList<Integer> getPlayerScores() {
        return playerScores;
    }

    public void setPlayerScores(ArrayList<Integer> playerScores) {
        this.playerScores = playerScores;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public Float getSlope() {
        return slope;
    }

    public void setSlope(Float slope) {
        this.slope = slope;
    }

    public Float getPcc() {
        return pcc;
    }

    public void setPcc(Float pcc) {
        this.pcc = pcc;
    }

    public Float getPhi() {
        return phi;
    }

    public void setPhi(Float phi) {
        this.phi = phi;
    }

    public Float getSd() {
        return sd;
    }

    public void setSd(Float sd) {
        this.sd = sd;
    }

    public Float getDoubleBogey() {
        return doubleBogey;
    }

    public void setDoubleBogey(Float doubleBogey) {
        this.doubleBogey = doubleBogey;
    }

    public Float getStablefordPoints() {
        return stablefordPoints;
    }

    public void setStablefordPoints(Float stablefordPoints) {
        this.stablefordPoints = stablefordPoints;
    }

    public Float getCourseHandicap() {
        return courseHandicap;
    }

    public void setCourseHandicap(Float courseHandicap) {
        this.courseHandicap = courseHandicap;
    }

    public ArrayList<Float> getChRows() {
        return chRows;
    }

    public void setChRows(ArrayList<Float> chRows) {
        this.chRows = chRows;
    }

    public ArrayList<Integer> getExtraStrokes() {
        return extraStrokes;
    }

    public void setExtraStrokes(ArrayList<Integer> extraStrokes) {
        this.extraStrokes = extraStrokes;
    }

    public ArrayList<Integer> getPlayingPar() {
        return playingPar;
    }

    public void setPlayingPar(ArrayList<Integer> playingPar) {
        this.playingPar = playingPar;
    }

    public ArrayList<Integer> getPlayingDoubleBogey() {
        return playingDoubleBogey;
    }

    public void setPlayingDoubleBogey(ArrayList<Integer> playingDoubleBogey) {
        this.playingDoubleBogey = playingDoubleBogey;
    }

    public ArrayList<Integer> getNetDoubleBogeyAjust() {
        return netDoubleBogeyAjust;
    }

    public void setNetDoubleBogeyAjust(ArrayList<Integer> netDoubleBogeyAjust) {
        this.netDoubleBogeyAjust = netDoubleBogeyAjust;
    }

    public ArrayList<Integer> getStablefordsPoints() {
        return stablefordsPoints;
    }

    public void setStablefordsPoints(ArrayList<Integer> stablefordsPoints) {
        this.stablefordsPoints = stablefordsPoints;
    }

    public Boolean getValido() {
        return valido;
    }

    public void setValido(Boolean valido) {
        this.valido = valido;
    }

    public Long getPartidoId() {
        return partidoId;
    }

    public void setPartidoId(Long partidoId) {
        this.partidoId = partidoId;
    }

    public Long getHandicapId() {
        return handicapId;
    }

    public void setHandicapId(Long handicapId) {
        this.handicapId = handicapId;
    }

    public String getCampoGolf() {
        return campoGolf;
    }

    public void setCampoGolf(String campoGolf) {
        this.campoGolf = campoGolf;
    }

    /**
     * sd = (113/slope)·(adjusted total − rating − pcc); e.g. total 85, rating 72.1, pcc 0, slope
     * 130 → 0.8692·12.9 ≈ 11.21. With slope or rating null, sd keeps its previous value, and pcc
     * must be non-null.
     */
    private void calcWhs() {
        float dbas = calcSumArray(netDoubleBogeyAjust);
        if (slope == null || rating == null) {
            return;
        }

        this.sd = ((113.00f / slope) * (dbas - rating - pcc));

    }


}
