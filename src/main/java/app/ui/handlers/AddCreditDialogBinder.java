/*
 * Wires the two buttons in the credit form's picker dialog view: confirm commits the current
 * choice then closes, close only dismisses.
 */
package app.ui.handlers;

import android.view.View;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.ui.settings.AddCreditActivity;

import pickerview.ViewBinder;

public final class AddCreditDialogBinder implements ViewBinder {
    public final AddCreditActivity activity;

    public AddCreditDialogBinder(AddCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindActions(View v) {
        v.findViewById(R.id.classify_select_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // confirm is called before dismiss so the choice is committed while the picker is
                // still open.
                activity.pickerView.confirm();
                activity.pickerView.dismiss();
            }
        });
        v.findViewById(R.id.classify_select_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Closes without calling confirm, so this button commits no choice.
                activity.pickerView.dismiss();
            }
        });
    }
}
