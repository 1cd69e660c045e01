/*
 * Fills the local player table with placeholder players the first time it runs; later runs find
 * rows already there and leave them alone.
 */
package es.cyvovel.mikadi.modelo.beans.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import es.cyvovel.mikadi.Mikadi;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.beans.Jugador;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;

import java.util.List;

/** Clase asíncrona que genera los usuarios en la base de datos. */
public class InnitUsuarios extends AsyncTask<Void, Void, Void> {

    private Context context;

    public InnitUsuarios(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        InteraccionBBDD conn = new InteraccionBBDD(context, "jugador");
        List<Jugador> jugadores = conn.obtenerJugadores();

        // Players are inserted only when the table is empty, so repeated launches do not add
        // duplicates.
        if (jugadores.size() <= 0)
            insertarJugadores(conn);

        return null;
    }


    private void insertarJugadores(InteraccionBBDD conn) {
        // The bound is inclusive, so NUMJUGADORES + 1 players are created: 4 when NUMJUGADORES is
        // 3. Each gets the same placeholder name and its own index.
        for (Integer indice = 0; indice <= Mikadi.NUMJUGADORES; indice ++){
            String nombre = context.getString(R.string.pg_iniciales_jugador);
            String apellido = context.getString(R.string.pg_iniciales_jugador_apellido);
            Jugador jugador = new Jugador(nombre, apellido);
            conn.generarUsuarios(jugador, indice);
            Log.i("TAG", "insertarJugadores: ");
        }
    }
}
