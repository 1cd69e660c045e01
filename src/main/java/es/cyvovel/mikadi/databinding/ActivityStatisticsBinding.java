/*
 * Declares typed references to the views of the activity_statistics layout, which is a statistics
 * screen with spinners, score texts and a header and footer bar. Callers obtain an instance
 * through an inflate or bind factory. Those delegate to the data-binding library with this
 * layout's resource id and the library's default component. The concrete subclass supplies the
 * views through the protected constructor, which stores each one in a final public field.
 */
package es.cyvovel.mikadi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.cyvovel.mikadi.font.TitilliumBold;
import es.cyvovel.mikadi.font.TitilliumLight;

/**
 * Abstract because the view lookup and the binding logic belong to a subclass; callers only use
 * the fields and the static factories.
 */
public abstract class ActivityStatisticsBinding extends ViewDataBinding {

    /**
     * Each public final field is set once in the constructor and marked non-null for callers.
     */
    @NonNull
    public final ImageButton btnCompartir;

    @NonNull
    public final ImageView btnMikadi;

    @NonNull
    public final TitilliumBold contenedorTituloJugar;

    @NonNull
    public final ImageView homeIconPulsera;

    @NonNull
    public final ImageView imgClubDis;

    @NonNull
    public final ImageView jugarScreenImgBack;

    @NonNull
    public final ImageView jugarScreenImgMap;

    @NonNull
    public final RelativeLayout jugarScreenRelBottom;

    @NonNull
    public final RelativeLayout jugarScreenRelGolfCount;

    @NonNull
    public final RelativeLayout jugarScreenRelTop;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final Spinner spCourse;

    @NonNull
    public final AppCompatSpinner spRounds;

    @NonNull
    public final TitilliumBold tvFairway;

    @NonNull
    public final TitilliumBold tvFairwayLast;

    @NonNull
    public final TitilliumBold tvGir;

    @NonNull
    public final TitilliumBold tvGirLast;

    @NonNull
    public final TitilliumLight tvLastDate;

    @NonNull
    public final TitilliumLight tvLastDateLast;

    @NonNull
    public final TitilliumBold tvLastRound;

    @NonNull
    public final TitilliumBold tvNetScore;

    @NonNull
    public final TitilliumBold tvNetScoreLast;

    @NonNull
    public final TitilliumBold tvPar345;

    @NonNull
    public final TitilliumBold tvPar345Last;

    @NonNull
    public final TitilliumBold tvPutting;

    @NonNull
    public final TitilliumBold tvPuttingLast;

    /**
     * The parameter order defines which view lands in which field, so a subclass must pass
     * arguments in exactly this order. _localFieldCount goes to the parent class as the number of
     * observable fields.
     */
    protected ActivityStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton btnCompartir, ImageView btnMikadi, TitilliumBold contenedorTituloJugar,
        ImageView homeIconPulsera, ImageView imgClubDis, ImageView jugarScreenImgBack,
        ImageView jugarScreenImgMap, RelativeLayout jugarScreenRelBottom,
        RelativeLayout jugarScreenRelGolfCount, RelativeLayout jugarScreenRelTop,
        LinearLayout llMain, Spinner spCourse, AppCompatSpinner spRounds, TitilliumBold tvFairway,
        TitilliumBold tvFairwayLast, TitilliumBold tvGir, TitilliumBold tvGirLast,
        TitilliumLight tvLastDate, TitilliumLight tvLastDateLast, TitilliumBold tvLastRound,
        TitilliumBold tvNetScore, TitilliumBold tvNetScoreLast, TitilliumBold tvPar345,
        TitilliumBold tvPar345Last, TitilliumBold tvPutting, TitilliumBold tvPuttingLast) {
        // The parent constructor must run first, as Java requires, before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCompartir = btnCompartir;
        this.btnMikadi = btnMikadi;
        this.contenedorTituloJugar = contenedorTituloJugar;
        this.homeIconPulsera = homeIconPulsera;
        this.imgClubDis = imgClubDis;
        this.jugarScreenImgBack = jugarScreenImgBack;
        this.jugarScreenImgMap = jugarScreenImgMap;
        this.jugarScreenRelBottom = jugarScreenRelBottom;
        this.jugarScreenRelGolfCount = jugarScreenRelGolfCount;
        this.jugarScreenRelTop = jugarScreenRelTop;
        this.llMain = llMain;
        this.spCourse = spCourse;
        this.spRounds = spRounds;
        this.tvFairway = tvFairway;
        this.tvFairwayLast = tvFairwayLast;
        this.tvGir = tvGir;
        this.tvGirLast = tvGirLast;
        this.tvLastDate = tvLastDate;
        this.tvLastDateLast = tvLastDateLast;
        this.tvLastRound = tvLastRound;
        this.tvNetScore = tvNetScore;
        this.tvNetScoreLast = tvNetScoreLast;
        this.tvPar345 = tvPar345;
        this.tvPar345Last = tvPar345Last;
        this.tvPutting = tvPutting;
        this.tvPuttingLast = tvPuttingLast;
    }

    /**
     * Inflates under an optional parent; with attachToRoot false, root only supplies layout
     * parameters and the caller adds the view itself.
     */
    @NonNull
    public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes to the component-taking overload, using whatever default component
        // DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the library's inflation result to this type for the activity_statistics layout
        // resource.
        return ViewDataBinding.<ActivityStatisticsBinding>inflateInternal(inflater, es.cyvovel.mikadi.R.layout.activity_statistics, root, attachToRoot, component);
    }

    /**
     * Convenience form for when there is no parent view group.
     */
    @NonNull
    public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the new view is detached and receives no
        // parent layout parameters.
        return ViewDataBinding.<ActivityStatisticsBinding>inflateInternal(inflater, es.cyvovel.mikadi.R.layout.activity_statistics, null, false, component);
    }

    /**
     * Wraps an already inflated view in a binding, using the default component.
     */
    public static ActivityStatisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library can look up or create the binding for this layout;
        // the result is then cast to this type.
        return (ActivityStatisticsBinding)bind(component, view, es.cyvovel.mikadi.R.layout.activity_statistics);
    }
}
