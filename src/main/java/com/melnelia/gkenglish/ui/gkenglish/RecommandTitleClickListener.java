/*
 * Opens the type list for the volume of the item's article, logging the recommend-screen type
 * event first.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.article.Article;
import app.article.ArticleItem;

public final class RecommandTitleClickListener implements View.OnClickListener {
    public final EnglishRecommandDetailActivity.SegmentAdapter owner;
    public final ArticleItem item;

    @Override
    public final void onClick(View view) {
        Article article = this.item.article;
        // No article yields an empty volume and the list still opens; a null item would fail on
        // the field read above.
        String volume = article == null ? "" : article.volume;
        this.owner.activity.trackEvent("english_recommand_click_type");
        this.owner.activity.startActivityWithId(EnglishTypeListActivity.class, volume);
    }

    public RecommandTitleClickListener(EnglishRecommandDetailActivity.SegmentAdapter handler, ArticleItem item) {
        this.owner = handler;
        this.item = item;
    }
}
