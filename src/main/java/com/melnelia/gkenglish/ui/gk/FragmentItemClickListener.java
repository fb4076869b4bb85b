/*
 * Sends a click on a grade row to the adapter's onViewHolderClick, passing the holder captured at
 * construction; the adapter decides what the click does.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class FragmentItemClickListener implements View.OnClickListener {
    public final GKFragment.GradeAdapter owner;
    public final GKFragment.GradeAdapter.GradeViewHolder holder;

    public FragmentItemClickListener(GKFragment.GradeAdapter owner, GKFragment.GradeAdapter.GradeViewHolder viewHolder) {
        this.owner = owner;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onViewHolderClick(this.holder);
    }
}
