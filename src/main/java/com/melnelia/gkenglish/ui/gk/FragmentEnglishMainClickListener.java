/*
 * From a grade list row, logs a tracking event on the fragment's outer object and navigates to the
 * English main activity. It passes the year of the list item captured when the listener was
 * created.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import com.melnelia.gkenglish.ui.gkenglish.GKEnglishMainActivity;

import model.ListItem;

public final class FragmentEnglishMainClickListener implements View.OnClickListener {
    public final GKFragment.GradeAdapter owner;
    public final ListItem item;

    @Override
    public final void onClick(View view) {
        this.owner.outer.trackEvent("main_click_Yuwen_main");
        this.owner.outer.navigateTo(GKEnglishMainActivity.class, this.item.year);
    }

    public FragmentEnglishMainClickListener(GKFragment.GradeAdapter owner, ListItem listItem) {
        this.owner = owner;
        this.item = listItem;
    }
}
