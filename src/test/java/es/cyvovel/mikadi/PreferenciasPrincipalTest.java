/*
 * Checks that the support option in PreferenciasPrincipal opens a browser view intent whose data
 * is exactly the strSupport string.
 */
package es.cyvovel.mikadi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.cyvovel.mikadi.host.Arranque;
import es.cyvovel.mikadi.host.ServidorMikadi;

@RunWith(RobolectricTestRunner.class)
public class PreferenciasPrincipalTest {

    private ServidorMikadi servidor;

    @Before
    public void preparar() throws Exception {
        servidor = Arranque.prepararEntorno();
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /** Soporte abre el navegador en la página de strSupport. */
    @Test
    public void soporteAbreLaWebDeAyuda() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.homeIconGPS).performClick();
        PreferenciasPrincipal prefs = Robolectric
                .buildActivity(PreferenciasPrincipal.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // The URL comes from resources, so changing strSupport needs no change here.
        prefs.findViewById(R.id.configScreen_rel_support).performClick();
        Intent web = shadowOf(prefs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(prefs.getString(R.string.strSupport), web.getDataString());
    }
}
