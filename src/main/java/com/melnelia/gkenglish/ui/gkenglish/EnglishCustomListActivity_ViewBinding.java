/*
 * ButterKnife binding for EnglishCustomListActivity: the constructor finds the toolbar and the
 * list by id in the source view and assigns them to the activity's fields, and unbind sets those
 * fields back to null. The target is kept only until unbind, so a second unbind call throws.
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

public class EnglishCustomListActivity_ViewBinding implements Unbinder
{
    public EnglishCustomListActivity target;

    @UiThread
    public EnglishCustomListActivity_ViewBinding(EnglishCustomListActivity target, View source)
    {
        this.target = target;

        // Each lookup fails with a message naming the field if the view is missing or has another
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.m_listView, "field 'm_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind()
    {
        EnglishCustomListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any repeated unbind reaches the exception
        // above.
        this.target = null;

        target.toolbar = null;
        target.m_recyclerView = null;
    }
}
