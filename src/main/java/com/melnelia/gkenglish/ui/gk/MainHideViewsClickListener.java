/*
 * Marks a main list item hidden and hides its row's ad divider, ad container and ad area by
 * setting each to GONE.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class MainHideViewsClickListener implements View.OnClickListener {
    public final ListItem item;
    public final GKMainListActivity.MainListAdapter.MainItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        this.item.hidden = true;
        this.holder.adDivider.setVisibility(View.GONE);
        // The divider is hidden without a check; the container and the area are null-checked and
        // skipped when absent.
        if (this.holder.adContainer != null) {
            this.holder.adContainer.setVisibility(View.GONE);
        }
        if (this.holder.adArea != null) {
            this.holder.adArea.setVisibility(View.GONE);
        }
    }

    public MainHideViewsClickListener(ListItem item, GKMainListActivity.MainListAdapter.MainItemViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }
}
