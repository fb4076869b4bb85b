/*
 * Callbacks for account changes: a refresh, a VIP status switch, and a message.
 */
package account;

public interface AccountObserver {
    void onAccountUpdated();

    void onVipStatusChanged(boolean enabled);

    void onAccountMessage(String message);
}
