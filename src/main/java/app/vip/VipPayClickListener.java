/*
 * Starts a VIP payment: it points the PayManager singleton at this activity and its payHandler,
 * then builds an order URL from the selected plan and the logged-in user id. The URL goes both to
 * a PayUrlTask on the UI thread and, on newer devices, to an asynchronous OkHttp call.
 */
package app.vip;

import android.os.Build;
import android.view.View;

import com.melnelia.gkenglish.ui.open_vip.OpenVIPActivity;

import net.HttpUtil;

import okhttp3.Call;
import okhttp3.Request;

import pay.PayManager;
import pay.PayOrderCallback;
import pay.PayResponseHandler;
import pay.PayUrlTask;

import account.AccountState;
import account.LoginState;

public final class VipPayClickListener implements View.OnClickListener {
    public final OpenVIPActivity activity;

    public VipPayClickListener(OpenVIPActivity openVIPActivity) {
        this.activity = openVIPActivity;
    }

    @Override
    public final void onClick(View view) {
        OpenVIPActivity vipActivity = activity;
        PayManager payManager = PayManager.Holder.INSTANCE;
        payManager.activity = vipActivity;
        // The plan picked on the page (1 lifetime, 2 one year).
        int vipType = AccountState.Holder.INSTANCE.selectedIndex;
        payManager.listener = vipActivity.payHandler;
        // The "%s" slot receives "gk", the "%d" slot receives the plan index, and the last "%s"
        // slot receives the user id.
        String url = String.format("https://api.example:8001/pay/alipre%s?type=%d&uid=%s", "gk", vipType,
                LoginState.Holder.INSTANCE.userId);
        // The task is posted to the UI thread and does not run inline, so the HTTP call below is
        // set up right after it is queued.
        payManager.activity.runOnUiThread(new PayUrlTask(url));
        PayResponseHandler handler = new PayResponseHandler();
        // The order request is only sent on API level 24 and above
        if (Build.VERSION.SDK_INT >= 24) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            Call call = HttpUtil.Client.newCall(request);
            PayOrderCallback callback = new PayOrderCallback(handler, url);
            // enqueue returns at once. OkHttp calls PayOrderCallback later on its own worker
            // thread, with both the handler and the same URL.
            call.enqueue(callback);
        }
    }
}
