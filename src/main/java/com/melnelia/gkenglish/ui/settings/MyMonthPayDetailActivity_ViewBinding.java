/*
 * Binds MyMonthPayDetailActivity's view fields to the views found by id in the inflated layout,
 * and clears them again on unbind. The constructor fills every field at once; unbind nulls them
 * and may run only once per binding.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.bootstrap.BootstrapProgressBar;

/**
 * ButterKnife.bind(activity) creates one of these per bind; it keeps the activity so unbind can
 * clear the same fields.
 */
public class MyMonthPayDetailActivity_ViewBinding implements Unbinder {
    public MyMonthPayDetailActivity target;

    @UiThread
    public MyMonthPayDetailActivity_ViewBinding(MyMonthPayDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing or the view is not of the given class,
        // ButterKnife throws, and the quoted field name is used in that error text. Some ids
        // differ from the field names, such as layout_card_number for mCopyBtn and tv_loan_nper
        // for mTvFenQiNum.
        target.m_recyclerView= Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'm_recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image2, "field 'mImage'", ImageView.class);
        target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
        target.mLayoutWaitPay = Utils.findRequiredViewAsType(source, R.id.layout_wait_pay, "field 'mLayoutWaitPay'", LinearLayout.class);
        target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", LinearLayout.class);
        target.mTvWaitPayNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_num, "field 'mTvWaitPayNum'", TextView.class);
        target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
        target.mTvLastPayDate = Utils.findRequiredViewAsType(source, R.id.tv_last_pay_date, "field 'mTvLastPayDate'", TextView.class);
        target.mTvFirstPayDate = Utils.findRequiredViewAsType(source, R.id.tv_first_pay_date, "field 'mTvFirstPayDate'", TextView.class);
        target.mTvTotalLoan = Utils.findRequiredViewAsType(source, R.id.tv_total_loan, "field 'mTvTotalLoan'", TextView.class);
        target.mTvFenQiNum = Utils.findRequiredViewAsType(source, R.id.tv_loan_nper, "field 'mTvFenQiNum'", TextView.class);
        target.mTvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'mTvPayMode'", TextView.class);
        target.mTvGKEnglishTxt = Utils.findRequiredViewAsType(source, R.id.tv_gkenglish, "field 'mTvGKEnglishTxt'", TextView.class);
        target.mTvTipDate = Utils.findRequiredViewAsType(source, R.id.tv_tip_date, "field 'mTvTipDate'", TextView.class);
        target.mTvTipDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'mTvTipDayNum'", TextView.class);
        target.mTvTipDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_day_title, "field 'mTvTipDayTitle'", TextView.class);
        target.mLayoutTipDayNum = Utils.findRequiredViewAsType(source, R.id.layout_tip_day, "field 'mLayoutTipDayNum'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", BootstrapProgressBar.class);
        target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
        target.mCopyBtn = Utils.findRequiredViewAsType(source, R.id.layout_card_number, "field 'mCopyBtn'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        MyMonthPayDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference to the activity is dropped before the fields, so the binding no
        // longer holds the activity even if a later assignment throws.
        this.target = null;

        // After this the activity's view fields are null, so any code that still runs on them must
        // not be reached after unbind.
        target.m_recyclerView = null;
        target.toolbar = null;
        target.mImage = null;
        target.mTvDetailTitle = null;
        target.mLayoutWaitPay = null;
        target.mLayoutDetail = null;
        target.mTvWaitPayNum = null;
        target.mTvCardNumber = null;
        target.mTvLastPayDate = null;
        target.mTvFirstPayDate = null;
        target.mTvTotalLoan = null;
        target.mTvFenQiNum = null;
        target.mTvPayMode = null;
        target.mTvGKEnglishTxt = null;
        target.mTvTipDate = null;
        target.mTvTipDayNum = null;
        target.mTvTipDayTitle = null;
        target.mLayoutTipDayNum = null;
        target.mProgressBar = null;
        target.mTvPercent = null;
        target.mCopyBtn = null;
    }
}
