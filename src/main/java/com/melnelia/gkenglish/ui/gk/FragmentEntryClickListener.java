/*
 * Forwards a click to the grade adapter's onViewHolderClick with the holder it was built with, so
 * the adapter handles the position lookup and the action.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class FragmentEntryClickListener implements View.OnClickListener {
    public final GKFragment.GradeAdapter owner;
    public final GKFragment.GradeAdapter.GradeViewHolder holder;

    public FragmentEntryClickListener(GKFragment.GradeAdapter owner, GKFragment.GradeAdapter.GradeViewHolder viewHolder) {
        this.owner = owner;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onViewHolderClick(this.holder);
    }
}
