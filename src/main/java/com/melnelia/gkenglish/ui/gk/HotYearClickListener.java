/*
 * Looks up the tapped hot-list row's item, logs a tracking event and opens GKYearListActivity with
 * the item's category as its id.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class HotYearClickListener implements View.OnClickListener {
    public HotYearClickListener(GKHotListActivity.HotListAdapter owner, GKHotListActivity.HotListAdapter.HotItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time. A negative value means no bound item, and the tap is
        // dropped.
        if (this.holder.getAdapterPosition() < 0) return;
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        // A null entry ends the tap before logging.
        if(item == null) {
            return;
        }

        this.owner.activity.trackEvent("yuwen_hot_click_year");
        this.owner.activity.startActivityWithId(GKYearListActivity.class, item.category);
    }

    public final GKHotListActivity.HotListAdapter.HotItemViewHolder holder;
    public final GKHotListActivity.HotListAdapter owner;
}
