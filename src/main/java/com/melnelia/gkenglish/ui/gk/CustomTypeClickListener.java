/*
 * Looks up the tapped row's list item, logs a tracking event and opens GKTypeListActivity with the
 * item's volume as its id.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class CustomTypeClickListener implements View.OnClickListener {
    public CustomTypeClickListener(GKCustomListActivity.ItemAdapter owner, GKCustomListActivity.ItemAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, not captured at bind time. A negative value means no
        // bound item, and the tap is dropped.
        if (this.holder.getAdapterPosition() < 0) return;
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        // A null entry in items ends the tap before anything is logged or opened.
        if(item == null) {
            return;
        }

        this.owner.activity.trackEvent("yuwen_custom_click_type");
        this.owner.activity.startActivityWithId(GKTypeListActivity.class, item.volume);
    }

    public final GKCustomListActivity.ItemAdapter.ItemViewHolder holder;
    public final GKCustomListActivity.ItemAdapter owner;
}
