/*
 * Forwards a click on a grade row to the adapter's onViewHolderClick, passing the holder this
 * listener was built with and leaving all handling to the adapter.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class FragmentDetailClickListener implements android.view.View.OnClickListener {
    public final GKFragment.GradeAdapter adapter;
    public final GKFragment.GradeAdapter.GradeViewHolder holder;

    public FragmentDetailClickListener(GKFragment.GradeAdapter adapter, GKFragment.GradeAdapter.GradeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.onViewHolderClick(holder);
    }
}
