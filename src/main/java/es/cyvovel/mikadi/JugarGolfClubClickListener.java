/*
 * Routes a click to Jugar.handleGolfClubClick. The arguments that call needs (two lists, an index,
 * the golf-club dialog binding and a text) are stored once at construction, so each instance
 * carries its own index.
 */
package es.cyvovel.mikadi;

import android.view.View;

import es.cyvovel.mikadi.databinding.CustomDialogGolfClubBinding;

import java.util.ArrayList;

public final class JugarGolfClubClickListener implements View.OnClickListener {
    public final Jugar jugar;
    public final ArrayList list;
    public final int index;
    public final CustomDialogGolfClubBinding binding;
    public final String text;
    public final ArrayList otherList;

    public JugarGolfClubClickListener(Jugar jugar, ArrayList list, int index, CustomDialogGolfClubBinding binding, String text, ArrayList otherList) {
        this.jugar = jugar;
        this.list = list;
        this.index = index;
        this.binding = binding;
        this.text = text;
        this.otherList = otherList;
    }

    @Override
    public final void onClick(View it) {
        this.jugar.handleGolfClubClick(this.list, this.index, this.binding, this.text, this.otherList, it);
    }
}
