/*
 * Acts as the back button of the main list screen by calling onBackPressed on the activity that
 * owns the adapter.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class MainBackClickListener implements View.OnClickListener {
    public final GKMainListActivity.MainListAdapter owner;

    @Override
    public final void onClick(View view) {
        this.owner.activity.onBackPressed();
    }

    public MainBackClickListener(GKMainListActivity.MainListAdapter owner) {
        this.owner = owner;
    }
}
