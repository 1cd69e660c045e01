package es.cyvovel.mikadi.ui.tableView;

import android.content.Context;
import android.view.Gravity;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;
import es.cyvovel.mikadi.modelo.beans.Hoyos;
import es.cyvovel.mikadi.modelo.beans.Recorrido;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.RespuestaObtenerGrupo;
import es.cyvovel.mikadi.modelo.beans.webservice.respuestas.ResultadosIndGrupo;
import es.cyvovel.mikadi.ui.tableView.model.CellModel;
import es.cyvovel.mikadi.ui.tableView.model.ColumnHeaderModel;
import es.cyvovel.mikadi.ui.tableView.model.RowHeaderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * In this class we create and store all required content of the TableView like: <br><br>
 * <ul>
 * <li>The list of column header - data</li>
 * <li>The list of row header - data</li>
 * <li>The list of cell items - data</li>
 * </ul>
 */
public class MyTableViewModel {

    // Cell item view type ids
    public static final int GENDER_TYPE = 1;
    public static final int MONEY_TYPE = 2;

    // Iniciales ya asignadas a los jugadores del grupo
    private List<String> listaInicialesJugadores;

    // Represent the all cell items. --> Recycler View
    private List<List<CellModel>> mCellModelList;

    // Represent the column header of the TableView that is displayed at the top of the TableView -->
    // Recycler View
    private List<ColumnHeaderModel> mColumnHeaderModelList;

    // Represent the row header of the TableView that is displayed at the left of the TableView -->
    // Recycler View
    private List<RowHeaderModel> mRowHeaderModelList;

    /**
     * View type of the cell items; every column uses the default one.
     *
     * @param column The column position.
     * @return A integer that represent the view type.
     */
    public int getCellItemViewType(int column) {
        return 0;
    }

    /**
     * Text alignment for the cells of a column, column header included.
     *
     * @param column The column position.
     * @return Text align constant value.
     */
    public int getColumnTextAlign(int column) {
        return Gravity.CENTER;
    }


    /**
     * Crea las cabeceras de columna: hoyos anotados, golpes, score, un hoyo por columna, hcp, nombre y apellidos.
     */
    private List<ColumnHeaderModel> createColumnHeaderModelList(CampoGolf campoGolf, Context context) {
        // The order here must match the cell order in createCellModelList: three totals, one
        // column per hole, then hcp, nombre and apellidos.
        List<ColumnHeaderModel> list = new ArrayList<>();

        // Create Column Models
        list.add(new ColumnHeaderModel(context.getResources().getString(R.string.jugar_tabla_hoyos_anotados)));
        list.add(new ColumnHeaderModel(context.getResources().getString(R.string.jugar_tabla_num_golpes)));
        list.add(new ColumnHeaderModel(context.getResources().getString(R.string.jugar_tabla_score)));

        // Only the first recorrido is used. It must exist and have at least getNum_hoyos() entries
        // in getHoyos(), or get(i) throws.
        Integer numHoyos = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getNum_hoyos();



        for (int i = 0; i < numHoyos; i++) {
            Integer hoyoByIndex = i+1;
            Integer par = ((Hoyos) ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getHoyos().get(i)).getPar();
            list.add(new ColumnHeaderModel(
                    context.getResources().getString(R.string.jugar_tabla_hoyos_hoyo) + hoyoByIndex + " - P" + par));
        }

        list.add(new ColumnHeaderModel(context.getResources().getString(R.string.jugar_tabla_hcp)));
        list.add(new ColumnHeaderModel(context.getResources().getString(R.string.jugar_tabla_nombre)));
        list.add(new ColumnHeaderModel(context.getResources().getString(R.string.jugar_tabla_apellidos)));

        return list;
    }

