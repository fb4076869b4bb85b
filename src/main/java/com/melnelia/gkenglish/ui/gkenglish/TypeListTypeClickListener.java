/*
 * Opens a type list, another instance of the same activity class, for the volume of the tapped
 * row, after logging a tracking event.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class TypeListTypeClickListener implements View.OnClickListener {
	public TypeListTypeClickListener(EnglishTypeListActivity.TypeAdapter owner, EnglishTypeListActivity.TypeAdapter.TypeViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	@Override
	public final void onClick(View v) {
		// The position is taken at tap time. A value of -1 or a null item in the adapter's list
		// ends the tap before tracking or navigation.
		int pos = this.holder.getAdapterPosition();
		if (pos < 0) return;
		ListItem item = this.owner.items.get(pos);
		if (item == null) return;
		this.owner.activity.trackEvent("english_type_click_type");
		this.owner.activity.startActivityWithId(EnglishTypeListActivity.class, item.volume);
	}
	public final EnglishTypeListActivity.TypeAdapter owner;
	public final EnglishTypeListActivity.TypeAdapter.TypeViewHolder holder;
}
