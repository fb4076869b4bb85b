/*
 * Base activity for the app's screens. It sets up shared screen features: a privacy-consent dialog
 * that gates navigation, a network check before starting another screen, a share board with copy
 * actions, clipboard copy for VIP users, rate-limited interstitial ad loading, a gradient window
 * background, back navigation that falls back to MainActivity, and a broadcast that closes the
 * screen. onCreate sets selfActivity and currentActivity to this and registers the receiver, and
 * most methods read those two fields, so subclasses must call super.onCreate first. initShareBoard
 * creates shareAction, which openShareBoard and onConfigurationChanged then use. The static
 * isPrivacyDialogShowing flag and CommonConfigManager state are shared by every instance in the
 * process.
 */
package com.melnelia.gkenglish.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.MainApplication;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.settings.UserAgreementActivity;
import com.melnelia.gkenglish.ui.settings.UserPrivateActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import app.ad.AdSdkInitializer;
import app.ad.FullScreenAdController;
import sdk.AdLoadCallback;

import startup.AppInitializer;

import dialog.AlertDialogHelper;
import dialog.CancelListener;
import dialog.CloseListener;
import dialog.LeftButtonListener;
import dialog.NegativeListener;
import dialog.PositiveListener;
import dialog.RightButtonListener;
import share.ShareHelper;

import helper.ClickCallback;
import helper.ClickableLinkSpan;
import app.support.CoverProvider;
import app.support.DrawableUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import util.AppUtil;

import account.AccountObserver;
import account.AccountState;

import mvp.Presenter;

