package dialog;

import android.view.View;

/**
 * Closes the alert dialog, then runs its negative listener.
 */
public final class NegativeListener implements View.OnClickListener {
    public final AlertDialogHelper.Builder builder;

    public NegativeListener(AlertDialogHelper.Builder builder, int which) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        builder.dialog.dismiss();
        // negativeListener must be set before the click, or this throws NullPointerException.
        builder.negativeListener.onClick(v);
    }
}
