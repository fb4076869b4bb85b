/*
 * A click listener that holds the adapter and the row's holder, attached by onBindViewHolder to
 * the action section of type 22 rows.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.view.View;

/**
 * Forwards a click on the custom-list row's action section to the adapter's item callback.
 */
public final class TemplateCustomListClickListener implements View.OnClickListener {
	public final  ToolTemplateListActivity.TemplateAdapter adapter;
	public final  ToolTemplateListActivity.TemplateAdapter.TemplateViewHolder holder;

	public TemplateCustomListClickListener(ToolTemplateListActivity.TemplateAdapter adapter, ToolTemplateListActivity.TemplateAdapter.TemplateViewHolder viewHolder) {
		this.adapter = adapter;
		this.holder = viewHolder;
	}

	@Override
	public final void onClick(View view) {
        // The position is read at click time, not captured at bind time, so it stays current if
        // rows shift.
        int pos = holder.getAdapterPosition();
        adapter.itemClickListener.onItemClick(pos);
	}
}
