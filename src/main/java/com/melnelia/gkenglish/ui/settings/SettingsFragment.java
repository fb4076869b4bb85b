/*
 * Shows the settings tab: a user header with separate member and non-member layouts, and two
 * option lists whose rows come from OptionItem tables chosen by membership. onViewCreated binds
 * the views with ButterKnife and creates the OptionLists holder, then fills the header and both
 * lists. onTabSelected refreshes the window background, the header and the first list, then calls
 * SessionManager.showLogin(false) with the host activity. Membership and login data are read from
 * the AccountState and LoginState singletons on each call, not kept in fields. Taps on the first
 * list are dispatched by row position, and taps on the second list go to
 * SettingsItemClickListener.
 */
package com.melnelia.gkenglish.ui.settings;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.base.BaseActivity;

import app.ui.handlers.CancelLogoffListener;
import app.ui.handlers.ConfirmLogoffListener;
import app.ui.handlers.DismissListener;
import app.ui.handlers.OptionAdapter;
import app.ui.handlers.SettingsItemClickListener;

import dialog.ContactDialog;
import dialog.ContactDialogConfirmListener;
import dialog.LogoffDialog;

import app.support.CoverProvider;
import app.support.DrawableUtil;
import app.support.OptionItem;

import account.AccountState;
import account.LoginState;
import account.SessionManager;

import model.OptionLists;
import fragment.BaseFragment;

public class SettingsFragment extends BaseFragment {
  @BindView(R.id.img_bg_not_vip)
  public ImageView m_imgBgNotVip;
  @BindView(R.id.img_bg_vip)
  public ImageView m_imgBgVip;

  @BindView(R.id.btn_open_vip)
  public Button m_btnOpenVip;
  @BindView(R.id.btn_continue_vip)
  public Button m_btnContinueVip;

  /**
   * Each header view comes in a Vip and a NotVip variant, and bindUserInfo makes exactly one of
   * each pair visible.
   */
  @BindView(R.id.block_user_info_not_vip)
  public ViewGroup m_blockUserInfoNotVip;
  @BindView(R.id.block_user_head_not_vip)
  public ViewGroup m_blockUserHeadNotVip;
  @BindView(R.id.block_user_head_vip)
  public ViewGroup m_blockUserHeadVip;
  @BindView(R.id.block_user_info_vip)
  public ViewGroup m_blockUserInfoVip;

  @BindView(R.id.tv_no_vip)
  public TextView m_tvNoVip;
  @BindView(R.id.tv_vip_level)
  public TextView m_tvVipLevel;
  @BindView(R.id.tv_vip_time_len)
  public TextView m_tvVipTimeLen;

  @BindView(R.id.tv_nick_not_vip)
  public TextView m_tvNickNotVip;
  @BindView(R.id.tv_nick_vip)
  public TextView m_tvNickVip;

  @BindView(R.id.img_vip_1)
  public ImageView m_imgVip1;
  @BindView(R.id.img_vip_2)
  public ImageView m_imgVip2;

  @BindView(R.id.img_head_not_vip)
  public ImageView m_imgHeadNotVip;
  @BindView(R.id.img_head_vip)
  public ImageView m_imgHeadVip;

  @BindView(R.id.recycler_view_1)
  public RecyclerView m_recyclerView1;

  @BindView(R.id.recycler_view_2)
  public RecyclerView m_recyclerView2;

  /**
   * Taken from the inflated root view in onCreateView, and later used for the ProgressDialog, the
   * contact dialog builder and CommonConfigManager.
   */
  public Context context;

  public View rootView;
  /**
   * Created in onViewCreated before either list is built; list1 and list2 are cleared and refilled
   * in place, so setupMainList must not run before onViewCreated.
   */
  public OptionLists listHolder;
  /**
   * Replaced with a new instance on every setupMainList call, together with its click handler.
   */
  public OptionAdapter adapter1;
  public OptionAdapter adapter2;

