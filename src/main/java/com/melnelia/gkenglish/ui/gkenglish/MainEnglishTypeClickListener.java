/*
 * Opens the type list for a row of the fragment's list, keyed by that row's volume. It records a
 * tracking event first.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class MainEnglishTypeClickListener implements View.OnClickListener{

    public MainEnglishTypeClickListener(GKEnglishFragment.ItemAdapter adapter, GKEnglishFragment.ItemAdapter.ItemViewHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    public final GKEnglishFragment.ItemAdapter adapter;
    public final GKEnglishFragment.ItemAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View v) {
        // A holder with no position (-1) ignores the tap. Otherwise the item is looked up by its
        // position at tap time, and a null entry also does nothing.
        if (holder.getAdapterPosition() < 0) return;
        ListItem item = adapter.items.get(holder.getAdapterPosition());
        if(item == null){
            return;
        }
        adapter.fragment.trackEvent("main_click_english_type");

        // The volume text is what the type list receives as its id.
        adapter.fragment.startActivityWithId(EnglishTypeListActivity.class, item.volume);
    }
}
