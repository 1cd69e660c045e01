// Stand-in for evrencoskun's TableView (com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder).
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
    public AbstractViewHolder(View itemView) {
        super(itemView);
    }
}
