// Stand-in for the app's sign-in service (account.LoginState): no sign-in service is reachable here,
// so the user stays signed out; login() only says so.
package account;

import android.app.Activity;
import android.widget.Toast;

public class LoginState {
    public Activity activity;
    public String userId = "";
    public String avatarUrl = "";
    public boolean logoutClicked;

    public static final class Holder {
        public static final LoginState INSTANCE = new LoginState();
    }

    public String getNickname() {
        return "未登录";
    }

    public boolean isLoggedIn() {
        return false;
    }

    public void clearLogin(boolean clicked) {
        userId = "";
        avatarUrl = "";
        logoutClicked = clicked;
    }

    public void setLogoutClicked(boolean clicked) {
        logoutClicked = clicked;
    }

    public void login(Activity from) {
        if (from != null) {
            Toast.makeText(from, "登录服务暂不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
