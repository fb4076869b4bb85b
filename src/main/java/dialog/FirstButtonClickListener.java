package dialog;

import android.view.View;

/**
 * Closes the option dialog, then runs its first listener.
 */
public final class FirstButtonClickListener implements View.OnClickListener {
    public final OptionDialog.Builder builder;

    public FirstButtonClickListener(OptionDialog.Builder builder, int which) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        builder.dialog.dismiss();
        // firstListener must be set before the first button is clicked.
        builder.firstListener.onClick(v);
    }
}
