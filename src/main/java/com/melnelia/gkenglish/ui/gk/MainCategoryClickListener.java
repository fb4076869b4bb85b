/*
 * Hands each tap to the adapter's onHolderClick with the holder itself, not a position, so the
 * adapter decides from the holder what the tap does.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class MainCategoryClickListener implements View.OnClickListener {
    public MainCategoryClickListener(GKMainListActivity.MainListAdapter owner, GKMainListActivity.MainListAdapter.MainItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onHolderClick(this.holder);
    }

    public final GKMainListActivity.MainListAdapter owner;
    public final GKMainListActivity.MainListAdapter.MainItemViewHolder holder;
}