    /**
     * Crea una fila de celdas por cada jugador del grupo.
     */
    private List<List<CellModel>> createCellModelList(CampoGolf campoGolf, RespuestaObtenerGrupo respuestaObtenerGrupo) {
        List<List<CellModel>> list = new ArrayList<>();



        // Row i of cells and row header i both come from getListaResultados() in the same order,
        // so they stay aligned.
        for (int i = 0; i < respuestaObtenerGrupo.getListaResultados().size(); i++) {
            ResultadosIndGrupo resultadosIndividuales = (ResultadosIndGrupo) respuestaObtenerGrupo.getListaResultados().get(i);
            Integer aux = 4;
            Integer numHoyos = ((Recorrido) campoGolf.getGolf_recorridos().get(0)).getNum_hoyos();
            List<CellModel> cellList = new ArrayList<>();
            cellList.add(new CellModel("1-" + i, resultadosIndividuales.getHoyosAnotados()));
            cellList.add(new CellModel("2-" + i, resultadosIndividuales.getNumGolpes()));
            cellList.add(new CellModel("3-" + i, resultadosIndividuales.getScore()));

            for (int a = 0; a < numHoyos; a++){
                Integer b = a + 1;
                // Cell ids are "column-row" with 1-based columns, and the hole is fetched by its
                // 1-based number. comprobarGolpesHoyo unboxes the value, so getHoyo must not
                // return null.
                cellList.add(new CellModel((aux + "-" + i),comprobarGolpesHoyo(resultadosIndividuales.getHoyo(b))));
                aux = aux + 1;
            }

            // Ids 22 to 24 follow the last hole id only on an 18-hole course, where holes take ids
            // 4 to 21. With a different hole count they no longer continue the hole sequence.
            cellList.add(new CellModel((22 + "-" + i),comprobarHcp(resultadosIndividuales.getHcp())));
            cellList.add(new CellModel((23 + "-" + i),resultadosIndividuales.getNombre()));
            cellList.add(new CellModel((24 + "-" + i),resultadosIndividuales.getApellido()));

            list.add(cellList);
        }

        return list;
    }

    private String comprobarHcp(String hcp) {
        // A null reference, the text "null" and "0" all show as "-".
        if (hcp == null || hcp.equals("0") || hcp.equals("null")) return "-";
        else return hcp;
    }

    private String comprobarGolpesHoyo(Integer hoyo) {
        // Zero or negative stroke counts show as "-".
        if (hoyo > 0) return String.valueOf(hoyo);
        else return "-";

    }

    /**
     * Crea las cabeceras de fila con las iniciales de cada jugador.
     */
    private List<RowHeaderModel> createRowHeaderList(RespuestaObtenerGrupo respuestaObtenerGrupo, Context context) {
        List<RowHeaderModel> list = new ArrayList<>();

        int size = respuestaObtenerGrupo.getListaResultados().size();

        for (int i = 0; i < size; i++) {
            ResultadosIndGrupo resultadosIndGrupo = (ResultadosIndGrupo) respuestaObtenerGrupo.getListaResultados().get(i);

            //Obtenemos las iniciales del jugador
            String jugadorInicial = obtenerInicialesGrupo(resultadosIndGrupo, i, context);

            list.add(new RowHeaderModel(jugadorInicial));
        }


        return list;
    }

