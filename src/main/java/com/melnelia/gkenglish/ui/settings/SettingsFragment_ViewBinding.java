/*
 * Connects each SettingsFragment view field to its view in the given root by id, and clears those
 * fields again on unbind. The constructor looks up nineteen views with
 * Utils.findRequiredViewAsType, passing a field description for its error message when a view is
 * missing or of the wrong type. unbind works only once: it clears target first and throws
 * IllegalStateException on any later call.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until the first unbind, and doubles as the flag that
   * bindings are still live.
   */
  public SettingsFragment target;

  /**
   * Must run on the UI thread. Every id listed must exist in source with the stated view class, or
   * the lookup throws and the fragment gets no bindings.
   */
  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.m_imgBgNotVip = Utils.findRequiredViewAsType(source, R.id.img_bg_not_vip, "field 'm_imgBgNotVip'", ImageView.class);
    target.m_imgBgVip = Utils.findRequiredViewAsType(source, R.id.img_bg_vip, "field 'm_imgBgVip'", ImageView.class);
    target.m_btnOpenVip = Utils.findRequiredViewAsType(source, R.id.btn_open_vip, "field 'm_btnOpenVip'", Button.class);
    target.m_btnContinueVip = Utils.findRequiredViewAsType(source, R.id.btn_continue_vip, "field 'm_btnContinueVip'", Button.class);
    target.m_blockUserInfoNotVip = Utils.findRequiredViewAsType(source, R.id.block_user_info_not_vip, "field 'm_blockUserInfoNotVip'", ViewGroup.class);
    target.m_blockUserHeadNotVip = Utils.findRequiredViewAsType(source, R.id.block_user_head_not_vip, "field 'm_blockUserHeadNotVip'", ViewGroup.class);
    target.m_blockUserHeadVip = Utils.findRequiredViewAsType(source, R.id.block_user_head_vip, "field 'm_blockUserHeadVip'", ViewGroup.class);
    target.m_blockUserInfoVip = Utils.findRequiredViewAsType(source, R.id.block_user_info_vip, "field 'm_blockUserInfoVip'", ViewGroup.class);
    target.m_tvNoVip = Utils.findRequiredViewAsType(source, R.id.tv_no_vip, "field 'm_tvNoVip'", TextView.class);
    target.m_tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'm_tvVipLevel'", TextView.class);
    target.m_tvVipTimeLen = Utils.findRequiredViewAsType(source, R.id.tv_vip_time_len, "field 'm_tvVipTimeLen'", TextView.class);
    target.m_tvNickNotVip = Utils.findRequiredViewAsType(source, R.id.tv_nick_not_vip, "field 'm_tvNickNotVip'", TextView.class);
    target.m_tvNickVip = Utils.findRequiredViewAsType(source, R.id.tv_nick_vip, "field 'm_tvNickVip'", TextView.class);
    target.m_imgVip1 = Utils.findRequiredViewAsType(source, R.id.img_vip_1, "field 'm_imgVip1'", ImageView.class);
    target.m_imgVip2 = Utils.findRequiredViewAsType(source, R.id.img_vip_2, "field 'm_imgVip2'", ImageView.class);
    target.m_imgHeadNotVip = Utils.findRequiredViewAsType(source, R.id.img_head_not_vip, "field 'm_imgHeadNotVip'", ImageView.class);
    target.m_imgHeadVip = Utils.findRequiredViewAsType(source, R.id.img_head_vip, "field 'm_imgHeadVip'", ImageView.class);
    target.m_recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'm_recyclerView1'", RecyclerView.class);
    target.m_recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'm_recyclerView2'", RecyclerView.class);
  }

  /**
   * Sets every bound field on the fragment back to null, so the fragment no longer holds the views
   * it was bound to.
   */
  @Override
  @CallSuper
  public final void unbind() {
    SettingsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are reset, so a second call fails at the null check above instead
    // of repeating the work.
    this.target = null;

    target.m_imgBgNotVip = null;
    target.m_imgBgVip = null;
    target.m_btnOpenVip = null;
    target.m_btnContinueVip = null;
    target.m_blockUserInfoNotVip = null;
    target.m_blockUserHeadNotVip = null;
    target.m_blockUserHeadVip = null;
    target.m_blockUserInfoVip = null;
    target.m_tvNoVip = null;
    target.m_tvVipLevel = null;
    target.m_tvVipTimeLen = null;
    target.m_tvNickNotVip = null;
    target.m_tvNickVip = null;
    target.m_imgVip1 = null;
    target.m_imgVip2 = null;
    target.m_imgHeadNotVip = null;
    target.m_imgHeadVip = null;
    target.m_recyclerView1 = null;
    target.m_recyclerView2 = null;
  }
}
