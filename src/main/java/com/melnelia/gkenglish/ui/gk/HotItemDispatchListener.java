package com.melnelia.gkenglish.ui.gk;

import android.view.View;

/**
 * Forwards the holder's current adapter position to the adapter's item listener, which must not be
 * null.
 */
public final class HotItemDispatchListener implements View.OnClickListener {
    public HotItemDispatchListener(GKHotListActivity.HotListAdapter owner, GKHotListActivity.HotListAdapter.HotItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it may be NO_POSITION while the item is being
        // removed; such a tap does nothing.
        int position = this.holder.getAdapterPosition();
        if (position < 0) return;
        this.owner.onItemClickListener.onItemClick(position);
    }

    public final GKHotListActivity.HotListAdapter.HotItemViewHolder holder;
    public final GKHotListActivity.HotListAdapter owner;
}
