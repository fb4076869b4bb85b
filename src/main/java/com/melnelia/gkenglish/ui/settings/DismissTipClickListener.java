/*
 * Hides a tip row when it is tapped. The row's ListItem is marked hidden, and the holder's
 * divider, image container and ad container are collapsed.
 */
package com.melnelia.gkenglish.ui.settings;

import android.view.View;

import app.support.ListItem;

public final class DismissTipClickListener implements View.OnClickListener {
    public final ListItem state;
    public final MyCollectListActivity.CollectAdapter.CollectViewHolder holder;

    public DismissTipClickListener(ListItem state, final MyCollectListActivity.CollectAdapter.CollectViewHolder holder) {
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The flag is kept on the data item, while the GONE calls below change only this holder's
        // current views.
        state.hidden = true;

        // The divider is used without a null check, so every holder given this listener needs one.
        // The two containers are optional.
        holder.divider.setVisibility(View.GONE);

        if(holder.imageContainer != null) holder.imageContainer.setVisibility(View.GONE);
        if(holder.adContainer != null) holder.adContainer.setVisibility(View.GONE);
    }
}
