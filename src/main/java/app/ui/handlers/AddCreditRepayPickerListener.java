package app.ui.handlers;

import android.view.View;

import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.settings.AddCreditActivity;

import java.util.ArrayList;

import dialog.ActivityHolder;

import callback.DetailLoadCallback;

public final class AddCreditRepayPickerListener implements View.OnClickListener {
    public final AddCreditActivity activity;

    public AddCreditRepayPickerListener(AddCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> options = new ArrayList<>();
        // Copies exactly the first five entries, so TIP_DAYS needs at least five or this
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            options.add(MonthPayData.TIP_DAYS[i]);
        }
        ActivityHolder.activity = activity.currentActivity;
        ActivityHolder.showSinglePicker(options, new DetailLoadCallback() {
            @Override
            public final void onCancel() {
                ActivityHolder.activity = null;
            }

            @Override
            public final void onSelected(int index) {
                // The index refers to the same five-entry list, so it is 0 to 4, matching the
                // switch's default of 0.
                activity.payData.tipDay = index;
                activity.refreshForm();
                // The static host is released after a selection, as it is on cancel.
                ActivityHolder.activity = null;
            }
        }).show();
    }
}
