/*
 * Opens the type list for the clicked grade row, passing the category of the adapter's item at the
 * row's current position, after logging a type-click event.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import model.ListItem;

public final class FragmentTypeClickListener implements View.OnClickListener {
    public final GKFragment.GradeAdapter owner;
    public final GKFragment.GradeAdapter.GradeViewHolder holder;

    @Override
    public final void onClick(View view) {
        // A negative position means the holder is not bound to a row, so the click is dropped, as
        // it is for a null entry.
        if (this.holder.getAdapterPosition() < 0) return;
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        if (item == null) {
            return;
        }

        this.owner.outer.trackEvent("yuwen_click_type");
        this.owner.outer.navigateTo(GKTypeListActivity.class, item.category);
    }

    public FragmentTypeClickListener(GKFragment.GradeAdapter owner, GKFragment.GradeAdapter.GradeViewHolder viewHolder) {
        this.owner = owner;
        this.holder = viewHolder;
    }
}
