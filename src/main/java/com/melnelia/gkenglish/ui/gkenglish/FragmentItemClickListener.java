/*
 * Forwards a tap on a fragment list row to the adapter together with the row's holder. This leaves
 * the adapter to decide what the tap does.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class FragmentItemClickListener implements View.OnClickListener {
    public final GKEnglishFragment.ItemAdapter fragmentAdapter;
    public final GKEnglishFragment.ItemAdapter.ItemViewHolder itemHolder;

    @Override
    public final void onClick(View view) {
        fragmentAdapter.onViewHolderClicked(itemHolder);
    }
    public FragmentItemClickListener(GKEnglishFragment.ItemAdapter adapter, GKEnglishFragment.ItemAdapter.ItemViewHolder holder) {
        fragmentAdapter = adapter;
        itemHolder = holder;
    }
}
