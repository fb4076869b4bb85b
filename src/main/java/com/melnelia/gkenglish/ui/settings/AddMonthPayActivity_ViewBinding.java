/*
 * Binds the 18 annotated view fields of AddMonthPayActivity. The constructor looks up each id
 * under source and stores the typed view in the matching field; unbind sets those same fields back
 * to null. Utils.findRequiredViewAsType fails with an exception naming the quoted field when a
 * view is missing or has the wrong type, so every id must exist in the layout that is set before
 * ButterKnife.bind runs.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class AddMonthPayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is how a second unbind is detected.
   */
  public AddMonthPayActivity target;

  @UiThread
  public AddMonthPayActivity_ViewBinding(AddMonthPayActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    target.mInputMonthPay = Utils.findRequiredViewAsType(source, R.id.edit_money_per_period, "field 'mInputMonthPay'", EditText.class);
    target.mInputTotalLoan = Utils.findRequiredViewAsType(source, R.id.edit_money_total, "field 'mInputTotalLoan'", EditText.class);
    target.mInputTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mInputTitle'", EditText.class);
    target.mInputCardNum = Utils.findRequiredViewAsType(source, R.id.edit_card_num, "field 'mInputCardNum'", EditText.class);
    target.mChooseBank = Utils.findRequiredViewAsType(source, R.id.view_button_choose_bank, "field 'mChooseBank'", ViewGroup.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mImgBank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'mImgBank'", ImageView.class);
    target.mChoosePayMode = Utils.findRequiredViewAsType(source, R.id.view_button_choose_paymode, "field 'mChoosePayMode'", ViewGroup.class);
    target.mTvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'mTvPayMode'", TextView.class);
    target.mChooseFenQi = Utils.findRequiredViewAsType(source, R.id.view_button_choose_fenqi_num, "field 'mChooseFenQi'", ViewGroup.class);
    target.mTvFenQiNum = Utils.findRequiredViewAsType(source, R.id.tv_fenqi_num, "field 'mTvFenQiNum'", TextView.class);
    target.mChooseDate = Utils.findRequiredViewAsType(source, R.id.view_button_begin_date, "field 'mChooseDate'", ViewGroup.class);
    target.mTvBeginDate = Utils.findRequiredViewAsType(source, R.id.tv_begin_date, "field 'mTvBeginDate'", TextView.class);
    target.mChooseTipDay = Utils.findRequiredViewAsType(source, R.id.view_button_tip_date, "field 'mChooseTipDay'", ViewGroup.class);
    target.mTvTipDay = Utils.findRequiredViewAsType(source, R.id.tv_tip_date, "field 'mTvTipDay'", TextView.class);
    // Binding only assigns fields; the listeners on these views are attached later, in onCreate,
    // so no callback fires here.
    target.mSwitchTipDay = Utils.findRequiredViewAsType(source, R.id.switch_press_tip, "field 'mSwitchTipDay'", Switch.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    AddMonthPayActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, through the local copy, so any later call fails
    // the check above.
    this.target = null;

    target.toolbar = null;
    target.mSubmitBtn = null;
    target.mInputMonthPay = null;
    target.mInputTotalLoan = null;
    target.mInputTitle = null;
    target.mInputCardNum = null;
    target.mChooseBank = null;
    target.mTvBankName = null;
    target.mImgBank = null;
    target.mChoosePayMode = null;
    target.mTvPayMode = null;
    target.mChooseFenQi = null;
    target.mTvFenQiNum = null;
    target.mChooseDate = null;
    target.mTvBeginDate = null;
    target.mChooseTipDay = null;
    target.mTvTipDay = null;
    target.mSwitchTipDay = null;
  }
}
