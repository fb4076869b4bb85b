/*
 * Opens an image viewer when an image inside a detail segment is tapped. The listener is built
 * with the segment adapter, a mode number and a pair whose second element holds the image list. On
 * click it fills a fresh request builder with new progress, strategy and loader objects and
 * applies the mode. It then hands the built request to the activity's viewer and shows it.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import imageloader.ImageLoader;
import loader.ImageViewer;
import loader.RequestParams;
import progress.ProgressListener;
import adapter.ClickableAdapter;
import strategy.ImageStrategy;

public final class DetailPageSelectListener implements ClickableAdapter.OnItemClickListener {
    public final EnglishDetailActivity.SegmentAdapter owner;
    public final int position;
    public final Pair pair;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onItemClick(View view, int position) {
        EnglishDetailActivity activity = this.owner.activity;
        ImageViewer pageLoader = activity.controller;
        // The captured position acts as a mode: 4 disables the request, 5 makes it compact, 6
        // expands it, and any other value sets none.
        int mode = this.position;
        RequestParams.RequestBuilder builder = new RequestParams.RequestBuilder();
        builder.progressListener = new ProgressListener();
        builder.imageStrategy = new ImageStrategy();
        builder.imageLoader = new ImageLoader(activity.getApplicationContext());
        // Mode 4 turns the indicator off, 5 sets compact and 6 sets expanded; any other value
        // leaves the builder's defaults.
        if (mode == 4) {
            builder.showIndicator = false;
        } else if (mode == 5) {
            builder.compact = true;
        } else if (mode == 6) {
            builder.expanded = true;
        }
        // This is the click argument, the tapped index within the list, not the captured mode
        // field of the same name.
        builder.position = position;
        builder.items = (List) this.pair.second;
        // The tapped view's parent is cast to RecyclerView, so the view must sit directly inside
        // one or the cast throws.
        pageLoader.load(builder.build((RecyclerView) view.getParent()));
        pageLoader.show();
    }

    public DetailPageSelectListener(EnglishDetailActivity.SegmentAdapter adapter, int position, Pair pair) {
        this.owner = adapter;
        this.position = position;
        this.pair = pair;
    }
}
