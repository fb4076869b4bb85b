/*
 * Keeps ad layout sizes in one lazily built, process-wide instance. The constructor turns 16 dp of
 * padding and 100 dp of width into pixels using the application context; the height stays a raw
 * 300 and layoutType stays 1.
 */
package app.ad;

import android.content.Context;

import util.ScreenUtils;
import com.melnelia.gkenglish.MainApplication;

public final class AdSizeConfig {

    public static volatile AdSizeConfig instance;
    public int heightPx;
    public int layoutType;
    public int paddingPx;
    public int widthPx;
    public boolean enabled = false;

    public AdSizeConfig() {
        Context context = MainApplication.getContext();
        this.paddingPx = ScreenUtils.dpToPx(context, 16.0f);
        this.widthPx = ScreenUtils.dpToPx(context, 100.0f);
        this.layoutType = 1;
        this.heightPx = 300;
    }

    public static AdSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AdSizeConfig.class) {
                // This second null check, made inside the lock, stops two threads that both saw
                // null from each building an instance.
                if (instance == null) {
                    instance = new AdSizeConfig();
                }
            }
        }
        return instance;
    }
}
