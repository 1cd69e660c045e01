/*
 * Binds a view's click to Jugar.handleShotAreaClick. It captures the two lists, the index, the
 * shot-area dialog binding and the text up front, so several listeners can share the lists and
 * differ only in index.
 */
package es.cyvovel.mikadi;

import android.view.View;

import es.cyvovel.mikadi.databinding.CustomDialogShotAreaBinding;

import java.util.ArrayList;

public final class JugarShotAreaClickListener implements View.OnClickListener {
    public final Jugar jugar;
    public final ArrayList list;
    public final int index;
    public final CustomDialogShotAreaBinding binding;
    public final String text;
    public final ArrayList otherList;

    public JugarShotAreaClickListener(Jugar jugar, ArrayList list, int index, CustomDialogShotAreaBinding binding, String text, ArrayList otherList) {
        this.jugar = jugar;
        this.list = list;
        this.index = index;
        this.binding = binding;
        this.text = text;
        this.otherList = otherList;
    }

    @Override
    public final void onClick(View it) {
        this.jugar.handleShotAreaClick(this.list, this.index, this.binding, this.text, this.otherList, it);
    }
}
