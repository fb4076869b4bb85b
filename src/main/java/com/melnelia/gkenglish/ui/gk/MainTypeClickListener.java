/*
 * Opens the type list screen for the clicked main list row, with that item's volume as the id,
 * after logging a type-click event.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class MainTypeClickListener implements View.OnClickListener {
    public final GKMainListActivity.MainListAdapter owner;
    public final GKMainListActivity.MainListAdapter.MainItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The position is looked up at click time; a negative one, from a holder not bound to a
        // row, or a null item ends the click with no event logged.
        if (this.holder.getAdapterPosition() < 0) return;
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        if (item == null) {
            return;
        }

        this.owner.activity.trackEvent("yuwen_click_type");
        this.owner.activity.startActivityWithId(GKTypeListActivity.class, item.volume);
    }

    public MainTypeClickListener(GKMainListActivity.MainListAdapter owner, GKMainListActivity.MainListAdapter.MainItemViewHolder viewHolder) {
        this.owner = owner;
        this.holder = viewHolder;
    }
}
