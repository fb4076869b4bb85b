/*
 * Handles a tap on a fragment row by finding its item through the holder's current position and
 * opening the year list for it, after recording a tracking event.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

/**
 * Opens the year list keyed by the category (year) of the item at the holder's current position.
 */
public final class MainEnglishYearClickListener implements View.OnClickListener{

    public MainEnglishYearClickListener(GKEnglishFragment.ItemAdapter adapter, GKEnglishFragment.ItemAdapter.ItemViewHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    public final GKEnglishFragment.ItemAdapter adapter;
    public final GKEnglishFragment.ItemAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View v) {
        // Reading the position at tap time keeps the lookup right after rows move; -1 means the
        // holder is detached, and the tap is ignored.
        if (holder.getAdapterPosition() < 0) return;
        ListItem item = adapter.items.get(holder.getAdapterPosition());
        if(item == null){
            return;
        }
        adapter.fragment.trackEvent("main_click_english_year");

        // The category text is passed unchanged as the year key; nothing here checks that it is a
        // year.
        adapter.fragment.startActivityWithId(EnglishYearListActivity.class,
                item.category);
    }
}
