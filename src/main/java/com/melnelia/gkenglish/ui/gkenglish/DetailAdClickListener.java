package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import session.SessionManager;

/**
 * Points the shared session manager at the current detail instance before showing it.
 */
public final class DetailAdClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EnglishDetailActivity instance = EnglishDetailActivity.instance;
        SessionManager sessionManager = SessionManager.SessionManagerHolder.instance;
        sessionManager.activity = instance;
        sessionManager.show();
    }
}
