package app.vip;

import android.os.Build;
import android.view.View;

import com.melnelia.gkenglish.ui.open_vip.OpenVIPActivity;

import m9.z_2;

import net.HttpUtil;

import pay.PayManager;
import pay.PayOrderCallback;
import pay.PayResponseHandler;
import pay.PayUrlTask;

import user.AccountState;
import user.LoginState;

public final class VipPayClickListener implements View.OnClickListener {
    public final OpenVIPActivity activity;

    public VipPayClickListener(OpenVIPActivity openVIPActivity) {
        this.activity = openVIPActivity;
    }

    @Override
    public final void onClick(View view) {
        OpenVIPActivity vipActivity = activity;
        PayManager payManager = PayManager.Holder.INSTANCE;
        // Both fields must be set first, because the PayUrlTask is posted through
        // payManager.activity.
        payManager.activity = vipActivity;
        int vipType = AccountState.Holder.INSTANCE.vipType;
        payManager.listener = vipActivity.payListener;
        // With vipType 2 and userId "u1", the path ends in alipregk?type=2&uid=u1.
        String url = String.format("https://api.example:8001/pay/alipre%s?type=%d&uid=%s", "gk", vipType,
                LoginState.Holder.INSTANCE.userId);
        payManager.activity.runOnUiThread(new PayUrlTask(url));
        PayResponseHandler handler = new PayResponseHandler();
        // The order request is only sent on API level 24 and above
        if (Build.VERSION.SDK_INT >= 24) {
            z_2.a_2 builder = new z_2.a_2();
            builder.g(url);
            z_2 request = builder.b();
            m9.e_2 call = HttpUtil.Client.newCall(request);
            // Below API 24 only the PayUrlTask runs and the handler is never used.
            PayOrderCallback callback = new PayOrderCallback(handler, url);
            ((q9.e_2) call).e(callback);
        }
    }
}
