/*
 * Finds the three views EnglishDetailActivity marks with @BindView inside the given root and
 * stores them in its fields. findRequiredViewAsType fails if a view is missing or of the wrong
 * type. unbind clears the fields again.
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

public class EnglishDetailActivity_ViewBinding implements Unbinder {
    public EnglishDetailActivity target;

    @UiThread
    public EnglishDetailActivity_ViewBinding(EnglishDetailActivity target, View source) {
        this.target = target;

        target.mBlockShare = Utils.findRequiredViewAsType(source, R.id.block_share, "field 'mBlockShare'", ViewGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'toolbar'", Toolbar.class);
        target.mRvSegmentList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRvSegmentList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        EnglishDetailActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBlockShare = null;
        target.toolbar = null;
        target.mRvSegmentList = null;
    }
}
