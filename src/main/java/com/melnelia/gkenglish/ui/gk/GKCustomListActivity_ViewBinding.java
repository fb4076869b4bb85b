/*
 * Fills the toolbar and m_recyclerView fields of a GKCustomListActivity from a source view, and
 * unbind nulls them again; findRequiredViewAsType uses the given field description when it reports
 * a missing or mistyped view.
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

/** 视图绑定类 */
public class GKCustomListActivity_ViewBinding implements Unbinder {
    public GKCustomListActivity target; // 绑定的活动目标

    @UiThread
    public GKCustomListActivity_ViewBinding(GKCustomListActivity target, View source) {
        // The target is kept so unbind can reach the same fields.
        this.target = target; // 设置目标活动

        // 绑定工具栏和 RecyclerView 组件
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'm_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        GKCustomListActivity target = this.target; // 获取当前目标活动
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null; // 清空目标活动

        // 清空工具栏和 RecyclerView 的引用
        target.toolbar = null;
        target.m_recyclerView = null;
    }
}
