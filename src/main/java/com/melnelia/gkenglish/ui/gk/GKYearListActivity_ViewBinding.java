/*
 * Binds the toolbar and the recycler view of a GKYearListActivity from its layout in the
 * constructor, and clears both fields in unbind, following the Butter Knife Unbinder contract.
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

public class GKYearListActivity_ViewBinding implements Unbinder {
    public GKYearListActivity target;

    @UiThread
    public GKYearListActivity_ViewBinding(GKYearListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name appears in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'm_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        GKYearListActivity target = this.target;
        // Only the first unbind succeeds. The target is nulled before the fields, so a repeat call
        // finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.m_recyclerView = null;
    }
}
