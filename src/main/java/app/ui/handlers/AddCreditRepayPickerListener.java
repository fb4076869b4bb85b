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
        // Copies exactly the first five entries, so REPAY_OPTIONS needs at least five or this
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            options.add(MonthPayData.REPAY_OPTIONS[i]);
        }
        ActivityHolder.activity = activity.mHostActivity;
        ActivityHolder.showSinglePicker(options, new DetailLoadCallback() {
            @Override
            public final void onDismiss() {
            }

            @Override
            public final void onSelected(int index) {
                // The index refers to the same five-entry list, so it is 0 to 4, matching the
                // switch's default of 0.
                activity.payData.repayIndex = index;
                activity.refreshForm();
                // The static host is released only after a selection.
                ActivityHolder.activity = null;
            }
        }).show();
    }
}
