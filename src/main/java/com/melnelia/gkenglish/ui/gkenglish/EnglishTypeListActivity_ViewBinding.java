/*
 * ButterKnife binding for EnglishTypeListActivity: the constructor finds the toolbar and recycler
 * view in source and stores them on the target, and unbind clears those fields again.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class EnglishTypeListActivity_ViewBinding implements Unbinder {
    public EnglishTypeListActivity target;

    @UiThread
    public EnglishTypeListActivity_ViewBinding(EnglishTypeListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or has another type, and names the
        // field in its message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'm_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        EnglishTypeListActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.m_recyclerView = null;
    }
}
