/*
 * Passes the tapped type-list row's current adapter position to the adapter's item click listener.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import java.util.Objects;

public final class TypeListItemClickListener implements View.OnClickListener {
    public final EnglishTypeListActivity.TypeAdapter owner;
    public final EnglishTypeListActivity.TypeAdapter.TypeViewHolder holder;

    @Override
    public final void onClick(View view) {
        // A null adapter throws here, before the holder is read.
        Objects.requireNonNull(owner);
        // Can be -1 while the row is detached; such a tap does nothing.
        int position = this.holder.getAdapterPosition();
        if (position < 0) return;
        this.owner.itemClickListener.onItemClick(position);
    }

    public TypeListItemClickListener(EnglishTypeListActivity.TypeAdapter adapter, EnglishTypeListActivity.TypeAdapter.TypeViewHolder holder) {
        this.owner = adapter;
        this.holder = holder;
    }
}
