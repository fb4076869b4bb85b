/*
 * Logs a tracking event and opens GKYearListActivity with the category of the segment item's
 * related article.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.article.ArticleItem;

public final class RecommandItemYearClickListener implements View.OnClickListener {
    public RecommandItemYearClickListener(GKRecommandDetailActivity.SegmentAdapter owner, ArticleItem info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // This event name is shared with RecommandYearClickListener, so the two taps log the same
        // event.
        this.owner.activity.trackEvent("yuwen_reccommand_click_year");
        this.owner.activity.startActivityWithId(GKYearListActivity.class, this.info.relatedArticle.category);
    }

    public final ArticleItem info;
    public final GKRecommandDetailActivity.SegmentAdapter owner;
}
