package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

/**
 * Reports the tapped row position to the adapter's item click callback.
 */
public final class CustomListItemClickListener implements View.OnClickListener{
    public final EnglishCustomListActivity.CustomListAdapter adapter;
    public final EnglishCustomListActivity.CustomListAdapter.ItemViewHolder holder;

    public CustomListItemClickListener(EnglishCustomListActivity.CustomListAdapter adapter,
                                EnglishCustomListActivity.CustomListAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, this can be RecyclerView.NO_POSITION (-1) if the row is being
        // removed or not yet laid out; such a tap does nothing.
        int position = holder.getAdapterPosition();
        if (position < 0) return;
        adapter.itemClickListener.onItemClick(position);
    }


}
