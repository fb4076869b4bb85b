package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

/**
 * Logs the click, then opens the year list for the year given at construction.
 */
public final class DetailYearClickListener implements View.OnClickListener {
    public final EnglishDetailActivity.DetailAdapter owner;
    public final String year;

    @Override
    public final void onClick(View view) {
        this.owner.activity.logEvent("english_detail_click_year");
        this.owner.activity.openActivity(EnglishYearListActivity.class, this.year);
    }

    public DetailYearClickListener(EnglishDetailActivity.DetailAdapter adapter, String year) {
        this.owner = adapter;
        this.year = year;
    }
}
