/*
 * Reads and rewrites one named file in the app's private internal storage. anadirFichero replaces
 * the whole content: it deletes an existing file and recreates it, or creates the file when it is
 * missing. abroLeoFicheroString reads that content back line by line.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class GestionFicheros {
    private Context context;
    private String fichero;
    private FileOutputStream outputStream;

    public GestionFicheros(Context context, String fichero) {
        this.context = context;
        this.fichero = fichero;
    }

    public void anadirFichero(String contenido) {
        if (fileExists()) {
            borrarFichero(contenido);
        } else {
            crearFichero(contenido);
        }
    }

    private void crearFichero(String contenido) {
        try {
            // MODE_PRIVATE keeps the file readable only by this app.
            outputStream = context.openFileOutput(fichero, Context.MODE_PRIVATE);
            // getBytes uses the platform default charset, which matches the default-charset
            // InputStreamReader used when reading back.
            outputStream.write(contenido.getBytes());
            outputStream.close();
        } catch (Exception e) {
        }
    }

    private void borrarFichero(String contenido) {
        File file = context.getFileStreamPath(fichero);
        file.delete();
        crearFichero(contenido);
    }

    public boolean fileExists() {
        File file = context.getFileStreamPath(fichero);
        return file != null && file.exists();
    }

    public String abroLeoFicheroString() {
        String datos = "";

        try {
            BufferedReader input = new BufferedReader(new InputStreamReader(context.openFileInput(fichero)));
            // When ready() reports nothing to read, an IOException is thrown on purpose. It is
            // caught below, and the method returns the empty string.
            if (input.ready()) {
                String linea;

                while ((linea = input.readLine()) != null) {
                    // Every line, the last one included, gets "\r\n". For example, a file holding
                    // "a\nb" comes back as "a\r\nb\r\n".
                    datos += linea + "\r\n";
                }
            } else  {
                throw new IOException();
            }

            input.close();
        } catch (IOException ex) {
            System.out.println(ex);
        }
        // Returns "" on any IOException, including a missing file, because FileNotFoundException
        // is an IOException.
        return datos;
    }
}
