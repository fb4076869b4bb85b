package ads.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.melnelia.gkenglish.data.CommonConfigManager;

/**
 * 开屏广告监听
 */
public final class SplashAdListener implements GMSplashAdListener {
    public final SplashAdController controller;
    // Set by the first show failure, which reloads; a second one closes the splash.
    public boolean reloaded;
    public SplashAdListener(SplashAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdDismiss() {
        // Dismiss and skip both end in closeSplash, which opens the main screen and finishes this
        // activity.
        CommonConfigManager.log((Activity) controller.activity,"onAdDismiss");
        controller.closeSplash();
    }

    @Override
    public void onAdShow() {
        controller.log("ad_splash_show_gro");
    }

    @Override
    public void onAdShowFail(AdError adError) {
        CommonConfigManager.log((Activity) controller.activity,"ad_splash_fail_gro");
        controller.log("ad_splash_fail_gro");
        // The first show failure reloads with the mapped id instead of closing; the next one goes
        // on to the main screen.
        if (null != controller.splashAdLoader && !reloaded){
            reloaded = true;
            controller.splashAdLoader.load(controller.logTag);
        } else {
            controller.closeSplash();
        }
    }

    @Override
    public void onAdClicked() {
        CommonConfigManager.log((Activity) controller.activity,"ad_splash_click_gro");
        controller.log("ad_splash_click_gro");
    }

    @Override
    public void onAdSkip() {
        CommonConfigManager.log((Activity) controller.activity,"ad_splash_skip_gro");
        controller.log("ad_splash_skip_gro");
        controller.closeSplash();
    }
}
