/*
 * Reports the state of the wristband device for display. The static checks ask the shared
 * SharedGolfTracker instance whether a GolfTrackerDevice exists and is connected, read the
 * activation flag from Preferencias, and look up the last used band in the associated-band table.
 * The String variants turn those booleans into localized yes/no texts through devolverString,
 * while instances only carry a band's name and MAC.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.content.Context;

import com.vallara.main.GolfTrackerDevice;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.configuracion.UtilidadesPulseraAsociada;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;

public class InfoPulsera {
	private String nombrePulsera;
	private String macPulsera;
	private static boolean conectadaString = false;
	
	public InfoPulsera(String nombrePulsera, String macPulsera) {
		super();
		this.nombrePulsera = nombrePulsera;
		this.macPulsera = macPulsera;
	}
	
	public String getNombrePulsera() {
		return nombrePulsera;
	}
	
	public void setNombrePulsera(String nombrePulsera) {
		this.nombrePulsera = nombrePulsera;
	}
	
	public String getMacPulsera() {
		return macPulsera;
	}
	
	public void setMacPulsera(String macPulsera) {
		this.macPulsera = macPulsera;
	}

	/**
	 * Treats a missing device as disconnected, so it returns false rather than failing when no
	 * band is held by SharedGolfTracker.
	 */
	public static boolean isConectada(){
		if (SharedGolfTracker.INSTANCE.getGolfTrackerDevice()!=null)
			return SharedGolfTracker.INSTANCE.getGolfTrackerDevice().isDeviceConnected();
		return false;
	}

	/**
	 * Returns false whenever fallo is true, whether or not a device exists; only with fallo false
	 * and a device present does the real connection state come through.
	 */
	public static boolean isConectada(boolean fallo){
		if (SharedGolfTracker.INSTANCE.getGolfTrackerDevice()!=null){
			if (fallo){
				return false;
			}else{
				return SharedGolfTracker.INSTANCE.getGolfTrackerDevice().isDeviceConnected();
			}
		}
		return false;
	}

	public static void getModo(GolfTrackerDevice golfTrackerDevice){
	}
	
	public static boolean isActivada(Context context) {

		return Preferencias.obtenerPulseraActivadaBool(context);		
	}

	/**
	 * Opens a new InteraccionBBDD on the associated-band table on every call and returns whatever
	 * buscarUltimaPulseraUsada gives.
	 */
	public static String obtenerMacUltimaPulsera(Context context) {
		InteraccionBBDD bd = new InteraccionBBDD(context,UtilidadesPulseraAsociada.TABLA_PULSERAASOC);
		
		return  bd.buscarUltimaPulseraUsada();
	}
	
	public static String obtenerNombreUltimaPulsera(Context context) {
		InteraccionBBDD bd = new InteraccionBBDD(context,UtilidadesPulseraAsociada.TABLA_PULSERAASOC);
		
		return  bd.buscarUltimaPulseraUsadaNombre();
	}
	
	public static String isActivadaString(Context context) {
		return devolverString(Preferencias.obtenerPulseraActivadaBool(context),context);
	}
	

	
	public static String isConectadaString(Context context) {
		if (SharedGolfTracker.INSTANCE.getGolfTrackerDevice()!=null)
			return devolverString(SharedGolfTracker.INSTANCE.getGolfTrackerDevice().isDeviceConnected(),context);
		return devolverString(false,context);
	}
	
	/**
	 * Maps true to the j_salir_text_yes string resource and false to j_salir_text_no, read from
	 * the given context's resources.
	 */
	private static String devolverString(boolean bool, Context context) {
		if (bool)
			return context.getResources().getString(R.string.j_salir_text_yes);
		return context.getResources().getString(R.string.j_salir_text_no);
	}
	
}
