/*
 * Click handler that lists the period types in a single-choice picker hosted through the static
 * ActivityHolder, and on selection writes the chosen index to periodType and redraws the month-pay
 * form.
 */
package app.ui.handlers;

import android.view.View;

import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.settings.AddMonthPayActivity;

import java.util.ArrayList;

import dialog.ActivityHolder;

import callback.DetailLoadCallback;

public final class AddMonthPayPeriodPickerListener implements View.OnClickListener {
    public final AddMonthPayActivity activity;

    public AddMonthPayPeriodPickerListener(AddMonthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> options = new ArrayList<>();
        // Offers 31 entries, so PERIOD_TYPES needs at least 31. periodType is 0 to 30, with 0 being
        // the first entry.
        for (int i = 0; i < 31; i++) {
            options.add(MonthPayData.PERIOD_TYPES[i]);
        }
        // The static host is set to this screen's activity right before the picker is built.
        ActivityHolder.activity = activity.currentActivity;
        ActivityHolder.showSinglePicker(options, new DetailLoadCallback() {
            // Cancelling keeps periodType and leaves the host set; only a selection clears it.
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onSelected(int index) {
                activity.data.periodType = index;
                activity.refreshViews();
                ActivityHolder.activity = null;
            }
        }).show();
    }
}
