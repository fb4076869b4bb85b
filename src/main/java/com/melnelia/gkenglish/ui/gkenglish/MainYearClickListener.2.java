package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import util.ListItem;

/**
 * Opens the year list for the row's year and logs it under its own event name.
 */
public final class MainYearClickListener implements View.OnClickListener {
    public final GKEnglishMainActivity.MainAdapter owner;
    public final GKEnglishMainActivity.MainAdapter.MainViewHolder holder;

    @Override
    public final void onClick(View view) {
        // A -1 position from a detached holder throws here, before null entries are skipped.
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        this.owner.activity.logEvent("yuwen_click_year");
        this.owner.activity.openActivity(EnglishYearListActivity.class, item.year);
    }

    public MainYearClickListener(GKEnglishMainActivity.MainAdapter adapter, GKEnglishMainActivity.MainAdapter.MainViewHolder holder) {
        this.owner = adapter;
        this.holder = holder;
    }
}
