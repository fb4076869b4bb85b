/*
 * Opens the year list screen for a year captured at construction, after logging the same
 * year-click event that the detail screen's other year listeners use.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class DetailYearLinkListener implements View.OnClickListener {
    public final GKDetailActivity.SegmentAdapter owner;
    public final String year;

    @Override
    public final void onClick(View view) {
        this.owner.activity.trackEvent("yuwen_detail_click_year");
        this.owner.activity.startActivityWithId(GKYearListActivity.class, this.year);
    }

    public DetailYearLinkListener(GKDetailActivity.SegmentAdapter owner, String year) {
        this.owner = owner;
        this.year = year;
    }
}
