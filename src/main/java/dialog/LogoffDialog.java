package dialog;

import android.app.Activity;

import com.melnelia.gkenglish.R;

/**
 * The account-deletion question: a text with confirm and cancel.
 */
public final class LogoffDialog {

    public static final class LogoffDialogBuilder extends ContactDialog.ContactDialogBuilder {
        public LogoffDialogBuilder(Activity activity) {
            // dialog_logoff must provide dialog_title, dialog_message, dialog_confirm and
            // dialog_cancel for initViews.
            super(activity, R.layout.dialog_logoff);
        }
    }
}
