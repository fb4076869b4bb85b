package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.article.Article;
import app.article.ArticleItem;

/**
 * Opens the type list for the related article's volume from the recommend detail screen.
 */
public final class RecommandRelatedTypeClickListener implements View.OnClickListener {
    public final GKRecommandDetailActivity.SegmentAdapter owner;
    public final ArticleItem item;

    @Override
    public final void onClick(View view) {
        String str;
        Article article = this.item.relatedArticle;
        String str2 = "";
        // Without a related article an empty string is passed, and the tap is still tracked and
        // navigates.
        if (article == null) {
            str = str2;
        } else {
            str = article.volume;
        }

        this.owner.activity.trackEvent("yuwen_reccommand_click_type");
        this.owner.activity.startActivityWithId(GKTypeListActivity.class, str);
    }

    public RecommandRelatedTypeClickListener(GKRecommandDetailActivity.SegmentAdapter owner, ArticleItem articleItem) {
        this.owner = owner;
        this.item = articleItem;
    }
}
