/*
 * Binds the hot list screen's toolbar and list view from its decor view by resource ID, and
 * ButterKnife fails if either view is missing. unbind clears the stored target and then nulls both
 * fields. The constructor must run before unbind, and a second unbind throws because the target is
 * already null.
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
 * GKHotListActivity 的容器適配 (View Binding) 設定物件
 * 位於 com.melnelia.gkenglish.ui.gk
 */
public class GKHotListActivity_ViewBinding implements Unbinder {

    /**
     * 綁定指定的熱門清單實例
     */
    public GKHotListActivity target;

    @UiThread
    public GKHotListActivity_ViewBinding(GKHotListActivity activityInstance, View decorView) {
        // The target is stored first so that unbind can find the screen whose fields it must
        // clear.
        this.target = activityInstance;
        // 以 ID 2131298769 綁定頂部工具列
        activityInstance.toolbar = Utils.findRequiredViewAsType(decorView, 2131298769, "field 'toolbar'", Toolbar.class);
        // 以 ID 2131297282 綁定熱門清單 UI 容器
        activityInstance.m_recyclerView = Utils.findRequiredViewAsType(decorView, 2131297282, "field 'm_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        GKHotListActivity activityInstance = this.target;
        if (activityInstance == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind throws instead of clearing
        // the fields twice.
        this.target = null;

        // 銷毀頂部工具列控制項
        activityInstance.toolbar = null;
        // 銷毀清單格列
        activityInstance.m_recyclerView = null;
    }
}
