/*
 * Holds an empty nested class that has only a no-argument constructor.
 */
package es.cyvovel.mikadi.modelo.dispositivos.pulsera;

public class ExtendedBluetoothDevice {

    public static class AddressComparator {
        public AddressComparator() {
        }
    }
}
