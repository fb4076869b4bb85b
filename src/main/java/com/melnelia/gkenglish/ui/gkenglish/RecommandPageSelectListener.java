/*
 * Opens an image viewer when an entry in a clickable list is tapped. A RequestBuilder is filled
 * with a fresh progress listener, strategy and loader, the viewer options are set from the
 * listener's fixed position, and the tapped index and the pair's list are added. The request is
 * built against the tapped view's parent list, then loaded and shown through the activity's
 * controller.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import imageloader.ImageLoader;

import adapter.ClickableAdapter;

import progress.ProgressListener;

import strategy.ImageStrategy;

import loader.ImageViewer;
import loader.RequestParams;

import java.util.List;

public final class RecommandPageSelectListener implements ClickableAdapter.OnItemClickListener {

    /**
     * position and pair are fixed when the listener is built; only the tapped index varies from
     * tap to tap.
     */
    public RecommandPageSelectListener(EnglishRecommandDetailActivity.SegmentAdapter adapter, int position, Pair pair) {
        this.adapter = adapter;
        this.position = position;
        this.pair = pair;
    }

    public final EnglishRecommandDetailActivity.SegmentAdapter adapter;
    public final int position;
    public final Pair pair;

    @Override
    public final void onItemClick(View v, int number) {
        EnglishRecommandDetailActivity owner = adapter.activity;
        // The activity's controller is reused for every tap; each tap gives it a new request.
        ImageViewer pageLoader = owner.controller;

        // The position doubles as the viewer mode: 4 turns it off, 5 selects the compact view,
        // 6 the expanded view, and any other value keeps the builder defaults.
        int pageType = position;
        RequestParams.RequestBuilder builder = new RequestParams.RequestBuilder();
        builder.progressListener = new ProgressListener();
        builder.imageStrategy = new ImageStrategy();
        // The application context is used so that the loader does not hold on to the activity.
        builder.imageLoader = new ImageLoader(owner.getApplicationContext());
        if (pageType == 4) {
            builder.showIndicator = false;
        } else if (pageType == 5) {
            builder.compact = true;
        } else if (pageType == 6) {
            builder.expanded = true;
        }
        // The tapped index becomes the viewer's start position. For example, tapping the third
        // entry passes 2.
        builder.position = number;
        // pair.second must hold the list of entries to page through; the raw cast is not checked
        // here.
        builder.items = (List) pair.second;

        // The tapped view's parent must be a RecyclerView; any other parent throws
        // ClassCastException.
        pageLoader.load(builder.build((RecyclerView) v.getParent()));
        pageLoader.show();
    }

    @Override
    public final void onCancel() {
    }
}
