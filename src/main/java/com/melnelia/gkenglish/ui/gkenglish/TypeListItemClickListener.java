package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import java.util.Objects;

/**
 * Reports the tapped position to the adapter's item callback.
 */
public final class TypeListItemClickListener implements View.OnClickListener {
    public final EnglishTypeListActivity.TypeListAdapter owner;
    public final EnglishTypeListActivity.TypeListAdapter.TypeListViewHolder holder;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(owner);
        // Can be -1 while the row is detached; the callback receives it unchanged.
        int position = this.holder.getAdapterPosition();
        this.owner.itemClickListener.onItemClick(position);
    }

    public TypeListItemClickListener(EnglishTypeListActivity.TypeListAdapter adapter, EnglishTypeListActivity.TypeListAdapter.TypeListViewHolder holder) {
        this.owner = adapter;
        this.holder = holder;
    }
}
