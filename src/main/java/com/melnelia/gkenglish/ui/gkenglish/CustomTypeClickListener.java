/*
 * Opens the type list for the tapped row of the custom list, keyed by that row's volume. The row
 * is looked up through the holder's position when the tap happens.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class CustomTypeClickListener implements View.OnClickListener{

    public CustomTypeClickListener(EnglishCustomListActivity.CustomListAdapter adapter, EnglishCustomListActivity.CustomListAdapter.ItemViewHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    public final EnglishCustomListActivity.CustomListAdapter adapter;
    public final EnglishCustomListActivity.CustomListAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View v) {
        // A row being removed or not yet laid out has no position, and its tap does nothing.
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        // The position is read at tap time rather than bind time, so the lookup follows rows that
        // have moved since binding.
        final ListItem item = adapter.items.get(holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        adapter.activity.trackEvent("english_custom_click_type");

        // The item's volume text is the id the type list receives.
        adapter.activity.startActivityWithId(EnglishTypeListActivity.class, item.volume);
    }
}
