/*
 * Opens the type list for the clicked year-list row, passing that item's volume as the id, after
 * logging a type-click event for the year screen.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class YearTypeClickListener implements View.OnClickListener {
    public final GKYearListActivity.YearListAdapter owner;
    public final GKYearListActivity.YearListAdapter.YearItemHolder holder;

    @Override
    public final void onClick(View view) {
        // The position is read at click time; a negative one or a null item returns before
        // anything is logged.
        if (this.holder.getAdapterPosition() < 0) return;
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        if (item == null) {
            return;
        }

        this.owner.activity.trackEvent("yuwen_year_click_type");
        this.owner.activity.startActivityWithId(GKTypeListActivity.class, item.volume);
    }

    public YearTypeClickListener(GKYearListActivity.YearListAdapter owner, GKYearListActivity.YearListAdapter.YearItemHolder itemHolder) {
        this.owner = owner;
        this.holder = itemHolder;
    }
}
