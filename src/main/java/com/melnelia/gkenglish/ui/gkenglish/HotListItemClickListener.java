/*
 * Forwards a tap on a hot-list row to the adapter's item listener, using the row's position read
 * at tap time.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class HotListItemClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
		int holderPos = this.holder.getAdapterPosition();
		// RecyclerView reports -1 when the holder is no longer tied to a row, for example while it
		// is being removed; such taps are dropped.
		if (holderPos < 0) return;
		this.owner.itemClickListener.onItemClick(holderPos);
	}
	public HotListItemClickListener(EnglishHotListActivity.HotListAdapter owner, EnglishHotListActivity.HotListAdapter.HotListViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	public final EnglishHotListActivity.HotListAdapter owner;
	public final EnglishHotListActivity.HotListAdapter.HotListViewHolder holder;
}
