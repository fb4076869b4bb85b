/*
 * Click handler that only shows the month-pay form's date picker; the picked date is handled by
 * the picker's callback, not here.
 */
package app.ui.handlers;

import android.view.View;

import com.melnelia.gkenglish.ui.settings.AddMonthPayActivity;

public final class AddMonthPayChooseDateListener implements View.OnClickListener {
    public final AddMonthPayActivity activity;

    public AddMonthPayChooseDateListener(AddMonthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.picker.show();
    }
}
