/*
 * Hides an ad row in the custom list. The hidden flag is set on the shared ListItem, and the
 * divider, container and footer of the holder that was tapped are collapsed.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class CustomHideClickListener implements View.OnClickListener{

    public CustomHideClickListener(
            ListItem item, EnglishCustomListActivity.CustomListAdapter.ItemViewHolder holder){
        this.item = item;
        this.holder=holder;
    }

    public final EnglishCustomListActivity.CustomListAdapter.ItemViewHolder holder;
    public final ListItem item;
    @Override
    public final void onClick(View v) {
        // The flag lives on the item rather than the holder, so it outlives this view. A holder
        // reused for another row is not affected by it.
        item.hidden = true;
        holder.adDivider.setVisibility(View.GONE);
        if (holder.adContainer != null) {
            holder.adContainer.setVisibility(View.GONE);
        }
        if (holder.adFooter != null) {
            holder.adFooter.setVisibility(View.GONE);
        }
    }
}
