package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import home.ListItem;

/**
 * Opens the year list keyed by the buttonText of the item at the holder's current position.
 */
public final class MainYearClickListener implements View.OnClickListener{

    public MainYearClickListener(GKEnglishFragment.FragmentItemAdapter fragment, GKEnglishFragment.FragmentItemAdapter.FragmentItemViewHolder holder){
        this.fragment=fragment;
        this.holder=holder;
    }

    public final GKEnglishFragment.FragmentItemAdapter fragment;
    public final GKEnglishFragment.FragmentItemAdapter.FragmentItemViewHolder holder;

    @Override
    public final void onClick(View v) {
        ListItem item = fragment.items.get(holder.getAdapterPosition());
        if(item == null){
            return;
        }
        fragment.owner.logEvent("main_click_english_year");

        fragment.owner.startActivityWithKey(EnglishYearListActivity.class,
                item.buttonText);
    }
}
