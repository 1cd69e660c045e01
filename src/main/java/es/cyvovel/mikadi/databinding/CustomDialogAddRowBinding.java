/*
 * Declares the typed view fields for the add-row dialog layout and the static factories that build
 * a binding from it. Every inflate overload resolves to ViewDataBinding.inflateInternal with
 * layout custom_dialog_add_row, using the default DataBindingUtil component when none is given.
 * The bind overloads wrap a view that is already inflated. A concrete subclass supplies the actual
 * view references to the protected constructor.
 */
package es.cyvovel.mikadi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.R;

public abstract class CustomDialogAddRowBinding extends ViewDataBinding {
    @NonNull
    public final es.cyvovel.mikadi.font.TitilliumBold btnAceptar;
    @NonNull
    public final es.cyvovel.mikadi.font.TitilliumBold btnCancelar;
    @NonNull
    public final android.widget.EditText etPosition;
    @NonNull
    public final android.widget.ImageView jugarScreenImgBack;
    @NonNull
    public final android.widget.RelativeLayout jugarScreenRelTop;
    @NonNull
    public final es.cyvovel.mikadi.font.TitilliumBold tvTitle;
    /**
     * Only subclasses can call this; it stores each view once, so the public fields are final and,
     * per their annotations, non-null.
     */
    protected CustomDialogAddRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , es.cyvovel.mikadi.font.TitilliumBold btnAceptar
        , es.cyvovel.mikadi.font.TitilliumBold btnCancelar
        , android.widget.EditText etPosition
        , android.widget.ImageView jugarScreenImgBack
        , android.widget.RelativeLayout jugarScreenRelTop
        , es.cyvovel.mikadi.font.TitilliumBold tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAceptar = btnAceptar;
        this.btnCancelar = btnCancelar;
        this.etPosition = etPosition;
        this.jugarScreenImgBack = jugarScreenImgBack;
        this.jugarScreenRelTop = jugarScreenRelTop;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static CustomDialogAddRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplies the default component so callers need not choose one.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomDialogAddRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The inflated root is attached to parent only when attachToParent is true; parent may be
        // null.
        return (CustomDialogAddRowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.custom_dialog_add_row, parent, attachToParent, component);
    }
    @NonNull
    public static CustomDialogAddRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomDialogAddRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root is never attached to a container.
        return (CustomDialogAddRowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.custom_dialog_add_row, null, false, component);
    }
    public static CustomDialogAddRowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomDialogAddRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view already inflated from custom_dialog_add_row and casts it
        // to this type.
        return (CustomDialogAddRowBinding)bind(component, view, R.layout.custom_dialog_add_row);
    }
}
