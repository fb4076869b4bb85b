/*
 * Opens the year list for the category of the item's related article, logging the recommend-screen
 * year event before leaving.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.article.ArticleItem;

public final class RecommandYearItemClickListener implements View.OnClickListener {
    public final EnglishRecommandDetailActivity.SegmentAdapter owner;
    public final ArticleItem item;

    @Override
    public final void onClick(View view) {
        // An item with no related article opens nothing.
        if (this.item.relatedArticle == null) {
            return;
        }
        this.owner.activity.trackEvent("english_recommand_click_year");
        // The related article's category, not a year string, is passed as the id.
        this.owner.activity.startActivityWithId(EnglishYearListActivity.class, this.item.relatedArticle.category);
    }

    public RecommandYearItemClickListener(EnglishRecommandDetailActivity.SegmentAdapter handler, ArticleItem item) {
        this.owner = handler;
        this.item = item;
    }
}
