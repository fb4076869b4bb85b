/*
 * Handles the load and playback callbacks of a rewarded video ad and writes its results into a
 * shared RewardAdState. When the ad loads, it logs the ad type and the top activity, stores the ad
 * in the state and attaches four handlers: the main interaction listener, a play-again listener, a
 * play-again controller and a download listener. A cached ad is shown at once. Completion, a
 * verified reward and close all go through onRewardFinished, and the finished flag lets only its
 * first call act. Skip takes a separate path that shows a toast and navigates without touching
 * that flag.
 */
package app.ad;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.MainApplication;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.base.BaseActivity;

import app.support.CoverProvider;
import account.AccountState;

import java.util.Objects;

/**
 * Every callback reads and writes the RewardAdState passed to the constructor, and other code
 * holds that same object.
 */
public final class RewardVideoAdListener implements TTAdNative.RewardVideoAdListener {

    public final RewardAdState state;

    // Set by the first onRewardFinished of the loaded ad, so one playback finishes once.
    public boolean finished;

    public RewardVideoAdListener(RewardAdState state) {
        this.state = state;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public final void onError(int code, String message) {
        CommonConfigManager.log(this.state.activity, String.format("showRewardVideoAd, onError[%s]", message));
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public final void onRewardVideoCached() {
        // This overload only logs; the ad is shown from the overload that receives the ad.
        CommonConfigManager.log(this.state.activity, String.format("-->cached111[%s]", getTopActivityName()));
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public final void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        CommonConfigManager.log(this.state.activity, "Callback --> rewardVideoAd video cached222");
        // The ad is shown as soon as it is cached, on the activity held in the state rather than
        // on the current top activity.
        ttRewardVideoAd.showRewardVideoAd(this.state.activity);
    }

    public final String getTopActivityName() {
        // Reads the class name of the top activity of the first running task; get(0) throws if the
        // list comes back empty. The result is used only in log lines.
        return ((ActivityManager) this.state.activity.getSystemService("activity")).getRunningTasks(1).get(0).topActivity.getClassName();
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        String topActivityName = getTopActivityName();
        RewardAdState rewardAdState = this.state;
        int rewardVideoAdType = ad.getRewardVideoAdType();
        Objects.requireNonNull(rewardAdState);
        // Turns the ad type into a log label. Types 0 to 3 each get a fixed label and any other
        // value gets an unknown-type label; every label ends with the number, so type 2 gives the
        // third label followed by type=2.
        String str = rewardVideoAdType != 0 ? rewardVideoAdType != 1 ? rewardVideoAdType != 2 ? rewardVideoAdType != 3 ? "未知类型+type=" + rewardVideoAdType : "直播流，type=" + rewardVideoAdType : "纯Playable，type=" + rewardVideoAdType : "Playable激励视频，type=" + rewardVideoAdType : "普通激励视频，type=" + rewardVideoAdType;
        CommonConfigManager.log(this.state.activity, String.format("-->adLoaded [%s][%s]", topActivityName, str));
        // The ad is stored before any listener is attached, so every holder of the state can reach
        // it from this point on.
        this.state.rewardVideoAd = ad;
        this.state.rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onAdClose() {
                CommonConfigManager.log(RewardVideoAdListener.this.state.activity, "rewardVideoAd close");
                // Close never grants a reward but still navigates. One playback can reach
                // onRewardFinished more than once, such as complete then close; only the first
                // call acts.
                RewardVideoAdListener.onRewardFinished(RewardVideoAdListener.this, false);
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onAdShow() {
                CommonConfigManager.log(RewardVideoAdListener.this.state.activity, "rewardVideoAd show");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onAdVideoBarClick() {
                CommonConfigManager.log(RewardVideoAdListener.this.state.activity, "rewardVideoAd bar click");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onVideoError() {
                CommonConfigManager.log(RewardVideoAdListener.this.state.activity, "rewardVideoAd error");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                String str2 = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                CommonConfigManager.log(RewardVideoAdListener.this.state.activity, str2);
                // A verified reward counts only when config key "1059" does not read 1. If it
                // reads 1, the verification is just logged, and the reward then depends on
                // onVideoComplete.
                if (rewardVerify && 1 != CommonConfigManager.Holder.INSTANCE.getInt("1059")) {
                    RewardVideoAdListener.this.state.log("Reward_onRewardVerify");
                    RewardVideoAdListener.onRewardFinished(RewardVideoAdListener.this, true);
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onSkippedVideo() {
                CommonConfigManager.log(RewardVideoAdListener.this.state.activity, "rewardVideoAd has onSkippedVideo");
                RewardVideoAdListener.this.state.log("Reward_onSkippedVideo");
                // Skip never calls onRewardFinished and leaves finished unset. It shows an
                // interruption toast and starts MainActivity from the current top activity, and
                // grants no VIP.
                Activity scanForActivity = MainApplication.instance.getTopActivity();
                CoverProvider.showToast(scanForActivity, "任务中断！");
                BaseActivity.startActivityWithNetworkCheck(scanForActivity, MainActivity.class, "dd");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onVideoComplete() {
                RewardVideoAdListener.this.state.log("Reward_onVideoComplete");
                // Completion asks for the reward; if onRewardVerify has already run
                // onRewardFinished, the finished flag turns this call into a no-op.
                RewardVideoAdListener.onRewardFinished(RewardVideoAdListener.this, true);
            }
        });
        // Callbacks for a play-again round only log, apart from onAdShow; none of them calls
        // onRewardFinished or grants VIP.
        this.state.rewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onAdShow() {
                RewardAdState rewardAdState2 = RewardVideoAdListener.this.state;
                // When a play-again round is shown, the round number most recently offered by the
                // controller becomes the current count.
                rewardAdState2.playAgainCount = rewardAdState2.playAgainNext;
                RewardAdState rewardAdState3 = RewardVideoAdListener.this.state;
                CommonConfigManager.log(rewardAdState3.activity, "rewardVideoAd show");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onAdVideoBarClick() {
                RewardAdState rewardAdState2 = RewardVideoAdListener.this.state;
                CommonConfigManager.log(rewardAdState2.activity, "rewardVideoAd bar click");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onAdClose() {
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onVideoComplete() {
                RewardAdState rewardAdState2 = RewardVideoAdListener.this.state;
                CommonConfigManager.log(rewardAdState2.activity, "rewardVideoAd complete");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onVideoError() {
                RewardAdState rewardAdState2 = RewardVideoAdListener.this.state;
                CommonConfigManager.log(rewardAdState2.activity, "rewardVideoAd error");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                String str2 = "rewardPlayAgain verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                RewardAdState rewardAdState2 = RewardVideoAdListener.this.state;
                CommonConfigManager.log(rewardAdState2.activity, str2);
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onRewardArrived(boolean arg0, int arg1, Bundle arg2) {
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public final void onSkippedVideo() {
                RewardAdState rewardAdState2 = RewardVideoAdListener.this.state;
                CommonConfigManager.log(rewardAdState2.activity, "rewardVideoAd has onSkippedVideo");
            }
        });
        this.state.rewardVideoAd.setRewardPlayAgainController(new TTRewardVideoAd.RewardAdPlayAgainController() {
            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdPlayAgainController
            public final void getPlayAgainCondition(int times, TTRewardVideoAd.RewardAdPlayAgainController.Callback callback) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("play_again_allow", true);
                bundle.putString("play_again_reward_name", "金币");
                bundle.putString("play_again_reward_amount", times + "个");
                // Saved so that the play-again onAdShow can copy it into playAgainCount once that
                // round actually appears.
                RewardVideoAdListener.this.state.playAgainNext = times;
                callback.onConditionReturn(bundle);
            }
        });
        // Only onIdle and onDownloadActive change the state; downloadActive is set by progress
        // callbacks and cleared on idle.
        this.state.rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
            public void onInstalled(String fileName, String appName) {
            }

            @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
            public void onIdle() {
                RewardVideoAdListener.this.state.downloadActive = false;
            }

            @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                RewardAdState rewardAdState2 = RewardVideoAdListener.this.state;
                // Repeated progress callbacks find the flag already true and leave it as it is.
                if (!rewardAdState2.downloadActive) {
                    rewardAdState2.downloadActive = true;
                }
            }
        });
    }

    /**
     * z true grants VIP before navigating; z false only navigates. Both paths start MainActivity
     * from the current top activity, on the first call for the loaded ad only.
     */
    public static void onRewardFinished(RewardVideoAdListener rewardVideoAdListener, boolean z) {
        // Throws NullPointerException for a null listener before the flag is read.
        Objects.requireNonNull(rewardVideoAdListener);
        // Only the first call acts. Complete followed by close grants VIP once and navigates once,
        // while close followed by complete navigates with no VIP at all.
        if (rewardVideoAdListener.finished) {
            return;
        }
        // The flag is set before any UI work, so even if a later step throws, later calls still
        // return early.
        rewardVideoAdListener.finished = true;
        // The toast and the navigation use the application's current top activity, not
        // state.activity.
        Activity topActivity = MainApplication.instance.getTopActivity();
        if (z) {
            CoverProvider.showToast(topActivity, "恭喜完成任务！");
            // Each grant overwrites vipExpireTime with the current time plus the window rather
            // than extending an earlier expiry: a grant at t ms expires at t + 600000.
            AccountState accountState = AccountState.Holder.INSTANCE;
            accountState.vip = true;
            // reward lasts ten minutes
            accountState.vipExpireTime = System.currentTimeMillis() + 600000;
        }
        // Both outcomes end here, with the same target and extra argument as the skip path.
        BaseActivity.startActivityWithNetworkCheck(topActivity, MainActivity.class, "dd");
    }
}
