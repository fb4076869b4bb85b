/*
 * Text watcher that refreshes the month-pay form's monthly payment from its input field on every
 * text change.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import app.support.CoverProvider;

import com.melnelia.gkenglish.ui.settings.AddMonthPayActivity;

public final class AddMonthPayMonthPayWatcher implements TextWatcher {
    public final AddMonthPayActivity activity;

    public AddMonthPayMonthPayWatcher(AddMonthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Parses the field itself rather than s; whatever parseAmount yields for empty or
        // half-typed text is stored as-is.
        activity.data.monthPay = CoverProvider.parseAmount(activity.mInputMonthPay);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
