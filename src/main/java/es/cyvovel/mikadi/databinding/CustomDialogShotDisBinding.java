/*
 * Holds typed references to the views of the shot-distance dialog layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated overload. That overload hands R.layout.custom_dialog_shot_dis to ViewDataBinding's
 * inflate or bind helpers, which build the concrete subclass whose constructor fills the final
 * fields. Callers then read the fields directly, for example etStrDis to reach the EditText.
 */
package es.cyvovel.mikadi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;

public abstract class CustomDialogShotDisBinding extends ViewDataBinding {
  @NonNull
  public final TitilliumBold btnAceptar;

  @NonNull
  public final TitilliumBold btnCancelar;

  /**
   * This is the only EditText this binding references.
   */
  @NonNull
  public final EditText etStrDis;

  @NonNull
  public final ImageView jugarScreenImgBack;

  @NonNull
  public final RelativeLayout jugarScreenRelTop;

  @NonNull
  public final TitilliumBold tvTitle;

  /**
   * The subclass passes views it has already cast from its mapBindings array, and _localFieldCount
   * is the number of observable fields it watches.
   */
  protected CustomDialogShotDisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitilliumBold btnAceptar, TitilliumBold btnCancelar, EditText etStrDis,
      ImageView jugarScreenImgBack, RelativeLayout jugarScreenRelTop, TitilliumBold tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAceptar = btnAceptar;
    this.btnCancelar = btnCancelar;
    this.etStrDis = etStrDis;
    this.jugarScreenImgBack = jugarScreenImgBack;
    this.jugarScreenRelTop = jugarScreenRelTop;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CustomDialogShotDisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attachToRoot argument follows LayoutInflater: when it is true and root is non-null, the
    // inflated layout is added to root. When it is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CustomDialogShotDisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it, returning the binding created for this
    // layout id.
    return ViewDataBinding.<CustomDialogShotDisBinding>inflateInternal(inflater, R.layout.custom_dialog_shot_dis, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDialogShotDisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot set to false, so the caller must place getRoot()
    // itself, for example as a dialog's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CustomDialogShotDisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomDialogShotDisBinding>inflateInternal(inflater, R.layout.custom_dialog_shot_dis, null, false, component);
  }

  /**
   * Use this overload when the layout was inflated elsewhere; the view must come from
   * custom_dialog_shot_dis.
   */
  public static CustomDialogShotDisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CustomDialogShotDisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding lookup returning this class's subclass for this layout id.
    return (CustomDialogShotDisBinding)bind(component, view, R.layout.custom_dialog_shot_dis);
  }
}
