package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import home.ListItem;

/**
 * Opens the type list using the typeName of the item at the holder's current position.
 */
public final class MainEnglishTypeClickListener implements View.OnClickListener{

    public MainEnglishTypeClickListener(GKEnglishFragment.FragmentItemAdapter fragment, GKEnglishFragment.FragmentItemAdapter.FragmentItemViewHolder holder){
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
        fragment.owner.logEvent("main_click_english_type");

        fragment.owner.startActivityWithKey(EnglishTypeListActivity.class, item.typeName);
    }
}
