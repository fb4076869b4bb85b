package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.article.ArticleItem;

/**
 * Opens the year list, using the related article's category as the year key.
 */
public final class RecommandYearItemClickListener implements View.OnClickListener {
    public final EnglishRecommandDetailActivity.RecommandDetailHandler owner;
    public final ArticleItem item;

    @Override
    public final void onClick(View view) {
        this.owner.activity.logEvent("english_recommand_click_year");
        // Throws if the item has no related article; there is no null guard here.
        this.owner.activity.openActivity(EnglishYearListActivity.class, this.item.relatedArticle.category);
    }

    public RecommandYearItemClickListener(EnglishRecommandDetailActivity.RecommandDetailHandler handler, ArticleItem item) {
        this.owner = handler;
        this.item = item;
    }
}
