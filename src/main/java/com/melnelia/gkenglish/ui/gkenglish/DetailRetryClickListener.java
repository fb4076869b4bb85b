package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

/**
 * Asks the detail activity to retry its load.
 */
public final class DetailRetryClickListener implements View.OnClickListener {
    public final EnglishDetailActivity.DetailAdapter owner;

    @Override
    public final void onClick(View view) {
        this.owner.activity.retry();
    }

    public DetailRetryClickListener(EnglishDetailActivity.DetailAdapter adapter) {
        this.owner = adapter;
    }
}
