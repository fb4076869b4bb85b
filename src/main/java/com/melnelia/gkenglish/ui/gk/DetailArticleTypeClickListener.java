/*
 * Opens the type list screen for the article behind a detail segment, after logging a tracking
 * event; the id passed on is the article's volume.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.article.Article;
import app.article.ArticleItem;

public final class DetailArticleTypeClickListener implements View.OnClickListener {
    public final GKDetailActivity.SegmentAdapter owner;
    public final ArticleItem item;

    @Override
    public final void onClick(View view) {
        String type;
        Article article = this.item.article;
        // A missing article does not stop navigation; the type screen is still started, with an
        // empty string as its id.
        if (article == null) {
            type = "";
        } else {
            type = article.volume;
        }

        this.owner.activity.trackEvent("yuwen_detail_click_type");
        this.owner.activity.startActivityWithId(GKTypeListActivity.class, type);
    }

    public DetailArticleTypeClickListener(GKDetailActivity.SegmentAdapter owner, ArticleItem item) {
        this.owner = owner;
        this.item = item;
    }
}
