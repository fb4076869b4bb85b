/*
 * Fills the fragment's recycler view and segment tab layout from the given root view, and clears
 * both on unbind. Each lookup is required, so a missing id or a view of another type fails at bind
 * time. Calling unbind twice throws IllegalStateException because target is already null by then.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.tablayout.SegmentTabLayout;

public class ToolListFragment_ViewBinding implements Unbinder {
    public ToolListFragment target;

    @UiThread
    public ToolListFragment_ViewBinding(ToolListFragment target, View source) {
        this.target = target;
        target.m_recyclerView = Utils.findRequiredViewAsType(source,
            R.id.m_recyclerView, "field 'm_recyclerView'", RecyclerView.class);
        target.tabLayout_1 = Utils.findRequiredViewAsType(source,
            R.id.tab_layout_1, "field 'tabLayout_1'", SegmentTabLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        ToolListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.m_recyclerView = null;
        target.tabLayout_1 = null;
    }
}
