/*
 * Click handler that lists the TIP_DAYS entries in a single-choice picker hosted through the
 * static ActivityHolder, stores the chosen index as tipDay, then redraws the month-pay form.
 */
package app.ui.handlers;

import android.view.View;

import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.settings.AddMonthPayActivity;

import java.util.ArrayList;

import dialog.ActivityHolder;

import callback.DetailLoadCallback;

public final class AddMonthPayRepayPickerListener implements View.OnClickListener {
    public final AddMonthPayActivity activity;

    public AddMonthPayRepayPickerListener(AddMonthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> options = new ArrayList<>();
        // Copies exactly five entries, so TIP_DAYS needs at least five. The chosen index is 0
        // to 4.
        for (int i = 0; i < 5; i++) {
            options.add(MonthPayData.TIP_DAYS[i]);
        }
        // The static host is set to this screen's activity right before the picker is built.
        ActivityHolder.activity = activity.currentActivity;
        ActivityHolder.showSinglePicker(options, new DetailLoadCallback() {
            // Cancelling keeps tipDay and leaves the host set; only a selection clears it.
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onSelected(int index) {
                activity.data.tipDay = index;
                activity.refreshViews();
                ActivityHolder.activity = null;
            }
        }).show();
    }
}
