/*
 * Finds three required views under a root view and stores them in fields of a GKDetailActivity,
 * then clears them on unbind. The one-argument constructor searches the activity's window decor
 * view. unbind drops the target first, so a second call throws instead of running again.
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

/**
 * Binds the detail screen's share block, toolbar and segment list, and clears them on unbind.
 */
public class GKDetailActivity_ViewBinding implements Unbinder {
    public GKDetailActivity target;

    @UiThread
    public GKDetailActivity_ViewBinding(GKDetailActivity target) {
        // The decor view holds the whole window, so any view set in the activity's content can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GKDetailActivity_ViewBinding(GKDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field name goes into that error.
        target.mBlockShare = Utils.findRequiredViewAsType(source, R.id.block_share, "field 'mBlockShare'", ViewGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'toolbar'", Toolbar.class);
        target.mRvSegmentList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRvSegmentList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        GKDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the check above catches a repeated unbind.
        this.target = null;
        target.mBlockShare = null;
        target.toolbar = null;
        target.mRvSegmentList = null;
    }
}
