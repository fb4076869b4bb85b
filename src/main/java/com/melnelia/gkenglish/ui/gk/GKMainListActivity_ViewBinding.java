/*
 * Binds the main list screen's toolbar and list view from the source view by resource ID, and
 * ButterKnife fails if either view is missing. unbind clears the stored reference and then nulls
 * both fields. The constructor must run before unbind, and calling unbind again throws because the
 * reference is already null.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * GKMainListActivity 的容器適配 (View Binding) 設定物件
 * 位於 com.melnelia.gkenglish.ui.gk
 */
public class GKMainListActivity_ViewBinding implements Unbinder {

    /**
     * 被綁定的主清單實例
     */
    public GKMainListActivity activityInstance;

    @UiThread
    public GKMainListActivity_ViewBinding(GKMainListActivity target, View sourceView) {
        // The reference is stored first so that unbind can later find the screen whose fields it
        // clears.
        this.activityInstance = target;
        // 對照 ID 2131298769 綁定最上方工具列
        target.toolbar = Utils.findRequiredViewAsType(sourceView, 2131298769, "field 'toolbar'", Toolbar.class);
        // 對照 ID 2131297282 綁定掛載所有內容的 RecyclerView
        target.m_recyclerView = Utils.findRequiredViewAsType(sourceView, 2131297282, "field 'm_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        GKMainListActivity target = this.activityInstance;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any repeated unbind reaches the check
        // above and throws.
        this.activityInstance = null;

        // 先抹除工具列引用
        target.toolbar = null;
        // 釋放內容滾動清單物件
        target.m_recyclerView = null;
    }
}
