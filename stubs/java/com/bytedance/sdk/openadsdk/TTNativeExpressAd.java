// Stand-in for the Pangle (CSJ) ad SDK's express (banner) ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd);
// the stand-in never loads one.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    void render();

    View getExpressAdView();
}
