/*
 * Opens the year list screen for the clicked new-list row, passing that item's category as the id;
 * no tracking event is logged before the navigation.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class NewListYearClickListener implements View.OnClickListener {
    public final GKNewListActivity.NewListAdapter owner;
    public final GKNewListActivity.NewListAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        // A row with no position, or a null entry at the current position, ends the click.
        if (this.holder.getAdapterPosition() < 0) {
            return;
        }
        // The item is fetched at the holder's current position, so a row that has moved opens the
        // year of the item now shown there.
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        this.owner.activity.startActivityWithId(GKYearListActivity.class, item.category);
    }

    public NewListYearClickListener(GKNewListActivity.NewListAdapter owner, GKNewListActivity.NewListAdapter.ItemViewHolder viewHolder) {
        this.owner = owner;
        this.holder = viewHolder;
    }
}
