/*
 * Stores the date chosen in the picker as the payment's begin date and shows it on the screen.
 */
package app.ui.handlers;

import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.settings.AddMonthPayActivity;

import java.util.Date;

import pickerview.DateSelectCallback;

public final class AddMonthPayTimeSelectListener implements DateSelectCallback {
    public final AddMonthPayActivity activity;

    public AddMonthPayTimeSelectListener(AddMonthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(Date date) {
        activity.data.beginDate = MonthPayData.formatDate(date);
        // The label shows the value from getBeginDate, built from the formatted text, not the raw
        // Date.
        activity.mTvBeginDate.setText(activity.data.getBeginDate());
    }
}
