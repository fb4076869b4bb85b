/*
 * Forwards a tap on a year-list row to the adapter's item listener, passing the holder's position
 * read at tap time.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class YearListItemClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
		int pos = this.holder.getAdapterPosition();
		// A position of -1 means the holder is not bound to any row, so the tap is dropped instead
		// of being passed on.
		if (pos < 0) return;
		this.owner.itemClickListener.onItemClick(pos);
	}
	public YearListItemClickListener(EnglishYearListActivity.YearAdapter owner, EnglishYearListActivity.YearAdapter.YearViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	public final EnglishYearListActivity.YearAdapter owner;
	public final EnglishYearListActivity.YearAdapter.YearViewHolder holder;
}
