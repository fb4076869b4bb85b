package dialog;

import android.view.View;

/**
 * Closes the option dialog, then runs its second listener.
 */
public final class SecondButtonClickListener implements View.OnClickListener {
    public final OptionDialog.Builder builder;

    public SecondButtonClickListener(OptionDialog.Builder builder, int which) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is closed before the second listener runs.
        builder.dialog.dismiss();
        builder.secondListener.onClick(v);
    }
}
