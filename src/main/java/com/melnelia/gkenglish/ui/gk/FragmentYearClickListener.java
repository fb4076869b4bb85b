/*
 * Handles a tap on the year label of a grade row by looking up the row's item in the adapter's
 * items list, logging an event and opening the year list screen with the item's label.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import support.ListItem;

public final class FragmentYearClickListener implements android.view.View.OnClickListener {
    public final GKFragment.GradeAdapter adapter;
    public final GKFragment.GradeAdapter.GradeViewHolder holder;

    public FragmentYearClickListener(GKFragment.GradeAdapter adapter, GKFragment.GradeAdapter.GradeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition is negative when the holder is not bound to a position, so a tap then
        // is ignored instead of indexing the list with a negative value.
        if (holder.getAdapterPosition() < 0) return;
        ListItem item = adapter.items.get(holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        adapter.fragment.trackEvent("yuwen_click_year");
        adapter.fragment.startActivityWithId(GKYearListActivity.class, item.label);
    }
}
