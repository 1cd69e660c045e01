/*
 * Keeps the overlays of one golf hole on a GoogleMap in step with the player's location and with
 * the hole data held by contextoPartido. These overlays are the fixed green markers, a position
 * marker, a white guide line ending at the MG point with midpoint labels giving distance and a
 * club from the player's bag, and dashed arcs joining recorded shots. Every overlay lives in one
 * of the list fields, so each redraw first removes or hides what those lists hold and then refills
 * them, and lookups go by the tipo string stored with each marker. The camera is turned along the
 * line toward MG and zoomed by converting a hidden circle's radius into a zoom level. anadirLinea
 * starts miContador, which makes later position updates keep the tapped point as the line's middle
 * vertex. After the user confirms in a dialog, a dragged tagged marker's position is written to
 * the database on a background thread.
 */
package es.cyvovel.mikadi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import es.cyvovel.mikadi.modelo.beans.ContextoPartido;
import es.cyvovel.mikadi.modelo.beans.EscribirDistancia;
import es.cyvovel.mikadi.modelo.beans.Golpe;
import es.cyvovel.mikadi.modelo.beans.Localizaciones;
import es.cyvovel.mikadi.modelo.beans.MarcadoresMapa;
import es.cyvovel.mikadi.modelo.beans.MiContador;
import es.cyvovel.mikadi.modelo.beans.Palo;
import es.cyvovel.mikadi.modelo.dao.InteraccionBBDD;
import es.cyvovel.mikadi.modelo.dao.campos.UtilidadesLocalizaciones;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Also registered as a polyline and polygon click listener, but both callbacks do nothing, so all
 * interaction goes through the public methods the activity calls.
 */
public class Mapa implements GoogleMap.OnPolylineClickListener, GoogleMap.OnPolygonClickListener {

    /**
     * Holds loose markers matched by their tipo string; here only the "posicionActual" marker is
     * ever added, and borrarMarcadores takes entries out by tipo.
     */
    private List<MarcadoresMapa>listaMarcadores = new ArrayList<>();
    /**
     * The six green and tee markers, created once by generarListaMarcadoresGreen; an empty list is
     * the signal for generarMarcadoresPrincipales to create them instead of moving them.
     */
    private List<MarcadoresMapa>listaMarcadoresGreen = new ArrayList<>();
    /**
     * Guide lines of the hole; the update paths only ever read index 0, so callers clear it with
     * removePolyline before adding a new line.
     */
    private List<Polyline>listaPolyline = new ArrayList<>();
    /**
     * Dashed arcs between consecutive shots, filled by showCurvedPolyline and emptied by
     * borrarMarcoresGolpes.
     */
    private List<Polyline>listaPolylineGolpes = new ArrayList<>();
    /**
     * Distance and club labels at segment midpoints: index 0 belongs to the first segment and
     * index 1 to the second, and recalcularMarcadoresPoly relies on that order.
     */
    private List<MarcadoresMapa>listaMarcadoresPolyline = new ArrayList<>();
    /**
     * One marker per recorded shot while the shot view is on; removed together with the arcs.
     */
    private List<MarcadoresMapa>listaMarcadoresGolpes = new ArrayList<>();

    /**
     * Decides which way mapaVerGolpes toggles; set by mostrarGolpes and cleared by ocultarGolpes.
     */
    private boolean isMostrandoGolpes = false;
    private List<Golpe> listaGolpes = null;
    /**
     * The draggable point marker drawn at the middle vertex of a three-point line; each new one
     * removes the previous marker, so at most one is on the map.
     */
    private MarcadoresMapa marcadorPolyFlecha;
    /**
     * Set by acercarGreen and cleared by both rotation methods; while true, position updates leave
     * the camera alone and calcularPunto1 puts the first label near the tapped point.
     */
    private boolean isCercaGreen = false;
    public void setCercaGreen(boolean cercaGreen) {
        isCercaGreen = cercaGreen;
    }
    /**
     * Kept between calls only so that acercarGreen can remove the circle it added last time.
     */
    private Circle circle;
    private float maxZoomLevel;
    /**
     * Point the user tapped to split the line; it becomes the middle vertex while miContador is
     * active.
     */
    private LatLng latLngPulsadas = null;
    private LatLng locationInicialPoly = null;
    /**
     * Started by anadirLinea; while isActiva() is true, actualizarPoly draws three points through
     * latLngPulsadas instead of a straight line to MG.
     */
    private MiContador miContador = new MiContador();
    private Context context;
    private GoogleMap mMap;
    private Activity activity;
    private ContextoPartido contextoPartido;

    public float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public void setMaxZoomLevel(float maxZoomLevel) {
        this.maxZoomLevel = maxZoomLevel;
    }

    public GoogleMap getmMap() {
        return mMap;
    }

    public void setmMap(GoogleMap mMap) {
        this.mMap = mMap;
    }
    public void setMostrandoGolpes(boolean mostrandoGolpes) {
        isMostrandoGolpes = mostrandoGolpes;
    }
    /**
     * The map may be null here; anadirMarcadorPosicion checks for that, but the other methods use
     * mMap directly and need it set first.
     */
    public Mapa(Context context, GoogleMap mMap, Activity activity, ContextoPartido contextoPartido) {
        this.context = context;
        this.mMap = mMap;
        this.activity = activity;
        this.contextoPartido = contextoPartido;
    }

    /**
     * Replaces the player's position marker and then refreshes the camera, green markers and guide
     * line; does nothing at all while mMap is null.
     */
    public void anadirMarcadorPosicion(Location locationActual) {
        if (mMap != null) {

            // Deleting by tipo before adding keeps exactly one "posicionActual" marker in
            // listaMarcadores and on the map.
            List<String> marcadoresBorrar = new ArrayList<>();
            marcadoresBorrar.add("posicionActual");
            borrarMarcadores(marcadoresBorrar);

            Marker marcadorPosicion = generarMarcadorMiPosicion(locationActual,
                    "posicionActual", R.layout.custom_marker_layout_position, " ");

            listaMarcadores.add(new MarcadoresMapa("posicionActual", marcadorPosicion));
            // When the view has been zoomed onto the green, the camera is left where it is so a
            // moving player does not pull it back to the whole hole.
            if (!isCercaGreen){
                ajustarRotacion();
            }
            // Green markers are moved back to their stored points and the guide line follows the
            // new location through actualizarPoly.
            actualizarListaMarcadoresGreen();
        }
    }


