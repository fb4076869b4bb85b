/*
 * Logs a year-click tracking event and opens the year list screen, using the category of the
 * item's related article as the id.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.article.ArticleItem;

public final class DetailYearShortcutListener implements View.OnClickListener {
    public final GKDetailActivity.SegmentAdapter owner;
    public final ArticleItem item;

    @Override
    public final void onClick(View view) {
        this.owner.activity.trackEvent("yuwen_detail_click_year");
        // The category is read at click time, so any later change to the item's related article is
        // picked up.
        this.owner.activity.startActivityWithId(GKYearListActivity.class, this.item.relatedArticle.category);
    }

    public DetailYearShortcutListener(GKDetailActivity.SegmentAdapter owner, ArticleItem articleItem) {
        this.owner = owner;
        this.item = articleItem;
    }
}
