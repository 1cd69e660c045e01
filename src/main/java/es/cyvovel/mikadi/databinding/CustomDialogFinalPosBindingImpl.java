/*
 * Concrete binding for custom_dialog_final_pos. It finds thirteen views by id plus the root and
 * keeps no data variables. sViewsWithIds places each id in a slot of the array that mapBindings
 * fills by walking the view tree. The private constructor casts each slot to its view type and
 * hands them to the parent in field order. mDirtyFlags, guarded by the instance lock, tracks
 * whether a rebind is pending between invalidateAll, executeBindings and hasPendingBindings.
 */
package es.cyvovel.mikadi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.R;

public class CustomDialogFinalPosBindingImpl extends CustomDialogFinalPosBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.jugarScreen_rel_top, 1);
    sViewsWithIds.put(R.id.jugarScreen_img_back, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.imgLL, 4);
    sViewsWithIds.put(R.id.imgL, 5);
    sViewsWithIds.put(R.id.imgRL, 6);
    sViewsWithIds.put(R.id.imgLC, 7);
    sViewsWithIds.put(R.id.imgC, 8);
    sViewsWithIds.put(R.id.imgRC, 9);
    sViewsWithIds.put(R.id.imgLS, 10);
    sViewsWithIds.put(R.id.imgS, 11);
    sViewsWithIds.put(R.id.imgRS, 12);
    sViewsWithIds.put(R.id.btn_aceptar, 13);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CustomDialogFinalPosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The public constructor first builds the bindings array, then chains to the private one,
    // which does the casting.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private CustomDialogFinalPosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts pick slots by field name. For example, imgC is the second argument and reads slot
    // 8 because imgC was put at 8, while imgLL, which follows it in field order, reads slot 4.
    super(bindingComponent, root, 0
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[13]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the LinearLayout's tag leaves the root tag set in the next step as the only binding
    // tag here.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Any nonzero value counts as pending, so setting bit 0x1 is enough. requestRebind then
    // schedules executeBindings instead of running it at once.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The read takes the same lock as the writers, so a flag set on another thread is seen.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock. No view is written because the layout has no
    // expressions.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
