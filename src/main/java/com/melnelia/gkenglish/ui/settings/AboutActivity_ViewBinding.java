/*
 * Fills and clears AboutActivity's view fields for ButterKnife. The constructor assigns each field
 * from the inflated source view, and unbind sets them back to null.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class AboutActivity_ViewBinding implements Unbinder
{
  public AboutActivity target;

  /**
   * Each lookup is required, so a missing id or a wrong view type fails here, and the message
   * names the field.
   */
  @UiThread
  public AboutActivity_ViewBinding( AboutActivity target, View source)
  {
    this.target = target;
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ViewGroup.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // mAboutImg is a plain View, so no type check or cast is needed.
    target.mAboutImg = Utils.findRequiredView(source, R.id.about_img, "field 'mAboutImg'");
    target.mBlockIcpBeian = Utils.findRequiredViewAsType(source, R.id.block_icp_beian, "field 'mBlockIcpBeian'", ViewGroup.class);
    target.mTvIcpBeian = Utils.findRequiredViewAsType(source, R.id.tv_icp_beian, "field 'mTvIcpBeian'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind()
  {
    // Reading the target into a local and then nulling the field makes a second unbind call take
    // the else branch.
    AboutActivity target = this.target;
    if (target != null) {
      this.target = null;
      target.mBtnClose = null;
      target.mTvName = null;
      target.mTvDesc = null;
      target.mAboutImg = null;
      target.mBlockIcpBeian = null;
      target.mTvIcpBeian = null;
    } else {
      // Unbinding twice is treated as an error, not ignored.
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
