package dialog;

import android.view.View;

/**
 * Closes the alert dialog, then runs its positive listener.
 */
public final class PositiveListener implements View.OnClickListener {
    public final AlertDialogHelper.Builder builder;

    /**
     * The which argument is not stored.
     */
    public PositiveListener(AlertDialogHelper.Builder builder, int which) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is closed before the positive listener runs.
        builder.dialog.dismiss();
        builder.positiveListener.onClick(v);
    }
}
