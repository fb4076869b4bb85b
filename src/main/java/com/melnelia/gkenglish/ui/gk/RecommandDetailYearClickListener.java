/*
 * Handles a tap on a year link in the recommendation detail list: the year id is fixed at
 * construction, and on click the owning activity logs an event and opens the year list screen with
 * that id.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class RecommandDetailYearClickListener implements android.view.View.OnClickListener {
    public final GKRecommandDetailActivity.SegmentAdapter adapter;
    public final String yearId;

    public RecommandDetailYearClickListener(GKRecommandDetailActivity.SegmentAdapter adapter, String yearId) {
        this.adapter = adapter;
        this.yearId = yearId;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.trackEvent("yuwen_hot_click_year");
        adapter.activity.startActivityWithId(GKYearListActivity.class, yearId);
    }
}
