/*
 * Collapses an ad row in the hot list by marking its list item hidden and hiding the row's
 * divider, ad container and ad area.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class HotHintDismissListener implements View.OnClickListener {
    public HotHintDismissListener(ListItem item, GKHotListActivity.HotListAdapter.HotItemViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The hidden flag is stored on the data item, not only on the views.
        this.item.hidden = true;
        // adDivider has no null check, unlike the two views below, so every holder needs one.
        this.holder.adDivider.setVisibility(View.GONE);
        if(this.holder.adContainer != null) {
            this.holder.adContainer.setVisibility(View.GONE);
        }

        if(this.holder.adArea != null) {
            this.holder.adArea.setVisibility(View.GONE);
        }

    }

    public final GKHotListActivity.HotListAdapter.HotItemViewHolder holder;
    public final ListItem item;
}
