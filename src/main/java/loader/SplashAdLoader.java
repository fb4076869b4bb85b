/*
 * Loads a full-screen GroMore splash ad sized to the display. Each load() destroys any earlier ad,
 * creates a new GMSplashAd with the stored listener, and requests it with a 3500 ms timeout. The
 * outcome goes to the load callback.
 */
package loader;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.bytedance.msdk.api.v2.ad.splash.GMAdSlotSplash;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import ads.gromore.SplashAdListener;
import ads.gromore.SplashLoadCallback;

/**
 * Loads a GroMore splash ad; the results go to the load callback and the ad's listener.
 */
public final class SplashAdLoader {
    public GMSplashAd splashAd;
    public Activity activity;
    public GMSplashAdLoadCallback loadCallback;
    public GMSplashAdListener listener;

    public SplashAdLoader(Activity activity, SplashLoadCallback loadCallback, SplashAdListener listener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.listener = listener;
    }

    public void load(String adUnitId) {
        // Does nothing without an activity or a load callback; the listener is not checked.
        if (activity == null || loadCallback == null) {
            return;
        }
        // The previous ad is destroyed before the field is replaced, so the loader holds at most
        // one ad.
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = new GMSplashAd(activity, adUnitId);
        splashAd.setAdSplashListener(listener);
        // Requests an image at the display's full pixel size, for example 1080 by 2340 on such a
        // screen.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        GMAdSlotSplash slot = new GMAdSlotSplash.Builder()
                .setImageAdSize(dm.widthPixels, dm.heightPixels)
                .setTimeOut(3500)
                .build();
        splashAd.loadAd(slot, loadCallback);
    }
}
