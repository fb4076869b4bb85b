/*
 * Binds the toolbar and segment list of a ToolDetailActivity from a root view and clears them on
 * unbind. Both lookups are required, so a layout missing either id, or holding a view of another
 * type, fails in the constructor. unbind works once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class ToolDetailActivity_ViewBinding implements Unbinder {
    public ToolDetailActivity target;

    @UiThread
    public ToolDetailActivity_ViewBinding(ToolDetailActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRvSegmentList = Utils.findRequiredViewAsType(source, R.id.rcv_toolDetail_segment, "field 'mRvSegmentList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        ToolDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.mRvSegmentList = null;
        }
    }
}
