/*
 * Reports a click on a new-list row to the adapter's clickListener as the row's adapter position,
 * read at the moment of the click.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class NewListAdapterClickListener implements View.OnClickListener {
    public final GKNewListActivity.NewListAdapter owner;
    public final GKNewListActivity.NewListAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        int adapterPosition = this.holder.getAdapterPosition();
        // A negative position means the holder has no bound row, so the click is dropped instead
        // of being passed on.
        if (adapterPosition < 0) return;
        this.owner.clickListener.onItemClick(adapterPosition);
    }

    public NewListAdapterClickListener(GKNewListActivity.NewListAdapter owner, GKNewListActivity.NewListAdapter.ItemViewHolder viewHolder) {
        this.owner = owner;
        this.holder = viewHolder;
    }
}
