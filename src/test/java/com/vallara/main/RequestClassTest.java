/*
 * Sends seven commands to a connected PulseraSimulada and compares the raw frames it recorded,
 * byte by byte, with expected hex, each padded to 20 bytes by trama. Success callbacks increment
 * confirmadas and failures throw, so the frames are only read after seven confirmations.
 */
package com.vallara.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.vallara.callback.OnFailureListener;
import com.vallara.callback.OnSuccessListener;
import com.vallara.enums.DeviceMode;
import com.vallara.enums.Gender;
import com.vallara.enums.Vibration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import es.cyvovel.mikadi.Espera;
import es.cyvovel.mikadi.host.PulseraSimulada;

/** Tramas de las órdenes que usa la app, tal como llegan a la pulsera (sdk.md §3). */
@RunWith(RobolectricTestRunner.class)
public class RequestClassTest {

    /**
     * Counts success callbacks for all seven commands, the mode read included.
     */
    private int confirmadas;

    @Test
    public void tramasDeLasOrdenesDeLaApp() throws Exception {
        PulseraSimulada pulsera = new PulseraSimulada();
        GolfTrackerDevice dispositivo = GolfTrackerDeviceTest.conectar(pulsera);
        OnSuccessListener ok = exito -> confirmadas++;
        OnFailureListener mal = (codigo, mensaje) -> { throw new AssertionError(codigo + " " + mensaje); };
        Calendar hora = Calendar.getInstance();
        // Calendar months start at 0, so MARCH is 2 while the time frame carries 03; the year 2024
        // travels as E8 07, low byte first.
        hora.set(2024, Calendar.MARCH, 15, 13, 45, 30);

        dispositivo.setDeviceMode(DeviceMode.SportMode, ok, mal);
        dispositivo.setDeviceMode(DeviceMode.GolfMode, ok, mal);
        dispositivo.readDeviceMode(modo -> confirmadas++, mal);
        dispositivo.setTimeToDevice(hora, ok, mal);
        dispositivo.setGolfDataPushup(7, 4, 300, 312, 325, 3, 180, 'H', "7", Vibration.VibrateOn, ok, mal);
        dispositivo.resetDevice(ok, mal);
        dispositivo.setPersonalInfo(Gender.FEMALE, 35, 170, 65, ok, mal);
        // Waiting on the confirmation count rather than on the frame list makes sure every command
        // was answered before the frames are read.
        Espera.hasta("siete respuestas", () -> confirmadas == 7);

        List<byte[]> tramas = pulsera.getTramasRecibidas();
        // Frames are compared in send order, so this list must follow the order of the calls
        // above.
        assertEquals(7, tramas.size());
        assertArrayEquals(trama("6F A0 71 01 00 00 8F"), tramas.get(0));
        assertArrayEquals(trama("6F A0 71 01 00 01 8F"), tramas.get(1));
        assertArrayEquals(trama("6F A0 70 01 00 00 8F"), tramas.get(2));
        // The fourth byte equals the count of bytes after the fifth: 07 here, 0E (14) for the golf
        // push, 05 for personal info; 0F 0D 2D 1E are 15, 13, 45 and 30.
        assertArrayEquals(trama("6F 04 71 07 00 E8 07 03 0F 0D 2D 1E 8F"), tramas.get(3));
        // Distances 300, 312 and 325 appear low byte first as 2C 01, 38 01 and 45 01, 180 as B4
        // 00, and 'H' and "7" as their ASCII codes 48 and 37.
        assertArrayEquals(trama("6F A1 71 0E 00 07 04 2C 01 38 01 45 01 03 B4 00 48 37 01 8F"), tramas.get(4));
        assertArrayEquals(trama("6F 0D 71 01 00 00 8F"), tramas.get(5));
        // Age 35, height 170 and weight 65 appear as 23, AA and 41.
        assertArrayEquals(trama("6F 30 71 05 00 01 23 AA 41 00 8F"), tramas.get(6));
    }

    // 20 bytes: los dados en hexadecimal y ceros detrás
    private static byte[] trama(String hex) {
        // Bytes past the given hex stay zero, so each expected frame fills a full 20-byte packet.
        byte[] t = new byte[20];
        String[] partes = hex.split(" ");
        for (int i = 0; i < partes.length; i++) {
            t[i] = (byte) Integer.parseInt(partes[i], 16);
        }
        return t;
    }
}
