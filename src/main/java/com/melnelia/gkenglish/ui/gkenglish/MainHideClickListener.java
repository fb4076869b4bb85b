/*
 * Closes the ad in a main-list row by marking the list item hidden and collapsing the row's ad
 * divider, container and layout.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class MainHideClickListener implements View.OnClickListener {
    public final ListItem item;
    public final GKEnglishMainActivity.MainAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The flag goes on the data item, not only on this holder's views.
        item.hidden = true;
        // The divider is used without a check; only the container and layout are null-checked.
        holder.adDivider.setVisibility(View.GONE);
        View ad = holder.adContainer;
        if (ad != null) {
            ad.setVisibility(View.GONE);
        }
        View layout = holder.adLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    public MainHideClickListener(ListItem item, GKEnglishMainActivity.MainAdapter.ItemViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }
}
