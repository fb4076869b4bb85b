/*
 * Opens the year list screen for the clicked main list row, using that item's category as the id,
 * after logging a year-click event.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class MainYearButtonClickListener implements View.OnClickListener {
    public final GKMainListActivity.MainListAdapter owner;
    public final GKMainListActivity.MainListAdapter.MainItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Both guards return before tracking, so an unbound holder (negative position) or a null
        // item produces neither an event nor navigation.
        if (this.holder.getAdapterPosition() < 0) return;
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        this.owner.activity.trackEvent("yuwen_click_year");
        this.owner.activity.startActivityWithId(GKYearListActivity.class, item.category);
    }

    public MainYearButtonClickListener(GKMainListActivity.MainListAdapter owner, GKMainListActivity.MainListAdapter.MainItemViewHolder viewHolder) {
        this.owner = owner;
        this.holder = viewHolder;
    }
}
