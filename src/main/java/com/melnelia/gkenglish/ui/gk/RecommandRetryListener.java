/*
 * Calls loadDetail on the adapter's GKRecommandDetailActivity on every tap, asking it to load the
 * shown detail again.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class RecommandRetryListener implements View.OnClickListener {
    public RecommandRetryListener(GKRecommandDetailActivity.SegmentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.loadDetail();
    }

    public final GKRecommandDetailActivity.SegmentAdapter owner;
}
