/*
 * Maps this app's layout resources to their generated ViewDataBinding classes for androidx data
 * binding. A layout resource id is first turned into a local index from 1 to 13 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks that the root view's tag equals the
 * expected "layout/<name>_0" string and builds that binding, throwing when the tag is missing or
 * different. getLayoutId does the reverse lookup from tag to resource id, and convertBrIdToString
 * names property ids. collectDependencies adds the base adapters mapper so its layouts resolve as
 * well. Layouts not listed here produce null or 0.
 */
package es.cyvovel.mikadi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.databinding.ActivityClubDistanceBindingImpl;
import es.cyvovel.mikadi.databinding.ActivityHandiCapCalcBindingImpl;
import es.cyvovel.mikadi.databinding.ActivityHandicapBindingImpl;
import es.cyvovel.mikadi.databinding.ActivityJugarBindingImpl;
import es.cyvovel.mikadi.databinding.ActivityStatisticsBindingImpl;
import es.cyvovel.mikadi.databinding.ActivityStatsMapBindingImpl;
import es.cyvovel.mikadi.databinding.CustomDialogAddRowBindingImpl;
import es.cyvovel.mikadi.databinding.CustomDialogDeleteBindingImpl;
import es.cyvovel.mikadi.databinding.CustomDialogFinalPosBindingImpl;
import es.cyvovel.mikadi.databinding.CustomDialogGolfClubBindingImpl;
import es.cyvovel.mikadi.databinding.CustomDialogShotAreaBindingImpl;
import es.cyvovel.mikadi.databinding.CustomDialogShotDisBindingImpl;
import es.cyvovel.mikadi.databinding.ItemHandicapListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCLUBDISTANCE = 1;

  private static final int LAYOUT_ACTIVITYHANDICAPCALC = 2;

  private static final int LAYOUT_ACTIVITYHANDICAP = 3;

  private static final int LAYOUT_ACTIVITYJUGAR = 4;

  private static final int LAYOUT_ACTIVITYSTATISTICS = 5;

  private static final int LAYOUT_ACTIVITYSTATSMAP = 6;

  private static final int LAYOUT_CUSTOMDIALOGADDROW = 7;

  private static final int LAYOUT_CUSTOMDIALOGDELETE = 8;

  private static final int LAYOUT_CUSTOMDIALOGFINALPOS = 9;

  private static final int LAYOUT_CUSTOMDIALOGGOLFCLUB = 10;

  private static final int LAYOUT_CUSTOMDIALOGSHOTAREA = 11;

  private static final int LAYOUT_CUSTOMDIALOGSHOTDIS = 12;

  private static final int LAYOUT_ITEMHANDICAPLIST = 13;

  /**
   * Initial capacity 13 matches the thirteen layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Adding a layout needs a matching entry here, a new case in getDataBinder, and a tag entry in
    // InnerLayoutIdLookup, all kept in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.activity_club_distance, LAYOUT_ACTIVITYCLUBDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.activity_handi_cap_calc, LAYOUT_ACTIVITYHANDICAPCALC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.activity_handicap, LAYOUT_ACTIVITYHANDICAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.activity_jugar, LAYOUT_ACTIVITYJUGAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.activity_statistics, LAYOUT_ACTIVITYSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.activity_stats_map, LAYOUT_ACTIVITYSTATSMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.custom_dialog_add_row, LAYOUT_CUSTOMDIALOGADDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.custom_dialog_delete, LAYOUT_CUSTOMDIALOGDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.custom_dialog_final_pos, LAYOUT_CUSTOMDIALOGFINALPOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.custom_dialog_golf_club, LAYOUT_CUSTOMDIALOGGOLFCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.custom_dialog_shot_area, LAYOUT_CUSTOMDIALOGSHOTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.custom_dialog_shot_dis, LAYOUT_CUSTOMDIALOGSHOTDIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.cyvovel.mikadi.R.layout.item_handicap_list, LAYOUT_ITEMHANDICAPLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_jugar gives 4 and reaches the activity_jugar case. Any
    // unlisted id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so unrelated views
      // without tags never throw.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLUBDISTANCE: {
          // equals is called on the constant, so a non-String tag simply fails the match. A tag
          // from another layout reaches the IllegalArgumentException, which reports the tag it
          // received.
          if ("layout/activity_club_distance_0".equals(tag)) {
            return new ActivityClubDistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_club_distance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHANDICAPCALC: {
          if ("layout/activity_handi_cap_calc_0".equals(tag)) {
            return new ActivityHandiCapCalcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_handi_cap_calc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHANDICAP: {
          if ("layout/activity_handicap_0".equals(tag)) {
            return new ActivityHandicapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_handicap is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJUGAR: {
          if ("layout/activity_jugar_0".equals(tag)) {
            return new ActivityJugarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jugar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATISTICS: {
          if ("layout/activity_statistics_0".equals(tag)) {
            return new ActivityStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATSMAP: {
          if ("layout/activity_stats_map_0".equals(tag)) {
            return new ActivityStatsMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stats_map is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGADDROW: {
          if ("layout/custom_dialog_add_row_0".equals(tag)) {
            return new CustomDialogAddRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_add_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGDELETE: {
          if ("layout/custom_dialog_delete_0".equals(tag)) {
            return new CustomDialogDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGFINALPOS: {
          if ("layout/custom_dialog_final_pos_0".equals(tag)) {
            return new CustomDialogFinalPosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_final_pos is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGGOLFCLUB: {
          if ("layout/custom_dialog_golf_club_0".equals(tag)) {
            return new CustomDialogGolfClubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_golf_club is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGSHOTAREA: {
          if ("layout/custom_dialog_shot_area_0".equals(tag)) {
            return new CustomDialogShotAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_shot_area is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGSHOTDIS: {
          if ("layout/custom_dialog_shot_dis_0".equals(tag)) {
            return new CustomDialogShotDisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_shot_dis is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHANDICAPLIST: {
          if ("layout/item_handicap_list_0".equals(tag)) {
            return new ItemHandicapListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_handicap_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside this module's table, letting other mappers handle them.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root variant returns null for a null or empty array before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so no layout here is bound as a multi-root layout. Even a known,
      // tagged layout ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_handicap_0" gives R.layout.activity_handicap, and an unknown
    // tag gives 0 instead of unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library mapper is listed as a dependency so layouts from the base adapters module
    // resolve too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested holder so its table is filled only when the class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 matches BR._all.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys must match exactly the tag strings compared in getDataBinder, so that tag-to-id and
   * id-to-tag stay inverse.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_club_distance_0", es.cyvovel.mikadi.R.layout.activity_club_distance);
      sKeys.put("layout/activity_handi_cap_calc_0", es.cyvovel.mikadi.R.layout.activity_handi_cap_calc);
      sKeys.put("layout/activity_handicap_0", es.cyvovel.mikadi.R.layout.activity_handicap);
      sKeys.put("layout/activity_jugar_0", es.cyvovel.mikadi.R.layout.activity_jugar);
      sKeys.put("layout/activity_statistics_0", es.cyvovel.mikadi.R.layout.activity_statistics);
      sKeys.put("layout/activity_stats_map_0", es.cyvovel.mikadi.R.layout.activity_stats_map);
      sKeys.put("layout/custom_dialog_add_row_0", es.cyvovel.mikadi.R.layout.custom_dialog_add_row);
      sKeys.put("layout/custom_dialog_delete_0", es.cyvovel.mikadi.R.layout.custom_dialog_delete);
      sKeys.put("layout/custom_dialog_final_pos_0", es.cyvovel.mikadi.R.layout.custom_dialog_final_pos);
      sKeys.put("layout/custom_dialog_golf_club_0", es.cyvovel.mikadi.R.layout.custom_dialog_golf_club);
      sKeys.put("layout/custom_dialog_shot_area_0", es.cyvovel.mikadi.R.layout.custom_dialog_shot_area);
      sKeys.put("layout/custom_dialog_shot_dis_0", es.cyvovel.mikadi.R.layout.custom_dialog_shot_dis);
      sKeys.put("layout/item_handicap_list_0", es.cyvovel.mikadi.R.layout.item_handicap_list);
    }
  }
}
