/*
 * Binds the inflated handicap list row to the typed fields of its parent class and declares no
 * variables or observed fields. Unlike the dialog bindings, the row's root SwipeRevealLayout is
 * itself one of the parent's fields, so no separate root field is kept. mapBindings fills a
 * 10-entry array, the private constructor casts each entry, and one dirty bit drives the rebind
 * cycle.
 */
package es.cyvovel.mikadi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import es.cyvovel.mikadi.R;

public class ItemHandicapListBindingImpl extends ItemHandicapListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root and the nine named views take slots 1 to 9, which is why mapBindings
        // is asked for 10 entries.
        sViewsWithIds.put(R.id.view_background, 1);
        sViewsWithIds.put(R.id.tv_delete, 2);
        sViewsWithIds.put(R.id.view_foreground, 3);
        sViewsWithIds.put(R.id.tvAreaName, 4);
        sViewsWithIds.put(R.id.tvAreaDistance, 5);
        sViewsWithIds.put(R.id.tvDate, 6);
        sViewsWithIds.put(R.id.tvData, 7);
        sViewsWithIds.put(R.id.img_checkbox, 8);
        sViewsWithIds.put(R.id.viewLine, 9);
    }

    public ItemHandicapListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemHandicapListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, becomes swipeLayout, and slot 9 (viewLine) is passed last as a
        // plain View.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (SwipeRevealLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (View) bindings[9]
            );
        // Because swipeLayout is the root, its tag is cleared here before setRootTag stores this
        // binding on root.
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit used by this binding.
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
        // No variables exist, so any id gets true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags out under the lock, after which hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
