/*
 * Fills a container with a CSJ express banner. It returns early on a null activity or container,
 * and clears the container when config disables ads. It creates one TTAdNative per loader on first
 * use and requests a banner at the given accepted size. On error the container is cleared and the
 * error is logged. On success the first ad is rendered and its view replaces the container's
 * children.
 */
package loader;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melnelia.gkenglish.data.CommonConfigManager;

import java.util.List;

/**
 * Loads a CSJ express banner into a container; the container stays empty when no ad comes.
 */
public final class ExpressBannerAdLoader {
    public TTAdNative adNative;

    public void load(Activity activity, final FrameLayout container, String adCodeId, int width, int height) {
        if (activity == null || container == null) {
            return;
        }
        if (!CommonConfigManager.Holder.INSTANCE.isAdEnabled()) {
            container.removeAllViews();
            return;
        }
        // Created once, then reused by later load() calls on this loader.
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(activity);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setExpressViewAcceptedSize(width, height)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                CommonConfigManager.log(activity, String.format("loadBanner, onError[%d][%s]", code, message));
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result leaves the container's current children in place.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.render();
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
            }
        });
    }
}
