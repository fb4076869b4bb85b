/*
 * Opens the type list keyed by the volume of a recommend item's related article, after recording a
 * tracking event.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.article.ArticleItem;

public final class RecommandTypeClickListener implements View.OnClickListener{

    public RecommandTypeClickListener(EnglishRecommandDetailActivity.SegmentAdapter adapter, ArticleItem item){
        this.adapter=adapter;
        this.item=item;
    }

    public final EnglishRecommandDetailActivity.SegmentAdapter adapter;
    public final ArticleItem item;

    @Override
    public final void onClick(View v) {
        // With no related article the type stays the empty string, and the type list still opens
        // with that id.
        String type = "";
        if (item.relatedArticle != null) {
            type = item.relatedArticle.volume;
        }
        adapter.activity.trackEvent("english_recommand_click_type");


        adapter.activity.startActivityWithId(EnglishTypeListActivity.class, type);
    }
}
