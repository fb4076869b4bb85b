/*
 * Logs a tracking event and opens GKTypeListActivity with the volume of the item's article field,
 * not its relatedArticle as in DetailTypeClickListener.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.article.Article;
import app.article.ArticleItem;

public final class RecommandTypeClickListener implements View.OnClickListener {
    public RecommandTypeClickListener(GKRecommandDetailActivity.SegmentAdapter adapter, ArticleItem item) {
        owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        String type;
        Article article = item.article;
        // Without an article the list still opens, with an empty string as the id.
        if(article == null) {
            type = "";
        } else {
            type = article.volume;
        }

        owner.activity.trackEvent("yuwen_reccommand_click_type");
        owner.activity.startActivityWithId(GKTypeListActivity.class, type);

    }

    public final GKRecommandDetailActivity.SegmentAdapter owner;
    public final ArticleItem item;
}
