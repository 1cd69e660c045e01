/*
 * Holds typed references to the views of the activity_jugar layout, so calling code can reach each
 * widget through a field instead of looking it up by id. A concrete subclass fills every public
 * final field once through the protected constructor, and the references then stay fixed for the
 * life of the binding. Callers get an instance in one of two ways: they inflate the layout through
 * one of the inflate overloads, or they attach to a view that was already inflated by calling
 * bind. Every path ends in a ViewDataBinding helper keyed by R.layout.activity_jugar. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent() and then run
 * the same code as their deprecated counterparts.
 */
package es.cyvovel.mikadi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;

public abstract class ActivityJugarBinding extends ViewDataBinding {
  /**
   * Fields are sorted alphabetically by name, and the constructor takes its parameters in that
   * same order. When a view is added, its field, its parameter and its assignment all need the
   * matching position.
   */
  @NonNull
  public final RelativeLayout acercarGreen;

  @NonNull
  public final FrameLayout activityContainer;

  /**
   * First of four blocks, anotarTee1 to anotarTee4, that match member for member. Each has a
   * RelativeLayout container, then Anotar, Icono and Datos RelativeLayouts, BtnMas and BtnMenos
   * ImageViews, and Golpes, Nombre and Resultados TextViews, nine views in all.
   */
  @NonNull
  public final RelativeLayout anotarTee1;

  @NonNull
  public final RelativeLayout anotarTee1Anotar;

  @NonNull
  public final ImageView anotarTee1BtnMas;

  @NonNull
  public final ImageView anotarTee1BtnMenos;

  @NonNull
  public final RelativeLayout anotarTee1Datos;

  @NonNull
  public final TextView anotarTee1Golpes;

  @NonNull
  public final RelativeLayout anotarTee1Icono;

  @NonNull
  public final TextView anotarTee1Nombre;

  @NonNull
  public final TextView anotarTee1Resultados;

  /**
   * Second block, with the same nine names and view types as the anotarTee1 block.
   */
  @NonNull
  public final RelativeLayout anotarTee2;

  @NonNull
  public final RelativeLayout anotarTee2Anotar;

  @NonNull
  public final ImageView anotarTee2BtnMas;

  @NonNull
  public final ImageView anotarTee2BtnMenos;

  @NonNull
  public final RelativeLayout anotarTee2Datos;

  @NonNull
  public final TextView anotarTee2Golpes;

  @NonNull
  public final RelativeLayout anotarTee2Icono;

  @NonNull
  public final TextView anotarTee2Nombre;

  @NonNull
  public final TextView anotarTee2Resultados;

  /**
   * Third block, with the same nine-view shape as the anotarTee1 block.
   */
  @NonNull
  public final RelativeLayout anotarTee3;

  @NonNull
  public final RelativeLayout anotarTee3Anotar;

  @NonNull
  public final ImageView anotarTee3BtnMas;

  @NonNull
  public final ImageView anotarTee3BtnMenos;

  @NonNull
  public final RelativeLayout anotarTee3Datos;

  @NonNull
  public final TextView anotarTee3Golpes;

  @NonNull
  public final RelativeLayout anotarTee3Icono;

  @NonNull
  public final TextView anotarTee3Nombre;

  @NonNull
  public final TextView anotarTee3Resultados;

  /**
   * Fourth and last block, with the same nine-view shape as the anotarTee1 block.
   */
  @NonNull
  public final RelativeLayout anotarTee4;

  @NonNull
  public final RelativeLayout anotarTee4Anotar;

  @NonNull
  public final ImageView anotarTee4BtnMas;

  @NonNull
  public final ImageView anotarTee4BtnMenos;

  @NonNull
  public final RelativeLayout anotarTee4Datos;

  @NonNull
  public final TextView anotarTee4Golpes;

  @NonNull
  public final RelativeLayout anotarTee4Icono;

  @NonNull
  public final TextView anotarTee4Nombre;

  @NonNull
  public final TextView anotarTee4Resultados;

