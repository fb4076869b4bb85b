/*
 * Logs a year-click tracking event, then starts the year list screen with the year string fixed
 * when the listener was built, not one read at click time.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class DetailYearClickListener implements View.OnClickListener {
    public final GKDetailActivity.SegmentAdapter owner;
    public final String year;

    @Override
    public final void onClick(View view) {
        this.owner.activity.trackEvent("yuwen_detail_click_year");
        this.owner.activity.startActivityWithId(GKYearListActivity.class, this.year);
    }

    public DetailYearClickListener(GKDetailActivity.SegmentAdapter owner, String year) {
        this.owner = owner;
        this.year = year;
    }
}
