/*
 * Refresh control on the recommend-detail screen. A tap reloads the segment through the adapter's
 * activity, as the retry listener does.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class RecommandRefreshClickListener implements View.OnClickListener {
    public final EnglishRecommandDetailActivity.SegmentAdapter owner;

    @Override
    public final void onClick(View view) {
        this.owner.activity.loadSegment();
    }

    public RecommandRefreshClickListener(EnglishRecommandDetailActivity.SegmentAdapter handler) {
        this.owner = handler;
    }
}
