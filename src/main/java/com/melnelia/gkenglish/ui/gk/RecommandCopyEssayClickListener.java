/*
 * Handles a tap on the copy button of a segment list by asking the detail activity that owns the
 * adapter to copy the full-score essay.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class RecommandCopyEssayClickListener implements android.view.View.OnClickListener {
    
    public final GKRecommandDetailActivity.SegmentAdapter adapter;
    
    public RecommandCopyEssayClickListener(GKRecommandDetailActivity.SegmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {

        adapter.activity.copyFullScoreEssay();
    }
}
