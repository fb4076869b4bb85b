package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

/**
 * Close control on a year-list row that hides its banner views.
 */
public final class YearHideViewsClickListener implements View.OnClickListener {
    public final ListItem item;
    public final GKYearListActivity.YearListAdapter.YearItemHolder holder;

    @Override
    public final void onClick(View view) {
        // Set before hiding the views so a later rebind of this row can keep them hidden.
        this.item.hidden = true;
        GKYearListActivity.YearListAdapter.YearItemHolder itemHolder = this.holder;
        itemHolder.bannerDivider.setVisibility(View.GONE);
        // Frame and container can be null depending on layout; the divider is assumed present.
        View view2 = itemHolder.bannerFrame;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = itemHolder.bannerContainer;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    public YearHideViewsClickListener(ListItem item, GKYearListActivity.YearListAdapter.YearItemHolder itemHolder) {
        this.item = item;
        this.holder = itemHolder;
    }
}
