/*
 * Hides an ad row in the fragment list. The shared ListItem is flagged hidden, and the divider,
 * container and slot group of the tapped holder are collapsed.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class RecommandHideClickListener implements View.OnClickListener {

    public RecommandHideClickListener(ListItem item,
                               GKEnglishFragment.ItemAdapter.ItemViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    public final GKEnglishFragment.ItemAdapter.ItemViewHolder holder;
    public final ListItem item;

    @Override
    public final void onClick(View v) {
        // The flag stays on the item, so it outlives this holder and can be read on later binds of
        // the same item.
        item.hidden = true;
        holder.adDivider.setVisibility(View.GONE);
        if (holder.adContainer != null) {
            holder.adContainer.setVisibility(View.GONE);
        }
        if (holder.slotGroup != null) {
            holder.slotGroup.setVisibility(View.GONE);
        }
    }
}
