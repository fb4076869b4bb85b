/*
 * Once the shared config manager is ready and the user is logged in, compares the stored
 * "LastLogin" value with CommonConfigManager.getCurrentDate() and hands a new LoginTask to the
 * ConfigLoader singleton when they differ. This class only reads config values and writes none.
 */
package app.tasks;

import app.article.ConfigLoader;

import com.melnelia.gkenglish.data.CommonConfigManager;

import account.LoginState;
import user.LoginTask;

public final class LoginStateChecker implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        String currentDate;
        CommonConfigManager configManager = CommonConfigManager.Holder.INSTANCE;

        if (configManager.isReady()) {
            boolean loggedIn = LoginState.Holder.INSTANCE.isLoggedIn();

            if (loggedIn) {
                currentDate = CommonConfigManager.getCurrentDate();
                String lastLogin = configManager.getString("LastLogin");

                // Skip when the stored last login already matches the current value
                if (!(lastLogin.isEmpty() || !lastLogin.equalsIgnoreCase(currentDate))) {
                    return;
                }

                ConfigLoader.SingletonHolder.instance.submit(new LoginTask());
            }
        }
    }
}
