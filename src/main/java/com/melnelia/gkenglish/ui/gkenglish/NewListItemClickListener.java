package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class NewListItemClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
		// Reads the holder's current position and forwards it to onItemClickListener unless the row
		// has none.
		int pos = this.holder.getAdapterPosition();
		if (pos < 0) return;
		this.owner.onItemClickListener.onItemClick(pos);
	}
	public NewListItemClickListener(EnglishNewListActivity.NewListAdapter owner, EnglishNewListActivity.NewListAdapter.NewListViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	public final EnglishNewListActivity.NewListAdapter owner;
	public final EnglishNewListActivity.NewListAdapter.NewListViewHolder holder;
}
