/*
 * Retry control on the recommend-detail screen: a tap asks the adapter's activity to load its
 * segment again.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class RecommandDetailRetryClickListener implements View.OnClickListener {
    public final EnglishRecommandDetailActivity.SegmentAdapter owner;

    @Override
    public final void onClick(View view) {
        this.owner.activity.loadSegment();
    }

    public RecommandDetailRetryClickListener(EnglishRecommandDetailActivity.SegmentAdapter handler) {
        this.owner = handler;
    }
}
