/*
 * Binds the toolbar and RecyclerView of a ToolTemplateListActivity into its fields, and unbind
 * clears both fields again.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class ToolTemplateListActivity_ViewBinding implements Unbinder {
  public ToolTemplateListActivity target;

  @UiThread
  public ToolTemplateListActivity_ViewBinding(ToolTemplateListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes findRequiredViewAsType throw, naming the quoted
    // field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'toolbar'", Toolbar.class);
    target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolTemplateListActivity target = this.target;
    // Calling unbind a second time fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.m_recyclerView = null;
  }
}
