/*
 * Concrete binding for custom_dialog_golf_club. It finds nineteen views by id plus the root once,
 * and it keeps no data variables. sViewsWithIds maps each id to a slot in the array that
 * mapBindings fills. The private constructor casts those slots in the parent's field order, which
 * differs from slot order. mDirtyFlags, under the instance lock, records a pending rebind:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package es.cyvovel.mikadi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.R;

public class CustomDialogGolfClubBindingImpl extends CustomDialogGolfClubBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.jugarScreen_rel_top, 1);
    sViewsWithIds.put(R.id.jugarScreen_img_back, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvDr, 4);
    sViewsWithIds.put(R.id.tvW3, 5);
    sViewsWithIds.put(R.id.tvW5, 6);
    sViewsWithIds.put(R.id.tvW7, 7);
    sViewsWithIds.put(R.id.tvI3, 8);
    sViewsWithIds.put(R.id.tvI4, 9);
    sViewsWithIds.put(R.id.tvI5, 10);
    sViewsWithIds.put(R.id.tvI6, 11);
    sViewsWithIds.put(R.id.tvI7, 12);
    sViewsWithIds.put(R.id.tvI8, 13);
    sViewsWithIds.put(R.id.tvI9, 14);
    sViewsWithIds.put(R.id.tvPW, 15);
    sViewsWithIds.put(R.id.tvGW, 16);
    sViewsWithIds.put(R.id.tvSW, 17);
    sViewsWithIds.put(R.id.tvPU, 18);
    sViewsWithIds.put(R.id.btn_aceptar, 19);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CustomDialogGolfClubBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 20 covers slot 0 for the root LinearLayout plus the nineteen slots in the table.
    // Adding an id without raising it would give a slot outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private CustomDialogGolfClubBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are picked by name, not by slot. For example, tvGW is the fifth argument but reads
    // slot 16, and tvPU, which comes before tvPW in field order, reads slot 18 while tvPW reads
    // 15.
    super(bindingComponent, root, 0
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[19]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[4]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[16]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[8]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[9]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[10]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[11]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[12]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[13]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[14]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[18]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[15]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[17]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[3]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[5]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[6]
        , (es.cyvovel.mikadi.font.TitilliumBold) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Storing this binding as the root's tag lets a later bind on the same root find it instead of
    // mapping the views again.
    setRootTag(root);
    // Marking the binding dirty at construction means hasPendingBindings is true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means pending, so bit 0x1 is enough. requestRebind schedules
        // executeBindings to run later rather than now.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The same lock that guards writes also guards this read, so a flag set from another thread is
    // visible.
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
    // The flags are taken and zeroed under the lock. There are no expressions, so no view changes,
    // and the pending state clears until invalidateAll runs again.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
