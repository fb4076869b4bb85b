package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class TypeListPositionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
		// The position is read at click time and handed on unless the row has none; the adapter's
		// item listener decides what it means.
		int pos = this.holder.getAdapterPosition();
		if (pos < 0) return;
		this.owner.itemClickListener.onItemClick(pos);
	}
	public TypeListPositionClickListener(EnglishTypeListActivity.TypeAdapter owner, EnglishTypeListActivity.TypeAdapter.TypeViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	public final EnglishTypeListActivity.TypeAdapter owner;
	public final EnglishTypeListActivity.TypeAdapter.TypeViewHolder holder;
}
