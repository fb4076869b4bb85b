/*
 * Reloads the detail screen's content on click by calling loadSegments on the activity that owns
 * the adapter.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class DetailRefreshClickListener implements View.OnClickListener {
    public final GKDetailActivity.SegmentAdapter owner;

    public DetailRefreshClickListener(GKDetailActivity.SegmentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.loadSegments();
    }
}
