/*
 * Callback for the server-status screen that shows the received content in its text view, ignoring
 * text.
 */
package app.ui.handlers;

import com.melnelia.gkenglish.ui.settings.ServerStatActivity;

import callback.DetailLoadCallback;

public final class ServerStatContentCallback extends DetailLoadCallback {
    public final ServerStatActivity activity;

    public ServerStatContentCallback(ServerStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String text, final String content) {
        // Posted via runOnUiThread so the view is touched only on the UI thread, whatever thread
        // calls onResult.
        this.activity.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.mTvContent.setText(content);
            }
        });
    }
}
