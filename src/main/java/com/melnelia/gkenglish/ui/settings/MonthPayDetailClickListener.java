/*
 * Opens the detail screen for one monthly-pay or credit entry. tabIndex picks the screen and is
 * sent with the entry index in a Bundle under the extra "bun". No edit flag is sent.
 */
package com.melnelia.gkenglish.ui.settings;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.melnelia.gkenglish.R;

public final class MonthPayDetailClickListener implements View.OnClickListener {
    public final MyMonthPayActivity.MonthPayAdapter adapter;
    public final int index;

    public MonthPayDetailClickListener(MyMonthPayActivity.MonthPayAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // A tabIndex of 0 opens MyMonthPayDetailActivity, and any other value opens
        // MyCreditDetailActivity.
        Intent intent = new Intent(
                adapter.activity.activity,
                adapter.activity.tabIndex == 0 ?
                        MyMonthPayDetailActivity.class : MyCreditDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("m_nType", adapter.activity.tabIndex);
        // The index is fixed when the listener is created, so it names the entry that row held
        // when it was bound.
        bundle.putInt("index", this.index);
        intent.putExtra("bun", bundle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                    adapter.activity.activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            PendingIntent.getActivity(
                    adapter.activity.activity, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        adapter.activity.startActivity(intent);
        // This follows startActivity, so the scale animation pair is used for this transition.
        adapter.activity.activity.overridePendingTransition(R.anim.scale_start, R.anim.scale_start_1);
    }
}
