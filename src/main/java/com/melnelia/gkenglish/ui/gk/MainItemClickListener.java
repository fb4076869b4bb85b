/*
 * Passes a click on a main list row to the adapter's onHolderClick with the holder given at
 * construction; the adapter handles the rest.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class MainItemClickListener implements View.OnClickListener {
    public final GKMainListActivity.MainListAdapter owner;
    public final GKMainListActivity.MainListAdapter.MainItemViewHolder holder;

    public MainItemClickListener(GKMainListActivity.MainListAdapter owner, GKMainListActivity.MainListAdapter.MainItemViewHolder viewHolder) {
        this.owner = owner;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onHolderClick(this.holder);
    }
}
