/*
 * Logs the recommend-screen year event and opens the year list for the year string given when the
 * listener was created.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class RecommandYearClickListener implements View.OnClickListener {
    public final EnglishRecommandDetailActivity.SegmentAdapter owner;
    public final String year;

    @Override
    public final void onClick(View view) {
        this.owner.activity.trackEvent("english_recommand_click_year");
        this.owner.activity.startActivityWithId(EnglishYearListActivity.class, this.year);
    }

    public RecommandYearClickListener(EnglishRecommandDetailActivity.SegmentAdapter handler, String year) {
        this.owner = handler;
        this.year = year;
    }
}
