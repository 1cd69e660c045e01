package es.cyvovel.mikadi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.R;
import es.cyvovel.mikadi.font.TitilliumBold;
import es.cyvovel.mikadi.font.TitilliumLight;

/**
 * Exposes each view of the activity_handi_cap_calc layout as a final, non-null field and creates
 * instances by inflating that layout or by binding an existing view tree. The EditText fields
 * etPlayHandicap, etCourseRat, etSlopeRat and etPlayCon, the btnCalculate button and the
 * swSaveToWHS switch are the interactive views, alongside Titillium text views and the
 * LinearLayout groups llCalculation, llRoundHandicap, llStablePoint and llSaveToWHS. Static
 * factories funnel into inflateInternal or bind with the same layout id, substituting
 * DataBindingUtil.getDefaultComponent() when no component is passed. Field values come only from
 * the protected constructor, which a subclass calls after locating the views.
 */
public abstract class ActivityHandiCapCalcBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCalculate;

  @NonNull
  public final ImageView btnMikadi;

  @NonNull
  public final TitilliumBold contenedorTituloJugar;

  @NonNull
  public final EditText etCourseRat;

  @NonNull
  public final EditText etPlayCon;

  @NonNull
  public final EditText etPlayHandicap;

  @NonNull
  public final EditText etSlopeRat;

  @NonNull
  public final ImageView homeIconPulsera;

  @NonNull
  public final ImageView jugarScreenImgBack;

  @NonNull
  public final RelativeLayout jugarScreenRelBottom;

  @NonNull
  public final RelativeLayout jugarScreenRelGolfCount;

  @NonNull
  public final RelativeLayout jugarScreenRelTop;

  @NonNull
  public final LinearLayout llCalculation;

  @NonNull
  public final LinearLayout llRoundHandicap;

  @NonNull
  public final LinearLayout llSaveToWHS;

  @NonNull
  public final LinearLayout llStablePoint;

  @NonNull
  public final TitilliumBold settingScreenVersion;

  @NonNull
  public final Switch swSaveToWHS;

  @NonNull
  public final TitilliumLight tvMatchRes;

  @NonNull
  public final TitilliumBold tvMatchResValue;

  @NonNull
  public final TitilliumBold tvNombreCampo;

  @NonNull
  public final TitilliumBold tvPuntosPartidos;

  @NonNull
  public final TitilliumBold tvRoundHandicap;

  @NonNull
  public final TitilliumBold tvRoundHandicapValue;

  @NonNull
  public final TitilliumBold tvSaveToWHS;

  @NonNull
  public final TitilliumBold tvStablePoint;

  @NonNull
  public final TitilliumBold tvStablePointValue;

  /**
   * Arguments are ordered alphabetically by field name rather than by position in the layout, so
   * each view must be matched to its parameter by name; swapping two views of the same type, such
   * as two EditTexts, would still compile.
   */
  protected ActivityHandiCapCalcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCalculate, ImageView btnMikadi, TitilliumBold contenedorTituloJugar,
      EditText etCourseRat, EditText etPlayCon, EditText etPlayHandicap, EditText etSlopeRat,
      ImageView homeIconPulsera, ImageView jugarScreenImgBack, RelativeLayout jugarScreenRelBottom,
      RelativeLayout jugarScreenRelGolfCount, RelativeLayout jugarScreenRelTop,
      LinearLayout llCalculation, LinearLayout llRoundHandicap, LinearLayout llSaveToWHS,
      LinearLayout llStablePoint, TitilliumBold settingScreenVersion, Switch swSaveToWHS,
      TitilliumLight tvMatchRes, TitilliumBold tvMatchResValue, TitilliumBold tvNombreCampo,
      TitilliumBold tvPuntosPartidos, TitilliumBold tvRoundHandicap,
      TitilliumBold tvRoundHandicapValue, TitilliumBold tvSaveToWHS, TitilliumBold tvStablePoint,
      TitilliumBold tvStablePointValue) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored once; the fields are final, so a binding never switches to a different
    // view tree.
    this.btnCalculate = btnCalculate;
    this.btnMikadi = btnMikadi;
    this.contenedorTituloJugar = contenedorTituloJugar;
    this.etCourseRat = etCourseRat;
    this.etPlayCon = etPlayCon;
    this.etPlayHandicap = etPlayHandicap;
    this.etSlopeRat = etSlopeRat;
    this.homeIconPulsera = homeIconPulsera;
    this.jugarScreenImgBack = jugarScreenImgBack;
    this.jugarScreenRelBottom = jugarScreenRelBottom;
    this.jugarScreenRelGolfCount = jugarScreenRelGolfCount;
    this.jugarScreenRelTop = jugarScreenRelTop;
    this.llCalculation = llCalculation;
    this.llRoundHandicap = llRoundHandicap;
    this.llSaveToWHS = llSaveToWHS;
    this.llStablePoint = llStablePoint;
    this.settingScreenVersion = settingScreenVersion;
    this.swSaveToWHS = swSaveToWHS;
    this.tvMatchRes = tvMatchRes;
    this.tvMatchResValue = tvMatchResValue;
    this.tvNombreCampo = tvNombreCampo;
    this.tvPuntosPartidos = tvPuntosPartidos;
    this.tvRoundHandicap = tvRoundHandicap;
    this.tvRoundHandicapValue = tvRoundHandicapValue;
    this.tvSaveToWHS = tvSaveToWHS;
    this.tvStablePoint = tvStablePoint;
    this.tvStablePointValue = tvStablePointValue;
  }

  @NonNull
  public static ActivityHandiCapCalcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandiCapCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout root is created without container-supplied layout params and
    // is not attached, so the caller has to add getRoot() to the screen itself.
    return ViewDataBinding.<ActivityHandiCapCalcBinding>inflateInternal(inflater, R.layout.activity_handi_cap_calc, null, false, component);
  }

  @NonNull
  public static ActivityHandiCapCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot straight through; when attachToRoot is true the new tree is
    // added to root, and when false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandiCapCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with R.layout.activity_handi_cap_calc, so the
    // concrete class returned is the binding registered for that layout.
    return ViewDataBinding.<ActivityHandiCapCalcBinding>inflateInternal(inflater, R.layout.activity_handi_cap_calc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHandiCapCalcBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandiCapCalcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an activity_handi_cap_calc inflation.
    return (ActivityHandiCapCalcBinding)bind(component, view, R.layout.activity_handi_cap_calc);
  }
}
