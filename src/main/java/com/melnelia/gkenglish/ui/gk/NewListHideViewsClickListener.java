package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

/**
 * Close control on a new-list row that hides its ad views.
 */
public final class NewListHideViewsClickListener implements View.OnClickListener {
    public final ListItem item;
    public final GKNewListActivity.NewListAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The item keeps the hidden state so a rebind can reapply it.
        this.item.hidden = true;
        GKNewListActivity.NewListAdapter.ItemViewHolder viewHolder = this.holder;
        viewHolder.adCloseView.setVisibility(View.GONE);
        // Container and block may be null in some layouts; the close view is assumed present.
        View view2 = viewHolder.adContainer;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = viewHolder.adBlock;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    public NewListHideViewsClickListener(ListItem item, GKNewListActivity.NewListAdapter.ItemViewHolder viewHolder) {
        this.item = item;
        this.holder = viewHolder;
    }
}