  /**
   * Does nothing while the fragment is detached, because each step below touches the host window
   * or bound views. The header and first list are rebuilt from current state each time the tab is
   * shown.
   */
  @Override
  public final void onTabSelected() {
    if (!isAdded()) {
      return;
    }
    applyWindowStyle();
    bindUserInfo();
    setupMainList();
    // 登录
    SessionManager sessionManager = SessionManager.Holder.INSTANCE;
    // SessionManager's activity field is set before each of its calls in this class, here and in
    // every click handler.
    sessionManager.activity = hostActivity;
    sessionManager.showLogin(false);
  }

  /* 个人信息 */
  public final void bindUserInfo() {
    LoginState loginState = LoginState.Holder.INSTANCE;
    m_tvNickNotVip.setText(loginState.getNickname());
    m_tvNickVip.setText(loginState.getNickname());
    AccountState accountState = AccountState.Holder.INSTANCE;
    boolean isVip = accountState.isVip();
    boolean isLifeVip = accountState.lifetimeVip;
    // vip
    m_btnOpenVip.setVisibility(View.GONE);
    m_tvNoVip.setVisibility(View.GONE);
    m_imgBgNotVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
    m_imgBgVip.setVisibility(isVip ? View.VISIBLE : View.GONE);

    // 头像
    String avatarUrl = "";
    if (loginState.isLoggedIn()) {
      avatarUrl = loginState.avatarUrl;
    }
    // Both header variants are loaded with the same circular avatar, since either one may be the
    // visible one.
    Glide.with(hostActivity).load(avatarUrl).placeholder(2131231461).circleCrop()
        .into(m_imgHeadNotVip);
    Glide.with(hostActivity).load(avatarUrl).placeholder(2131231461).circleCrop()
        .into(m_imgHeadVip);

    m_blockUserInfoNotVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
    m_blockUserInfoVip.setVisibility(isVip ? View.VISIBLE : View.GONE);

    m_imgVip1.setVisibility(isVip && !isLifeVip? View.VISIBLE : View.GONE);
    m_imgVip2.setVisibility(isLifeVip ? View.VISIBLE : View.GONE);

    String time = "";
    if(isLifeVip){
      time = "有效期：永久有效";
    }else{
      time = isVip ? String.format("有效期: %s", accountState.expireDate) : "";
    }

    m_tvVipTimeLen.setText(time);
    m_tvVipTimeLen.setVisibility(isVip && !isLifeVip? View.VISIBLE : View.GONE);

    String levelStr = "";
    if(isLifeVip){
      levelStr = "永久会员";
    }else{
      levelStr = isVip ? "包年会员" : "";
    }
    m_tvVipLevel.setText(levelStr);

    // Login state is read again when the block is tapped. A user who logged in after binding
    // therefore reaches the membership page and not the login prompt.
    m_blockUserInfoNotVip.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        if (!LoginState.Holder.INSTANCE.isLoggedIn()) {
          SessionManager sessionManager = SessionManager.Holder.INSTANCE;
          sessionManager.activity = hostActivity;
          sessionManager.showLogin(false);
        } else {
          trackEvent("setting_clk_openvip");
          SessionManager sessionManager = SessionManager.Holder.INSTANCE;
          sessionManager.activity = hostActivity;
          sessionManager.openVipPage();
        }
      }
    });

    m_btnContinueVip.setVisibility(View.GONE);
    // Reads the vip field directly instead of isVip(). Only members who are not lifetime members
    // get a response, which opens the membership page.
    m_blockUserInfoVip.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        AccountState accountState = AccountState.Holder.INSTANCE;
        if(accountState.vip && !accountState.lifetimeVip){
          trackEvent("setting_continuevip");
          SessionManager sessionManager = SessionManager.Holder.INSTANCE;
          sessionManager.activity = hostActivity;
          sessionManager.openVipPage();
        }
      }
    });
  }

  /**
   * Rebuilds list1 in place from row 0 of the vip or normal item table, one OptionItem per index,
   * then installs a new adapter whose handler dispatches on row position. Example: if that row has
   * 5 entries, init(0,0) through init(0,4) are created. Positions above 4 match no branch and do
   * nothing.
   */
  public final void setupMainList() {
    // 列表
    m_recyclerView1.removeAllViews();
    OptionLists lists = listHolder;
    AccountState accountState = AccountState.Holder.INSTANCE;
    // Membership is read once here, so a later change shows in the row count only after the list
    // is rebuilt.
    int len = accountState.isVip() ? OptionItem.vipItems[0].length : OptionItem.normalItems[0].length;

    // Clearing the holder's list first stops repeated tab selections from appending duplicate
    // rows.
    if (!lists.list1.isEmpty()) {
      lists.list1.clear();
    }

    for (int i = 0; i < len; i++) {
      OptionItem item = new OptionItem();
      item.init(0, i);
      lists.list1.add(item);
    }

    adapter1 = new OptionAdapter(lists.list1);
    m_recyclerView1.setAdapter(adapter1);
    adapter1.lastPosition = 5;
    adapter1.setOnItemClickListener(position -> {
      // Only lifetime members open the collection screen; everyone else gets a tip dialog
      // describing the feature.
      if (position == 0) {
        trackEvent("setting_clk_monpay");
        if (AccountState.Holder.INSTANCE.isLifetimeVip()) {
          startActivityWithId(MyCollectListActivity.class, "sss");
        } else {
          BaseActivity.showTipDialog(hostActivity, "提供自定收藏历年满分作文功能\n查看近5年满分作文功能");
        }
      }else if(position == 1){
        trackEvent("setting_clk_upgrade");
        // 升级：部分渠道先尝试打开应用市场
        Context marketContext = hostContext;
        boolean opened = false;
        // An app store details intent is tried first when hostContext is non-null and the
        // lowercased channel contains one of the four listed substrings. If no activity handles
        // it, the exception is caught and the code falls through to the update URL.
        if (marketContext != null) {
          String channel = CommonConfigManager.Holder.INSTANCE.getChannel().toLowerCase();
          if (channel.contains("huawei") || channel.contains("xiaomi") || channel.contains("vivo")
              || channel.contains("oppo")) {
            Uri uri = Uri.parse("market://details?id=com.melnelia.gkenglish");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
              marketContext.startActivity(intent);
              opened = true;
            } catch (ActivityNotFoundException e) {
              e.printStackTrace();
            }
          }
        }
        if (opened) {
          return;
        }
        CommonConfigManager configManager = CommonConfigManager.Holder.INSTANCE;
        configManager.context = context;
        String updateUrl = configManager.getUpdateUrl();
        // An empty update URL means there is nothing newer. Only a toast is shown and no intent is
        // started.
        if (updateUrl.isEmpty()) {
          CoverProvider.showToast(rootView.getContext(), "当前已经是最新版本！");
          return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        startActivity(intent);
      }else if(position == 2){
        trackEvent("setting_clk_contract");
        // 联系我们
        String txt = CommonConfigManager.Holder.INSTANCE.getString("1005");
        // The config text stores line breaks as a backslash followed by n, and these are turned
        // into real newlines before display.
        txt = txt.replace("\\n","\n");

        // 弹窗
        ContactDialog.ContactDialogBuilder builder = new ContactDialog.ContactDialogBuilder(context);
        TextView titleView = builder.titleView;
        if (titleView != null) {
          titleView.setText("联系我们");
          builder.titleView.setVisibility(View.VISIBLE);
        }
        TextView contentView = builder.contentView;
        if (contentView != null) {
          contentView.setText(txt);
        }
        DismissListener dismissListener = new DismissListener();
        TextView confirmView = builder.confirmView;
        if (confirmView != null) {
          confirmView.setText("知道了");
          builder.confirmListener = dismissListener;
        }
        View confirmButton = builder.confirmView;
        if (confirmButton != null) {
          confirmButton.setOnClickListener(new ContactDialogConfirmListener(builder));
        }
        builder.dialog.setContentView(builder.rootView);
        // The back button can dismiss this dialog, but a touch outside it cannot.
        builder.dialog.setCancelable(true);
        builder.dialog.setCanceledOnTouchOutside(false);
        builder.dialog.show();

      }else if(position == 3){
        trackEvent("setting_clk_logoff");
        // 注销用户

        LogoffDialog.LogoffDialogBuilder builder = new LogoffDialog.LogoffDialogBuilder(hostActivity);
        builder.initViews();
        TextView contentView = builder.contentView;
        if (contentView != null) {
          contentView.setText("注销后所有保存信息都将被删除,确定注销吗?");
        }
        ConfirmLogoffListener confirmListener = new ConfirmLogoffListener(SettingsFragment.this);
        TextView confirmView = builder.confirmView;
        if (confirmView != null) {
          confirmView.setText("确定");
          builder.confirmListener = confirmListener;
        }
        CancelLogoffListener cancelListener = new CancelLogoffListener();
        TextView cancelView = builder.cancelView;
        if (cancelView != null) {
          cancelView.setText("取消");
          builder.cancelListener = cancelListener;
        }
        builder.create().show();
      }else if(position == 4){
        // VIP开通
        AccountState vipState = AccountState.Holder.INSTANCE;
        if (!vipState.isVip()) {
          trackEvent("setting_clk_openvip");
          SessionManager sessionManager = SessionManager.Holder.INSTANCE;
          sessionManager.activity = hostActivity;
          sessionManager.openVipPage();
        }
      }
    });
  }

  /**
   * Stops early if the fragment has no host, is detached, or the host has no resources, because
   * all three are needed to style the window. Both colour arguments get the same colour for a
   * given membership state. The third argument is half the screen height in pixels, for example
   * 1200 on a screen 2400 pixels tall.
   */
  public final void applyWindowStyle() {
    if (hostActivity == null) {
      return;
    }
    if (!isAdded()) {
      return;
    }
    if (hostActivity.getResources() == null) {
      return;
    }
    DisplayMetrics dm = getResources().getDisplayMetrics();
    int screenHeight = dm.heightPixels;

    Window window = hostActivity.getWindow();

    AccountState accountState = AccountState.Holder.INSTANCE;
    Drawable gradientDrawable = DrawableUtil.createGradientDrawable(
        ContextCompat.getColor(hostActivity, accountState.isVip() ? 2131099763 : 2131099756),
        ContextCompat.getColor(hostActivity, accountState.isVip() ? 2131099763 : 2131099756),
        screenHeight / 2);
    window.setBackgroundDrawable(gradientDrawable);
    window.setFormat(PixelFormat.RGBA_8888);
  }

  /**
   * Only inflates the layout and records the root view and its context; fields are bound later in
   * onViewCreated.
   */
  @Override
  @Nullable
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(2131492971, container, false);
    this.context = rootView.getContext();
    return rootView;
  }

  /**
   * Order matters here: listHolder must exist and ButterKnife must fill the fields before
   * bindUserInfo and setupMainList, which use both. Layout managers are set once here, while
   * setupMainList only swaps adapters.
   */
  @Override
  public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    listHolder = new OptionLists(1);
    ButterKnife.bind(this, view);

    // 列表
    LinearLayoutManager manager = new LinearLayoutManager(rootView.getContext());
    m_recyclerView1.setLayoutManager(manager);
    LinearLayoutManager manager1 = new LinearLayoutManager(rootView.getContext());
    m_recyclerView2.setLayoutManager(manager1);

    ProgressDialog progressDialog = new ProgressDialog(context);
    bindUserInfo();

    setupMainList();

    m_recyclerView2.removeAllViews();
    OptionLists lists = listHolder;
    AccountState accountState = AccountState.Holder.INSTANCE;
    // The second list uses row 1 of the item tables and is built only here, so unlike the first
    // list it is not rebuilt by onTabSelected.
    int len = accountState.isVip() ? OptionItem.vipItems[1].length : OptionItem.normalItems[1].length;

    if (!lists.list2.isEmpty()) {
      lists.list2.clear();
    }

    for (int i = 0; i < len; i++) {
      OptionItem item = new OptionItem();
      item.init(1, i);
      lists.list2.add(item);
    }

    adapter2 = new OptionAdapter(lists.list2);
    m_recyclerView2.setAdapter(adapter2);
    adapter2.lastPosition = 3;
    // The listener receives this fragment, so its actions can reach back into the fragment's
    // fields and methods.
    adapter2.setOnItemClickListener(new SettingsItemClickListener(this));
  }
}
