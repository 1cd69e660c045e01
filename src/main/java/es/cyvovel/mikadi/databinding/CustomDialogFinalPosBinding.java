/*
 * Gives code typed access to the views of the custom_dialog_final_pos layout: one TitilliumBold
 * button, a TitilliumBold title, a top RelativeLayout with a back ImageView, and nine further
 * ImageViews named imgLL through imgRS. The overloads without a component take
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those pass
 * R.layout.custom_dialog_final_pos to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * Every field is final and set once, in the constructor.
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

public abstract class CustomDialogFinalPosBinding extends ViewDataBinding {
  @NonNull
  public final TitilliumBold btnAceptar;

  @NonNull
  public final ImageView imgC;

  @NonNull
  public final ImageView imgL;

  @NonNull
  public final ImageView imgLC;

  @NonNull
  public final ImageView imgLL;

  @NonNull
  public final ImageView imgLS;

  @NonNull
  public final ImageView imgRC;

  @NonNull
  public final ImageView imgRL;

  @NonNull
  public final ImageView imgRS;

  @NonNull
  public final ImageView imgS;

  @NonNull
  public final ImageView jugarScreenImgBack;

  @NonNull
  public final RelativeLayout jugarScreenRelTop;

  @NonNull
  public final TitilliumBold tvTitle;

  /**
   * Ten of the parameters are ImageViews in a row, so the compiler cannot catch a misordered call.
   * A subclass must match this exact order (imgC, imgL, imgLC, imgLL, imgLS, imgRC, imgRL, imgRS,
   * imgS, then jugarScreenImgBack), or an image lands in the wrong field.
   */
  protected CustomDialogFinalPosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitilliumBold btnAceptar, ImageView imgC, ImageView imgL, ImageView imgLC, ImageView imgLL,
      ImageView imgLS, ImageView imgRC, ImageView imgRL, ImageView imgRS, ImageView imgS,
      ImageView jugarScreenImgBack, RelativeLayout jugarScreenRelTop, TitilliumBold tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAceptar = btnAceptar;
    this.imgC = imgC;
    this.imgL = imgL;
    this.imgLC = imgLC;
    this.imgLL = imgLL;
    this.imgLS = imgLS;
    this.imgRC = imgRC;
    this.imgRL = imgRL;
    this.imgRS = imgRS;
    this.imgS = imgS;
    this.jugarScreenImgBack = jugarScreenImgBack;
    this.jugarScreenRelTop = jugarScreenRelTop;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CustomDialogFinalPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogFinalPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root only supplies layout parameters unless attachToRoot is true. When it is true,
    // the view is added to root, and the binding is still returned for the layout's own root.
    return ViewDataBinding.<CustomDialogFinalPosBinding>inflateInternal(inflater, R.layout.custom_dialog_final_pos, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDialogFinalPosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogFinalPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root is detached and the caller
    // places it.
    return ViewDataBinding.<CustomDialogFinalPosBinding>inflateInternal(inflater, R.layout.custom_dialog_final_pos, null, false, component);
  }

  public static CustomDialogFinalPosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomDialogFinalPosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from custom_dialog_final_pos.
    return (CustomDialogFinalPosBinding)bind(component, view, R.layout.custom_dialog_final_pos);
  }
}
