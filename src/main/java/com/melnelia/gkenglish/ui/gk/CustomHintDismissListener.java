package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import common.ListItem;

/**
 * Marks the item's hint as closed and hides the hint view; the container and area are hidden only
 * when present.
 */
public final class CustomHintDismissListener implements View.OnClickListener {
    public CustomHintDismissListener(ListItem item, GKCustomListActivity.CustomListAdapter.CustomItemHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The flag is kept on the item so a rebind of the recycled row can keep the hint hidden.
        this.item.hintClosed = true;
        this.holder.hintView.setVisibility(View.GONE);
        if(this.holder.hintContainer != null) {
            this.holder.hintContainer.setVisibility(View.GONE);
        }

        if(this.holder.hintArea != null) {
            this.holder.hintArea.setVisibility(View.GONE);
        }

    }

    public final GKCustomListActivity.CustomListAdapter.CustomItemHolder holder;
    public final ListItem item;
}
