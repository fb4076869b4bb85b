/*
 * Runs the loader's loadPageConfig once page.dat has downloaded, then passes the time and path on
 * to the wrapped callback when one was given.
 */
package app.article;

import callback.DetailLoadCallback;

public final class PageLoadCallback extends DetailLoadCallback {

    public PageLoadCallback(ConfigLoader loader, DetailLoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onResult(String time, String path) {
        loader.loadPageConfig();

        if (callback != null) {
            callback.onResult(time, path);
        }
    }

    public final ConfigLoader loader;
    public final DetailLoadCallback callback;
}
