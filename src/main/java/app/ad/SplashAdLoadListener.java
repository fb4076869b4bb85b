/*
 * Receives the splash ad load and render results on behalf of AdManager. Any load or render
 * failure is logged and moves the app on through goMain. A rendered ad is saved on AdManager;
 * unless isSplashBlocked is set, it is then given the listener passed at construction and shown in
 * the static splashContainer.
 */
package app.ad;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import com.melnelia.gkenglish.ad.AdManager;

public final class SplashAdLoadListener implements TTAdNative.CSJSplashAdListener {

    public final AdManager adManager;

    public final CSJSplashAd.SplashAdListener listener;

    public SplashAdLoadListener(AdManager adManager, CSJSplashAd.SplashAdListener listener) {
        this.adManager = adManager;
        this.listener = listener;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
    public final void onSplashLoadSuccess() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
    public final void onSplashLoadFail(CSJAdError error) {
        AdManager.log(this.adManager, String.format("onSplashLoadFail:[%s]", error.getMsg()));
        this.adManager.goMain();
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
    public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        AdManager.log(this.adManager, String.format("onSplashRenderFail:[%s]", error.getMsg()));
        this.adManager.goMain();
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
    public final void onSplashRenderSuccess(CSJSplashAd splashAd) {
        // A null ad returns without calling goMain, so this path starts no navigation.
        if (splashAd == null) {
            return;
        }
        AdManager.log(this.adManager, "onSplashRenderSuccess");
        AdManager adManager = this.adManager;
        // The ad is saved before the blocked check, so AdManager holds it even when goMain is
        // taken instead of showing it.
        adManager.splashAd = splashAd;
        if (adManager.isSplashBlocked) {
            adManager.goMain();
            return;
        }
        // The ad's listener (show, click, close) is handed on before the ad is shown.
        splashAd.setSplashAdListener(this.listener);
        splashAd.showSplashView(AdManager.splashContainer);
    }
}