import wrapper.LocaleContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements AccountObserver {
    /**
     * Static, so it is shared across all screens. It is set when the consent dialog is shown and
     * stops a second dialog from being stacked on top. The back listener and the disagree listener
     * clear it.
     */
    public static boolean isPrivacyDialogShowing = false;

    /*
     * 上次点击时间，用于判断是否符合点击event条件
     */
    public long lastClickTime = 0;
    /**
     * shareTitle and shareDescription become the title and description of the web and mini-program
     * share media. shareDescription is also the text that copyFullScoreEssay puts on the
     * clipboard.
     */
    public String shareTitle = "高考英语满分作文";
    public String shareDescription = "帮您计算真实的年化利率";
    /**
     * Both fields are set to this in onCreate and are null before then. Share, tracking and
     * navigation helpers use them instead of this.
     */
    public BaseActivity selfActivity, currentActivity;
    public ShareAction shareAction;
    public ShareListener shareListener;
    public Presenter presenter;
    /**
     * Created lazily by showInterstitialAd and then reused, so its adNative is created only once
     * per screen.
     */
    public FullScreenAdController interstitialAd;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public VipFinishReceiver finishVipReceiver;

    /**
     * Returns true when the caller may go on: consent is already stored, or a consent dialog is
     * already up. Otherwise it builds and shows the dialog and returns false. The caller's pending
     * action is not resumed after the user agrees.
     */
    public static boolean showPrivacyDialog(final Activity activity) {
        if (isPrivacyDialogShowing) {
            return true;
        }
        if (CommonConfigManager.Holder.INSTANCE.isAgreed()) {
            return true;
        }
        isPrivacyDialogShowing = true;
        // Tapping a linked phrase in the message opens the agreement screen or the privacy screen
        // with the same transition pair used for forward navigation.
        final ClickCallback userAgreementCallback = new ClickCallback() {
            @Override
            public void onClick() {
                Intent intent = new Intent(activity, UserAgreementActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(2130771980, 2130771982);
            }
        };
        ClickCallback userPrivateCallback = new ClickCallback() {
            @Override
            public void onClick() {
                Intent intent = new Intent(activity, UserPrivateActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(2130771980, 2130771982);
            }
        };
        CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;
        // The message and the two link phrases come from config. Literal backslash-n sequences in
        // the stored message are turned into real line breaks before any phrase is searched for.
        String msg = conf.getString("1002");
        msg = msg.replace("\\n", "\n");
        String btnLeft = conf.getString("1003");
        String btnRight = conf.getString("1004");
        // Index i of strList is paired with index i of clickCallbackList. The first phrase opens
        // the agreement and the second opens the privacy screen, so the two lists must stay in the
        // same order.
        Vector<String> strList = new Vector<>();
        strList.add(btnLeft);
        strList.add(btnRight);
        Vector<ClickCallback> clickCallbackList = new Vector<ClickCallback>();
        clickCallbackList.add(userAgreementCallback);
        clickCallbackList.add(userPrivateCallback);
        // 设置不同的点击响应
        AlertDialogHelper.Builder builder;
        builder = new AlertDialogHelper.Builder(activity);
        {
            // dialog 标题
            if (builder.titleView != null) {
                builder.titleView.setText("温馨提示");
                builder.titleView.setVisibility(View.VISIBLE);
            }
            if (builder.messageView != null) {
                builder.messageView.setText(msg);
            }
            // setLinkSpan
            final TextView textView = builder.messageView;
            // Both lists hold two entries at this point, so the linking block always runs.
            if (strList.size() >= 1 && clickCallbackList.size() >= 1) {
                SpannableString spannableString = new SpannableString(msg);
                // 有链接文字找不到时只显示纯文本
                boolean allLinksFound = true;

                // Each occurrence of each phrase gets a clickable span and a blue colour span. For
                // example, with a message "see AB and AB" and the phrase "AB", spans cover [4,6)
                // and [11,13).
                for (int i = 0; i < strList.size(); i++) {
                    String linkText = strList.get(i);
                    int linkTextLengh = linkText.length();
                    int tempStart = 0;
                    int start = msg.indexOf(linkText, tempStart);// 第一个出现的索引位置
                    // If any phrase is missing from the message, the whole message is shown as
                    // plain text with no links, even for phrases already found. Both branches
                    // simply set msg, and an empty message becomes "".
                    if (start < 0) {
                        if(!msg.isEmpty()) {
                            textView.setText(msg);
                        }
                        else {
                            textView.setText("");
                        }
                        allLinksFound = false;
                        break;
                    } else {
                        while (start >= 0) {
                            int end = start + linkTextLengh;
                            ClickCallback bean = clickCallbackList.get(i);
                            spannableString.setSpan(new ClickableLinkSpan(bean), start,
                                    end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                            // The next search starts one character after the current match, so
                            // overlapping occurrences are found too.
                            tempStart = start + 1;
                            start = msg.indexOf(linkText, tempStart);// 后面出现的索引位置

                            // 设置字体颜色
                            ForegroundColorSpan fcs = new ForegroundColorSpan(0xFF1677FF);
                            // start has already moved to the next match, so the colour span's
                            // range is rebuilt from end. end - linkTextLengh equals the match just
                            // linked.
                            spannableString.setSpan(fcs, end - linkTextLengh, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                }
                // Links become tappable only when every phrase was found. LinkMovementMethod is
                // what routes taps to ClickableLinkSpan.
                if (allLinksFound) {
                    textView.setText(spannableString);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
        // 返回键监听
        builder.backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.trackClick(MainApplication.getContext(), "PA_Click_back");
                isPrivacyDialogShowing = false;
            }
        };
        // dailog 确认按钮
        View.OnClickListener agreeListener = new View.OnClickListener() {
            public void onClick(View v) {
                isPrivacyDialogShowing = true;
                AppUtil.trackClick(MainApplication.getContext(), "PA_Click_agree");
                CommonConfigManager manager = CommonConfigManager.Holder.INSTANCE;
                // Consent is written before the grant is reported and before the SDKs start.
                // putString() has stored it before AdSdkInitializer and
                // AppInitializer run.
                manager.putString("UMint", String.valueOf(2));
                UMConfigure.submitPolicyGrantResult(activity, true);
                manager.apply();
                // The SDKs are started only after consent is stored, in this order: ad SDK first,
                // then the app initializer.
                AdSdkInitializer.init(activity);
                AppInitializer.init(activity);
            }
        };
        if (builder.positiveButton != null) {
            builder.positiveButton.setText("同意");
            builder.positiveListener = agreeListener;
        }
        // dailog 取消按钮
        View.OnClickListener disagreeListener = new View.OnClickListener() {
            // Refusal ends the whole process through System.exit(0) rather than finishing only
            // this screen.
            public void onClick(View v) {
                isPrivacyDialogShowing = false;
                System.exit(0);
            }
        };
        if (builder.negativeButton != null) {
            builder.negativeButton.setText("不同意");
            builder.negativeListener = disagreeListener;
        }
        // The buttons get wrapper listeners that hold the builder. The builder carries the agree
        // and disagree actions set above.
        if (builder.positiveButton != null) {
            builder.positiveButton.setOnClickListener(new PositiveListener(builder, 1));
        }
        if (builder.negativeButton != null) {
            builder.negativeButton.setOnClickListener(new NegativeListener(builder, 1));
        }
        builder.dialog.setContentView(builder.contentView);
        // The back key can cancel the dialog, and cancellation goes to CancelListener. Touches
        // outside the dialog are ignored.
        builder.dialog.setCancelable(true);
        builder.dialog.setCanceledOnTouchOutside(false);
        builder.dialog.setOnCancelListener(new CancelListener(builder));
        builder.dialog.show();
        // false tells the caller that consent is pending and the action must stop.
        return false;
    }

    /*
     * 打开activity时检查是否有网络，没有网络则弹出提示
     */
    public static void startActivityWithNetworkCheck(Activity activity, Class cls, String strId) {
        // A null id aborts before any dialog or network check.
        if (strId == null) {
            return;
        }
        if (false == showPrivacyDialog(activity)) {
            return;
        }
        CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;
        // conf.activity is shared config state; the no-network toast below is shown on it.
        conf.activity = activity;
        // Starts true so that a null activity skips the check. With an activity it becomes true
        // only if some NetworkInfo reports CONNECTED. A null manager or null info array counts as
        // offline.
        boolean isAvailable = true;
        if (activity != null) {
            isAvailable = false;
            ConnectivityManager manager = (ConnectivityManager) AppUtil.getSystemService(activity, Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo[] info = manager.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            isAvailable = true;
                            break;
                        }
                    }
                }
            }
        }
        // On an emulator the screen opens even without a connection.
        if (true == isAvailable || CommonConfigManager.isEmulator()) {
            ;
        } else {
            CoverProvider.showToast(conf.activity,"糟糕，没有网络了，请检查网络连接！");
            return;
        }

        // The id is not a direct extra. It sits under "m_strId" inside a Bundle, which is stored
        // as the extra "bun".
        Intent intent = new Intent(activity, cls);
        Bundle b = new Bundle();
        b.putString("m_strId", strId);
        intent.putExtra("bun", b);
        // FLAG_IMMUTABLE is used on Android 12 (S) and later, which requires a mutability flag for
        // PendingIntent, and FLAG_ONE_SHOT on older versions. The PendingIntent that is built is
        // not kept; the screen is opened by the plain startActivity below.
        int flag= PendingIntent.FLAG_ONE_SHOT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent.getActivity(activity, 0, intent, flag);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130771980, 2130771982);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every subclass's base context is wrapped in LocaleContextWrapper before the activity
        // uses it.
        super.attachBaseContext(new LocaleContextWrapper(newBase));
    }

    /**
     * is clickInterval passed enough
     */
    public final boolean isClickIntervalPassed() {
        long curr = Calendar.getInstance().getTime().getTime();
        long delta = curr - lastClickTime;
        CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;
        if (delta < conf.getClickInterval()) {
            return false;
        }
        lastClickTime = curr;
        return true;
    }

    public final void trackEvent(String msg_id) {
        // Tracks through selfActivity, which is null until onCreate has run.
        AppUtil.trackClick(selfActivity, msg_id);
    }

    public final void startActivityWithId(Class cls, String strId) {
        // Goes through the same privacy and network gate as the static helper, using
        // currentActivity.
        startActivityWithNetworkCheck(currentActivity, cls, strId);
    }

    public final boolean isPageValid() {
        return !isFinishing() && !isDestroyed();
    }


    /**
     * The three AccountObserver callbacks are final and empty, so subclasses cannot react to
     * account changes through them.
     */
    @Override
    public final void onAccountUpdated() {
    }

    @Override
    public final void onVipStatusChanged(boolean enabled) {
    }

    @Override
    public final void onAccountMessage(String s) {

    }

    /**
     * 复制全文
     */
    public final void copyFullScoreEssay() {
        // The click is tracked for every user. VIP users get shareDescription copied as plain
        // text, and everyone else gets the tip dialog instead.
        trackEvent("detail_click_copy_btn");
        AccountState mg = AccountState.Holder.INSTANCE;
        if(mg.isVip()) {  // vip
            ClipboardManager cm = (ClipboardManager) selfActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", shareDescription);
            cm.setPrimaryClip(mClipData);
            CoverProvider.showToast(selfActivity, "满分作文已拷贝到粘贴板");
        }
        else {
            showTipDialog(currentActivity, "提供查看近5年满分作文详细内容\n拷贝满分作文功能");
        }

    }

    /**
     * 打开分享对话框
     */
    public final void openShareBoard() {
        // Needs shareAction from initShareBoard. Menu items are drawn with no background shape.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE); // 无背景
        shareAction.open(config);
    }

    /**
     * limit the title font !!! when it is too long
     *
     * @param toolbar toolbar titlebar
     */
    public final void limitToolbarTitleSize(Toolbar toolbar) {
        // Assumes the toolbar's first child is the title TextView. Sizes are in pixels: a 60 px
        // title is cut to 56 px, and a 48 px title is left alone.
        if (toolbar == null) {
            return;
        }
        // titlebar 标题
        TextView mTitleTextView = (TextView) toolbar.getChildAt(0);
        if (mTitleTextView == null) {
            return;
        }
        float titleTextSize = mTitleTextView.getTextSize();
        if (titleTextSize > 56) {
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 56);
        }
    }

    /**
     * content must not be null because isEmpty is called on it; an empty string keeps the layout's
     * own text. The right button shows only when ads are enabled and feature "1056" is on.
     */
    public static void showTipDialog(final Activity activity, String content) {
        ShareHelper.ShareHelperHolder shareHelper = new ShareHelper.ShareHelperHolder(activity);
        if (shareHelper.messageView != null && !content.isEmpty()) {
            shareHelper.messageView.setText(content);
        }
        if (shareHelper.leftButton != null) {
            shareHelper.leftButton.setOnClickListener(new LeftButtonListener(shareHelper, 1));
        }
        if (shareHelper.rightButton != null) {
            shareHelper.rightButton.setOnClickListener(new RightButtonListener(shareHelper, 1));
            boolean isEnableAd = false;
            CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;
            if (conf.isAdEnabled()) {    // 可以使用广告
                if (conf.isFeatureEnabled("1056")) {
                    isEnableAd = true;
                }
            }
            shareHelper.rightButton.setVisibility(isEnableAd ? View.VISIBLE : View.GONE);
        }
        if (shareHelper.closeButton != null) {
            shareHelper.closeButton.setOnClickListener(new CloseListener(shareHelper));
        }
        shareHelper.dialog.setContentView(shareHelper.contentView);
        shareHelper.dialog.setCancelable(true);
        shareHelper.dialog.setCanceledOnTouchOutside(false);
        shareHelper.dialog.show();
    }

    /**
     * 展示插屏广告
     */
    public final boolean showInterstitialAd() {
        // Rate limit shared by all screens through the static lastInterstitialTime. The interval
        // is read in seconds, and values below 1 become 10. With an interval of 30 and a last
        // request 20 s ago, delta is 20000, which is less than 30000, so it returns false.
        long curr = Calendar.getInstance().getTime().getTime();
        CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;
        long delta = curr - CommonConfigManager.lastInterstitialTime;
        int interval = conf.getInt("1018");
        if(interval < 1 ) {
            interval = 10;
        }
        if (delta < interval * 1000) {
            CommonConfigManager.log(selfActivity,"initAdInterestital(), delta<interval, return");
            return false;
        }
        if(this.interstitialAd == null) {
            this.interstitialAd = new FullScreenAdController();
        }
        // The timestamp is updated before the enable checks, so a request that is refused because
        // ads are off still restarts the wait.
        CommonConfigManager.lastInterstitialTime = curr;
        FullScreenAdController loader = this.interstitialAd;
        InterstitialListener listener = new InterstitialListener();
        loader.activity = this;
        loader.callback = listener;
        boolean isLoading = false;
        // No request is made when ads are off, when feature "1024" is off, or when the user has
        // finished a reward video. Each case is logged.
        if (!conf.isAdEnabled()) {
            CommonConfigManager.log(loader.activity, "NewInterestital, loadAd(), !IsEnableAd(), return");
        } else if (!conf.isFeatureEnabled("1024")) {
            CommonConfigManager.log(loader.activity, "showInterestitalAd,!IsEnableInterestital->return");
        } else if (AccountState.Holder.INSTANCE.hasFinishedRewardVideo()) {
            CommonConfigManager.log(loader.activity, "showNewInterestital,finishRewardVideo->goMain");
        } else {
            TTAdManager adManager = TTAdSdk.getAdManager();
            if (loader.adNative == null) {
                loader.adNative = adManager.createAdNative(loader.activity);
            }
            String codeId = conf.getAdId("1201");
            // Emulators never send a request.
            if (CommonConfigManager.isEmulator()) {
                CommonConfigManager.log(loader.activity, "NewInterestital, loadAd(), IsEmulator=true, return");
            } else {
                loader.log("ad_inter_req");
                CommonConfigManager.log(loader.activity, "NewInterestital, loadAd->");
                boolean supportDeepLink = conf.isSupportDeepLink();
                // The slot uses the config ad id, orientation 1, the config deep-link setting,
                // PRELOAD load type and a 500x500 express size.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setOrientation(1)
                        .setSupportDeepLink(supportDeepLink)
                        .setAdLoadType(TTAdLoadType.PRELOAD)
                        .setExpressViewAcceptedSize(500.0F, 500.0F)
                        .build();
                CommonConfigManager.log(loader.activity, "NewInterestital, loadFullScreenVideoAd()");
                // The load is asynchronous, so true only means a request was sent. Results go to
                // AdLoadCallback, which wraps the controller.
                loader.adNative.loadFullScreenVideoAd(adSlot, new AdLoadCallback(loader));
                isLoading = true;
            }
        }
        return isLoading;
    }

    /**
     * initShareBoard 初始化分享面板
     */
    public final void initShareBoard(ViewGroup relativeLayout) {
        // With a null layout nothing is set up and shareAction stays null.
        if (relativeLayout == null) {
            return;
        }
        shareListener = new ShareListener(selfActivity);
        // Six platforms plus two custom buttons. The custom buttons are told apart later only by
        // their display word, so the labels here and in the click checks must match.
        shareAction = new ShareAction(currentActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.BYTEDANCE)
                .addButton("复制文本", "复制文本", "icon_copy_txt", "icon_copy_txt")
                .addButton("复制链接", "复制链接", "icon_copy_url", "icon_copy_url")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                        // The display word picks the action: copy the essay text, copy the share
                        // link, or share to the chosen platform.
                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            copyFullScoreEssay();
                        } else if (snsPlatform.mShowWord.equals("复制链接")) {
                            HashMap<String, Object> params = new HashMap<String, Object>();
                            params.put("txt,", snsPlatform.mShowWord);
                            MobclickAgent.onEventObject(selfActivity, "share_click_copy_url", params);
                            ClipboardManager cm = (ClipboardManager) selfActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                            CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;
                            conf.activity = selfActivity;
                            ClipData mClipData = ClipData.newPlainText("Label", conf.getShareUrl());
                            cm.setPrimaryClip(mClipData);
                            CoverProvider.showToast(selfActivity, "链接已拷贝到粘贴板");
                        } else {
                            HashMap<String, Object> params = new HashMap<String, Object>();
                            params.put("txt,", snsPlatform.mShowWord);
                            // The event name is "share_" followed by the display word. The params
                            // key is the literal "txt,".
                            String eventName = String.format("share_%s", snsPlatform.mShowWord);
                            MobclickAgent.onEventObject(selfActivity, eventName, params);
                            // Each platform gets different media: an image for BYTEDANCE, a
                            // mini-program card for WEIXIN, a web page pointing at a fixed image
                            // for WEIXIN_CIRCLE, and a web page with the config share URL for the
                            // rest.
                            if (media == SHARE_MEDIA.BYTEDANCE) {
                                UMImage img = new UMImage(currentActivity, 2131231331);
                                img.setThumb(new UMImage(currentActivity, 2131231342));
                                new ShareAction(currentActivity)
                                        .withMedia(img)
                                        .setPlatform(media)
                                        .setCallback(shareListener)
                                        .share();
                            } else if(media == SHARE_MEDIA.WEIXIN) {
                                CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;
                                conf.activity = selfActivity;
                                String shareUrl = conf.getShareUrl();
                                UMImage imgWeb = new UMImage(currentActivity, 2131231331);
                                UMMin web = new UMMin(shareUrl);
                                web.setThumb(imgWeb);
                                web.setTitle(shareTitle);    //标题
                                web.setDescription(shareDescription);    //描述
                                web.setPath("pages/index/index");
                                web.setUserName("YOUR_MINI_PROGRAM_USERNAME");
                                new ShareAction(currentActivity)
                                        .withMedia(web)
                                        .setPlatform(media)
                                        .setCallback(shareListener)
                                        .share();
                            } else if(media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                String shareUrl = "https://cdn.example/config/gkenglish/share/share9.jpg";
                                UMWeb web = new UMWeb(shareUrl);
                                // 标题
                                web.setTitle(shareTitle);
                                // 描述
                                web.setDescription(shareDescription);
                                // 缩略图
                                web.setThumb(new UMImage(currentActivity, 2131231331));
                                new ShareAction(currentActivity)
                                        .withMedia(web)
                                        .setPlatform(media)
                                        .setCallback(shareListener)
                                        .share();
                            }else {
                                CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;
                                conf.activity = selfActivity;
                                String shareUrl = conf.getShareUrl();
                                UMWeb web = new UMWeb(shareUrl);
                                // 标题
                                web.setTitle(shareTitle);
                                // 描述
                                web.setDescription(shareDescription);
                                // 缩略图
                                web.setThumb(new UMImage(currentActivity, 2131231331));
                                new ShareAction(currentActivity)
                                        .withMedia(web)
                                        .setPlatform(media)
                                        .setCallback(shareListener)
                                        .share();
                            }
                        }
                    }
                });
        // Tapping the given layout opens the board built above.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShareBoard();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are set before anything else so that helper methods called by subclasses
        // find them.
        selfActivity = this;
        currentActivity = this;

        // 收到vip通知后关闭activity
        finishVipReceiver = new VipFinishReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_action_finish_vip");
        // Every live BaseActivity registers its own receiver, so one "receiver_action_finish_vip"
        // broadcast finishes all of them.
        registerReceiver(finishVipReceiver, intentFilter);
    }

    public final class VipFinishReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Matches the filter's action again before finishing.
            if ("receiver_action_finish_vip".equals(action)) {
                finish();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The background is rebuilt each time the window attaches, using the current display
        // height.
        applyWindowBackground(metrics, currentActivity);
    }

    public static void applyWindowBackground(DisplayMetrics metrics, Activity activity) {
        int height = metrics.heightPixels;
        Window window = activity.getWindow();
        // The gradient uses two colour resources, and half the screen height is passed as the
        // third argument, for example 960 on a 1920 px display. The format is set to RGBA_8888.
        final Drawable bgDrawable = DrawableUtil.createGradientDrawable(ContextCompat.getColor(activity, 2131099906), ContextCompat.getColor(activity, 2131099900), height / 2);
        window.setBackgroundDrawable(bgDrawable);
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onBackPressed() {
        // MainActivity is the fallback when nothing from this app lies behind the screen.
        returnToActivity(currentActivity, MainActivity.class);
    }

    /**
     * returnToActivity 返回上一界面
     * 如果上一个任务属于本应用，则直接调用super.onBackPressed，否则打开clazz
     */
    public final void returnToActivity(Context ct, Class<?> clazz) {
        ActivityManager localActivityManager = (ActivityManager) AppUtil.getSystemService(ct, Context.ACTIVITY_SERVICE);
        // Index 1 is the task below the current one. On Android 5.0 and later getRunningTasks
        // returns only the caller's own tasks, so this list may hold a single entry; a screen
        // that is not its task's root then has one of this app's screens below it.
        List<ActivityManager.RunningTaskInfo> localList = localActivityManager.getRunningTasks(2);
        String topActivityName = null;
        // Normal back runs only when the task below, or the screen below within this task, belongs
        // to package "com.melnelia.gkenglish". Otherwise clazz is started with an empty "bun"
        // bundle, so backing out of a root screen opens MainActivity instead of leaving the app.
        if (localList != null && localList.size() > 1) {
            topActivityName = localList.get(1).topActivity.getPackageName();
        } else if (!currentActivity.isTaskRoot()) {
            topActivityName = currentActivity.getPackageName();
        }
        if (topActivityName != null && topActivityName.equalsIgnoreCase("com.melnelia.gkenglish")) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(ct, clazz);
            Bundle b = new Bundle();
            intent.putExtra("bun", b);
            int flag= PendingIntent.FLAG_ONE_SHOT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_IMMUTABLE;
            }
            // Same PendingIntent flag choice as forward navigation. The transition pair differs
            // from the forward one.
            PendingIntent.getActivity(ct, 0, intent, flag);
            startActivity(intent);
            currentActivity.overridePendingTransition(2130772048, 2130772049);
        }

    }

    /**
     * 友盟分享回调接口
     */
    public static final class ShareListener implements UMShareListener {
        /**
         * Shows a toast for share results on the platforms it does not exclude. context is the one
         * given at construction, here selfActivity.
         */
        public Context context;

        public ShareListener(Context context) {
            this.context = context;
        }

        @Override
        public final void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public final void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE is matched by enum name and gets a "saved" toast. Other platforms
            // get a success toast unless they are in the exclusion list.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                CoverProvider.showToast(context, platform + " 收藏成功啦");
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    CoverProvider.showToast(context, platform + " 分享成功啦");
                }
            }
        }

        @Override
        public final void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures use the same exclusion list as success, and the Throwable is not used.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                CoverProvider.showToast(context, platform + " 分享失败啦");
            }
        }

        @Override
        public final void onCancel(SHARE_MEDIA platform) {
        }
    }

    /**
     * 标题栏返回按钮
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button takes the same returnToActivity path as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy, and the presenter is released after
        // it.
        if(this.finishVipReceiver != null) {
            unregisterReceiver(this.finishVipReceiver);
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes an open share board on configuration change. shareAction must already exist, so
        // initShareBoard must have run.
        shareAction.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is also passed to the share SDK so that platform share flows can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
