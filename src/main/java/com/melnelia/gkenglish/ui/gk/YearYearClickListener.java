/*
 * Opens another year list screen from a year-list row, using the clicked item's category as the
 * id, after logging a year-screen event.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class YearYearClickListener implements View.OnClickListener {
    public final GKYearListActivity.YearListAdapter owner;
    public final GKYearListActivity.YearListAdapter.YearItemHolder holder;

    @Override
    public final void onClick(View view) {
        // The guards stop at an unbound holder (negative position) or a null entry, so no event is
        // logged and no screen opens.
        if (this.holder.getAdapterPosition() < 0) return;
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        if (item == null) {
            return;
        }

        this.owner.activity.trackEvent("yuwen_year_click_year");
        this.owner.activity.startActivityWithId(GKYearListActivity.class, item.category);
    }

    public YearYearClickListener(GKYearListActivity.YearListAdapter owner, GKYearListActivity.YearListAdapter.YearItemHolder itemHolder) {
        this.owner = owner;
        this.holder = itemHolder;
    }
}
