/*
 * Opens another main-list screen for the category of the item captured when the listener was made.
 * Unlike the year listeners, it logs no tracking event.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class MainYearItemClickListener implements View.OnClickListener {
    public final GKEnglishMainActivity.MainAdapter owner;
    public final ListItem item;

    @Override
    public final void onClick(View view) {
        this.owner.activity.startActivityWithId(GKEnglishMainActivity.class, this.item.category);
    }

    public MainYearItemClickListener(GKEnglishMainActivity.MainAdapter adapter, ListItem item) {
        this.owner = adapter;
        this.item = item;
    }
}
