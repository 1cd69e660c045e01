/*
 * Binds the statistics screen's layout to typed view fields. The static table gives each view with
 * an id a slot index. The public constructor has mapBindings fill a 27-slot array from the root
 * view, and the private constructor casts each slot into the superclass fields. No variables or
 * observable fields are bound, so setVariable, onFieldChange and executeBindings change no views.
 * The only shared state is the dirty-flag word, which invalidateAll sets and executeBindings
 * clears, both under the object's lock.
 */
package es.cyvovel.mikadi.databinding;

import android.view.View;

import es.cyvovel.mikadi.R;

public class ActivityStatisticsBindingImpl extends ActivityStatisticsBinding{

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is kept for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jugarScreen_rel_top, 1);
        sViewsWithIds.put(R.id.jugarScreen_img_back, 2);
        sViewsWithIds.put(R.id.contenedorTituloJugar, 3);
        sViewsWithIds.put(R.id.imgClubDis, 4);
        sViewsWithIds.put(R.id.jugarScreen_img_map, 5);
        sViewsWithIds.put(R.id.llMain, 6);
        sViewsWithIds.put(R.id.tvLastRound, 7);
        sViewsWithIds.put(R.id.tvLastDateLast, 8);
        sViewsWithIds.put(R.id.tvNetScoreLast, 9);
        sViewsWithIds.put(R.id.tvPar345Last, 10);
        sViewsWithIds.put(R.id.tvPuttingLast, 11);
        sViewsWithIds.put(R.id.tvGirLast, 12);
        sViewsWithIds.put(R.id.tvFairwayLast, 13);
        sViewsWithIds.put(R.id.spRounds, 14);
        sViewsWithIds.put(R.id.tvLastDate, 15);
        sViewsWithIds.put(R.id.tvNetScore, 16);
        sViewsWithIds.put(R.id.tvPar345, 17);
        sViewsWithIds.put(R.id.tvPutting, 18);
        sViewsWithIds.put(R.id.tvGir, 19);
        sViewsWithIds.put(R.id.tvFairway, 20);
        sViewsWithIds.put(R.id.jugarScreen_rel_golfCount, 21);
        sViewsWithIds.put(R.id.spCourse, 22);
        sViewsWithIds.put(R.id.jugarScreen_rel_bottom, 23);
        sViewsWithIds.put(R.id.homeIconPulsera, 24);
        sViewsWithIds.put(R.id.btnCompartir, 25);
        sViewsWithIds.put(R.id.btn_mikadi, 26);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 27 is the 26 ids in the table plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the static table assigned to that view, for example
        // bindings[25] is btnCompartir and bindings[14] is spRounds, so moving a table entry means
        // moving the matching cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[3]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Spinner) bindings[22]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[14]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[20]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[13]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[19]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[12]
            , (es.cyvovel.mikadi.font.TitilliumLight) bindings[15]
            , (es.cyvovel.mikadi.font.TitilliumLight) bindings[8]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[7]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[16]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[9]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[17]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[10]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[18]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[11]
            );
        // The root sits in slot 0 and has no entry in the table.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because this binding has no variables needing their own
                // flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings zeroes the word, which starts as all
            // ones, so a new binding counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for any id and ignores the value, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means an invalidateAll on another thread is
            // either taken by this pass or leaves a fresh flag for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
