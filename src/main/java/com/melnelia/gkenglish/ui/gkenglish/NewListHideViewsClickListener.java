/*
 * Dismisses the ad area of a new-list row by marking its list item hidden and collapsing the close
 * button, the ad container and the ad layout.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class NewListHideViewsClickListener implements View.OnClickListener {
	public NewListHideViewsClickListener(ListItem item, EnglishNewListActivity.NewListAdapter.NewListViewHolder holder) {
		this.item = item;
		this.holder = holder;
	}
	@Override
	public final void onClick(View v) {
		// The hidden flag is written to the list item before any view change, so the data records
		// the dismissal as well as the views.
		this.item.hidden = true;
		this.holder.adCloseView.setVisibility(View.GONE);
		// Only the container and layout are null-checked; the close view is used without a check.
		if (this.holder.adContainer != null) {
			this.holder.adContainer.setVisibility(View.GONE);
		}
		if (this.holder.adLayout != null) {
			this.holder.adLayout.setVisibility(View.GONE);
		}
	}
	public final ListItem item;
	public final EnglishNewListActivity.NewListAdapter.NewListViewHolder holder;
}
