/*
 * Opens the type list for the volume of the item's own article, sending the same tracking event as
 * the related-article variant.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.article.Article;
import app.article.ArticleItem;

public final class DetailTypeTapListener implements View.OnClickListener {
    public final EnglishDetailActivity.SegmentAdapter owner;
    public final ArticleItem item;

    @Override
    public final void onClick(View view) {
        Article article = this.item.article;
        // With no article the volume becomes an empty string and the list still opens; the item
        // itself must not be null.
        String volume = article == null ? "" : article.volume;
        this.owner.activity.trackEvent("english_detail_click_type");
        this.owner.activity.startActivityWithId(EnglishTypeListActivity.class, volume);
    }

    public DetailTypeTapListener(EnglishDetailActivity.SegmentAdapter adapter, ArticleItem item) {
        this.owner = adapter;
        this.item = item;
    }
}
