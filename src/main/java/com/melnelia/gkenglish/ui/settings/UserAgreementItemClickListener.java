/*
 * Handles a tap in an image list on the user agreement screen by building RequestParams for the
 * activity's ImageViewer and then showing it. The stored position picks a display mode, and the
 * tapped index becomes the start position. The images come from the second element of the pair
 * given at construction.
 */
package com.melnelia.gkenglish.ui.settings;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import imageloader.ImageLoader;

import adapter.ClickableAdapter;

import strategy.ImageStrategy;

import progress.ProgressListener;

import java.util.List;

import loader.ImageViewer;
import loader.RequestParams;

public final class UserAgreementItemClickListener implements ClickableAdapter.OnItemClickListener {
    public final UserAgreementActivity.PassageAdapter owner;
    public final int position;
    public final Pair items;

    @Override
    public final void onItemClick(View view, int index) {
        UserAgreementActivity activity = owner.activity;
        ImageViewer loader = activity.controller;
        // Only modes 4, 5 and 6 change the builder, and each sets one flag: indicator hidden,
        // compact or expanded. Any other value keeps the builder's defaults.
        int mode = position;
        RequestParams.RequestBuilder builder = new RequestParams.RequestBuilder();
        builder.progressListener = new ProgressListener();
        builder.imageStrategy = new ImageStrategy();
        Context applicationContext = activity.getApplicationContext();
        builder.imageLoader = new ImageLoader(applicationContext);
        if (mode == 4) {
            builder.showIndicator = false;
        } else if (mode == 5) {
            builder.compact = true;
        } else if (mode == 6) {
            builder.expanded = true;
        }
        // The index of the tapped item is where the viewer starts, so tapping the third image
        // passes 2.
        builder.position = index;
        builder.items = (List) items.second;
        // The tapped view's parent must be a RecyclerView, or this cast throws ClassCastException.
        loader.load(builder.build((RecyclerView) view.getParent()));
        loader.show();
    }

    public UserAgreementItemClickListener(UserAgreementActivity.PassageAdapter owner, int position, Pair items) {
        this.owner = owner;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void onCancel() {}
}
