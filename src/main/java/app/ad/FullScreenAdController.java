/*
 * Holds the activity, the SDK handles, the callback and the shown flag for a full-screen video ad;
 * log sends messages to AdLogger with the held activity.
 */
package app.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import util.AdLogger;

public final class FullScreenAdController {

    public Activity activity;
    public FullScreenAdCallback callback;
    public TTFullScreenVideoAd fullScreenVideoAd;
    public boolean adShown = false;
    public TTAdNative adNative;

    public final void log(String s) {
        AdLogger.log(activity, s);
    }

    public interface FullScreenAdCallback {

    }
}
