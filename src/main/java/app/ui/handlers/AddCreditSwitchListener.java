package app.ui.handlers;

import android.widget.CompoundButton;

import com.melnelia.gkenglish.ui.settings.AddCreditActivity;

public final class AddCreditSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AddCreditActivity activity;

    public AddCreditSwitchListener(AddCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // On selects the first repay option (0). Off stores -1, meaning none. A switch set by
        // the form to the stored state keeps the stored option.
        if (isChecked == (activity.payData.tipDay >= 0)) {
            return;
        }
        activity.payData.tipDay = isChecked ? 0 : -1;
        activity.refreshForm();
    }
}
