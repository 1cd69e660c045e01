/*
 * A single Robolectric test of ListaPartidos, the list of saved rounds. It checks paging by 10
 * with steps of 5, deleting a round by swipe and confirmation, and opening Resultados. The rounds
 * are made by downloading club 1 with PartidoJugado and saving twelve rounds. The server is
 * started inside the test and stopped in parar.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;
import es.cyvovel.mikadi.modelo.beans.CampoGolf;

@RunWith(RobolectricTestRunner.class)
public class ListaPartidosTest {

    /**
     * Assigned inside the test and stopped after it by parar.
     */
    private ServidorMikadi servidor;

    @After
    public void parar() {
        servidor.parar();
    }

    /** Las rondas guardadas de 10 en 10 avanzando 5; deslizar borra una; tocar abre Resultados. */
    @Test
    public void paginaBorraYAbre() throws Exception {
        servidor = Arranque.prepararEntorno();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CampoGolf campo = PartidoJugado.bajarCampo(1);
        // Each round gets a different value, 3+i, so every row's text is distinct and the set can
        // count them.
        for (int i = 0; i < 12; i++) {
            PartidoJugado.guardar(campo, new int[]{3 + i}, new int[]{1});
        }
        main.findViewById(R.id.homeScreen_rel_varResualtAdos).performClick();
        Intent abrir = shadowOf(main).getNextStartedActivity();
        // visible() attaches the window, so the list creates real rows.
        ListaPartidos lista = Robolectric.buildActivity(ListaPartidos.class, abrir).setup().visible().get();
        ListView filas = lista.findViewById(R.id.listadoPartidos);
        Set<String> vistos = textos(filas);
        assertEquals(10, filas.getAdapter().getCount());

        lista.findViewById(R.id.addOffset).performClick();
        // Moving on by 5 shows rounds 6 to 12: 12 − 5 = 7 rows.
        assertEquals(7, filas.getAdapter().getCount());
        vistos.addAll(textos(filas));
        // Together the two pages cover all 12 rounds.
        assertEquals(12, vistos.size());

        // Deslizar la primera fila a la izquierda y pulsar la papelera que aparece a su derecha
        filas.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        filas.layout(0, 0, 480, 800);
        View fila = filas.getChildAt(0);
        float y = fila.getTop() + fila.getHeight() / 2f;
        // A drag to the left from x=400 to x=100 along the first row.
        tocar(filas, MotionEvent.ACTION_DOWN, 400, y);
        tocar(filas, MotionEvent.ACTION_MOVE, 200, y);
        tocar(filas, MotionEvent.ACTION_UP, 100, y);
        // A tap 20 px inside the row's right edge, where the delete button appears after the
        // swipe.
        tocar(filas, MotionEvent.ACTION_DOWN, fila.getRight() - 20, y);
        tocar(filas, MotionEvent.ACTION_UP, fila.getRight() - 20, y);
        AlertDialog confirmar = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirmar.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peek leaves the intent in place so the next line can take it.
        Espera.hasta("lista de nuevo", () -> shadowOf(lista).peekNextStartedActivity() != null);
        Intent otraVez = shadowOf(lista).getNextStartedActivity();
        ListaPartidos nueva = Robolectric.buildActivity(ListaPartidos.class, otraVez).setup().get();
        assertEquals(10, ((ListView) nueva.findViewById(R.id.listadoPartidos)).getAdapter().getCount());
        nueva.findViewById(R.id.addOffset).performClick();
        // After the delete, 11 rounds are left: 10 on the first page, and 11 − 5 = 6 after moving
        // on.
        assertEquals(6, ((ListView) nueva.findViewById(R.id.listadoPartidos)).getAdapter().getCount());

        ListView filasNueva = nueva.findViewById(R.id.listadoPartidos);
        // Passes a null view and position 0, so the list's click listener must work from the
        // position alone.
        filasNueva.performItemClick(null, 0, 0);
        Intent resultados = shadowOf(nueva).getNextStartedActivity();
        assertEquals(Resultados.class.getName(), resultados.getComponent().getClassName());
        // A stored round has a positive id, so the default 0 means the extra is missing.
        assertTrue(resultados.getIntExtra("idPartido", 0) > 0);
    }

    private static Set<String> textos(ListView filas) {
        // A set, so two rows with the same text would count once.
        Set<String> t = new HashSet<>();
        for (int i = 0; i < filas.getAdapter().getCount(); i++) {
            t.add(filas.getAdapter().getItem(i).toString());
        }
        return t;
    }

    private static void tocar(View v, int accion, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, accion, x, y, 0);
        v.dispatchTouchEvent(e);
        // The event is recycled after it is sent. Unlike the other tocar helpers, this one does
        // not idle the looper.
        e.recycle();
    }
}
