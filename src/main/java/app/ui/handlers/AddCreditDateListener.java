/*
 * Date callback for the credit form that saves the chosen date on the form data and shows it in
 * the begin-date label.
 */
package app.ui.handlers;

import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.settings.AddCreditActivity;

import java.util.Date;

import pickerview.DateSelectCallback;

public final class AddCreditDateListener implements DateSelectCallback {
    public final AddCreditActivity activity;

    public AddCreditDateListener(AddCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(Date date) {
        // Stored as a formatted string, which the label shows.
        activity.payData.beginDate = MonthPayData.formatDate(date);
        // The label reads the value back through getBeginDate, so it shows what was stored.
        activity.mTvBeginDate.setText(activity.payData.getBeginDate());
    }
}
