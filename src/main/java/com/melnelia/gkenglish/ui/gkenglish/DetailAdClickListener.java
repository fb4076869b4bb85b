package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import account.SessionManager;

/**
 * Points the shared session manager at the current detail instance before opening the VIP page.
 */
public final class DetailAdClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EnglishDetailActivity instance = EnglishDetailActivity.instance;
        SessionManager sessionManager = SessionManager.Holder.INSTANCE;
        sessionManager.activity = instance;
        sessionManager.openVipPage();
    }
}
