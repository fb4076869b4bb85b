/*
 * Opens the year list for a main-menu row, keyed by its category. The row is found by the holder's
 * position when the tap happens, and a tracking event is recorded first.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class MainYearClickListener implements View.OnClickListener {
    /**
     * The adapter supplies both the item list for the lookup and the activity that starts the new
     * screen.
     */
    public final GKEnglishMainActivity.MainAdapter owner;
    public final GKEnglishMainActivity.MainAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        // A -1 position from a detached holder does nothing, and neither does a null entry.
        if (this.holder.getAdapterPosition() < 0) {
            return;
        }
        // The lookup uses the adapter's items list, so it relies on that list matching what is on
        // screen.
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        this.owner.activity.trackEvent("yuwen_click_year");
        // The category text is passed unchanged as the id; an empty category still starts the
        // activity.
        this.owner.activity.startActivityWithId(EnglishYearListActivity.class, item.category);
    }

    public MainYearClickListener(GKEnglishMainActivity.MainAdapter adapter, GKEnglishMainActivity.MainAdapter.ItemViewHolder holder) {
        this.owner = adapter;
        this.holder = holder;
    }
}
