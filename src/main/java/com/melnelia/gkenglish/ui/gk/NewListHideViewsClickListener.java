/*
 * Marks a new-list item hidden and hides its row's ad close view, ad container and ad block by
 * setting each to GONE.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class NewListHideViewsClickListener implements View.OnClickListener {
    public final ListItem item;
    public final GKNewListActivity.NewListAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        this.item.hidden = true;
        // The close view is hidden without a null check; the container and the block are skipped
        // when null.
        this.holder.adCloseView.setVisibility(View.GONE);
        if (this.holder.adContainer != null) {
            this.holder.adContainer.setVisibility(View.GONE);
        }
        if (this.holder.adBlock != null) {
            this.holder.adBlock.setVisibility(View.GONE);
        }
    }

    public NewListHideViewsClickListener(ListItem item, GKNewListActivity.NewListAdapter.ItemViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }
}
