/*
 * Opens the add screen for whichever tab the owning month-pay list shows. Tab 0 opens
 * AddMonthPayActivity and any other tab opens AddCreditActivity. The tab index and the next list
 * slot travel in a bundle under "bun", and the new screen is started with a custom transition
 * pair.
 */
package com.melnelia.gkenglish.ui.settings;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.article.MonthPayStore;

public final class OpenAddPayListener implements View.OnClickListener {
    public final MyMonthPayActivity.MonthPayAdapter owner;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.activity.activity,
                owner.activity.tabIndex == 0 ? AddMonthPayActivity.class : AddCreditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("m_nType", owner.activity.tabIndex);
        intent.putExtra("bun", bundle);
        // The index is the current size of the matching MonthPayStore list. With three stored
        // month pays the screen gets index 3, one past the last existing entry.
        bundle.putInt("index", owner.activity.tabIndex == 0 ? MonthPayStore.SingletonHolder.instance.monthPays.size() : MonthPayStore.SingletonHolder.instance.creditPays.size());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(owner.activity.activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            PendingIntent.getActivity(owner.activity.activity, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        owner.activity.startActivity(intent);
        owner.activity.activity.overridePendingTransition(2130771980, 2130771982);
    }

    public OpenAddPayListener(MyMonthPayActivity.MonthPayAdapter owner) {
        this.owner = owner;
    }
}
