/*
 * Fills MyCollectListActivity's toolbar and recycler view from the source view, each found by id
 * and type-checked, so a missing or mistyped view fails at bind time. unbind nulls both fields and
 * drops the target, so calling it a second time throws IllegalStateException.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class MyCollectListActivity_ViewBinding implements Unbinder {
    public MyCollectListActivity target;

    @UiThread
    public MyCollectListActivity_ViewBinding(MyCollectListActivity target, View source) {
        this.target = target;

        // The toolbar id is the same raw number used in the field's @BindView annotation.
        target.toolbar = Utils.findRequiredViewAsType(source, 2131298769, "field 'toolbar'", Toolbar.class);
        target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'm_recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        MyCollectListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.m_recyclerView = null;
    }
}
