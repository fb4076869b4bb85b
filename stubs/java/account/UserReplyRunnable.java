// Stand-in for the app's sign-in service reply handler (account.UserReplyRunnable): the stored reply
// signs nobody in, so the user stays signed out.
package account;

public final class UserReplyRunnable implements Runnable {
    public UserReplyRunnable(LoginState loginState, String reply) {
    }

    @Override
    public void run() {
    }
}
