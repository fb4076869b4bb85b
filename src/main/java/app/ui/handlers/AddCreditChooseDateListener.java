/*
 * Click handler that only shows the credit form's date picker; the picked date is handled by the
 * picker's callback, not here.
 */
package app.ui.handlers;

import android.view.View;

import com.melnelia.gkenglish.ui.settings.AddCreditActivity;

public final class AddCreditChooseDateListener implements View.OnClickListener {
    public final AddCreditActivity activity;

    public AddCreditChooseDateListener(AddCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pickerView.show();
    }
}
