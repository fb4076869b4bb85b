/*
 * Runs the pre-show checks in a fixed order: non-null arguments, not an emulator, ads enabled,
 * config feature "1021" on, and user agreement given. It returns true only when all of them pass.
 * Every refusal after the null check is logged with its reason before returning false, and only
 * the first failing check is logged.
 */
package app.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.melnelia.gkenglish.data.CommonConfigManager;

import util.AdLogger;

/**
 * Decides whether a splash ad may be shown; log passes activity, which stays null until showSplash
 * gets non-null arguments.
 */
public class SplashAdChecker {

    public Activity activity;
    public FrameLayout container;
    public String logTag = "";

    public final void log(String s) {
        AdLogger.log(activity, s);
    }

    public boolean showSplash(Activity activity, FrameLayout frameLayout) {
        if (activity == null || frameLayout == null) {
            return false;
        }
        // Both fields are stored before the remaining checks, so they stay set after a later
        // refusal and log can use the activity.
        this.activity = activity;
        this.container = frameLayout;
        if (CommonConfigManager.isEmulator()) {
            CommonConfigManager.log(this.activity, "showSplash,IsEmulator->goMain");
            return false;
        }
        CommonConfigManager commonConfig = CommonConfigManager.Holder.INSTANCE;
        if (!commonConfig.isAdEnabled()) {
            CommonConfigManager.log(this.activity, "showSplash,!IsEnableAd->goMain");
            return false;
        }
        if (!commonConfig.isFeatureEnabled("1021")) {
            CommonConfigManager.log(this.activity, "showSplash,!IsEnableSplash->return");
            return false;
        }
        if (!commonConfig.isAgreed()) {
            CommonConfigManager.log(this.activity, "showSplash,!IsAgreePA->goMain");
            return false;
        }
        // Returning true only permits a splash; this class neither loads nor shows one.
        return true;
    }
}
