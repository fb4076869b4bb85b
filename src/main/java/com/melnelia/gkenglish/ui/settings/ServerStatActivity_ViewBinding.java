/*
 * Binds and clears ServerStatActivity's single text view field. The constructor requires the view
 * with that id to exist, and unbind may run only once, throwing if the bindings were already
 * cleared.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class ServerStatActivity_ViewBinding implements Unbinder {
    public ServerStatActivity target;

    @UiThread
    public ServerStatActivity_ViewBinding(ServerStatActivity target, View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        ServerStatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
    }
}
