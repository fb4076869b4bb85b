package app.ui.handlers;

import android.widget.CompoundButton;

import com.melnelia.gkenglish.ui.settings.AddMonthPayActivity;

public final class AddMonthPayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AddMonthPayActivity activity;

    public AddMonthPayCheckedListener(AddMonthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // On selects the first repay option (0). Off stores -1, meaning none. A switch set by
        // the form to the stored state keeps the stored option.
        if (isChecked == (activity.data.tipDay >= 0)) {
            return;
        }
        activity.data.tipDay = isChecked ? 0 : -1;
        activity.refreshViews();
    }
}
