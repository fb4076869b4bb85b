// Stand-in for the app's pay service client (pay.PayOrderCallback): the order request's answer (or
// its failure) goes to PayResponseHandler, which answers unpaid.
package pay;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class PayOrderCallback implements Callback {
    public final PayResponseHandler handler;

    public PayOrderCallback(PayResponseHandler handler, String url) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.handle("");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String order = response.body() != null ? response.body().string() : "";
        response.close();
        handler.handle(order);
    }
}
