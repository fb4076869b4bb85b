/*
 * Fills GKNewListActivity's toolbar and recycler view fields from the source view and clears them
 * again on unbind. The constructor fails when either view is missing or has the wrong type, and a
 * second unbind throws.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class GKNewListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it is the guard against unbinding twice.
     */
    public GKNewListActivity target;

    @UiThread
    public GKNewListActivity_ViewBinding(GKNewListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class; the string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'm_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        GKNewListActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.m_recyclerView = null;
    }
}
