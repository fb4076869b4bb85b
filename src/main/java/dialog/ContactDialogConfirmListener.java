/*
 * Handles the contact dialog's confirm click: it dismisses the builder's dialog first, then passes
 * the same clicked view on to the builder's confirm listener.
 */
package dialog;

import android.view.View;

/**
 * Closes the dialog, then runs its confirm listener.
 */
public final class ContactDialogConfirmListener implements View.OnClickListener {
    public final ContactDialog.ContactDialogBuilder builder;

    public ContactDialogConfirmListener(ContactDialog.ContactDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        builder.dialog.dismiss();
        builder.confirmListener.onClick(v);
    }
}
