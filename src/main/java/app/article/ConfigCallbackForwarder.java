/*
 * Passes a download's time and path unchanged to the wrapped callback, and does nothing when that
 * callback is null.
 */
package app.article;

import callback.DetailLoadCallback;

public final class ConfigCallbackForwarder extends DetailLoadCallback {

    public ConfigCallbackForwarder(DetailLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(String time, String path) {
        if (callback != null) {
            callback.onResult(time, path);
        }
    }

    public final DetailLoadCallback callback;
}
