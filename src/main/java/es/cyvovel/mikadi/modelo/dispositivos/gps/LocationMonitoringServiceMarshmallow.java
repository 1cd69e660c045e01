package es.cyvovel.mikadi.modelo.dispositivos.gps;

/**
 * El mismo servicio de posiciones, arrancado en Android 6.0 o anterior.
 */
public class LocationMonitoringServiceMarshmallow extends LocationMonitoringService {
}
