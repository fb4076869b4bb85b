/*
 * Text watcher that copies the credit form's title field into its data on each change; the other
 * two hooks are empty.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnelia.gkenglish.ui.settings.AddCreditActivity;

public final class AddCreditTitleWatcher implements TextWatcher {
    public final AddCreditActivity activity;

    public AddCreditTitleWatcher(AddCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Takes the whole field text, not the changed span, so title always matches what is shown.
        activity.payData.title = activity.mInputTitle.getText().toString();
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
