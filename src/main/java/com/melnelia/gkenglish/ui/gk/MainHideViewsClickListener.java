package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

/**
 * Close control on a main-list row that hides its ad views.
 */
public final class MainHideViewsClickListener implements View.OnClickListener {
    public final ListItem item;
    public final GKMainListActivity.MainListAdapter.MainItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The item is flagged first so a later rebind of this row can keep the views hidden.
        this.item.hidden = true;
        GKMainListActivity.MainListAdapter.MainItemViewHolder viewHolder = this.holder;
        viewHolder.adDivider.setVisibility(View.GONE);
        // The container and area may be absent in some layouts, so both are null-checked; the
        // divider is not.
        View view2 = viewHolder.adContainer;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = viewHolder.adArea;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    public MainHideViewsClickListener(ListItem item, GKMainListActivity.MainListAdapter.MainItemViewHolder viewHolder) {
        this.item = item;
        this.holder = viewHolder;
    }
}
