/*
 * Maps settings list positions to screens: 0 opens UserAgreementActivity, 1 UserPrivateActivity
 * and 2 AboutActivity, each after logging a tracking event; any other index does nothing.
 */
package app.ui.handlers;

import com.melnelia.gkenglish.ui.settings.AboutActivity;
import com.melnelia.gkenglish.ui.settings.SettingsFragment;
import com.melnelia.gkenglish.ui.settings.UserAgreementActivity;
import com.melnelia.gkenglish.ui.settings.UserPrivateActivity;

import callback.ItemClickCallback;

public final class SettingsItemClickListener implements ItemClickCallback {
    public final SettingsFragment fragment;

    public SettingsItemClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int index) {
        // Positions are hard-wired, so the list's item order must match these branches; -1 from a
        // row being removed falls through.
        if (index == 0) {
            // Each event is tracked before its screen starts.
            fragment.trackEvent("setting_clk_user_agreement");
            fragment.startActivityWithId(UserAgreementActivity.class, "sss");
        } else if (index == 1) {
            fragment.trackEvent("setting_clk_private");
            fragment.startActivityWithId(UserPrivateActivity.class, "sss");
        } else if (index == 2) {
            fragment.trackEvent("setting_clk_about");
            fragment.startActivityWithId(AboutActivity.class, "sss");
        }
    }
}
