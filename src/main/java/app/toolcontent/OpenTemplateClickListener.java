/*
 * Forwards a click on a tool row's note container to ToolAdapter.secondaryItemClickListener,
 * passing the row's current adapter position.
 */
package app.toolcontent;

import android.view.View;

public final class OpenTemplateClickListener implements View.OnClickListener {
    public final ToolAdapter.ToolViewHolder holder;
    public final ToolAdapter adapter;

    public OpenTemplateClickListener(ToolAdapter adapter, ToolAdapter.ToolViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int idx = holder.getAdapterPosition();
        // The callback is read without a null check, so setOnSecondaryItemClickListener must be
        // called before any click.
        adapter.secondaryItemClickListener.onItemClick(idx);
    }
}
