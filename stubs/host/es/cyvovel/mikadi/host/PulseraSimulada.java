// Stands in for the "#GF" golf bracelet: a BLE device under Robolectric's Bluetooth shadows.
package es.cyvovel.mikadi.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Anuncia "#GF..." con su MAC, acepta la conexión GATT (servicio 6006: 8001 escritura, 8002 escritura +
 * notificación + 2902) y contesta cada trama escrita en 8001 (tras el 03 en 8002) con una notificación
 * en 8002, calculada con su propio estado y entregada en el hilo principal.
 */
public class PulseraSimulada {

    public static final String NOMBRE = "#GF-Mikadi";
    public static final String MAC = "C4:7C:8D:6A:1F:02";
    public static final int MODO_SPORT = 0;
    public static final int MODO_GOLF = 1;

    static final UUID SERVICIO = UUID.fromString("00006006-0000-1000-8000-00805f9b34fb");
    static final UUID ESCRITURA = UUID.fromString("00008001-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFICACION = UUID.fromString("00008002-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final String nombre;
    private final String mac;
    private final BluetoothDevice dispositivo;
    private final Handler principal = new Handler(Looper.getMainLooper());
    private final List<byte[]> tramasRecibidas = new ArrayList<>();
    private final List<byte[]> toquesEnEspera = new ArrayList<>();
    private Conexion conexion;
    private int pendientes;

    // Estado de la pulsera
    private int modo = MODO_SPORT;
    private Calendar hora;
    private int[] datosGolf;
    private int genero = -1;
    private int edad;
    private int altura;
    private int peso;
    private int reinicios;
    /**
     * The battery level is always 85 in this stub, whatever the commands sent, while a real
     * bracelet reports a level that falls as it discharges.
     */
    private final int bateria = 85;

    public PulseraSimulada() {
        this(NOMBRE, MAC);
    }

    public PulseraSimulada(String nombre, String mac) {
        this.nombre = nombre;
        this.mac = mac;
        // getRemoteDevice guarda un dispositivo por MAC: el mismo que luego pide el SDK
        dispositivo = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(dispositivo).setName(nombre);
        shadowOf(dispositivo).setGattConnectionInterceptor(this::aceptarConexion);
    }

    /** Enciende el Bluetooth del teléfono y empieza a anunciarse. */
    public void encender() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        anunciar();
    }

    /** Con el Bluetooth encendido, deja su anuncio en el escáner: lo recibe cada escaneo activo y cada uno que empiece. */
    public void anunciar() {
        byte[] nombreBytes = nombre.getBytes(StandardCharsets.US_ASCII);
        byte[] anuncio = new byte[9 + nombreBytes.length];
        byte[] cabecera = {0x02, 0x01, 0x06, 0x03, 0x03, 0x06, 0x60, (byte) (nombreBytes.length + 1), 0x09};
        System.arraycopy(cabecera, 0, anuncio, 0, cabecera.length);
        System.arraycopy(nombreBytes, 0, anuncio, cabecera.length, nombreBytes.length);
        // The signal strength is fixed at -60 dBm for every advertisement, while a real scan
        // reports an RSSI that varies with distance and interference.
        ScanResult resultado = new ScanResult(dispositivo, ScanRecord.parseFromBytes(anuncio), -60,
                SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner escaner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        escaner.addScanResult(resultado);
        for (ScanCallback callback : escaner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, resultado);
        }
    }

    /** Pulsación del usuario en el campo A..H (la app usa A hoyo, F golpe, H palo): aumentar o disminuir. */
    public void pulsar(final char campo, final boolean aumentar) {
        principal.post(new Runnable() {
            @Override
            public void run() {
                if (!isConectada()) {
                    return;
                }
                // valor mostrado en la pulsera; en H, número y letra del palo
                int valor = 0;
                int alto = 0;
                if (datosGolf != null && campo == 'A') {
                    valor = datosGolf[0];
                } else if (datosGolf != null && campo == 'F') {
                    valor = datosGolf[5];
                } else if (datosGolf != null && campo == 'H') {
                    valor = Character.isDigit(datosGolf[8]) ? datosGolf[8] - '0' : 0;
                    alto = datosGolf[7];
                }
                toquesEnEspera.add(trama(0xA2, 0x81, campo - 'A' + 1, valor, campo == 'H' ? alto : valor >> 8,
                        aumentar ? 1 : 0));
                enviarToques();
            }
        });
    }

    public boolean isConectada() {
        return conexion != null && conexion.conectada;
    }

    /** MODO_SPORT o MODO_GOLF. */
    public int getModo() {
        return modo;
    }

    public void setModo(int modo) {
        this.modo = modo;
    }

    /** Última hora puesta por el teléfono, o null. */
    public Calendar getHora() {
        return hora;
    }

    /** Último envío de golf: hoyo, par, frente, centro, fondo, golpes, último golpe (m), letra, número, vibración; o null. */
    public int[] getDatosGolf() {
        return datosGolf;
    }

    /** 0 hombre, 1 mujer, -1 sin datos. */
    public int getGenero() {
        return genero;
    }

    public int getEdad() {
        return edad;
    }

    public int getAltura() {
        return altura;
    }

    public int getPeso() {
        return peso;
    }

    public int getReinicios() {
        return reinicios;
    }

    /** Tramas de 20 bytes recibidas en 8001, en orden. */
    public List<byte[]> getTramasRecibidas() {
        return tramasRecibidas;
    }

