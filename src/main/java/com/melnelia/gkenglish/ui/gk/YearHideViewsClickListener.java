/*
 * Marks a year-list item hidden and hides its row's banner divider, banner frame and banner
 * container by setting each to GONE.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class YearHideViewsClickListener implements View.OnClickListener {
    public final ListItem item;
    public final GKYearListActivity.YearListAdapter.YearItemHolder holder;

    @Override
    public final void onClick(View view) {
        this.item.hidden = true;
        this.holder.bannerDivider.setVisibility(View.GONE);
        // The divider is hidden without a check; the frame and the container are set to GONE only
        // when they are not null.
        if (this.holder.bannerFrame != null) {
            this.holder.bannerFrame.setVisibility(View.GONE);
        }
        if (this.holder.bannerContainer != null) {
            this.holder.bannerContainer.setVisibility(View.GONE);
        }
    }

    public YearHideViewsClickListener(ListItem item, GKYearListActivity.YearListAdapter.YearItemHolder holder) {
        this.item = item;
        this.holder = holder;
    }
}
