/*
 * Binds the fragment's list view from the given root view by resource ID and clears that reference
 * on unbind, following ButterKnife's Unbinder contract. The constructor stores the target that
 * unbind later reads, and calling unbind a second time throws because the target is already null.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * GKFragment 的容器適配 (View Binding) 設定物件
 * 位於 com.melnelia.gkenglish.ui.gk
 */
public class GKFragment_ViewBinding implements Unbinder {

    /**
     * 綁定指定的碎片實例
     */
    public GKFragment target;

    @UiThread
    public GKFragment_ViewBinding(GKFragment fragmentInstance, View view) {
        this.target = fragmentInstance;
        // 以 ID 2131297282 綁定清單容器 UI
        fragmentInstance.m_recyclerView = Utils.findRequiredViewAsType(view, 2131297282, "field 'm_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        GKFragment fragmentInstance = this.target;
        if (fragmentInstance == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the field is released, so any later unbind call reaches the
        // null check above and throws.
        this.target = null;

        // 銷毀清單容器 UI
        fragmentInstance.m_recyclerView = null;
    }
}
