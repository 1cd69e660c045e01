/*
 * Concrete binding for activity_handi_cap_calc that locates its views through an id-to-slot table
 * and keeps a dirty flag for rebinding. The static block maps 27 view ids to slots 1 through 27;
 * mapBindings fills a 28-element array, with slot 0 holding the root RelativeLayout, and the
 * private constructor casts each slot into the superclass fields. The binding has no variables or
 * observed fields, so the flag only records that a rebind was requested, and executeBindings just
 * clears it.
 */
package es.cyvovel.mikadi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.R;

@SuppressWarnings("unchecked")
public class ActivityHandiCapCalcBindingImpl extends ActivityHandiCapCalcBinding  {

    /**
     * No included layouts, so mapBindings has no includes to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Key is the view id, value the slot index in the bindings array; for example
        // R.id.btnCalculate goes to slot 10, which the constructor casts to AppCompatButton for
        // the btnCalculate field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jugarScreen_rel_top, 1);
        sViewsWithIds.put(R.id.jugarScreen_img_back, 2);
        sViewsWithIds.put(R.id.contenedorTituloJugar, 3);
        sViewsWithIds.put(R.id.tvMatchRes, 4);
        sViewsWithIds.put(R.id.tvMatchResValue, 5);
        sViewsWithIds.put(R.id.etPlayHandicap, 6);
        sViewsWithIds.put(R.id.etCourseRat, 7);
        sViewsWithIds.put(R.id.etSlopeRat, 8);
        sViewsWithIds.put(R.id.etPlayCon, 9);
        sViewsWithIds.put(R.id.btnCalculate, 10);
        sViewsWithIds.put(R.id.llCalculation, 11);
        sViewsWithIds.put(R.id.llRoundHandicap, 12);
        sViewsWithIds.put(R.id.tvRoundHandicap, 13);
        sViewsWithIds.put(R.id.tvRoundHandicapValue, 14);
        sViewsWithIds.put(R.id.llStablePoint, 15);
        sViewsWithIds.put(R.id.tvStablePoint, 16);
        sViewsWithIds.put(R.id.tvStablePointValue, 17);
        sViewsWithIds.put(R.id.llSaveToWHS, 18);
        sViewsWithIds.put(R.id.tvSaveToWHS, 19);
        sViewsWithIds.put(R.id.swSaveToWHS, 20);
        sViewsWithIds.put(R.id.jugarScreen_rel_golfCount, 21);
        sViewsWithIds.put(R.id.tv_nombreCampo, 22);
        sViewsWithIds.put(R.id.tv_puntosPartidos, 23);
        sViewsWithIds.put(R.id.settingScreen_version, 24);
        sViewsWithIds.put(R.id.jugarScreen_rel_bottom, 25);
        sViewsWithIds.put(R.id.homeIconPulsera, 26);
        sViewsWithIds.put(R.id.btn_mikadi, 27);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHandiCapCalcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the root at slot 0 plus the 27 ids in sViewsWithIds; adding an id to the table
        // requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityHandiCapCalcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes here follow the table above, not the superclass argument order; 0 as the
        // local field count means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.ImageView) bindings[27]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[24]
            , (android.widget.Switch) bindings[20]
            , (es.cyvovel.mikadi.font.TitilliumLight) bindings[4]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[5]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[22]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[23]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[13]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[14]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[19]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[16]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[17]
            );
        // Marks everything dirty before invalidateAll narrows the flag to 0x1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag(root) stores this binding on the root so the
        // binding can be recovered from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag access is synchronized on this so hasPendingBindings and executeBindings, which can
        // run from the callback requestRebind schedules, see a consistent value.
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
        // Any id is accepted and true is returned, with nothing stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flag under the lock; with no bound expressions, clearing the flag
        // is the only effect and no view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags;
}
