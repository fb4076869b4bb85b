/*
 * Opens another GKTypeListActivity with the tapped row's volume as its id. Unlike the custom and
 * hot lists, it logs no tracking event.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.support.ListItem;

public final class TypeItemOpenListener implements View.OnClickListener {
    public TypeItemOpenListener(GKTypeListActivity.TypeListAdapter owner, GKTypeListActivity.TypeListAdapter.TypeItemHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time. A negative value means no bound item, and the tap is
        // dropped.
        if (this.holder.getAdapterPosition() < 0) return;
        ListItem item = this.owner.items.get(this.holder.getAdapterPosition());
        // A null entry leaves the tap without effect.
        if(item == null) {
            return;
        }

        this.owner.activity.startActivityWithId(GKTypeListActivity.class, item.volume);
    }

    public final GKTypeListActivity.TypeListAdapter.TypeItemHolder holder;
    public final GKTypeListActivity.TypeListAdapter owner;
}
