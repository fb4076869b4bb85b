package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import common.ListItem;

/**
 * Logs the click and opens the type list for the type of the row currently under this holder.
 */
public final class CustomTypeClickListener implements View.OnClickListener {
    public CustomTypeClickListener(GKCustomListActivity.CustomListAdapter owner, GKCustomListActivity.CustomListAdapter.CustomItemHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so a recycled holder resolves to the item it now
        // shows.
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        if(item == null) {
            return;
        }

        this.owner.activity.logEvent("yuwen_custom_click_type");
        this.owner.activity.openActivity(GKTypeListActivity.class, item.type);
    }

    public final GKCustomListActivity.CustomListAdapter.CustomItemHolder holder;
    public final GKCustomListActivity.CustomListAdapter owner;
}
