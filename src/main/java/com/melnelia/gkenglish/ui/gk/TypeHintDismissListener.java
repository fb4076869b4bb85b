/*
 * Collapses an ad row in the type list by marking its list item hidden and hiding the holder's
 * banner divider, banner frame and banner container.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class TypeHintDismissListener implements View.OnClickListener {
    public TypeHintDismissListener(ListItem item, GKTypeListActivity.TypeListAdapter.TypeItemHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The hidden flag is stored on the data item, not only on the views.
        this.item.hidden = true;
        // bannerDivider has no null check, unlike the two views below, so every holder needs one.
        this.holder.bannerDivider.setVisibility(View.GONE);
        if(this.holder.bannerFrame != null) {
            this.holder.bannerFrame.setVisibility(View.GONE);
        }

        if(this.holder.bannerContainer != null) {
            this.holder.bannerContainer.setVisibility(View.GONE);
        }

    }

    public final GKTypeListActivity.TypeListAdapter.TypeItemHolder holder;
    public final ListItem item;
}
