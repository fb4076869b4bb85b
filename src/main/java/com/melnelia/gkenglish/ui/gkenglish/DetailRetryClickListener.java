/*
 * Retry control for the detail screen: a tap reloads the segments through the adapter's activity,
 * touching no other state.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class DetailRetryClickListener implements View.OnClickListener {
    public final EnglishDetailActivity.SegmentAdapter owner;

    @Override
    public final void onClick(View view) {
        this.owner.activity.loadSegments();
    }

    public DetailRetryClickListener(EnglishDetailActivity.SegmentAdapter adapter) {
        this.owner = adapter;
    }
}
