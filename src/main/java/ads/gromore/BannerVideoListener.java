/*
 * Implements the SDK's video callbacks for a banner. Playback events are ignored, and only an
 * error is written, with the SDK's message, to CommonConfigManager's debug log.
 */
package ads.gromore;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.melnelia.gkenglish.data.CommonConfigManager;

/**
 * 横幅广告视频状态监听 (logs only)
 */
public final class BannerVideoListener implements GMVideoListener {
    public final GromoreBannerAd banner;

    public BannerVideoListener(GromoreBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoCompleted() {
    }

    @Override
    public void onVideoError(AdError adError) {
        // This output appears only in ad debug mode or a debuggable build.
        CommonConfigManager.log(banner.activity, String.format("banner video error[%s]", adError.message));
    }
}
