/*
 * Opens a single-choice picker over the article manager's year list. When a year is chosen, it
 * stores the index on the adapter's activity, resets the type choice and reloads the list.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.article.ArticleManager;
import callback.DetailLoadCallback;
import dialog.ActivityHolder;

public final class CustomAllYearClickListener implements View.OnClickListener {
    public CustomAllYearClickListener(GKCustomListActivity.ItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Sets the static host on ActivityHolder before the picker is built. Only onSelected
        // clears it again; onCancel leaves it set.
        ActivityHolder.activity = GKCustomListActivity.instance;
        ActivityHolder.showSinglePicker(ArticleManager.SingletonHolder.instance.years, new DetailLoadCallback() {
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onSelected(int index) {
                CustomAllYearClickListener.this.owner.activity.yearIndex = index;
                // Index 0 is the 全部 entry that CustomTypeFilterListener puts first when it
                // rebuilds the per-year type list.
                CustomAllYearClickListener.this.owner.activity.typeIndex = 0;
                CustomAllYearClickListener.this.owner.activity.loadList();
                ActivityHolder.activity = null;
            }
        }).show();
    }

    public final GKCustomListActivity.ItemAdapter owner;
}
