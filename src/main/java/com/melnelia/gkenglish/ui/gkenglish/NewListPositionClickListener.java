/*
 * Forwards a tap on a row of the new list to the adapter's onItemClickListener, passing the row's
 * current position.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class NewListPositionClickListener implements View.OnClickListener {

    public NewListPositionClickListener(EnglishNewListActivity.NewListAdapter adapter, EnglishNewListActivity.NewListAdapter.NewListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final EnglishNewListActivity.NewListAdapter adapter;
    public final EnglishNewListActivity.NewListAdapter.NewListViewHolder holder;

    @Override
    public final void onClick(View v) {
        // The position is read when the tap happens. -1 means the row is being removed or is not
        // laid out, and the callback is skipped.
        final int position = holder.getAdapterPosition();
        if (position < 0) return;
        // The adapter's onItemClickListener must already be set, because it is called without a
        // check.
        adapter.onItemClickListener.onItemClick(position);
    }
}
