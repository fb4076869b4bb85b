/*
 * Hides the extra views of a grade list row: it marks the item hidden, then sets the divider, the
 * ad frame and the check container to GONE.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import model.ListItem;

public final class FragmentHideViewsClickListener implements View.OnClickListener {
    public final ListItem item;
    public final GKFragment.GradeAdapter.GradeViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The flag is stored on the list item, which is data apart from the views changed next.
        this.item.hidden = true;
        GKFragment.GradeAdapter.GradeViewHolder viewHolder = this.holder;
        viewHolder.divider.setVisibility(View.GONE);
        View view2 = viewHolder.adFrame;
        // The divider is always hidden; the ad frame and check container may be null and are then
        // skipped.
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = viewHolder.checkContainer;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    public FragmentHideViewsClickListener(ListItem listItem, GKFragment.GradeAdapter.GradeViewHolder viewHolder) {
        this.item = listItem;
        this.holder = viewHolder;
    }
}
