package account;

import android.app.Activity;

import com.melnelia.gkenglish.ui.base.BaseActivity;
import com.melnelia.gkenglish.ui.open_vip.OpenVIPActivity;

/**
 * Opens the VIP page and the sign-in from the screen last stored in activity.
 */
public final class SessionManager {
    /**
     * Must hold the current screen before openVipPage or showLogin is called.
     */
    public Activity activity;

    public static final class Holder {
        public static final SessionManager INSTANCE = new SessionManager();
    }

    public void openVipPage() {
        BaseActivity.startActivityWithNetworkCheck(activity, OpenVIPActivity.class, "vip");
    }

    /** force false keeps quiet after the user has logged out on purpose. */
    public void showLogin(boolean force) {
        LoginState loginState = LoginState.Holder.INSTANCE;
        // Does nothing when already logged in. force true also overrides a deliberate logout.
        if (loginState.isLoggedIn() || (!force && loginState.logoutClicked)) {
            return;
        }
        loginState.login(activity);
    }
}
