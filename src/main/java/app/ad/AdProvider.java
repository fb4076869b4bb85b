/*
 * Base class for showing a banner: showBanner checks the inputs and whether ads are enabled,
 * stores the screen, container and topic, and returns whether a subclass should go on to load.
 */
package app.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.melnelia.gkenglish.data.CommonConfigManager;

import util.AdLogger;

/**
 * Banner provider: keeps the request when ads may be shown. Subclasses load the banner.
 */
public class AdProvider {
    public Activity activity;
    public FrameLayout container;
    public String topic;

    public boolean showBanner(Activity activity, FrameLayout container, String topic, int adWidth) {
        // Ads are off before privacy consent and for VIP users, as decided by isAdEnabled.
        if (activity == null || container == null || !CommonConfigManager.Holder.INSTANCE.isAdEnabled()) {
            return false;
        }
        this.activity = activity;
        this.container = container;
        this.topic = topic;
        return true;
    }

    /**
     * Logs against the stored activity, which stays null until showBanner succeeds.
     */
    public final void log(String s) {
        AdLogger.log(activity, s);
    }
}
