/*
 * Text watcher that copies the month-pay form's title field into its data on each change; the
 * other two hooks are empty.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnelia.gkenglish.ui.settings.AddMonthPayActivity;

public final class AddMonthPayTitleWatcher implements TextWatcher {
    public final AddMonthPayActivity activity;

    public AddMonthPayTitleWatcher(AddMonthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Takes the whole field text, not the changed span, so title always matches what is shown.
        activity.data.title = activity.mInputTitle.getText().toString();
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
