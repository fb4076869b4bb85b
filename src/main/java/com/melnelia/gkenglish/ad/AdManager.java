/*
 * Requests a full-screen splash ad from the ad SDK once the base check in SplashAdChecker passes.
 * The request is sized to the screen in dp, and display is left to SplashAdLoadListener. The
 * wrapped listener logs show and click events, and a close leads to goMain, which starts
 * MainActivity and finishes the splash screen. The container is kept in a static field so goMain
 * can empty it.
 */
package com.melnelia.gkenglish.ad;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.data.CommonConfigManager;

import app.ad.SplashAdChecker;
import app.ad.SplashAdLoadListener;

/**
 * CSJ splash ad: shown in the splash container; when it closes, or none comes, the main screen
 * opens.
 */
public final class AdManager extends SplashAdChecker {
    /**
     * Static, so it outlives this instance; goMain empties it and sets it back to null.
     */
    public static ViewGroup splashContainer;
    public CSJSplashAd splashAd;
    public boolean isSplashBlocked;

    public static void log(AdManager adManager, String msg) {
        CommonConfigManager.log(adManager.activity, msg);
    }

    @Override
    public boolean showSplash(Activity activity, FrameLayout container) {
        if (!super.showSplash(activity, container)) return false;
        splashContainer = container;
        // The code id is read from config, and a missing entry gives an empty string.
        String codeId = CommonConfigManager.Holder.INSTANCE.getAdId("1101");
        log(this, String.format("showOpenScreenAd[%s]", codeId));
        log("ad_splash_req");
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(dm.widthPixels / dm.density, dm.heightPixels / dm.density)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadSplashAd(adSlot, new SplashAdLoadListener(this, new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                log("ad_splash_show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                log("ad_splash_click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                goMain();
            }
        }), 3500);
        return true;
    }

    /** Opens the main screen and closes the splash screen. */
    public void goMain() {
        Activity splash = activity;
        // Stops a second call, such as a close arriving after the screen has finished, from
        // starting MainActivity twice.
        if (splash == null || splash.isFinishing()) {
            return;
        }
        splash.startActivity(new Intent(splash, MainActivity.class));
        // Emptied before finish so the ad view is detached from the container.
        if (splashContainer != null) {
            splashContainer.removeAllViews();
            splashContainer = null;
        }
        splash.finish();
    }
}
