/*
 * Fills GKRecommandDetailActivity's share block, toolbar and segment list fields from the source
 * view and clears all three on unbind. The constructor fails when a view is missing or has the
 * wrong type, and a second unbind throws IllegalStateException.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class GKRecommandDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and that is how unbind detects that it was already
     * called.
     */
    public GKRecommandDetailActivity target;

    @UiThread
    public GKRecommandDetailActivity_ViewBinding(GKRecommandDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is not of the expected class,
        // naming the field in the message.
        target.mBlockShare = Utils.findRequiredViewAsType(source, R.id.mBlockShare, "field 'mBlockShare'", ViewGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRvSegmentList = Utils.findRequiredViewAsType(source, R.id.mRvSegmentList, "field 'mRvSegmentList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        GKRecommandDetailActivity target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBlockShare = null;
        target.toolbar = null;
        target.mRvSegmentList = null;
    }
}
