package dialog;

import android.view.View;

/**
 * Closes the option dialog, then runs its third listener.
 */
public final class ThirdButtonClickListener implements View.OnClickListener {
    public final OptionDialog.Builder builder;

    public ThirdButtonClickListener(OptionDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is closed before the third listener runs.
        builder.dialog.dismiss();
        builder.thirdListener.onClick(v);
    }
}
