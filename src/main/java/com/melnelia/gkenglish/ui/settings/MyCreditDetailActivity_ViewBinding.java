/*
 * Connects MyCreditDetailActivity's view fields to views inside a given source view, and later
 * clears them. The constructor looks up each field by resource id. Utils.findRequiredViewAsType
 * fails when a view is absent or has another type, so the layout must contain every listed id with
 * a matching class. unbind() nulls the activity's fields and the stored target, so the activity
 * stops holding the views.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class MyCreditDetailActivity_ViewBinding implements Unbinder {
  public MyCreditDetailActivity target;

  @UiThread
  public MyCreditDetailActivity_ViewBinding(MyCreditDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when this id cannot be found or has the
    // wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvDetailTitle, "field 'mTvDetailTitle'", TextView.class);
    target.mLayoutWaitPay = Utils.findRequiredViewAsType(source, R.id.layoutWaitPay, "field 'mLayoutWaitPay'", LinearLayout.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'mLayoutDetail'", LinearLayout.class);
    target.mTvWaitPayNum = Utils.findRequiredViewAsType(source, R.id.tvWaitPayNum, "field 'mTvWaitPayNum'", TextView.class);
    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'mTvCardNumber'", TextView.class);
    target.mTvLastPayDate = Utils.findRequiredViewAsType(source, R.id.tvLastPayDate, "field 'mTvLastPayDate'", TextView.class);
    target.mTvTipDate = Utils.findRequiredViewAsType(source, R.id.tvTipDate, "field 'mTvTipDate'", TextView.class);
    target.mTvTipDayNum = Utils.findRequiredViewAsType(source, R.id.tvTipDayNum, "field 'mTvTipDayNum'", TextView.class);
    target.mTvTipDayTitle = Utils.findRequiredViewAsType(source, R.id.tvTipDayTitle, "field 'mTvTipDayTitle'", TextView.class);
    target.mLayoutTipDayNum = Utils.findRequiredViewAsType(source, R.id.layoutTipDayNum, "field 'mLayoutTipDayNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MyCreditDetailActivity target = this.target;
    // A second unbind() throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.toolbar = null;
    target.mImage = null;
    target.mTvDetailTitle = null;
    target.mLayoutWaitPay = null;
    target.mLayoutDetail = null;
    target.mTvWaitPayNum = null;
    target.mTvCardNumber = null;
    target.mTvLastPayDate = null;
    target.mTvTipDate = null;
    target.mTvTipDayNum = null;
    target.mTvTipDayTitle = null;
    target.mLayoutTipDayNum = null;
  }
}
