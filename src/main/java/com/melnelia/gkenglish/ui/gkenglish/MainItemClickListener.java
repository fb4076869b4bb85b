/*
 * Passes a tap on a main-list row to the adapter's item click handler along with the row's holder.
 * The handler, not this class, works out which item was tapped.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class MainItemClickListener implements View.OnClickListener {
    public final GKEnglishMainActivity.MainAdapter owner;
    public final GKEnglishMainActivity.MainAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        this.owner.onItemClick(this.holder);
    }

    public MainItemClickListener(GKEnglishMainActivity.MainAdapter adapter, GKEnglishMainActivity.MainAdapter.ItemViewHolder holder) {
        this.owner = adapter;
        this.holder = holder;
    }
}
