/*
 * Asks for confirmation before deleting a monthly-pay or credit entry. On OK, the entry at the
 * captured index is removed from the list that tabIndex selects in the shared MonthPayStore. That
 * list is then saved, manage mode is switched off and the screen is refreshed.
 */
package com.melnelia.gkenglish.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.article.MonthPayStore;
import com.melnelia.gkenglish.R;

public final class MonthPayDeleteClickListener implements View.OnClickListener {
    public final MyMonthPayActivity.MonthPayAdapter adapter;
    public final int index;

    public MonthPayDeleteClickListener(MyMonthPayActivity.MonthPayAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(adapter.activity.activity)
                .setTitle("确定删除吗?")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // tabIndex is read when OK is pressed, not when the dialog opens. A value
                        // of 0 selects monthPays, and any other value selects creditPays.
                        if (adapter.activity.tabIndex == 0) {
                            MonthPayStore store = MonthPayStore.SingletonHolder.instance;
                            // remove(int) drops the element at the index and shifts later ones
                            // down. An index past the end throws IndexOutOfBoundsException.
                            store.monthPays.remove(index);
                            store.saveMonthPays();
                        } else {
                            MonthPayStore store = MonthPayStore.SingletonHolder.instance;
                            store.creditPays.remove(index);
                            store.saveCreditPays();
                        }
                        // Manage mode is cleared before refreshList, so the refresh already sees
                        // it as off.
                        adapter.activity.manageMode = false;
                        adapter.activity.refreshList();
                    }
                }).create().show();
    }
}
