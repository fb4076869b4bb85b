/*
 * Sets the shared session manager's activity to the static GKRecommandDetailActivity instance,
 * then opens the VIP page through it; the assignment comes first.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import account.SessionManager;

public final class RecommandPlayerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        GKRecommandDetailActivity activity = GKRecommandDetailActivity.instance;
        SessionManager sessionManager = SessionManager.Holder.INSTANCE;
        sessionManager.activity = activity;
        sessionManager.openVipPage();
    }
}
