/*
 * Forwards a tap on a hot-list row to the adapter's item click listener with the row's adapter
 * position as read at click time.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class HotItemPositionListener implements View.OnClickListener {
    public HotItemPositionListener(GKHotListActivity.HotListAdapter owner, GKHotListActivity.HotListAdapter.HotItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // A negative position (NO_POSITION) means no bound item, so nothing is forwarded.
        if (position < 0) return;
        this.owner.onItemClickListener.onItemClick(position);
    }

    public final GKHotListActivity.HotListAdapter.HotItemViewHolder holder;
    public final GKHotListActivity.HotListAdapter owner;
}
