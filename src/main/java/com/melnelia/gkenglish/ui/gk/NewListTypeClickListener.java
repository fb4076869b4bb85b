package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

/**
 * Opens the type list for the tapped new-list item's category, with no event tracking.
 */
public final class NewListTypeClickListener implements View.OnClickListener {
    public final GKNewListActivity.NewListAdapter owner;
    public final GKNewListActivity.NewListAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Position is read at click time; a row with no position or a null entry leaves the click
        // doing nothing.
        if (this.holder.getAdapterPosition() < 0) {
            return;
        }
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        this.owner.activity.startActivityWithId(GKTypeListActivity.class, item.volume);
    }

    public NewListTypeClickListener(GKNewListActivity.NewListAdapter owner, GKNewListActivity.NewListAdapter.ItemViewHolder viewHolder) {
        this.owner = owner;
        this.holder = viewHolder;
    }
}
