/*
 * Forwards clicks and impressions of a loaded banner to the owning GromoreBannerAd's log, each
 * under its own event name.
 */
package ads.gromore;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;

/**
 * 横幅广告监听
 */
public final class BannerAdListener implements GMNativeAdListener {
    public final GromoreBannerAd banner;

    public BannerAdListener(GromoreBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public void onAdClick() {
        banner.log("ad_banner_click_gro");
    }

    @Override
    public void onAdShow() {
        banner.log("ad_banner_show_gro");
    }
}