    /**
     * Devuelve la concatenacion de las iniciales del nombre y los apellidos de jugador
     *
     * @param jugador  el jugador
     * @param contador el contador del jugador actual dentro del grupo
     * @return las iniciales del jugador en mayúsculas
     */
    private String obtenerInicialesGrupo(ResultadosIndGrupo jugador, Integer contador, Context context) {

        //Asignamos la lista de iniciales del grupo si no existe
        if (listaInicialesJugadores == null)
            listaInicialesJugadores = new ArrayList<>();

        String nombre = "";
        String apellidos = "";

        String inicialesJugador = "";

        nombre = jugador.getNombre();
        apellidos = jugador.getApellido();

        //Obtenemos el caracter inicial de cada uno y los concatenamos
        if (nombre != null && nombre.length() > 0) {
            // Adds only the first character of the first name; the surname initials follow.
            inicialesJugador += nombre.charAt(0);

            //Para los apellidos
            if (apellidos != null && apellidos.length() > 0) {
                // Uses at most the first two words of the surnames. Empty pieces, such as one from
                // a leading space, are skipped. Example: "ana" with "ruiz gil soto" gives "ARG".
                String[] trozosApellido = apellidos.split(" ");
                if (trozosApellido[0].length() > 0)
                    inicialesJugador += trozosApellido[0].charAt(0);

                if (trozosApellido.length > 1 && trozosApellido[1].length() > 0)
                    inicialesJugador += trozosApellido[1].charAt(0);
            }
        } else {
            // With no first name the surnames are ignored and the label ends in the player's
            // position. A repeat then increments that trailing digit.
            inicialesJugador = context.getResources().getString(R.string.pg_iniciales_jugador) + " " + contador;
        }

        // Miramos si existen ya otras iniciales iguales en el grupo
        inicialesJugador = anadirIniciales(inicialesJugador);

        if (jugador.getAnotadorTee()) {
            inicialesJugador += "-T";
        }


        inicialesJugador = inicialesJugador.toUpperCase();

        //Devolvemos el trozo de nombre del jugador
        return inicialesJugador;
    }


    /**
     * Añade las identificaciones a la lista de identificaciones.
     *
     * @param identificacionJugador la identificación del jugador
     * @return la identificación del jugador
     */
    private String anadirIniciales(String identificacionJugador) {
        if (listaInicialesJugadores.contains(identificacionJugador)) {
            identificacionJugador = obtenerNumeroRepetirion(identificacionJugador);
        }
        listaInicialesJugadores.add(identificacionJugador);
        return identificacionJugador;
    }

    /**
     * Devuelve el numero repetirion de las iniciales
     *
     * @param cadena cadena
     * @return cadena
     */
    private String obtenerNumeroRepetirion(String cadena) {

        // Bumps only the last character until the value is free. Example: "AR" becomes "AR1", then
        // "AR2"; "AR9" becomes "AR10", and a repeat of that becomes "AR11" because only the
        // trailing "0" is incremented.
        while (listaInicialesJugadores.contains(cadena)) {
            String letra = cadena.substring(cadena.length() - 1);
            // Tests a single character, so only a trailing digit 0 to 9 counts as a number.
            boolean esNumero = isInteger(letra);
            if (esNumero) {
                Integer numero = Integer.valueOf(letra);
                cadena = cadena.substring(0, cadena.length() - 1);
                numero = numero + 1;
                cadena = cadena + numero;
            } else {
                cadena += "1";
            }
        }
        return cadena;
    }

    /**
     * Comprueba si es integer
     *
     * @param input input
     * @return boolean
     */
    public boolean isInteger(String input) {
        try {
            Integer.parseInt(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    public List<ColumnHeaderModel> getColumHeaderModeList() {
        return mColumnHeaderModelList;
    }

    public List<RowHeaderModel> getRowHeaderModelList() {
        return mRowHeaderModelList;
    }

    public List<List<CellModel>> getCellModelList() {
        return mCellModelList;
    }

    /**
     * Column headers are built first and read the hole count from campoGolf. Row headers come last
     * and register each player's initials for the duplicate check.
     */
    public void generateListForTableView(CampoGolf campoGolf, RespuestaObtenerGrupo respuestaObtenerGrupo, Context context) {
        // Create Column Header List
        mColumnHeaderModelList = createColumnHeaderModelList(campoGolf, context);

        // Create Cell Model List
        mCellModelList = createCellModelList(campoGolf, respuestaObtenerGrupo);

        // Create Row Header List
        mRowHeaderModelList = createRowHeaderList(respuestaObtenerGrupo, context);
    }
}
