/*
 * Opens the year list for the category of the tapped hot-list row, after logging a tracking event.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class HotListYearClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
		// The item is looked up by its current position in the adapter's list. A position of -1 or
		// a null entry stops the tap, so no event is logged and no screen opens.
		int pos = this.holder.getAdapterPosition();
		if (pos < 0) return;
		ListItem item = this.owner.items.get(pos);
		if (item == null) return;
		this.owner.activity.trackEvent("english_hot_click_year");
		this.owner.activity.startActivityWithId(EnglishYearListActivity.class, item.category);
	}
	public HotListYearClickListener(EnglishHotListActivity.HotListAdapter owner, EnglishHotListActivity.HotListAdapter.HotListViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	public final EnglishHotListActivity.HotListAdapter owner;
	public final EnglishHotListActivity.HotListAdapter.HotListViewHolder holder;
}
