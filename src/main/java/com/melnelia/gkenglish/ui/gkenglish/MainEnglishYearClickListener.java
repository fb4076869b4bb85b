package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

/**
 * Opens the year list keyed by the category (year) of the item at the holder's current position.
 */
public final class MainEnglishYearClickListener implements View.OnClickListener{

    public MainEnglishYearClickListener(GKEnglishFragment.ItemAdapter fragment, GKEnglishFragment.ItemAdapter.ItemViewHolder holder){
        this.fragment=fragment;
        this.holder=holder;
    }

    public final GKEnglishFragment.ItemAdapter fragment;
    public final GKEnglishFragment.ItemAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View v) {
        if (holder.getAdapterPosition() < 0) return;
        ListItem item = fragment.items.get(holder.getAdapterPosition());
        if(item == null){
            return;
        }
        fragment.fragment.trackEvent("main_click_english_year");

        fragment.fragment.startActivityWithId(EnglishYearListActivity.class,
                item.category);
    }
}
