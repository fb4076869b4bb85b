/*
 * Forwards a click on a tool row's formula container to ToolAdapter.itemClickListener, passing the
 * row's position as read at click time rather than at bind time.
 */
package app.toolcontent;

import android.view.View;

public final class OpenDetailClickListener implements View.OnClickListener {
    public final ToolAdapter.ToolViewHolder holder;
    public final ToolAdapter adapter;

    public OpenDetailClickListener(ToolAdapter adapter, ToolAdapter.ToolViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int idx = holder.getAdapterPosition();
        adapter.itemClickListener.onItemClick(idx);
    }
}
