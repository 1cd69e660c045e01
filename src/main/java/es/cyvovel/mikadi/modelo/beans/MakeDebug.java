/*
 * Keeps a text debug log in the app's private file mikady.txt and shows it back. debug writes only
 * while the debug preference is on, appending or creating depending on whether the file exists,
 * and generarMensaje builds each entry. leerFichero and leerFicheroPlano read the file back as
 * TextViews or as one string. Write failures are reported with a short Toast through debugLog.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MakeDebug {

	private String fichero = "mikady.txt";
	private FileOutputStream outputStream;
	private Context context;


	public MakeDebug(Context context){
		this.context=context;
	}
	
	/**
	 * Checks the preference on every call, so switching debugging off stops writing at once.
	 */
	public void debug(String modulo, String codigo, String mensaje, Boolean log){
		if(Preferencias.obtenerDebugBool(context)){
			escriboFichero(modulo, codigo, mensaje, log);
		}
	}
	
	private void escriboFichero(String modulo, String codigo, String mensaje, Boolean log) {
		if (fileExists(context,fichero)){
			anadirInfo(modulo, codigo, mensaje);			
		}else{
			crearFichero(modulo, codigo, mensaje);
		}
	}
	
	private void anadirInfo(String modulo, String codigo, String mensaje){
		String intro;
		intro = generarMensaje(modulo, codigo, mensaje);
		try {
			// MODE_APPEND adds to the end of the existing file; the stream is opened and closed
			// for each entry.
			outputStream = context.openFileOutput(fichero, Context.MODE_APPEND);
			outputStream.write(intro.getBytes());
			outputStream.close();
		} catch (Exception e) {
			debugLog("Error Guardando en el Archivo");
		}	
	}
	
	private void crearFichero(String modulo, String codigo, String mensaje){
		String intro;
		intro = generarMensaje(modulo, codigo, mensaje);
		try {
			// MODE_PRIVATE creates the file, or replaces its content, as readable only by this
			// app.
			outputStream = context.openFileOutput(fichero, Context.MODE_PRIVATE);
			outputStream.write(intro.getBytes());
			outputStream.close();
		} catch (Exception e) {
			debugLog("Error Guardando en el Archivo");
		}	
	}
	
	public ArrayList<TextView> leerFichero(){
		ArrayList lineas;
		lineas = abroLeoFichero();
		ArrayList<TextView> myTextViews = new ArrayList<TextView>();
		try{
			// Each line, including the blank lines that separate entries, becomes its own black
			// TextView.
			for(int i = 0; i < lineas.size();i++){
				TextView rowTextView = new TextView(context);
				rowTextView.setText((String) lineas.get(i));
				rowTextView.setTextColor(Color.BLACK);
				myTextViews.add(rowTextView);
			}
		}catch(Exception e){
			debugLog(e.getMessage());	
		}		
		return myTextViews;
	}
	
	public String leerFicheroPlano(){
		return abroLeoFicheroString();		
	}
	
	//Lee el fichero y devuelve un arraylist con cada una de las lineas
	private ArrayList abroLeoFichero(){
		ArrayList aList = new ArrayList();
		 BufferedReader input =  null;
		  
		   try {
		    input = new BufferedReader(new InputStreamReader(context.openFileInput(fichero)));
		 
		    // An empty file reports not ready, so the method jumps to the catch and returns an
		    // empty list, as it also does when the file is missing.
		    if (!input.ready()) {
		     throw new IOException();
		    }
		    
		    String line;
		    while ((line = input.readLine()) != null) {
		    	aList.add(line);
		    }
		 
		    input.close();
		   }catch (IOException e) {
		   System.out.println(e);
		   }
		return aList;		
	}
	
	//Lee el fichero y devuelve un string con la info
	private String abroLeoFicheroString(){
		
		 BufferedReader input =  null;
		   String datos="";
		   try {
		    input = new BufferedReader(new InputStreamReader(context.openFileInput(fichero)));
		 
		    if (!input.ready()) {
		     throw new IOException();
		    }
		    
		    String line;
		    while ((line = input.readLine()) != null) {
		     // Ends each line with \r\n, so blank separator lines come out as bare \r\n pairs.
		     datos+=line + "\r\n";
		     
		    }
		 
		    input.close();
		   }catch (IOException e) {
		   System.out.println(e);
		   }
		return datos;		
	}
	
	
	/**
	 * Uses getFileStreamPath so the check looks in the same directory that openFileOutput writes
	 * to.
	 */
	private boolean fileExists(Context context, String filename) {
	    File file = context.getFileStreamPath(filename);
	    if(file == null || !file.exists()) {
	        return false;
	    }
	    return true;
	}

	public void borrarFichero(){
		File file = context.getFileStreamPath(fichero);
		file.delete();
	}
	
	private String generarMensaje(String modulo, String codigo, String mensaje){
		Date date = new Date() ;
		// Entries take the form HH:mm:ss dd/MM/yyyy|modulo|codigo|mensaje| followed by two
		// newlines; the second newline gives the blank line that separates entries when read back.
		DateFormat hourdateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy") ;
		return hourdateFormat.format(date)+"|"+modulo+"|"+codigo+"|"+mensaje+"|\n\n";
	}

	public void debugLog(String mensaje) {
		Toast.makeText(context, mensaje, Toast.LENGTH_SHORT).show();
	}	

	
}
