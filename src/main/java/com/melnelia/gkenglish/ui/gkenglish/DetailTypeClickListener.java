/*
 * Opens the type list for the volume of the item's related article, after logging a tracking
 * event.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.article.Article;
import app.article.ArticleItem;

public final class DetailTypeClickListener implements View.OnClickListener {
    public final EnglishDetailActivity.SegmentAdapter owner;
    public final ArticleItem item;

    @Override
    public final void onClick(View view) {
        Article article = this.item.relatedArticle;
        // A null related article passes an empty volume instead of skipping the launch, so the
        // list still opens.
        String volume = article == null ? "" : article.volume;
        this.owner.activity.trackEvent("english_detail_click_type");
        this.owner.activity.startActivityWithId(EnglishTypeListActivity.class, volume);
    }

    public DetailTypeClickListener(EnglishDetailActivity.SegmentAdapter adapter, ArticleItem item) {
        this.owner = adapter;
        this.item = item;
    }
}
