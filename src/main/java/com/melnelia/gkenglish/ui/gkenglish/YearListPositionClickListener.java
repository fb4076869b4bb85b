/*
 * Behaves exactly like the year-list item listener: it reads the holder's current position and,
 * unless that is negative, which marks a holder no longer tied to a row, hands it to the adapter's
 * item listener.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class YearListPositionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
		int pos = this.holder.getAdapterPosition();
		if (pos < 0) return;
		this.owner.itemClickListener.onItemClick(pos);
	}
	public YearListPositionClickListener(EnglishYearListActivity.YearAdapter owner, EnglishYearListActivity.YearAdapter.YearViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	public final EnglishYearListActivity.YearAdapter owner;
	public final EnglishYearListActivity.YearAdapter.YearViewHolder holder;
}
