/*
 * Passes a click on an ordinary tool row's tip section to the template adapter's item callback,
 * which opens ToolDetailActivity for titled items.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.view.View;

public final class TemplateItemClickListener implements View.OnClickListener {
	public final ToolTemplateListActivity.TemplateAdapter adapter;

	public final  ToolTemplateListActivity.TemplateAdapter.TemplateViewHolder holder;


	public TemplateItemClickListener(ToolTemplateListActivity.TemplateAdapter adapter, ToolTemplateListActivity.TemplateAdapter.TemplateViewHolder viewHolder) {
		this.adapter = adapter;
		this.holder = viewHolder;
	}

	@Override
	public final void onClick(View view) {

		// Read from the holder at click time, so a recycled or shifted row reports its current
		// position.
		int pos = holder.getAdapterPosition();

		adapter.itemClickListener.onItemClick(pos);

	}
}
