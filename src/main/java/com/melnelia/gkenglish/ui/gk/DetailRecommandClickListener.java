/*
 * Opens GKRecommandDetailActivity for the related article of one segment item, using that
 * article's key as the id, and logs a tracking event first.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.article.ArticleItem;

public final class DetailRecommandClickListener implements View.OnClickListener {
    public DetailRecommandClickListener(GKDetailActivity.SegmentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed when the listener is built, not read from a holder at click time.
        ArticleItem item = this.owner.activity.segment.getItem(this.position);
        // An item without a related article makes the tap do nothing, and no event is logged.
        if(item != null && item.relatedArticle != null) {
            this.owner.activity.trackEvent("yuwen_detail_click_recommand");
            this.owner.activity.startActivityWithId(GKRecommandDetailActivity.class, item.relatedArticle.key);
        }
    }

    public final int position;
    public final GKDetailActivity.SegmentAdapter owner;
}
