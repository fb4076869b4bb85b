/*
 * Connects MyMonthPayActivity's toolbar, list, tab bar and manage button to views in a source view
 * by resource id, and clears them on unbind. Utils.findRequiredViewAsType fails when an id is
 * missing or the view has another type. unbind() nulls these fields and the stored target.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.tablayout.SegmentTabLayout;

public class MyMonthPayActivity_ViewBinding implements Unbinder {
  public MyMonthPayActivity target;

  @UiThread
  public MyMonthPayActivity_ViewBinding(MyMonthPayActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_my_month_pay, "field 'toolbar'", Toolbar.class);
    target.mRvSegmentList = Utils.findRequiredViewAsType(source, R.id.rvSegmentList, "field 'mRvSegmentList'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mBtnGuanLi = Utils.findRequiredViewAsType(source, R.id.btnGuanLi, "field 'mBtnGuanLi'", Button.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MyMonthPayActivity target = this.target;
    // A second unbind() throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRvSegmentList = null;
    target.mTabLayout = null;
    target.mBtnGuanLi = null;
  }
}
