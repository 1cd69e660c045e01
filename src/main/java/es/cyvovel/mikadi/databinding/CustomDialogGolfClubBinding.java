/*
 * Gives code typed access to the views of the custom_dialog_golf_club layout: an accept button, a
 * title, a top RelativeLayout with a back ImageView, and fifteen TitilliumBold text fields named
 * tvDr through tvW7. The overloads without a component take DataBindingUtil.getDefaultComponent()
 * and forward to the overloads that take one. Those hand R.layout.custom_dialog_golf_club to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The fields are final and are filled
 * only by the constructor, which a subclass calls with views it has already located.
 */
package es.cyvovel.mikadi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;

public abstract class CustomDialogGolfClubBinding extends ViewDataBinding {
  @NonNull
  public final TitilliumBold btnAceptar;

  @NonNull
  public final ImageView jugarScreenImgBack;

  @NonNull
  public final RelativeLayout jugarScreenRelTop;

  /**
   * tvDr through tvW7 are TitilliumBold views. Their names are the only thing that tells them
   * apart, because the constructor receives them as interchangeable arguments.
   */
  @NonNull
  public final TitilliumBold tvDr;

  @NonNull
  public final TitilliumBold tvGW;

  @NonNull
  public final TitilliumBold tvI3;

  @NonNull
  public final TitilliumBold tvI4;

  @NonNull
  public final TitilliumBold tvI5;

  @NonNull
  public final TitilliumBold tvI6;

  @NonNull
  public final TitilliumBold tvI7;

  @NonNull
  public final TitilliumBold tvI8;

  @NonNull
  public final TitilliumBold tvI9;

  @NonNull
  public final TitilliumBold tvPU;

  @NonNull
  public final TitilliumBold tvPW;

  @NonNull
  public final TitilliumBold tvSW;

  @NonNull
  public final TitilliumBold tvTitle;

  @NonNull
  public final TitilliumBold tvW3;

  @NonNull
  public final TitilliumBold tvW5;

  @NonNull
  public final TitilliumBold tvW7;

  /**
   * Seventeen of the twenty view parameters are TitilliumBold. The compiler accepts any order
   * among them, so a subclass must follow the exact field order (tvDr, tvGW, tvI3 to tvI9, tvPU,
   * tvPW, tvSW, tvTitle, tvW3, tvW5, tvW7). A swap, for example between tvPU and tvPW, would
   * silently exchange the two views.
   */
  protected CustomDialogGolfClubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitilliumBold btnAceptar, ImageView jugarScreenImgBack, RelativeLayout jugarScreenRelTop,
      TitilliumBold tvDr, TitilliumBold tvGW, TitilliumBold tvI3, TitilliumBold tvI4,
      TitilliumBold tvI5, TitilliumBold tvI6, TitilliumBold tvI7, TitilliumBold tvI8,
      TitilliumBold tvI9, TitilliumBold tvPU, TitilliumBold tvPW, TitilliumBold tvSW,
      TitilliumBold tvTitle, TitilliumBold tvW3, TitilliumBold tvW5, TitilliumBold tvW7) {
    // The local field count goes to ViewDataBinding and sets how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAceptar = btnAceptar;
    this.jugarScreenImgBack = jugarScreenImgBack;
    this.jugarScreenRelTop = jugarScreenRelTop;
    this.tvDr = tvDr;
    this.tvGW = tvGW;
    this.tvI3 = tvI3;
    this.tvI4 = tvI4;
    this.tvI5 = tvI5;
    this.tvI6 = tvI6;
    this.tvI7 = tvI7;
    this.tvI8 = tvI8;
    this.tvI9 = tvI9;
    this.tvPU = tvPU;
    this.tvPW = tvPW;
    this.tvSW = tvSW;
    this.tvTitle = tvTitle;
    this.tvW3 = tvW3;
    this.tvW5 = tvW5;
    this.tvW7 = tvW7;
  }

  @NonNull
  public static CustomDialogGolfClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogGolfClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<CustomDialogGolfClubBinding>inflateInternal(inflater, R.layout.custom_dialog_golf_club, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDialogGolfClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogGolfClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the detached root itself.
    return ViewDataBinding.<CustomDialogGolfClubBinding>inflateInternal(inflater, R.layout.custom_dialog_golf_club, null, false, component);
  }

  public static CustomDialogGolfClubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomDialogGolfClubBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only for a view inflated from custom_dialog_golf_club.
    return (CustomDialogGolfClubBinding)bind(component, view, R.layout.custom_dialog_golf_club);
  }
}
