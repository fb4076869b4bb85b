package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.article.ArticleItem;

/**
 * Opens the year list, using the related article's category as the year key.
 */
public final class RecommandYearItemClickListener implements View.OnClickListener {
    public final EnglishRecommandDetailActivity.SegmentAdapter owner;
    public final ArticleItem item;

    @Override
    public final void onClick(View view) {
        this.owner.activity.trackEvent("english_recommand_click_year");
        // Throws if the item has no related article; there is no null guard here.
        this.owner.activity.startActivityWithId(EnglishYearListActivity.class, this.item.relatedArticle.category);
    }

    public RecommandYearItemClickListener(EnglishRecommandDetailActivity.SegmentAdapter handler, ArticleItem item) {
        this.owner = handler;
        this.item = item;
    }
}
