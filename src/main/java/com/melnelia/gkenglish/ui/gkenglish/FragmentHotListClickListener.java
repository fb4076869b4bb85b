/*
 * Does the same as the fragment entry listener: the tap is handed, with the view holder given at
 * construction, to the item adapter's onViewHolderClicked, which chooses the action.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class FragmentHotListClickListener implements View.OnClickListener {
	public FragmentHotListClickListener(GKEnglishFragment.ItemAdapter owner, GKEnglishFragment.ItemAdapter.ItemViewHolder item) {
		this.owner = owner;
		this.item = item;
	}
	@Override
	public final void onClick(View view) {
		this.owner.onViewHolderClicked(this.item);
	}
	public final GKEnglishFragment.ItemAdapter owner;
	public final GKEnglishFragment.ItemAdapter.ItemViewHolder item;
}
