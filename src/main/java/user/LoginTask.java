package user;

import com.melnelia.gkenglish.data.CommonConfigManager;

/**
 * Records today's date as the last sign-in day.
 */
public final class LoginTask implements Runnable {
    @Override
    public void run() {
        // Overwrites "LastLogin" with the string from getCurrentDate().
        CommonConfigManager.Holder.INSTANCE.putString("LastLogin", CommonConfigManager.getCurrentDate());
    }
}
