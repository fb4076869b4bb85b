/*
 * Connects EnglishYearListActivity to its views: the constructor finds the toolbar and the list
 * RecyclerView inside the container and stores them in the activity's fields. unbind() later
 * clears those fields and the stored target so the activity no longer holds the views.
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

public class EnglishYearListActivity_ViewBinding implements Unbinder {
    public EnglishYearListActivity target;

    @UiThread
    public EnglishYearListActivity_ViewBinding(EnglishYearListActivity activity, View container) {
        this.target = activity;
        activity.toolbar = Utils.findRequiredViewAsType(container, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.m_recyclerView = Utils.findRequiredViewAsType(container, R.id.list, "field 'm_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnglishYearListActivity activity = this.target;
        if (activity != null) {
            this.target = null;
            activity.toolbar = null;
            activity.m_recyclerView = null;
            return;
        }
        // A second unbind() finds target already null and throws instead of silently doing
        // nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
