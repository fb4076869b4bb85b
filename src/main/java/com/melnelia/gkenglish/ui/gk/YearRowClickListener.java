/*
 * Reports a click on a year-list row to the adapter's itemClickListener, passing the position read
 * from the holder when the click happens.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class YearRowClickListener implements View.OnClickListener {
    public final GKYearListActivity.YearListAdapter owner;
    public final GKYearListActivity.YearListAdapter.YearItemHolder holder;

    @Override
    public final void onClick(View view) {
        int adapterPosition = this.holder.getAdapterPosition();
        // Holders that are not bound to a row give a negative position, and the click then stops
        // here.
        if (adapterPosition < 0) return;
        this.owner.itemClickListener.onItemClick(adapterPosition);
    }

    public YearRowClickListener(GKYearListActivity.YearListAdapter owner, GKYearListActivity.YearListAdapter.YearItemHolder itemHolder) {
        this.owner = owner;
        this.holder = itemHolder;
    }
}
