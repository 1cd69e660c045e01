/*
 * Data-binding glue for the club-distance layout: nine view ids get slots 1 to 9, mapBindings
 * collects the views into a ten-slot array with the root RelativeLayout at slot 0, and the private
 * constructor passes the typed views to the parent. With no layout variables or observable fields,
 * the class only tracks one dirty bit, which invalidateAll sets and executeBindings clears.
 */
package es.cyvovel.mikadi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.R;

@SuppressWarnings("unchecked")
public class ActivityClubDistanceBindingImpl extends ActivityClubDistanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The value beside each id is its slot in the bindings array, matched by the casts in the
        // private constructor, so both must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jugarScreen_rel_top, 1);
        sViewsWithIds.put(R.id.jugarScreen_img_back, 2);
        sViewsWithIds.put(R.id.contenedorTituloJugar, 3);
        sViewsWithIds.put(R.id.llMain, 4);
        sViewsWithIds.put(R.id.rvPalo, 5);
        sViewsWithIds.put(R.id.jugarScreen_rel_golfCount, 6);
        sViewsWithIds.put(R.id.jugarScreen_rel_bottom, 7);
        sViewsWithIds.put(R.id.homeIconPulsera, 8);
        sViewsWithIds.put(R.id.btn_mikadi, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityClubDistanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at slot 0 plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityClubDistanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order, so slot 9 comes first
        // and slot 5, the RecyclerView, last; the leading 0 is the observable field count.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this layout uses; requestRebind then schedules
                // executeBindings.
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
        boolean variableSet = true;
            // No variables are declared, so any id is accepted and true comes back.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock is the whole job; hasPendingBindings
            // returns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags;
}
