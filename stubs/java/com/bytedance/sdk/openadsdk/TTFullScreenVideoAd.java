// Stand-in for the Pangle (CSJ) ad SDK's full-screen video ad (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd);
// the stand-in never loads one.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);
}
