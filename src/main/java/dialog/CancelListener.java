package dialog;

import android.content.DialogInterface;

/**
 * The alert dialog was cancelled with back: runs its back listener.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final AlertDialogHelper.Builder builder;

    public CancelListener(AlertDialogHelper.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // backListener must be set before the dialog can be cancelled. It receives contentView,
        // not the button, as its view.
        builder.backListener.onClick(builder.contentView);
    }
}
