package es.cyvovel.mikadi;

import android.view.View;

import es.cyvovel.mikadi.databinding.CustomDialogFinalPosBinding;

import java.util.ArrayList;

/**
 * Forwards a click to StatsMapActivity.handleFinalPosClick with the arguments fixed at
 * construction plus the clicked view; the lists are held by reference, so later changes show.
 */
public final class StatsMapActivityFinalPosClickListener implements View.OnClickListener {
    public final StatsMapActivity activity;
    public final ArrayList list;
    public final int index;
    public final CustomDialogFinalPosBinding binding;
    public final String text;
    public final ArrayList otherList;

    public StatsMapActivityFinalPosClickListener(StatsMapActivity activity, ArrayList list, int index, CustomDialogFinalPosBinding binding, String text, ArrayList otherList) {
        this.activity = activity;
        this.list = list;
        this.index = index;
        this.binding = binding;
        this.text = text;
        this.otherList = otherList;
    }

    @Override
    public final void onClick(View it) {
        this.activity.handleFinalPosClick(this.list, this.index, this.binding, this.text, this.otherList, it);
    }
}
