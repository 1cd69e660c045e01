/*
 * Holds typed references to the views of the activity_club_distance layout and offers static
 * factories that produce an instance either by inflating that layout or by binding an
 * already-inflated view. Every factory resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the constructor arguments, so each
 * view field is set once and never reassigned.
 */
package es.cyvovel.mikadi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;

public abstract class ActivityClubDistanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMikadi;

  @NonNull
  public final TitilliumBold contenedorTituloJugar;

  @NonNull
  public final ImageView homeIconPulsera;

  @NonNull
  public final ImageView jugarScreenImgBack;

  @NonNull
  public final RelativeLayout jugarScreenRelBottom;

  @NonNull
  public final RelativeLayout jugarScreenRelGolfCount;

  @NonNull
  public final RelativeLayout jugarScreenRelTop;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RecyclerView rvPalo;

  /**
   * Receives views the subclass has already located; _localFieldCount is passed through unchanged
   * to ViewDataBinding.
   */
  protected ActivityClubDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnMikadi, TitilliumBold contenedorTituloJugar, ImageView homeIconPulsera,
      ImageView jugarScreenImgBack, RelativeLayout jugarScreenRelBottom,
      RelativeLayout jugarScreenRelGolfCount, RelativeLayout jugarScreenRelTop,
      LinearLayout llMain, RecyclerView rvPalo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMikadi = btnMikadi;
    this.contenedorTituloJugar = contenedorTituloJugar;
    this.homeIconPulsera = homeIconPulsera;
    this.jugarScreenImgBack = jugarScreenImgBack;
    this.jugarScreenRelBottom = jugarScreenRelBottom;
    this.jugarScreenRelGolfCount = jugarScreenRelGolfCount;
    this.jugarScreenRelTop = jugarScreenRelTop;
    this.llMain = llMain;
    this.rvPalo = rvPalo;
  }

  @NonNull
  public static ActivityClubDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClubDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root gets no LayoutParams generated from a container and is
    // not attached anywhere.
    return ViewDataBinding.<ActivityClubDistanceBinding>inflateInternal(inflater, R.layout.activity_club_distance, null, false, component);
  }

  @NonNull
  public static ActivityClubDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; with attachToRoot true the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClubDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClubDistanceBinding>inflateInternal(inflater, R.layout.activity_club_distance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClubDistanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClubDistanceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so this cast expects view to be the root of an
    // activity_club_distance inflation.
    return (ActivityClubDistanceBinding)bind(component, view, R.layout.activity_club_distance);
  }
}
