// Stand-in for the GroMore ad SDK's native-ad loader (com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd):
// every load answers "no ad" through onAdLoadedFail, on the main thread.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;

public class GMUnifiedNativeAd {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
    }

    public void loadAd(GMAdSlotNative slot, final GMNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoadedFail(new AdError(20001, "no ad"));
            }
        });
    }
}
