package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnelia.gkenglish.ui.settings.AddCreditActivity;

public final class AddCreditCardNumWatcher implements TextWatcher {
    public final AddCreditActivity activity;

    public AddCreditCardNumWatcher(AddCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-reads the whole field instead of using s, so cardNumber always mirrors the full text
        // after every keystroke.
        activity.payData.cardNumber = activity.mInputCardNum.getText().toString();
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
