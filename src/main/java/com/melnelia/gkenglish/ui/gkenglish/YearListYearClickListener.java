/*
 * Opens a year list, the same activity class, for the category of the tapped row, after logging a
 * tracking event.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class YearListYearClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
		// The row is looked up by its position at tap time. A detached holder (-1) or a null entry
		// ends the tap with no tracking and no navigation.
		int pos = this.holder.getAdapterPosition();
		if (pos < 0) return;
		ListItem item = this.owner.items.get(pos);
		if (item == null) return;
		this.owner.activity.trackEvent("english_year_click_year");
		this.owner.activity.startActivityWithId(EnglishYearListActivity.class, item.category);
	}
	public YearListYearClickListener(EnglishYearListActivity.YearAdapter owner, EnglishYearListActivity.YearAdapter.YearViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	public final EnglishYearListActivity.YearAdapter owner;
	public final EnglishYearListActivity.YearAdapter.YearViewHolder holder;
}
