/*
 * Click handler that asks the shared AccountState singleton to refresh on every tap. The clicked
 * view is not consulted, and nothing else on the activity is changed here.
 */
package app.vip;

import android.view.View;

import com.melnelia.gkenglish.ui.open_vip.OpenVIPActivity;

import account.AccountState;

public final class VipCouponClickListener implements View.OnClickListener {
    public final OpenVIPActivity activity;

    public VipCouponClickListener(OpenVIPActivity openVIPActivity) {
        this.activity = openVIPActivity;
    }

    @Override
    public final void onClick(View view) {
        AccountState.Holder.INSTANCE.refresh();
    }
}
