package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class HotListPositionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
		// The current adapter position is passed on unless the row has none; the adapter's item
		// listener handles it.
		int pos = this.holder.getAdapterPosition();
		if (pos < 0) return;
		this.owner.itemClickListener.onItemClick(pos);
	}
	public HotListPositionClickListener(EnglishHotListActivity.HotListAdapter owner, EnglishHotListActivity.HotListAdapter.HotListViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	public final EnglishHotListActivity.HotListAdapter owner;
	public final EnglishHotListActivity.HotListAdapter.HotListViewHolder holder;
}
