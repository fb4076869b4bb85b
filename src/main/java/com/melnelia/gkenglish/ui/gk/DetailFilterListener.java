package com.melnelia.gkenglish.ui.gk;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.regex.Pattern;

import imageloader.ImageLoader;
import loader.PageLoader;
import loader.RequestParams;
import progress.ProgressListener;
import strategy.ImageStrategy;
import adapter.ClickableAdapter;

/**
 * Picker callback that rebuilds the page-loader request for the pair's list, opened at the tapped
 * index.
 */
public final class DetailFilterListener implements ClickableAdapter.PickerDialogListener {
    public final GKDetailActivity.SegmentAdapter owner;
    public final int position;
    public final Pair pair;

    @Override
    public final void onItemClick(View view, int i) {
        GKDetailActivity activity = this.owner.activity;
        GKDetailActivity current = GKDetailActivity.instance;
        PageLoader pageLoader = activity.controller;
        int mode = this.position;
        Pattern pattern = RequestParams.PATTERN;
        RequestParams.RequestBuilder builder = new RequestParams.RequestBuilder();
        builder.progressListener = new ProgressListener();
        builder.imageStrategy = new ImageStrategy();
        Context applicationContext = activity.getApplicationContext();
        builder.imageLoader = new ImageLoader(applicationContext);
        // The position fixed at construction picks the request flavour: 4 disables it, 5 makes it
        // compact, 6 expanded; any other value keeps builder defaults.
        if (mode == 4) {
            builder.enabled = false;
        } else if (mode == 5) {
            builder.compact = true;
        } else if (mode == 6) {
            builder.expanded = true;
        }
        builder.position = i;
        builder.items = (List) this.pair.second;
        // Assumes the clicked view's parent is a RecyclerView; any other parent throws
        // ClassCastException here.
        pageLoader.load(builder.build((RecyclerView) view.getParent()));
        // Refresh runs after load so the new request is the one shown.
        pageLoader.show();
    }

    @Override
    public final void onCancel() {
    }

    public DetailFilterListener(GKDetailActivity.SegmentAdapter owner, int i, Pair pair2) {
        this.owner = owner;
        this.position = i;
        this.pair = pair2;
    }
}
