/*
 * Logs a tracking event and opens GKTypeListActivity with the volume of the segment item's related
 * article.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.article.Article;
import app.article.ArticleItem;

public final class DetailTypeClickListener implements View.OnClickListener {
    public DetailTypeClickListener(GKDetailActivity.SegmentAdapter owner, ArticleItem info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        String type;
        Article article = this.info.relatedArticle;
        // Without a related article the list is still opened, with an empty string as the id
        // instead of a volume.
        if(article == null) {
            type = "";
        } else {
            type = article.volume;
        }
        this.owner.activity.trackEvent("yuwen_detail_click_type");
        this.owner.activity.startActivityWithId(GKTypeListActivity.class, type);
    }

    public final ArticleItem info;
    public final GKDetailActivity.SegmentAdapter owner;
}
