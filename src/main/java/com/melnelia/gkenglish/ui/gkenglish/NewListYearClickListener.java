package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

/**
 * Opens the year list keyed by the tapped row's category, so that text must be a year key.
 */
public final class NewListYearClickListener implements View.OnClickListener{

    public NewListYearClickListener(EnglishNewListActivity.NewListAdapter adapter, EnglishNewListActivity.NewListAdapter.NewListViewHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    public final EnglishNewListActivity.NewListAdapter adapter;
    public final EnglishNewListActivity.NewListAdapter.NewListViewHolder holder;

    @Override
    public final void onClick(View v) {
        // The position is read at tap time, not at bind time, so the lookup follows moves; a -1
        // position does nothing.
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        final ListItem item = adapter.items.get(holder.getAdapterPosition());
        if (item == null) {
            return;
        }

        adapter.activity.trackEvent("english_new_click_year");

        adapter.activity.startActivityWithId(EnglishYearListActivity.class, item.category);

    }
}
