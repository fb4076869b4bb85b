package com.melnelia.gkenglish.ui.toollist;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.regex.Pattern;

import app.loader.PreviewImageLoader;
import app.progress.ProgressListener;
import app.strategy.ImageStrategy;
import app.viewer.PageLoader;
import app.viewer.RequestParams;
import app.widget.ClickableAdapter;

/**
 * Same as DetailPageLoadCallback but for ToolRecommandDetailActivity. The constructor's position
 * picks options, and onPick's position is the start index.
 */
public  final class RecommandPageLoadCallback implements ClickableAdapter.PickerDialogListener {

     public final ToolRecommandDetailActivity.SegmentAdapter owner;
    public final int position;
     public final Pair itemsPair;

     public RecommandPageLoadCallback(ToolRecommandDetailActivity.SegmentAdapter owner, int i, Pair itemsPair) {
        this.owner = owner;
        this.position = i;
        this.itemsPair = itemsPair;
    }

     @Override
     public void onPick(View view, int position) {
        ToolRecommandDetailActivity activity = this.owner.activity;
        int defaultType = ToolRecommandDetailActivity.DEFAULT_TYPE;
        PageLoader loader = activity.pageLoader;
        int tag = this.position;
        Pattern pattern = RequestParams.PATTERN;
        RequestParams.Builder builder = new RequestParams.Builder();
        builder.progressListener = new ProgressListener();
        builder.imageStrategy = new ImageStrategy();
        Context applicationContext = activity.getApplicationContext();
        builder.imageLoader = new PreviewImageLoader(applicationContext);
        // Values other than 4, 5 and 6 leave the builder defaults unchanged.
        if (tag == 4)
           builder.showImageBefore = false;
        else if (tag == 5)
           builder.showLevelIndicator = true;
        else if (tag == 6)
           builder.showPageIndicator = true;

        builder.startIndex = position;
        // The second element of the pair must be a List of pages.
        builder.dataSource = (List) this.itemsPair.second;
        // This throws ClassCastException unless the view sits directly in a RecyclerView.
        RequestParams requestParams = builder.build((RecyclerView) view.getParent());

        loader.setParams(requestParams);
        loader.show();
    }

     @Override
     public void onCancel() {
    }
}
