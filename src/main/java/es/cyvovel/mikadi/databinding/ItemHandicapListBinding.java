/*
 * Holds typed references to the views of one handicap list row and offers static factories that
 * inflate R.layout.item_handicap_list or attach to a row view already inflated from it. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 * Those counterparts call ViewDataBinding's inflateInternal or bind, which construct the concrete
 * subclass that fills every final field. The row includes a SwipeRevealLayout along with
 * background and foreground RelativeLayouts, so the views are laid out for a swipe-to-reveal row.
 */
package es.cyvovel.mikadi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import es.cyvovel.mikadi.R;

public abstract class ItemHandicapListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCheckbox;

  /**
   * The concrete subclass fills this from slot 0, the root view of the row.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvAreaDistance;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelete;

  /**
   * Paired with viewForeground inside swipeLayout.
   */
  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * The subclass supplies every view already cast from its bindings array, and _localFieldCount is
   * the number of observable fields it watches.
   */
  protected ItemHandicapListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheckbox, SwipeRevealLayout swipeLayout, TextView tvAreaDistance,
      TextView tvAreaName, TextView tvData, TextView tvDate, TextView tvDelete,
      RelativeLayout viewBackground, RelativeLayout viewForeground, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheckbox = imgCheckbox;
    this.swipeLayout = swipeLayout;
    this.tvAreaDistance = tvAreaDistance;
    this.tvAreaName = tvAreaName;
    this.tvData = tvData;
    this.tvDate = tvDate;
    this.tvDelete = tvDelete;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemHandicapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a list row, pass the parent with attachToRoot set to false. The parent then supplies
    // layout parameters while the list adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemHandicapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and returns the binding built for that layout id.
    return ViewDataBinding.<ItemHandicapListBinding>inflateInternal(inflater, R.layout.item_handicap_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHandicapListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemHandicapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ItemHandicapListBinding>inflateInternal(inflater, R.layout.item_handicap_list, null, false, component);
  }

  /**
   * Binds a row view that was inflated elsewhere; the view must come from item_handicap_list.
   */
  public static ItemHandicapListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemHandicapListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding lookup returns this class's subclass for this layout id.
    return (ItemHandicapListBinding)bind(component, view, R.layout.item_handicap_list);
  }
}
