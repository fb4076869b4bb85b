/*
 * Closes the ad in a type-list row: it marks the item hidden, then hides the close view, the ad
 * container and the ad layout.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class TypeListHideClickListener implements View.OnClickListener {
    public final ListItem item;
    public final EnglishTypeListActivity.TypeAdapter.TypeViewHolder holder;

    @Override
    public final void onClick(View view) {
        item.hidden = true;
        // Only the close view is used without a null check; the container and layout may be
        // absent.
        holder.adCloseView.setVisibility(View.GONE);
        View ad = holder.adContainer;
        if (ad != null) {
            ad.setVisibility(View.GONE);
        }
        ad = holder.adLayout;

        if (ad != null) {
            ad.setVisibility(View.GONE);
        }
    }

    public TypeListHideClickListener(ListItem item, EnglishTypeListActivity.TypeAdapter.TypeViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }
}
