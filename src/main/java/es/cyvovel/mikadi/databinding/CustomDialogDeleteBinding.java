/*
 * Gives code typed access to the views of the custom_dialog_delete layout and builds that access
 * either by inflating the layout or by attaching to a view already inflated from it. The overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to the overloads
 * that take one. Those pass R.layout.custom_dialog_delete to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The public fields are set once, in the constructor, from views a subclass
 * has already located.
 */
package es.cyvovel.mikadi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;

public abstract class CustomDialogDeleteBinding extends ViewDataBinding {
  @NonNull
  public final TitilliumBold btnAceptar;

  @NonNull
  public final TitilliumBold btnCancelar;

  @NonNull
  public final ImageView jugarScreenImgBack;

  @NonNull
  public final RelativeLayout jugarScreenRelTop;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TitilliumBold tvTitle;

  /**
   * Each argument is stored as given. A subclass must pass them in this order: btnAceptar,
   * btnCancelar, jugarScreenImgBack, jugarScreenRelTop, tvDelete, tvTitle. Swapping two arguments
   * of the same type, such as the two buttons, still compiles but wires each field to the wrong
   * view.
   */
  protected CustomDialogDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitilliumBold btnAceptar, TitilliumBold btnCancelar, ImageView jugarScreenImgBack,
      RelativeLayout jugarScreenRelTop, TextView tvDelete, TitilliumBold tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAceptar = btnAceptar;
    this.btnCancelar = btnCancelar;
    this.jugarScreenImgBack = jugarScreenImgBack;
    this.jugarScreenRelTop = jugarScreenRelTop;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CustomDialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomDialogDeleteBinding>inflateInternal(inflater, R.layout.custom_dialog_delete, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached, and the caller
    // has to place it in a window or parent.
    return ViewDataBinding.<CustomDialogDeleteBinding>inflateInternal(inflater, R.layout.custom_dialog_delete, null, false, component);
  }

  public static CustomDialogDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomDialogDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns the binding registered for
    // custom_dialog_delete, so the view passed in should come from that layout.
    return (CustomDialogDeleteBinding)bind(component, view, R.layout.custom_dialog_delete);
  }
}
