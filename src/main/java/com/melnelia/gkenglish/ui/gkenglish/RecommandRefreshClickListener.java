package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

/**
 * Asks the recommend-detail activity to refresh.
 */
public final class RecommandRefreshClickListener implements View.OnClickListener {
    public final EnglishRecommandDetailActivity.RecommandDetailHandler owner;

    @Override
    public final void onClick(View view) {
        this.owner.activity.refresh();
    }

    public RecommandRefreshClickListener(EnglishRecommandDetailActivity.RecommandDetailHandler handler) {
        this.owner = handler;
    }
}
