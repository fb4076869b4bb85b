/*
 * Fills GKTypeListActivity's toolbar and m_recyclerView from a source view through ButterKnife's
 * required-view lookup, whose quoted field names label any lookup failure, and sets both to null
 * on unbind. Because target is cleared first, unbind works once; a second call throws
 * IllegalStateException.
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

public class GKTypeListActivity_ViewBinding implements Unbinder {
  public GKTypeListActivity target;

  @UiThread
  public GKTypeListActivity_ViewBinding(GKTypeListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    GKTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.m_recyclerView = null;
  }
}