    /**
     * Inflates the given layout with the name and distance texts, renders it to a bitmap and
     * centres it on the location (anchor 0.5, 0.5), so the middle of the icon sits on the point.
     */
    private Marker generarMarcador(Location locationActual,String nombre, String distancia, int loyaut, boolean draggable){
        LatLng latLng = Mikadi.locationToLatLng(locationActual);
        View marker = generarMarkerLayout(nombre, distancia, loyaut);

        return mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(activity, context, marker)))
                .snippet(distancia)
                .anchor(0.5f, 0.5f)
                .draggable(draggable));
    }




    /**
     * Same drawing as generarMarcador, plus a tag; actualizarInfoMarcador reads this tag back to
     * find the matching Localizaciones of the hole.
     */
    private Marker generarMarcadorPrincipales(Location locationActual, String nombre, String distancia, int loyaut, boolean draggable, String tag){
        LatLng latLng = Mikadi.locationToLatLng(locationActual);
        View marker = generarMarkerLayout(nombre, distancia, loyaut);

        Marker marker1 = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(activity, context, marker)))
                .snippet(distancia)
                .anchor(0.5f, 0.5f)
                .draggable(draggable));
        marker1.setTag(tag);
        return marker1;
    }

    /**
     * The "marcadorFlecha" tag lets the tag lookup in actualizarInfoMarcador see it as its own
     * type.
     */
    private void generarMarcadorPolylinea(LatLng posicion){

        // Removing the old arrow first keeps a single arrow; the field is then overwritten with
        // the new one.
        if(marcadorPolyFlecha != null){
            marcadorPolyFlecha.getMarcador().remove();
        }
        LatLng latLng = posicion;
        View marker = generarMarkerLayout(null, null, R.layout.custom_marker_layout_point);
        Marker marker1 = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .draggable(true)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(activity, context, marker))));
        marker1.setTag("marcadorFlecha");
        marcadorPolyFlecha = new MarcadoresMapa("marcadorFlecha", marker1);
    }

    /**
     * A null name or distance leaves that TextView as the layout defines it, which is how
     * icon-only markers are drawn; a non-null value needs the matching view id in the layout or
     * findViewById returns null.
     */
    private View generarMarkerLayout(String nombre, String distancia, int loyaut){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View marker = inflater.inflate(loyaut, null);
        if(distancia != null){
            TextView numTxt = (TextView) marker.findViewById(R.id.num_txt);
            numTxt.setText(distancia);
        }

        if(nombre != null){
            TextView nombTxt = (TextView) marker.findViewById(R.id.texto_txt);
            nombTxt.setText(nombre);
        }


        return marker;
    }

    /**
     * flag_icon is a layout resource: it goes through generarMarkerLayout with no texts, and the
     * marker gets nombre as title and distancia as snippet.
     */
    private Marker generarMarcadorMiPosicion(Location locationActual, String nombre,
                                             int flag_icon, String distancia) {

        LatLng latLng = Mikadi.locationToLatLng(locationActual);
        Bitmap bm1 = BitmapFactory.decodeResource(context.getResources(), flag_icon);
        BitmapDescriptorFactory.fromBitmap(bm1);

        View marker = generarMarkerLayout(null, null, flag_icon);

        return mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(activity, context, marker)))
                .title(String.valueOf(nombre))
                .snippet(distancia)
                .anchor(0.5f, 0.5f));
    }



    /**
     * Going through the Iterator lets matching entries be removed during the loop without a
     * ConcurrentModificationException; a null list removes nothing.
     */
    private void borrarMarcadores(List<String> cualBorrar) {
        for (Iterator<MarcadoresMapa> it = listaMarcadores.iterator(); it.hasNext(); ) {
            MarcadoresMapa marcadoresMapa = it.next();
            if (cualBorrar != null) {
                if (cualBorrar.contains(marcadoresMapa.getTipo())) {
                    borrarMarcador(marcadoresMapa, listaMarcadores.indexOf(marcadoresMapa));
                    it.remove();
                }
            }
        }
    }

    /**
     * Only takes the marker off the map; the caller's iterator removes the list entry, and the
     * index argument is not read.
     */
    private void borrarMarcador(MarcadoresMapa marcadoresMapa, int index) {
        marcadoresMapa.getMarcador().remove();
    }


    /*** MARCADORES PRINCIPALES ***/
    public void generarMarcadoresPrincipales(){
        // The first call creates the six markers; later calls move the existing ones and redraw
        // their icons, so markers are never doubled.
        if (listaMarcadoresGreen.size() <= 0) {
            generarListaMarcadoresGreen();
        } else {
            actualizarListaMarcadoresGreen();
        }
        if (!isCercaGreen){
            ajustarRotacion();
        }

        // Runs after the camera step so the line is rebuilt from scratch for the current position.
        generarPolyInicial();
    }

    /**
     * Acts only once the player is no farther from MG than CO is; before that the line from CO set
     * up by generarPolyInicial is left unchanged.
     */
    private void actualizarPoly() {

        if (locationCercaMG(contextoPartido.getLocationActual(), contextoPartido.obtenerLocCO(), contextoPartido.obtenerLocMG())){
            if (listaPolyline.size() > 0) {
                List<LatLng> listaPosiciones = new ArrayList<>();
                // With no tap in force the line becomes current position to MG and the arrow is
                // taken off; with one, the tapped point stays as the middle vertex.
                if (!miContador.isActiva()) {

                    if (marcadorPolyFlecha != null) {
                        marcadorPolyFlecha.getMarcador().remove();
                    }

                    listaPosiciones.add(0, Mikadi.locationToLatLng(contextoPartido.getLocationActual()));
                    listaPosiciones.add(1, Mikadi.locationToLatLng(contextoPartido.obtenerLocMG()));
                } else {
                    listaPosiciones.add(0, Mikadi.locationToLatLng(contextoPartido.getLocationActual()));
                    listaPosiciones.add(1, latLngPulsadas);
                    listaPosiciones.add(2, Mikadi.locationToLatLng(contextoPartido.obtenerLocMG()));
                }

                // Reusing the existing polyline and replacing its points avoids removing and
                // adding a map object on every location update.
                Polyline polyline = listaPolyline.get(0);
                polyline.setPoints(listaPosiciones);
                actualizarListaMarcadoresPoly();

            } else {
                generarLineaPosi();
            }
        }
    }

    /**
     * Labels exist only after a line was created through generarPoly2Puntos, generarPoly3Puntos or
     * generarPolyMarcadores, so an empty list means there is nothing to move.
     */
    private void actualizarListaMarcadoresPoly(){
        if (listaMarcadoresPolyline.size() > 0){
            recalcularMarcadoresPoly();
        }
    }

    /**
     * For each line, counts its points: with two, label 0 goes to the midpoint with the full
     * length and club and label 1 is hidden; with three, label 0 shows the first segment and label
     * 1 shows the second, being created if it is not there yet.
     */
    private void recalcularMarcadoresPoly(){
        Location location0;
        Location location1;
        Location location2;
        LatLng puntoMedio;
        float distance1;

        for (Polyline polyline:listaPolyline) {
            List<LatLng> latLngs = polyline.getPoints();

            if (latLngs.size() == 2) {

                location0 = genererarLocation(new LatLng(latLngs.get(0).latitude, latLngs.get(0).longitude));
                location1 = genererarLocation(new LatLng(latLngs.get(1).latitude, latLngs.get(1).longitude));
                // midPoint averages coordinates, e.g. (40.000, -3.0) and (40.002, -3.0) give
                // (40.001, -3.0).
                puntoMedio = midPoint(location0, location1);
                distance1 = location0.distanceTo(location1);

                listaMarcadoresPolyline.get(0).getMarcador().setPosition(puntoMedio);

                String distanceTo1 = EscribirDistancia.devolverDistancia(location0.distanceTo(location1), context);
                // The club comes from the main player's bag for this distance and the current
                // stroke count, so the label text is distance, then " - ", then club letter and
                // number.
                Palo palo = contextoPartido.getJugadorPrincipal().getBolsaPalos().
                        getPalo(Double.valueOf(location0.distanceTo(location1)), contextoPartido.getNumGolpes());
                String textView = distanceTo1 + " - " + palo.getLetra() + palo.getNumero();

                View view = generarMarkerLayout(null, textView, R.layout.custom_maker_polyline);
                listaMarcadoresPolyline.get(0).getMarcador().setIcon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(activity, context, view)));

                // The second label is hidden rather than removed, so the three-point branch can
                // show it again without creating a new marker.
                if(listaMarcadoresPolyline.size() == 2){
                    listaMarcadoresPolyline.get(1).getMarcador().setVisible(false);
                }

            } else if (latLngs.size() == 3) {
                location0 = genererarLocation(new LatLng(latLngs.get(0).latitude, latLngs.get(0).longitude));
                location1 = genererarLocation(new LatLng(latLngs.get(1).latitude, latLngs.get(1).longitude));
                puntoMedio = midPoint(location0, location1);
                distance1 = location0.distanceTo(location1);

                listaMarcadoresPolyline.get(0).getMarcador().setPosition(puntoMedio);

                String distanceTo1 = EscribirDistancia.devolverDistancia(distance1, context);
                Palo palo = contextoPartido.getJugadorPrincipal().getBolsaPalos().
                        getPalo(Double.valueOf(distance1), contextoPartido.getNumGolpes());
                String textView = distanceTo1 + " - " + palo.getLetra() + palo.getNumero();

                View view1 = generarMarkerLayout(null, textView, R.layout.custom_maker_polyline);
                listaMarcadoresPolyline.get(0).getMarcador().setIcon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(activity, context, view1)));

                location2 = genererarLocation(new LatLng(latLngs.get(2).latitude, latLngs.get(2).longitude));
                LatLng puntoMedio1 = midPoint(location1, location2);
                float distance2 = location1.distanceTo(location2);

                // A single label means the line has just grown from two points to three, so the
                // label for the second segment is created and appended at index 1.
                if(listaMarcadoresPolyline.size() == 1) {

                    String distance3 = EscribirDistancia.devolverDistancia(distance2, context);
                    Palo palo3 = contextoPartido.getJugadorPrincipal().getBolsaPalos().
                            getPalo(Double.valueOf(distance3), contextoPartido.getNumGolpes());
                    String textView3 = distance3 + " - " + palo3.getLetra() + palo3.getNumero();

                    Marker markerPoly2 = generarMarcador(genererarLocation(puntoMedio1), null,
                            textView3, R.layout.custom_maker_polyline, false);

                    listaMarcadoresPolyline.add(new MarcadoresMapa("poly1", markerPoly2));
                } else {

                    // An existing second label is made visible again, since the two-point branch
                    // may have hidden it.
                    listaMarcadoresPolyline.get(1).getMarcador().setVisible(true);
                    listaMarcadoresPolyline.get(1).getMarcador().setPosition(puntoMedio1);

                    String distanceTo2 = EscribirDistancia.devolverDistancia(distance2, context);
                    Palo palo2 = contextoPartido.getJugadorPrincipal().getBolsaPalos().
                            getPalo(Double.valueOf(distance2), contextoPartido.getNumGolpes());
                    String textView2 = distanceTo2 + " - " + palo2.getLetra() + palo2.getNumero();
                    View view4 = generarMarkerLayout(null, textView2, R.layout.custom_maker_polyline);
                    listaMarcadoresPolyline.get(1).getMarcador().setIcon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(activity, context, view4)));
                }
            }

        }
    }
    private void generarPoly(){
    }





    /**
     * Turns the camera from EG toward FG and centres it between them, then zooms to a hidden
     * circle of radius EG-to-FG centred on EG; e.g. a 30 m radius gives 16 - log2(0.06), about
     * 20.06, which is cut to zoom 20.
     */
    public void acercarGreen() {
        isCercaGreen = true;
        Float bearing = bearing(contextoPartido.obtenerLocEG(), contextoPartido.obtenerLocFG());
        CameraPosition oldPos = mMap.getCameraPosition();

        float radio = contextoPartido.obtenerLocEG().distanceTo(contextoPartido.obtenerLocFG());
        LatLng latLongPuntoMeidio = Mikadi.locationToLatLng(contextoPartido.obtenerLocEG());
        CameraPosition pos = CameraPosition.builder(oldPos)
                .bearing(bearing)
                .target(midPoint(contextoPartido.obtenerLocEG(), contextoPartido.obtenerLocFG())).build();

        // The first move applies the bearing and target at the old zoom; the zoom is only known
        // after the circle exists, and the second move adds it.
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));


        // Only the circle from the previous call is removed, so this method keeps at most one on
        // the map at a time.
        if (circle != null) {
            circle.remove();
        }
        circle = mMap.addCircle(new CircleOptions()
                .center(latLongPuntoMeidio)
                .radius(radio)
                .strokeColor(Color.RED));
        // The circle is never shown; it only carries the radius that getZoomLevel converts.
        circle.setVisible(false);
        float zoom = getZoomLevel(circle);
        setMaxZoomLevel(zoom);

        pos = CameraPosition.builder(oldPos)
                .bearing(bearing)
                .target(midPoint(contextoPartido.obtenerLocEG(), contextoPartido.obtenerLocFG()))
                .zoom(zoom).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
    }

    /**
     * Frames the stretch from the start point, chosen by obtenerInicio, to MG: bearing start to
     * MG, centre at their midpoint, and zoom from a radius of half that distance; e.g. 300 m apart
     * gives a radius of 150 m and zoom 16 - log2(0.3), about 17.7, cut to 17.
     */
    public void ajustarRotacion() {
        isCercaGreen = false;

        LatLng latLngInicio = obtenerInicio(contextoPartido.getLocationActual(), contextoPartido.obtenerLocCO(),
                contextoPartido.obtenerLocMG());
        Location locInicio = genererarLocation(latLngInicio);

        Float bearing = bearing(locInicio, contextoPartido.obtenerLocMG());
        CameraPosition oldPos = mMap.getCameraPosition();

        LatLng latLongPuntoMeidio = midPoint(locInicio, contextoPartido.obtenerLocMG());
        Location locationPuntoMedio = genererarLocation(latLongPuntoMeidio);
        float radio = locationPuntoMedio.distanceTo(locInicio);

        CameraPosition pos = CameraPosition.builder(oldPos)
                .bearing(bearing)
                .target(midPoint(locInicio, contextoPartido.obtenerLocMG()))
                .build();

        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));

        // This local circle shadows the field and is removed right after its radius has been read,
        // so no circle stays on the map.
        Circle circle = mMap.addCircle(new CircleOptions()
                .center(latLongPuntoMeidio)
                .radius(radio)
                .strokeColor(Color.RED));
        circle.setVisible(false);

        float zoom = getZoomLevel(circle);
        circle.remove();
        setMaxZoomLevel(zoom);

        pos = CameraPosition.builder(oldPos)
                .bearing(bearing)
                .target(midPoint(locInicio, contextoPartido.obtenerLocMG()))
                .zoom(zoom)
                .build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
    }

    /**
     * Same framing as ajustarRotacion but always from CO, so the whole hole is shown wherever the
     * player stands.
     */
    public void ajustarRotacionHoyoCompleto(){

        isCercaGreen = false;

        Location locInicio = contextoPartido.obtenerLocCO();
        Float bearing = bearing(locInicio, contextoPartido.obtenerLocMG());
        CameraPosition oldPos = mMap.getCameraPosition();

        LatLng latLongPuntoMeidio = midPoint(locInicio, contextoPartido.obtenerLocMG());
        Location locationPuntoMedio = genererarLocation(latLongPuntoMeidio);
        float radio = locationPuntoMedio.distanceTo(locInicio);

        CameraPosition pos = CameraPosition.builder(oldPos)
                .bearing(bearing)
                .target(midPoint(locInicio, contextoPartido.obtenerLocMG()))
                .build();

        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));

        Circle circle = mMap.addCircle(new CircleOptions()
                .center(latLongPuntoMeidio)
                .radius(radio)
                .strokeColor(Color.RED));
        circle.setVisible(false);

        float zoom = getZoomLevel(circle);
        circle.remove();
        setMaxZoomLevel(zoom);

        pos = CameraPosition.builder(oldPos)
                .bearing(bearing)
                .target(midPoint(locInicio, contextoPartido.obtenerLocMG()))
                .zoom(zoom)
                .build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));

    }

    /**
     * Starts at zoom 1 with the given metres per pixel and halves it per level until the screen
     * width in pixels covers at most screenWidth metres; e.g. 1080 px and 500 m take 16 halvings,
     * giving zoom 17.
     */
    private float calculateZoomLevel(float screenWidth) {
        double equatorLength = 6378140; // in meters
        double widthInPixels = context.getResources().getDisplayMetrics().widthPixels;
        double metersPerPixel = equatorLength / 256;
        float zoomLevel = 1;
        while ((metersPerPixel * widthInPixels) > screenWidth) {
            metersPerPixel /= 2;
            ++zoomLevel;
        }
        Log.i("ADNAN", "zoom level = " + zoomLevel);
        return zoomLevel;
    }

    /**
     * Zoom 16 fits a 500 m radius and each doubling of the radius takes one level off; the int
     * cast drops the fraction, e.g. 1000 m gives 15 and 250 m gives 17; a null circle gives 1.
     */
    public int getZoomLevel(Circle circle) {
        int zoomLevel = 1;
        if (circle != null) {
            double scale = circle.getRadius() / 500;
            zoomLevel =(int) ((16 - Math.log(scale) / Math.log(2)));
        }
        return zoomLevel;
    }

    /**
     * Always returns 17.5f; the distance it computes does not change the result.
     */
    private Float calcularZoom (){
        float distancia = contextoPartido.obtenerLocCO().distanceTo(contextoPartido.obtenerLocMG());

        return 17.5f;
    }


    /**
     * Plain average of latitudes and longitudes, not a great-circle midpoint; every label, camera
     * target and tapped-point split in this class uses it.
     */
    private LatLng midPoint(Location loc1, Location loc2){
        double midLat = (loc1.getLatitude() + loc2.getLatitude()) / 2;
        double midLng = (loc1.getLongitude() + loc2.getLongitude()) / 2;

        return new LatLng(midLat, midLng);
    }


    /**
     * Works out which zoom level makes the span between two points fill the display: the latitude
     * span as a share of the world's Mercator height, the longitude span as a share of 360
     * degrees, then log2(pixels / 256 / share) for each axis, taking the smaller one and capping
     * at 21.
     */
    public float getBoundsZoomLevel(Location loc1, Location loc2, int displayWidth, int displayHeight) {
        double latFraction;
        double lngFraction;
        double latZoom;
        double lngZoom;
        float WORLD_DIM = 256;
        float ZOOM_MAX = 21f;
        double latFractionLat;
        latFractionLat = (latRad(loc1.getLatitude()) - latRad(loc2.getLatitude())) / Math.PI;

        latFraction = latFractionLat;

        // calculate longitude fraction
        double lngDiff = loc1.getLongitude() - loc2.getLongitude();

        // A negative longitude difference is wrapped by adding 360; e.g. 0.01 degrees is a share
        // of 2.78e-5, and with 1080 px width that gives log2(1080/256/2.78e-5), about 17.2.
        lngFraction = ((lngDiff < 0) ? (lngDiff + 360) : lngDiff) / 360;

        // calculate zoom height and width
        latZoom = zoom(displayHeight, WORLD_DIM, latFraction);
        lngZoom = zoom(displayWidth, WORLD_DIM, lngFraction);

        // return smallest zoom value
        double zoom = Math.min(Math.min(latZoom, lngZoom), ZOOM_MAX);


        return (float) zoom;
    }

    /**
     * Mercator y of the latitude, clamped to plus or minus pi and then halved, so the difference
     * of two values divided by pi is a share of the map height.
     */
    private static double latRad(double lat) {
        double sin = Math.sin(lat * Math.PI / 180);
        double radX2 = Math.log((1 + sin) / (1 - sin)) / 2;
        return Math.max(Math.min(radX2, Math.PI), -Math.PI) / 2;
    }

    /**
     * Number of times the 256 px world must double to reach mapPx for the given share of the
     * world.
     */
    private static double zoom(double mapPx, double worldPx, double fraction) {
        return Math.log(mapPx / worldPx / fraction) / Math.log(2);
    }


    /**
     * The bounds builder needs at least one point, so listaMarcadoresGreen must be filled first or
     * build() throws; every green marker, hidden ones included, is fitted into the view.
     */
    private  void centrarMapa (){

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MarcadoresMapa marcadores : listaMarcadoresGreen) {
            builder.include(marcadores.getMarcador().getPosition());
        }
        LatLngBounds bounds = builder.build();

        /**
         * Después de tener el objeto LatLngBounds más la anchura y la altura
         * del mapa de la pantalla, se ajusta la cámara usando
         * el método moveCamera de la clase GoogleMap. Se calcula el relleno
         * según una fracción fija del ancho de la pantalla.
         */

        // Se determina el ancho y la altura de la vista del mapa del usuario
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // Se añade a padding las pixeles alrededor del límite relacionado con
        // los bordes de la vista del mapa
        int padding = (int) (width * 0.10); // se ha colocado un porcentaje del 10%
        // Se construye el CameraUpdate con los límites y el relleno
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
        // Se mueve la cámara para centrar los marcadores del green
        // en la vista usando el método moveCamera de la clase GoogleMap
        mMap.moveCamera(cu);
        // The zoom the move produced is read here but is not stored or returned.
        float zoom = mMap.getCameraPosition().zoom;

        Log.i("f", "centrarMapa: ");
    }


    /**
     * Este método calcula la rotación de la cámara
     * @param comienzo coordenadas de inicio
     * @param fin coordenadas finales
     * @return float rotación del mapa
     */
    private float bearing(Location comienzo, Location fin) {
        double longitud1 = comienzo.getLongitude();
        double longitud2 = fin.getLongitude();
        // Initial great-circle bearing: the longitude difference and both latitudes are in
        // radians, and y and x are the east and north parts of the direction.
        double latitud1 = Math.toRadians(comienzo.getLatitude());
        double latitud2 = Math.toRadians(fin.getLatitude());
        double longDiff = Math.toRadians(longitud2 - longitud1);
        double y = Math.sin(longDiff) * Math.cos(latitud2);
        double x = (Math.cos(latitud1) * Math.sin(latitud2)) - (Math.sin(latitud1) * Math.cos(latitud2) * Math.cos(longDiff));

        // atan2 returns -180 to 180 degrees, and adding 360 then taking % 360 maps it to 0 to 360,
        // e.g. -90 (due west) becomes 270.
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    /*** VER MARCADORES PRINCIPALES ***/

    private void actualizarListaMarcadoresGreen(){
            // Markers are reset first, then the line is redrawn for the current location.
            actualizarMarcadoresGreen();
            actualizarPoly();
    }

    /**
     * Puts each green marker back on the point stored for its tipo and redraws its icon with the
     * current distance; this also undoes any drag that was not saved. CO is only moved, and its
     * icon is kept.
     */
    private void actualizarMarcadoresGreen(){
        for (MarcadoresMapa marcador : listaMarcadoresGreen) {
            LatLng latLng = null;
            String distanceTo;
            switch (marcador.getTipo()) {
                case "EG":
                    latLng = Mikadi.locationToLatLng(contextoPartido.obtenerLocEG());
                    distanceTo = EscribirDistancia.devolverDistancia(contextoPartido.obtenerEG(), context);
                    View viewEg = generarMarkerLayout(null, distanceTo, R.layout.custom_marker_layout_eg);
                    marcador.getMarcador().setIcon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(activity, context, viewEg)));
                    break;
                case "EGlimpio":
                    latLng = Mikadi.locationToLatLng(contextoPartido.obtenerLocEG());
                    distanceTo = EscribirDistancia.devolverDistancia(contextoPartido.obtenerEG(), context);
                    View viewEgLimp = generarMarkerLayout(null, distanceTo, R.layout.custom_marker_layout_eg_limpio);
                    marcador.getMarcador().setIcon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(activity, context, viewEgLimp)));
                    break;
                case "MG":
                    latLng = Mikadi.locationToLatLng(contextoPartido.obtenerLocMG());
                    distanceTo = EscribirDistancia.devolverDistancia(contextoPartido.obtenerMG(), context);
                    View viewMg = generarMarkerLayout(null, distanceTo, R.layout.custom_maker_layout_mg);
                    marcador.getMarcador().setIcon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(activity, context, viewMg)));
                    break;
                case "FG":
                    latLng = Mikadi.locationToLatLng(contextoPartido.obtenerLocFG());
                    distanceTo = EscribirDistancia.devolverDistancia(contextoPartido.obtenerFG(), context);
                    View viewFg = generarMarkerLayout(null, distanceTo, R.layout.custom_marker_layout_fg);
                    marcador.getMarcador().setIcon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(activity, context, viewFg)));
                    break;
                case "FGlimpio":
                    latLng = Mikadi.locationToLatLng(contextoPartido.obtenerLocFG());
                    distanceTo = EscribirDistancia.devolverDistancia(contextoPartido.obtenerFG(), context);
                    View viewFgLimp = generarMarkerLayout(null, distanceTo, R.layout.custom_marker_layout_fg_limpio);
                    marcador.getMarcador().setIcon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(activity, context, viewFgLimp)));
                    break;
                case "CO":
                    latLng = Mikadi.locationToLatLng(contextoPartido.obtenerLocCO());
                    distanceTo = EscribirDistancia.devolverDistancia(contextoPartido.obtenerCO(), context);
                    break;
            }
            marcador.getMarcador().setPosition(latLng);
        }
    }


    /**
     * Creates six draggable tagged markers, two each on the EG and FG points and one each on MG
     * and CO. The EG and FG versions start hidden while the "limpio" ones show; mostrarGreen and
     * ocultarGreen swap which pair is visible.
     */
    private void generarListaMarcadoresGreen() {
        Marker marcadorLimpioEG = generarMarcadorPrincipales(contextoPartido.obtenerLocEG(), null,
                EscribirDistancia.devolverDistancia(contextoPartido.obtenerEG(), context),
                R.layout.custom_marker_layout_eg_limpio, true, "EGlimpio");
        Marker marcadorEG = generarMarcadorPrincipales(contextoPartido.obtenerLocEG(), null,
                EscribirDistancia.devolverDistancia(contextoPartido.obtenerEG(), context),
                R.layout.custom_marker_layout_eg, true, "EG");
        Marker marcadorMG = generarMarcadorPrincipales(contextoPartido.obtenerLocMG(), null,
                EscribirDistancia.devolverDistancia(contextoPartido.obtenerMG(), context),
                R.layout.custom_maker_layout_mg, true, "MG");
        Marker marcadorLimpioFG = generarMarcadorPrincipales(contextoPartido.obtenerLocFG(), null,
                EscribirDistancia.devolverDistancia(contextoPartido.obtenerFG(), context),
                R.layout.custom_marker_layout_fg_limpio, true, "FGlimpio");
        Marker marcadorFG = generarMarcadorPrincipales(contextoPartido.obtenerLocFG(), null,
                EscribirDistancia.devolverDistancia(contextoPartido.obtenerFG(), context),
                R.layout.custom_marker_layout_fg, true, "FG");
        Marker marcadorCO = generarMarcadorPrincipales(contextoPartido.obtenerLocCO(), null,
                EscribirDistancia.devolverDistancia(contextoPartido.obtenerCO(), context),
                R.layout.custom_maker_layout_co, true, "CO");


        // The list order differs from the creation order, but every lookup goes by tipo, so the
        // order does not matter.
        listaMarcadoresGreen.add(new MarcadoresMapa("EG", marcadorEG));
        listaMarcadoresGreen.add(new MarcadoresMapa("EGlimpio", marcadorLimpioEG));
        listaMarcadoresGreen.add(new MarcadoresMapa("MG", marcadorMG));
        listaMarcadoresGreen.add(new MarcadoresMapa("FG", marcadorFG));
        listaMarcadoresGreen.add(new MarcadoresMapa("FGlimpio", marcadorLimpioFG));
        listaMarcadoresGreen.add(new MarcadoresMapa("CO", marcadorCO));
        marcadorEG.setVisible(false);
        marcadorFG.setVisible(false);
    }



    /**
     * Only latitude and longitude are set; Location.distanceTo uses just those two, which is all
     * this class needs from the result.
     */
    private Location genererarLocation(LatLng latLng){
        Location targetLocation = new Location("");//provider name is unecessary
        targetLocation.setLatitude(latLng.latitude);
        targetLocation.setLongitude(latLng.longitude);

        return targetLocation;
    }



    /**
     * Renders an inflated marker layout to a bitmap. Raw pixel counts passed to measure have no
     * mode bits set, so they act as UNSPECIFIED specs and the view takes its wrap_content size;
     * the bitmap is then sized from that measured size.
     */
    public static Bitmap createDrawableFromView(Activity activity, Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // ARGB_8888 keeps the layout's transparent areas, so the marker icon is not drawn on a
        // filled box.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Drawing onto a Canvas that wraps the bitmap fills it with the laid-out view.
        view.draw(canvas);

        return bitmap;
    }


    /*** LINEAS / POLYDESPLAZAMIENTO ***/

    private void generarPolyInicial() {
        // Old lines, labels and arrow are cleared first, because the line helpers below add to or
        // update index 0 of the lists.
        removePolyline();
        // A player farther from MG than CO is gets the hole's own line from CO; otherwise the line
        // starts at the player.
        if (!locationCercaMG(contextoPartido.getLocationActual(), contextoPartido.obtenerLocCO(), contextoPartido.obtenerLocMG())) {
            generarLineaHoyo();
        } else {
            generarLineaPosi();
        }
    }
    private void generarLineaPosi() {
            // Appends without checking the list, so callers reach this only with an empty
            // listaPolyline, as generarPolyInicial and the else branch of actualizarPoly do.
            listaPolyline.add(generarPoly2Puntos(contextoPartido.getLocationActual(), contextoPartido.obtenerLocMG()));
    }
    /**
     * With a CS point the hole line runs CO, CS, MG as three points; without one it runs CO to MG.
     * An existing line is updated in place instead of being added again.
     */
    private void generarLineaHoyo(){
        Polyline polyline;

        if (contextoPartido.hoyoTieneCS()) {
            if (listaPolyline.size() <= 0) {
                polyline = generarPoly3Puntos(contextoPartido.obtenerLocCO(),
                        contextoPartido.obtenerLocCS(),
                        contextoPartido.obtenerLocMG());
                listaPolyline.add(polyline);
            } else {
                acualizarPoly3Puntos(contextoPartido.obtenerLocCO(),
                        contextoPartido.obtenerLocCS(),
                        contextoPartido.obtenerLocMG());
            }
        } else {
            if (listaPolyline.size() <= 0) {
                polyline = generarPoly2Puntos(contextoPartido.obtenerLocCO(), contextoPartido.obtenerLocMG());
                listaPolyline.add(polyline);
            } else {
                actualizarPoly2Puntos(contextoPartido.obtenerLocCO(), contextoPartido.obtenerLocMG());
            }

        }
    }
    /**
     * Same choice as generarLineaHoyo but starting from the current location, with the tapped
     * point as the optional middle vertex.
     */
    private void generarLineaPosicion() {

        Polyline polyline;

        if (latLngPulsadas != null) {
            if (listaPolyline.size() <= 0) {
                polyline = generarPoly3Puntos(contextoPartido.getLocationActual(),
                        genererarLocation(latLngPulsadas),
                        contextoPartido.obtenerLocMG());
                listaPolyline.add(polyline);
            } else {
                acualizarPoly3Puntos(contextoPartido.getLocationActual(),
                        genererarLocation(latLngPulsadas),
                        contextoPartido.obtenerLocMG());
            }

        } else {
            if (listaPolyline.size() <= 0) {
                polyline = generarPoly2Puntos(contextoPartido.getLocationActual(), contextoPartido.obtenerLocMG());
                listaPolyline.add(polyline);
            } else {
                actualizarPoly2Puntos(contextoPartido.getLocationActual(), contextoPartido.obtenerLocMG());
            }
        }
    }

    /**
     * The labels are not moved here; only the line's points change.
     */
    private void actualizarPoly2Puntos(Location locationActual, Location location) {
        Polyline polyline = listaPolyline.get(0);
        List<LatLng> listLatLng = polyline.getPoints();
        // Una línea de 3 puntos se reduce a 2
        if (listLatLng.size() == 3) {
            listLatLng.remove(2);
        }
        listLatLng.set(0, Mikadi.locationToLatLng(locationActual));
        listLatLng.set(1, Mikadi.locationToLatLng(location));
        polyline.setPoints(listLatLng);
    }
    /**
     * The line must already have three points, because set() on a two-point list throws
     * IndexOutOfBoundsException.
     */
    private void acualizarPoly3Puntos(Location locationActual, Location location1, Location location2) {
        Polyline polyline = listaPolyline.get(0);
        List<LatLng> listLatLng = polyline.getPoints();
        listLatLng.set(0, Mikadi.locationToLatLng(locationActual));
        listLatLng.set(1, Mikadi.locationToLatLng(location1));
        listLatLng.set(2, Mikadi.locationToLatLng(location2));
        polyline.setPoints(listLatLng);
    }

    /**
     * Besides returning the clickable white line, appends its single midpoint label to
     * listaMarcadoresPolyline, so it must run after that list was cleared or labels pile up.
     */
    private Polyline generarPoly2Puntos(Location location1, Location location2) {

        LatLng latLngMedio1 = midPoint(location1, location2);
        Location locationMedio1 = genererarLocation(latLngMedio1);
        Float distance1 = location1.distanceTo(location2);
        String distanceTo1 = EscribirDistancia.devolverDistancia(distance1, context);
        Palo palo = contextoPartido.getJugadorPrincipal().getBolsaPalos().
                getPalo(Double.valueOf(distance1), contextoPartido.getNumGolpes());
        String textView = distanceTo1 + " - " + palo.getLetra() + palo.getNumero();
        Marker markerPoly1 = generarMarcador(locationMedio1, null,
                textView, R.layout.custom_maker_polyline, false);

        listaMarcadoresPolyline.add(new MarcadoresMapa("poly1", markerPoly1));

        return mMap.addPolyline(new PolylineOptions()
                .clickable(true)
                .add(Mikadi.locationToLatLng(location1), Mikadi.locationToLatLng(location2))
                .color(Color.WHITE));
    }

    /**
     * Adds two midpoint labels in segment order and puts the draggable arrow on the middle point;
     * e.g. segments of 220 m and 90 m each get their own distance and club.
     */
    private Polyline generarPoly3Puntos(Location punto1, Location punto2, Location punto3){
        LatLng latLngMedio1 = midPoint(punto1, punto2);
        Location locationMedio1 = genererarLocation(latLngMedio1);
        Float distance1 = punto1.distanceTo(punto2);
        String distanceTo1 = EscribirDistancia.devolverDistancia(distance1, context);
        Palo palo = contextoPartido.getJugadorPrincipal().getBolsaPalos().
                getPalo(Double.valueOf(distance1), contextoPartido.getNumGolpes());
        String textView = distanceTo1 + " - " + palo.getLetra() + palo.getNumero();


        Marker markerPoly1 = generarMarcador(locationMedio1, null,
                textView, R.layout.custom_maker_polyline, false);

        LatLng latLngMedio2 = midPoint(punto2, punto3);
        Location locationMedio2 = genererarLocation(latLngMedio2);
        Float distance2 = punto2.distanceTo(punto3);
        String distanceTo2 = EscribirDistancia.devolverDistancia(distance2, context);
        Palo palo2 = contextoPartido.getJugadorPrincipal().getBolsaPalos().
                getPalo(Double.valueOf(distance2), contextoPartido.getNumGolpes());
        String textView2 = distanceTo2 + " - " + palo2.getLetra() + palo2.getNumero();
        Marker markerPoly2 = generarMarcador(locationMedio2, null,
                textView2, R.layout.custom_maker_polyline, false);

        listaMarcadoresPolyline.add(new MarcadoresMapa("poly1", markerPoly1));
        listaMarcadoresPolyline.add(new MarcadoresMapa("poly2", markerPoly2));

        generarMarcadorPolylinea(Mikadi.locationToLatLng(punto2));

        return mMap.addPolyline(new PolylineOptions()
                .clickable(true)
                .add(Mikadi.locationToLatLng(punto1), Mikadi.locationToLatLng(punto2), Mikadi.locationToLatLng(punto3))
                .color(Color.WHITE));
    }

    /**** POLYDESPLAZAMIENTO *****/

    public void anadirLinea(LatLng latLngPulsadas, Location locationActual){
        // Marks the tap as in force so later calls to actualizarPoly keep latLngPulsadas as the
        // middle vertex.
        miContador.start();
        this.latLngPulsadas = latLngPulsadas;
        // The field must be set before this step, since generarPolyMarcadores and the arrow both
        // read latLngPulsadas.
        removePolyline();
        generarPolyMarcadores(locationActual);
        generarMarcadorPolylinea(latLngPulsadas);
        // A new line replaces the shot view, which also restores the visibility of the line just
        // drawn.
        ocultarGolpes();
    }

    /**
     * Builds the three-point line start, tap, MG, with start from obtenerInicio, and adds the two
     * labels at indexes 0 and 1 in the order recalcularMarcadoresPoly expects.
     */
    private void generarPolyMarcadores(Location locationActual) {

        LatLng latLngInicio = obtenerInicio(
                        locationActual,
                        contextoPartido.obtenerLocCO(),
                        contextoPartido.obtenerLocMG());

        Location locationInicio = genererarLocation(latLngInicio);
        Polyline polyline = mMap.addPolyline(new PolylineOptions()
                .add(latLngInicio, latLngPulsadas,
                        Mikadi.locationToLatLng(contextoPartido.obtenerLocMG())));
        polyline.setColor(Color.WHITE);
        listaPolyline.add(polyline);


        /** PRIMERA DISTANCIA **/


        LatLng punto1 = calcularPunto1(locationInicio);
        // The distance is measured from the start to the tapped point, even when calcularPunto1
        // has moved the label itself close to the tap.
        String distanceTo1 = EscribirDistancia.devolverDistancia(locationInicio.distanceTo(genererarLocation(latLngPulsadas)), context);
        Palo palo = contextoPartido.getJugadorPrincipal().getBolsaPalos().
                getPalo(Double.valueOf(locationInicio.distanceTo(genererarLocation(latLngPulsadas))), contextoPartido.getNumGolpes());
        String textView = distanceTo1 + " - " + palo.getLetra() + palo.getNumero();
        Marker markerPoly1 = generarMarcador(genererarLocation(punto1), null, textView, R.layout.custom_maker_polyline, false);
        listaMarcadoresPolyline.add(new MarcadoresMapa("poly1", markerPoly1));


        /** SEGUNDA DISTANCIA **/

        LatLng punto2 = midPoint(genererarLocation(latLngPulsadas), contextoPartido.obtenerLocMG());
        // The second label sits midway between the tap and MG and shows that distance with its
        // club.
        Location location2 = genererarLocation(latLngPulsadas);
        String distanceTo2 = EscribirDistancia.devolverDistancia(location2.distanceTo(contextoPartido.obtenerLocMG()), context);
        Palo palo2 = contextoPartido.getJugadorPrincipal().getBolsaPalos().
                getPalo(Double.valueOf(location2.distanceTo(contextoPartido.obtenerLocMG())), contextoPartido.getNumGolpes());
        String textView2 = distanceTo2 + " - " + palo2.getLetra() + palo2.getNumero();
        Marker markerPoly2 = generarMarcador(genererarLocation(punto2), null, textView2, R.layout.custom_maker_polyline, false);

        listaMarcadoresPolyline.add(new MarcadoresMapa("poly2", markerPoly2));
    }

    /**
     * Near the green the label is pulled toward the tapped point by five halvings, to 31/32 of the
     * way (1/2, 3/4, 7/8, 15/16, 31/32); e.g. over 64 m it lands 62 m from the start. Otherwise it
     * sits at the plain midpoint.
     */
    private  LatLng calcularPunto1(Location locationInicio){

        if (isCercaGreen) {
            LatLng puntoMedio1 = midPoint(locationInicio, genererarLocation(latLngPulsadas));
            LatLng puntoMedio2 = midPoint(genererarLocation(puntoMedio1), genererarLocation(latLngPulsadas));
            LatLng puntoMedio3 = midPoint(genererarLocation(puntoMedio2), genererarLocation(latLngPulsadas));
            LatLng puntoMedio4 = midPoint(genererarLocation(puntoMedio3), genererarLocation(latLngPulsadas));
            return midPoint(genererarLocation(puntoMedio4), genererarLocation(latLngPulsadas));
        } else {
            return midPoint(locationInicio, genererarLocation(latLngPulsadas));
        }
    }


    /**
     * Uses CO as the start while the player is farther from MG than CO is; e.g. 400 m vs 350 m
     * gives CO, and 200 m vs 350 m gives the player. A tie gives the player.
     */
    private LatLng obtenerInicio(Location location, Location locCO, Location locMG) {
        if (location.distanceTo(locMG) > locCO.distanceTo(locMG)) {
            return Mikadi.locationToLatLng(locCO);
        } else {
            return Mikadi.locationToLatLng(location);
        }
    }

    /**
     * Same comparison as obtenerInicio, so true here always means the line starts at the player's
     * location.
     */
    private boolean locationCercaMG(Location location, Location locCO, Location locMG) {
        return location.distanceTo(locMG) <= locCO.distanceTo(locMG);
    }



    /**
     * Removes lines, labels and arrow from the map and empties both lists; the marcadorPolyFlecha
     * field keeps its reference after the arrow has been taken off the map.
     */
    private void removePolyline() {

            for (Polyline line : listaPolyline) {
                line.remove();
            }
            listaPolyline.clear();

            for (MarcadoresMapa marcadoresMapa : listaMarcadoresPolyline) {
                marcadoresMapa.getMarcador().remove();
            }

            listaMarcadoresPolyline.clear();

            if(marcadorPolyFlecha != null){
                marcadorPolyFlecha.getMarcador().remove();
            }


    }

    /**
     * EG, MG and FG distances are measured from obtenerInicio's start, so they are counted from CO
     * until the player is closer to MG than CO is; the distance covered is from getLocationCambio
     * to the raw current location.
     */
    public void completarCuadroDistancias(Location locationActual, TextView tv_mapaEG,
                                          TextView tv_mapaMG, TextView tv_mapaFG, TextView mapaDistanciaRecorrida){

        Location locationInicio = genererarLocation(obtenerInicio(
                locationActual,
                contextoPartido.obtenerLocCO(),
                contextoPartido.obtenerLocMG()));

        tv_mapaEG.setText(EscribirDistancia.devolverDistancia(locationInicio.distanceTo(contextoPartido.obtenerLocEG()), context));
        tv_mapaMG.setText(EscribirDistancia.devolverDistancia(locationInicio.distanceTo(contextoPartido.obtenerLocMG()), context));
        tv_mapaFG.setText(EscribirDistancia.devolverDistancia(locationInicio.distanceTo(contextoPartido.obtenerLocFG()), context));
        mapaDistanciaRecorrida.setText(EscribirDistancia.
                devolverDistanciaLetra1Cat(contextoPartido.getLocationCambio().distanceTo(locationActual), context));

    }

    @Override
    public void onPolylineClick(Polyline polyline) {
    }

    @Override
    public void onPolygonClick(Polygon polygon) {

    }


    /*** VER GREEN TOTAL ***/
    public void mostrarGreen() {
        // Hides the guide lines and their labels, and swaps the "limpio" green markers for the EG
        // and FG ones; the arrow is not hidden here.
        for (Polyline line : listaPolyline) {
            line.setVisible(false);
        }

        for (MarcadoresMapa marcadoresMapa : listaMarcadoresGreen) {
            if (marcadoresMapa.getTipo().equals("EG") || marcadoresMapa.getTipo().equals("FG")) {
                marcadoresMapa.getMarcador().setVisible(true);
            }

            if (marcadoresMapa.getTipo().equals("EGlimpio") || marcadoresMapa.getTipo().equals("FGlimpio")) {
                marcadoresMapa.getMarcador().setVisible(false);
            }
        }

        setMarcadoresPolyVisible(false);
    }

    /**
     * Only the segment labels are affected; the lines and the arrow keep their state.
     */
    public void setMarcadoresPolyVisible(boolean isVisible) {
        for (MarcadoresMapa marcadorPol : listaMarcadoresPolyline) {
            marcadorPol.getMarcador().setVisible(isVisible);
        }
    }

    /**
     * Undoes mostrarGreen, and also shows the arrow if one exists.
     */
    public void ocultarGreen() {
        for (Polyline line : listaPolyline) {
            line.setVisible(true);
        }

        if (marcadorPolyFlecha != null) {
            marcadorPolyFlecha.getMarcador().setVisible(true);
        }

        for (MarcadoresMapa marcadoresMapa : listaMarcadoresGreen) {
            if (marcadoresMapa.getTipo().equals("EG") || marcadoresMapa.getTipo().equals("FG")) {
                marcadoresMapa.getMarcador().setVisible(false);
            }

            if (marcadoresMapa.getTipo().equals("EGlimpio") || marcadoresMapa.getTipo().equals("FGlimpio")) {
                marcadoresMapa.getMarcador().setVisible(true);
            }
        }

        setMarcadoresPolyVisible(true);
    }


    /*** REPRESENTAR LA DISTANCIA DE LOS GOLPES ***/

    public void mapaVerGolpes() {
        // The shots are loaded again from the player on every call, so markers always reflect the
        // current hole; the toggle then shows or hides them.
        if (listaGolpes != null) {
            listaGolpes.clear();
        }
        listaGolpes = contextoPartido.getJugadorPrincipal().
                obtenerGolpesHoyo().getGolpesHoyo(contextoPartido.getHoyoJuego());
        if (isMostrandoGolpes) {
            ocultarGolpes();
        } else {
            mostrarGolpes();
        }
    }

    /**
     * Draws a marker per shot and an arc from each shot back to the one before it, so n shots give
     * n markers and n - 1 arcs; the guide line and its labels are hidden meanwhile.
     */
    private void mostrarGolpes() {
        isMostrandoGolpes = true;
        borrarMarcoresGolpes();
        verOcultarPolyDistancias(false);
        LatLng latLngGolpeAnterior = null;
        for (Golpe golpe : listaGolpes) {
            Location location = genererarLocation(new LatLng(golpe.getCoordenadas().getLat(), golpe.getCoordenadas().getLng()));
            String textView = generarTextViewGolpe(golpe);

            Marker marcador = generarMarcador(location, null, textView, R.layout.custom_marker_layout_golpe, false);
            listaMarcadoresGolpes.add(new MarcadoresMapa("golpe", marcador));

            if (latLngGolpeAnterior != null) {
                LatLng latLng1 = new LatLng(golpe.getCoordenadas().getLat(), golpe.getCoordenadas().getLng());
                showCurvedPolyline(latLng1, latLngGolpeAnterior, 0.5);
            }
            latLngGolpeAnterior = new LatLng(golpe.getCoordenadas().getLat(), golpe.getCoordenadas().getLng());
        }
    }

    /**
     * Draws a dashed arc from p1 to p2 on a circle through both points. With k = 0.5 the centre
     * lies 0.375 d to the side of the midpoint and the radius is 0.625 d, e.g. 75 m and 125 m for
     * a 200 m shot; sqrt(75^2 + 100^2) = 125, so both points are on the circle.
     */
    private void showCurvedPolyline (LatLng p1, LatLng p2, double k) {
        //Calculate distance and heading between two points
        double d = SphericalUtil.computeDistanceBetween(p1,p2);
        double h = SphericalUtil.computeHeading(p1, p2);

        //Midpoint position
        LatLng p = SphericalUtil.computeOffset(p1, d*0.5, h);

        //Apply some mathematics to calculate position of the circle center
        double x = (1-k*k)*d*0.5/(2*k);
        double r = (1+k*k)*d*0.5/(2*k);

        //Allows for PatternItems on the Polyline
        PolylineOptions options = new PolylineOptions();
        List<PatternItem> pattern = Arrays.asList(
                new Dash(30), new Gap(20));

        // The centre is offset at heading + 90 degrees, so every arc bulges to the same side of
        // its direction of travel.
        LatLng c = SphericalUtil.computeOffset(p, x, h + 90.0);

        //Calculate heading between circle center and two points
        double h1 = SphericalUtil.computeHeading(c, p1);
        double h2 = SphericalUtil.computeHeading(c, p2);

        //Calculate positions of points on circle border and add them to polyline options
        int numpoints = 100;
        // 100 points are sampled between the two headings seen from the centre, evenly spaced by
        // angle.
        double step = (h2 -h1) / numpoints;

        for (int i=0; i < numpoints; i++) {
            LatLng pi = SphericalUtil.computeOffset(c, r, h1 + i * step);
            options.add(pi);
        }

        //Draw polyline
        Polyline polyline = mMap.addPolyline(options.width(2).color(Color.WHITE).geodesic(true)
                .pattern(pattern));
        listaPolylineGolpes.add((polyline));
    }

    /**
     * Club letter and number, plus the distance from the previous shot when it is positive; e.g.
     * letter "H", number 7 and 150 give "H7 - 150", while 0 gives just "H7".
     */
    private String generarTextViewGolpe(Golpe golpe) {
        String palo = golpe.getPalo().getLetra() + golpe.getPalo().getNumero();
        Integer distanceTo = golpe.getDistanciaUltimoGolpe();
        if(distanceTo > 0){
            return palo + " - " + distanceTo;
        } else {
            return palo;
        }
    }

    /**
     * Removes, rather than hides, the shot markers and arcs, so each mostrarGolpes starts from
     * empty lists.
     */
    private void borrarMarcoresGolpes() {
        for (MarcadoresMapa marcadoresMapa : listaMarcadoresGolpes) {
            marcadoresMapa.getMarcador().remove();
        }

        listaMarcadoresGolpes.clear();

        for (Polyline polyline : listaPolylineGolpes) {
            polyline.remove();
        }

        listaPolylineGolpes.clear();
    }

    /**
     * The flag is reset first so the next mapaVerGolpes shows the shots again.
     */
    private void ocultarGolpes() {
        isMostrandoGolpes = false;
        verOcultarPolyDistancias(true);
        borrarMarcoresGolpes();
    }

    /**
     * Shows or hides the whole guide: lines, segment labels and arrow together.
     */
    private void verOcultarPolyDistancias(boolean isVisible) {
        if (!listaPolyline.isEmpty()) {
            for (Polyline polyline : listaPolyline) {
                polyline.setVisible(isVisible);
            }
        }
        if (!listaMarcadoresPolyline.isEmpty()) {
            for (MarcadoresMapa marcadoresMapa : listaMarcadoresPolyline) {
                marcadoresMapa.getMarcador().setVisible(isVisible);
            }
        }
        if (marcadorPolyFlecha != null) {
            marcadorPolyFlecha.getMarcador().setVisible(isVisible);
        }
    }

    /**
     * The marker tag picks the stored location of the current hole from the first course layout,
     * where holes are 1-based, hence hoyo - 1. A marker whose tag has no matching location,
     * including one with no tag, read as the text "null", opens no dialog.
     */
    public void actualizarInfoMarcador(Marker marker){
        String tipo = String.valueOf(marker.getTag());
        int hoyo = contextoPartido.getHoyoJuego();

        Localizaciones loc = contextoPartido.getCampoGolf().getGolf_recorridos().get(0).getHoyos().get(hoyo-1).
                getLocalizacionPorTipo(tipo);

        if(loc != null){
            LatLng latLng = new LatLng(loc.getLatitud(), loc.getLongitud());
            dialogoActualizarBdd(loc, marker, latLng);

        }
    }

    /**
     * Yes copies the marker's position into the Localizaciones object and writes it to the table
     * on a new thread, keeping the database call off the UI thread. No moves the marker back to
     * the stored point. Dismissing the dialog without a button leaves the marker where it was
     * dragged and saves nothing.
     */
    private void dialogoActualizarBdd(final Localizaciones localizaciones, final Marker marker, final LatLng latLng) {

        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(activity);
        dialogo1.setTitle(context.getResources().getString(R.string.dialogo_actualizar_titulo));
        dialogo1.setMessage(context.getResources().getString(R.string.dialogo_actualizar_texto));
        dialogo1.setCancelable(true);
        dialogo1.setPositiveButton(context.getResources().getString(R.string.dialogo_actualizar_si),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        localizaciones.setLatitud(marker.getPosition().latitude);
                        localizaciones.setLongitud(marker.getPosition().longitude);

                        Runnable r = new Runnable() {
                            public void run() {
                                //Actualizar en localizaciones
                                InteraccionBBDD conn = new InteraccionBBDD(context, UtilidadesLocalizaciones.TABLA_LOCALIZACIONES);
                                conn.actualizarHoyo(localizaciones.getId_localiza(), localizaciones.getLatitud(), localizaciones.getLongitud());
                            }
                        };

                        new Thread(r).start();

                    }
                });
        dialogo1.setNegativeButton(context.getResources().getString(R.string.dialogo_actualizar_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        marker.setPosition(latLng);
                        dialogo1.cancel();
                    }
                });
        dialogo1.show();
    }

    /**
     * Only hides the overlays; nothing is removed and the green markers keep their state, so the
     * same objects can be shown again.
     */
    public void borrarTodosMarcadoresLineas() {
        for (MarcadoresMapa marcadoresMapa:listaMarcadores) {
            marcadoresMapa.getMarcador().setVisible(false);
        }
        for (Polyline polyline:listaPolyline) {
            polyline.setVisible(false);
        }
        for (Polyline polyline:listaPolylineGolpes) {
            polyline.setVisible(false);
        }

        for (MarcadoresMapa marcadoresMapa:listaMarcadoresPolyline) {
            marcadoresMapa.getMarcador().setVisible(false);
        }

        for (MarcadoresMapa marcadoresMapa:listaMarcadoresGolpes) {
            marcadoresMapa.getMarcador().setVisible(false);
        }

        if (marcadorPolyFlecha != null) {
            marcadorPolyFlecha.getMarcador().setVisible(false);
        }
    }
}
