/*
 * Closes a banner card: marks its list item hidden and hides the close button, plus the ad and
 * banner containers when they are present.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.view.View;

import app.support.ListItem;

public final  class TemplateCustomCardClickListener implements View.OnClickListener {
	public final  ListItem item;
	public final  ToolTemplateListActivity.TemplateAdapter.TemplateViewHolder holder;

	public TemplateCustomCardClickListener(ListItem item, ToolTemplateListActivity.TemplateAdapter.TemplateViewHolder viewHolder) {
		this.item = item;
		this.holder = viewHolder;
	}

	@Override
	public final void onClick(View view) {
		// onBindViewHolder checks this flag, so the card stays closed when the row is bound again.
		this.item.hidden = true;
		this.holder.closeButton.setVisibility(View.GONE);
		if (this.holder.adContainer != null)
			this.holder.adContainer.setVisibility(View.GONE);
		if (this.holder.bannerContainer != null)
			this.holder.bannerContainer.setVisibility(View.GONE);
	}
}
