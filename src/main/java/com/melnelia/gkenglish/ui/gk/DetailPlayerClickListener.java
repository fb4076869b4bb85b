/*
 * Points the shared session manager at the static GKDetailActivity instance, then asks it to open
 * the VIP page; the activity is set first.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import account.SessionManager;

public final class DetailPlayerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        GKDetailActivity activity = GKDetailActivity.instance;
        SessionManager sessionManager = SessionManager.Holder.INSTANCE;
        sessionManager.activity = activity;
        sessionManager.openVipPage();
    }
}