  /**
   * The btn fields are all typed as ImageView, so clickable images stand in for Button widgets
   * here. Mas and Menos pairs exist for Golpes, Hoyo, Mapa and Palo, and btnGolpeMapa pairs with
   * btnGolpeMapaMenos.
   */
  @NonNull
  public final ImageView btnGolpeMapa;

  @NonNull
  public final ImageView btnGolpeMapaMenos;

  @NonNull
  public final ImageView btnMasGolpes;

  @NonNull
  public final ImageView btnMasHoyo;

  @NonNull
  public final ImageView btnMasMapa;

  @NonNull
  public final ImageView btnMasPalo;

  @NonNull
  public final ImageView btnMenosGolpes;

  @NonNull
  public final ImageView btnMenosHoyo;

  @NonNull
  public final ImageView btnMenosMapa;

  @NonNull
  public final ImageView btnMenosPalo;

  @NonNull
  public final ImageView btnMikadi;

  /**
   * contendorDistancias is spelled differently from the other contenedor fields. Binding field
   * names come from the view ids, so code that uses it must keep this exact spelling unless the id
   * in the layout changes too.
   */
  @NonNull
  public final LinearLayout contendorDistancias;

  /**
   * A ScrollView accepts at most one direct child, so any views in the layout that scroll together
   * under this container sit inside a single wrapper view.
   */
  @NonNull
  public final ScrollView contenedorAnotarTee;

  @NonNull
  public final RelativeLayout contenedorDatos;

  @NonNull
  public final RelativeLayout contenedorGeneralGolpes;

  @NonNull
  public final LinearLayout contenedorGolpes;

  @NonNull
  public final LinearLayout contenedorHoyo;

  @NonNull
  public final RelativeLayout contenedorLayoutGolpes;

  @NonNull
  public final RelativeLayout contenedorLayoutPalos;

  @NonNull
  public final RelativeLayout contenedorMapa;

  /**
   * There are four contenedorModificarJugadorTee fields, numbered 1 to 4, one for each of the four
   * anotarTee blocks above.
   */
  @NonNull
  public final RelativeLayout contenedorModificarJugadorTee1;

  @NonNull
  public final RelativeLayout contenedorModificarJugadorTee2;

  @NonNull
  public final RelativeLayout contenedorModificarJugadorTee3;

  @NonNull
  public final RelativeLayout contenedorModificarJugadorTee4;

  @NonNull
  public final LinearLayout contenedorPalos;

  @NonNull
  public final RelativeLayout contenedorResultadosGrupo;

  @NonNull
  public final RelativeLayout contenedorScore;

  /**
   * Like contenedorAnotarTee, this is a ScrollView and so holds a single direct child.
   */
  @NonNull
  public final ScrollView contenedorStrokeEditor;

  /**
   * TitilliumBold comes from the app's own es.cyvovel.mikadi.font package, not from the Android
   * framework. Whether a field uses it or plain TextView follows the widget class written in the
   * layout, so changing the class there changes the field type here.
   */
  @NonNull
  public final TitilliumBold contenedorTituloJugar;

  @NonNull
  public final ImageView homeIconPulsera;

  @NonNull
  public final TitilliumBold horaDispositivo;

  @NonNull
  public final ImageView imgCenterFair;

  @NonNull
  public final ImageView imgEdit;

  /**
   * CircleImageView comes from the de.hdodenhof library and draws its image cropped to a circle.
   * It is the only image field here whose type is not ImageView itself.
   */
  @NonNull
  public final CircleImageView imgJugador1;

  @NonNull
  public final ImageView imgLeftFair;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final ImageView imgPuttsMinus;

  @NonNull
  public final ImageView imgPuttsPlus;

  @NonNull
  public final ImageView imgRightFair;

  @NonNull
  public final ImageView imgTee;

  @NonNull
  public final ImageView ivAddHoyo;

  @NonNull
  public final LinearLayout jugarMapa;

  @NonNull
  public final LinearLayout jugarPortada;

