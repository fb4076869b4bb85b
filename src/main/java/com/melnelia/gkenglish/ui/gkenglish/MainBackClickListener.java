/*
 * Back control on the main list: a tap runs the activity's own back handling through its
 * onBackPressed method.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class MainBackClickListener implements View.OnClickListener {
    public final GKEnglishMainActivity.MainAdapter owner;

    @Override
    public final void onClick(View view) {
        this.owner.activity.onBackPressed();
    }

    public MainBackClickListener(GKEnglishMainActivity.MainAdapter adapter) {
        this.owner = adapter;
    }
}
