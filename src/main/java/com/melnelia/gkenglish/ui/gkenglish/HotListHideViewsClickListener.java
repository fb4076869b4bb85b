/*
 * Dismisses the ad area of a hot-list row by marking its list item hidden and collapsing the close
 * button, the ad container and the ad block.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.support.ListItem;

public final class HotListHideViewsClickListener implements View.OnClickListener {
	public HotListHideViewsClickListener(ListItem item, EnglishHotListActivity.HotListAdapter.HotListViewHolder holder) {
		this.item = item;
		this.holder = holder;
	}
	@Override
	public final void onClick(View v) {
		// The flag is set on the list item first, so the hidden state lives in the data as well as
		// in this holder's views.
		this.item.hidden = true;
		this.holder.adCloseView.setVisibility(View.GONE);
		// The close view is used without a check, while the container and block are null-checked.
		if (this.holder.adContainer != null) {
			this.holder.adContainer.setVisibility(View.GONE);
		}
		if (this.holder.adBlock != null) {
			this.holder.adBlock.setVisibility(View.GONE);
		}
	}
	public final ListItem item;
	public final EnglishHotListActivity.HotListAdapter.HotListViewHolder holder;
}