  @NonNull
  public final ImageView jugarScreenImgBack;

  @NonNull
  public final ImageView jugarScreenImgShare;

  @NonNull
  public final RelativeLayout jugarScreenRelBottom;

  @NonNull
  public final RelativeLayout jugarScreenRelBottomMap;

  @NonNull
  public final RelativeLayout jugarScreenRelGolfCount;

  @NonNull
  public final RelativeLayout jugarScreenRelTop;

  @NonNull
  public final RelativeLayout mapaAnadirGolpe;

  @NonNull
  public final RelativeLayout mapaBarraDerecha;

  @NonNull
  public final RelativeLayout mapaBarraIzquierda;

  @NonNull
  public final RelativeLayout mapaBarraIzquierda2;

  @NonNull
  public final RelativeLayout mapaBarraZoom;

  @NonNull
  public final RelativeLayout mapaCambioHoyo;

  /**
   * mapaDistanciaRecorrida and the mapa TextViews that follow are plain TextViews, while mapaHcp
   * is a TitilliumBold, so the type to use changes within this group.
   */
  @NonNull
  public final TextView mapaDistanciaRecorrida;

  @NonNull
  public final TextView mapaEG;

  @NonNull
  public final TextView mapaFG;

  @NonNull
  public final TextView mapaGolpesHoyo;

  @NonNull
  public final TitilliumBold mapaHcp;

  @NonNull
  public final TextView mapaMG;

  @NonNull
  public final TextView mapaScore;

  @NonNull
  public final RelativeLayout marcadorMapa;

  @NonNull
  public final RelativeLayout rlCambioHoyo;

  @NonNull
  public final RelativeLayout rlHoyo;

  /**
   * A RecyclerView shows nothing until the code that uses this binding attaches both a
   * LayoutManager and an adapter to it.
   */
  @NonNull
  public final RecyclerView rvGolpeList;

  @NonNull
  public final TextView score;

  /**
   * socreText and socreTextMain keep this spelling, which differs from the neighbouring score
   * field; references must match it exactly.
   */
  @NonNull
  public final TitilliumBold socreText;

  @NonNull
  public final TitilliumBold socreTextMain;

  /**
   * This is a framework Switch, so its state is read and written through isChecked and setChecked
   * on this field.
   */
  @NonNull
  public final Switch swCambioHoyo;

  @NonNull
  public final TitilliumBold textoHOYO;

  @NonNull
  public final TitilliumBold textoPAR;

  @NonNull
  public final TitilliumBold tvCambioHoyo;

  @NonNull
  public final TextView tvCambioHoyoTee;

  @NonNull
  public final TitilliumBold tvDistanceTo;

  @NonNull
  public final TitilliumBold tvDistanciaEG;

  @NonNull
  public final TitilliumBold tvDistanciaFG;

  @NonNull
  public final TitilliumBold tvDistanciaMG;

  @NonNull
  public final TextView tvFair;

  @NonNull
  public final TitilliumBold tvHcp;

  /**
   * tvHcpAcual is spelled as it stands and sits next to tvHcp, in the same way that tvHoyoActual
   * sits next to tvHoyo and tvParActual next to tvPar.
   */
  @NonNull
  public final TitilliumBold tvHcpAcual;

  @NonNull
  public final TitilliumBold tvHoyo;

  @NonNull
  public final TitilliumBold tvHoyoActual;

  @NonNull
  public final TextView tvLetraPalo;

  @NonNull
  public final TitilliumBold tvNombreCampo;

  @NonNull
  public final TextView tvNumGolpe;

  @NonNull
  public final TitilliumBold tvPar;

  @NonNull
  public final TitilliumBold tvParActual;

  @NonNull
  public final TitilliumBold tvPuntosPartidos;

  @NonNull
  public final TextView tvPutts;

  @NonNull
  public final TitilliumBold tvTextoBotonesMapaHcp;

  @NonNull
  public final TitilliumBold tvTextoBotonesMapaHoyo;

  @NonNull
  public final TitilliumBold tvTextoBotonesMapaPar;

