/*
 * Receives the banner load result from the ad SDK and reports success or failure through the
 * banner's log.
 */
package ads.gromore;

import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.melnelia.gkenglish.data.CommonConfigManager;

import java.util.List;

/**
 * 横幅广告加载回调: the first loaded ad is bound into the banner's container.
 */
public final class BannerLoadCallback implements GMNativeAdLoadCallback {
    public final GromoreBannerAd banner;

    public BannerLoadCallback(GromoreBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public void onAdLoaded(List<GMNativeAdInfo> ads) {
        // An empty result is dropped silently, with no failure event logged.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        View view = banner.createAdView(ads.get(0));
        // Old content is cleared only when a new view exists, so a failed view build leaves the
        // previous banner in place.
        if (view != null) {
            banner.container.removeAllViews();
            banner.container.addView(view);
            banner.adLoaded = true;
            banner.log("ad_banner_load_gro");
        }
    }

    @Override
    public void onAdLoadedFail(AdError adError) {
        // The SDK message goes to the debug log, while the event log gets only the fixed event
        // name.
        CommonConfigManager.log(banner.activity, String.format("ad_banner_fail_gro[%s]", adError.message));
        banner.log("ad_banner_fail_gro");
    }
}
