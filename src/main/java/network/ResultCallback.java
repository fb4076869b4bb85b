/*
 * OkHttp callback that reads the whole response body as text and passes it, with the request URL,
 * to the screen callback, whatever the HTTP status. Failures are only printed, so the screen
 * callback never hears of them.
 */
package network;

import java.io.IOException;

import app.ui.handlers.ServerStatContentCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Hands the text of a finished request to the screen's callback: onResult(url, body). */
public final class ResultCallback implements Callback {
    public final ServerStatContentCallback callback;

    public ResultCallback(ServerStatContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        callback.onResult(call.request().url().toString(), response.body().string());
    }
}
