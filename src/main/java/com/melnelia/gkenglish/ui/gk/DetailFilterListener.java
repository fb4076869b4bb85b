/*
 * Opens the detail activity's image viewer on one picture from a row's list. Each click builds new
 * request parameters with a fresh progress listener, image strategy and image loader tied to the
 * application context. It then sets a display flag from the stored position and the start index,
 * loads the request, and only then shows the viewer.
 */
package com.melnelia.gkenglish.ui.gk;

import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import imageloader.ImageLoader;
import loader.ImageViewer;
import loader.RequestParams;
import progress.ProgressListener;
import strategy.ImageStrategy;
import adapter.ClickableAdapter;

public final class DetailFilterListener implements ClickableAdapter.OnItemClickListener {
    public final GKDetailActivity.SegmentAdapter owner;
    public final int position;
    public final Pair pair;

    @Override
    public final void onItemClick(View view, int index) {
        GKDetailActivity activity = this.owner.activity;
        ImageViewer pageLoader = activity.controller;
        RequestParams.RequestBuilder builder = new RequestParams.RequestBuilder();
        builder.progressListener = new ProgressListener();
        builder.imageStrategy = new ImageStrategy();
        builder.imageLoader = new ImageLoader(activity.getApplicationContext());
        // Only positions 4, 5 and 6 set a flag, one each; position 5, for example, sets compact
        // alone, and any other position keeps the builder's defaults.
        if (this.position == 4) {
            builder.showIndicator = false;
        } else if (this.position == 5) {
            builder.compact = true;
        } else if (this.position == 6) {
            builder.expanded = true;
        }
        builder.position = index;
        // The pair's second member is cast to List without a check, so it must hold the viewer's
        // items.
        builder.items = (List) this.pair.second;
        // The clicked view's parent is cast to RecyclerView, so the view must sit directly inside
        // one.
        pageLoader.load(builder.build((RecyclerView) view.getParent()));
        pageLoader.show();
    }

    @Override
    public final void onCancel() {
    }

    public DetailFilterListener(GKDetailActivity.SegmentAdapter owner, int position, Pair pair) {
        this.owner = owner;
        this.position = position;
        this.pair = pair;
    }
}
