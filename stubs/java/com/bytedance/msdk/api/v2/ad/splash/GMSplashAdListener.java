// Stand-in for the GroMore ad SDK's splash interaction callback (com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener).
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdDismiss();

    void onAdShow();

    void onAdShowFail(AdError error);

    void onAdClicked();

    void onAdSkip();
}
