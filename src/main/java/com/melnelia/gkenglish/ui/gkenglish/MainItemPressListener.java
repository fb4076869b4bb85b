/*
 * Hands a tap on a main-list row to the adapter's onItemClick with the row's holder. It does the
 * same as the other main-list item listeners.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class MainItemPressListener implements View.OnClickListener {
    public final GKEnglishMainActivity.MainAdapter owner;
    public final GKEnglishMainActivity.MainAdapter.ItemViewHolder holder;

    public MainItemPressListener(GKEnglishMainActivity.MainAdapter adapter, GKEnglishMainActivity.MainAdapter.ItemViewHolder holder) {
        this.owner = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onItemClick(this.holder);
    }
}
