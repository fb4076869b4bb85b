/*
 * Click handler that forwards each tap to the VIP activity's onBackPressed, so the on-screen back
 * control acts like the system back key.
 */
package app.vip;

import android.view.View;

import com.melnelia.gkenglish.ui.open_vip.OpenVIPActivity;

public final class VipBackClickListener implements View.OnClickListener {
    public final OpenVIPActivity activity;

    public VipBackClickListener(OpenVIPActivity openVIPActivity) {
        this.activity = openVIPActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
