/*
 * Item-click callback whose handler ignores the position and does nothing.
 */
package com.melnelia.gkenglish.ui.open_vip;

import callback.ItemClickCallback;

public final class ItemClickListener implements ItemClickCallback {

    @Override
    public final void onItemClick(int position) {

    }
}
