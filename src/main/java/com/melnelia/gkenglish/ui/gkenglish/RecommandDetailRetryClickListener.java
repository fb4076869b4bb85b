package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

/**
 * Asks the detail activity behind this handler to retry its load.
 */
public final class RecommandDetailRetryClickListener implements View.OnClickListener {
    public final EnglishRecommandDetailActivity.RecommandDetailHandler owner;

    @Override
    public final void onClick(View view) {
        this.owner.activity.retry();
    }

    public RecommandDetailRetryClickListener(EnglishRecommandDetailActivity.RecommandDetailHandler handler) {
        this.owner = handler;
    }
}
