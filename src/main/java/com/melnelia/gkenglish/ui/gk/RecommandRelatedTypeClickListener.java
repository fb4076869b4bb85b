/*
 * Logs a type-click event for the recommendation screen and opens the type list with the volume of
 * the item's related article as the id.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.article.Article;
import app.article.ArticleItem;

public final class RecommandRelatedTypeClickListener implements View.OnClickListener {
    public final GKRecommandDetailActivity.SegmentAdapter owner;
    public final ArticleItem item;

    @Override
    public final void onClick(View view) {
        String type;
        Article article = this.item.relatedArticle;
        // With no related article the id falls back to an empty string, and the navigation still
        // happens.
        if (article == null) {
            type = "";
        } else {
            type = article.volume;
        }

        this.owner.activity.trackEvent("yuwen_reccommand_click_type");
        this.owner.activity.startActivityWithId(GKTypeListActivity.class, type);
    }

    public RecommandRelatedTypeClickListener(GKRecommandDetailActivity.SegmentAdapter owner, ArticleItem item) {
        this.owner = owner;
        this.item = item;
    }
}
