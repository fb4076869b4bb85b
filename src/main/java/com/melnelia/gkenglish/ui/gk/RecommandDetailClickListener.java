/*
 * Opens the detail screen for the article related to one entry of the recommendation activity's
 * detail, found by the stored position; the related article's key is the id passed on.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.article.ArticleItem;

public final class RecommandDetailClickListener implements View.OnClickListener {
    public final GKRecommandDetailActivity.SegmentAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        ArticleItem articleItem = this.owner.activity.detail.getItem(this.position);
        // A null item, or an item without a related article, ends the click before the event is
        // logged.
        if (articleItem == null) {
            return;
        }

        if (articleItem.relatedArticle == null) {
            return;
        }

        this.owner.activity.trackEvent("yuwen_reccommand_click_detail");
        this.owner.activity.startActivityWithId(GKDetailActivity.class, articleItem.relatedArticle.key);
    }

    public RecommandDetailClickListener(GKRecommandDetailActivity.SegmentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
