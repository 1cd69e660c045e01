/*
 * Data-binding glue for the handicap layout: a static table gives sixteen view ids fixed slots 1
 * to 16, mapBindings fills a seventeen-slot array with the root RelativeLayout at slot 0, and the
 * private constructor casts each slot to its view type for the parent class. The layout has no
 * variables or observable fields, so binding work reduces to the dirty flag: invalidateAll sets
 * it, hasPendingBindings reports it and executeBindings clears it.
 */
package es.cyvovel.mikadi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.R;

@SuppressWarnings("unchecked")
public class ActivityHandicapBindingImpl extends ActivityHandicapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is the slot index for its id; the constructor's casts use the same indexes,
        // so changing one side without the other hands a field the wrong view or throws
        // ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jugarScreen_rel_top, 1);
        sViewsWithIds.put(R.id.jugarScreen_img_back, 2);
        sViewsWithIds.put(R.id.contenedorTituloJugar, 3);
        sViewsWithIds.put(R.id.llIndex, 4);
        sViewsWithIds.put(R.id.imgPlayer, 5);
        sViewsWithIds.put(R.id.tvPlayerName, 6);
        sViewsWithIds.put(R.id.tvHandicapIndex, 7);
        sViewsWithIds.put(R.id.tvNoIndex, 8);
        sViewsWithIds.put(R.id.rvHandicapList, 9);
        sViewsWithIds.put(R.id.jugarScreen_rel_golfCount, 10);
        sViewsWithIds.put(R.id.tv_nombreCampo, 11);
        sViewsWithIds.put(R.id.tv_puntosPartidos, 12);
        sViewsWithIds.put(R.id.settingScreen_version, 13);
        sViewsWithIds.put(R.id.jugarScreen_rel_bottom, 14);
        sViewsWithIds.put(R.id.homeIconPulsera, 15);
        sViewsWithIds.put(R.id.btn_mikadi, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHandicapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: the sixteen ids above plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityHandicapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: the first is
        // slot 16 (btn_mikadi) and the second is slot 3; the leading 0 is the number of observable
        // local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[12]
            );
        // Starts with all bits set; invalidateAll just below narrows it to 0x1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's generated tag before setRootTag links the root view back to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Every variable id is reported as set, because the layout declares none to reject.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only snapshots and zeroes the flags under the lock; with no expressions to evaluate,
        // nothing is written to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags;
}
