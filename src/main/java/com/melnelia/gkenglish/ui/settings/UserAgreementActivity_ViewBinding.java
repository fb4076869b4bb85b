/*
 * Binds and releases UserAgreementActivity's toolbar. The constructor looks up
 * toolbar_user_agreement in source and throws if it is missing or is not a Toolbar. unbind clears
 * the field.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
    public UserAgreementActivity target;

    @UiThread
    public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_user_agreement, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        UserAgreementActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
