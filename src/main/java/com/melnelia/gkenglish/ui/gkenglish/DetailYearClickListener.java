/*
 * Logs a year-click event and opens the year list for the year string captured when the listener
 * was built, not one read from the row at click time.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class DetailYearClickListener implements View.OnClickListener {
    public final EnglishDetailActivity.SegmentAdapter owner;
    public final String year;

    @Override
    public final void onClick(View view) {
        this.owner.activity.trackEvent("english_detail_click_year");
        this.owner.activity.startActivityWithId(EnglishYearListActivity.class, this.year);
    }

    public DetailYearClickListener(EnglishDetailActivity.SegmentAdapter adapter, String year) {
        this.owner = adapter;
        this.year = year;
    }
}
