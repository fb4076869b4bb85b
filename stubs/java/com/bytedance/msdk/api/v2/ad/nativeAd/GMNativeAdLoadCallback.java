// Stand-in for the GroMore ad SDK's native-ad load callback (com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;

import java.util.List;

public interface GMNativeAdLoadCallback {
    void onAdLoaded(List<GMNativeAdInfo> ads);

    void onAdLoadedFail(AdError error);
}
