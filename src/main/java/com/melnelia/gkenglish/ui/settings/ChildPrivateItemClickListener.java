/*
 * Opens the activity's image viewer when an item in one row's inner list is tapped. The
 * constructor captures the outer row index and that row's Pair. At click time the row index picks
 * display options, the Pair's second element supplies the item list, and the click position picks
 * the starting item.
 */
package com.melnelia.gkenglish.ui.settings;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import imageloader.ImageLoader;
import adapter.ClickableAdapter;
import loader.ImageViewer;
import loader.RequestParams;
import progress.ProgressListener;
import strategy.ImageStrategy;

import java.util.List;

public final class ChildPrivateItemClickListener implements ClickableAdapter.OnItemClickListener {
    public final ChildPrivateActivity.PassageAdapter owner;
    /**
     * Index of the outer row this listener was built for, not the index of the tapped item.
     */
    public final int position;
    public final Pair pair;

    public ChildPrivateItemClickListener(ChildPrivateActivity.PassageAdapter owner, int position, Pair pair) {
        this.owner = owner;
        this.position = position;
        this.pair = pair;
    }

    @Override
    public final void onItemClick(View item, final int position) {
        ChildPrivateActivity activity = owner.activity;

        // init pageLoader
        ImageViewer pageLoader = activity.controller;
        // The field is read here, not the parameter. A tap on item 2 of row 5 gives rowType 5 and
        // builder.position 2.
        int rowType = this.position;
        RequestParams.RequestBuilder builder = new RequestParams.RequestBuilder();
        builder.progressListener = new ProgressListener();
        builder.imageStrategy = new ImageStrategy();
        Context applicationContext = activity.getApplicationContext();
        builder.imageLoader = new ImageLoader(applicationContext);
        // Row 4 turns showIndicator off, 5 sets compact and 6 expanded. Other rows keep the builder
        // defaults.
        if (rowType == 4) {
            builder.showIndicator = false;
        } else if (rowType == 5) {
            builder.compact = true;
        } else if (rowType == 6) {
            builder.expanded = true;
        }
        builder.position = position;
        builder.items = (List) pair.second;
        // The tapped view's parent is cast to RecyclerView, so the cast throws ClassCastException
        // if the view sits anywhere other than directly inside the inner list.
        pageLoader.load(builder.build((RecyclerView) item.getParent()));
        pageLoader.show();
    }

    @Override
    public final void onCancel() {
    }
}
