/*
 * Opens the recommended-article detail for one segment item's related article, logging a tracking
 * event first. The item is looked up by the position captured at construction, against whatever
 * the segment holds at click time.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import java.util.Objects;

import app.article.ArticleItem;

public final class DetailRecommandClickListener implements View.OnClickListener {
    public final EnglishDetailActivity.SegmentAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        EnglishDetailActivity activity = this.owner.activity;
        Objects.requireNonNull(activity);
        ArticleItem item = activity.segment.getItem(this.position);
        // A missing item, or one with no related article, makes the tap do nothing.
        if (item != null && item.relatedArticle != null) {
            this.owner.activity.trackEvent("english_detail_click_recommand");
            this.owner.activity.startActivityWithId(EnglishRecommandDetailActivity.class, item.relatedArticle.key);
        }
    }

    public DetailRecommandClickListener(EnglishDetailActivity.SegmentAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }
}
