/*
 * Fills ChildPrivateActivity's toolbar field from the source view, failing at bind time if that
 * view is missing or is not a Toolbar. unbind clears the field and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class ChildPrivateActivity_ViewBinding implements Unbinder {
    public ChildPrivateActivity target;

    @UiThread
    public ChildPrivateActivity_ViewBinding(ChildPrivateActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        ChildPrivateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
