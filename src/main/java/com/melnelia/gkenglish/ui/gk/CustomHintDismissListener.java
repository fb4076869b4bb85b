/*
 * Collapses an ad row in the custom list by marking its list item hidden and hiding the row's
 * divider, ad container and bottom bar.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class CustomHintDismissListener implements View.OnClickListener {
    public CustomHintDismissListener(ListItem item, GKCustomListActivity.ItemAdapter.ItemViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The flag goes on the data item itself, not only on the views.
        this.item.hidden = true;
        // The divider is used without a null check, unlike the two views below, so every holder
        // needs one.
        this.holder.divider.setVisibility(View.GONE);
        if(this.holder.adContainer != null) {
            this.holder.adContainer.setVisibility(View.GONE);
        }

        if(this.holder.bottomBar != null) {
            this.holder.bottomBar.setVisibility(View.GONE);
        }

    }

    public final GKCustomListActivity.ItemAdapter.ItemViewHolder holder;
    public final ListItem item;
}
