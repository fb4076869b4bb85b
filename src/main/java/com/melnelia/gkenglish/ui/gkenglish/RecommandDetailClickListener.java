/*
 * Opens the detail page of the article linked to one segment item of the recommend screen, and
 * records a tracking event.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.article.ArticleItem;

public final class RecommandDetailClickListener implements View.OnClickListener {

    public RecommandDetailClickListener(EnglishRecommandDetailActivity.SegmentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final EnglishRecommandDetailActivity.SegmentAdapter adapter;
    /**
     * The position is fixed when the listener is built and is used to look up the segment item at
     * tap time.
     */
    public final int position;

    @Override
    public final void onClick(View v) {
        ArticleItem item = adapter.activity.segment.getItem(position);
        // Items without a related article ignore the tap, as does a position with no item.
        if ((item == null) || (item.relatedArticle == null)) {
            return;
        }

        adapter.activity.trackEvent("english_recommand_click_detail");

        // The related article's key becomes the detail screen's id.
        adapter.activity.startActivityWithId(EnglishDetailActivity.class, item.relatedArticle.key);
    }
}
