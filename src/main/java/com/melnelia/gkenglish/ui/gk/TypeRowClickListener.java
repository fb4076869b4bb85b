/*
 * Passes a type-list row click to the adapter's itemClickListener as the holder's adapter position
 * at click time.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class TypeRowClickListener implements View.OnClickListener {
    public final GKTypeListActivity.TypeListAdapter owner;
    public final GKTypeListActivity.TypeListAdapter.TypeItemHolder holder;

    @Override
    public final void onClick(View view) {
        int adapterPosition = this.holder.getAdapterPosition();
        // An unbound holder reports a negative position, so the click is dropped and the listener
        // never gets that index.
        if (adapterPosition < 0) return;
        this.owner.itemClickListener.onItemClick(adapterPosition);
    }

    public TypeRowClickListener(GKTypeListActivity.TypeListAdapter owner, GKTypeListActivity.TypeListAdapter.TypeItemHolder itemHolder) {
        this.owner = owner;
        this.holder = itemHolder;
    }
}
