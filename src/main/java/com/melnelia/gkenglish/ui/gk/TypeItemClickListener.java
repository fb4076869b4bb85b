/*
 * Forwards a tap on a type-list row to the adapter's item click listener with the row's adapter
 * position as read at click time.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class TypeItemClickListener implements View.OnClickListener {
    public TypeItemClickListener(GKTypeListActivity.TypeListAdapter owner, GKTypeListActivity.TypeListAdapter.TypeItemHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // A negative position (NO_POSITION) means no bound item, so nothing is forwarded.
        if (position < 0) return;
        this.owner.itemClickListener.onItemClick(position);
    }

    public final GKTypeListActivity.TypeListAdapter.TypeItemHolder holder;
    public final GKTypeListActivity.TypeListAdapter owner;
}
