/*
 * Requests a single GroMore native ad for a unit id. On success, every returned ad gets the stored
 * native-ad and video listeners before the whole list reaches the load callback. On failure, the
 * AdError is passed straight through. The request object is kept in nativeAd and replaced on each
 * load() call.
 */
package loader;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMAdSlotNative;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;

import java.util.List;

import ads.gromore.BannerAdListener;
import ads.gromore.BannerVideoListener;
import ads.gromore.BannerLoadCallback;

/**
 * Loads one GroMore native ad, attaches the ad and video listeners, and hands it to the callback.
 */
public final class BannerAdLoader {
    public Activity activity;
    public BannerLoadCallback loadCallback;
    public BannerAdListener adListener;
    public BannerVideoListener videoListener;
    /**
     * Holds the ad request object after load() returns; each load() call replaces it.
     */
    public GMUnifiedNativeAd nativeAd;

    public BannerAdLoader(Activity activity, BannerLoadCallback loadCallback, BannerAdListener adListener, BannerVideoListener videoListener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.adListener = adListener;
        this.videoListener = videoListener;
    }

    public void load(String adUnitId) {
        nativeAd = new GMUnifiedNativeAd(activity, adUnitId);
        // setAdCount(1) asks for one ad, but the success path still handles a list of any size.
        nativeAd.loadAd(new GMAdSlotNative.Builder().setAdCount(1).build(), new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAdInfo> ads) {
                // The listeners are set before the ads are handed on, so events from an ad the
                // callback shows reach them.
                for (GMNativeAdInfo ad : ads) {
                    ad.setNativeAdListener(adListener);
                    ad.setVideoListener(videoListener);
                }
                loadCallback.onAdLoaded(ads);
            }

            @Override
            public void onAdLoadedFail(AdError error) {
                loadCallback.onAdLoadedFail(error);
            }
        });
    }
}
