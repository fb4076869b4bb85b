/*
 * Turns a tap on a collection row into adapter.itemClickListener.onItemClick, using the holder's
 * position at click time.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;

public final class CollectRowClickListener implements View.OnClickListener {
    public final MyCollectListActivity.CollectAdapter adapter;
    public final MyCollectListActivity.CollectAdapter.CollectViewHolder holder;

    public CollectRowClickListener(MyCollectListActivity.CollectAdapter adapter, MyCollectListActivity.CollectAdapter.CollectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // A holder whose item was just removed yields NO_POSITION (-1), which is forwarded as is.
        int pos = holder.getAdapterPosition();
        adapter.itemClickListener.onItemClick(pos);
    }
}
