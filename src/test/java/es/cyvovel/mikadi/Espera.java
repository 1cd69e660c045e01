/*
 * Polls a condition while running pending main-looper work, failing with the given description
 * after 20 seconds.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Deja correr el hilo principal hasta que se cumpla la condición (red, AsyncTask, pulsera). */
public final class Espera {

    private Espera() {
    }

    public static void hasta(String que, BooleanSupplier condicion) throws InterruptedException {
        long fin = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling first runs callbacks posted to the main thread, so their results are visible
            // to the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) {
                return;
            }
            assertTrue("Sin llegar: " + que, System.currentTimeMillis() < fin);
            // The short sleep gives background threads, such as network or bracelet work, time to
            // progress between polls.
            Thread.sleep(20);
        }
    }
}
