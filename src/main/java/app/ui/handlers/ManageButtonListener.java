/*
 * Toggles the payment list's manage mode on each tap.
 */
package app.ui.handlers;

import android.view.View;

import com.melnelia.gkenglish.ui.settings.MyMonthPayActivity;

public final class ManageButtonListener implements View.OnClickListener {
    public final MyMonthPayActivity activity;

    public ManageButtonListener(MyMonthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Switches the rows' edit/delete buttons on or off.
        activity.manageMode = !activity.manageMode;
        // The list is rebuilt so its rows pick up the new mode.
        activity.refreshList();
    }
}
