package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import account.SessionManager;

/**
 * Points the shared session manager at the current recommend-detail instance, then opens the VIP page.
 */
public final class RecommandDetailAdClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EnglishRecommandDetailActivity instance = EnglishRecommandDetailActivity.instance;
        SessionManager sessionManager = SessionManager.Holder.INSTANCE;
        // The activity must be set before openVipPage(), since the singleton carries the previous
        // screen's activity otherwise.
        sessionManager.activity = instance;
        sessionManager.openVipPage();
    }
}
