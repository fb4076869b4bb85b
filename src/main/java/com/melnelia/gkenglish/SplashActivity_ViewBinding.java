/*
 * Binds the splash screen's two ViewGroup fields from a source view, and clears them again on
 * unbind. The constructor assigns blockCloseBtn and blockOpenVip from their ids. unbind nulls both
 * fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.melnelia.gkenglish;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.blockCloseBtn = Utils.findRequiredViewAsType(source, R.id.block_close_btn, "field 'blockCloseBtn'", ViewGroup.class);
        target.blockOpenVip = Utils.findRequiredViewAsType(source, R.id.block_open_vip, "field 'blockOpenVip'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.blockCloseBtn = null;
            target.blockOpenVip = null;
        }
    }
}
