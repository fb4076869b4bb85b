/*
 * Long-press handler for the About screen that shows the shared config's info text in a toast.
 */
package app.ui.handlers;

import android.view.View;

import app.support.CoverProvider;

import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.settings.AboutActivity;

public final class AboutConfigLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public AboutConfigLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        try {
            CoverProvider.showToast(activity.currentActivity, CommonConfigManager.Holder.INSTANCE.getConfigInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false, so the long click counts as not consumed; any failure while reading or
        // showing the info is only printed.
        return false;
    }
}
