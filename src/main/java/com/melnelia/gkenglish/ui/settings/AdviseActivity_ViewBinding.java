/*
 * Binds the 8 annotated view fields of AdviseActivity. The constructor fetches each id from source
 * as the declared type and stores it in the target's field, throwing with the quoted field name if
 * a view is missing. unbind nulls the target reference and every bound field.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class AdviseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; the first unbind sets it to null.
   */
  public AdviseActivity target;

  @UiThread
  public AdviseActivity_ViewBinding(AdviseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_advise, "field 'toolbar'", Toolbar.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_advise_submit, "field 'mSubmitBtn'", Button.class);
    target.mLayoutSubmitBlock = Utils.findRequiredViewAsType(source, R.id.layout_advise_submit, "field 'mLayoutSubmitBlock'", ViewGroup.class);
    target.mLayoutFinishBlock = Utils.findRequiredViewAsType(source, R.id.layout_advise_finish, "field 'mLayoutFinishBlock'", ViewGroup.class);
    target.mLayoutWexinBlock = Utils.findRequiredViewAsType(source, R.id.layout_wechat_comment, "field 'mLayoutWexinBlock'", ViewGroup.class);
    target.mInputTxt = Utils.findRequiredViewAsType(source, R.id.edit_advise_txt, "field 'mInputTxt'", EditText.class);
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'mInputPhone'", EditText.class);
    target.mImageWechat = Utils.findRequiredViewAsType(source, R.id.image_wechat, "field 'mImageWechat'", ImageView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    AdviseActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSubmitBtn = null;
    target.mLayoutSubmitBlock = null;
    target.mLayoutFinishBlock = null;
    target.mLayoutWexinBlock = null;
    target.mInputTxt = null;
    target.mInputPhone = null;
    target.mImageWechat = null;
  }
}
