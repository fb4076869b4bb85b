/*
 * Handles a click on an item in a page of images by building a new RequestParams for the
 * activity's ImageViewer, then loading and showing it. The position given to the constructor picks
 * one display flag. The clicked index and the list held in the pair's second element set what is
 * shown.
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

public  final class DetailPageLoadCallback implements ClickableAdapter.OnItemClickListener {

     public final ToolDetailActivity.SegmentAdapter owner;
    public final int position;
     public final Pair itemsPair;

     public DetailPageLoadCallback(ToolDetailActivity.SegmentAdapter owner, int i, Pair itemsPair) {
        this.owner = owner;
        this.position = i;
        this.itemsPair = itemsPair;
    }

     @Override
     public void onItemClick(View view, int position) {
        ToolDetailActivity activity = this.owner.activity;
        ImageViewer loader = activity.controller;
        // Constructor value 4 clears showIndicator, 5 sets compact and 6 sets expanded. Any other
        // value leaves the builder's defaults.
        int tag = this.position;
        RequestParams.RequestBuilder builder = new RequestParams.RequestBuilder();
        builder.progressListener = new ProgressListener();
        builder.imageStrategy = new ImageStrategy();
        Context applicationContext = activity.getApplicationContext();
        builder.imageLoader = new ImageLoader(applicationContext);
        if (tag == 4)
           builder.showIndicator = false;
        else if (tag == 5)
           builder.compact = true;
        else if (tag == 6)
           builder.expanded = true;

        // This is the clicked index passed to onItemClick, which shadows the field of the same
        // name.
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
