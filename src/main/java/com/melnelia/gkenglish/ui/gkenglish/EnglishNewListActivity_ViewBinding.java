/*
 * Connects EnglishNewListActivity to its layout: the toolbar and recycler view are found under the
 * passed root and assigned to the activity's fields. unbind later sets them and this binder's
 * activity reference to null, and throws if the bindings were already cleared.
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

public class EnglishNewListActivity_ViewBinding implements Unbinder {
    public EnglishNewListActivity activity;

    @UiThread
    public EnglishNewListActivity_ViewBinding(EnglishNewListActivity activity, View view) {
        super();
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        activity.m_recyclerView = Utils.findRequiredViewAsType(view, R.id.m_recyclerView, "field \'m_recyclerView\'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Copying the reference to a local lets the field be nulled first while the target's views
        // are still cleared.
        EnglishNewListActivity target = this.activity;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        target.toolbar = null;
        target.m_recyclerView = null;
    }
}
