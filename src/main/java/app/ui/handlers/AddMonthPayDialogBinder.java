/*
 * Wires the confirm and close buttons of the picker dialog on the add-payment screen to that
 * screen's picker. Confirm hands over the selection and then closes the dialog.
 */
package app.ui.handlers;

import android.view.View;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.ui.settings.AddMonthPayActivity;

import pickerview.ViewBinder;

public final class AddMonthPayDialogBinder implements ViewBinder {
    public final AddMonthPayActivity activity;

    public AddMonthPayDialogBinder(AddMonthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindActions(View v) {
        v.findViewById(R.id.classify_select_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.picker.confirm();
                // The dialog is closed only after confirm has handed over the selection.
                activity.picker.dismiss();
            }
        });
        v.findViewById(R.id.classify_select_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Close only dismisses, so no value is passed on.
                activity.picker.dismiss();
            }
        });
    }
}
