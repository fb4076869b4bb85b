// Stand-in for the app's pay service client (pay.PayResponseHandler): hands the order to the Alipay
// stand-in and posts its (unpaid) result to PayManager.listener as Message{what=1, obj=Map}.
package pay;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public final class PayResponseHandler {
    public void handle(String orderInfo) {
        PayManager payManager = PayManager.Holder.INSTANCE;
        Map<String, String> result = new PayTask(payManager.activity).payV2(orderInfo, true);
        Handler listener = payManager.listener;
        if (listener != null) {
            Message msg = Message.obtain(listener, 1, result);
            listener.sendMessage(msg);
        }
    }
}
