/*
 * Wires the toolbar and recycler view of EnglishHotListActivity: the constructor looks both up
 * under the given root and stores them in the activity's fields, and unbind nulls those fields and
 * the stored activity, so calling unbind twice throws.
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

public class EnglishHotListActivity_ViewBinding implements Unbinder {
    public EnglishHotListActivity activity;

    @UiThread
    public EnglishHotListActivity_ViewBinding(EnglishHotListActivity activity, View view) {
        super();
        this.activity = activity;
        // The required lookup fails with an exception naming the field when the id is absent or
        // the view has another class.
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        activity.m_recyclerView = Utils.findRequiredViewAsType(view, R.id.m_recyclerView, "field \'m_recyclerView\'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        EnglishHotListActivity target = this.activity;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        target.toolbar = null;
        target.m_recyclerView = null;
    }
}
