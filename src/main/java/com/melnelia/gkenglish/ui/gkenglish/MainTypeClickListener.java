/*
 * Opens the type list for the volume of the tapped main-list row, after logging a type-click
 * event. The row is found from the holder's adapter position at click time, indexed into the
 * adapter's item list.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class MainTypeClickListener implements View.OnClickListener {
    public final GKEnglishMainActivity.MainAdapter owner;
    public final GKEnglishMainActivity.MainAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Position read at click time; -1 from a detached holder does nothing, like a null
        // entry.
        if (this.holder.getAdapterPosition() < 0) return;
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        // A null entry in the list ends the tap with no tracking and no navigation.
        if (item == null) {
            return;
        }
        this.owner.activity.trackEvent("yuwen_click_type");
        this.owner.activity.startActivityWithId(EnglishTypeListActivity.class, item.volume);
    }

    public MainTypeClickListener(GKEnglishMainActivity.MainAdapter adapter, GKEnglishMainActivity.MainAdapter.ItemViewHolder holder) {
        this.owner = adapter;
        this.holder = holder;
    }
}
