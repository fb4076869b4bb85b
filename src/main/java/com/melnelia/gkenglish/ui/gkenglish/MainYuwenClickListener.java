/*
 * Opens the main list screen keyed by a fixed item's category and records a tracking event.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import com.melnelia.gkenglish.ui.gk.GKMainListActivity;

import app.support.ListItem;

public final class MainYuwenClickListener implements View.OnClickListener{

    public MainYuwenClickListener(GKEnglishFragment.ItemAdapter adapter, ListItem item){
        this.adapter=adapter;
        this.item=item;
    }
    /**
     * The item is captured when the listener is built, not looked up by position, so the tap
     * always uses the item given at bind time.
     */
    public final GKEnglishFragment.ItemAdapter adapter;
    public final ListItem item;

    @Override
    public final void onClick(View v) {

        adapter.fragment.trackEvent("main_click_Yuwen_main");
        adapter.fragment.startActivityWithId(GKMainListActivity.class, item.category);
    }
}