  @NonNull
  public final RelativeLayout verGolpes;

  @NonNull
  public final RelativeLayout verMapa;

  @NonNull
  public final ImageView verResultadosGrupo;

  @NonNull
  public final RelativeLayout volverDatos;

  /**
   * Only a concrete subclass calls this constructor, after it has found every view in the inflated
   * hierarchy. _root is the root view of the layout. _localFieldCount is passed to
   * ViewDataBinding, which sizes its tracking of observed variables by that number. Many
   * neighbouring parameters share a type such as RelativeLayout or ImageView. A shifted argument
   * therefore still compiles, yet it wires the wrong view to a field.
   */
  protected ActivityJugarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout acercarGreen, FrameLayout activityContainer, RelativeLayout anotarTee1,
      RelativeLayout anotarTee1Anotar, ImageView anotarTee1BtnMas, ImageView anotarTee1BtnMenos,
      RelativeLayout anotarTee1Datos, TextView anotarTee1Golpes, RelativeLayout anotarTee1Icono,
      TextView anotarTee1Nombre, TextView anotarTee1Resultados, RelativeLayout anotarTee2,
      RelativeLayout anotarTee2Anotar, ImageView anotarTee2BtnMas, ImageView anotarTee2BtnMenos,
      RelativeLayout anotarTee2Datos, TextView anotarTee2Golpes, RelativeLayout anotarTee2Icono,
      TextView anotarTee2Nombre, TextView anotarTee2Resultados, RelativeLayout anotarTee3,
      RelativeLayout anotarTee3Anotar, ImageView anotarTee3BtnMas, ImageView anotarTee3BtnMenos,
      RelativeLayout anotarTee3Datos, TextView anotarTee3Golpes, RelativeLayout anotarTee3Icono,
      TextView anotarTee3Nombre, TextView anotarTee3Resultados, RelativeLayout anotarTee4,
      RelativeLayout anotarTee4Anotar, ImageView anotarTee4BtnMas, ImageView anotarTee4BtnMenos,
      RelativeLayout anotarTee4Datos, TextView anotarTee4Golpes, RelativeLayout anotarTee4Icono,
      TextView anotarTee4Nombre, TextView anotarTee4Resultados, ImageView btnGolpeMapa,
      ImageView btnGolpeMapaMenos, ImageView btnMasGolpes, ImageView btnMasHoyo, ImageView btnMasMapa,
      ImageView btnMasPalo, ImageView btnMenosGolpes, ImageView btnMenosHoyo, ImageView btnMenosMapa,
      ImageView btnMenosPalo, ImageView btnMikadi, LinearLayout contendorDistancias,
      ScrollView contenedorAnotarTee, RelativeLayout contenedorDatos,
      RelativeLayout contenedorGeneralGolpes, LinearLayout contenedorGolpes,
      LinearLayout contenedorHoyo, RelativeLayout contenedorLayoutGolpes,
      RelativeLayout contenedorLayoutPalos, RelativeLayout contenedorMapa,
      RelativeLayout contenedorModificarJugadorTee1, RelativeLayout contenedorModificarJugadorTee2,
      RelativeLayout contenedorModificarJugadorTee3, RelativeLayout contenedorModificarJugadorTee4,
      LinearLayout contenedorPalos, RelativeLayout contenedorResultadosGrupo,
      RelativeLayout contenedorScore, ScrollView contenedorStrokeEditor,
      TitilliumBold contenedorTituloJugar, ImageView homeIconPulsera, TitilliumBold horaDispositivo,
      ImageView imgCenterFair, ImageView imgEdit, CircleImageView imgJugador1,
      ImageView imgLeftFair, ImageView imgMap, ImageView imgPuttsMinus, ImageView imgPuttsPlus,
      ImageView imgRightFair, ImageView imgTee, ImageView ivAddHoyo, LinearLayout jugarMapa,
      LinearLayout jugarPortada, ImageView jugarScreenImgBack, ImageView jugarScreenImgShare,
      RelativeLayout jugarScreenRelBottom, RelativeLayout jugarScreenRelBottomMap,
      RelativeLayout jugarScreenRelGolfCount, RelativeLayout jugarScreenRelTop,
      RelativeLayout mapaAnadirGolpe, RelativeLayout mapaBarraDerecha,
      RelativeLayout mapaBarraIzquierda, RelativeLayout mapaBarraIzquierda2,
      RelativeLayout mapaBarraZoom, RelativeLayout mapaCambioHoyo,
      TextView mapaDistanciaRecorrida, TextView mapaEG, TextView mapaFG, TextView mapaGolpesHoyo,
      TitilliumBold mapaHcp, TextView mapaMG, TextView mapaScore, RelativeLayout marcadorMapa,
      RelativeLayout rlCambioHoyo, RelativeLayout rlHoyo, RecyclerView rvGolpeList, TextView score,
      TitilliumBold socreText, TitilliumBold socreTextMain, Switch swCambioHoyo,
      TitilliumBold textoHOYO, TitilliumBold textoPAR, TitilliumBold tvCambioHoyo,
      TextView tvCambioHoyoTee, TitilliumBold tvDistanceTo, TitilliumBold tvDistanciaEG,
      TitilliumBold tvDistanciaFG, TitilliumBold tvDistanciaMG, TextView tvFair,
      TitilliumBold tvHcp, TitilliumBold tvHcpAcual, TitilliumBold tvHoyo,
      TitilliumBold tvHoyoActual, TextView tvLetraPalo, TitilliumBold tvNombreCampo,
      TextView tvNumGolpe, TitilliumBold tvPar, TitilliumBold tvParActual,
      TitilliumBold tvPuntosPartidos, TextView tvPutts, TitilliumBold tvTextoBotonesMapaHcp,
      TitilliumBold tvTextoBotonesMapaHoyo, TitilliumBold tvTextoBotonesMapaPar,
      RelativeLayout verGolpes, RelativeLayout verMapa, ImageView verResultadosGrupo,
      RelativeLayout volverDatos) {
    // Java requires the super call to come first. It stores the root view and the binding
    // component in ViewDataBinding before any field below is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter is copied into the final field of the same name. Because the fields are
    // final, this constructor is the only place they can be set, and leaving one out would be a
    // compile error.
    this.acercarGreen = acercarGreen;
    this.activityContainer = activityContainer;
    this.anotarTee1 = anotarTee1;
    this.anotarTee1Anotar = anotarTee1Anotar;
    this.anotarTee1BtnMas = anotarTee1BtnMas;
    this.anotarTee1BtnMenos = anotarTee1BtnMenos;
    this.anotarTee1Datos = anotarTee1Datos;
    this.anotarTee1Golpes = anotarTee1Golpes;
    this.anotarTee1Icono = anotarTee1Icono;
    this.anotarTee1Nombre = anotarTee1Nombre;
    this.anotarTee1Resultados = anotarTee1Resultados;
    this.anotarTee2 = anotarTee2;
    this.anotarTee2Anotar = anotarTee2Anotar;
    this.anotarTee2BtnMas = anotarTee2BtnMas;
    this.anotarTee2BtnMenos = anotarTee2BtnMenos;
    this.anotarTee2Datos = anotarTee2Datos;
    this.anotarTee2Golpes = anotarTee2Golpes;
    this.anotarTee2Icono = anotarTee2Icono;
    this.anotarTee2Nombre = anotarTee2Nombre;
    this.anotarTee2Resultados = anotarTee2Resultados;
    this.anotarTee3 = anotarTee3;
    this.anotarTee3Anotar = anotarTee3Anotar;
    this.anotarTee3BtnMas = anotarTee3BtnMas;
    this.anotarTee3BtnMenos = anotarTee3BtnMenos;
    this.anotarTee3Datos = anotarTee3Datos;
    this.anotarTee3Golpes = anotarTee3Golpes;
    this.anotarTee3Icono = anotarTee3Icono;
    this.anotarTee3Nombre = anotarTee3Nombre;
    this.anotarTee3Resultados = anotarTee3Resultados;
    this.anotarTee4 = anotarTee4;
    this.anotarTee4Anotar = anotarTee4Anotar;
    this.anotarTee4BtnMas = anotarTee4BtnMas;
    this.anotarTee4BtnMenos = anotarTee4BtnMenos;
    this.anotarTee4Datos = anotarTee4Datos;
    this.anotarTee4Golpes = anotarTee4Golpes;
    this.anotarTee4Icono = anotarTee4Icono;
    this.anotarTee4Nombre = anotarTee4Nombre;
    this.anotarTee4Resultados = anotarTee4Resultados;
    this.btnGolpeMapa = btnGolpeMapa;
    this.btnGolpeMapaMenos = btnGolpeMapaMenos;
    this.btnMasGolpes = btnMasGolpes;
    this.btnMasHoyo = btnMasHoyo;
    this.btnMasMapa = btnMasMapa;
    this.btnMasPalo = btnMasPalo;
    this.btnMenosGolpes = btnMenosGolpes;
    this.btnMenosHoyo = btnMenosHoyo;
    this.btnMenosMapa = btnMenosMapa;
    this.btnMenosPalo = btnMenosPalo;
    this.btnMikadi = btnMikadi;
    this.contendorDistancias = contendorDistancias;
    this.contenedorAnotarTee = contenedorAnotarTee;
    this.contenedorDatos = contenedorDatos;
    this.contenedorGeneralGolpes = contenedorGeneralGolpes;
    this.contenedorGolpes = contenedorGolpes;
    this.contenedorHoyo = contenedorHoyo;
    this.contenedorLayoutGolpes = contenedorLayoutGolpes;
    this.contenedorLayoutPalos = contenedorLayoutPalos;
    this.contenedorMapa = contenedorMapa;
    this.contenedorModificarJugadorTee1 = contenedorModificarJugadorTee1;
    this.contenedorModificarJugadorTee2 = contenedorModificarJugadorTee2;
    this.contenedorModificarJugadorTee3 = contenedorModificarJugadorTee3;
    this.contenedorModificarJugadorTee4 = contenedorModificarJugadorTee4;
    this.contenedorPalos = contenedorPalos;
    this.contenedorResultadosGrupo = contenedorResultadosGrupo;
    this.contenedorScore = contenedorScore;
    this.contenedorStrokeEditor = contenedorStrokeEditor;
    this.contenedorTituloJugar = contenedorTituloJugar;
    this.homeIconPulsera = homeIconPulsera;
    this.horaDispositivo = horaDispositivo;
    this.imgCenterFair = imgCenterFair;
    this.imgEdit = imgEdit;
    this.imgJugador1 = imgJugador1;
    this.imgLeftFair = imgLeftFair;
    this.imgMap = imgMap;
    this.imgPuttsMinus = imgPuttsMinus;
    this.imgPuttsPlus = imgPuttsPlus;
    this.imgRightFair = imgRightFair;
    this.imgTee = imgTee;
    this.ivAddHoyo = ivAddHoyo;
    this.jugarMapa = jugarMapa;
    this.jugarPortada = jugarPortada;
    this.jugarScreenImgBack = jugarScreenImgBack;
    this.jugarScreenImgShare = jugarScreenImgShare;
    this.jugarScreenRelBottom = jugarScreenRelBottom;
    this.jugarScreenRelBottomMap = jugarScreenRelBottomMap;
    this.jugarScreenRelGolfCount = jugarScreenRelGolfCount;
    this.jugarScreenRelTop = jugarScreenRelTop;
    this.mapaAnadirGolpe = mapaAnadirGolpe;
    this.mapaBarraDerecha = mapaBarraDerecha;
    this.mapaBarraIzquierda = mapaBarraIzquierda;
    this.mapaBarraIzquierda2 = mapaBarraIzquierda2;
    this.mapaBarraZoom = mapaBarraZoom;
    this.mapaCambioHoyo = mapaCambioHoyo;
    this.mapaDistanciaRecorrida = mapaDistanciaRecorrida;
    this.mapaEG = mapaEG;
    this.mapaFG = mapaFG;
    this.mapaGolpesHoyo = mapaGolpesHoyo;
    this.mapaHcp = mapaHcp;
    this.mapaMG = mapaMG;
    this.mapaScore = mapaScore;
    this.marcadorMapa = marcadorMapa;
    this.rlCambioHoyo = rlCambioHoyo;
    this.rlHoyo = rlHoyo;
    this.rvGolpeList = rvGolpeList;
    this.score = score;
    this.socreText = socreText;
    this.socreTextMain = socreTextMain;
    this.swCambioHoyo = swCambioHoyo;
    this.textoHOYO = textoHOYO;
    this.textoPAR = textoPAR;
    this.tvCambioHoyo = tvCambioHoyo;
    this.tvCambioHoyoTee = tvCambioHoyoTee;
    this.tvDistanceTo = tvDistanceTo;
    this.tvDistanciaEG = tvDistanciaEG;
    this.tvDistanciaFG = tvDistanciaFG;
    this.tvDistanciaMG = tvDistanciaMG;
    this.tvFair = tvFair;
    this.tvHcp = tvHcp;
    this.tvHcpAcual = tvHcpAcual;
    this.tvHoyo = tvHoyo;
    this.tvHoyoActual = tvHoyoActual;
    this.tvLetraPalo = tvLetraPalo;
    this.tvNombreCampo = tvNombreCampo;
    this.tvNumGolpe = tvNumGolpe;
    this.tvPar = tvPar;
    this.tvParActual = tvParActual;
    this.tvPuntosPartidos = tvPuntosPartidos;
    this.tvPutts = tvPutts;
    this.tvTextoBotonesMapaHcp = tvTextoBotonesMapaHcp;
    this.tvTextoBotonesMapaHoyo = tvTextoBotonesMapaHoyo;
    this.tvTextoBotonesMapaPar = tvTextoBotonesMapaPar;
    this.verGolpes = verGolpes;
    this.verMapa = verMapa;
    this.verResultadosGrupo = verResultadosGrupo;
    // volverDatos is the last name in alphabetical order, so any field added after it belongs here
    // only if its name also sorts last.
    this.volverDatos = volverDatos;
  }

  /**
   * Uses the default binding component. root supplies the LayoutParams for the inflated layout's
   * root view, and when attachToRoot is true LayoutInflater also adds that view to root as a
   * child.
   */
  @NonNull
  public static ActivityJugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so both forms end up in the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This variant is deprecated and takes an explicit component. It keeps the same root and
   * attachToRoot meaning as the overload above.
   */
  @Deprecated
  @NonNull
  public static ActivityJugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument tells inflateInternal to return the result as
    // ActivityJugarBinding, so no cast is written here.
    return ViewDataBinding.<ActivityJugarBinding>inflateInternal(inflater, R.layout.activity_jugar, root, attachToRoot, component);
  }

  /**
   * Inflates the layout without a parent and with the default component.
   */
  @NonNull
  public static ActivityJugarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the two-argument overload, which then fixes root to null and
    // attachToRoot to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot set to false, the layout's root view is inflated
    // unattached. Its layout_ attributes that depend on a parent are ignored, and the caller must
    // place getRoot() into the view hierarchy, for example with setContentView.
    return ViewDataBinding.<ActivityJugarBinding>inflateInternal(inflater, R.layout.activity_jugar, null, false, component);
  }

  /**
   * Binds to a view that is already on screen instead of inflating a new one, using the default
   * component. The view is expected to be the root of a hierarchy inflated from activity_jugar.
   */
  public static ActivityJugarBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind, so layout resolution always happens in one place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJugarBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the activity_jugar layout id. The cast relies on
    // that id mapping to this binding type.
    return (ActivityJugarBinding)bind(component, view, R.layout.activity_jugar);
  }
}
