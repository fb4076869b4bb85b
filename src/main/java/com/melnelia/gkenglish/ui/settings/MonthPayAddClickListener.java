/*
 * Opens the add or edit screen for a monthly-pay or credit entry. The activity's tabIndex picks
 * the target screen. The tabIndex, the entry index and the manage-mode flag are packed into a
 * Bundle stored under the extra "bun".
 */
package com.melnelia.gkenglish.ui.settings;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.melnelia.gkenglish.R;

public final class MonthPayAddClickListener implements View.OnClickListener {
    public final MyMonthPayActivity.MonthPayAdapter adapter;
    public final int index;

    public MonthPayAddClickListener(MyMonthPayActivity.MonthPayAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // A tabIndex of 0 opens AddMonthPayActivity, and any other value opens AddCreditActivity.
        Intent intent = new Intent(
                adapter.activity.activity,
                adapter.activity.tabIndex == 0 ? 
                AddMonthPayActivity.class : AddCreditActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("m_nType", adapter.activity.tabIndex);
        // The index is fixed when the listener is built, while m_bEdit reflects manageMode at the
        // moment of the click.
        bundle.putInt("index", this.index);
        bundle.putBoolean("m_bEdit", adapter.activity.manageMode);
        intent.putExtra("bun", bundle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                    adapter.activity.activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            PendingIntent.getActivity(
                    adapter.activity.activity, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        adapter.activity.startActivity(intent);
        // This is called right after startActivity, so the scale animations apply to this
        // transition.
        adapter.activity.activity.overridePendingTransition(R.anim.scale_start, R.anim.scale_start_1);
    }
}
