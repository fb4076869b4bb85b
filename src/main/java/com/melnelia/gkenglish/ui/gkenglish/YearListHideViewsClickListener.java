/*
 * Dismisses the ad area of a year-list row by flagging its list item hidden and collapsing the
 * close button, the ad container and the ad layout.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class YearListHideViewsClickListener implements View.OnClickListener {
	public YearListHideViewsClickListener(ListItem item, EnglishYearListActivity.YearAdapter.YearViewHolder holder) {
		this.item = item;
		this.holder = holder;
	}
	@Override
	public final void onClick(View v) {
		// The flag goes on the list item first, so the dismissal is recorded in the data as well
		// as in this holder's views.
		this.item.hidden = true;
		this.holder.adCloseView.setVisibility(View.GONE);
		// The container and layout are null-checked; the close view is not.
		if (this.holder.adContainer != null) {
			this.holder.adContainer.setVisibility(View.GONE);
		}
		if (this.holder.adLayout != null) {
			this.holder.adLayout.setVisibility(View.GONE);
		}
	}
	public final ListItem item;
	public final EnglishYearListActivity.YearAdapter.YearViewHolder holder;
}
