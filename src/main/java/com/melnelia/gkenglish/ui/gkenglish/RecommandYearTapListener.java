package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

/**
 * Logs the click, then opens the year list for the year given at construction.
 */
public final class RecommandYearTapListener implements View.OnClickListener {
    public final EnglishRecommandDetailActivity.RecommandDetailHandler owner;
    public final String year;

    @Override
    public final void onClick(View view) {
        this.owner.activity.logEvent("english_recommand_click_year");
        this.owner.activity.openActivity(EnglishYearListActivity.class, this.year);
    }

    public RecommandYearTapListener(EnglishRecommandDetailActivity.RecommandDetailHandler handler, String year) {
        this.owner = handler;
        this.year = year;
    }
}
