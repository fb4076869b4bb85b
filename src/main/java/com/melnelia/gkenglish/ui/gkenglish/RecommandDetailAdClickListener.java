package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import session.SessionManager;

/**
 * Points the shared session manager at the current recommend-detail instance, then shows it.
 */
public final class RecommandDetailAdClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EnglishRecommandDetailActivity instance = EnglishRecommandDetailActivity.instance;
        SessionManager sessionManager = SessionManager.SessionManagerHolder.instance;
        // The activity must be set before show(), since the singleton carries the previous
        // screen's activity otherwise.
        sessionManager.activity = instance;
        sessionManager.show();
    }
}
