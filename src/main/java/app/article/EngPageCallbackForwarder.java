/*
 * Forwards a page download's time and path unchanged to the wrapped callback; with a null callback
 * the result is dropped.
 */
package app.article;

import callback.DetailLoadCallback;

public final class EngPageCallbackForwarder extends DetailLoadCallback {

    public EngPageCallbackForwarder(DetailLoadCallback callback) {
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
