/*
 * Forwards a tap on a custom-list row to the adapter's item click listener, passing the row's
 * adapter position as read at click time.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class CustomItemClickListener implements View.OnClickListener {
    public CustomItemClickListener(GKCustomListActivity.ItemAdapter owner, GKCustomListActivity.ItemAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // A negative position (NO_POSITION) means the holder is not bound to an item, so the tap
        // is ignored.
        if (position < 0) return;
        this.owner.itemClickListener.onItemClick(position);
    }

    public final GKCustomListActivity.ItemAdapter.ItemViewHolder holder;
    public final GKCustomListActivity.ItemAdapter owner;
}
