/*
 * Binds the inflated shot-area dialog layout to typed view references and has no layout variables
 * or observed fields. A static id table gives each tagged view a slot in the array that
 * mapBindings fills. The private constructor casts those slots into the parent class's final
 * fields. The dirty-flag methods take part in the ViewDataBinding rebind cycle, where a rebind
 * only clears the flag.
 */
package es.cyvovel.mikadi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;

public class CustomDialogShotAreaBindingImpl extends CustomDialogShotAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 holds the root LinearLayout,
        // so the named views use slots 1 to 11, which is why mapBindings is asked for 12 entries.
        sViewsWithIds.put(R.id.jugarScreen_rel_top, 1);
        sViewsWithIds.put(R.id.jugarScreen_img_back, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvTE, 4);
        sViewsWithIds.put(R.id.tvFW, 5);
        sViewsWithIds.put(R.id.tvRO, 6);
        sViewsWithIds.put(R.id.tvBK, 7);
        sViewsWithIds.put(R.id.tvGR, 8);
        sViewsWithIds.put(R.id.tvRC, 9);
        sViewsWithIds.put(R.id.tvPE, 10);
        sViewsWithIds.put(R.id.btn_aceptar, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public CustomDialogShotAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 12-entry array using
        // sViewsWithIds, and the private constructor then reads from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CustomDialogShotAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Slots are passed in the parent
        // constructor's parameter order, not slot order: slot 11 (btn_aceptar) comes first and
        // slot 2 (the back image) second.
        super(bindingComponent, root, 0
            , (TitilliumBold) bindings[11]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TitilliumBold) bindings[7]
            , (TitilliumBold) bindings[5]
            , (TitilliumBold) bindings[8]
            , (TitilliumBold) bindings[10]
            , (TitilliumBold) bindings[9]
            , (TitilliumBold) bindings[6]
            , (TitilliumBold) bindings[4]
            , (TitilliumBold) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag now that mapBindings has read it; setRootTag then stores this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; once set, hasPendingBindings returns true until
                // executeBindings resets the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and true is returned without storing
        // anything.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the same lock that invalidateAll uses, so a
        // concurrent invalidation is never half-applied.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
