package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

/**
 * Opens the year list for the row this holder is bound to when its year view is tapped.
 */
public final class CustomYearClickListener implements View.OnClickListener {
    public final EnglishCustomListActivity.CustomListAdapter adapter;
    public final EnglishCustomListActivity.CustomListAdapter.ItemViewHolder holder;

    public CustomYearClickListener(EnglishCustomListActivity.CustomListAdapter adapter, EnglishCustomListActivity.CustomListAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so a recycled holder resolves to its current row
        // rather than the one it was created for; a row with no position does nothing.
        if (this.holder.getAdapterPosition() < 0) {
            return;
        }
        ListItem item = this.adapter.items.get(this.holder.getAdapterPosition());
        if (item == null) {
            return;
        }

        adapter.activity.trackEvent("english_custom_click_year");
        adapter.activity.startActivityWithId(EnglishYearListActivity.class, item.category);
    }
}
