/*
 * Code matching MainCategoryClickListener: each tap goes to the adapter's onHolderClick with the
 * holder, not a position, leaving the whole action to the adapter.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class MainCategoryTapListener implements View.OnClickListener {
    public MainCategoryTapListener(GKMainListActivity.MainListAdapter owner, GKMainListActivity.MainListAdapter.MainItemViewHolder holder) {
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
