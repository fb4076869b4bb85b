/*
 * Binds the toolbar and segment RecyclerView of a ToolRecommandDetailActivity into its fields, and
 * unbind clears both fields again.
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

public class ToolRecommandDetailActivity_ViewBinding implements Unbinder {
  public ToolRecommandDetailActivity target;

  @UiThread
  public ToolRecommandDetailActivity_ViewBinding(ToolRecommandDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRvSegmentList = Utils.findRequiredViewAsType(source, R.id.rcv_toolDetail_segment, "field 'mRvSegmentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolRecommandDetailActivity target = this.target;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRvSegmentList = null;
  }
}
