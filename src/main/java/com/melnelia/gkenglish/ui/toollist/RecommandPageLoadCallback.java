/*
 * Builds and shows an image request on the ToolRecommandDetailActivity's ImageViewer when an item
 * in a page of images is clicked. Each click creates its own progress listener, image strategy and
 * loader bound to the application context. The constructor's position selects a display flag, and
 * the clicked index plus the pair's second element give the start index and the list.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.ClickableAdapter;
import imageloader.ImageLoader;
import loader.ImageViewer;
import loader.RequestParams;
import progress.ProgressListener;
import strategy.ImageStrategy;

public  final class RecommandPageLoadCallback implements ClickableAdapter.OnItemClickListener {

     public final ToolRecommandDetailActivity.SegmentAdapter owner;
    public final int position;
     public final Pair itemsPair;

     public RecommandPageLoadCallback(ToolRecommandDetailActivity.SegmentAdapter owner, int i, Pair itemsPair) {
        this.owner = owner;
        this.position = i;
        this.itemsPair = itemsPair;
    }

     @Override
     public void onItemClick(View view, int position) {
        ToolRecommandDetailActivity activity = this.owner.activity;
        ImageViewer loader = activity.controller;
        int tag = this.position;
        RequestParams.RequestBuilder builder = new RequestParams.RequestBuilder();
        builder.progressListener = new ProgressListener();
        builder.imageStrategy = new ImageStrategy();
        Context applicationContext = activity.getApplicationContext();
        builder.imageLoader = new ImageLoader(applicationContext);
        // Only the values 4, 5 and 6 change the builder. In that order they disable the indicator,
        // enable compact mode and enable expanded mode.
        if (tag == 4)
           builder.showIndicator = false;
        else if (tag == 5)
           builder.compact = true;
        else if (tag == 6)
           builder.expanded = true;

        // This is the clicked index from the method parameter, not the field.
        builder.position = position;
        builder.items = (List) this.itemsPair.second;
        // The clicked view's parent must be a RecyclerView, or the cast throws.
        RequestParams requestParams = builder.build((RecyclerView) view.getParent());

        loader.load(requestParams);
        loader.show();
    }

     @Override
     public void onCancel() {
    }
}
