/*
 * Opens the type list for the volume of the tapped new-list row, after logging a tracking event.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class NewListTypeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
		// The row is resolved through its position at tap time. A negative position, meaning the
		// holder is detached, or a null item returns early, so neither the event nor the
		// navigation happens.
		int pos = this.holder.getAdapterPosition();
		if (pos < 0) return;
		ListItem item = this.owner.items.get(pos);
		if (item == null) return;
		this.owner.activity.trackEvent("english_new_click_type");
		this.owner.activity.startActivityWithId(EnglishTypeListActivity.class, item.volume);
	}
	public NewListTypeClickListener(EnglishNewListActivity.NewListAdapter owner, EnglishNewListActivity.NewListAdapter.NewListViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	public final EnglishNewListActivity.NewListAdapter owner;
	public final EnglishNewListActivity.NewListAdapter.NewListViewHolder holder;
}
