/*
 * Connects GKEnglishFragment to its list: the constructor finds the RecyclerView with id list in
 * the container and stores it in m_recyclerView. unbind() clears that field and the stored target.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class GKEnglishFragment_ViewBinding implements Unbinder {
    public GKEnglishFragment target;

    @UiThread
    public GKEnglishFragment_ViewBinding(GKEnglishFragment fragment, View container) {
        this.target = fragment;
        fragment.m_recyclerView = Utils.findRequiredViewAsType(container, R.id.list, "field 'm_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GKEnglishFragment fragment = this.target;
        if (fragment != null) {
            this.target = null;
            fragment.m_recyclerView = null;
            return;
        }
        // Reached only when unbind() runs a second time, because the first call set target to
        // null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
