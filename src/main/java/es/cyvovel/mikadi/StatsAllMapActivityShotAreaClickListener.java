package es.cyvovel.mikadi;

import android.view.View;

import es.cyvovel.mikadi.databinding.CustomDialogShotAreaBinding;

import java.util.ArrayList;

/**
 * Forwards a click to StatsAllMapActivity.handleShotAreaClick with the arguments fixed at
 * construction plus the clicked view; the lists are held by reference, so later changes are seen.
 */
public final class StatsAllMapActivityShotAreaClickListener implements View.OnClickListener {
    public final StatsAllMapActivity activity;
    public final ArrayList list;
    public final int index;
    public final CustomDialogShotAreaBinding binding;
    public final String text;
    public final ArrayList otherList;

    public StatsAllMapActivityShotAreaClickListener(StatsAllMapActivity activity, ArrayList list, int index, CustomDialogShotAreaBinding binding, String text, ArrayList otherList) {
        this.activity = activity;
        this.list = list;
        this.index = index;
        this.binding = binding;
        this.text = text;
        this.otherList = otherList;
    }

    @Override
    public final void onClick(View it) {
        this.activity.handleShotAreaClick(this.list, this.index, this.binding, this.text, this.otherList, it);
    }
}
