package es.cyvovel.mikadi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;

/**
 * Typed holder for the views of the activity_handicap layout, created either by inflating that
 * layout or by binding a view already inflated from it. Alongside the jugarScreen layouts, images
 * and Titillium text views, it exposes the imgPlayer CircleImageView, the tvPlayerName,
 * tvHandicapIndex and tvNoIndex text views, the llIndex group and the rvHandicapList RecyclerView.
 * All static factories end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_handicap, defaulting the component to DataBindingUtil.getDefaultComponent().
 */
public abstract class ActivityHandicapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMikadi;

  @NonNull
  public final TitilliumBold contenedorTituloJugar;

  @NonNull
  public final ImageView homeIconPulsera;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library, so the layout must
   * declare that class for the subclass cast to succeed.
   */
  @NonNull
  public final CircleImageView imgPlayer;

  @NonNull
  public final ImageView jugarScreenImgBack;

  @NonNull
  public final RelativeLayout jugarScreenRelBottom;

  @NonNull
  public final RelativeLayout jugarScreenRelGolfCount;

  @NonNull
  public final RelativeLayout jugarScreenRelTop;

  @NonNull
  public final LinearLayout llIndex;

  /**
   * No adapter is set here; the owning screen has to attach one before any rows appear.
   */
  @NonNull
  public final RecyclerView rvHandicapList;

  @NonNull
  public final TitilliumBold settingScreenVersion;

  @NonNull
  public final TextView tvHandicapIndex;

  @NonNull
  public final TextView tvNoIndex;

  @NonNull
  public final TitilliumBold tvNombreCampo;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TitilliumBold tvPuntosPartidos;

  /**
   * Parameters follow alphabetical field order, so views of the same type, such as the TextView
   * arguments, can be swapped without a compile error.
   */
  protected ActivityHandicapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnMikadi, TitilliumBold contenedorTituloJugar, ImageView homeIconPulsera,
      CircleImageView imgPlayer, ImageView jugarScreenImgBack, RelativeLayout jugarScreenRelBottom,
      RelativeLayout jugarScreenRelGolfCount, RelativeLayout jugarScreenRelTop, LinearLayout llIndex,
      RecyclerView rvHandicapList, TitilliumBold settingScreenVersion, TextView tvHandicapIndex,
      TextView tvNoIndex, TitilliumBold tvNombreCampo, TextView tvPlayerName,
      TitilliumBold tvPuntosPartidos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMikadi = btnMikadi;
    this.contenedorTituloJugar = contenedorTituloJugar;
    this.homeIconPulsera = homeIconPulsera;
    this.imgPlayer = imgPlayer;
    this.jugarScreenImgBack = jugarScreenImgBack;
    this.jugarScreenRelBottom = jugarScreenRelBottom;
    this.jugarScreenRelGolfCount = jugarScreenRelGolfCount;
    this.jugarScreenRelTop = jugarScreenRelTop;
    this.llIndex = llIndex;
    this.rvHandicapList = rvHandicapList;
    this.settingScreenVersion = settingScreenVersion;
    this.tvHandicapIndex = tvHandicapIndex;
    this.tvNoIndex = tvNoIndex;
    this.tvNombreCampo = tvNombreCampo;
    this.tvPlayerName = tvPlayerName;
    this.tvPuntosPartidos = tvPuntosPartidos;
  }

  @NonNull
  public static ActivityHandicapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false via the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandicapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHandicapBinding>inflateInternal(inflater, R.layout.activity_handicap, null, false, component);
  }

  @NonNull
  public static ActivityHandicapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandicapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object's runtime class is the binding registered for
    // R.layout.activity_handicap.
    return ViewDataBinding.<ActivityHandicapBinding>inflateInternal(inflater, R.layout.activity_handicap, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHandicapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandicapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an activity_handicap inflation.
    return (ActivityHandicapBinding)bind(component, view, R.layout.activity_handicap);
  }
}
