/*
 * Handles load results for the splash loader built in showSplash. On success it logs the ad's ecpm
 * details when they exist and shows the loaded ad in the controller's container, while failure and
 * timeout both close the splash and go to the main screen.
 */
package ads.gromore;


import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.melnelia.gkenglish.MainApplication;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;

/**
 * 开屏广告加载回调
 */
public final class SplashLoadCallback implements GMSplashAdLoadCallback {
    public final SplashAdController controller;
    public SplashLoadCallback(SplashAdController controller) {
        this.controller = controller;
    }

    /**
     * A timeout skips the ad and goes straight to the main screen, as a load failure does.
     */
    @Override
    public void onAdLoadTimeout() {
        controller.closeSplash();
    }

    @Override
    public void onSplashAdLoadSuccess() {
        CommonConfigManager.log(controller.activity,"广告加载成功");
        // The ad is read from the controller's loader; ecpm details are logged only when both the
        // ad and its ecpm info are non-null.
        GMSplashAd ad = controller.splashAdLoader.splashAd;
        if (ad != null) {
            GMAdEcpmInfo showEcpm = ad.getShowEcpm();
            if (showEcpm != null) {
                Logger.e("b", MainApplication.getContext().getResources().getString(R.string.tt_splash_ad_ecpm_test_tip
                        ,showEcpm.getAdNetworkRitId()
                        ,showEcpm.getAdnName()
                        ,showEcpm.getPreEcpm()
                ));
            }
        }
        // Display events after this call reach SplashAdListener, which the loader was given in
        // showSplash.
        controller.splashAdLoader.splashAd.showAd(controller.container);
        controller.log("ad_splash_load_gro");
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        // The failure message is logged before the splash is closed.
        CommonConfigManager.log(controller.activity,String.format("广告加载失败[%s]",adError.message));
        controller.closeSplash();
    }
}
