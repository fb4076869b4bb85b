/*
 * Adds loading to the base check: once it passes, logs a request and asks an ExpressBannerAdLoader
 * for a banner sized to the given width.
 */
package app.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.melnelia.gkenglish.data.CommonConfigManager;

import loader.ExpressBannerAdLoader;

/**
 * Banner provider over the CSJ banner loader.
 */
public final class AdProviderDefault extends AdProvider {
    public ExpressBannerAdLoader imageLoader;

    @Override
    public boolean showBanner(Activity activity, FrameLayout container, String topic, int adWidth) {
        if (!super.showBanner(activity, container, topic, adWidth)) return false;
        // One loader is created lazily and reused for later calls.
        if (imageLoader == null) imageLoader = new ExpressBannerAdLoader();
        log("ad_banner_req");
        // The ad id is looked up in config under the topic key; an unknown topic gives an empty
        // id.
        imageLoader.load(activity, container, CommonConfigManager.Holder.INSTANCE.getAdId(topic), 600, adWidth);
        return true;
    }
}
