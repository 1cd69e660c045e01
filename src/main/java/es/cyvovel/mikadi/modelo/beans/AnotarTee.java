/*
 * Binds the four player rows of a scorecard shown on the play screen or either stats map screen to
 * the players of the current match. Each of the three screen constructors looks up the name,
 * result and stroke TextViews, the containers of rows 2 to 4 and the photo view in the screen it
 * is given. It then takes the four players from ContextoPartido and fills in their names and the
 * main player's photo. After that, actualizarGolpes writes the per-hole strokes and scores,
 * mostrarJugadores reveals rows of players who already have strokes, and obtenerJugadores collects
 * the players whose rows are visible.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.cyvovel.mikadi.Jugar;
import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.StatsAllMapActivity;
import es.cyvovel.mikadi.StatsMapActivity;

import java.util.ArrayList;
import java.util.List;

public class AnotarTee extends Activity {

    static int layout = R.layout.activity_jugar;
    /**
     * Row 1 holds the main player, row 2 the red player, row 3 the green player and row 4 the blue
     * player, as assigned in completarDatosPrincipales.
     */
    public TextView anotarTee1Nombre, anotarTee1Resultados, anotarTee2Nombre, anotarTee2Resultados, anotarTee3Nombre, anotarTee3Resultados, anotarTee4Nombre, anotarTee4Resultados;
    public TextView anotarTee1Golpes, anotarTee2Golpes, anotarTee3Golpes, anotarTee4Golpes;
    /**
     * Containers exist only for rows 2 to 4; the visibility of the Anotar containers decides which
     * of those players obtenerJugadores returns.
     */
    RelativeLayout anotarTee2Anotar, anotarTee3Anotar, anotarTee4Anotar, anotarTee2Datos, anotarTee3Datos, anotarTee4Datos;
    /**
     * Shows the main player's photo when one is stored.
     */
    ImageView imageView;
    /**
     * Read once from contextoPartido in the screen constructors; every method below uses these
     * references except mostrarJugadores, which asks contextoPartido again.
     */
    Jugador jugadorPrincial, jugadorRojo, jugadorVerde, jugadorAzul;
    /**
     * Used by obtenerJugadores to look up the row containers by id at call time.
     */
    Activity activity;

    /**
     * Only getLayoutByRes reads it, to get the layout inflater.
     */
    Context context;
    ContextoPartido contextoPartido;

    /**
     * Only the TextViews are set here; context, activity, contextoPartido, the players and the
     * containers stay null, so methods that read them cannot run on an object built this way.
     */
    public AnotarTee(TextView anotarTee1Nombre, TextView anotarTee1Resultados,
                     TextView anotarTee2Nombre, TextView anotarTee2Resultados,
                     TextView anotarTee3Nombre, TextView anotarTee3Resultados,
                     TextView anotarTee4Nombre, TextView anotarTee4Resultados,
                     TextView anotarTee1Golpes, TextView anotarTee2Golpes,
                     TextView anotarTee3Golpes, TextView anotarTee4Golpes) {
        this.anotarTee1Nombre = anotarTee1Nombre;
        this.anotarTee1Resultados = anotarTee1Resultados;
        this.anotarTee2Nombre = anotarTee2Nombre;
        this.anotarTee2Resultados = anotarTee2Resultados;
        this.anotarTee3Nombre = anotarTee3Nombre;
        this.anotarTee3Resultados = anotarTee3Resultados;
        this.anotarTee4Nombre = anotarTee4Nombre;
        this.anotarTee4Resultados = anotarTee4Resultados;
        this.anotarTee1Golpes = anotarTee1Golpes;
        this.anotarTee2Golpes = anotarTee2Golpes;
        this.anotarTee3Golpes = anotarTee3Golpes;
        this.anotarTee4Golpes = anotarTee4Golpes;
    }

    /**
     * Every view is searched in the given screen, so its layout must contain all these ids; a
     * missing id yields null and the first later use of that field fails.
     */
    public AnotarTee(Jugar jugar, Context context, ContextoPartido contextoPartido, Activity activity) {

        this.context = context;
        this.activity = activity;
        this.contextoPartido = contextoPartido;
        this.anotarTee1Nombre = (TextView) jugar.findViewById(R.id.anotarTee1Nombre);
        this.anotarTee1Resultados = (TextView) jugar.findViewById(R.id.anotarTee1Resultados);
        this.anotarTee2Nombre = (TextView) jugar.findViewById(R.id.anotarTee2Nombre);
        this.anotarTee2Resultados = (TextView) jugar.findViewById(R.id.anotarTee2Resultados);
        this.anotarTee3Nombre = (TextView) jugar.findViewById(R.id.anotarTee3Nombre);
        this.anotarTee3Resultados = (TextView) jugar.findViewById(R.id.anotarTee3Resultados);
        this.anotarTee4Nombre = (TextView) jugar.findViewById(R.id.anotarTee4Nombre);
        this.anotarTee4Resultados = (TextView) jugar.findViewById(R.id.anotarTee4Resultados);
        this.anotarTee1Golpes = (TextView) jugar.findViewById(R.id.anotarTee1Golpes);
        this.anotarTee2Golpes = (TextView) jugar.findViewById(R.id.anotarTee2Golpes);
        this.anotarTee3Golpes = (TextView) jugar.findViewById(R.id.anotarTee3Golpes);
        this.anotarTee4Golpes = (TextView) jugar.findViewById(R.id.anotarTee4Golpes);

        anotarTee2Anotar = (RelativeLayout) jugar.findViewById(R.id.anotarTee2Anotar);
        anotarTee3Anotar = (RelativeLayout) jugar.findViewById(R.id.anotarTee3Anotar);
        anotarTee4Anotar = (RelativeLayout) jugar.findViewById(R.id.anotarTee4Anotar);

        anotarTee2Datos = (RelativeLayout) jugar.findViewById(R.id.anotarTee2Datos);
        anotarTee3Datos = (RelativeLayout) jugar.findViewById(R.id.anotarTee3Datos);
        anotarTee4Datos = (RelativeLayout) jugar.findViewById(R.id.anotarTee4Datos);

        imageView = (ImageView) jugar.findViewById(R.id.img_jugador1);

        // All four players must be non-null, because completarDatosPrincipales reads each of their
        // names right away.
        jugadorPrincial = contextoPartido.getJugadorPrincipal();
        jugadorRojo = contextoPartido.getJugadorRojo();
        jugadorVerde = contextoPartido.getJugadorVerde();
        jugadorAzul = contextoPartido.getJugadorAzul();

        // Names and photo appear as soon as the object is built, before any strokes are entered.
        completarDatosPrincipales();
    }

    /**
     * Same lookups and setup as the play-screen constructor, applied to the per-map stats screen,
     * which needs the same view ids.
     */
    public AnotarTee(StatsMapActivity jugar, Context context, ContextoPartido contextoPartido, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.contextoPartido = contextoPartido;

        this.anotarTee1Nombre = (TextView) jugar.findViewById(R.id.anotarTee1Nombre);
        this.anotarTee1Resultados = (TextView) jugar.findViewById(R.id.anotarTee1Resultados);
        this.anotarTee2Nombre = (TextView) jugar.findViewById(R.id.anotarTee2Nombre);
        this.anotarTee2Resultados = (TextView) jugar.findViewById(R.id.anotarTee2Resultados);
        this.anotarTee3Nombre = (TextView) jugar.findViewById(R.id.anotarTee3Nombre);
        this.anotarTee3Resultados = (TextView) jugar.findViewById(R.id.anotarTee3Resultados);
        this.anotarTee4Nombre = (TextView) jugar.findViewById(R.id.anotarTee4Nombre);
        this.anotarTee4Resultados = (TextView) jugar.findViewById(R.id.anotarTee4Resultados);
        this.anotarTee1Golpes = (TextView) jugar.findViewById(R.id.anotarTee1Golpes);
        this.anotarTee2Golpes = (TextView) jugar.findViewById(R.id.anotarTee2Golpes);
        this.anotarTee3Golpes = (TextView) jugar.findViewById(R.id.anotarTee3Golpes);
        this.anotarTee4Golpes = (TextView) jugar.findViewById(R.id.anotarTee4Golpes);

        anotarTee2Anotar = (RelativeLayout) jugar.findViewById(R.id.anotarTee2Anotar);
        anotarTee3Anotar = (RelativeLayout) jugar.findViewById(R.id.anotarTee3Anotar);
        anotarTee4Anotar = (RelativeLayout) jugar.findViewById(R.id.anotarTee4Anotar);

        anotarTee2Datos = (RelativeLayout) jugar.findViewById(R.id.anotarTee2Datos);
        anotarTee3Datos = (RelativeLayout) jugar.findViewById(R.id.anotarTee3Datos);
        anotarTee4Datos = (RelativeLayout) jugar.findViewById(R.id.anotarTee4Datos);

        imageView = (ImageView) jugar.findViewById(R.id.img_jugador1);

        jugadorPrincial = contextoPartido.getJugadorPrincipal();
        jugadorRojo = contextoPartido.getJugadorRojo();
        jugadorVerde = contextoPartido.getJugadorVerde();
        jugadorAzul = contextoPartido.getJugadorAzul();

        completarDatosPrincipales();
    }

    /**
     * Same setup again for the all-maps stats screen.
     */
    public AnotarTee(StatsAllMapActivity jugar, Context context, ContextoPartido contextoPartido, Activity activity) {

        this.context = context;
        this.activity = activity;
        this.contextoPartido = contextoPartido;

        this.anotarTee1Nombre = (TextView) jugar.findViewById(R.id.anotarTee1Nombre);
        this.anotarTee1Resultados = (TextView) jugar.findViewById(R.id.anotarTee1Resultados);
        this.anotarTee2Nombre = (TextView) jugar.findViewById(R.id.anotarTee2Nombre);
        this.anotarTee2Resultados = (TextView) jugar.findViewById(R.id.anotarTee2Resultados);
        this.anotarTee3Nombre = (TextView) jugar.findViewById(R.id.anotarTee3Nombre);
        this.anotarTee3Resultados = (TextView) jugar.findViewById(R.id.anotarTee3Resultados);
        this.anotarTee4Nombre = (TextView) jugar.findViewById(R.id.anotarTee4Nombre);
        this.anotarTee4Resultados = (TextView) jugar.findViewById(R.id.anotarTee4Resultados);

        this.anotarTee1Golpes = (TextView) jugar.findViewById(R.id.anotarTee1Golpes);
        this.anotarTee2Golpes = (TextView) jugar.findViewById(R.id.anotarTee2Golpes);
        this.anotarTee3Golpes = (TextView) jugar.findViewById(R.id.anotarTee3Golpes);
        this.anotarTee4Golpes = (TextView) jugar.findViewById(R.id.anotarTee4Golpes);

        anotarTee2Anotar = (RelativeLayout) jugar.findViewById(R.id.anotarTee2Anotar);
        anotarTee3Anotar = (RelativeLayout) jugar.findViewById(R.id.anotarTee3Anotar);
        anotarTee4Anotar = (RelativeLayout) jugar.findViewById(R.id.anotarTee4Anotar);

        anotarTee2Datos = (RelativeLayout) jugar.findViewById(R.id.anotarTee2Datos);
        anotarTee3Datos = (RelativeLayout) jugar.findViewById(R.id.anotarTee3Datos);
        anotarTee4Datos = (RelativeLayout) jugar.findViewById(R.id.anotarTee4Datos);

        imageView = (ImageView) jugar.findViewById(R.id.img_jugador1);

        jugadorPrincial = contextoPartido.getJugadorPrincipal();
        jugadorRojo = contextoPartido.getJugadorRojo();
        jugadorVerde = contextoPartido.getJugadorVerde();
        jugadorAzul = contextoPartido.getJugadorAzul();

        completarDatosPrincipales();
    }


    /**
     * The photo is decoded only when the byte array is non-null and non-empty; otherwise the image
     * view keeps what the layout gave it.
     */
    private void completarDatosPrincipales() {
        anotarTee1Nombre.setText(jugadorPrincial.getNombre());
        if (jugadorPrincial.getFoto() != null && jugadorPrincial.getFoto().length > 0) {
            Bitmap bMap = BitmapFactory.decodeByteArray(jugadorPrincial.getFoto(), 0, jugadorPrincial.getFoto().length);
            imageView.setImageBitmap(bMap);
        }

        // Rows 2, 3 and 4 receive the red, green and blue players in that order.
        anotarTee2Nombre.setText(jugadorRojo.getNombre());
        anotarTee3Nombre.setText(jugadorVerde.getNombre());
        anotarTee4Nombre.setText(jugadorAzul.getNombre());

    }

    /**
     * These four methods change only the row label, not the name stored in the Jugador.
     */
    public void nombreJugadorPrincial(String nombre) {
        anotarTee1Nombre.setText(nombre);
    }

    public void nombreJugadorRojo(String nombre) {
        anotarTee2Nombre.setText(nombre);
    }

    public void nombreJugadorVerde(String nombre) {
        anotarTee3Nombre.setText(nombre);
    }

    public void nombreJugadorAzul(String nombre) {
        anotarTee4Nombre.setText(nombre);
    }

    /**
     * Inflates with no parent, so the returned view is not attached to any group and the root's
     * layout parameters from the XML are not applied.
     */
    public View getLayoutByRes(int layoutRes, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layoutRes, null);
    }

    /**
     * Writes each player's strokes for the given hole; for example, if the red player's
     * getNumGolpesHoyo(3) returns 5, row 2 shows "5". The result texts are then refreshed.
     */
    public void actualizarGolpes(int hoyoJuego) {
        anotarTee1Golpes.setText(String.valueOf(jugadorPrincial.getNumGolpesHoyo(hoyoJuego)));
        anotarTee2Golpes.setText(String.valueOf(jugadorRojo.getNumGolpesHoyo(hoyoJuego)));
        anotarTee3Golpes.setText(String.valueOf(jugadorVerde.getNumGolpesHoyo(hoyoJuego)));
        anotarTee4Golpes.setText(String.valueOf(jugadorAzul.getNumGolpesHoyo(hoyoJuego)));
        actualizarNetoScore();
    }

    /**
     * Each result text is the stroke count of the player's current golpeEnHoyo followed by the
     * calcularScore string in parentheses. For example, a count of 4 and a score string S give "4
     * (S)". The count comes from getGolpeEnHoyo, not from the hole passed to actualizarGolpes.
     */
    private void actualizarNetoScore() {
        String score1 = contextoPartido.calcularScore(jugadorPrincial);
        String score2 = contextoPartido.calcularScore(jugadorRojo);
        String score3 = contextoPartido.calcularScore(jugadorVerde);
        String score4 = contextoPartido.calcularScore(jugadorAzul);


        anotarTee1Resultados.setText(jugadorPrincial.getGolpeEnHoyo().getNumeroGolpes() + " (" + score1 + ")");
        anotarTee2Resultados.setText(jugadorRojo.getGolpeEnHoyo().getNumeroGolpes() + " (" + score2 + ")");
        anotarTee3Resultados.setText(jugadorVerde.getGolpeEnHoyo().getNumeroGolpes() + " (" + score3 + ")");
        anotarTee4Resultados.setText(jugadorAzul.getGolpeEnHoyo().getNumeroGolpes() + " (" + score4 + ")");
    }

    /**
     * Order is main, red, green, blue. noGrupo decides whether the main player is included, and
     * rows 2 to 4 are included only when their Anotar container is VISIBLE, so INVISIBLE and GONE
     * both exclude. For example, with noGrupo false and only row 3 visible, the list is just the
     * green player.
     */
    public List<Jugador> obtenerJugadores(boolean noGrupo) {
        List<Jugador> jugadores = new ArrayList<>();

        if (noGrupo)
            jugadores.add(jugadorPrincial);
        // The container is looked up again through activity rather than read from the cached
        // field, so activity must hold the same layout.
        if (activity.findViewById(R.id.anotarTee2Anotar).getVisibility() == View.VISIBLE)
            jugadores.add(jugadorRojo);
        if (activity.findViewById(R.id.anotarTee3Anotar).getVisibility() == View.VISIBLE)
            jugadores.add(jugadorVerde);
        if (activity.findViewById(R.id.anotarTee4Anotar).getVisibility() == View.VISIBLE)
            jugadores.add(jugadorAzul);

        return jugadores;

    }

    /**
     * Only ever shows rows: a player with zero total strokes keeps whatever visibility the row
     * already had. Calling this before obtenerJugadores makes that list include every player who
     * has strokes.
     */
    public void mostrarJugadores() {
        if (contextoPartido.getJugadorRojo().getNumTotalGolpes() > 0) {
            anotarTee2Anotar.setVisibility(View.VISIBLE);
            anotarTee2Datos.setVisibility(View.VISIBLE);
        }
        if (contextoPartido.getJugadorVerde().getNumTotalGolpes() > 0) {
            anotarTee3Anotar.setVisibility(View.VISIBLE);
            anotarTee3Datos.setVisibility(View.VISIBLE);
        }
        if (contextoPartido.getJugadorAzul().getNumTotalGolpes() > 0) {
            anotarTee4Anotar.setVisibility(View.VISIBLE);
            anotarTee4Datos.setVisibility(View.VISIBLE);
        }
    }
}
