/*
 * Mutable state shared across one rewarded video: RewardVideoAdListener stores the loaded ad here
 * and updates the play-again counters and the download flag as SDK callbacks arrive.
 */
package app.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import util.AdLogger;

public final class RewardAdState {
    public Activity activity;

    public TTAdNative adNative;

    public TTRewardVideoAd rewardVideoAd;
    public int playAgainCount = 0;
    public int playAgainNext = 0;
    public boolean downloadActive = false;

    public final void log(String s) {
        AdLogger.log(activity, s);
    }
}
