/*
 * Stores a loaded full-screen video ad on the controller and shows it once its media is cached.
 * adShown is reset on each new load and set after showing, which keeps one loaded ad from being
 * shown twice. Errors are logged and recorded through the controller's log.
 */
package sdk;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.melnelia.gkenglish.data.CommonConfigManager;

import app.ad.FullScreenAdController;

/**
 * Interstitial (full-screen video) load callback: keeps the loaded ad and shows it once cached.
 */
public final class AdLoadCallback implements TTAdNative.FullScreenVideoAdListener {
    public final FullScreenAdController controller;

    public AdLoadCallback(FullScreenAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int code, String message) {
        CommonConfigManager.log(controller.activity, String.format("NewInterestital, onError[%d][%s]", code, message));
        controller.log("ad_inter_fail");
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        controller.fullScreenVideoAd = ad;
        controller.adShown = false;
        controller.log("ad_inter_load");
    }

    /**
     * The no-argument variant is left empty; showing happens in the overload that receives the ad.
     */
    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        // Skips when the current ad was already shown or the controller has no activity.
        if (controller.adShown || controller.activity == null) {
            return;
        }
        ad.showFullScreenVideoAd(controller.activity);
        controller.adShown = true;
        controller.log("ad_inter_show");
    }
}
