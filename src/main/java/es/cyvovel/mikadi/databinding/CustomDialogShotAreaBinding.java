/*
 * Gives code typed access to the views of the custom_dialog_shot_area layout: an accept button, a
 * title, a top RelativeLayout with a back ImageView, and seven TitilliumBold text fields, tvBK
 * through tvTE. The overloads without a component fetch DataBindingUtil.getDefaultComponent() and
 * forward to the overloads that accept one. Those pass R.layout.custom_dialog_shot_area to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The fields are final and set only in
 * the constructor, from views a subclass has already found.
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

public abstract class CustomDialogShotAreaBinding extends ViewDataBinding {
  @NonNull
  public final TitilliumBold btnAceptar;

  @NonNull
  public final ImageView jugarScreenImgBack;

  @NonNull
  public final RelativeLayout jugarScreenRelTop;

  /**
   * tvBK through tvTE are all TitilliumBold, so only their field names distinguish them, and the
   * constructor order is what ties each name to a view.
   */
  @NonNull
  public final TitilliumBold tvBK;

  @NonNull
  public final TitilliumBold tvFW;

  @NonNull
  public final TitilliumBold tvGR;

  @NonNull
  public final TitilliumBold tvPE;

  @NonNull
  public final TitilliumBold tvRC;

  @NonNull
  public final TitilliumBold tvRO;

  @NonNull
  public final TitilliumBold tvTE;

  @NonNull
  public final TitilliumBold tvTitle;

  /**
   * Eight parameters share the type TitilliumBold, so the compiler cannot detect a misordered
   * call. A subclass must pass them in field order: tvBK, tvFW, tvGR, tvPE, tvRC, tvRO, tvTE,
   * tvTitle. Swapping tvRC and tvRO, for example, would exchange those two views.
   */
  protected CustomDialogShotAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitilliumBold btnAceptar, ImageView jugarScreenImgBack, RelativeLayout jugarScreenRelTop,
      TitilliumBold tvBK, TitilliumBold tvFW, TitilliumBold tvGR, TitilliumBold tvPE,
      TitilliumBold tvRC, TitilliumBold tvRO, TitilliumBold tvTE, TitilliumBold tvTitle) {
    // The local field count goes to ViewDataBinding and sets how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAceptar = btnAceptar;
    this.jugarScreenImgBack = jugarScreenImgBack;
    this.jugarScreenRelTop = jugarScreenRelTop;
    this.tvBK = tvBK;
    this.tvFW = tvFW;
    this.tvGR = tvGR;
    this.tvPE = tvPE;
    this.tvRC = tvRC;
    this.tvRO = tvRO;
    this.tvTE = tvTE;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CustomDialogShotAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogShotAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters for it.
    return ViewDataBinding.<CustomDialogShotAreaBinding>inflateInternal(inflater, R.layout.custom_dialog_shot_area, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDialogShotAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogShotAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root is detached and the caller must place it.
    return ViewDataBinding.<CustomDialogShotAreaBinding>inflateInternal(inflater, R.layout.custom_dialog_shot_area, null, false, component);
  }

  public static CustomDialogShotAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomDialogShotAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only for a view inflated from custom_dialog_shot_area.
    return (CustomDialogShotAreaBinding)bind(component, view, R.layout.custom_dialog_shot_area);
  }
}
