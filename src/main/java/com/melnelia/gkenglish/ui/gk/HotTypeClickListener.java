/*
 * Looks up the tapped hot-list row's item, logs a tracking event and opens GKTypeListActivity with
 * the item's volume as its id.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class HotTypeClickListener implements View.OnClickListener {
    public HotTypeClickListener(GKHotListActivity.HotListAdapter owner, GKHotListActivity.HotListAdapter.HotItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time. A tap at NO_POSITION, during removal, does nothing.
        if (this.holder.getAdapterPosition() < 0) return;
        // The item comes from the adapter's own items list at the current position.
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        // A null entry ends the tap before anything is logged.
        if(item == null) {
            return;
        }

        // The event is logged only for a found item, just before navigation.
        this.owner.activity.trackEvent("yuwen_hot_click_type");
        this.owner.activity.startActivityWithId(GKTypeListActivity.class, item.volume);
    }

    public final GKHotListActivity.HotListAdapter.HotItemViewHolder holder;
    public final GKHotListActivity.HotListAdapter owner;
}