    private void aceptarConexion(BluetoothGatt gatt) {
        final ShadowBluetoothGatt sombra = shadowOf(gatt);
        BluetoothGattService servicio = new BluetoothGattService(SERVICIO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic escritura = new BluetoothGattCharacteristic(ESCRITURA,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notificacion = new BluetoothGattCharacteristic(NOTIFICACION,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notificacion.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        servicio.addCharacteristic(escritura);
        servicio.addCharacteristic(notificacion);
        sombra.addDiscoverableService(servicio);
        conexion = new Conexion(gatt, sombra.getGattCallback(), notificacion);
        sombra.setGattCallback(conexion);
        // connectGatt aún no ha vuelto: el SDK ignora un STATE_CONNECTED anterior
        principal.post(new Runnable() {
            @Override
            public void run() {
                sombra.notifyConnection(mac);
            }
        });
    }

    private byte[] responder(byte[] peticion) {
        int cmd = peticion[1] & 0xFF;
        boolean fijar = peticion[2] == 0x71;
        switch (cmd) {
            case 0xA0:
                if (!fijar) {
                    return trama(0xA0, 0x80, modo);
                }
                modo = peticion[5];
                return confirmar(cmd, 0);
            case 0xA1:
                if (!fijar) {
                    if (datosGolf == null) {
                        return confirmar(cmd, 1);
                    }
                    int[] g = datosGolf;
                    return trama(0xA1, 0x80, g[0], g[1], g[2], g[2] >> 8, g[3], g[3] >> 8, g[4], g[4] >> 8,
                            g[5], g[6], g[6] >> 8, g[7], g[8], g[9]);
                }
                datosGolf = new int[]{peticion[5] & 0xFF, peticion[6] & 0xFF, entero(peticion, 7), entero(peticion, 9),
                        entero(peticion, 11), peticion[13] & 0xFF, entero(peticion, 14), peticion[16], peticion[17], peticion[18]};
                return confirmar(cmd, 0);
            case 0x04:
                if (!fijar) {
                    if (hora == null) {
                        return trama(0x04, 0x80, 1);
                    }
                    int anio = hora.get(Calendar.YEAR);
                    // el SDK lee el año con el byte alto primero
                    return trama(0x04, 0x80, 0, anio >> 8, anio, hora.get(Calendar.MONTH) + 1,
                            hora.get(Calendar.DAY_OF_MONTH), hora.get(Calendar.HOUR_OF_DAY),
                            hora.get(Calendar.MINUTE), hora.get(Calendar.SECOND));
                }
                hora = Calendar.getInstance();
                hora.clear();
                hora.set(entero(peticion, 5), peticion[7] - 1, peticion[8], peticion[9], peticion[10], peticion[11]);
                return confirmar(cmd, 0);
            case 0x30:
                if (!fijar) {
                    return trama(0x30, 0x80, Math.max(genero, 0), edad, altura, peso, peso >> 8);
                }
                genero = peticion[5];
                edad = peticion[6];
                altura = peticion[7] & 0xFF;
                peso = entero(peticion, 8);
                return confirmar(cmd, 0);
            case 0x08:
                return trama(0x08, 0x80, bateria);
            case 0x0D:
                reinicios++;
                modo = MODO_SPORT;
                datosGolf = null;
                genero = -1;
                edad = 0;
                altura = 0;
                peso = 0;
                return confirmar(cmd, 0);
            case 0xA3:
                return confirmar(cmd, 0);
            default:
                return confirmar(cmd, 1);
        }
    }

    private void enviarToques() {
        while (pendientes == 0 && isConectada() && !toquesEnEspera.isEmpty()) {
            conexion.notificar(toquesEnEspera.remove(0));
        }
    }

    // Respuesta de 20 bytes: 6F cmd accion longitud(LE) datos 8F
    private static byte[] trama(int cmd, int accion, int... datos) {
        byte[] t = new byte[20];
        t[0] = 0x6F;
        t[1] = (byte) cmd;
        t[2] = (byte) accion;
        t[3] = (byte) datos.length;
        for (int i = 0; i < datos.length; i++) {
            t[5 + i] = (byte) datos[i];
        }
        t[5 + datos.length] = (byte) 0x8F;
        return t;
    }

    private static byte[] confirmar(int cmd, int estado) {
        return trama(0x01, 0x80, cmd, estado);
    }

    private static int entero(byte[] t, int i) {
        return (t[i] & 0xFF) | ((t[i + 1] & 0xFF) << 8);
    }

    // Un enlace GATT: pasa las llamadas al SDK y ve lo que escribe
    private class Conexion extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback sdk;
        final BluetoothGattCharacteristic notificacion;
        boolean conectada;
        byte[] peticion;

        Conexion(BluetoothGatt gatt, BluetoothGattCallback sdk, BluetoothGattCharacteristic notificacion) {
            this.gatt = gatt;
            this.sdk = sdk;
            this.notificacion = notificacion;
        }

        void notificar(byte[] valor) {
            notificacion.setValue(valor);
            // Calls the app's callback directly on the current thread, which is always the main
            // looper here. Real Android delivers GATT callbacks on a binder thread unless
            // connectGatt was given a Handler.
            sdk.onCharacteristicChanged(gatt, notificacion);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            conectada = newState == BluetoothProfile.STATE_CONNECTED;
            sdk.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            sdk.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            sdk.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] valor = c.getValue();
            if (ESCRITURA.equals(c.getUuid())) {
                peticion = valor.clone();
                tramasRecibidas.add(peticion);
            } else if (NOTIFICACION.equals(c.getUuid()) && peticion != null && valor.length == 1 && valor[0] == 0x03) {
                // 03 en 8002 ejecuta la orden: una respuesta, después
                final byte[] orden = peticion;
                peticion = null;
                pendientes++;
                principal.post(new Runnable() {
                    @Override
                    public void run() {
                        pendientes--;
                        if (conectada) {
                            notificar(responder(orden));
                        }
                        enviarToques();
                    }
                });
            }
            sdk.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            sdk.onReadRemoteRssi(g, rssi, status);
        }
    }
}
