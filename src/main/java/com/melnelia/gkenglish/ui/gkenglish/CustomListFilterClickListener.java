/*
 * Shows the shared category list in a single-choice picker and stores the picked index as the
 * activity's yearIndex. It then reloads the list.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.article.EnglishArticleRepository;

import callback.DetailLoadCallback;

import dialog.ActivityHolder;

public final class CustomListFilterClickListener implements View.OnClickListener{
    public CustomListFilterClickListener(final EnglishCustomListActivity.CustomListAdapter adapter){
        this.adapter=adapter;
    }

    public final EnglishCustomListActivity.CustomListAdapter adapter;
    @Override
    public final void onClick(View v) {
        // The picker reads ActivityHolder.activity, so it is set before showSinglePicker and
        // cleared again after a selection.
        ActivityHolder.activity = EnglishCustomListActivity.instance;
        ActivityHolder.showSinglePicker(
                EnglishArticleRepository.InstanceHolder.INSTANCE.categories,
                new DetailLoadCallback() {
                    @Override
                    public void onSelected(int selectedIndex) {
                        adapter.activity.yearIndex = selectedIndex;
                        // Resetting subjectIndex to 0 points it at the "全部" entry that
                        // CustomAuthorFilterClickListener always puts first. An author index from
                        // the old category would not match the new list.
                        adapter.activity.subjectIndex=0;//reset author
                        adapter.activity.reloadList();
                        ActivityHolder.activity=null;
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();

    }
}
