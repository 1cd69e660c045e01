// Stand-in for Google Play services' com.google.android.gms.maps.GoogleMap: keeps what is added, draws it on a plain view (no tiles), answers taps and drags.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    static final double RADIO_TIERRA = 6378137.0;
    static final double METROS_PIXEL_ZOOM_0 = 156543.03392;
    static final float ZOOM_MINIMO = 2f, ZOOM_MAXIMO = 21f;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camara = new CameraPosition(new LatLng(0, 0), ZOOM_MINIMO, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private final VistaMapa vista;

    GoogleMap(Context context) {
        vista = new VistaMapa(context);
    }

    View getVista() {
        return vista;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, vista::postInvalidate);
        markers.add(marker);
        vista.postInvalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, vista::postInvalidate);
        polylines.add(polyline);
        vista.postInvalidate();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles, vista::postInvalidate);
        circles.add(circle);
        vista.postInvalidate();
        return circle;
    }

    /** Para el host: los marcadores que siguen en el mapa. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camara;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition nueva = update.aplicar.apply(camara);
        float zoom = Math.max(ZOOM_MINIMO, Math.min(ZOOM_MAXIMO, nueva.zoom));
        camara = new CameraPosition(nueva.target, zoom, nueva.tilt, nueva.bearing);
        vista.postInvalidate();
    }

    /** Sin animación: la cámara llega al instante. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        vista.postInvalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    // Proyección lineal alrededor del centro de la cámara, girada según el bearing.
    private double metrosPorPixel() {
        return METROS_PIXEL_ZOOM_0 * Math.cos(Math.toRadians(camara.target.latitude)) / Math.pow(2, camara.zoom);
    }

    private LatLng aLatLng(float x, float y) {
        double mpp = metrosPorPixel(), b = Math.toRadians(camara.bearing);
        double dx = (x - vista.getWidth() / 2f) * mpp, dy = (vista.getHeight() / 2f - y) * mpp;
        double este = dx * Math.cos(b) + dy * Math.sin(b), norte = -dx * Math.sin(b) + dy * Math.cos(b);
        double lat0 = camara.target.latitude;
        return new LatLng(lat0 + Math.toDegrees(norte / RADIO_TIERRA),
                camara.target.longitude + Math.toDegrees(este / (RADIO_TIERRA * Math.cos(Math.toRadians(lat0)))));
    }

    private PointF aPantalla(LatLng p) {
        double mpp = metrosPorPixel(), b = Math.toRadians(camara.bearing);
        double lat0 = camara.target.latitude;
        double norte = Math.toRadians(p.latitude - lat0) * RADIO_TIERRA;
        double este = Math.toRadians(p.longitude - camara.target.longitude) * RADIO_TIERRA * Math.cos(Math.toRadians(lat0));
        double dx = este * Math.cos(b) - norte * Math.sin(b), dy = este * Math.sin(b) + norte * Math.cos(b);
        return new PointF((float) (vista.getWidth() / 2f + dx / mpp), (float) (vista.getHeight() / 2f - dy / mpp));
    }

    private RectF zonaMarcador(Marker m) {
        PointF p = aPantalla(m.getPosition());
        Bitmap icono = m.getIcon() != null ? m.getIcon().getBitmap() : null;
        float lado = 32 * vista.getResources().getDisplayMetrics().density;
        float w = icono != null ? icono.getWidth() : lado, h = icono != null ? icono.getHeight() : lado;
        float izq = p.x - m.getAnchorU() * w, arriba = p.y - m.getAnchorV() * h;
        return new RectF(izq, arriba, izq + w, arriba + h);
    }

    private Marker marcadorEn(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (m.isVisible() && zonaMarcador(m).contains(x, y)) {
                return m;
            }
        }
        return null;
    }

    private void pulsarMarcador(Marker m) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) {
            // Comportamiento por defecto: centrar en el marcador y abrir su ventana
            moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder(camara).target(m.getPosition()).build()));
            m.showInfoWindow();
        }
    }

    private final class VistaMapa extends View {
        private final Paint pincel = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int margen;
        private float x0, y0, xAnterior, yAnterior;
        private boolean movido, arrastrando;
        private Marker tocado;

        VistaMapa(Context context) {
            super(context);
            margen = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Map types only change the background colour here, with no imagery for satellite.
            canvas.drawColor(mapType == MAP_TYPE_SATELLITE ? 0xff2f4f23 : 0xffe9e5dc);
            float mpp = (float) metrosPorPixel();
            pincel.setStyle(Paint.Style.STROKE);
            for (Circle c : circles) {
                if (c.isVisible()) {
                    PointF p = aPantalla(c.getCenter());
                    pincel.setColor(c.getStrokeColor());
                    // Circles are always stroked 3 px wide and never filled here, whereas Google
                    // Maps uses the options' stroke width and fill colour.
                    pincel.setStrokeWidth(3);
                    pincel.setPathEffect(null);
                    canvas.drawCircle(p.x, p.y, (float) c.getRadius() / mpp, pincel);
                }
            }
            for (Polyline l : polylines) {
                List<LatLng> puntos = l.getPoints();
                if (!l.isVisible() || puntos.isEmpty()) {
                    continue;
                }
                Path camino = new Path();
                for (int i = 0; i < puntos.size(); i++) {
                    PointF p = aPantalla(puntos.get(i));
                    if (i == 0) {
                        camino.moveTo(p.x, p.y);
                    } else {
                        camino.lineTo(p.x, p.y);
                    }
                }
                pincel.setColor(l.getColor());
                pincel.setStrokeWidth(l.getWidth());
                pincel.setPathEffect(efecto(l.getPattern()));
                canvas.drawPath(camino, pincel);
            }
            pincel.setPathEffect(null);
            pincel.setStyle(Paint.Style.FILL);
            for (Marker m : markers) {
                if (!m.isVisible()) {
                    continue;
                }
                RectF zona = zonaMarcador(m);
                if (m.getIcon() != null && m.getIcon().getBitmap() != null) {
                    canvas.drawBitmap(m.getIcon().getBitmap(), zona.left, zona.top, pincel);
                } else {
                    pincel.setColor(0xffea4335);
                    canvas.drawCircle(zona.centerX(), zona.centerY(), zona.width() / 3, pincel);
                }
                // Only the title is drawn, as white text above the marker, with no snippet or
                // window frame as Google Maps shows.
                if (m.isInfoWindowShown()) {
                    pincel.setColor(0xffffffff);
                    pincel.setTextSize(zona.height() / 2);
                    canvas.drawText(m.getTitle(), zona.left, zona.top - 4, pincel);
                }
            }
        }

        private DashPathEffect efecto(List<PatternItem> patron) {
            if (patron == null || patron.size() < 2 || patron.size() % 2 != 0) {
                return null;
            }
            float[] tramos = new float[patron.size()];
            for (int i = 0; i < tramos.length; i++) {
                PatternItem item = patron.get(i);
                // Any item other than Dash or Gap becomes a 1-pixel segment, where Google Maps
                // draws a Dot as a round dot.
                tramos[i] = item instanceof Dash ? ((Dash) item).length : item instanceof Gap ? ((Gap) item).length : 1;
            }
            return new DashPathEffect(tramos, 0);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            float x = e.getX(), y = e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    x0 = xAnterior = x;
                    y0 = yAnterior = y;
                    movido = arrastrando = false;
                    tocado = marcadorEn(x, y);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Dragging starts as soon as the finger passes the touch slop on a draggable
                    // marker, where Google Maps needs a long press first.
                    if (!movido && Math.hypot(x - x0, y - y0) > margen) {
                        movido = true;
                        if (tocado != null && tocado.isDraggable()) {
                            arrastrando = true;
                            if (markerDragListener != null) {
                                markerDragListener.onMarkerDragStart(tocado);
                            }
                        }
                    }
                    if (arrastrando) {
                        tocado.setPosition(aLatLng(x, y));
                        if (markerDragListener != null) {
                            markerDragListener.onMarkerDrag(tocado);
                        }
                    } else if (movido && uiSettings.isScrollGesturesEnabled()) {
                        LatLng centro = aLatLng(getWidth() / 2f - (x - xAnterior), getHeight() / 2f - (y - yAnterior));
                        camara = CameraPosition.builder(camara).target(centro).build();
                        invalidate();
                    }
                    xAnterior = x;
                    yAnterior = y;
                    return true;
                case MotionEvent.ACTION_UP:
                    if (arrastrando) {
                        tocado.setPosition(aLatLng(x, y));
                        if (markerDragListener != null) {
                            markerDragListener.onMarkerDragEnd(tocado);
                        }
                    } else if (!movido) {
                        Marker m = marcadorEn(x, y);
                        if (m != null) {
                            pulsarMarcador(m);
                        } else if (mapClickListener != null) {
                            mapClickListener.onMapClick(aLatLng(x, y));
                        }
                    }
                    arrastrando = false;
                    tocado = null;
                    return true;
                default:
                    arrastrando = false;
                    tocado = null;
                    return true;
            }
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }
}
