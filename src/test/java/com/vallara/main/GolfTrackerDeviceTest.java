/*
 * Drives GolfTrackerDevice against a PulseraSimulada: conectar powers the bracelet and connects
 * through GolfTrackerManager, then each command's callbacks append to the shared list recibido.
 * Espera.hasta pumps the main looper until the expected number of results has arrived, so
 * assertions read list positions in arrival order. The second test checks the numeric codes passed
 * to failure callbacks when scanning with Bluetooth off, sending without a connection and having a
 * command rejected.
 */
package com.vallara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vallara.enums.Action;
import com.vallara.enums.DeviceMode;
import com.vallara.enums.Report;
import com.vallara.enums.Vibration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import es.cyvovel.mikadi.Espera;
import es.cyvovel.mikadi.host.PulseraSimulada;

@RunWith(RobolectricTestRunner.class)
public class GolfTrackerDeviceTest {

    /**
     * Collects every callback result in arrival order; because assertions read fixed positions,
     * each wait counts the list size.
     */
    private final List<Object> recibido = new ArrayList<>();

    /** Enciende la pulsera y la conecta como lo hace la app (GolfTrackerManager.connect con su MAC). */
    static GolfTrackerDevice conectar(PulseraSimulada pulsera) throws InterruptedException {
        pulsera.encender();
        // A one-slot array gives the lambda an effectively final holder it can write the connected
        // device into.
        final GolfTrackerDevice[] conectado = new GolfTrackerDevice[1];
        new GolfTrackerManager(RuntimeEnvironment.getApplication()).connect(PulseraSimulada.MAC,
                dispositivo -> conectado[0] = dispositivo, (codigo, mensaje) -> fail(codigo + " " + mensaje));
        // The connection finishes asynchronously, so the main looper is pumped until the slot is
        // filled; the failure callback calls fail instead.
        Espera.hasta("conexión", () -> conectado[0] != null);
        return conectado[0];
    }

    @Test
    public void leeElModoYUnToqueSinPedirlo() throws Exception {
        PulseraSimulada pulsera = new PulseraSimulada();
        GolfTrackerDevice dispositivo = conectar(pulsera);
        pulsera.setModo(PulseraSimulada.MODO_GOLF);
        dispositivo.readDeviceMode(recibido::add, (codigo, mensaje) -> fail(mensaje));
        // The preceding read and this push both report into recibido, so waiting for size 2 covers
        // both answers; index 0 is asserted to be the mode, which relies on replies arriving in
        // command order.
        dispositivo.setGolfDataPushup(7, 4, 300, 312, 325, 3, 180, 'H', "7", Vibration.VibrateOn,
                recibido::add, (codigo, mensaje) -> fail(mensaje));
        Espera.hasta("modo y datos", () -> recibido.size() == 2);
        assertEquals(DeviceMode.GolfMode, recibido.get(0));

        // valores de dos bytes: 300 no pierde el byte alto y 180 (0xB4) no sale negativo
        dispositivo.readGolfData(recibido::add, (codigo, mensaje) -> fail(mensaje));
        Espera.hasta("datos de golf", () -> recibido.size() == 3);
        // Removing the golf data at index 2 brings the list back to two entries, so the later
        // touch report lands at index 2 and the wait again checks for size 3.
        GolfDataModel datos = (GolfDataModel) recibido.remove(2);
        // 300 is 0x012C, so keeping only the low byte would give 44; 180 is 0xB4, which as a
        // signed Java byte reads as -76.
        assertEquals(300, datos.getGreenFrontDistance());
        assertEquals(180, datos.getLastShortDistance());

        // toque en el campo del palo (H): llega sin petición pendiente
        dispositivo.setLastTouchInterface(recibido::add);
        // The touch arrives with no pending request and reaches recibido only through the listener
        // registered just before; passing true is checked to yield Action.Increase.
        pulsera.pulsar('H', true);
        Espera.hasta("toque", () -> recibido.size() == 3);
        ReportModel toque = (ReportModel) recibido.get(2);
        assertEquals(Report.H, toque.getReport());
        assertEquals(7, toque.getFieldValue());
        assertEquals('H', toque.getLatter());
        assertEquals(Action.Increase, toque.getAction());
    }

    @Test
    public void fallos() throws Exception {
        // Bluetooth apagado: la búsqueda falla con 1001
        new GolfTrackerManager(RuntimeEnvironment.getApplication()).startScan(dispositivo -> fail(),
                (codigo, mensaje) -> recibido.add(codigo));
        // No wait precedes this check, so startScan must report 1001 before returning; remove(0)
        // uses the index overload and empties the list, so the next code lands at index 0.
        assertEquals(1001, recibido.remove(0));

        // sin conexión: 1008
        new GolfTrackerDevice(RuntimeEnvironment.getApplication()).setDeviceMode(DeviceMode.SportMode,
                exito -> fail(), (codigo, mensaje) -> recibido.add(codigo));
        // Also unwaited, so the 1008 failure for an unconnected device must be delivered
        // synchronously; it stays at index 0.
        assertEquals(1008, recibido.get(0));

        // la pulsera rechaza la orden (confirmación con estado 01): 1016
        GolfTrackerDevice dispositivo = conectar(new PulseraSimulada());
        dispositivo.setUserName("Luis", exito -> fail(), (codigo, mensaje) -> recibido.add(codigo));
        Espera.hasta("rechazo", () -> recibido.size() == 2);
        // A fresh PulseraSimulada rejects setUserName with a status 01 confirmation, giving 1016
        // as the second entry after the kept 1008.
        assertEquals(1016, recibido.get(1));
    }
}
