/*
 * Handles a tap on the related-year link in the detail screen. It logs a tracking event, then
 * opens the year list keyed by the category of this item's related article, which is captured when
 * the listener is built.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.article.ArticleItem;

public final class DetailRelatedYearClickListener implements View.OnClickListener {
	public DetailRelatedYearClickListener(EnglishDetailActivity.SegmentAdapter owner, ArticleItem item) {
		this.owner = owner;
		this.item = item;
	}
	@Override
	public final void onClick(View view) {
		this.owner.activity.trackEvent("english_detail_click_year");
		this.owner.activity.startActivityWithId(EnglishYearListActivity.class, this.item.relatedArticle.category);
	}
	public final EnglishDetailActivity.SegmentAdapter owner;
	public final ArticleItem item;
}
