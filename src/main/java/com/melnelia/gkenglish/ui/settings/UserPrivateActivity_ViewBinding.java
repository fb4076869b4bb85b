/*
 * Binds and releases UserPrivateActivity's toolbar. The constructor finds toolbar_user_private in
 * source and throws when it is absent or is not a Toolbar. unbind drops the field.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class UserPrivateActivity_ViewBinding implements Unbinder {
    public UserPrivateActivity target;

    @UiThread
    public UserPrivateActivity_ViewBinding(UserPrivateActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_user_private, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        UserPrivateActivity target = this.target;
        // Calling unbind again finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
