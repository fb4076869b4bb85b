/*
 * Passes a tap to the item adapter's onViewHolderClicked together with the view holder captured at
 * construction, so the adapter alone decides what the tap does.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class FragmentEntryClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
		this.owner.onViewHolderClicked(this.item);
	}
	public FragmentEntryClickListener(GKEnglishFragment.ItemAdapter owner, GKEnglishFragment.ItemAdapter.ItemViewHolder item) {
		this.owner = owner;
		this.item = item;
	}
	public final GKEnglishFragment.ItemAdapter owner;
	public final GKEnglishFragment.ItemAdapter.ItemViewHolder item;
}
