/*
 * Opens another GKMainListActivity with the item's category as its id. The item is fixed when the
 * listener is built, so the tap uses that item and no position lookup.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class MainYearClickListener implements View.OnClickListener {
    public MainYearClickListener(GKMainListActivity.MainListAdapter owner, ListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.startActivityWithId(GKMainListActivity.class, this.item.category);
    }

    public final ListItem item;
    public final GKMainListActivity.MainListAdapter owner;
}
