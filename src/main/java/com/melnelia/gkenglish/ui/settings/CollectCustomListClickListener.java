/*
 * Reads the holder's position at the moment of the tap and hands it to the adapter's
 * itemClickListener.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;

/**
 * Forwards a click on the custom-list row to the adapter's item listener.
 */
public final class CollectCustomListClickListener implements View.OnClickListener {
    public final MyCollectListActivity.CollectAdapter adapter;
    public final MyCollectListActivity.CollectAdapter.CollectViewHolder holder;

    public CollectCustomListClickListener(MyCollectListActivity.CollectAdapter adapter, final MyCollectListActivity.CollectAdapter.CollectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Reading the position at click time means a moved row reports its current index. While
        // the item is being removed, RecyclerView returns NO_POSITION (-1), and that value is
        // passed on unchanged.
        int pos = holder.getAdapterPosition();
        adapter.itemClickListener.onItemClick(pos);
    }
}
