package com.melnelia.gkenglish.ui.gkenglish;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import engine.ImageEngine;

import grid.ImageGridAdapter;

import progress.ProgressListener;

import strategy.ImageStrategy;

import viewer.PageLoader;
import viewer.RequestParams;

import java.util.List;

/**
 * Opens the page viewer on the tapped image, using the list in pair.second and a viewer mode
 * chosen by position.
 */
public final class RecommandPageLoader implements ImageGridAdapter.PickerDialogListener {

    public RecommandPageLoader(EnglishRecommandDetailActivity.RecommandDetailHandler adapter, int position, Pair pair) {
        this.adapter = adapter;
        this.position = position;
        this.pair = pair;
    }

    public final EnglishRecommandDetailActivity.RecommandDetailHandler adapter;
    public final int position;
    public final Pair pair;

    @Override
    public final void onPageLoad(View v, int number) {
        EnglishRecommandDetailActivity owner = adapter.owner;
        EnglishRecommandDetailActivity mainpageActivity = EnglishRecommandDetailActivity.instance;
        PageLoader pageLoader = owner.pageLoader;

        // The position doubles as the viewer mode: 4 turns the WebView off, 5 selects the fast
        // WebView, 6 the indexed WebView, and any other value keeps the builder defaults.
        int pageType = position;
        RequestParams.RequestBuilder builder = new RequestParams.RequestBuilder();
        builder.progressListener = new ProgressListener();
        builder.imageStrategy = new ImageStrategy();
        Context applicationContext = owner.getApplicationContext();
        builder.imageEngine = new ImageEngine(applicationContext);
        if (pageType == 4) {
            builder.useWebView = false;
        } else if (pageType == 5) {
            builder.fastWebView = true;
        } else if (pageType == 6) {
            builder.indexWebView = true;
        }
        builder.currentIndex = number;
        // pair.second has to be a List, or this cast throws.
        builder.datas = (List) pair.second;

        // The view's parent must be a RecyclerView, or the cast throws before the viewer is shown.
        pageLoader.apply(builder.build((RecyclerView) v.getParent()));
        pageLoader.show();
    }

    @Override
    public final void onFinish() {
    }
}
