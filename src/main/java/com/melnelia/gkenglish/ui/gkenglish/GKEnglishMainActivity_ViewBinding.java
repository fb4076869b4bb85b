/*
 * Fills the activity's toolbar and m_recyclerView fields from the given root view, and clears them
 * again on unbind. Construction fails if either view is missing or has another type. unbind can
 * run only once.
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

public class GKEnglishMainActivity_ViewBinding implements Unbinder {
  public GKEnglishMainActivity target;

  @UiThread
  public GKEnglishMainActivity_ViewBinding(GKEnglishMainActivity target, View source) {
    this.target = target;

    // The description string goes into the exception message if the view cannot be found or cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    GKEnglishMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails the check above and throws.
    this.target = null;

    target.toolbar = null;
    target.m_recyclerView = null;
  }
}
