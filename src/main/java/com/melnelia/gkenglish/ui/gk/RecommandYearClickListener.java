/*
 * Logs a tracking event and opens GKYearListActivity with a year string that is fixed when the
 * listener is built, not looked up at click time.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class RecommandYearClickListener implements View.OnClickListener {
    public RecommandYearClickListener(GKRecommandDetailActivity.SegmentAdapter owner, String year) {
        this.owner = owner;
        this.year = year;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.trackEvent("yuwen_reccommand_click_year");
        this.owner.activity.startActivityWithId(GKYearListActivity.class, this.year);
    }

    public final GKRecommandDetailActivity.SegmentAdapter owner;
    public final String year;
}
