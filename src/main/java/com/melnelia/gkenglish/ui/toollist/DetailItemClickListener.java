/*
 * Opens the passage at a fixed list position in ToolRecommandDetailActivity when the row is
 * clicked.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.view.View;

import app.article.Passage;
import app.article.PassageItem;

public  final class DetailItemClickListener implements View.OnClickListener {

	 public final ToolDetailActivity.SegmentAdapter owner;
	 public final int position;


	 public DetailItemClickListener(ToolDetailActivity.SegmentAdapter owner, int i) {
		this.owner = owner;
		this.position = i;
	}


	 @Override
	 public final void onClick(View v) {
		// The click does nothing when the position has no item or the item has no passage.
		PassageItem item = owner.activity.toolEntry.getItem(position);
		if (item == null)
			return;

		Passage passage = item.passage;
		if (passage == null)
			return;

		owner.activity.startActivityWithId(ToolRecommandDetailActivity.class, passage.id);
	}


}
