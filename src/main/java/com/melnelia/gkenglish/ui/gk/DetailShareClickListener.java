/*
 * Logs a share tracking event, then opens the share board of the detail activity that owns the
 * adapter, in that order.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class DetailShareClickListener implements View.OnClickListener {
    public final GKDetailActivity.SegmentAdapter owner;

    @Override
    public final void onClick(View view) {
        this.owner.activity.trackEvent("yuwen_detail_click_share");
        this.owner.activity.openShareBoard();
    }

    public DetailShareClickListener(GKDetailActivity.SegmentAdapter owner) {
        this.owner = owner;
    }
}
