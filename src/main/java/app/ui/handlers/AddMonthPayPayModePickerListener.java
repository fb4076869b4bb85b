/*
 * Click handler that lists the pay modes in a single-choice picker hosted through the static
 * ActivityHolder, and on selection writes the chosen index to the month-pay form and redraws it.
 */
package app.ui.handlers;

import android.view.View;

import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.settings.AddMonthPayActivity;

import java.util.ArrayList;

import dialog.ActivityHolder;

import callback.DetailLoadCallback;

public final class AddMonthPayPayModePickerListener implements View.OnClickListener {
    public final AddMonthPayActivity activity;

    public AddMonthPayPayModePickerListener(AddMonthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> options = new ArrayList<>();
        // Offers exactly two entries, so PAY_MODES needs at least two. payMode is then 0
        // or 1.
        for (int i = 0; i < 2; i++) {
            options.add(MonthPayData.PAY_MODES[i]);
        }
        // The static host is set to this screen's activity right before the picker is built.
        ActivityHolder.activity = activity.currentActivity;
        ActivityHolder.showSinglePicker(options, new DetailLoadCallback() {
            // Cancelling changes nothing: payMode keeps its value and the host stays set, since
            // only onSelected clears it.
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onSelected(int index) {
                activity.data.payMode = index;
                activity.refreshViews();
                ActivityHolder.activity = null;
            }
        }).show();
    }
}
