/*
 * Fills EnglishRecommandDetailActivity's share block, toolbar and article list fields from the
 * given root view, and releases them later. unbind nulls all three along with its own activity
 * reference, and a second unbind throws IllegalStateException instead of clearing again.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class EnglishRecommandDetailActivity_ViewBinding implements Unbinder {
    public EnglishRecommandDetailActivity activity;

    @UiThread
    public EnglishRecommandDetailActivity_ViewBinding(EnglishRecommandDetailActivity activity, View view) {
        super();
        this.activity = activity;
        // Each required lookup throws, naming the field, if its id is not in the layout or the
        // view cannot be cast to the given class; the share block only needs to be some ViewGroup.
        activity.mBlockShare = Utils.findRequiredViewAsType(view, R.id.m_block_share, "field \'mBlockShare\'", ViewGroup.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        activity.mRvSegmentList = Utils.findRequiredViewAsType(view, R.id.m_rvSegmentList, "field \'mRvSegmentList\'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        EnglishRecommandDetailActivity target = this.activity;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        target.mBlockShare = null;
        target.toolbar = null;
        target.mRvSegmentList = null;
    }
}
