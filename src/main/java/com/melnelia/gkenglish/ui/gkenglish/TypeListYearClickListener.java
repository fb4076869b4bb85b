/*
 * Opens the year list for the category of the tapped type-list row, after logging a tracking
 * event.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class TypeListYearClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
		// The item is fetched by the holder's current position. Taps on a detached holder
		// (position -1) or on a null entry are ignored entirely.
		int pos = this.holder.getAdapterPosition();
		if (pos < 0) return;
		ListItem item = this.owner.items.get(pos);
		if (item == null) return;
		this.owner.activity.trackEvent("english_type_click_year");
		this.owner.activity.startActivityWithId(EnglishYearListActivity.class, item.category);
	}
	public TypeListYearClickListener(EnglishTypeListActivity.TypeAdapter owner, EnglishTypeListActivity.TypeAdapter.TypeViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	public final EnglishTypeListActivity.TypeAdapter owner;
	public final EnglishTypeListActivity.TypeAdapter.TypeViewHolder holder;
}
