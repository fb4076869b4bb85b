/*
 * Forwards a tap to the detail activity, reached through the segment adapter, so that it opens its
 * share board; the tapped view itself is not used.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class DetailShareBoardClickListener implements View.OnClickListener {
	public DetailShareBoardClickListener(EnglishDetailActivity.SegmentAdapter owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View view) {
		this.owner.activity.openShareBoard();
	}
	public final EnglishDetailActivity.SegmentAdapter owner;
}
