/*
 * Fills and clears AddCreditActivity's thirteen view fields for ButterKnife. The constructor
 * assigns each field from the inflated source view by id, checking its type, and unbind sets them
 * all back to null. The two methods must cover the same fields.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class AddCreditActivity_ViewBinding implements Unbinder
{
  public AddCreditActivity target;

  /**
   * Runs on the UI thread, after the layout has been inflated.
   */
  @UiThread
  public AddCreditActivity_ViewBinding( AddCreditActivity target, View source)
  {
    this.target = target;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and its
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    target.mInputMonthPay = Utils.findRequiredViewAsType(source, R.id.input_my_month_pay, "field 'mInputMonthPay'", EditText.class);
    target.mInputTitle = Utils.findRequiredViewAsType(source, R.id.input_my_title, "field 'mInputTitle'", EditText.class);
    target.mInputCardNum = Utils.findRequiredViewAsType(source, R.id.input_card_num, "field 'mInputCardNum'", EditText.class);
    target.mChooseBank = Utils.findRequiredViewAsType(source, R.id.choose_bank, "field 'mChooseBank'", ViewGroup.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mImgBank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'mImgBank'", ImageView.class);
    target.mChooseDate = Utils.findRequiredViewAsType(source, R.id.choose_date, "field 'mChooseDate'", ViewGroup.class);
    target.mTvBeginDate = Utils.findRequiredViewAsType(source, R.id.tv_begin_date, "field 'mTvBeginDate'", TextView.class);
    target.mChooseTipDay = Utils.findRequiredViewAsType(source, R.id.choose_tip_day, "field 'mChooseTipDay'", LinearLayout.class);
    target.mTvTipDay = Utils.findRequiredViewAsType(source, R.id.tv_tip_day, "field 'mTvTipDay'", TextView.class);
    // The switch is looked up after the tip-day text, so the order here differs from the field
    // order in the activity.
    target.mSwitchTipDay = Utils.findRequiredViewAsType(source, R.id.sw_tip_day, "field 'mSwitchTipDay'", Switch.class);
  }

  /**
   * Must be called only once; a second call throws.
   */
  @Override
  @CallSuper
  public final void unbind()
  {
    AddCreditActivity target = this.target;
    if (target != null) {
      // The target is dropped before its fields are cleared, so a later call takes the else
      // branch.
      this.target = null;
      target.toolbar = null;
      target.mSubmitBtn = null;
      target.mInputMonthPay = null;
      target.mInputTitle = null;
      target.mInputCardNum = null;
      target.mChooseBank = null;
      target.mTvBankName = null;
      target.mImgBank = null;
      target.mChooseDate = null;
      target.mTvBeginDate = null;
      target.mChooseTipDay = null;
      target.mTvTipDay = null;
      target.mSwitchTipDay = null;
    } else {
      // Unbinding twice is treated as an error, not ignored.
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
