package ads;

import android.app.Activity;

/**
 * Keeps the screen that ads are shown on.
 */
public final class AdHolder {
    /**
     * The screen ads are shown on. It is null until a user sets it.
     */
    public Activity activity;

    public static final class Holder {
        public static final AdHolder INSTANCE = new AdHolder();
    }
}
