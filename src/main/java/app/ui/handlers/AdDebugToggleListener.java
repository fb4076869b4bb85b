/*
 * Long-press handler on the About screen that toggles the shared config's ad-debug flag between
 * "1" and "0" and toasts which state is now active.
 */
package app.ui.handlers;

import android.view.View;

import app.support.CoverProvider;

import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.settings.AboutActivity;

public final class AdDebugToggleListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public AdDebugToggleListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        try {
            CommonConfigManager config = CommonConfigManager.Holder.INSTANCE;
            // Each long press flips the current flag. The field is written directly rather than
            // through putString.
            boolean enableAdDebug = !config.isAdDebug();
            config.adDebug = enableAdDebug ? "1" : "0";
            CoverProvider.showToast(activity.currentActivity, enableAdDebug ? "打开AD调试模式" : "关闭AD调试模式");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false so the long click is not consumed; an exception is only printed, possibly
        // after the flag was already changed.
        return false;
    }
}
